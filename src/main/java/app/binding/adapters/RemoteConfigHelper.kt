package app.binding.adapters

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Each getter reads the current FirebaseRemoteConfig instance on every access, so it sees the
 * latest activated values. Unset keys yield 0 or false.
 */
object RemoteConfigHelper {
    /**
     * The name Java callers reach this object by (RemoteConfigHelper.instance).
     */
    @JvmField
    val instance: RemoteConfigHelper = this

    // Remote Config keys
    const val photoTimestampAdPositionKey = "edit_photo_timestamp_2_ad_position"
    /**
     * getLong is narrowed with toInt, so values outside the Int range wrap instead of failing.
     */
    const val squareShowAdTypeKey = "edit_square_show_ad_type"
    const val collageShowAdTypeKey = "edit_collage_show_ad_type"
    const val blurShowAdTypeKey = "edit_blur_show_ad_type"
    const val eraseShowAdTypeKey = "edit_erase_show_ad_type"

    // Permission Screen keys
    const val askPermissionScreenKey = "show_ask_permission_screen"
    /**
     * This flag is read separately from showAskPermissionScreen. Neither getter checks the other's
     * value.
     */
    const val permissionPopupBeforeSystemKey = "show_permission_popup_of_app_before_system"

    /**
     * Get the ad type for square edit screen
     */
    val squareShowAdType: Int
        get() = FirebaseRemoteConfig.getInstance().getLong(squareShowAdTypeKey).toInt()

    /**
     * Get the ad type for collage edit screen
     */
    val collageShowAdType: Int
        get() = FirebaseRemoteConfig.getInstance().getLong(collageShowAdTypeKey).toInt()

    /**
     * Get the ad type for blur edit screen
     */
    val blurShowAdType: Int
        get() = FirebaseRemoteConfig.getInstance().getLong(blurShowAdTypeKey).toInt()

    /**
     * Get the ad type for erase edit screen
     */
    val eraseShowAdType: Int
        get() = FirebaseRemoteConfig.getInstance().getLong(eraseShowAdTypeKey).toInt()

    /**
     * Get the ad position string for photo timestamp edit screen
     * @return Ad position string
     */
    val photoTimestampAdPosition: String
        get() = FirebaseRemoteConfig.getInstance().getString(photoTimestampAdPositionKey)

    /**
     * Whether the ask-permission screen should be shown
     */
    val showAskPermissionScreen: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean(askPermissionScreenKey)

    /**
     * Whether the app's own permission popup should be shown before the system one
     */
    val showPermissionPopupBeforeSystem: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean(permissionPopupBeforeSystemKey)
}
