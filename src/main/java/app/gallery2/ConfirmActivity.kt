/*
 * Base activity that applies the saved language on create and can put a confirmation dialog in
 * front of an action when a remote flag asks for it.
 */
package app.gallery2

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import app.binding.adapters.LocaleHelper
import app.binding.adapters.RemoteConfigHelper
import dialogs.ConfirmDialog2

open class ConfirmActivity @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) : AppCompatActivity(contentLayoutId) {

    /**
     * Wraps a Runnable as the dialog's confirm listener, so the action runs only when onConfirm is
     * called.
     */
    class ConfirmCallback(val action: Runnable) : ConfirmDialog2.OnConfirmListener {
        override fun onConfirm() {
            action.run()
        }
    }

    /**
     * When the remote flag is off, action runs at once. Otherwise it runs only from the dialog's
     * onConfirm callback.
     */
    fun runAfterConfirm(cancelable: Boolean, action: Runnable) {
        if (RemoteConfigHelper.showPermissionPopupBeforeSystem) {
            // The cancelable argument goes to the dialog, so each caller chooses whether the
            // dialog may be cancelled.
            ConfirmDialog2(this).setListener(ConfirmCallback(action)).also { it.setCancelable(cancelable) }.show()
        } else {
            action.run()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called right after super.onCreate on every creation, including recreation from saved
        // state.
        LocaleHelper.applyLanguage(this)
    }
}
