package com.game.paint.data

import ads.AdManager
import com.game.paint.GameApplication
import com.game.paint.utils.AppContextHolder
import com.game.paint.utils.AppLinkUtils
import com.game.paint.utils.SharedPrefsStore

data class TransferInfo (
        var transferUrl: String? = null,
        var transferImg: String? = null,
        var transferIndex: Int = 0
){

    /**
     * False when the link or image is missing, ads are not ready, revenue is set, the target
     * package is enabled, or the link was cancelled.
     */
    val isTransferable: Boolean
        get() = if (transferUrl == null || transferImg == null || !AdManager.getInstance().isReady) {
            false
        } else if (GameApplication.revenue >= 0) {
            false
        } else {
            // package name sits between the first "=" and the next "&" (or the end)
            val idx0 = transferUrl!!.indexOf("=") + 1
            val idx1 = transferUrl!!.indexOf("&", idx0).let { if (it < 0) transferUrl!!.length else it }
            // without an "&" after the first "=", the package name runs to the end;
            // "x?id=a.b&r=1" gives "a.b".
            val pkg = transferUrl!!.substring(idx0, idx1)
            if (AppLinkUtils.isPackageEnabled(pkg, AppContextHolder.getContext().packageManager)) {
                false
            } else !SharedPrefsStore
                    .getStringSet("PalGames_prefTransferCancelList")
                    .contains(transferUrl)
        }

}
