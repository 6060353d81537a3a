/*
 * Checks runtime permission grants through ContextCompat, with the storage permission set picked
 * once by SDK level.
 */
package com.game.paint.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Picked once, when this file's top-level values are initialized: API 33 (TIRAMISU) and up asks
 * for READ_MEDIA_IMAGES, older versions for WRITE_EXTERNAL_STORAGE.
 */
private val storagePermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
} else {
    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

fun getStoragePermissions(): Array<String> = storagePermissions

fun hasPermission(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Stops at the first permission not granted; an empty array yields true.
 */
fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean {
    for (index in permissions.indices) {
        if (!hasPermission(context, permissions[index])) {
            return false
        }
    }
    return true
}
