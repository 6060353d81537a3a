package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kh.g_2;

import mh.d_2;

import z5.b_2;

/**
 * Applies to type declarations only, and is kept at runtime so reflection can read it.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@d_2({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@g_2
@b_2
public @interface TypeMarker {
}
