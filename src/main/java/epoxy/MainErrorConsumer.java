/*
 * Passes each error an RxJava stream delivers to MainActivity.ignoreAdsError, after casting the
 * untyped value to Throwable.
 */
package epoxy;

import com.torvaren.photosquare.ui.activity.MainActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class MainErrorConsumer implements Consumer {
    public MainErrorConsumer() {
    }

    @Override
    public final void accept(Object error) {
        MainActivity.ignoreAdsError((Throwable) error);
    }

    public MainErrorConsumer(int i) {
    }
}
