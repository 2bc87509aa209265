/*
 * Hooks that let the host app adjust each ad format's AdRequest.Builder; every hook defaults to
 * doing nothing.
 */
package com.tech.libAds.ad

import com.google.android.gms.ads.AdRequest

interface IProvideRequestBuilder {
    fun provideInterRequestAd(builder: AdRequest.Builder) { }
    fun provideRewardedRequestAd(builder: AdRequest.Builder) { }
    fun provideNativeRequestAd(builder: AdRequest.Builder) { }
    fun provideBannerRequestAd(builder: AdRequest.Builder) { }
    fun provideOpenRequestAd(builder: AdRequest.Builder) { }
}
