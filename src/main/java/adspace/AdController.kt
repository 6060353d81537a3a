package adspace

import android.content.Context
import com.lib.ad.controllers.MADAdController.AdCallback

/**
 * Contract for an ad controller: loading, showing and releasing an ad.
 */
interface AdController {

    /**
     * Default body is empty, so implementers override prepare only when needed.
     */
    fun prepare(context: Context) {
    }

    fun show(context: Context, callback: AdCallback? = null, autoShow: Boolean = true)

    fun load(context: Context, callback: AdCallback? = null)

    fun isLoaded(): Boolean

    fun release()
}
