/*
 * Declares two int constants, 0 and 1, on an annotation type retained in class files.
 */
package app.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface VisibilityFlags {
    int VISIBLE_NONE = 0;
    int VISIBLE_ALL = 1;
}
