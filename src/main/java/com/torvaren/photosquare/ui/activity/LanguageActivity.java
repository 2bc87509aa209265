package com.torvaren.photosquare.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.LanguageAdapter;
import app.gallery2.ConfirmActivity;
import app.binding.MainScreenBinding;
import app.binding.adapters.AdManager;
import app.binding.adapters.AppPreferences;
import app.binding.adapters.EventTracker;
import app.binding.adapters.LocaleHelper;
import app.binding.adapters.RemoteConfigHelper;
import app.binding.adapters.RemoteConfigHelper2;

import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.LanguageItem;

import androidx.annotation.Nullable;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for language selection supporting localization.
 * Allows users to choose their preferred language from a predefined list.
 *
 */
public class LanguageActivity extends ConfirmActivity implements 
        LanguageAdapter.OnLanguageSelectedListener {
    
    public MainScreenBinding binding;
    public LanguageAdapter adapter;
    public List<LanguageItem> languageItems = new ArrayList<>();
    /**
     * Index into languageItems. populateLanguages resets it to -1, meaning nothing chosen, unless
     * the saved code matches an entry.
     */
    public int selectedIndex = 0;
    public static final String IS_FROM_SPLASH_KEY = "BUNDLE_IS_FROM_SPLASH";
    public boolean isFromSplash = false;
    public boolean hasSelection = false; // Flag to track if user made a selection

    public LanguageActivity() {
        super(0);
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The ad manager is initialized before the layout and before onResume asks it for a
        // banner.
        AdManager.init();
        binding = MainScreenBinding.inflateWithParent(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        
        initViews();
    }
    
    /**
     * Initialize views and setup click listeners
     */
    private void initViews() {
        Intent i = getIntent();
        if (i != null) {
            // A missing extra defaults to false, which selects the non-splash flow.
            isFromSplash = getIntent().getBooleanExtra(IS_FROM_SPLASH_KEY, false);
        }
        
        // Log screen event (splash vs normal flow)
        if (isFromSplash) {
            EventTracker.logEvent("screen_languages_splash");
        } else {
            EventTracker.logEvent("screen_languages");
        }
        
        // Initialize language list
        populateLanguages();
        
        // Setup RecyclerView
        adapter = new LanguageAdapter(this, languageItems, selectedIndex);
        adapter.listener = this;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        
        // Ensure the selected item is visible and properly positioned
        if (selectedIndex >= 0 && selectedIndex < languageItems.size()) {
            binding.recyclerView.scrollToPosition(selectedIndex);
        }
		// Setup header buttons
        binding.secondaryBar.setVisibility(isFromSplash ? View.GONE : View.VISIBLE);
		// In the splash flow, the secondary bar is hidden and system back is ignored, so Done is
		// the only way forward.
		binding. secondaryBar.setOnClickListener(this::onBackClicked);
		binding. primaryBar.setOnClickListener(this::onDoneClicked);

        // Handle system back: do NOT navigate back if coming from splash
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // From splash, back does nothing and the activity stays. Otherwise it finishes
                // without saving any language.
                if (!isFromSplash) {
                    if (isFromSplash) {
                        EventTracker.logEvent("languages_splash_click_pho_back");
                    } else {
                        EventTracker.logEvent("languages_click_pho_back");
                    }
                    finish();
                }
            }
        });
    }

    /**
     * Populate the list of available languages with their flags and display names
     */
    public final void populateLanguages() {
        // Create language items with display names from string resources and flag icons
        languageItems.add(new LanguageItem(getString(R.string.language_english), "en", R.drawable.ic_eng));
        languageItems.add(new LanguageItem(getString(R.string.language_german), "de", R.drawable.ic_ger));
        languageItems.add(new LanguageItem(getString(R.string.language_spanish), "es", R.drawable.ic_spa));
        languageItems.add(new LanguageItem(getString(R.string.language_french), "fr", R.drawable.ic_fr));
        languageItems.add(new LanguageItem(getString(R.string.language_hindi), "hi", R.drawable.ic_hi));
        languageItems.add(new LanguageItem(getString(R.string.language_japanese), "ja", R.drawable.ic_japan));
        languageItems.add(new LanguageItem(getString(R.string.language_portuguese), "pt", R.drawable.ic_por));
        languageItems.add(new LanguageItem(getString(R.string.language_thai), "th", R.drawable.ic_thailand));
        languageItems.add(new LanguageItem(getString(R.string.language_vietnamese), "vi", R.drawable.ic_vi));
        
        // Restore saved language selection if any
        selectedIndex = -1;
        // The saved code is compared exactly with each entry's code, so "pt" matches only "pt". An
        // empty or unknown saved value leaves selectedIndex at -1. List order matters, because
        // inserting an entry shifts every later index.
        String savedLanguage = AppPreferences.getInstance(this).getLanguage();
        if (!TextUtils.isEmpty(savedLanguage)) {
            for (int i = 0; i < languageItems.size(); i++) {
                LanguageItem item = languageItems.get(i);
                if (item != null && !TextUtils.isEmpty(item.getLanguage()) && savedLanguage.equals(item.getLanguage())) {
                    selectedIndex = i;
                    break;
                }
            }
        }
    }
    
    /**
     * Handle Done button click - save the language and continue
     * @param v The view that was clicked
     */
    public final void onDoneClicked(View v) {
        // Apply the selected language
        if (selectedIndex >= 0 && selectedIndex < languageItems.size()) {
            LanguageItem selectedLanguage = languageItems.get(selectedIndex);
            
            // Log language selection event
            if (isFromSplash) {
                // The event name carries the language code; for example, French logs
                // languages_splash_click_done_fr.
                EventTracker.logEvent("languages_splash_click_done_" + selectedLanguage.getLanguage());
            } else {
                EventTracker.logEvent("languages_click_done_" + selectedLanguage.getLanguage());
            }
            
            // Save the selected language to AppPreferences
            AppPreferences.getInstance(this).setLanguage(selectedLanguage.getLanguage());
            
            // Interstitial when accepting language
            if (isFromSplash) {
                // Navigation happens inside the continuation, so nothing moves on until the ad
                // manager runs it.
                AdManager.showInterstitial("inter_screen_language_after_splash_btn_accept", () -> {
                    return goNextAfterSplash();
                });
            } else {
                AdManager.showInterstitial("inter_screen_language_btn_accept", () -> {
                    return finishAfterAccept();
                });
            }
        } else {
            // Log when no language is selected
            if (isFromSplash) {
                EventTracker.logEvent("languages_splash_click_done_none");
            } else {
                EventTracker.logEvent("languages_click_done_none");
            }
            
            // No language selected, show warning
            Toast.makeText(this, getString(R.string.select_language_message), Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * Handle back button click - log the event and finish
     * @param view The view that was clicked
     */
    private void onBackClicked(View view) {
        // Log back button click event
        if (isFromSplash) {
            EventTracker.logEvent("languages_splash_click_back");
        } else {
            EventTracker.logEvent("languages_click_back");
        }
        
        finish();
    }

    public final Unit goNextAfterSplash() {
        // Coming from splash: clear the first-launch flag and move on
        AppPreferences.getInstance(this).setFirstTimeLaunch(false);
        navigateToMain();
        return null;
    }

    public final Unit finishAfterAccept() {
        // hasSelection becomes true only after a tap in the list. Done on a restored selection
        // without a tap just finishes, and the language is not re-applied.
        if (hasSelection) {
            // User picked a language in the list: apply it and restart the main screen
            LocaleHelper.applyLanguage(this);
            navigateToMain();
        } else {
            // No pick in the list: just return to the previous activity
            finish();
        }
        return null;
    }

	@Override
	public void onResume() {
		super.onResume();
        // The banner is requested on every resume, so returning from another screen shows it
        // again.
        AdManager.showBanner("space_screen_language", binding.footerFrame);
	}
    
    /**
     * Callback when a language is selected from the list
     * Called by the adapter when user taps on a language item
     * @param item The selected LanguageItem
     * @param position The position of the selected item in the list
     */
    @Override
    public void onLanguageSelected(LanguageItem item, int position) {
        hasSelection = true;
        // The position is used directly as an index into languageItems, so the adapter's order
        // must match this list.
        selectedIndex = position;
    }

    public final void navigateToMain() {
		Intent target = new Intent(LanguageActivity.this, MainActivity.class);
        // The splash path goes to MainActivity, or to AskPermissionActivity when both the remote
        // config and the feature flag allow it, keeping the existing task.
        if (isFromSplash) {
            if (RemoteConfigHelper.INSTANCE.getShowAskPermissionScreen() && RemoteConfigHelper2.isShowAskFullPermissionAfterLanguage()) {
                target = new Intent(LanguageActivity.this, AskPermissionActivity.class);
            }
        } else {
            // Outside the splash flow, clearing the task discards screens that were created under
            // the previous language.
            target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
		startActivity(target);
		// Finishing here removes this screen from the stack, so back from the next screen does not
		// return to language selection.
		finish();
    }
}
