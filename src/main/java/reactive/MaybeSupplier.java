/*
 * Supplies an Observable of T through a method named maybe.
 */
package reactive;

import io.reactivex.rxjava3.core.Observable;

public interface MaybeSupplier<T> {

	Observable<T> maybe();
}
