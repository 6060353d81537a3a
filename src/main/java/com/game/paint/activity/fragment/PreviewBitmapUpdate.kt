/*
 * Puts the fragment's finished bitmap, or null if it is unset, into its preview view.
 */
package com.game.paint.activity.fragment

fun setPreviewBitmap(fragment: TaskDetailDialogFragment) {
    fragment.getPreviewImageView().setImageBitmap(fragment.getFinishedBitmapRef()?.get())
}
