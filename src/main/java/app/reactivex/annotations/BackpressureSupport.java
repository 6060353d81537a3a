package app.reactivex.annotations;

import io.reactivex.annotations.BackpressureKind;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Indicates the backpressure that is supported by the annotated class or method.
 *
 * It may appear on methods, classes.
 */
@Target({ ElementType.METHOD, ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface BackpressureSupport {
    // Required, since it has no default, for example @BackpressureSupport(BackpressureKind.FULL).
    // It is readable by reflection at runtime.
    BackpressureKind value();
}
