/*
 * Fragment extensions that wire up the template list and its control buttons: back and dismiss
 * hide the timer panel, close and reset clear the overlay, and template taps either select a
 * template or open its editor.
 */
package app.timestamp

import android.view.View
import com.torvaren.photosquare.epoxy.controller.TemplateController

fun CameraTimestampFragment.onBackClick() = hideTimerPanel()

fun CameraTimestampFragment.onCloseClick() = resetTemplate()

fun CameraTimestampFragment.resetTemplate() {
    overLayView = View(requireContext())
    templateController.updateListWithSelectedId(-1)
    binding.overlayFrame.removeAllViews()
    binding.overlayFrame.background = null
}

fun CameraTimestampFragment.onDismissClick() = hideTimerPanel()

fun CameraTimestampFragment.bindTemplateList() {
    templateController = TemplateController(requireContext(), thumbTemplates)
    binding.controlsBinding.templateList.setControllerAndBuildModels(templateController)
    templateController.setOnClick {
        // ignore clicks within 500 ms of the previous one
        if (System.currentTimeMillis() - createdTime > 500) {
            createdTime = System.currentTimeMillis()
            binding.overlayBinding.frameLayout.removeAllViews()
            templateController.updateListWithSelectedId(it)
            setOverlayGravity(it)
        }
    }
    templateController.setOnClickEdit {
        // Uses the same createdTime as the select handler, so both kinds of tap share one 500 ms
        // window: a select at 1000 ms blocks an edit at 1400 ms.
        if (System.currentTimeMillis() - createdTime > 500) {
            createdTime = System.currentTimeMillis()
            showOverlayEditor()
            selectPage(it)
        }
    }
    binding.controlsBinding.resetButton.setOnClickListener {
        resetTemplate()
    }
    binding.controlsBinding.closeButton.setOnClickListener {
        onDismissClick()
    }
}
