/*
 * Declares a runtime-retained Checker Framework qualifier that is given to int, long, float,
 * double and boolean literals. It sits directly below UnqualifiedType and applies to type uses and
 * type parameters.
 */
package annotations.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.SubtypeOf;

import org.checkerframework.framework.qual.LiteralKind;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@QualifierForLiterals({
  LiteralKind.INT,
  LiteralKind.LONG,
  LiteralKind.FLOAT,
  LiteralKind.DOUBLE,
  LiteralKind.BOOLEAN,
})
@SubtypeOf(UnqualifiedType.class)
public @interface NumericLiteral {}
