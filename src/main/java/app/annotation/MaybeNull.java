/*
 * Annotation that stands for @Nonnull(when = UNKNOWN), so checkers make no nonnull assumption
 * about the fields, method returns and parameters it marks; it is kept at runtime and listed in
 * Javadoc.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.annotation.meta.When;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierNickname;

@Nonnull(when = When.UNKNOWN)
@TypeQualifierNickname
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface MaybeNull {
}
