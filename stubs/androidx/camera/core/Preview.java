// Stand-in for CameraX's Preview use case: while bound it hands its SurfaceProvider a
// SurfaceRequest (a PreviewView then shows a plain frame); unbinding cancels the request.
package androidx.camera.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * Each request here has a fixed size: 1920x1080 for a 16:9 target and 1440x1080 for anything else.
 * Real CameraX chooses the Preview resolution from the sizes the camera supports.
 */
public final class Preview extends UseCase {
    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    private final int aspectRatio;
    private final int targetRotation;
    private SurfaceProvider surfaceProvider;
    private Executor executor;
    private SurfaceRequest request;

    private Preview(int aspectRatio, int targetRotation) {
        this.aspectRatio = aspectRatio;
        this.targetRotation = targetRotation;
    }

    /** Calls the provider on the main thread. */
    public void setSurfaceProvider(@Nullable SurfaceProvider provider) {
        Handler main = new Handler(Looper.getMainLooper());
        setSurfaceProvider(main::post, provider);
    }

    public void setSurfaceProvider(Executor executor, @Nullable SurfaceProvider provider) {
        cancelRequest();
        this.executor = executor;
        this.surfaceProvider = provider;
        if (getCamera() != null) sendRequest();
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public Size getResolution() {
        return aspectRatio == AspectRatio.RATIO_16_9 ? new Size(1920, 1080) : new Size(1440, 1080);
    }

    @Override
    void onAttached() {
        sendRequest();
    }

    @Override
    void onDetached() {
        cancelRequest();
    }

    private void sendRequest() {
        cancelRequest();
        SurfaceProvider provider = surfaceProvider;
        if (provider == null) return;
        SurfaceRequest r = new SurfaceRequest(getResolution());
        request = r;
        executor.execute(() -> provider.onSurfaceRequested(r));
    }

    private void cancelRequest() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    public static final class Builder {
        private int aspectRatio = AspectRatio.RATIO_4_3;
        private int targetRotation;

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public Preview build() {
            return new Preview(aspectRatio, targetRotation);
        }
    }
}
