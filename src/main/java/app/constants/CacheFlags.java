/*
 * Declares a single public int constant with value 1 in a final holder class.
 */
package app.constants;

public final class CacheFlags {
    public static final int VALUE_ONE = 1;
}
