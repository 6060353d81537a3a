package app.snapshot;

import f9.b_2;
import f9.c_2;

/**
 * Two {@link b_2} values, a {@link c_2} and a flag; the flag takes no part in equality.
 */
public final class ConfigSnapshot {

    public final b_2 first;
    public final b_2 second;
    public final c_2 third;
    public final boolean enabled;

    public ConfigSnapshot(b_2 first, b_2 second, c_2 third, boolean enabled) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.enabled = enabled;
    }

    /**
     * True when both are null, or when a equals b.
     */
    public static boolean equalsNullSafe(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int hashNullSafe(Object a) {
        return a == null ? 0 : a.hashCode();
    }

    public c_2 getThird() {
        return third;
    }

    public b_2 getFirst() {
        return first;
    }

    public b_2 getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument also returns false, because instanceof is false for null.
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
        // XOR of the three hashes leaves out enabled, as equals does. Swapping first and second
        // gives the same hash.
        return hashNullSafe(first) ^ hashNullSafe(second) ^ hashNullSafe(third);
    }

    @Override
    public String toString() {
        // third prints through its c() result, and null fields print as null.
        return "[ " + first + " , " + second + " : " + (third == null ? "null" : third.c()) + " ]";
    }


}
