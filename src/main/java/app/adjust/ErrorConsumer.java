/*
 * Casts each value an RxJava error callback receives to Throwable and hands it to
 * FilterEditFragment.ignoreError.
 */
package app.adjust;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    @Override
    public final void accept(Object o) {
        FilterEditFragment.ignoreError((Throwable) o);
    }
}
