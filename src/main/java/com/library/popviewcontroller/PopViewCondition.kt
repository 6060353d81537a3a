package com.library.popviewcontroller

interface PopViewCondition {
    fun priority(): Int

    fun shouldShow(isPrevPopClosed: Boolean): Boolean

    fun show()
}
