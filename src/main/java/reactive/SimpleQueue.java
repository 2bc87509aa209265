/*
 * Minimal queue contract: offer one or two non-null items, poll a nullable item that may throw,
 * check emptiness, and clear.
 */
package reactive;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.Nullable;

public interface SimpleQueue<T> {

	boolean offer(@NonNull T t);

	boolean offerPair(@NonNull T t, @NonNull T t2);

	@Nullable
	T poll() throws Exception;

	boolean isEmpty();

	void clear();

}
