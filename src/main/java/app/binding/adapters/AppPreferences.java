/*
 * Stores the app's persistent flags, counters and language in one private SharedPreferences file,
 * reached through a lazily created shared instance. Each getter reads one key with its own default
 * for a missing key, and its own fallback for a read that throws. Each setter writes one key
 * through a single shared editor and applies it. A key must be read with the same type it was
 * written with, because the getters and setters share the key constants.
 */
package app.binding.adapters;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    public static final String KEY_LANGUAGE = "PREF_LANGUAGE";
    public static final String KEY_FIRST_TIME_LAUNCH  = "PREF_IS_FIRST_TIME_LAUNCH";
    public static final String KEY_SHOW_GUIDE_CONSENT  = "IS_SHOW_GUIDE_CONSENT";
    public static final String KEY_PRE_RATE_APP = "PRE_RATE_APP";
    public static final String KEY_OPEN_APP_COUNT = "PREF_CNT_OPEN_APP";
    public static final String KEY_TIME_CAMERA = "PREF_TIME_CAMERA";
    public static final String KEY_GRANTED_PERMISSION_CAMERA = "PREF_GRANTED_PERMISSION_CAMERA";
    public static final String KEY_GO_TO_HOME_FIRST_TIME = "PREF_GO_TO_HOME_FIRST_TIME";
    public static final String KEY_GO_TO_CAMERA_FIRST_TIME = "PREF_GO_TO_CAMERA_FIRST_TIME";
    public static final String KEY_CURRENT_SET_TEMPLATE = "CURRENT_SET_TEMPLATE";
    public static final String KEY_SHOW_ASK_PERMISSION = "IS_SHOW_ASK_PERMISSION";
    public static final String PREFS_NAME = "SHARE_PREFERENCES";
    /**
     * Created on the first getInstance call; later calls return it whichever Context they pass.
     */
    public static volatile  AppPreferences instance;
    public final SharedPreferences preferences;
    /**
     * One editor reused by every setter. Each setter stages a single key and calls apply, which
     * updates the in-memory values at once and writes to disk in the background.
     */
    public final SharedPreferences.Editor editor;
    public AppPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app, and every lookup of the same name
        // within the process returns the same SharedPreferences data.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
    /**
     * Synchronized so that two threads calling at once cannot each build an instance; the null
     * check runs under the class lock.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /**
     * -1 marks that no template set has been stored yet. A value of another type under this key
     * makes getInt throw ClassCastException, and that case also returns -1.
     */
    public int getCurrentSetTemplate() {
        try {
            return preferences.getInt(KEY_CURRENT_SET_TEMPLATE, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int getOpenAppCount() {
        try {
            return preferences.getInt(KEY_OPEN_APP_COUNT, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * A missing key reads as true, so this returns true until setGoToCameraFirstTime(false) is
     * stored. If the read throws, the result is false instead.
     */
    public boolean isGoToCameraFirstTime() {
        try {
            return preferences.getBoolean(KEY_GO_TO_CAMERA_FIRST_TIME, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isGoToHomeFirstTime() {
        try {
            return preferences.getBoolean(KEY_GO_TO_HOME_FIRST_TIME, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isPermissionGrantedCamera() {
        try {
            return preferences.getBoolean(KEY_GRANTED_PERMISSION_CAMERA, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isFirstTimeLaunch() {
        try {
            return preferences.getBoolean(KEY_FIRST_TIME_LAUNCH, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isShowAskPermission() {
        try {
            return preferences.getBoolean(KEY_SHOW_ASK_PERMISSION, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns "en" both when no language is stored and when the read throws; LocaleHelper turns
     * this code into a Locale.
     */
    public String getLanguage() {
        try {
            return preferences.getString(KEY_LANGUAGE, "en");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "en";
    }
    public boolean isPreRateApp() {
        try {
            return preferences.getBoolean(KEY_PRE_RATE_APP, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike the first-time flags, this and isPreRateApp read as false when the key is absent.
     */
    public boolean isShowGuideConsent() {
        try {
            return preferences.getBoolean(KEY_SHOW_GUIDE_CONSENT, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public int getTimeCamera() {
        try {
            return preferences.getInt(KEY_TIME_CAMERA, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Stores the given value as is; counting is left to the caller, e.g.
     * setOpenAppCount(getOpenAppCount() + 1) turns a stored 2 into 3.
     */
    public void setOpenAppCount(int number) {
        try {
            editor.putInt(KEY_OPEN_APP_COUNT, number).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setGoToCameraFirstTime(boolean isFirstTime) {
        try {
            editor.putBoolean(KEY_GO_TO_CAMERA_FIRST_TIME, isFirstTime).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setGoToHomeFirstTime(boolean isFirstTime) {
        try {
            editor.putBoolean(KEY_GO_TO_HOME_FIRST_TIME, isFirstTime).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPermissionGrantedCamera(boolean isShow) {
        try {
            editor.putBoolean(KEY_GRANTED_PERMISSION_CAMERA, isShow).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        try {
            editor.putBoolean(KEY_FIRST_TIME_LAUNCH, isFirstTime).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing null removes the key under SharedPreferences rules, so getLanguage then returns
     * "en".
     */
    public void setLanguage(String language) {
        try {
            editor.putString(KEY_LANGUAGE, language).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPreRateApp(boolean isPreRate) {
        try {
            editor.putBoolean(KEY_PRE_RATE_APP, isPreRate).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setShowGuideConsent(boolean isShow) {
        try {
            editor.putBoolean(KEY_SHOW_GUIDE_CONSENT, isShow).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTimeCamera(int time) {
        try {
            editor.putInt(KEY_TIME_CAMERA, time).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCurrentSetTemplate(int currentSetTemplate) {
        try {
            editor.putInt(KEY_CURRENT_SET_TEMPLATE, currentSetTemplate).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setShowAskPermission(boolean isShow) {
        try {
            editor.putBoolean(KEY_SHOW_ASK_PERMISSION, isShow).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
