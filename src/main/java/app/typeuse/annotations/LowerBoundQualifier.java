/*
 * Checker Framework type qualifier at the bottom of a three-level chain: it is a subtype of
 * TypeQualifierMarker, which is a subtype of TypeQualifierDefault. It applies by default to
 * implicit lower bounds.
 */
package app.typeuse.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.SubtypeOf;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Type-use qualifier tied to lower bounds; usable on explicit lower and upper bounds.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf(TypeQualifierMarker.class)
@DefaultFor(TypeUseLocation.LOWER_BOUND)
@TargetLocations({
        TypeUseLocation.EXPLICIT_LOWER_BOUND,
        TypeUseLocation.EXPLICIT_UPPER_BOUND
})
public @interface LowerBoundQualifier {}
