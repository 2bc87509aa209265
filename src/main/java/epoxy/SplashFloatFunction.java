/*
 * Casts the single untyped argument to Float before the call and returns the method's result as
 * the function's value; a non-Float argument throws ClassCastException.
 */
package epoxy;

import com.torvaren.photosquare.ui.activity.SplashScreenActivity;

import kotlin.jvm.functions.Function1;

/**
 * Adapts SplashScreenActivity.noOpFloat to Function1.
 */
public final class SplashFloatFunction implements Function1 {
    public SplashFloatFunction() {
    }

    @Override
    public final Object invoke(Object value) {
        return SplashScreenActivity.noOpFloat((Float) value);
    }

    public SplashFloatFunction(int i) {
    }
}
