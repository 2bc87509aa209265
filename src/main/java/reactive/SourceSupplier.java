package reactive;

import cl.u_2;

public interface SourceSupplier<T> {
	/**
	 * Exposes a source through a single accessor that takes no arguments.
	 */
	public u_2<T> source();
}
