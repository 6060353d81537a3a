/*
 * Configures AutoSize once for a 360x720 dp design scaled by width, with library logging off and a
 * listener that logs before and after each adaptation.
 */
package me.jessyan.autosize

import android.app.Activity
import me.jessyan.autosize.utils.AutoSizeLog

class AdaptDeviceSizeConfig {
    companion object {
        fun init(){
            // Because scaling follows width, density is screen width in px over 360: a 1080 px
            // wide screen gives 3 px per design dp, whatever its height.
            AutoSizeConfig.getInstance()
                .setDesignWidthInDp(360)
                .setDesignHeightInDp(720)
                .setBaseOnWidth(true)//屏幕适配策略 ：按照宽还是高进行适配
                .setLog(false)
                .setOnAdaptListener(object : onAdaptListener {
                    override fun onAdaptBefore(target: Any?, activity: Activity?) {
                        AutoSizeLog.d("onAdaptBefore , target=$target, activity=$activity")
                    }

                    override fun onAdaptAfter(target: Any?, activity: Activity?) {
                        AutoSizeLog.d("onAdaptAfter , target=$target, activity=$activity")
                    }
                })

        }
    }
}
