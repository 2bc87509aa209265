/*
 * Reads server-controlled switches and numbers for ads, screens and permissions from Firebase
 * Remote Config, and starts the fetch that refreshes them. fetchRemoteConfig initializes Firebase,
 * sets the fetch interval and the in-app defaults, then fetches and activates. Each getter reads
 * one key from the shared FirebaseRemoteConfig instance, so its result is the last activated
 * value, else the in-app default, else the library's own false or 0. The value in each catch block
 * is returned only when the read throws, not when a key is missing.
 */
package app.binding.adapters;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.torvaren.photosquare.AppResources;

public class RemoteConfigHelper2 {
    public static final String TAG = "RemoteConfig";
    /**
     * Each key must match the parameter name on the Remote Config server and in
     * AppResources.Defaults.DEFAULTS for a fetched value or a default to reach the getters.
     */
    public static final String KEY_USE_VERSION_SHOW_INTER_SPLASH = "is_use_version_show_inter_splash";
    public static final String KEY_SHOW_OPEN_SPLASH_FIRST_TIME_LAUNCH = "is_show_open_splash_first_time_launch";
    public static final String KEY_SHOW_DIALOG_CONSENT_GUIDE = "is_show_dialog_consent_guide";
    public static final String KEY_AD_INTERVAL_TIME_SHOW_INTER = "ad_interval_time_show_inter";
    public static final String KEY_AD_INTERVAL_TIME_SHOW_OPEN = "ad_interval_time_show_open";
    public static final String KEY_AD_INTERVAL_TIME_BETWEEN_INTER_AND_OPEN = "ad_interval_time_between_inter_and_open";
    public static final String KEY_RESET_INTERVAL_TIME_AFTER_SHOW_INTER_SPLASH = "is_reset_interval_time_after_show_inter_splash";
    public static final String KEY_STYLE_NATIVE_MAIN = "style_native_main";
    public static final String KEY_STYLE_NATIVE_SAVE = "style_native_save";
    public static final String KEY_STYLE_NATIVE_BANNER_LIST_EDIT_TEMPLATE = "style_native_banner_list_edit_template";
    public static final String KEY_USE_CROSS_ADS_COLLAGE = "is_use_cross_ads_collage";
    public static final String KEY_USE_CROSS_ADS_REMOVE = "is_use_cross_ads_remove";
    public static final String KEY_USE_CROSS_ADS_BLUR = "is_use_cross_ads_blur";
    public static final String KEY_USE_COLLAPSIBLE_TIMESTAMP_AT_TOP = "is_use_collapsible_timestamp_at_top";
    public static final String KEY_ADS_IN_LIST_OR_BOTTOM_PHOTO = "is_ads_in_list_or_bottom_photo";
    public static final String KEY_USE_NATIVE_TIMESTAMP = "is_use_native_timestamp";
    public static final String KEY_SHOW_LANGUAGE_SCREEN_FIRST_TIME = "is_show_language_screen_first_time";
    public static final String KEY_SHOW_LANGUAGE_SCREEN_FIRST_SECOND_NONE_TIME = "is_show_language_screen_first_second_none_time";
    public static final String KEY_COME_TO_CAMERA = "is_come_to_camera";
    public static final String KEY_GO_TO_CAMERA_AT_SECOND_TIME = "is_go_to_camera_at_second_time";
    public static final String KEY_STYLE_ADS_GALLERY = "style_ads_gallery";
    public static final String KEY_SCRIPT_ADS_GALLERY = "script_ads_gallery";
    public static final String KEY_SHOW_ASK_FULL_PERMISSION_AFTER_LANGUAGE = "is_show_ask_full_permission_after_language";
    public static final String KEY_SHOW_ADS_INTER_HOME = "is_show_ads_inter_home";
    public static final String KEY_IMPROVE_SHOW_RATE_INTER = "is_improve_show_rate_inter";

    /**
     * getBoolean also returns false when the key has neither a fetched nor a default value, so
     * false can mean unset as well as off.
     */
    public static boolean isUseVersionShowInterSplash() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(KEY_USE_VERSION_SHOW_INTER_SPLASH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void checkFetchResultQuietly(Task task) {
        task.isSuccessful();
    }

    public static void checkFetchResult(Task task) {
        task.isSuccessful();
    }
    /**
     * The three interval getters share the fallback 30, but only after an exception; a key absent
     * everywhere yields 0 from getLong instead.
     */
    public static long getAdIntervalBetweenInterAndOpen() {
        try {
            return FirebaseRemoteConfig.getInstance().getLong(KEY_AD_INTERVAL_TIME_BETWEEN_INTER_AND_OPEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 30;
    }

    /**
     * A stored value that cannot be read as a number makes getLong throw IllegalArgumentException,
     * which lands in the catch and returns 30.
     */
    public static long getAdIntervalShowInter() {
        try {
            return FirebaseRemoteConfig.getInstance().getLong(KEY_AD_INTERVAL_TIME_SHOW_INTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 30;
    }

    public static long getAdIntervalShowOpen() {
        try {
            return FirebaseRemoteConfig.getInstance().getLong(KEY_AD_INTERVAL_TIME_SHOW_OPEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 30;
    }

    /**
     * Style and script values are numbers chosen on the server. A thrown read gives 1, while a
     * missing key gives 0, so either can reach callers.
     */
    public static long getScriptAdsGallery() {
        try {
            return FirebaseRemoteConfig.getInstance().getLong(KEY_SCRIPT_ADS_GALLERY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    public static long getStyleAdsGallery() {
        try {
            return FirebaseRemoteConfig.getInstance().getLong(KEY_STYLE_ADS_GALLERY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    public static long getStyleNativeBannerListEditTemplate() {
        try {
            return FirebaseRemoteConfig.getInstance().getLong(KEY_STYLE_NATIVE_BANNER_LIST_EDIT_TEMPLATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The only style getter whose fallback on exception is 2 rather than 1.
        return 2;
    }

    public static long getStyleNativeMain() {
        try {
            return FirebaseRemoteConfig.getInstance().getLong(KEY_STYLE_NATIVE_MAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    public static long getStyleNativeSave() {
        try {
            return FirebaseRemoteConfig.getInstance().getLong(KEY_STYLE_NATIVE_SAVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }
    public static void fetchRemoteConfig(Activity activity) {
        FirebaseApp.initializeApp(activity);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60)
                .build();
        // Both setters return tasks that are not waited on here; the fetch below is issued
        // immediately after them.
        remoteConfig.setConfigSettingsAsync(configSettings);
        // Defaults let the getters return in-app values before the first fetch completes or while
        // offline.
        remoteConfig.setDefaultsAsync(AppResources.Defaults.DEFAULTS);
        // fetchAndActivate downloads new values and makes them active in one step, so getters
        // called after completion see them. The listener is bound to the activity and removed when
        // it stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new RemoteConfigFetchListener(0));
    }

    /**
     * Read on each call, so a value activated mid-session changes the answer for later calls.
     */
    public static boolean isComeToCamera() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(KEY_COME_TO_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isGoToCameraAtSecondTime() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(KEY_GO_TO_CAMERA_AT_SECOND_TIME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isImproveShowRateInter() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(KEY_IMPROVE_SHOW_RATE_INTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isResetIntervalTimeAfterShowInterSplash() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(KEY_RESET_INTERVAL_TIME_AFTER_SHOW_INTER_SPLASH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isShowAskFullPermissionAfterLanguage() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(KEY_SHOW_ASK_FULL_PERMISSION_AFTER_LANGUAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isShowAdsInterHome() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(KEY_SHOW_ADS_INTER_HOME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Read as a number, not a flag; a thrown read gives 1.
     */
    public static long getShowLanguageScreenFirstSecondNoneTime() {
        try {
            return FirebaseRemoteConfig.getInstance().getLong(KEY_SHOW_LANGUAGE_SCREEN_FIRST_SECOND_NONE_TIME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * The only boolean getter whose fallback after an exception is true.
     */
    public static boolean isShowLanguageScreenFirstTime() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(KEY_SHOW_LANGUAGE_SCREEN_FIRST_TIME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Unlike the other getters, this one does not print the exception; a failure still returns
     * false.
     */
    public static boolean isShowOpenSplashFirstTimeLaunch() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(KEY_SHOW_OPEN_SPLASH_FIRST_TIME_LAUNCH);
        } catch (Exception ignored) {
        }
        return false;
    }

    public static boolean isShowDialogConsentGuide() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(KEY_SHOW_DIALOG_CONSENT_GUIDE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isAdsInListOrBottomPhoto() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(KEY_ADS_IN_LIST_OR_BOTTOM_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public static boolean isUseCollapsibleTimestampAtTop() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(KEY_USE_COLLAPSIBLE_TIMESTAMP_AT_TOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isUseCrossAdsBlur() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(KEY_USE_CROSS_ADS_BLUR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public static boolean isUseCrossAdsCollage() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(KEY_USE_CROSS_ADS_COLLAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public static boolean isUseCrossAdsRemove() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(KEY_USE_CROSS_ADS_REMOVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Remote Config parses string values such as "true" or "1" as true for getBoolean; a value it
     * cannot parse throws and returns false here.
     */
    public static boolean isUseNativeTimestamp() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(KEY_USE_NATIVE_TIMESTAMP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
