/*
 * Generic function interface whose invoke takes two typed arguments, returning R.
 */
package functional;

public interface Function2<P1, P2, R> extends kotlin.Function<R> {
    R invoke(P1 p_1, P2 p_2);
}
