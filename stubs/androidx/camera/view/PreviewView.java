// Stand-in for CameraX's PreviewView: a FrameLayout whose SurfaceProvider, while a Preview is
// bound, shows the stand-in camera's plain frame colour; getBitmap returns such a frame.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;

import stubs.camera.StandInCamera;

public class PreviewView extends FrameLayout {
    private SurfaceRequest current;

    private final Preview.SurfaceProvider surfaceProvider = request -> {
        current = request;
        setBackgroundColor(StandInCamera.FRAME_COLOR);
        request.addRequestCancellationListener(Runnable::run, () -> {
            if (current == request) {
                current = null;
                setBackground(null);
            }
        });
    };

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PreviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    /** The current frame at the view's size, or null when no preview is streaming or not laid out. */
    @Nullable
    public Bitmap getBitmap() {
        if (current == null || getWidth() <= 0 || getHeight() <= 0) return null;
        Bitmap frame = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        frame.eraseColor(StandInCamera.FRAME_COLOR);
        return frame;
    }
}
