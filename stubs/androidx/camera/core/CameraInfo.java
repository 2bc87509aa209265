// Stand-in for CameraX's CameraInfo.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    boolean hasFlashUnit();

    /** TorchState.OFF / TorchState.ON. */
    LiveData<Integer> getTorchState();

    /** CameraSelector.LENS_FACING_BACK / LENS_FACING_FRONT. */
    int getLensFacing();

    int getSensorRotationDegrees();
}
