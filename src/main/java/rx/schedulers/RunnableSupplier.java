package rx.schedulers;

import support.NonNull;

/**
 * Supplies a runnable on demand; get() must not return null.
 */
public interface RunnableSupplier {
    @NonNull
    Runnable get();
}
