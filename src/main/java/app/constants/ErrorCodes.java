/*
 * Groups int constants on an annotation type that is kept in class files but not at runtime; the
 * values are 0, 1 and negatives, with -1 and -8 not assigned.
 */
package app.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ErrorCodes {
    int STATE_NONE = 0;
    @Deprecated
    int STATE_LEGACY = 1;
    int STATE_UNKNOWN = -2;
    int ERROR_CODE_A = -3;
    int ERROR_CODE_B = -4;
    int ERROR_CODE_C = -5;
    int ERROR_CODE_D = -6;
    int ERROR_CODE_E = -7;
    int ERROR_CODE_F = -9;
    int ERROR_CODE_G = -10;
    int ERROR_CODE_H = -100;
}
