/*
 * A ViewPager whose swipe handling can be turned off at run time. Page changes made from code are
 * not touched by these overrides.
 */
package com.telletra.main.paper

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 可禁止左右滑动的ViewPager：noScroll 为 true 时不响应滑动手势
 */
class NoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var noScroll = false

    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // When noScroll is set the superclass never sees the event, and returning false leaves the
        // touch to other views.
        return !noScroll && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return !noScroll && super.onInterceptTouchEvent(ev)
    }
}
