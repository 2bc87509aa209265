/*
 * Keeps a Toolbar's title and navigation icon in step with NavController destination changes. The
 * toolbar is held only weakly, so a listener registered on a long-lived controller does not keep
 * the toolbar alive. Once the toolbar is gone, the next destination change unregisters the
 * listener.
 */
package app.navigation

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.AppBarConfiguration
import helper.ToolbarHelper
import java.lang.ref.WeakReference

/**
 * Updates title and navigation icon for Toolbars
 */
class ToolbarDestinationListener(toolbar: Toolbar, configuration: AppBarConfiguration) :
        AbstractDestinationListener(toolbar.context, configuration) {

        /**
         * Cleared by the garbage collector once nothing else references the toolbar. Each override
         * checks it before use.
         */
        val toolbarRef: WeakReference<Toolbar> = WeakReference(toolbar)

        override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                arguments: Bundle?
        ) {
                // Removal happens lazily, only on the first destination change after the toolbar
                // has been collected.
                if (toolbarRef.get() == null) {
                        // Auto unregister when the toolbar is garbage collected
                        controller.removeOnDestinationChangedListener(this)
                } else {
                        super.onDestinationChanged(controller, destination, arguments)
                }
        }

        override fun setActionBarUpIndicator(upDrawable: Drawable?, @StringRes contentDescription: Int) {
                val toolbar = toolbarRef.get()
                if (toolbar != null) {
                        // True only when the up icon is being removed while one is currently
                        // shown, so ToolbarHelper.refresh runs on that transition and on no other.
                        val animate = upDrawable == null && toolbar.navigationIcon != null
                        toolbar.navigationIcon = upDrawable
                        toolbar.setNavigationContentDescription(contentDescription)
                        if (animate) {
                                ToolbarHelper.refresh(toolbar)
                        }
                }
        }

        override fun setTitle(title: CharSequence?) {
                // When the toolbar has been collected, the title is dropped without error.
                toolbarRef.get()?.apply {
                        setTitle(title)
                }
        }
}
