/*
 * loadAd loads nothing and at once reports failure to any given callback.
 */
package app.ads

import android.content.Context
import com.lib.ad.controllers.MADAdController

object NoOpAdLoader{
    fun loadAd(context: Context, adId: String, callback: MADAdController.AdCallback?) {
        callback?.onFailed("This is an no-op version.")
    }
}
