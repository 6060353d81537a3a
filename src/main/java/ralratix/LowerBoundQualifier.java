package ralratix;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Has no elements and is kept at runtime. It lists the three value-carrying qualifiers of this
 * package as its SubtypeOf value.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf(value = {
  I18nConversionQualifier.class,
  LabelQualifier.class,
  NameQualifier.class
})
@DefaultFor(TypeUseLocation.LOWER_BOUND)
@TargetLocations({
  // Both explicit bound locations are listed, while DefaultFor names LOWER_BOUND only.
  TypeUseLocation.EXPLICIT_LOWER_BOUND,
  TypeUseLocation.EXPLICIT_UPPER_BOUND
})
public @interface LowerBoundQualifier {}
