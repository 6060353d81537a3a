package tiers

import org.junit.Assert.assertSame
import org.junit.Test

class AdTierTest {

    @Test
    fun tiersStepThroughTheirOrder() {
        assertSame(AdTier.LAST_HIGH, AdTier.LAST_LOW.next())
        assertSame(AdTier.LAST_LOW, AdTier.LAST_HIGH.previous())
        assertSame(AdTier.BANNER_LOW, AdTier.BANNER_HIGH.previous())
    }
}
