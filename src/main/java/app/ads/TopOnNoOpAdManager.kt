/*
 * TopOn ad manager entry points that do nothing, except init, which writes one debug log line.
 */
package app.ads

import android.content.Context
import android.util.Log

/**
 * TopOn 广告管理的空实现
 * **/
object TopOnNoOpAdManager{
    fun init(context: Context, appId: String, appKey: String) {
        Log.d("TopOnAdManager","top_on_ad_noop init")
    }

    /**
     * 是否打开TopOn的日志
     * **/
    fun setLogEnabled(enabled: Boolean) {
    }

    fun prepare(context: Context) {
    }
}
