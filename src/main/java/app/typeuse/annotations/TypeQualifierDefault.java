package app.typeuse.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.InternalMarker;
import qualifiers.RepeatableContainer;

/**
 * Internal type-use qualifier for types and type parameters.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@InternalMarker
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@RepeatableContainer({})
public @interface TypeQualifierDefault {}
