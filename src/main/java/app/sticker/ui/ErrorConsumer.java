package app.sticker.ui;

import fg.g_2;

/**
 * Forwards errors to {@link StickerCategoryFragment#logError(Throwable)}.
 */
public final class ErrorConsumer implements g_2 {
    /**
     * Every error passed in ends in logError, which discards it.
     */
    public ErrorConsumer() {}

    @Override
    public final void accept(Object error) {
        // The argument is cast without a check, so a non-Throwable throws ClassCastException.
        StickerCategoryFragment.logError((Throwable) error);
    }
}
