package app.reactivex.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Indicate the name of the schedulers that may be used by method or type of the annotated class or method.
 */
@Target({ ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SchedulerName {
    /** Indicates that no scheduler is used. */
    String NONE = "none";

    /** Indicates there are custom schedulers created and used in the body. */
    String CUSTOM = "custom";

    /** Indicates the Schedulers.trampoline() is used. */
    String TRAMPOLINE = "io.reactivex:trampoline";

    /** Indicates the Schedulers.newThread() is used. */
    String NEW_THREAD = "io.reactivex:new-thread";

    /** Indicates the Schedulers.computation() is used. */
    String COMPUTATION = "io.reactivex:computation";

    /** Indicates the Schedulers.io() is used. */
    String IO = "io.reactivex:io";

    /** Indicates the Schedulers.single() is used. */
    String SINGLE = "io.reactivex:single";

    // Required, since it has no default. The constants above are the defined names. Because
    // retention is RUNTIME, tools can read the name by reflection.
    String value();
}
