/*
 * Adds a debounced click listener to View: after a click runs, the view stays unclickable for
 * delayMillis, and then a coroutine on the main dispatcher re-enables it.
 */
package com.game.paint.utils

import android.view.View
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun View.setThrottledClickListener(
    delayMillis: Long = 200L, // 默认防抖间隔 200ms
    click: (View) -> Unit
) {
    setOnClickListener { _ ->
        if (isClickable) {
            click(this)
            if (delayMillis > 0) {
                isClickable = false
                // 使用 MainScope 启动一个协程来恢复点击状态
                MainScope().launch {
                    delay(delayMillis)
                    isClickable = true
                }
            }
        }
    }
}
