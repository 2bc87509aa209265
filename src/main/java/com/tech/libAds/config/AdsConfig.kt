package com.tech.libAds.config

import android.content.Context
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.tech.libAds.AdsSDK
import com.tech.libAds.CMP
import com.tech.libAds.R
import com.tech.libAds.ad.bannerNative.BannerAd
import com.tech.libAds.ad.bannerNative.BannerNativeAD
import com.tech.libAds.ad.bannerNative.NativeAd
import com.tech.libAds.config.data.AdsEntity
import com.tech.libAds.config.data.InterAdsEntity
import com.tech.libAds.config.data.InterPosition
import com.tech.libAds.config.data.NativeBannerPosition
import com.tech.libAds.config.data.ResumeAdsEntity
import com.tech.libAds.config.data.RewardedAdsEntity
import com.tech.libAds.config.data.SplashAdsEntity
import com.google.gson.Gson as JsonParser
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.util.Locale

object AdsConfig {
    private var ads: AdsEntity? = null
    private val listBannerAds = mutableListOf<BannerAd>()
    private val listNativeAds = mutableListOf<NativeAd>()

    private fun getJsonAdsInRemoteConfigFile(context: Context): String? {
        val parser = context.resources.getXml(R.xml.remote_config_defaults)
        var jsonRemoteConfig: String? = null
        try {
            var eventType = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    val tagName = parser.name
                    if (tagName == "entry") {
                        var key: String? = null
                        var value: String? = null
                        // Consume the whole entry up to its own end tag; nextText() leaves the
                        // parser on the key or value end tag, so next() moves on.
                        while (!(eventType == XmlPullParser.END_TAG && parser.name == tagName)) {
                            if (eventType == XmlPullParser.START_TAG) {
                                if (parser.name == "key") {
                                    key = parser.nextText()
                                } else if (parser.name == "value") {
                                    value = parser.nextText()
                                }
                            }
                            eventType = parser.next()
                        }
                        // Only the first entry keyed "ads" is used; the break stops the scan, and
                        // null is returned when no such entry exists.
                        if (key == "ads") {
                            jsonRemoteConfig = value
                            break
                        }
                    }
                }
                eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The parser is closed on every path; a parse error returns null, because the result
            // is only assigned right before the break.
            parser.close()
        }
        return jsonRemoteConfig
    }

    fun checkJsonAdsRemoteConfigLocalValid(): Boolean {
        return try {
            val jsonRemoteConfig = getJsonAdsInRemoteConfigFile(AdsSDK.mApp)
            val parser = JsonParser()
            // Valid means the bundled JSON parses into AdsEntity without throwing; the parsed
            // object is discarded.
            parser.fromJson(jsonRemoteConfig, AdsEntity::class.java)
            true
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }

    internal fun ensureAdsParsed() {
        try {
            // Parsed once and cached, so later calls never reread remote config.
            if (ads == null) {
                val config = Firebase.remoteConfig.getString("ads")
                val jsonParser = JsonParser()
                ads = jsonParser.fromJson(config, AdsEntity::class.java)
            }
            val testKey = "ca-app-pub-3940256099942544/9257395921"
            // Replace all unit ids with AdMob test unit ids
            if (AdsSDK.isUseUnitTest && ads != null) {
                ads?.interAds?.unitId = "ca-app-pub-3940256099942544/1033173712"
                ads?.resumeAds?.unitId = "ca-app-pub-3940256099942544/9257395921"
                ads?.splashAds?.unitId = if (ads?.splashAds?.isUseOpen == true) {
                    testKey
                } else "ca-app-pub-3940256099942544/1033173712"
                ads?.nativeBannerAds?.positions?.forEach {
                    when {
                        // This prefix check is case-sensitive, while the grouping below lowercases
                        // the name before matching.
                        it.type?.name?.startsWith("Banner") == true -> {
                            if (it.type?.name?.contains("Collapsible") == true) {
                                it.unitId = "ca-app-pub-3940256099942544/2014213617"
                            } else {
                                it.unitId = "ca-app-pub-3940256099942544/6300978111"
                            }
                        }
                        it.type?.name?.startsWith("Native") == true -> {
                            it.unitId = "ca-app-pub-3940256099942544/2247696110"
                        }
                    }
                }
                ads?.rewardedAds?.unitId = "ca-app-pub-3940256099942544/5224354917"
            }

            try {
                // Built only while empty, and after the test-id swap, so the grouping uses the
                // final unit ids. Banner positions sharing a unit id merge into one BannerAd:
                // positions on units A, A, B give two ads, the first with two spaces.
                if (listBannerAds.isEmpty()) {
                    val groupByUnitId = ads?.nativeBannerAds?.positions
                        ?.filter {
                            (it.type != null && !it.unitId.isBlank() && it.type?.name?.lowercase(Locale.getDefault())
                                ?.startsWith("banner") == true)
                        }
                        ?.groupBy { it.unitId }

                    groupByUnitId?.forEach { (unitId, list) ->
                        val listSpace = list.map {
                            BannerNativeAD.AdSpace(
                                mName = it.nameSpace, mType = it.type,
                                mForceReload = it.forceReload, mIsEnable = it.isEnable
                            )
                        }

                        val bannerAd = BannerAd(
                            adUnit = unitId, listAdSpace = listSpace
                        )
                        listBannerAds.add(bannerAd)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            try {
                // Kept in its own try so a banner failure does not stop native ads from being
                // built.
                if (listNativeAds.isEmpty()) {
                    val groupByUnitId = ads?.nativeBannerAds?.positions
                        ?.filter {
                            (it.type != null && !it.unitId.isBlank() && it.type?.name?.lowercase(Locale.getDefault())
                                ?.startsWith("native") == true)
                        }
                        ?.groupBy { it.unitId }

                    groupByUnitId?.forEach { (unitId, list) ->
                        val listSpace = list.map {
                            BannerNativeAD.AdSpace(
                                mName = it.nameSpace, mType = it.type,
                                mForceReload = it.forceReload, mIsEnable = it.isEnable
                            )
                        }

                        val nativeAd = NativeAd(
                            adUnit = unitId, listAdSpace = listSpace
                        )
                        listNativeAds.add(nativeAd)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun getAdmobAppId(): String {
        // Empty until ensureAdsParsed has run; this getter does not parse.
        return ads?.admobAppId ?: ""
    }

    fun getAdsConfig(): AdsEntity? {
        return ads
    }

    fun getInter(nameSpace: String): InterPosition? {
        // Premium users or a consent state that blocks ads get null without the config being
        // parsed.
        if (AdsSDK.isPremium.not() && CMP.canShowAd) {
            ensureAdsParsed()
            ads?.interAds?.isEnable?.let {
                if (it) {
                    // Both the section flag and the position flag must be true; the first matching
                    // name space wins.
                    return ads?.interAds?.positions?.firstOrNull { it.nameSpace == nameSpace && it.isEnable }
                }
            }
        }
        return null
    }

    val interAdsConfig: InterAdsEntity? get() {
        if (AdsSDK.isPremium.not() && CMP.canShowAd) {
            ensureAdsParsed()
            return ads?.interAds
        }
        return null
    }

    fun getListBannerAds(): List<BannerAd> {
        // Returns the live backing list, which stays empty until ensureAdsParsed has run.
        return listBannerAds
    }

    fun getListNativeAds(): List<NativeAd> {
        return listNativeAds
    }

    fun getNativeBanner(nameSpace: String): NativeBannerPosition? {
        if (AdsSDK.isPremium.not() && CMP.canShowAd) {
            ensureAdsParsed()
            ads?.nativeBannerAds?.isEnable?.let {
                if (it) {
                    return ads?.nativeBannerAds?.positions?.firstOrNull { it.nameSpace == nameSpace && it.isEnable }
                }
            }
        }
        return null
    }

    /**
     * The result includes the given name space itself and disabled positions, because only unit
     * ids are compared.
     */
    fun getNativeBannerDiffNameSpaceButSameUnitId(nameSpace: String): List<NativeBannerPosition> {
        if (AdsSDK.isPremium.not() && CMP.canShowAd) {
            ensureAdsParsed()
            ads?.nativeBannerAds?.let {
                if (it.isEnable) {
                    val posTarget = it.positions.firstOrNull { pos -> pos.nameSpace == nameSpace }
                    // An unknown name space leaves posTarget null; unitId is non-null, so nothing
                    // matches and the list is empty.
                    return it.positions.filter { pos -> pos.unitId == posTarget?.unitId }
                }
            }
        }
        return emptyList()
    }

    val resumeAds: ResumeAdsEntity? get() {
        if (AdsSDK.isPremium.not() && CMP.canShowAd) {
            ensureAdsParsed()
            ads?.resumeAds?.let {
                if (it.isEnable) {
                    return ads?.resumeAds
                }
            }
        }
        return null
    }

    val rewardAdsConfig: RewardedAdsEntity? get() {
        // Unlike the inter, native and banner, resume and splash getters, this getter ignores
        // premium and consent.
        ensureAdsParsed()
        return ads?.rewardedAds
    }

    val rewardTimeout: Long get() {
        ensureAdsParsed()
        // Falls back to 0 when the config or the field is missing, as do the interval getters
        // below.
        return ads?.rewardedAds?.timeout ?: 0L
    }

    val splashAds: SplashAdsEntity? get() {
        if (AdsSDK.isPremium.not() && CMP.canShowAd) {
            ensureAdsParsed()
            ads?.splashAds?.let {
                if (it.isEnable) {
                    return ads?.splashAds
                }
            }
        }
        return null
    }

    val timeIntervalINTERvsINTER: Long get() {
        ensureAdsParsed()
        return ads?.interAds?.interval ?: 0L
    }

    val timeIntervalINTERvsOPEN: Long get() {
        ensureAdsParsed()
        return ads?.interAds?.intervalWithOpenAds ?: 0L
    }

    val timeIntervalOPENvsOPEN: Long get() {
        ensureAdsParsed()
        return ads?.resumeAds?.timeInterval ?: 0L
    }
}
