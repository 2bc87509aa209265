/*
 * Loads an image from a file path or a content Uri as a Bitmap scaled to a requested size and
 * turned upright from its EXIF orientation. Each load method runs three steps in order: read the
 * EXIF rotation into the rotation field, compute the output size into sampledWidth and
 * sampledHeight, then decode using those fields. Decoding first reads only the image bounds and
 * picks a power-of-two sample size to cut memory. It then decodes the pixels and applies one
 * matrix that scales to the computed size and adds the rotation. Because results pass through
 * instance fields, each load overwrites the values left by the previous one.
 */
package app.binding.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ScaledBitmapLoader {
    /**
     * Used by the Uri-based sizing and EXIF methods to open content streams.
     */
    public Context context;

    public float rotation;     // rotation in degrees read from the EXIF orientation
    public int sampledWidth;   // width is <= targetW
    public int sampledHeight;  // height is <= targetH
    /**
     * Holds the intermediate sampled decode before scaling and rotation, not the Bitmap that the
     * decode methods return.
     */
    public Bitmap bitmap;

    public ScaledBitmapLoader(Context context) {
        this.context = context;
    }

    /**
     * Fits the longer side to targetSize and keeps the aspect ratio: 4000x3000 with a target of
     * 1000 gives 1000x750, and 3000x4000 gives 750x1000.
     */
    public final void calculateScaledSize(String path, int targetSize) {
        int originImageWidth;
        int originImageHeight;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        originImageWidth = options.outWidth;
        originImageHeight = options.outHeight;

        // calculate the width and height of sample image
        int finalWidth, finalHeight;
        float ratio = originImageWidth / (float) originImageHeight;
        // A square image has ratio 1 and takes the else branch, so its height and width both equal
        // targetSize.
        if (ratio > 1) {
            // width > height. So set width = request size
            finalWidth = targetSize;
            finalHeight = (int) (finalWidth / ratio);
        } else { // set height = request size
            finalHeight = targetSize;
            finalWidth = (int) (finalHeight * ratio);
        }
        sampledWidth = finalWidth;
        sampledHeight = finalHeight;
    }

    /**
     * Fits the image inside a targetWidth by targetHeight box without changing its aspect ratio,
     * so one side always equals its target. For example, 4000x3000 in 1080x1920 has ratio 1.333 >
     * 0.5625, so factorH is 0.4219 and the result is 1080x810.
     */
    public final void calculateFitSize(String path, int targetWidth, int targetHeight) {
        int originImageWidth;
        int originImageHeight;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        originImageWidth = options.outWidth;
        originImageHeight = options.outHeight;

        // calculate the width and height of sample image
        float ratio = originImageWidth / (float) originImageHeight;
        float deviders = targetWidth / (float) targetHeight;
        float factorW = 1f, factorH = 1f;
        if (ratio > deviders) {
            factorH = deviders / ratio;
        } else {
            // The image is relatively taller than the box, so width shrinks: 3000x4000 in
            // 1080x1080 gives factorW 0.75 and a result of 810x1080.
            factorW = ratio / deviders;
        }
        sampledHeight = (int) (targetHeight * factorH);
        sampledWidth = (int) (targetWidth * factorW);
    }

    public final void calculateFitSizeFromUri(Uri uri, int targetWidth, int targetHeight) {
        int originImageWidth;
        int originImageHeight;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream inputStream = null;

        try {
            // If opening fails, inputStream stays null and is still handed to decodeAndClose,
            // which skips closing a null stream.
            inputStream = context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        decodeAndClose(inputStream, options);
        originImageWidth = options.outWidth;
        originImageHeight = options.outHeight;

        // calculate the width and height of sample image
        float ratio = originImageWidth / (float) originImageHeight;
        float deviders = targetWidth / (float) targetHeight;
        float factorW = 1f, factorH = 1f;
        if (ratio > deviders) {
            factorH = deviders / ratio;
        } else {
            factorW = ratio / deviders;
        }
        sampledHeight = (int) (targetHeight * factorH);
        sampledWidth = (int) (targetWidth * factorW);
    }

    /**
     * The rotation must be set before decoding, because decodeSampledBitmap reads the rotation
     * field rather than taking it as an argument.
     */
    public Bitmap loadScaledBitmap(String path, int targetSize) {
        rotation = readExifRotation(path);
        calculateScaledSize(path, targetSize);
        return decodeSampledBitmap(path, sampledWidth, sampledHeight);
    }

    public Bitmap loadFittedBitmap(String path, int targetWidth, int targetHeight) {
        rotation = readExifRotation(path);
        calculateFitSize(path, targetWidth, targetHeight);
        return decodeSampledBitmap(path, sampledWidth, sampledHeight);
    }

    /**
     * The context argument is used only for the final decode; the EXIF read and the sizing use the
     * context field passed to the constructor.
     */
    public Bitmap loadFittedBitmapFromUri(Context context, Uri uri,
                                          int targetWidth, int targetHeight) {
        rotation = readExifRotationFromUri(uri);
        calculateFitSizeFromUri(uri, targetWidth, targetHeight);
        return decodeSampledBitmapFromUri(context, uri, sampledWidth, sampledHeight);
    }

    /**
     * A missing orientation tag defaults to 1 (normal), and every value other than the three plain
     * rotations, mirrored ones included, maps to 0, as does a read failure.
     */
    public final float readExifRotation(String path) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
// Rotate clockwise 90 degrees
                return 90f;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
// Turn upside down
                return 180f;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
// Rotate clockwise 270 degrees
                return 270f;
            } else {
                return 0f;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public final float readExifRotationFromUri(Uri uri) {
        ExifInterface exif;
        // try-with-resources closes the stream; FileNotFoundException is an IOException, so an
        // unopenable Uri ends in the catch and yields 0.
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            exif = new ExifInterface(inputStream);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
// Rotate clockwise 90 degrees
                return 90f;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
// Turn upside down
                return 180f;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
// Rotate clockwise 270 degrees
                return 270f;
            } else {
                return 0f;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0f;
    }

    /**
     * Opens the file twice, once for bounds and once for pixels, because decodeAndClose closes
     * each stream it reads. A missing file returns null.
     */
    public final Bitmap decodeSampledBitmap(String path, int targetW, int targetH) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decodeAndClose(new FileInputStream(path), options);
            int width = options.outWidth;
            int height = options.outHeight;
            int inSampleSize = 1;

            // Halves until one more halving would go below the target width: for width 4000 and
            // targetW 1000, 2000 > 1000 gives a sample size of 2, then 1000 > 1000 stops the loop.
            while (width / 2 > targetW) {
                width /= 2;
                height /= 2;
                inSampleSize *= 2;
            }

            // The scales come from the halved size estimate, so the matrix stretches the sampled
            // bitmap the rest of the way to targetW by targetH, for example 1000/2000 = 0.5.
            float desiredScaleX = (float) targetW / width;
            float desiredScaleY = (float) targetH / height;
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inSampleSize = inSampleSize;
            // inScaled false stops density scaling, so the decoded size depends only on
            // inSampleSize.
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = decodeAndClose(new FileInputStream(path), options);

            if (bitmap == null) return null;
            Matrix matrix = new Matrix();
            // Scaling happens before rotation, so with 90 or 270 degrees the returned bitmap has
            // targetH as its width and targetW as its height.
            matrix.postScale(desiredScaleX, desiredScaleY);
            matrix.postRotate(rotation);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * Same two-pass decode as decodeSampledBitmap, but each pass opens a fresh stream from the
     * content resolver.
     */
    public final Bitmap decodeSampledBitmapFromUri(Context context, Uri uri, int targetW, int targetH) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decodeAndClose(context.getContentResolver().openInputStream(uri), options);
            int width = options.outWidth;
            int height = options.outHeight;
            int inSampleSize = 1;

            while (width / 2 > targetW) {
                width /= 2;
                height /= 2;
                inSampleSize *= 2;
            }

            float desiredScaleX = (float) targetW / width;
            float desiredScaleY = (float) targetH / height;
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inSampleSize = inSampleSize;
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = decodeAndClose(context.getContentResolver().openInputStream(uri), options);

            if (bitmap == null) return null;
            Matrix matrix = new Matrix();
            matrix.postScale(desiredScaleX, desiredScaleY);
            matrix.postRotate(rotation);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * The finally block closes the stream even when decoding throws; a null stream skips the
     * close.
     */
    private static Bitmap decodeAndClose(InputStream stream, BitmapFactory.Options options) {
        try {
            return BitmapFactory.decodeStream(stream, null, options);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
