/*
 * An abstract AdUnit subtype that adds nothing and passes all three values unchanged.
 */
package adspace

abstract class DelayedAdUnit(
    adId: String,
    autoShow: Boolean,
    retryOnFail: Boolean,
) : AdUnit(adId, autoShow, retryOnFail)
