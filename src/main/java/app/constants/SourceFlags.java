/*
 * Declares six int constants, 0 to 5, on an annotation type that the compiler discards after
 * compiling the source.
 */
package app.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SourceFlags {
    int SOURCE_ZERO = 0;
    int SOURCE_ONE = 1;
    int SOURCE_TWO = 2;
    int SOURCE_THREE = 3;
    int SOURCE_FOUR = 4;
    int SOURCE_FIVE = 5;
}
