// Stand-in for CameraX's ImageCaptureException.
package androidx.camera.core;

import androidx.annotation.Nullable;

/**
 * Exception carrying an image-capture error code alongside its message and cause.
 */
public class ImageCaptureException extends Exception {
    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, @Nullable Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    /** One of ImageCapture.ERROR_*. */
    public int getImageCaptureError() {
        return imageCaptureError;
    }
}
