/*
 * Both File entry points turn the file into a content Uri and hand off to the matching Uri entry
 * point, so every share goes through buildIntent. The two paths differ only in how the intent is
 * sent: wrapped in a chooser, or pinned to a single package.
 */
package app.binding.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Sends an image with ACTION_SEND, to one app by package name or through the chooser. A file is
 * shared as a content Uri of the app's FileProvider.
 */
public class ShareUtil {
    /**
     * The provider authority is the package name plus this suffix. FileProvider.getUriForFile
     * throws IllegalArgumentException when the file lies outside the provider's configured paths.
     */
    private static final String AUTHORITY_SUFFIX = ".provider";

    public static void shareUri(Context context, Uri uri) {
        context.startActivity(Intent.createChooser(buildIntent(uri), null));
    }

    public static void shareFile(Context context, File file) {
        shareUri(context, getFileUri(context, file));
    }

    public static void shareUriToApp(String packageName, Context context, Uri uri) {
        Intent intent = buildIntent(uri);
        intent.setPackage(packageName);
        context.startActivity(intent);
    }

    public static void shareFileToApp(String packageName, Context context, File file) {
        shareUriToApp(packageName, context, getFileUri(context, file));
    }

    private static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, file);
    }

    private static Intent buildIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // This read grant lets the receiving app open the content Uri without holding a storage
        // permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
