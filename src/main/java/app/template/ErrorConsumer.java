/*
 * Forwards each error RxJava hands to this consumer to TemplateEditFragment.ignoreError, which
 * drops it.
 */
package app.template;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public ErrorConsumer(int i) {
    }

    public ErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        TemplateEditFragment.ignoreError((Throwable) obj);
    }
}
