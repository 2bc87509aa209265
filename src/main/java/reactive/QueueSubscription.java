/*
 * Reactive Streams subscription that also acts as a fuseable queue of T.
 */
package reactive;

import org.reactivestreams.Subscription;

public interface QueueSubscription<T> extends FuseableQueue<T>, Subscription {
}
