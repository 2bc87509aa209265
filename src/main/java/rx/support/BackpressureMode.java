/*
 * Lists six backpressure handling modes as constants, with no behaviour of their own.
 */
package rx.support;

public enum BackpressureMode {
    PASS_THROUGH,
    FULL,
    SPECIAL,
    UNBOUNDED_IN,
    ERROR,
    NONE;
}
