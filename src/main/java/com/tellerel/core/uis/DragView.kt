/*
 * Moves a FrameLayout with the finger by changing its translation. A touch that never passes the
 * system touch slop ends as a click.
 */
package com.tellerel.core.uis

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A floating view that follows the finger when dragged; a touch that does not move is a click.
 */
class DragView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * How far, in pixels, the finger must move on either axis before the touch counts as a drag.
     */
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    /**
     * Translation at finger-down. Each move adds the finger's offset to it, so a second drag goes
     * on from where the view was left.
     */
    private var startX = 0f
    private var startY = 0f
    private var dragged = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Offsets use raw screen coordinates, which stay steady while the view itself moves. On a
        // down event they are stale but unused.
        val dx = event.rawX - downX
        val dy = event.rawY - downY
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                startX = translationX
                startY = translationY
                dragged = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Once set, dragged stays true until the next down. Example: with a slop of 8 px,
                // a 10 px move sets it and translationX becomes startX + 10.
                if (abs(dx) > slop || abs(dy) > slop) dragged = true
                if (dragged) {
                    translationX = startX + dx
                    translationY = startY + dy
                }
            }
            MotionEvent.ACTION_UP -> if (!dragged) performClick()
        }
        // Returning true claims the whole gesture, so the later move and up events reach this
        // view.
        return true
    }
}
