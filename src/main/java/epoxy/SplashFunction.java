/*
 * Lets SplashScreenActivity.noOp be passed where a Kotlin Function0 is expected, returning
 * whatever noOp returns.
 */
package epoxy;

import com.torvaren.photosquare.ui.activity.SplashScreenActivity;

import kotlin.jvm.functions.Function0;

public final class SplashFunction implements Function0 {
    public SplashFunction() {
    }

    @Override
    public final Object invoke() {
        return SplashScreenActivity.noOp();
    }

    public SplashFunction(int i) {
    }
}
