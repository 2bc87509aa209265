// Stand-in for CameraX's SurfaceRequest: what a Preview hands its SurfaceProvider while bound.
// No surface is ever consumed; the request is cancelled when the preview is unbound.
package androidx.camera.core;

import android.util.Size;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class SurfaceRequest {
    private final Size resolution;
    private final List<Runnable> cancelListeners = new ArrayList<>();
    private boolean cancelled;

    public SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }

    public synchronized void addRequestCancellationListener(Executor executor, Runnable listener) {
        if (cancelled) {
            executor.execute(listener);
        } else {
            cancelListeners.add(() -> executor.execute(listener));
        }
    }

    /** Stand-in plumbing: called by Preview when it is unbound. */
    public void cancel() {
        List<Runnable> toRun;
        synchronized (this) {
            if (cancelled) return;
            cancelled = true;
            toRun = new ArrayList<>(cancelListeners);
            cancelListeners.clear();
        }
        for (Runnable r : toRun) r.run();
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
