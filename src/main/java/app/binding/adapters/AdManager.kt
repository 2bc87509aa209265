package app.binding.adapters

import android.view.View
import android.widget.FrameLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.tech.libAds.AdsSDK
import com.tech.libAds.R
import com.tech.libAds.ad.bannerNative.BannerNativeAds
import com.tech.libAds.ad.inter.InterAds
import com.tech.libAds.config.AdsConfig
import java.lang.ref.WeakReference

/**
 * The app's ad facade, thin over com.tech.libAds: interstitials through InterAds, banner and
 * native placements through BannerNativeAds. Every placement name is one of the remote-config
 * "ads" JSON. Nothing here decides premium: the library's checks (AdsSDK.isValidShowAds) apply.
 */
object AdManager {
    private var isConfigReady = false
    private var pendingGeneration = 0
    private val filledFrames = mutableListOf<WeakReference<FrameLayout>>()

    /** Sets the bundled remote-config defaults once and parses the ads config from them. */
    @JvmStatic
    fun init() {
        try {
            if (!isConfigReady) {
                FirebaseApp.initializeApp(AdsSDK.mApp)
                Firebase.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
                isConfigReady = true
            }
            // BannerNativeAds reads its lists only after they were built from the config.
            AdsConfig.ensureAdsParsed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Loads the interstitial and the home screen's banner/native ads ahead of use. */
    @JvmStatic
    fun preloadAds() {
        init()
        try {
            InterAds.loadInter()
            BannerNativeAds.load("space_screen_home_bottom")
            BannerNativeAds.load("space_screen_home_middle")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the placement's interstitial when allowed and runs next after it is dismissed (or
     * failed to show); when no ad can show, next runs at once. cancelPending drops a next that
     * is still waiting for its ad.
     */
    @JvmStatic
    fun showInterstitial(name: String, next: () -> Unit) {
        val generation = pendingGeneration
        var isDone = false
        val once: () -> Unit = {
            if (!isDone) {
                isDone = true
                if (generation == pendingGeneration) next()
            }
        }
        try {
            init()
            InterAds.showInter(name, nextActionBeforeDismiss = false, nextAction = once)
        } catch (e: Exception) {
            e.printStackTrace()
            once()
        }
    }

    @JvmStatic
    fun showBanner(name: String, frame: View) = showInFrame(name, frame, false)

    @JvmStatic
    fun loadBanner(name: String, frame: View) = showInFrame(name, frame, true)

    @JvmStatic
    fun showSpaceAd(name: String, frame: View) = showInFrame(name, frame, false)

    @JvmStatic
    fun showNativeAd(name: String, frame: View) = showInFrame(name, frame, false)

    @JvmStatic
    fun loadAd(name: String, frame: View) = showInFrame(name, frame, true)

    /** A "spacing_screen_*" placement: the view holds the ad when allowed, else is hidden. */
    @JvmStatic
    fun applySpacing(name: String, view: View) = showInFrame(name, view, false)

    /** Takes the ad views out of the frames filled so far, so no ad stays held by a closed screen. */
    @JvmStatic
    fun releaseAds() {
        filledFrames.forEach { it.get()?.removeAllViews() }
        filledFrames.clear()
    }

    /** Drops the next actions of interstitials still showing or waiting. */
    @JvmStatic
    fun cancelPending() {
        pendingGeneration++
    }

    /**
     * Fills frame with the placement's ad (a reload first when the shown ad had its impression);
     * hides it when the placement is unknown, off, or ads are not allowed.
     */
    private fun showInFrame(name: String, view: View, reload: Boolean) {
        try {
            init()
            val frame = view as? FrameLayout
            if (frame == null || !BannerNativeAds.isAdEnable(name)) {
                view.visibility = View.GONE
                return
            }
            filledFrames.removeAll { it.get() == null || it.get() === frame }
            filledFrames.add(WeakReference(frame))
            if (reload) BannerNativeAds.showAdReload(frame, name) else BannerNativeAds.show(frame, name)
        } catch (e: Exception) {
            e.printStackTrace()
            view.visibility = View.GONE
        }
    }
}
