package ralratix;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import metaqual.RepeatableContainer;

/**
 * Kept at runtime on type uses and type parameters, with TypeUseMarker as its RepeatableContainer.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@RepeatableContainer(value = TypeUseMarker.class)
public @interface NameQualifier {
  // Required. There is no default string.
  java.lang.String value();
}
