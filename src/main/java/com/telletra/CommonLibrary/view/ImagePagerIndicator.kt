/*
 * A horizontal LinearLayout of equal-width title TextViews that follows a ViewPager through a
 * listener it adds. selected and offset hold the page and the swipe fraction, and dispatchDraw
 * draws the underline from both, so the line slides during a swipe. highlight recolors the titles
 * only when a page is selected. Each pager event is also forwarded to the listener set by
 * setOnPageChangeListener.
 */
package com.telletra.CommonLibrary.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * Tab titles over a ViewPager: a tap on a title shows its page, and the selected title is
 * highlighted and underlined.
 */
class ImagePagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs) {

    private var viewPager: ViewPager? = null
    private var listener: ViewPager.OnPageChangeListener? = null
    private var selected = 0
    private var offset = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = SELECTED_COLOR }
    /**
     * 3 dp in pixels: at density 2.0 the line is 6 px tall.
     */
    private val lineHeight = 3 * resources.displayMetrics.density

    init {
        orientation = HORIZONTAL
        setWillNotDraw(false)
    }

    fun setTabTitles(titles: Array<String>, textSizeSp: Float) {
        removeAllViews()
        for ((i, title) in titles.withIndex()) {
            val tv = TextView(context)
            tv.text = title
            tv.gravity = Gravity.CENTER
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
            // Each title captures its own index, so tapping the third one shows page 2; with no
            // pager set, taps do nothing.
            tv.setOnClickListener { viewPager?.currentItem = i }
            addView(tv, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        highlight()
    }

    fun setViewPager(pager: ViewPager?, position: Int) {
        viewPager = pager
        pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Swiping from page 1 toward page 2 at 40% gives position 1 and offset 0.4; only
                // the line moves, and the colors stay.
                selected = position
                offset = positionOffset
                invalidate()
                listener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                selected = position
                offset = 0f
                highlight()
                listener?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                listener?.onPageScrollStateChanged(state)
            }
        })
        // selected is also set directly, because the listener hears nothing when the pager is
        // already on that page; a null pager still gets the highlight.
        pager?.currentItem = position
        selected = position
        highlight()
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        this.listener = listener
    }

    private fun highlight() {
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).setTextColor(if (i == selected) SELECTED_COLOR else NORMAL_COLOR)
        }
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (childCount == 0) return
        val tabWidth = width.toFloat() / childCount
        // The line is half a tab wide and centered: width 400 with 4 tabs gives tabWidth 100, so
        // page 1 at offset 0.5 draws from 175 to 225.
        val left = (selected + offset) * tabWidth + tabWidth / 4
        canvas.drawRect(left, height - lineHeight, left + tabWidth / 2, height.toFloat(), paint)
    }

    companion object {
        private val SELECTED_COLOR = Color.parseColor("#FFB211")
        private val NORMAL_COLOR = Color.parseColor("#4A4A4A")
    }
}
