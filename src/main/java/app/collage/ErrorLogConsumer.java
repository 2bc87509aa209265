/*
 * Forwards each error it receives to CollageFragment.ignoreThrowableQuiet, for use as an RxJava
 * error callback.
 */
package app.collage;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogConsumer implements Consumer<Throwable> {
    /**
     * The int argument is unused.
     */
    public ErrorLogConsumer(int i) {
    }

    @Override
    public void accept(Throwable ex) {
        CollageFragment.ignoreThrowableQuiet(ex);
    }
}
