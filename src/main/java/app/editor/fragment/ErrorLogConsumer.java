/*
 * Passes every RxJava error it receives, cast to Throwable, to BackgroundEditFragment.logError.
 */
package app.editor.fragment;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        BackgroundEditFragment.logError((Throwable) obj);
    }
}
