package com.telletra.SelectCourse.activity

import android.view.View

// Consumes clicks on the guide overlay without doing anything.
internal object PlayBackMarkGuidClickListener :
    View.OnClickListener {
    /**
     * Having a listener makes the overlay clickable, so taps are taken here and do not reach the
     * views underneath.
     */
    override fun onClick(v: View?) {
    }
}
