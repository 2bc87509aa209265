/*
 * RxJava error handler installed by RatioEditFragment.loadCategories; casts each object to
 * Throwable and passes it to RatioEditFragment.logError.
 */
package app.editor;

import io.reactivex.rxjava3.functions.Consumer;

public final class RatioEditErrorConsumer implements Consumer {
    public RatioEditErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        RatioEditFragment.logError((Throwable) obj);
    }

    public RatioEditErrorConsumer(int i) {
    }
}
