/*
 * Forwards each error it receives to CollageFragment.ignoreThrowableSilently, for use as an RxJava
 * error callback.
 */
package app.collage;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorReportConsumer implements Consumer<Throwable> {
    /**
     * The int argument is unused.
     */
    public ErrorReportConsumer(int i) {
    }

    @Override
    public void accept(Throwable ex) {
        CollageFragment.ignoreThrowableSilently(ex);
    }
}
