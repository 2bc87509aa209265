/*
 * Each method is a static one-line pass-through with no state of its own, so results, nulls and
 * exceptions are whatever ContextCompat or AppItems return.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.torvaren.photosquare.model.AppItem;

import java.util.concurrent.Executor;

import app.binding.adapters.AppItems;

/**
 * The context helpers the screens and views call: resources and permissions through
 * ContextCompat, bitmaps and the cross-promoted apps through AppItems.
 */
public final class ContextUtils {
    private ContextUtils() {}

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        // An unknown id makes ContextCompat.getDrawable throw Resources.NotFoundException rather
        // than return null.
        return ContextCompat.getDrawable(context, id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        // The result is PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, not a boolean.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static Executor getMainExecutor(Context context) {
        // Tasks given to this executor run on the context's main thread.
        return ContextCompat.getMainExecutor(context);
    }

    public static Bitmap recycleBitmap(Bitmap bitmap) {
        return AppItems.recycleBitmap(bitmap);
    }

    public static AppItem getRandomApp(Context context) {
        return AppItems.getRandomApp(context);
    }

    public static void openPlayStore(Context context, String packageName) {
        AppItems.openPlayStore(context, packageName);
    }
}
