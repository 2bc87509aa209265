/*
 * An annotation that names the scheduler a constructor, method or type runs on, and it is kept at
 * runtime so reflection can read it. value holds the name. The constants give the standard names:
 * NONE marks elements that use no scheduler, and CUSTOM marks a scheduler outside the standard
 * set.
 */
package rx.support;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the scheduler an annotated element runs on.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.TYPE })
public @interface SchedulerSupport {

    String NONE = "none";

    String COMPUTATION = "io.reactivex:computation";

    String NEW_THREAD = "io.reactivex:new-thread";

    String IO = "io.reactivex:io";

    String TRAMPOLINE = "io.reactivex:trampoline";

    String SINGLE = "io.reactivex:single";

    String CUSTOM = "custom";

    // The scheduler name, normally one of the constants above.
    String value();
}
