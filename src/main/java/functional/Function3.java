/*
 * Generic function interface whose invoke takes three typed arguments, returning R.
 */
package functional;

public interface Function3<P1, P2, P3, R> extends kotlin.Function<R> {
    R invoke(P1 p_1, P2 p_2, P3 p_3);
}
