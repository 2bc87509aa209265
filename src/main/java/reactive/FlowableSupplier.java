/*
 * Single-method contract for anything that can hand out a Flowable of T.
 */
package reactive;

import io.reactivex.rxjava3.core.Flowable;

public interface FlowableSupplier<T> {
	Flowable<T> flowable();
}
