/*
 * Flowable subscriber with an extra tryOnNext method that returns a boolean per item.
 */
package reactive;

import io.reactivex.rxjava3.core.FlowableSubscriber;

public interface ConditionalSubscriber<T> extends FlowableSubscriber<T> {

	boolean tryOnNext(T t);
}
