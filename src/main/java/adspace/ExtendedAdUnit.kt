/*
 * An abstract AdUnit subtype that adds nothing and passes all three values unchanged.
 */
package adspace

abstract class ExtendedAdUnit(adId: String, autoShow: Boolean, retryOnFail: Boolean) :
    AdUnit(adId, autoShow, retryOnFail)
