/*
 * Supplies a Maybe of T through a method named single.
 */
package reactive;

import io.reactivex.rxjava3.core.Maybe;

public interface SingleSupplier<T>{

   Maybe<T> single();
}
