/*
 * Pages a fixed fragment list: position i shows list[i], and the page count is the list size. fm
 * must be non-null, because fm!! throws on null.
 */
package com.telletra.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList

/**
 * 学习页的两个子页面（我的课表、我的课程）
 */
class CirclemainAdapter(fm: FragmentManager?, private val list: ArrayList<Fragment>) : FragmentPagerAdapter(fm!!) {
    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }
}
