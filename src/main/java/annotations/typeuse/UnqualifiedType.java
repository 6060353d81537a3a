package annotations.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.InternalMarker;
import qualifiers.QualifierMarker;
import qualifiers.RepeatableContainer;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@RepeatableContainer({})
@InternalMarker
@QualifierMarker
public @interface UnqualifiedType {}
