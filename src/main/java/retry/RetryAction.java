/*
 * Each constant is a fixed retry decision; as an RxJava BiFunction it ignores the attempt number
 * and error and returns itself.
 */
package retry;

import io.reactivex.rxjava3.functions.BiFunction;

public enum RetryAction implements BiFunction<Long, Throwable, RetryAction> {
    STOP, ERROR, SKIP, RETRY;

    @Override
    public RetryAction apply(Long number, Throwable throwable) throws Exception {
        return this;
    }

    public RetryAction decide(Long number, Throwable throwable){
        return this;
    }
}
