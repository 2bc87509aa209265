// Stand-in for CameraX's Camera: what ProcessCameraProvider.bindToLifecycle returns.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
