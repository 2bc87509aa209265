/*
 * Central singleton that sets up the ad stack and decides when app-open ads may appear on resume.
 * init stores the application, registers a process-lifecycle observer and activity callbacks, then
 * runs Firebase, test-device and MobileAds setup on a background thread. loadSplash is meant to
 * run after init: it fetches remote config, runs the consent flow, then hands off to SplashAds.
 * Shared flags (isFullAdsShowing, isPreventShowResumeAd, isFetchRemoteConfigComplete, isPremium)
 * are written by the ad callback, the splash path and public setters, and read by the foreground
 * observer and isValidShowAds. The tracked activity set supplies the top activity and visible
 * fragment used to skip resume ads on listed screens.
 */
package com.tech.libAds

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.FirebaseApp
import com.tech.RootChecker
import com.tech.libAds.ad.IProvideRequestBuilder
import com.tech.libAds.ad.openAd.OpenResume
import com.tech.libAds.ad.splash.SplashAds
import com.tech.libAds.callback.ActivityActivityLifecycleCallbacks
import com.tech.libAds.callback.TAdCallback
import com.tech.libAds.config.AdsConfig
import com.tech.libAds.config.data.enums.AdType
import com.tech.libAds.utils.AdsLogger
import com.tech.libAds.utils.Tracking
import com.tech.libAds.utils.fetchRemoteConfig
import com.tech.libAds.utils.isAccessInternet
import com.tech.libAds.utils.isNetworkAvailable
import com.tech.libAds.utils.setAdmobAppId
import com.tencent.mmkv.MMKV
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

object AdsSDK {

    /**
     * Caller-supplied listener that mAdCallback forwards every event to; it is replaced on each
     * init call and may stay null.
     */
    private var mOutsideAdCallback: TAdCallback? = null
    /**
     * Becomes true only inside the remote-config fetch callback of callRemoteConfig; until then
     * the foreground observer neither shows nor loads OpenResume ads.
     */
    var isFetchRemoteConfigComplete: Boolean = false
        private set
    var isPremium = false
        private set

    /**
     * Set from init, then overwritten by setDeviceTest on the background thread, so its value can
     * change shortly after init returns.
     */
    internal var isUseUnitTest: Boolean = false
    /**
     * Assigned first in init; any member that reads it before init throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mApp: Application

    /**
     * Holds activities from creation or resume until destruction; as a LinkedHashSet it keeps
     * first-insertion order, and re-adding an activity on resume does not move it.
     */
    @VisibleForTesting
    internal val mListActivity: MutableSet<Activity> = mutableSetOf()

    /**
     * Activity or fragment classes on which resume ads are skipped; matching is by exact class, so
     * subclasses are not covered, and init appends without clearing.
     */
    @VisibleForTesting
    internal val mListClazzIgnoreResumeAds: MutableSet<Class<*>> = mutableSetOf()

    @VisibleForTesting
    internal var iProvideRequestBuilder: IProvideRequestBuilder? = null

    /**
     * True between the impression and the dismissal or failed show of an Inter or Open ad; while
     * it is set, the foreground observer shows no resume ad.
     */
    @VisibleForTesting
    internal var isFullAdsShowing = false

    /**
     * One-shot flag: the next foreground resume that reaches this check is skipped and the flag is
     * reset to false.
     */
    @VisibleForTesting
    var isPreventShowResumeAd = false
        private set

    /**
     * Listener handed to ad loaders: each override calls the interface default, forwards to
     * mOutsideAdCallback, then logs, and the full-screen events also maintain isFullAdsShowing.
     */
    @VisibleForTesting
    internal val mAdCallback = object : TAdCallback {

        override fun onPaidValueListener(bundle: Bundle) {
            super.onPaidValueListener(bundle)
            mOutsideAdCallback?.onPaidValueListener(bundle)
            AdsLogger.logBundle(bundle)
        }

        override fun onAdFailedToLoad(adUnit: String, adType: AdType, error: LoadAdError) {
            super.onAdFailedToLoad(adUnit, adType, error)
            mOutsideAdCallback?.onAdFailedToLoad(adUnit, adType, error)
            AdsLogger.logAdCallback(adType, adUnit, "onAdFailedToLoad(${error.code} - ${error.message})")
        }

        override fun onAdLoaded(adUnit: String, adType: AdType) {
            super.onAdLoaded(adUnit, adType)
            mOutsideAdCallback?.onAdLoaded(adUnit, adType)
            AdsLogger.logAdCallback(adType, adUnit, "onAdLoaded")
        }

        override fun onAdClicked(adUnit: String, adType: AdType) {
            super.onAdClicked(adUnit, adType)
            mOutsideAdCallback?.onAdClicked(adUnit, adType)
            AdsLogger.logAdCallback(adType, adUnit, "onAdClicked")
        }

        override fun onAdImpression(adUnit: String, adType: AdType) {
            super.onAdImpression(adUnit, adType)
            mOutsideAdCallback?.onAdImpression(adUnit, adType)
            AdsLogger.logAdCallback(adType, adUnit, "onAdImpression")
            // Full-screen state starts at impression rather than at onAdShowedFullScreenContent,
            // so that callback leaves the flag unchanged.
            if (adType == AdType.Inter || adType == AdType.Open) {
                isFullAdsShowing = true
            }
        }

        override fun onAdOpened(adUnit: String, adType: AdType) {
            super.onAdOpened(adUnit, adType)
            mOutsideAdCallback?.onAdOpened(adUnit, adType)
            AdsLogger.logAdCallback(adType, adUnit, "onAdOpened")
        }

        override fun onAdClosed(adUnit: String, adType: AdType) {
            super.onAdClosed(adUnit, adType)
            mOutsideAdCallback?.onAdClosed(adUnit, adType)
            AdsLogger.logAdCallback(adType, adUnit, "onAdClosed")
        }

        override fun onAdSwipeGestureClicked(adUnit: String, adType: AdType) {
            super.onAdSwipeGestureClicked(adUnit, adType)
            mOutsideAdCallback?.onAdSwipeGestureClicked(adUnit, adType)
            AdsLogger.logAdCallback(adType, adUnit, "onAdSwipeGestureClicked")
        }

        override fun onAdDismissedFullScreenContent(adUnit: String, adType: AdType) {
            super.onAdDismissedFullScreenContent(adUnit, adType)
            mOutsideAdCallback?.onAdDismissedFullScreenContent(adUnit, adType)
            AdsLogger.logAdCallback(adType, adUnit, "onAdDismissedFullScreenContent")
            // Both dismissal and a failed show clear the flag, so resume ads are not blocked after
            // a full-screen ad ends either way.
            if (adType == AdType.Inter || adType == AdType.Open) {
                isFullAdsShowing = false
            }
        }

        override fun onAdShowedFullScreenContent(adUnit: String, adType: AdType) {
            super.onAdShowedFullScreenContent(adUnit, adType)
            mOutsideAdCallback?.onAdShowedFullScreenContent(adUnit, adType)
            AdsLogger.logAdCallback(adType, adUnit, "onAdShowedFullScreenContent")

        }

        override fun onAdFailedToShowFullScreenContent(adUnit: String, adType: AdType) {
            super.onAdFailedToShowFullScreenContent(adUnit, adType)
            mOutsideAdCallback?.onAdFailedToShowFullScreenContent(adUnit, adType)
            AdsLogger.logAdCallback(adType, adUnit, "onAdFailedToShowFullScreenContent")
            if (adType == AdType.Inter || adType == AdType.Open) {
                isFullAdsShowing = false
            }
        }

        override fun onLoadAd(adUnit: String, adType: AdType) {
            super.onLoadAd(adUnit, adType)
            mOutsideAdCallback?.onLoadAd(adUnit, adType)
            AdsLogger.logAdCallback(adType, adUnit, "onLoadAd")
        }

    }

    /**
     * Observes the whole process lifecycle, so onResume fires when the app returns to the
     * foreground and onStop when the app goes to the background, not once per activity.
     */
    private val mAppForegroundObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            // Checks run in order; for example, with a full-screen ad open and
            // isPreventShowResumeAd also true, the method returns here and the one-shot flag
            // survives for the next resume.
            if (isFullAdsShowing) {
                AdsLogger.log("Don't show open ads because isFullAdsShowing")
                return
            }
            if (isPreventShowResumeAd) {
                AdsLogger.log("Don't show open ads because isPreventShowResumeAd = true")
                isPreventShowResumeAd = false// CHANGE STATE TO NOT BLOCK SHOW AD
                return
            }
            // Looks at the visible fragment first, falling back to the top activity, and compares
            // it against the ignore list.
            if (isPreventShowOpenResume()) {
                AdsLogger.log("Don't show open ads because ignoreClazz ")
                return
            }
            if (isFetchRemoteConfigComplete) {
                OpenResume.show()
            }
        }

        // Preloads the resume ad while the app is in the background so it can be ready for the
        // next onResume.
        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            if (isFetchRemoteConfigComplete) {
                OpenResume.load()
            }
        }

    }

    /**
     * Keeps mListActivity in step with the app's activities; adding again on resume is harmless
     * because it is a set.
     */
    private val mActivityLifecycleCallbacks = object : ActivityActivityLifecycleCallbacks() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            super.onActivityCreated(activity, savedInstanceState)
            mListActivity.add(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            super.onActivityResumed(activity)
            mListActivity.add(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            super.onActivityDestroyed(activity)
            mListActivity.remove(activity)
        }
    }

    /**
     * Call once before any other member. The main-thread part runs synchronously; Firebase, test
     * devices and MobileAds are set up afterwards on a one-off thread, so ads may not be ready
     * when this returns.
     */
    @JvmStatic
    @JvmOverloads
    fun init(
        application: Application,
        isUseUnitTest: Boolean,
        testDevices: List<OrecaDevices> = listOf(),
        listClazzIgnoreResumeAds: List<Class<*>> = listOf(),
        ads: IMobileAds? = null,
        mOutsideAdCallback: TAdCallback? = null
    ) {
        mApp = application
        this.isUseUnitTest = isUseUnitTest
        this.mOutsideAdCallback = mOutsideAdCallback

        mListClazzIgnoreResumeAds.addAll(listClazzIgnoreResumeAds)


        // Throws a RuntimeException when isUseUnitTest is true and the bundled ads JSON fails
        // validation, stopping init before any observer is registered.
        checkValidJsonFileConfig(isUseUnitTest)


        MMKV.initialize(application)
        ProcessLifecycleOwner.get().lifecycle.addObserver(mAppForegroundObserver)
        application.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks)

        // A single-thread executor runs the steps strictly in order: Firebase exists before
        // onAfterFirebaseInit, and the request configuration is set before MobileAds.initialize.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            FirebaseApp.initializeApp(mApp)
            ads?.onAfterFirebaseInit()
            setDeviceTest(isUseUnitTest, testDevices, application)
            initializeAdmob(ads)
            // The root check and its tracking event are wrapped so that a failure there only
            // prints a stack trace on the background thread.
            try {
                val isRoot = RootChecker.isDeviceRooted()
                Tracking.logEvent("dev_checkRoot") {
                    param("isRoot", "$isRoot")
                    param("device_model", Build.MODEL)
                    param("device_brand", Build.BRAND)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // shutdown lets the already submitted task finish and then lets the thread end; no further
        // work can be queued on this executor.
        executor.shutdown()
    }


    /**
     * Splash entry point tied to the activity's lifecycleScope, so the work is cancelled if the
     * activity is destroyed. Remote config is fetched first, then consent; both must report true
     * before onRemoteConfigCallDone and the splash ad run, and from there SplashAds is given
     * onNext.
     */
    @JvmStatic
    @JvmOverloads
    fun loadSplash(
        activity: AppCompatActivity,
        isShowConsentTest: Boolean = false,
        callback: TAdCallback? = null,
        onProgressUpdate: (Float) -> Unit = {},
        onRemoteConfigCallDone: () -> Unit = {},
        onNext: () -> Unit
    ) {
        activity.lifecycleScope.launch {
            // The internet check is done off the main thread on Dispatchers.IO.
            val isAccessINternet = withContext(Dispatchers.IO) { isAccessInternet() }
            // Without internet the splash waits 3000 ms, reports full progress and calls both
            // callbacks directly, so no remote config or consent is requested and
            // isFetchRemoteConfigComplete stays false.
            if (!isAccessINternet) {
                delay(3000)
                onProgressUpdate(1f)
                onRemoteConfigCallDone()
                onNext()
                return@launch
            }
            val callRemoteConfig = callRemoteConfig()
            val callConsent = callConsent(activity, isShowConsentTest)
            if (callConsent && callRemoteConfig) {
                onRemoteConfigCallDone()
                SplashAds.showSplashAd(activity, callback, onProgressUpdate, onNext)
            }
        }
    }

    /**
     * Suspends until the consent flow calls back; there is no timeout, so the splash waits as long
     * as that flow does. The result is always true.
     */
    private suspend fun callConsent(activity: Activity, isShowConsentTest: Boolean): Boolean =
        suspendCoroutine<Boolean> { continuation ->
            CMP.showCMP(activity, isShowConsentTest) {
                continuation.resume(true)
            }
        }

    /**
     * Waits at most 15 seconds for remote config. A timeout or any other exception is printed and
     * still yields true so the splash continues; isFetchRemoteConfigComplete then stays false, so
     * resume ads stay off.
     */
    private suspend fun callRemoteConfig(): Boolean = try {
        withTimeout(15_000) {
            suspendCancellableCoroutine<Boolean> { cancellableContinuation ->
                val startTime = System.currentTimeMillis()
                fetchRemoteConfig {
                    Tracking.logEvent("callRemoteConfig") {
                        param("time", "${System.currentTimeMillis() - startTime}")
                        runCatching {
                            val country = Locale.getDefault().country
                            param("code", country)
                        }
                    }
                    // Set before resuming the continuation, so the flag is already true when
                    // loadSplash continues.
                    isFetchRemoteConfigComplete = true
                    setAdmobAppId(mApp)
                    cancellableContinuation.resume(true)
                }
            }
        }
    } catch (e: Exception) {
        // TimeoutCancellationException is itself a CancellationException, so it is singled out;
        // other cancellations, such as the activity scope ending, are rethrown to keep coroutine
        // cancellation working.
        if (e is CancellationException && e !is TimeoutCancellationException) throw e
        e.printStackTrace()
        true
    }


    private fun checkValidJsonFileConfig(isUseUnit: Boolean) {
        if (isUseUnit && !AdsConfig.checkJsonAdsRemoteConfigLocalValid()) {
            throw RuntimeException(
                "  \n" +
                        "😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏\n" +
                        "🖕Json ADS trong file remote_config_defaults.xml không đúng định dạng => KHÔNG gõ tay🖕\n" +
                        "😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏😏\n"
            )
        }
    }

    /**
     * Returns the last non-finishing activity in the set's insertion order, or null when none is
     * tracked or all are finishing. Example: with A then B tracked and B finishing, the result is
     * A.
     */
    @JvmStatic
    fun getActivityOnTop(): Activity? {
        var rs: Activity? = null
        mListActivity.forEach {
            if (!it.isFinishing) rs = it
        }
        return rs
    }

    /**
     * Same walk as getActivityOnTop, but only AppCompatActivity instances count, since the
     * fragment lookup needs a supportFragmentManager.
     */
    @JvmStatic
    fun getAppCompatActivityOnTop(): AppCompatActivity? {
        var rs: AppCompatActivity? = null
        mListActivity.forEach {
            if (it is AppCompatActivity && !it.isFinishing) rs = it
        }
        return rs
    }

    /**
     * Returns the first visible fragment of the top AppCompatActivity; for a NavHostFragment it
     * returns its first child instead, so the ignore list can match destination fragments.
     */
    private fun getVisibleFragment(): Fragment? {
        val activity = getAppCompatActivityOnTop()
        val fragmentManager = activity?.supportFragmentManager
        val listFragments =
            fragmentManager?.fragments ?: emptyList<Fragment>()
        for (fragment in listFragments) {
            if (fragment.isVisible) {
                try {
                    // try get oder children framgnets if use navigation
                    if (fragment is NavHostFragment) {
                        // An empty child list makes index 0 throw; the catch then falls through to
                        // returning the NavHostFragment itself.
                        return fragment.childFragmentManager.fragments[0]
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return fragment
            }
        }
        return null
    }

    /**
     * On API 28 and above, each process other than the main one gets its own WebView data
     * directory suffix, because WebView does not allow one data directory to be shared between
     * processes.
     */
    private fun initializeAdmob(eventAnalytics: IMobileAds? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Set the directory suffix for your app's data directory.
            val processName = Application.getProcessName()
            val packageName = mApp.packageName
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        // onBeforeInitialize runs on the calling thread; onAfterInitialize runs when MobileAds
        // reports that initialisation is complete.
        eventAnalytics?.onBeforeInitialize()
        MobileAds.initialize(mApp) {
            eventAnalytics?.onAfterInitialize()
        }
    }

    @JvmStatic
    fun isFullAdsShowing(): Boolean = isFullAdsShowing

    /**
     * True only when consent allows ads, the network is available and the app is not premium; the
     * checks are evaluated in that order.
     */
    @JvmStatic
    fun isValidShowAds(): Boolean {
        val isCanShowCMP = CMP.canShowAd
        val isNetworkAvailable = isNetworkAvailable(mApp)
        when {
            !isCanShowCMP -> return false
            !isNetworkAvailable -> return false
            isPremium -> return false
            else -> return true
        }
    }

    /**
     * When a visible fragment exists, only its class is checked and the activity is ignored; the
     * activity is checked only when no fragment is found.
     */
    private fun isPreventShowOpenResume(): Boolean {
        getVisibleFragment()?.let {// TRY DETECT FRAGMENT
            if (mListClazzIgnoreResumeAds.contains(it::class.java)) {
                AdsLogger.log("Prevent Open Resume in ${it::class.java}")
                return true
            }
        } ?: run {
            getActivityOnTop()?.let {// DETECT ACTIVITY
                if (mListClazzIgnoreResumeAds.contains(it::class.java)) {
                    AdsLogger.log("Prevent Open Resume in ${it::class.java}")
                    return true
                }
            }
        }
        return false
    }

    /**
     * Public one-shot switch; the foreground observer consumes it on the next resume that gets
     * past the full-screen check.
     */
    @JvmStatic
    fun preventShowNextOpenResume() {
        isPreventShowResumeAd = true
    }

    /**
     * Lets library code set or clear the flag directly, unlike the public setter, which can only
     * set it.
     */
    internal fun preventShowOpenResume(isPrevent: Boolean) {
        isPreventShowResumeAd = isPrevent
    }


    /**
     * @param listener you can config AdRequest here
     */
    @JvmStatic
    fun registerReceiveAdRequestBuilder(listener: IProvideRequestBuilder) {
        this.iProvideRequestBuilder = listener
    }

    /**
     * Builds and applies the global MobileAds request configuration. With the flag off,
     * isUseUnitTest becomes false. With it on, a device whose Build.FINGERPRINT equals any listed
     * deviceId sets it false and is registered as a test device; any other device sets it true.
     */
    private fun setDeviceTest(
        isUseUnitTest: Boolean,
        testDevices: List<OrecaDevices>,
        application: Application
    ) {
        val requestConfig = RequestConfiguration.Builder()
        if (isUseUnitTest) {
            val needRealAds = Build.FINGERPRINT !in testDevices.map { it.deviceId }
            this.isUseUnitTest = needRealAds
            if (!needRealAds) {
                // The id passed to MobileAds comes from CMP.getDeviceID, not from the fingerprint
                // used for matching.
                requestConfig.setTestDeviceIds(listOf(CMP.getDeviceID(application)))
            }
        } else {
            this.isUseUnitTest = false
        }
        MobileAds.setRequestConfiguration(requestConfig.build())
    }

    /**
     * Read by isValidShowAds; true makes it report that ads may not be shown.
     */
    @JvmStatic
    fun setPremiumApp(isPremium: Boolean) {
        this.isPremium = isPremium
    }



    // loadSplash's default lambdas, as members that Java adapters call.
    @JvmStatic fun emptyProgressCallback(progress: Float) {}

    /**
     * Serves as the no-argument default, as used for onRemoteConfigCallDone.
     */
    @JvmStatic fun emptyCallback() {}
}
