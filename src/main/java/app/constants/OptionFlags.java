/*
 * Declares int constants on an annotation type retained in class files; the values are listed out
 * of numeric order, and the constant equal to 10 is deprecated.
 */
package app.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface OptionFlags {
    int OPTION_NONE = 0;
    @Deprecated
    int OPTION_LEGACY_TEN = 10;
    int OPTION_ONE = 1;
    int OPTION_TWO = 2;
    int OPTION_ELEVEN = 11;
    int OPTION_THREE = 3;
    int OPTION_FOUR = 4;
    int OPTION_FIVE = 5;
    int OPTION_SIX = 6;
}
