// Stand-in for CameraX's ImageProxy: an image handed to ImageCapture.OnImageCapturedCallback.
// The stand-in's frames are JPEG (format ImageFormat.JPEG, one plane holding the JPEG bytes).
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    /** Decodes the JPEG plane. */
    default Bitmap toBitmap() {
        ByteBuffer buffer = getPlanes()[0].getBuffer().duplicate();
        buffer.rewind();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    interface PlaneProxy {
        ByteBuffer getBuffer();

        int getRowStride();

        int getPixelStride();
    }
}
