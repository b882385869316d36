/*
 * Backs an ExpandableListView where each chapter in mData is a group and its records are the
 * children. Group rows show the chapter name and an arrow that follows the expanded state. Child
 * rows show the record name and, when isShowStudy is set, a study button that passes the record to
 * the registered OnClickStudyListener. Both row kinds reuse inflated views through holder objects
 * kept in the view tag. refreshData only swaps the list, so the caller still has to notify the
 * adapter before the list redraws.
 */
package com.telletra.CommonLibrary.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.bean.LuBoCourseBean
import com.telletra.CommonLibrary.utils.AppUtil

class ExpandableListviewAdapter(
    var mActivity: Activity,
    var mData: List<LuBoCourseBean.Data>?,
    var isShowStudy: Boolean
) : BaseExpandableListAdapter() {

    /**
     * Caches a child row's views so findViewById runs once per inflated view, not on every bind.
     */
    internal class ChildViewHolder {
        var rl_study: RelativeLayout? = null
        var tv_second_title: TextView? = null
    }

    /**
     * Caches a group row's views, filled once when the row is inflated.
     */
    internal class GroupViewHolder {
        var tv_first_title: TextView? = null
        var iv_arrow: ImageView? = null
        var view_bottom_one: View? = null
    }

    /**
     * Requires mData and the group's records to be non-null; otherwise the !! throws a
     * NullPointerException.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return mData!![groupPosition].records!!.size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return mData!![groupPosition].records!![childPosition]
    }

    /**
     * The id is only the position inside its group, so the same id repeats across groups.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        // Shadows the parameter so a newly inflated view can be assigned to it.
        var convertView: View? = convertView
        val childViewHolder: ChildViewHolder
        // A new view is inflated with attachToRoot false, because the list attaches it itself; its
        // holder is stored in the tag.
        if (convertView == null) {
            convertView =
                LayoutInflater.from(parent?.context).inflate(R.layout.expand_children_item, parent, false)
            childViewHolder = ChildViewHolder()
            childViewHolder.tv_second_title = convertView!!.findViewById(R.id.tv_second_title)
            childViewHolder.rl_study = convertView.findViewById(R.id.rl_study)
            convertView.tag = childViewHolder
        } else {
            // The cast relies on every recycled child view having come from this method with a
            // ChildViewHolder tag.
            childViewHolder = convertView.tag as ChildViewHolder
        }

        // Visibility is set on every bind because a recycled row may carry another setting.
        if (isShowStudy) {
            childViewHolder.rl_study?.visibility = View.VISIBLE
        } else {
            childViewHolder.rl_study?.visibility = View.GONE
        }

        // The listener is reset each bind so it captures this row's current group and child
        // positions.
        childViewHolder.rl_study?.setOnClickListener {
            // If AppUtil.isDoubleClick reports a repeated tap, the tap is dropped.
            if (AppUtil.isDoubleClick()) {
                return@setOnClickListener
            }
            if (onClickStudyListener != null) {
                // The record is looked up in mData at click time, so after refreshData the stored
                // positions index into the new list.
                onClickStudyListener!!.clickStudy(mData?.get(groupPosition)?.records?.get(childPosition))
            }
        }

        if (childViewHolder.tv_second_title != null) {
            // Appending "" turns a null record name into the text "null".
            childViewHolder.tv_second_title!!.setText(mData?.get(groupPosition)?.records?.get(childPosition)?.recordName + "")
        }

        return convertView
    }

    /**
     * Returning true lets the list deliver child click events.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * 以下代码是关于主Item的部分
     */
    override fun getGroupCount(): Int {
        // Requires mData to be non-null; the safe calls elsewhere do not cover this.
        return mData!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return mData!![groupPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        // Group ids are their positions, so ids change if the group order changes.
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        var convertView: View? = convertView
        val groupViewHolder: GroupViewHolder
        if (convertView == null) {
            convertView =
                LayoutInflater.from(parent?.context).inflate(R.layout.expand_parent_item, parent, false)
            groupViewHolder = GroupViewHolder()
            groupViewHolder.tv_first_title = convertView!!.findViewById(R.id.tv_first_title)
            groupViewHolder.iv_arrow = convertView.findViewById(R.id.iv_arrow)
            groupViewHolder.view_bottom_one = convertView.findViewById(R.id.view_bottom_one)
            convertView.tag = groupViewHolder
        } else {
            groupViewHolder = convertView.tag as GroupViewHolder
        }

        if (groupViewHolder.tv_first_title != null) {
            groupViewHolder.tv_first_title!!.setText(mData?.get(groupPosition)?.chapterName + "")
        }

        // The arrow drawable is set on every bind: down when expanded, right when collapsed. A
        // recycled row therefore never keeps a stale arrow.
        if (isExpanded) {
            if (groupViewHolder.iv_arrow != null) {
                groupViewHolder.iv_arrow!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        mActivity, R.drawable.icon_expand_down
                    )
                )
            }
        } else {
            if (groupViewHolder.iv_arrow != null) {
                groupViewHolder.iv_arrow!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        mActivity, R.drawable.icon_expand_right
                    )
                )
            }
        }
        return convertView
    }

    /**
     * The ids reported as stable are the positions from getGroupId and getChildId.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Stays null until set, and study taps do nothing while it is null.
     */
    private var onClickStudyListener: OnClickStudyListener? = null

    fun setOnClickStudyListener(onClickStudyListener: OnClickStudyListener) {
        this.onClickStudyListener = onClickStudyListener
    }

    interface OnClickStudyListener {
        fun clickStudy(recordData: LuBoCourseBean.Record?)
    }

    /**
     * Replaces the data source without notifying the view.
     */
    fun refreshData(mData: List<LuBoCourseBean.Data>?){
        this.mData = mData
    }
}
