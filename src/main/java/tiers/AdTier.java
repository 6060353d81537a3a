/*
 * Ranks ad tiers, each stored in VALUES at the index equal to its rank. hasNext is true for FILLED
 * and every HIGH tier, and next and previous index VALUES by rank.
 */
package tiers;

public class AdTier {

    public static final AdTier NONE = new AdTier(0, false);

    public static final AdTier FILLED = new AdTier( 1,  true);
    public static final AdTier BANNER_LOW = new AdTier(2, false);
    public static final AdTier BANNER_HIGH = new AdTier(3, true);
    public static final AdTier INTERSTITIAL_LOW = new AdTier(4, false);
    public static final AdTier INTERSTITIAL_HIGH = new AdTier(5, true);
    public static final AdTier REWARDED_LOW = new AdTier(6, false);
    public static final AdTier REWARDED_HIGH = new AdTier(7, true);
    public static final AdTier NATIVE_LOW = new AdTier(8, false);
    public static final AdTier NATIVE_HIGH = new AdTier(9, true);

    public static final AdTier LAST_LOW = new AdTier(10, false);
    public static final AdTier LAST_HIGH = new AdTier(11, true);


    public static final AdTier[] VALUES = new AdTier[]{NONE,
            FILLED,                                                  // 1
            BANNER_LOW, BANNER_HIGH,                                 // 3
            INTERSTITIAL_LOW, INTERSTITIAL_HIGH,                     // 5
            REWARDED_LOW, REWARDED_HIGH,                             // 7
            NATIVE_LOW, NATIVE_HIGH,                                 // 9
            LAST_LOW, LAST_HIGH                                      // 11
    };

    public final int rank;
    public final boolean hasNext;

    public AdTier(int rank, boolean hasNext) {
        this.rank = rank;
        this.hasNext = hasNext;
    }

    /**
     * A strictly lower rank precedes. At equal rank, a tier precedes only if hasNext is false or
     * it is NATIVE_HIGH, so BANNER_LOW precedes itself but BANNER_HIGH does not.
     */
    public boolean precedes(AdTier precedesTo) {
        return rank < precedesTo.rank ||
                ((!hasNext || NATIVE_HIGH == this) && rank == precedesTo.rank);
    }

    public AdTier next() {
        // A tier without hasNext steps to rank+1 (BANNER_LOW to BANNER_HIGH). A tier with hasNext
        // returns itself, so LAST_HIGH never indexes past the array.
        return hasNext ? this : VALUES[rank + 1];
    }

    public AdTier previous() {
        // A tier with hasNext steps to rank-1 (BANNER_HIGH to BANNER_LOW, FILLED to NONE) unless
        // that tier also has hasNext, which gives NONE. Tiers without hasNext return themselves.
        return hasNext ? (VALUES[rank - 1].hasNext ? NONE : VALUES[rank - 1]) : this;
    }

}
