package reactive;

import cl.w_2;

/**
 * Combines the fuseable queue contract and w_2 in one type.
 */
public interface QueueSubscription<T> extends FuseableQueue<T>, w_2 {
}
