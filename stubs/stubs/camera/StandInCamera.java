// Stand-in for a CameraX camera device (androidx.camera.core.Camera with its CameraControl and
// CameraInfo): one per lens, the back lens with a flash unit. The torch state is a LiveData.
// jpegFrame makes the plain solid-colour JPEG frame that ImageCapture writes.
package stubs.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.TorchState;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayOutputStream;

public final class StandInCamera implements Camera, CameraControl, CameraInfo {
    /** The colour of every frame (preview and captured picture). */
    public static final int FRAME_COLOR = Color.rgb(90, 110, 130);

    private final int lensFacing;
    private final boolean hasFlash;
    private final MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);

    public StandInCamera(int lensFacing) {
        this.lensFacing = lensFacing;
        this.hasFlash = lensFacing == CameraSelector.LENS_FACING_BACK;
    }

    @Override public CameraControl getCameraControl() { return this; }
    @Override public CameraInfo getCameraInfo() { return this; }

    @Override public boolean hasFlashUnit() { return hasFlash; }
    @Override public LiveData<Integer> getTorchState() { return torchState; }
    @Override public int getLensFacing() { return lensFacing; }
    @Override public int getSensorRotationDegrees() { return lensFacing == CameraSelector.LENS_FACING_BACK ? 90 : 270; }

    @Override
    public ListenableFuture<Void> enableTorch(boolean torch) {
        ResolvableFuture<Void> result = ResolvableFuture.create();
        if (!hasFlash) {
            result.setException(new IllegalStateException("No flash unit"));
            return result;
        }
        setTorch(torch ? TorchState.ON : TorchState.OFF);
        result.set(null);
        return result;
    }

    /** Called when the camera closes (nothing left bound): the torch goes off. */
    public void close() {
        Integer now = torchState.getValue();
        if (now != null && now == TorchState.ON) setTorch(TorchState.OFF);
    }

    private void setTorch(int state) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            torchState.setValue(state);
        } else {
            torchState.postValue(state);
        }
    }

    /** A width x height JPEG filled with FRAME_COLOR. */
    public static byte[] jpegFrame(int width, int height, int quality) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(FRAME_COLOR);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, quality, out);
        frame.recycle();
        return out.toByteArray();
    }
}
