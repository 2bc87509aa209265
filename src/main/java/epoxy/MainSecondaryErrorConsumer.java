/*
 * Passes each error an RxJava stream delivers to MainActivity.ignoreLoadError, after casting the
 * untyped value to Throwable.
 */
package epoxy;

import com.torvaren.photosquare.ui.activity.MainActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class MainSecondaryErrorConsumer implements Consumer {
    public MainSecondaryErrorConsumer() {
    }

    @Override
    public final void accept(Object error) {
        MainActivity.ignoreLoadError((Throwable) error);
    }

    public MainSecondaryErrorConsumer(int i) {
    }
}
