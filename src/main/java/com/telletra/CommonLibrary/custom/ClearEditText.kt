/*
 * Visibility of the icon is recomputed on two events, text changes and focus changes. The touch
 * handler reads the right compound drawable to know whether the icon is on screen.
 */
package com.telletra.CommonLibrary.custom

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * EditText with a clear icon at its end, shown while it has focus and text; tapping the icon
 * empties the field.
 */
class ClearEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                              defStyleAttr: Int = android.R.attr.editTextStyle)
    : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Bounds are set here because setCompoundDrawables uses a drawable's own bounds. If the
     * platform icon is missing this stays null, and no icon ever appears.
     */
    private val clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    init {
        setClearIconVisible(false)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setClearIconVisible(hasFocus() && !s.isNullOrEmpty())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: android.graphics.Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        setClearIconVisible(focused && !text.isNullOrEmpty())
    }

    private fun setClearIconVisible(visible: Boolean) {
        val d = compoundDrawables
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(d[0], d[1], if (visible) clearDrawable else null, d[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The hit zone is the band taken by the right drawable. With width 300, paddingRight 10
        // and a 48 px icon without drawable padding, totalPaddingRight is 58, so taps with x from
        // 242 to 290 clear the field.
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null
            && event.x >= width - totalPaddingRight && event.x <= width - paddingRight) {
            // The text watcher then sees empty text and hides the icon.
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
