// Stand-in for gpuimage-plus's CGENativeLibrary (a JNI + GL filter engine): the filters hand back
// a copy of the input bitmap. Textures named in a filter config (tokens ending in an image
// extension) are still fetched through the registered LoadImageCallback, as the native side would.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.util.Locale;

public class CGENativeLibrary {
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    private static LoadImageCallback loadImageCallback;
    private static Object callbackArg;

    public static void setLoadImageCallback(@Nullable LoadImageCallback callback, @Nullable Object arg) {
        loadImageCallback = callback;
        callbackArg = arg;
    }

    /** A filtered copy of bmp (here: an unchanged copy). */
    public static Bitmap filterImage_MultipleEffects(Bitmap bmp, String config, float intensity) {
        loadTextures(config);
        return bmp.copy(bmp.getConfig() != null ? bmp.getConfig() : Bitmap.Config.ARGB_8888, true);
    }

    /** Filters bmp in place (here: leaves it unchanged). */
    public static void filterImage_MultipleEffectsWriteBack(Bitmap bmp, String config, float intensity) {
        loadTextures(config);
    }

    /** Asks the callback for every texture a config names, then hands each back as loaded. */
    static void loadTextures(@Nullable String config) {
        LoadImageCallback callback = loadImageCallback;
        if (callback == null || config == null) return;
        for (String token : config.split("\\s+")) {
            String t = token.toLowerCase(Locale.ROOT);
            if (t.endsWith(".png") || t.endsWith(".jpg") || t.endsWith(".jpeg") || t.endsWith(".webp")) {
                Bitmap texture = callback.loadImage(token, callbackArg);
                if (texture != null) callback.loadImageOK(texture, callbackArg);
            }
        }
    }
}
