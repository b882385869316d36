/*
 * One shared instance inflates a fresh error view on each call. Nothing is cached, so the caller
 * owns and places the returned view.
 */
package com.telletra.CommonLibrary.custom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telletra.CommonLibrary.R

/**
 * The "load failed" view shown in a list's place, with a button that reloads.
 */
class ErrorView private constructor() {

    /**
     * Inflates the error view for the given list (sized by the list's parent) and calls
     * listener.onReloadClick() when the reload button is tapped.
     */
    fun getErrorView(list: View, listener: OnReloadClickListener?): View {
        // The parent supplies layout params only, since attachToRoot is false. Without a ViewGroup
        // parent, the layout's root params are dropped.
        val view = LayoutInflater.from(list.context).inflate(R.layout.common_layout_error_view, list.parent as? ViewGroup, false)
        view.findViewById<View>(R.id.tv_reload).setOnClickListener { listener?.onReloadClick() }
        return view
    }

    interface OnReloadClickListener {
        fun onReloadClick()
    }

    companion object {
        private val errorView = ErrorView()

        @JvmStatic
        fun getInstance(): ErrorView {
            return errorView
        }
    }
}
