// Stand-in for CameraX's CameraInfoUnavailableException (thrown by ProcessCameraProvider.hasCamera).
package androidx.camera.core;

/**
 * Checked exception carrying a message and, optionally, a cause.
 */
public class CameraInfoUnavailableException extends Exception {
    public CameraInfoUnavailableException(String message) {
        super(message);
    }

    public CameraInfoUnavailableException(String message, Throwable cause) {
        super(message, cause);
    }
}
