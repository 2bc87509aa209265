// Stand-in for CameraX's ImageCapture use case. There is no camera device: takePicture writes a
// plain solid-colour JPEG frame (see stubs.camera.StandInCamera) to the requested output (a File,
// an OutputStream, or a MediaStore insert through the ContentResolver) and reports the result on
// the given executor.
package androidx.camera.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.ImageFormat;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

import stubs.camera.StandInCamera;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAPTURE_FAILED = 2;
    public static final int ERROR_CAMERA_CLOSED = 3;
    public static final int ERROR_INVALID_CAMERA = 4;

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {}

        public void onError(ImageCaptureException exception) {}
    }

    private final int captureMode;
    private final int aspectRatio;
    private final int jpegQuality;
    /**
     * Stored and returned only; unlike in CameraX, neither the flash mode nor the target rotation
     * ever changes the captured frame.
     */
    private int flashMode;
    private int targetRotation;

    private ImageCapture(Builder b) {
        captureMode = b.captureMode;
        aspectRatio = b.aspectRatio;
        jpegQuality = b.jpegQuality;
        flashMode = b.flashMode;
        targetRotation = b.targetRotation;
    }

    public int getCaptureMode() { return captureMode; }
    public int getFlashMode() { return flashMode; }
    public void setFlashMode(int flashMode) { this.flashMode = flashMode; }
    public int getTargetRotation() { return targetRotation; }
    public void setTargetRotation(int rotation) { this.targetRotation = rotation; }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        if (getCamera() == null) {
            executor.execute(() -> callback.onError(notBound()));
            return;
        }
        // The frame is built and written on the calling thread before takePicture returns, and
        // only the callback goes through the executor, whereas CameraX captures and saves in the
        // background.
        byte[] jpeg = frame();
        try {
            Uri saved = options.write(jpeg);
            OutputFileResults results = new OutputFileResults(saved);
            executor.execute(() -> callback.onImageSaved(results));
        } catch (IOException | RuntimeException e) {
            ImageCaptureException error = new ImageCaptureException(ERROR_FILE_IO,
                    "Failed to write the captured image: " + e.getMessage(), e);
            executor.execute(() -> callback.onError(error));
        }
    }

    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        if (getCamera() == null) {
            executor.execute(() -> callback.onError(notBound()));
            return;
        }
        ImageProxy image = new JpegImage(frame(), width(), height(), System.nanoTime());
        executor.execute(() -> callback.onCaptureSuccess(image));
    }

    private static ImageCaptureException notBound() {
        return new ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null);
    }

    /**
     * Fixed sizes, 1280 x 960 or 1280 x 720 when 16:9 is set, whatever the camera; CameraX takes
     * the size from the bound camera's resolutions.
     */
    private int width() { return 1280; }
    private int height() { return aspectRatio == AspectRatio.RATIO_16_9 ? 720 : 960; }

    private byte[] frame() {
        return StandInCamera.jpegFrame(width(), height(), jpegQuality);
    }

    /** Where takePicture writes: a file, a stream, or a new MediaStore row. */
    public static final class OutputFileOptions {
        private final File file;
        private final ContentResolver resolver;
        private final Uri collection;
        private final ContentValues values;
        private final OutputStream stream;

        private OutputFileOptions(Builder b) {
            file = b.file;
            resolver = b.resolver;
            collection = b.collection;
            values = b.values;
            stream = b.stream;
        }

        @Nullable public File getFile() { return file; }
        @Nullable public ContentResolver getContentResolver() { return resolver; }
        @Nullable public Uri getSaveCollection() { return collection; }
        @Nullable public ContentValues getContentValues() { return values; }
        @Nullable public OutputStream getOutputStream() { return stream; }

        Uri write(byte[] jpeg) throws IOException {
            if (file != null) {
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(jpeg);
                }
                return Uri.fromFile(file);
            }
            if (stream != null) {
                stream.write(jpeg);
                stream.flush();
                return null;
            }
            ContentValues row = values != null ? new ContentValues(values) : new ContentValues();
            row.put(MediaStore.MediaColumns.IS_PENDING, 1);
            Uri uri = resolver.insert(collection, row);
            if (uri == null) throw new IOException("The MediaStore insert into " + collection + " returned null");
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) throw new IOException("Cannot open " + uri);
                out.write(jpeg);
            }
            ContentValues done = new ContentValues();
            done.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(uri, done, null, null);
            return uri;
        }

        public static final class Builder {
            private File file;
            private ContentResolver resolver;
            private Uri collection;
            private ContentValues values;
            private OutputStream stream;

            public Builder(File file) {
                this.file = file;
            }

            public Builder(ContentResolver contentResolver, Uri saveCollection, ContentValues contentValues) {
                this.resolver = contentResolver;
                this.collection = saveCollection;
                this.values = contentValues;
            }

            public Builder(OutputStream outputStream) {
                this.stream = outputStream;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(this);
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(@Nullable Uri savedUri) {
            this.savedUri = savedUri;
        }

        /** The written file's Uri (file:// or content://), or null when written to an OutputStream. */
        @Nullable
        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder {
        private int captureMode = CAPTURE_MODE_MINIMIZE_LATENCY;
        private int flashMode = FLASH_MODE_OFF;
        private int aspectRatio = AspectRatio.RATIO_4_3;
        private int targetRotation;
        private int jpegQuality = 95;

        public Builder setCaptureMode(int captureMode) { this.captureMode = captureMode; return this; }
        public Builder setFlashMode(int flashMode) { this.flashMode = flashMode; return this; }
        public Builder setTargetAspectRatio(int aspectRatio) { this.aspectRatio = aspectRatio; return this; }
        public Builder setTargetRotation(int rotation) { this.targetRotation = rotation; return this; }
        public Builder setJpegQuality(int quality) { this.jpegQuality = quality; return this; }

        public ImageCapture build() {
            return new ImageCapture(this);
        }
    }

    /** A captured JPEG frame as an ImageProxy. */
    private static final class JpegImage implements ImageProxy {
        private final ByteBuffer data;
        private final int width;
        private final int height;
        private final long timestamp;

        JpegImage(byte[] jpeg, int width, int height, long timestamp) {
            this.data = ByteBuffer.wrap(jpeg);
            this.width = width;
            this.height = height;
            this.timestamp = timestamp;
        }

        /**
         * Does nothing here, while in CameraX closing returns the image to its pool so later
         * captures can go on.
         */
        @Override public void close() {}
        @Override public int getFormat() { return ImageFormat.JPEG; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }

        @Override
        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[] {new PlaneProxy() {
                @Override public ByteBuffer getBuffer() { return data; }
                @Override public int getRowStride() { return 0; }
                @Override public int getPixelStride() { return 0; }
            }};
        }

        @Override
        public ImageInfo getImageInfo() {
            return new ImageInfo() {
                // Always 0 here, whatever the target rotation, while CameraX reports how far the
                // image must turn to be upright.
                @Override public int getRotationDegrees() { return 0; }
                @Override public long getTimestamp() { return timestamp; }
            };
        }
    }
}
