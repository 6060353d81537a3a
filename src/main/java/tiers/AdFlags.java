/*
 * Defines a fixed set of flag records, each pairing a numeric code with enabled and deprecated
 * booleans. Among the constants, only DISABLED_FLAGS is disabled and only DEPRECATED_FLAGS is
 * deprecated.
 */
package tiers;

public class AdFlags {

    public static final AdFlags DEFAULT_FLAGS = new AdFlags(0, true, false);
    @Deprecated
    public static final AdFlags DEPRECATED_FLAGS = new AdFlags(1, true, true);
    public static final AdFlags DISABLED_FLAGS = new AdFlags(2, false, false);

    public static final AdFlags STANDARD_FLAGS = new AdFlags(3, true, false);
    public static final AdFlags EXTENDED_FLAGS = new AdFlags(4, true, false);


    /**
     * Listed in code order, so VALUES[n].code equals n; for example, VALUES[3] is STANDARD_FLAGS.
     */
    public final static AdFlags[] VALUES = new AdFlags[]{
            DEFAULT_FLAGS, DEPRECATED_FLAGS, DISABLED_FLAGS, STANDARD_FLAGS, EXTENDED_FLAGS
    };

    public final int code;
    public final boolean enabled;
    public final boolean deprecated;

    public AdFlags(int code, boolean enabled, boolean deprecated) {
        this.code = code;
        this.enabled = enabled;
        this.deprecated = deprecated;
    }

}
