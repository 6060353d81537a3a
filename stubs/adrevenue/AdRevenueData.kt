// Stand-in for the Singular SDK's ad revenue record (served by no registry here): built by
// MediaBuyReporter when BuildConfig.enableSingular is on; it only holds its values.
package adrevenue

class AdRevenueData(val adPlatform: String, val currency: String, val revenue: Double) {
    var adUnitId: String? = null
    var networkName: String? = null
    var adFormat: String? = null

    fun withAdUnitId(adUnitId: String?): AdRevenueData = apply { this.adUnitId = adUnitId }

    fun withNetworkName(networkName: String?): AdRevenueData = apply { this.networkName = networkName }

    fun withAdFormat(adFormat: String?): AdRevenueData = apply { this.adFormat = adFormat }
}
