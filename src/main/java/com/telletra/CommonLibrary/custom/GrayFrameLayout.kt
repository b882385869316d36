/*
 * Draws this layout and its children in grayscale. The init block puts a zero-saturation color
 * filter on one Paint. Draw and dispatchDraw each render into an offscreen layer with that Paint,
 * and restore composites the layer through the filter.
 */
package com.telletra.CommonLibrary.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A null context throws here despite the nullable parameter.
 */
class GrayFrameLayout(context: Context?, attrs: AttributeSet?) : FrameLayout(
    context!!, attrs
) {
    private val mPaint = Paint()

    init {
        //饱和度设为 0，内容显示为灰色
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        mPaint.colorFilter = ColorMatrixColorFilter(cm)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    override fun draw(canvas: Canvas) {
        canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG)
        super.draw(canvas)
        canvas.restore()
    }

}
