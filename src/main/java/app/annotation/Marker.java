package app.annotation;

import h6.b_2;

import kh.j_2;

/**
 * Declares no members, so its annotations are all it carries.
 */
@b_2
@j_2
public interface Marker {
}
