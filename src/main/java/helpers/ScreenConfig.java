package helpers;

import com.tech.libAds.AdsSDK;

import app.binding.adapters.RemoteConfigHelper2;

/**
 * Picks the timestamp editor's ad slot: none for a premium user, else the top one when the remote
 * config asks for the collapsible banner at the top, the bottom one otherwise.
 */
public final class ScreenConfig {
    private ScreenConfig() {}

    public static boolean isFeatureHidden() {
        return AdsSDK.INSTANCE.isPremium();
    }

    public static boolean isAlternateLayout() {
        return RemoteConfigHelper2.isUseCollapsibleTimestampAtTop();
    }
}
