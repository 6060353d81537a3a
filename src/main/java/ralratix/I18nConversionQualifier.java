package ralratix;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

import org.checkerframework.checker.i18nformatter.qual.I18nConversionCategory;

/**
 * Kept at runtime and allowed on type uses and type parameters. TypeUseMarker is named as its
 * supertype.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf(value = TypeUseMarker.class)
public @interface I18nConversionQualifier {
  // Required element with no default. An empty array is still valid.
  I18nConversionCategory[] value();
}
