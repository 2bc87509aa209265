/*
 * Supplies a Reactive Streams Publisher of T through the source method.
 */
package reactive;

import org.reactivestreams.Publisher;

public interface SourceSupplier<T> {
	public Publisher<T> source();
}
