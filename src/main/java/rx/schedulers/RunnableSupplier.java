/*
 * Defines a source of Runnable instances, and the annotation requires get never to return null.
 */
package rx.schedulers;

import io.reactivex.rxjava3.annotations.NonNull;

public interface RunnableSupplier {
    @NonNull
    Runnable get();
}
