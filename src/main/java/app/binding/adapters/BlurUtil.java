package app.binding.adapters;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Gaussian-like blur done in plain Java: three box blurs in each direction, the way RenderScript's
 * blur intrinsic is usually approximated. The radius follows the percentage, 100 giving the
 * intrinsic's largest radius of 25 pixels.
 */
public final class BlurUtil {
    public static final int MAX_RADIUS = 25;

    private BlurUtil() {
    }

    /**
     * Returns a blurred copy; the given bitmap is left as it was. A radius that rounds to 0 gives
     * an unblurred copy.
     */
    public static Bitmap renderScriptBlur(Context context, Bitmap bitmap, int percent) {
        Bitmap output = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int radius = Math.round(Math.max(0, Math.min(100, percent)) * MAX_RADIUS / 100f);
        if (radius < 1) return output;
        int width = output.getWidth();
        int height = output.getHeight();
        int[] pixels = new int[width * height];
        int[] scratch = new int[width * height];
        output.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, scratch, width, height, radius, 1, width);
            boxBlur(scratch, pixels, height, width, radius, width, 1);
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    /**
     * Averages each pixel with radius neighbours on both sides along one direction, edges
     * repeated. Each of the lines has length pixels, step apart in the array, and the lines start
     * stride apart.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int stride) {
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[base + clamp(i, length) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[base + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int add = in[base + clamp(i + radius + 1, length) * step];
                int drop = in[base + clamp(i - radius, length) * step];
                a += (add >>> 24) - (drop >>> 24);
                r += ((add >> 16) & 0xFF) - ((drop >> 16) & 0xFF);
                g += ((add >> 8) & 0xFF) - ((drop >> 8) & 0xFF);
                b += (add & 0xFF) - (drop & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
