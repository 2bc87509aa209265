// Stand-in for CameraX's UseCase: the base of Preview and ImageCapture. attach/detach are the
// stand-in's plumbing, called by ProcessCameraProvider when it binds and unbinds.
package androidx.camera.core;

import androidx.annotation.Nullable;

public abstract class UseCase {
    private Camera camera;

    /** The camera this use case is bound to, or null when unbound. */
    @Nullable
    public Camera getCamera() {
        return camera;
    }

    public void attachToCamera(Camera camera) {
        this.camera = camera;
        onAttached();
    }

    public void detachFromCamera() {
        camera = null;
        onDetached();
    }

    void onAttached() {}

    void onDetached() {}
}
