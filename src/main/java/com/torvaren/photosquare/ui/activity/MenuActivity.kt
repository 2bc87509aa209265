/*
 * Shows the app menu and routes each tap to an action: closing, opening the language or premium
 * screens, sharing the app, or opening the privacy or terms pages. onCreate inflates the layout,
 * logs the screen event and then wires the six buttons, in that order, because setupClickListeners
 * reads binding. Every handler except the premium one logs an event before it acts.
 */
package com.torvaren.photosquare.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import app.gallery2.ConfirmActivity
import com.torvaren.photosquare.AppResources
import app.binding.ToolbarTabsBinding
import app.binding.adapters.AppItems
import app.binding.adapters.EventTracker

// The menu's six buttons in toolbar_tabs: the icon closes, the four tabs and the badge open.
private val ToolbarTabsBinding.closeButton get() = icon
private val ToolbarTabsBinding.languagesButton get() = tabA
private val ToolbarTabsBinding.shareButton get() = tabB
private val ToolbarTabsBinding.privacyButton get() = tabC
private val ToolbarTabsBinding.termsButton get() = tabD
private val ToolbarTabsBinding.premiumButton get() = badge

class MenuActivity : ConfirmActivity() {

    /**
     * Set in onCreate before setupClickListeners reads it; any earlier access throws because it is
     * lateinit.
     */
    lateinit var binding: ToolbarTabsBinding

    fun onCloseClick(view: View) {
        EventTracker.logEvent("menu_click_close")
        finish()
    }

    fun onLanguagesClick(view: View) {
        EventTracker.logEvent("menu_click_languages")
        startActivity(Intent(this, LanguageActivity::class.java))
    }

    fun onShareClick(view: View) {
        EventTracker.logEvent("menu_click_share")
        shareApp(this)
    }

    fun onPrivacyClick(view: View) {
        EventTracker.logEvent("menu_click_privacy")
        AppItems.openUri(this, "https://policies.example/privacy")
    }

    fun onTermsClick(view: View) {
        EventTracker.logEvent("menu_click_term")
        AppItems.openUri(this, "https://policies.example/terms")
    }

    fun onPremiumClick(view: View) {
        startActivity(Intent(this, PremiumActivity::class.java))
    }

    fun setupClickListeners() {
        binding.closeButton.setOnClickListener { view -> onCloseClick(view) }
        binding.languagesButton.setOnClickListener { view -> onLanguagesClick(view) }
        binding.shareButton.setOnClickListener { view -> onShareClick(view) }
        binding.privacyButton.setOnClickListener { view -> onPrivacyClick(view) }
        binding.termsButton.setOnClickListener { view -> onTermsClick(view) }
        binding.premiumButton.setOnClickListener { view -> onPremiumClick(view) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached; setContentView then installs the root layout.
        binding = ToolbarTabsBinding.inflateWithParent(layoutInflater, null, false)
        setContentView(binding.rootLayout)

        EventTracker.logEvent("screen_menu")
        setupClickListeners()
    }

    /**
     * Builds an ACTION_SEND plain-text intent whose message is share_app_message formatted with a
     * store link ending in the caller's package name. Any exception from starting it, such as no
     * app handling text/plain, is caught and logged rather than closing the menu.
     */
    fun shareApp(activity: Activity) {
        try {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(
                Intent.EXTRA_TEXT, getString(
                    AppResources.StringResources.share_app_message,
                    "https://play.google.com/store/apps/details?id=" + activity.packageName
                )
            )
            sendIntent.type = "text/plain"
            activity.startActivity(sendIntent)
        } catch (e: java.lang.Exception) {
            Log.e("MenuActivity", "Unable to start share activity", e)
        }
    }
}
