/*
 * ViewPager whose swiping can be switched off through pageScrollEnabled and which ignores touches
 * entirely when it has no pages. In both cases it returns false without calling the superclass, so
 * events go unconsumed.
 */
package com.game.paint.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {
    var pageScrollEnabled: Boolean = true

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return if (adapter == null || (adapter?.count ?: 0) == 0) false else pageScrollEnabled && super.onInterceptTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Short-circuit means super.onTouchEvent is never reached when scrolling is disabled, so
        // ViewPager sees no drag at all.
        return if (adapter == null || (adapter?.count ?: 0) == 0) false else pageScrollEnabled && super.onTouchEvent(event)
    }
}
