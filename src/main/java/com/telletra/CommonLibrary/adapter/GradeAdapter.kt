/*
 * Supplies grade names to a wheel picker from a fixed list. getItem returns the name string by
 * index, and indexOf searches the bean list.
 */
package com.telletra.CommonLibrary.adapter

import com.contrarywind.adapter.WheelAdapter
import com.telletra.CommonLibrary.bean.GradeListBean

/**
 * 年级选择器的适配器
 */
class GradeAdapter(private val items: List<GradeListBean.DataBean>) : WheelAdapter<Any> {
    override fun getItem(index: Int): Any? {
        // An out-of-range index gives an empty string; a null name becomes "null".
        return if (index >= 0 && index < items.size) {
            "" + items[index].name
        } else ""
    }

    override fun getItemsCount(): Int {
        return items.size
    }

    override fun indexOf(o: Any?): Int {
        return items.indexOf(o)
    }


}
