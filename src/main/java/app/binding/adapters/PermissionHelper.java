package app.binding.adapters;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.util.ContextUtils;

public class PermissionHelper {
    public static boolean hasCameraPermission(Context context) {
        return isPermissionGranted(context, getCameraPermission());
    }

    public static boolean hasReadImagesPermission(Context context) {
        return isPermissionGranted(context, getReadImagesPermission());
    }

    public static boolean hasWriteStoragePermission(Context context) {
        // From Android Q on this always reports true, so callers never request the permission
        // there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || isPermissionGranted(context, getWriteStoragePermission());
    }

    /**
     * Opens this app's own system details page, identified by a "package:" URI, where the user can
     * grant permissions that were denied.
     */
    public static Intent getAppSettingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    public static String getCameraPermission() {
         return Manifest.permission.CAMERA;
    }

    public static String getReadImagesPermission() {
        // Android 13 (TIRAMISU) replaced broad storage reads with READ_MEDIA_IMAGES.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_MEDIA_IMAGES;
        }
        return Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    public static String getWriteStoragePermission() {
        return Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextUtils.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
