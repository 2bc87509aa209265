package reactive;

import rx.support.f_2;
import rx.support.g_2;

public interface SimpleQueue<T> {

	boolean offer(@f_2 T t);

	/**
	 * offerPair hands two items to the queue in a single call.
	 */
	boolean offerPair(@f_2 T t, @f_2 T t2);

	@g_2
	T poll() throws Exception;

	boolean isEmpty();

	void clear();

}
