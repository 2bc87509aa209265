package reactive;

import xf.l_2;

public interface FlowableSupplier<T> {
	/**
	 * Exposes a source through a single accessor that takes no arguments.
	 */
	l_2<T> flowable();
}
