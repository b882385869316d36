/*
 * Generic RecyclerView adapter over a list of items of type T. Subclasses supply a layout resource
 * id, fill a SparseArray of views from an inflated root, and bind one item at a position into
 * those views. getResourceView inflates a layout for them.
 */
package com.valbetix.lib_common.base.kt

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Description: 通用抽象
 */
abstract class BaseRecyclerAdapter<T>(var mContext: Context, var datas: List<T>) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun getItemCount(): Int {
        TODO("Not yet implemented")
    }

    /**
     * Uses the default, which returns the same type, 0, for every position.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): BaseViewHolder {
        TODO("Not yet implemented")
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        TODO("Not yet implemented")
    }

    abstract fun getViewResource(viewId: Int): Int
    abstract fun addAllViewItems(viewMap: SparseArray<View>, root: View)
    abstract fun bindData(viewMap: SparseArray<View>, t: T, position: Int)
    fun getResourceView(viewId: Int): View {
        // Inflated with no parent, so the layout params on the XML root are not applied to the
        // view.
        val view = LayoutInflater.from(mContext).inflate(viewId, null, false)
        return view
    }
}
