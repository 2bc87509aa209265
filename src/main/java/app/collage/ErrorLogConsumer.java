package app.collage;

import functions.Consumer;

/**
 * Throwable consumer that hands all handling to CollageFragment.
 */
public final class ErrorLogConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable ex) {
        CollageFragment.ignoreThrowableQuiet(ex);
    }
}
