package app.collage;

import functions.Consumer;

/**
 * Throwable consumer whose handling lives entirely in CollageFragment.
 */
public final class ErrorReportConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable ex) {
        CollageFragment.ignoreThrowableSilently(ex);
    }
}
