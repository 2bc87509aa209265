package reactive;

import xf.b0_2;

public interface MaybeSupplier<T> {

	/**
	 * Exposes a source through a single accessor that takes no arguments.
	 */
	b0_2<T> maybe();
}
