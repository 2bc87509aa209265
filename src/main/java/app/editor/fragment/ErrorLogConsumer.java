package app.editor.fragment;

import fg.g_2;

/**
 * Adapts the error callback to logError. A non-Throwable argument fails the cast with
 * ClassCastException.
 */
public final class ErrorLogConsumer implements g_2 {
    @Override
    public final void accept(Object obj) {
        BackgroundEditFragment.logError((Throwable) obj);
    }
}
