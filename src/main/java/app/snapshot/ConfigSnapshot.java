/*
 * Immutable value whose equals and hashCode both use only first, second and third through
 * null-safe helpers, keeping the two consistent; two null parts count as equal and a null part
 * hashes as 0.
 */
package app.snapshot;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

/**
 * Two {@link DataCharacter} values, a {@link FinderPattern} and a flag; the flag takes no part in
 * equality.
 */
public final class ConfigSnapshot {

    public final DataCharacter first;
    public final DataCharacter second;
    public final FinderPattern third;
    public final boolean enabled;

    public ConfigSnapshot(DataCharacter first, DataCharacter second, FinderPattern third, boolean enabled) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.enabled = enabled;
    }

    /**
     * Same result as Objects.equals: two nulls are equal, and a null never equals a non-null.
     */
    public static boolean equalsNullSafe(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int hashNullSafe(Object a) {
        return a == null ? 0 : a.hashCode();
    }

    public FinderPattern getThird() {
        return third;
    }

    public DataCharacter getFirst() {
        return first;
    }

    public DataCharacter getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        // Also false for null; the class is final, so no subclass can break symmetry.
        if (!(o instanceof ConfigSnapshot)) {
            return false;
        }
        ConfigSnapshot k = (ConfigSnapshot) o;
        return equalsNullSafe(this.first, k.first)
                && equalsNullSafe(this.second, k.second)
                && equalsNullSafe(this.third, k.third);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSecondAbsent() {
        return second == null;
    }

    @Override
    public int hashCode() {
        // XOR ignores which of first and second holds a value: (a, b, p) and (b, a, p) hash alike,
        // though they are equal only if a equals b; equal first and second cancel to 0.
        return hashNullSafe(first) ^ hashNullSafe(second) ^ hashNullSafe(third);
    }

    @Override
    public String toString() {
        // third prints through its getValue() result, and null fields print as null.
        return "[ " + first + " , " + second + " : " + (third == null ? "null" : third.getValue()) + " ]";
    }


}
