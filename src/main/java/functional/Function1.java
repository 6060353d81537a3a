/*
 * Generic function interface whose invoke takes one P1 argument and returns R.
 */
package functional;

public interface Function1<P1, R> extends kotlin.Function<R> {
    R invoke(P1 p_1);
}
