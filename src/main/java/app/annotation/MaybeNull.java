package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.annotation.meta.When;

import kh.g_2;

import mh.e_2;

import z5.b_2;

/**
 * Usable on fields, methods and parameters, and kept at runtime so reflection can read it.
 */
@g_2(when = When.UNKNOWN)
@e_2
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@b_2
@Retention(RetentionPolicy.RUNTIME)
public @interface MaybeNull {
}
