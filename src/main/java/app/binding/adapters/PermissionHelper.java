/*
 * Answers which runtime permissions the app holds and which permission strings to request,
 * choosing the string by Android version. The has methods pass the matching get method's string to
 * isPermissionGranted. The lower block maps other names onto these methods, so each alias returns
 * exactly what its target returns.
 */
package app.binding.adapters;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

public class PermissionHelper {
    public static boolean hasCameraPermission(Context context) {
        return isPermissionGranted(context, getCameraPermission());
    }

    public static boolean hasReadImagesPermission(Context context) {
        return isPermissionGranted(context, getReadImagesPermission());
    }

    public static boolean hasWriteStoragePermission(Context context) {
        // From Android 10 (API 29) this returns true without checking, and isPermissionGranted is
        // not reached; below that, the write permission must actually be granted.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || isPermissionGranted(context, getWriteStoragePermission());
    }

    public static Intent getAppSettingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a URI of the form package:<this app's package name>, so Settings opens this app's
        // detail page, where the user can grant permissions denied earlier.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    public static String getCameraPermission() {
         return Manifest.permission.CAMERA;
    }

    public static String getReadImagesPermission() {
        // Android 13 (API 33) and above use the images-only media permission; older versions fall
        // back to READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_MEDIA_IMAGES;
        }
        return Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    public static String getWriteStoragePermission() {
        return Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        // checkSelfPermission only reports the current grant state and never prompts the user.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    // The names other screens call for the members above.

    public static Intent getIntentSettingDetails(Context context) {
        return getAppSettingsIntent(context);
    }

    public static Intent createSettingsIntent(Context context) {
        return getAppSettingsIntent(context);
    }

    public static Intent settingsIntent(Context context) {
        return getAppSettingsIntent(context);
    }

    /**
     * Despite its name, this returns READ_MEDIA_IMAGES on Android 13 and later.
     */
    public static String getPermissionReadExternal() {
        return getReadImagesPermission();
    }

    public static String getStoragePermission() {
        return getWriteStoragePermission();
    }

    public static String storagePermission() {
        return getWriteStoragePermission();
    }

    public static boolean hasWritePermission(Context context) {
        return hasWriteStoragePermission(context);
    }

    public static boolean hasWriteAccess(Context context) {
        return hasWriteStoragePermission(context);
    }

    public static boolean hasStoragePermission(Context context) {
        return hasReadImagesPermission(context);
    }

    public static boolean hasMediaPermission(Context context) {
        return hasReadImagesPermission(context);
    }

    /**
     * True when the device has any camera, front or back.
     */
    public static boolean isCameraAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
