/*
 * Adapts a list of strings for the wheel picker's WheelAdapter interface.
 */
package com.telletra.CommonLibrary.adapter

import com.contrarywind.adapter.WheelAdapter

class ProvinceAdapter(private val items: List<String>) : WheelAdapter<Any> {

    override fun getItemsCount(): Int {
        return items.size
    }

    /**
     * An index outside the list yields an empty string instead of throwing.
     */
    override fun getItem(index: Int): Any {
        return if (index >= 0 && index < items.size) {
            "" + items[index]
        } else {
            ""
        }
    }

    /**
     * Returns -1 when the object is not in the list.
     */
    override fun indexOf(o: Any?): Int {
        return items.indexOf(o)
    }
}
