package epoxy;

import com.torvaren.photosquare.ui.activity.SplashScreenActivity;

import function.BooleanCallback;

/**
 * Adapts SplashScreenActivity.noOpFloat to the BooleanCallback interface.
 */
public final class SplashFloatFunction implements BooleanCallback {
    public SplashFloatFunction() {
    }

    @Override
    public final Object invoke(Object value) {
        // A value that is not a Float throws ClassCastException.
        return SplashScreenActivity.noOpFloat((Float) value);
    }

    public SplashFloatFunction(int i) {
    }
}
