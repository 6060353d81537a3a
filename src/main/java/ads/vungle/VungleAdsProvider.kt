/*
 * Routes the Vungle SDK's static calls through an SdkBridge held in the mutable adapter field,
 * which Java sees as a plain static field via JvmField; each bridge method forwards its arguments
 * to VungleAds unchanged.
 */
package ads.vungle

import android.content.Context
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleAds

object VungleAdsProvider {
    @JvmField
    var adapter: SdkBridge  = object : SdkBridge {
        override fun getSdkVersion(): String = VungleAds.getSdkVersion()

        override fun isInitialized(): Boolean = VungleAds.isInitialized()

        override fun getBiddingToken(context: Context): String? = VungleAds.getBiddingToken(context)

        override fun init(context: Context, appId: String, initializationListener: InitializationListener) {
            VungleAds.init(context, appId, initializationListener)
        }
    }
}
