/*
 * Generic function interface whose invoke takes four typed arguments, returning R.
 */
package functional;

public interface Function4<P1, P2, P3, P4, R> extends kotlin.Function<R> {
    R invoke(P1 p_1, P2 p_2, P3 p_3, P4 p_4);
}
