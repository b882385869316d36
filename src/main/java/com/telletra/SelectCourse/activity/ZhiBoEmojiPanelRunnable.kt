/*
 * Opens the emoji panel: it marks iv_biaoqing selected and makes the emoji RecyclerView, the
 * view_line_two divider and the delete button visible. The views are looked up on each run, and
 * all four ids must exist because the results are held in non-null types.
 */
package com.telletra.SelectCourse.activity

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.telletra.SelectCourse.R

internal class ZhiBoEmojiPanelRunnable(
    private val thread: OnClickThread
) : Runnable {
    override fun run() {
        val iv_biaoqing: ImageView =
            thread.activity.findViewById(R.id.iv_biaoqing)
        iv_biaoqing.isSelected = true
        val recyclerView_emoji: RecyclerView =
            thread.activity.findViewById(R.id.recyclerView_emoji)
        recyclerView_emoji.visibility = View.VISIBLE
        val view_line_two: View =
            thread.activity.findViewById(R.id.view_line_two)
        view_line_two.visibility = View.VISIBLE
        val iv_delete_emoji: ImageView =
            thread.activity.findViewById(R.id.iv_delete_emoji)
        iv_delete_emoji.visibility = View.VISIBLE
    }
}
