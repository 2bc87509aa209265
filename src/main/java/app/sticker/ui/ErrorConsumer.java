/*
 * Passes each error RxJava hands it to StickerCategoryFragment.logError, which discards it; the
 * value is cast to Throwable.
 */
package app.sticker.ui;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Forwards errors to {@link StickerCategoryFragment#logError(Throwable)}.
 */
public final class ErrorConsumer implements Consumer {
    public ErrorConsumer() {}

    @Override
    public final void accept(Object error) {
        StickerCategoryFragment.logError((Throwable) error);
    }
}
