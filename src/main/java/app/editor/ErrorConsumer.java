/*
 * Casts each object it receives to Throwable and passes it to EditFragment.ignoreError.
 */
package app.editor;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public ErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        EditFragment.ignoreError((Throwable) obj);
    }

    public ErrorConsumer(int i) {
    }
}
