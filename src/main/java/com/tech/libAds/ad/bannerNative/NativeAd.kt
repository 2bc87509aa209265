/*
 * Loads one Google Mobile Ads native ad at a time for a unit and shows it in FrameLayout
 * containers for named ad spaces. loadAd builds an AdLoader whose callbacks store the ad in
 * mAdInstance. They report each event to both the SDK-wide callback and the caller's callback, and
 * they set the mIsLoading and mIsImpressed flags that decide when the next load may start. showAd
 * first puts a loading placeholder in the container, then either fills the stored ad at once or
 * parks the container in the waiting fields so a load callback can fill or hide it later. Filling
 * inflates the space's layout, may recolor it, wraps it in a NativeAdView and binds each asset.
 */
package com.tech.libAds.ad.bannerNative

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.tech.libAds.AdsSDK
import com.tech.libAds.R
import com.tech.libAds.callback.TAdCallback
import com.tech.libAds.config.data.BannerNativeType
import com.tech.libAds.config.data.enums.AdType
import com.tech.libAds.utils.getAdPaid

class NativeAd(
    adUnit: String,
    listAdSpace: List<BannerNativeAD.AdSpace>
) : BannerNativeAD<com.google.android.gms.ads.nativead.NativeAd>(adUnit, listAdSpace) {
    /**
     * Container and space name parked by showAd while a load is pending. Both load callbacks use
     * them and then clear them, and each showAd call overwrites them, so only the latest parked
     * container gets filled.
     */
    private var mViewGroupWaitingFill: FrameLayout? = null
    private var mNameSpaceWaitingFill: String? = null

    override fun loadAd(nameSpace: String, adCallback: TAdCallback?) {
        // Every guard returns silently without calling any callback. The last guard means a new ad
        // is requested only after the current one has recorded an impression or a load has failed,
        // because in this class onAdImpression and onAdFailedToLoad are the places that set the
        // flag to true.
        if (!isCanShowAds()) return
        if (!isPositionValid(nameSpace)) return
        if (!isPositionEnable(nameSpace)) return
        if (mIsLoading) return
        if (!mIsImpressed) return

        val builder = AdLoader.Builder(AdsSDK.mApp, mUnitId)
            .forNativeAd { pNativeAD ->
                mAdInstance?.destroy()
                mAdInstance?.destroy()
                mAdInstance = pNativeAD
                mIsLoading = false
                mIsImpressed = false
            }.withAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    AdsSDK.mAdCallback.onAdLoaded(mUnitId, AdType.Native)
                    adCallback?.onAdLoaded(mUnitId, AdType.Native)
                    mIsImpressed = false
                    mIsLoading = false

                    //Fill Native vào view đang chờ nếu showAd được gọi khi đang load
                    try {
                        // Fills the container parked by showAd. callback is null here, so paid
                        // events from this fill reach only the SDK-wide callback. Example: showAd
                        // during a load shows the placeholder and parks the container, then this
                        // branch replaces the placeholder with the new ad.
                        if (mAdInstance != null && mViewGroupWaitingFill != null && mNameSpaceWaitingFill != null) {
                            fillNativeToLayout(mViewGroupWaitingFill!!, mNameSpaceWaitingFill!!, null)
                            mViewGroupWaitingFill = null
                            mNameSpaceWaitingFill = null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    AdsSDK.mAdCallback.onAdFailedToLoad(mUnitId, AdType.Native, adError)
                    adCallback?.onAdFailedToLoad(mUnitId, AdType.Native, adError)
                    runCatching {
                        Throwable(adError.message)
                    }
                    //onAdFailed cũng cần set lại để nó load tiếp
                    mIsImpressed = true
                    mIsLoading = false
                    // A parked container falls back to the previously loaded ad when one is still
                    // held. Otherwise it is hidden rather than left showing the loading
                    // placeholder.
                    mViewGroupWaitingFill?.run {
                        if (mAdInstance != null) {
                            fillNativeToLayout(this, mNameSpaceWaitingFill!!, null)
                        } else {
                            isVisible = false
                        }
                    }
                    mViewGroupWaitingFill = null
                    mNameSpaceWaitingFill = null
                }

                override fun onAdClicked() {
                    AdsSDK.mAdCallback.onAdClicked(mUnitId, AdType.Native)
                    adCallback?.onAdClicked(mUnitId, AdType.Native)
                }

                override fun onAdClosed() {
                    AdsSDK.mAdCallback.onAdClosed(mUnitId, AdType.Native)
                    adCallback?.onAdClosed(mUnitId, AdType.Native)
                }

                override fun onAdImpression() {
                    AdsSDK.mAdCallback.onAdImpression(mUnitId, AdType.Native)
                    adCallback?.onAdImpression(mUnitId, AdType.Native)
                    // Marks the current ad as seen, which lets the next loadAd call pass its last
                    // guard.
                    mIsImpressed = true
                }

                override fun onAdOpened() {
                    AdsSDK.mAdCallback.onAdOpened(mUnitId, AdType.Native)
                    adCallback?.onAdOpened(mUnitId, AdType.Native)
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
                    .build()
            )
            .build()

        val adRequest = AdRequest.Builder()
        // The optional provider may change the builder before the request is built. With no
        // provider the default request is sent.
        AdsSDK.iProvideRequestBuilder?.provideNativeRequestAd(adRequest)
        builder.loadAd(adRequest.build())

        // The flag is raised only after the request is issued. While it stays true, later loadAd
        // calls return early and showAd parks containers instead of filling them.
        mIsLoading = true

        AdsSDK.mAdCallback.onLoadAd(mUnitId, AdType.Native)
        adCallback?.onLoadAd(mUnitId, AdType.Native)
    }

    override fun preload(nameSpace: String, callback: TAdCallback?) {
        // The same guards apply, so preloading does nothing while a load runs or while the current
        // ad has not been impressed.
        loadAd(nameSpace, callback)
    }

    override fun showAd(frameLayout: FrameLayout, nameSpace: String, callback: TAdCallback?) {
        // Each failed guard hides the container, so an unavailable space takes no room.
        if (!isCanShowAds()) {
            frameLayout.isVisible = false
            return
        }
        if (!isPositionValid(nameSpace)) {
            frameLayout.isVisible = false
            return
        }
        if (!isPositionEnable(nameSpace)) {
            frameLayout.isVisible = false
            return
        }
        // The placeholder goes in before any branch, so a parked container shows the loading
        // layout until a load callback replaces or hides it.
        fillLoadingToViewGroup(nameSpace, frameLayout)
        if (mIsLoading) {
            mViewGroupWaitingFill = frameLayout
            mNameSpaceWaitingFill = nameSpace
        } else {
            if (mAdInstance != null) {
                fillNativeToLayout(frameLayout, nameSpace, callback)
                //nếu show quảng cáo thì reload banner lên để sẵn
                if (isForceReloadSpace(nameSpace) == true) {
                    mViewGroupWaitingFill = frameLayout
                    mNameSpaceWaitingFill = nameSpace
                    loadAd(nameSpace, callback)
                }
            } else {
                // No ad is held and none is loading, so the container is parked and a load starts.
                // The load's callbacks will then fill or hide it.
                mViewGroupWaitingFill = frameLayout
                mNameSpaceWaitingFill = nameSpace
                loadAd(nameSpace, callback)
            }
        }
    }

    /**
     * Shows the space's loading layout, or the default banner_loading layout when the space
     * defines none, and recolors it.
     */
    private fun fillLoadingToViewGroup(nameSpace: String, viewGroup: ViewGroup) {
        viewGroup.isVisible = true
        // An unknown space name stops here, with the container already made visible but its
        // children unchanged.
        getSpaceByName(nameSpace) ?: return
        val layoutId = getLayoutLoadingIdOfSpace(nameSpace)
        val layout: View = LayoutInflater.from(viewGroup.context).inflate(
            layoutId ?: R.layout.banner_loading,
            null
        )

        val tvAd = layout.findViewById<TextView>(R.id.tvAd)
        val adCallToAction = layout.findViewById<TextView>(R.id.ad_call_to_action)
        val adHeadline = layout.findViewById<TextView>(R.id.ad_headline)
        val adBody = layout.findViewById<TextView>(R.id.ad_body)
        val background = layout.findViewById<ViewGroup>(R.id.background)

        // A colour value of 0 means no override. Each assignment sits in its own runCatching, so a
        // failure on one view does not skip the rest. Unlike in fillNativeToLayout, these
        // overrides do not pass through shouldOverrideColorConfig.
        runCatching {
            if (BannerNativeAds.cButton != 0) {
                tvAd?.backgroundTintList = ColorStateList.valueOf(BannerNativeAds.cButton)
            }
        }
        runCatching {
            if (BannerNativeAds.cButton != 0) {
                adCallToAction?.backgroundTintList = ColorStateList.valueOf(BannerNativeAds.cButton)
            }
        }
        runCatching {
            if (BannerNativeAds.cTextTitle != 0) {
                adHeadline?.setTextColor(BannerNativeAds.cTextTitle)
            }
        }
        runCatching {
            if (BannerNativeAds.cTextDesc != 0) {
                adBody?.setTextColor(BannerNativeAds.cTextDesc)
            }
        }
        runCatching {
            if (BannerNativeAds.cTextCTA != 0) {
                adCallToAction?.setTextColor(BannerNativeAds.cTextCTA)
            }
        }
        runCatching {
            if (BannerNativeAds.cBackground != 0) {
                background?.backgroundTintList = ColorStateList.valueOf(BannerNativeAds.cBackground)
            }
        }

        viewGroup.isVisible = true
        // Old content is removed before the placeholder is added with MATCH_PARENT (-1) for both
        // width and height.
        viewGroup.removeAllViews()
        viewGroup.addView(layout, ViewGroup.LayoutParams(-1, -1))
        viewGroup.requestLayout()
    }

    /**
     * Any exception in the body is printed and swallowed. That can leave the container showing the
     * placeholder, or empty if the failure comes after removeAllViews.
     */
    private fun fillNativeToLayout(viewGroup: FrameLayout, nameSpace: String, callback: TAdCallback?) {
        try {
            viewGroup.isVisible = true
            val nativeAd = this.mAdInstance
            // With no ad held, the container keeps what it already shows, usually the loading
            // placeholder.
            if (nativeAd == null) {
                return
            }

            val layoutId = getLayoutIdOfSpace(nameSpace)

            //add paidEvent
            nativeAd.setOnPaidEventListener { adValue ->
                val paid = adValue.getAdPaid(
                    mUnitId,
                    "Native",
                    nativeAd.responseInfo
                )
                // Each fill installs a new listener on the same ad. Paid values therefore go to
                // the SDK-wide callback and to the callback of the most recent fill.
                AdsSDK.mAdCallback.onPaidValueListener(paid)
                callback?.onPaidValueListener(paid)
            }

            // Inflated without a parent so it can be moved into the NativeAdView below. The
            // space's own layout is used before the default native_ads_small_1.
            val adView: View = LayoutInflater.from(viewGroup.context).inflate(
                layoutId ?: R.layout.native_ads_small_1,
                null,
                false
            )

            //set color
            val tvAd = adView.findViewById<TextView>(R.id.tvAd)
            val adCallToAction = adView.findViewById<TextView>(R.id.ad_call_to_action)
            val adHeadline = adView.findViewById<TextView>(R.id.ad_headline)
            val adBody = adView.findViewById<TextView>(R.id.ad_body)
            val background = adView.findViewById<ViewGroup>(R.id.background)

            // Colours defined in the layouts of custom types are kept unless the global override
            // flag is on.
            shouldOverrideColorConfig(nameSpace) {
                runCatching {
                    if (BannerNativeAds.cButton != 0) {
                        tvAd?.backgroundTintList = ColorStateList.valueOf(BannerNativeAds.cButton)
                    }
                }
                runCatching {
                    if (BannerNativeAds.cButton != 0) {
                        adCallToAction?.backgroundTintList = ColorStateList.valueOf(BannerNativeAds.cButton)
                    }
                }
                runCatching {
                    if (BannerNativeAds.cTextTitle != 0) {
                        adHeadline?.setTextColor(BannerNativeAds.cTextTitle)
                    }
                }
                runCatching {
                    if (BannerNativeAds.cTextDesc != 0) {
                        adBody?.setTextColor(BannerNativeAds.cTextDesc)
                    }
                }
                runCatching {
                    if (BannerNativeAds.cTextCTA != 0) {
                        adCallToAction?.setTextColor(BannerNativeAds.cTextCTA)
                    }
                }
                runCatching {
                    if (BannerNativeAds.cBackground != 0) {
                        background?.backgroundTintList = ColorStateList.valueOf(BannerNativeAds.cBackground)
                    }
                }
            }

            // The NativeAdView is built from the application context, not the container's. It
            // wraps the inflated layout so the id lookups in populateUnifiedNativeAdView find the
            // layout's views.
            val adFrame = NativeAdView(AdsSDK.mApp)
            adFrame.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            if (adView.parent != null) {
                val parent = adView.parent as ViewGroup
                parent.removeView(adView)
            }
            adFrame.addView(adView)
            // The shimmer is stopped, if the placeholder has one, before the placeholder is
            // removed.
            val shimmer = viewGroup.findViewById<ShimmerFrameLayout>(R.id.shimmer)
            shimmer?.stopShimmer()
            viewGroup.removeAllViews()

            // Assets are bound before the wrapper is attached to the container.
            populateUnifiedNativeAdView(nativeAd, adFrame)
            viewGroup.addView(adFrame)

        } catch (throwable: Exception) {
            throwable.printStackTrace()
        }
    }

    /**
     * Registers each asset view found by id in the layout and sets its content. Every step has its
     * own try block, so a missing or wrongly typed view disables only that asset.
     */
    private fun populateUnifiedNativeAdView(
        nativeAd: com.google.android.gms.ads.nativead.NativeAd,
        adView: NativeAdView
    ) {

        val media = adView.findViewById<ViewGroup>(R.id.ad_media)
        // A layout with an ad_media container gets a new MediaView child, which becomes the ad's
        // media view.
        if (media != null) {
            val mediaView = com.google.android.gms.ads.nativead.MediaView(adView.context)
            media.addView(mediaView, ViewGroup.LayoutParams(-1, -1))
            adView.mediaView = mediaView
        }

        // Set other ad assets.
        try {
            val icon = adView.findViewById<View>(R.id.ad_app_icon)
            if (icon != null) {
                icon.isVisible = true
                // An icon slot that is a ViewGroup gets an ImageView child. Any other view is used
                // directly and must be an ImageView for the drawable assignment below to succeed.
                if (icon is ViewGroup) {
                    val iconImage = ImageView(adView.context)
                    icon.addView(iconImage, ViewGroup.LayoutParams(-1, -1))
                    adView.iconView = iconImage
                } else {
                    adView.iconView = icon
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val icon = adView.findViewById<View>(R.id.ad_app_icon)
            if (icon != null) {
                icon.isVisible = false
            }
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
        adView.setBodyView(adView.findViewById(R.id.ad_body))
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)


        // Headline and media share one try block, so a missing headline, or one that is not a
        // TextView, also skips setting the media content.
        try {
            (adView.headlineView as TextView).text = nativeAd.headline
            if (adView.mediaView != null) {
                if (nativeAd.mediaContent != null) {
                    adView.mediaView!!.mediaContent = nativeAd.mediaContent
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // A missing asset makes its view INVISIBLE, so the layout keeps its spacing. A layout
            // without ad_body throws at the !! and the exception is only printed.
            if (nativeAd.body == null) {
                adView.bodyView!!.visibility = View.INVISIBLE
            } else {
                adView.bodyView!!.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (adView.callToActionView != null && adView.callToActionView != null) {
                if (nativeAd.callToAction == null) {
                    adView.callToActionView!!.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView!!.visibility = View.VISIBLE
                    if (adView.callToActionView is Button) {
                        (adView.callToActionView as Button).text = nativeAd.callToAction
                    } else {
                        (adView.callToActionView as TextView).text = nativeAd.callToAction
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (adView.iconView != null) {
                if (nativeAd.icon == null) {
                    adView.iconView!!.visibility = View.INVISIBLE
                } else {
                    (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
                    adView.iconView!!.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (adView.priceView != null) {
                if (nativeAd.price == null) {
                    adView.priceView!!.visibility = View.INVISIBLE
                } else {
                    adView.priceView!!.visibility = View.VISIBLE
                    (adView.priceView as TextView).text = nativeAd.price
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (adView.storeView != null) {
                if (nativeAd.store == null) {
                    adView.storeView!!.visibility = View.INVISIBLE
                } else {
                    adView.storeView!!.visibility = View.VISIBLE
                    (adView.storeView as TextView).text = nativeAd.store
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (adView.starRatingView != null) {
                if (nativeAd.starRating == null) {
                    // The star rating is the only asset hidden with GONE instead of INVISIBLE, so
                    // its space collapses.
                    adView.starRatingView!!.visibility = View.GONE
                } else {
                    (adView.starRatingView as RatingBar).rating =
                        nativeAd.starRating!!.toFloat()
                    adView.starRatingView!!.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (adView.advertiserView != null) {
                if (nativeAd.advertiser == null) {
                    adView.advertiserView!!.visibility = View.INVISIBLE
                } else {
                    (adView.advertiserView as TextView).text = nativeAd.advertiser
                    adView.advertiserView!!.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The ad is attached last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd)
    }

    /**
     * NativeCustom1, NativeCustom2, NativeCustom3 giữ màu theo layout đã custom riêng,
     * các kiểu còn lại sẽ được override color theo config.
     */
    private fun shouldOverrideColorConfig(nameSpace: String, block: () -> Unit) {
        //Nghĩa là nếu show lên layout local nào cũng ghi đè
        if (BannerNativeAds.isOverrideCustomLayout) return block()
        // A space that cannot be found gives a null type, which matches none of the checks below
        // and gets the overrides.
        val type = getSpaceByName(nameSpace)?.mType
        if (type == BannerNativeType.NativeCustom1) return
        if (type == BannerNativeType.NativeCustom2) return
        if (type == BannerNativeType.NativeCustom3) return
        //Còn lại thì update
        block()
    }
}
