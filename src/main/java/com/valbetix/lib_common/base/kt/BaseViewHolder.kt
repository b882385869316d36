/*
 * Row view holder that carries a SparseArray of views keyed by int, which adapters fill and reuse
 * on binding.
 */
package com.valbetix.lib_common.base.kt

import android.util.SparseArray
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Description: 定义通用BaseViewHolder
 */
class BaseViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
    var viewMap: SparseArray<View> = SparseArray<View>()
}
