package app.gallery2

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.adapters.LocaleHelper
import app.binding.adapters.RemoteConfigHelper
import dialogs.ConfirmDialog

open class ConfirmActivity : AppCompatActivity() {

    class ConfirmCallback(val action: Runnable) : ConfirmDialog.Listener {
        override fun onConfirmed() {
            action.run()
        }
    }

    /**
     * When the remote flag is off, action runs at once. Otherwise it runs only from the dialog's
     * onConfirmed callback.
     */
    fun runAfterConfirm(cancelable: Boolean, action: Runnable) {
        if (RemoteConfigHelper.getShowPermissionPopupBeforeSystem()) {
            ConfirmDialog(this, cancelable, ConfirmCallback(action)).show()
        } else {
            action.run()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.applyLanguage(this)
    }
}
