// Stand-in for CameraX's ProcessCameraProvider: one provider per application, with a back and a
// front stand-in camera (stubs.camera.StandInCamera). bindToLifecycle attaches the use cases to
// the chosen camera and unbinds them when the owner is destroyed.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.camera.StandInCamera;

public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;

    private final Context appContext;
    private final StandInCamera back = new StandInCamera(CameraSelector.LENS_FACING_BACK);
    private final StandInCamera front = new StandInCamera(CameraSelector.LENS_FACING_FRONT);
    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider(Context appContext) {
        this.appContext = appContext;
    }

    /** A future that is already complete (listeners run on the executor they are added with). */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (ProcessCameraProvider.class) {
            if (instance == null || instance.appContext != app) instance = new ProcessCameraProvider(app);
        }
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(instance);
        return future;
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to bind to a destroyed lifecycle");
        }
        StandInCamera camera = cameraFor(selector);
        if (camera == null) {
            throw new IllegalArgumentException("Provided camera selector unable to resolve a camera");
        }
        List<UseCase> added = new ArrayList<>();
        for (UseCase useCase : useCases) {
            if (useCase == null) continue;
            Camera current = useCase.getCamera();
            if (current == camera) continue;
            if (current != null) throw new IllegalStateException("Use case already bound to a different camera");
            // A use case is attached at once, whatever the lifecycle state, and only ON_DESTROY
            // below detaches it. Real CameraX streams only while the owner is STARTED and stops
            // the camera at ON_STOP, keeping the use cases bound. This stub also has no
            // main-thread check.
            useCase.attachToCamera(camera);
            bound.add(useCase);
            added.add(useCase);
        }
        if (!added.isEmpty()) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) unbind(added.toArray(new UseCase[0]));
            });
        }
        return camera;
    }

    public void unbind(UseCase... useCases) {
        for (UseCase useCase : Arrays.asList(useCases)) {
            if (useCase != null && bound.remove(useCase)) useCase.detachFromCamera();
        }
        closeIdleCameras();
    }

    public void unbindAll() {
        for (UseCase useCase : new ArrayList<>(bound)) useCase.detachFromCamera();
        bound.clear();
        closeIdleCameras();
    }

    public boolean isBound(UseCase useCase) {
        return bound.contains(useCase);
    }

    public boolean hasCamera(CameraSelector selector) throws CameraInfoUnavailableException {
        return cameraFor(selector) != null;
    }

    private StandInCamera cameraFor(CameraSelector selector) {
        Integer lens = selector.getLensFacing();
        if (lens == null || lens == CameraSelector.LENS_FACING_BACK) return back;
        return lens == CameraSelector.LENS_FACING_FRONT ? front : null;
    }

    private void closeIdleCameras() {
        for (StandInCamera camera : new StandInCamera[] {back, front}) {
            boolean inUse = false;
            for (UseCase useCase : bound) inUse |= useCase.getCamera() == camera;
            if (!inUse) camera.close();
        }
    }
}
