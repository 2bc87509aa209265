/*
 * Runs the Play in-app update flow from an activity's lifecycle, with every hook gated by the
 * remote config flag "isEnableInAppUpdate". On create it registers a result launcher, then checks
 * for an available update and starts either an immediate or a flexible flow. When a flexible
 * download finishes, reported by the install listener or found on resume, the confirm callback
 * gets this observer and is expected to call confirmUpdateFlexible to install. On resume, a
 * developer-triggered update already in progress is restarted as immediate. runUpdateApp needs the
 * launcher that onCreate registers first.
 */
package com.tech.libAds

import android.annotation.SuppressLint
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

class InAppUpdateObserver(
    private val activity: AppCompatActivity, private val iConfirmUpdate: IConfirmUpdate
) : DefaultLifecycleObserver {

    private val tag = "InAppUpdateObserver"
    private val mRegistry by lazy {
        activity.activityResultRegistry
    }

    /**
     * Assigned only in registerActivityResultUpdate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAppUpdateResultLauncher: ActivityResultLauncher<IntentSenderRequest>

    interface IConfirmUpdate {
        fun onShowUiConfirmUpdate(inAppUpdateObserver: InAppUpdateObserver)
    }


    /**
     * First access already registers mUpdateListener, so the install listener is attached as soon
     * as any method touches the manager.
     */
    private val appUpdateManager by lazy {
        AppUpdateManagerFactory.create(activity).also { it.registerListener(mUpdateListener) }
    }

    /**
     * check status of update app
     * OnResume with page
     */
    private fun askUserConfirmUpdateIfNeed() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->

            println("$tag - askUserConfirmUpdateIfNeed = ${appUpdateInfo.updateAvailability()}")
            // An immediate update that was interrupted, for example by leaving the app, is
            // reported this way and must be relaunched to continue.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                println("$tag - askUserConfirmUpdateIfNeed - DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS")
                runUpdateApp(appUpdateInfo, AppUpdateType.IMMEDIATE)
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                // ENABLE UI User request install
                println("$tag - askUserConfirmUpdateIfNeed - DOWNLOADED - onShowUiConfirmUpdate")

                // Passes this observer so the UI can call confirmUpdateFlexible after the user
                // agrees.
                iConfirmUpdate.onShowUiConfirmUpdate(this)
            }
        }
    }

    /**
     * Only DOWNLOADED is handled; it unregisters itself before notifying, so one finished download
     * prompts once.
     */
    @SuppressLint("SwitchIntDef")
    val mUpdateListener = InstallStateUpdatedListener { installState ->
        println("$tag - InstallStateUpdatedListener: $installState")
        when (installState.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                // ENABLE UI User request install
                removeUpdateListener()
                iConfirmUpdate.onShowUiConfirmUpdate(this)

            }
        }
    }


    private fun enableInAppUpdate(action: () -> Unit) {
        // When the flag is false, the create, resume and destroy hooks all do nothing, so no
        // launcher is registered and no check runs.
        if (Firebase.remoteConfig.getBoolean("isEnableInAppUpdate")) action.invoke()
    }

    private fun removeUpdateListener() {
        println("$tag - removeUpdateListener")

        appUpdateManager.unregisterListener(mUpdateListener)
    }

    private fun registerActivityResultUpdate(owner: LifecycleOwner) {
        println("$tag - registerActivityResultUpdate")

        // Registering with the owner lets the registry drop the launcher when that lifecycle is
        // destroyed; the result is only logged.
        mAppUpdateResultLauncher = mRegistry.register(
            "key", owner, ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            println("$tag - mAppUpdateResultLauncher result = ${result.resultCode}")
        }
    }

    private fun registerUpdateListener() {
        println("$tag - registerUpdateListener")

        appUpdateManager.registerListener(mUpdateListener)
    }

    private fun runUpdateApp(appUpdateInfo: AppUpdateInfo, type: Int) {
        println("$tag - runUpdateApp - type = $type")
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo, mAppUpdateResultLauncher, AppUpdateOptions.newBuilder(type).build()
        )
    }

    private fun startCheckUpdateApp() {
        println("$tag - startCheckUpdateApp")
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            println("$tag - startCheckUpdateApp - addOnSuccessListener")

            println("$tag - startCheckUpdateApp - 1.UpdateAvailability = ${appUpdateInfo.updateAvailability()}")
            println("$tag - startCheckUpdateApp - 2.OutDateDay = ${appUpdateInfo.clientVersionStalenessDays()}")
            println("$tag - startCheckUpdateApp - 3.IsImmediate = ${appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)}")
            println("$tag - startCheckUpdateApp - 4.IsFlexible = ${appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)}")

            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // A null staleness counts as 0, so an unknown age never forces an immediate
                // update.
                val outDateDay = appUpdateInfo.clientVersionStalenessDays() ?: 0
                val isImmediate = appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                val isFlexible = appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                // Example: 12 days stale with immediate allowed gives IMMEDIATE; 12 days without
                // immediate, or 5 days, gives FLEXIBLE if allowed, otherwise nothing starts.
                when {
                    outDateDay > 10 && isImmediate -> {
                        runUpdateApp(appUpdateInfo, AppUpdateType.IMMEDIATE)

                    }

                    isFlexible -> {
                        // The listener is needed to learn when the background download reaches
                        // DOWNLOADED.
                        registerUpdateListener()
                        runUpdateApp(appUpdateInfo, AppUpdateType.FLEXIBLE)

                    }


                }
            }
        }
    }


   fun confirmUpdateFlexible()  {
        println("$tag - confirmUpdateFlexible")

       // Installs the downloaded flexible update; it only has effect once the download has
       // finished.
       appUpdateManager.completeUpdate()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        enableInAppUpdate {
            println("$tag - onCreate")

            registerActivityResultUpdate(owner)
            startCheckUpdateApp()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        enableInAppUpdate {
            println("$tag - onDestroy")

            removeUpdateListener()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        enableInAppUpdate {
            println("$tag - onResume")

            askUserConfirmUpdateIfNeed()
        }
    }

}
