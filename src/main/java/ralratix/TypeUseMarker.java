package ralratix;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import metaqual.DefaultMarker;
import metaqual.InternalMarker;
import metaqual.RepeatableContainer;
import metaqual.TargetLocations;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * The other qualifiers here name this marker as their container. Its own RepeatableContainer list
 * is empty.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@RepeatableContainer({})
@InternalMarker
@TargetLocations({
  // Same explicit bound locations as LowerBoundQualifier.
  TypeUseLocation.EXPLICIT_LOWER_BOUND,
  TypeUseLocation.EXPLICIT_UPPER_BOUND
})
@DefaultMarker
public @interface TypeUseMarker {}
