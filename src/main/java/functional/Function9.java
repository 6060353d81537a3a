/*
 * Generic function interface whose invoke takes nine typed arguments, returning R.
 */
package functional;

public interface Function9<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> extends kotlin.Function<R> {
    R invoke(P1 p_1, P2 p_2, P3 p_3, P4 p_4, P5 p_5, P6 p_6, P7 p_7, P8 p_8, P9 p_9);
}
