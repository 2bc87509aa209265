package reactive;

import xf.q_2;

public interface ConditionalSubscriber<T> extends q_2<T> {

	/**
	 * tryOnNext returns a boolean, so callers can act on each item's outcome.
	 */
	boolean tryOnNext(T t);
}
