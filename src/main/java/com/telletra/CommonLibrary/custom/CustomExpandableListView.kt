/*
 * Makes the list as tall as its content by letting it lay out every row.
 */
package com.telletra.CommonLibrary.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ExpandableListView

/**
 * ExpandableListView that takes the full height of its rows, so it can sit inside a scroll view.
 */
class CustomExpandableListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ExpandableListView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by 2 to
        // fit: the AT_MOST bound becomes 536870911.
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
