package com.game.paint.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.game.paint.activity.HomeActivity

/**
 * Shares a saved painting through the system share sheet and remembers which task was shared, so
 * the screen that gets the share result can credit it once.
 */
object ShareUtils {
    private var pendingShareId: String? = null

    fun shareImage(activity: Activity, imageUri: String, taskId: String?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUri))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        pendingShareId = taskId
        activity.startActivityForResult(Intent.createChooser(intent, null), HomeActivity.REQUEST_SHARE)
    }

    /** The id of the last shared task, cleared by this read. */
    fun getPendingShareId(): String? {
        val id = pendingShareId
        pendingShareId = null
        return id
    }
}
