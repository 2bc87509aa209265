package com.tech.libAds

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import android.provider.Settings
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object CMP {
    /**
     * Starts true, so getCanShowAd returns true until showCMP records a refusal. Only showCMP
     * changes this value.
     */
    private var isUserConsent = true

    /**
     * Returns the raw IABTCF_gdprApplies value. An absent key gives -1, so callers can tell "not
     * stored" apart from 0 and 1.
     */
    private fun checkGDPR(applicationContext: Context): Int {
        return PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .getInt("IABTCF_gdprApplies", -1)
    }

    /**
     * Helper method to know if the vendor has the consent of one (or more) purposes
     * @param purposes List of purpose which needs consent
     * @param purposeConsent String representation of granted consent obtained from shared preferences
     * @param hasVendorConsent Boolean representing while if consent is granted for the vendor
     * @return true if has consent or false otherwise
     */
    private fun hasConsentFor(
        purposes: List<Int>,
        purposeConsent: String,
        hasVendorConsent: Boolean
    ): Boolean {
        // Every listed purpose needs its consent bit, and one missing bit returns false before
        // vendor consent is checked. An empty list returns just hasVendorConsent.
        for (p in purposes) {
            if (!hasAttribute(purposeConsent, p)) {
                return false
            }
        }
        return hasVendorConsent
    }

    /**
     * Helper method to know if the vendor has the consent of one (or more) purposes
     * It can be the case that the consent for a purpose is replaced by a legitimate
     * interest
     * @param purposes List of purpose which needs consent
     * @param purposeConsent String representation of granted consent obtained from shared preferences
     * @param purposeLI String representation of purpose for which legitimate interest are stablished
     * @param hasVendorConsent Boolean representing while if consent is granted for the vendor
     * @param hasVendorLI Boolean representing while if legitimate interest is granted for the vendor
     * @return true if has consent or false otherwise
     */
    private fun hasConsentOrLegitimateInterestFor(
        purposes: List<Int>,
        purposeConsent: String,
        purposeLI: String,
        hasVendorConsent: Boolean,
        hasVendorLI: Boolean
    ): Boolean {
        // A purpose passes when either its legitimate-interest bit and vendor LI both hold, or its
        // consent bit and vendor consent both hold. An empty list returns true.
        for (p in purposes) {
            if ((!hasAttribute(purposeLI, p) || !hasVendorLI) && (!hasAttribute(
                    purposeConsent,
                    p
                ) || !hasVendorConsent)
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Helper method to know if GDPR applies to the stored consent
     * @return true if has GDPR applies or false otherwise
     */
    private fun isGDPR(applicationContext: Context): Boolean {
        // Unlike checkGDPR, an absent key (-1) and 0 both give false here.
        return PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .getInt("IABTCF_gdprApplies", -1) == 1
    }

    /**
     * Helper method convert the input string into md5 hashing
     * @param input String representing the content to convert
     * @return md5 input string
     */
    private fun md5(input: String): String {
        val md: MessageDigest
        try {
            md = MessageDigest.getInstance("MD5")
            val messageDigest = md.digest(input.toByteArray())
            val hexString = StringBuilder()
            for (b in messageDigest) {
                // The mask turns the signed byte into 0..255, so byte -1 gives "ff", not
                // "ffffffff". The padding turns 0x0a into "0a", so the 16 MD5 bytes always give 32
                // hex characters.
                val temp = StringBuilder(Integer.toHexString(b.toInt() and 0xFF))
                while (temp.length < 2) {
                    temp.insert(0, "0")
                }
                hexString.append(temp)
            }
            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Bit strings are 1-based: index n reads character n-1. For index 1 or more, a string shorter
     * than index gives false.
     */
    private fun hasAttribute(input: String, index: Int): Boolean {
        return input.length >= index && input[index - 1] == '1'
    }

    /**
     * Main method for checking if the app has to show an ad or not given the
     * user's consent and the vendor ID
     * @return true if device has consent otherwise false
     */
    private fun canShowAds(applicationContext: Context): Boolean {
        // Vendor ID
        val vendorId = 755

        // Getting stored consent from persistence
        val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // Missing keys read as "". hasAttribute then returns false for every purpose and vendor,
        // so canShowAds stays false until consent strings are stored.
        val purposeConsent = preferences.getString("IABTCF_PurposeConsents", "") ?: ""
        val vendorConsent = preferences.getString("IABTCF_VendorConsents", "") ?: ""
        val vendorLI = preferences.getString("IABTCF_VendorLegitimateInterests", "") ?: ""
        val purposeLI = preferences.getString("IABTCF_PurposeLegitimateInterests", "") ?: ""
        // Vendor bits are read once and shared by every purpose check. Purpose 1 must have
        // consent; purposes 2, 7, 9 and 10 accept consent or legitimate interest.
        val hasVendorConsent = hasAttribute(vendorConsent, vendorId)
        val hasVendorLI = hasAttribute(vendorLI, vendorId)

        // Check if the app has consent
        return hasConsentFor(listOf(1), purposeConsent, hasVendorConsent) &&
                hasConsentOrLegitimateInterestFor(
                    listOf(2, 7, 9, 10),
                    purposeConsent,
                    purposeLI,
                    hasVendorConsent,
                    hasVendorLI
                )
    }

    // Function to get Android ID and convert to MD5
    fun getDeviceID(context: Context): String {
        // The hashed, uppercased ID is the value passed to addTestDeviceHashedId. The !! below
        // throws if the setting returns null.
        @SuppressLint("HardwareIds") val androidId = Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ANDROID_ID
        )
        return md5(androidId!!).uppercase(Locale.getDefault())
    }

    /**
     * Never shows the form and never changes isUserConsent. onResult gets true when stored consent
     * already allows ads, when the info request fails or when the form fails to load. It gets
     * false only when a form loaded, meaning the user still has to answer.
     */
    fun checkConsent(activity: Activity, debug: Boolean = false, onResult: (Boolean) -> Unit) {
        /* Add Test Device to Always Use Sample Settings for Testing */
        val debugSettings: ConsentDebugSettings =
            ConsentDebugSettings.Builder(activity).also {
                // Debug settings are always built but only applied when debug is true. EEA
                // geography makes the form apply to the test device.
                it.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                it.addTestDeviceHashedId(getDeviceID(activity))
            }.build()

        /* Set Parameter for Consent Info Request */
        val params = ConsentRequestParameters.Builder().also {
            it.setConsentDebugSettings(if (debug) debugSettings else null)
            it.setTagForUnderAgeOfConsent(false)
        }.build()

        /* Request for Consent Info Update */
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation.requestConsentInfoUpdate(activity, params, {
            // Checked inside the success callback, after consent info has been refreshed.
            val canShowAds = canShowAds(activity)
            if (canShowAds) {
                onResult.invoke(true)
            } else {
                // Loading the consent form defined in admob
                UserMessagingPlatform.loadConsentForm(
                    activity,
                    { _: ConsentForm ->
                        onResult.invoke(false)
                    },
                    { formError: FormError ->
                        onResult.invoke(true)
                        runCatching { throw RuntimeException(formError.message) }
                    })
            }
        }, {
            onResult.invoke(true)
        })
    }

    /**
     * True when isUserConsent is set, when stored strings allow ads, or when GDPR is stored as not
     * applying (0). With no consent, an absent flag (-1) gives false.
     */
    val canShowAd: Boolean get() {
        if (isUserConsent) return true
        else {
            val canShowAds = canShowAds(AdsSDK.mApp)
            if (canShowAds) return true
            else return checkGDPR(AdsSDK.mApp) == 0
        }
    }

    /**
     * onDone runs exactly once on every path, including load and request errors. On errors
     * isUserConsent keeps its previous value.
     */
    fun showCMP(activity: Activity, debug: Boolean = false, onDone: () -> Unit) {
        /* Add Test Device to Always Use Sample Settings for Testing */
        val debugSettings: ConsentDebugSettings =
            ConsentDebugSettings.Builder(activity).also {
                it.setDebugGeography(
                    ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA
                )
                it.addTestDeviceHashedId(getDeviceID(activity))
            }.build()

        /* Set Parameter for Consent Info Request */
        val params = ConsentRequestParameters.Builder().also {
            it.setConsentDebugSettings(if (debug) debugSettings else null)
            it.setTagForUnderAgeOfConsent(false)
        }.build()

        /* Request for Consent Info Update */
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation.requestConsentInfoUpdate(activity, params, {
            val canShowAds = canShowAds(activity)
            if (canShowAds) {
                isUserConsent = true
                onDone.invoke()
            } else {
                // Loading and showing the consent form defined in admob
                UserMessagingPlatform.loadConsentForm(
                    activity,
                    { consentForm: ConsentForm ->
                        consentForm.show(activity) {
                            // Re-read after the form is dismissed, so the user's new answer
                            // decides isUserConsent.
                            val canShowAds = canShowAds(activity)
                            if (canShowAds) {
                                isUserConsent = true
                                onDone.invoke()
                            } else {
                                isUserConsent = false
                                onDone.invoke()
                            }
                        }
                    },
                    { formError: FormError ->
                        runCatching { throw RuntimeException(formError.message) }
                        onDone.invoke()
                    })
            }
        }, { formError: FormError ->
            runCatching { throw RuntimeException(formError.message) }
            onDone.invoke()
        })
    }

}
