/*
 * Acts as RxJava error callback and hands each error to LayoutPickerFragment.logError.
 */
package app.collage;

import io.reactivex.rxjava3.functions.Consumer;

public final class NoOpErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        LayoutPickerFragment.logError(throwable);
    }
}
