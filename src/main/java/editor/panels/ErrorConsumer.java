/*
 * RxJava error consumer that casts each received object to Throwable and hands it to
 * FontFragment.logError.
 */
package editor.panels;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer
        implements Consumer {
    public ErrorConsumer() {}

    @Override
    public final void accept(Object throwable) {
        FontFragment.logError((Throwable) throwable);
    }

    // the int argument is ignored
    public ErrorConsumer(int i) {}
}
