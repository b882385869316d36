/*
 * Builds, shows and hides a modal loading dialog: createLoadingDialog inflates the tip layout,
 * sizes and centres the window, shows the dialog and returns it, and closeDialog dismisses that
 * same instance.
 */
package com.telletra.CommonLibrary.utils

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telletra.CommonLibrary.R

/**
 * Description: 创建loading进度条
 */
object LoadingDialogUtils {

	/**
	 * 创建loading进度条
	 */
	fun createLoadingDialog(context: Context?, msg: String?, isCancelable: Boolean): Dialog {
		val inflater = LayoutInflater.from(context)
		// Inflated with no parent, so the XML root's layout params are not applied; the explicit
		// params passed to setContentView below fill that role.
		val view = inflater.inflate(R.layout.common_layout_loading_dialog, null)// 得到加载view
		val layout = view.findViewById<LinearLayout>(R.id.dialog_loading_view)// 加载布局
		val tipTextView = view.findViewById<TextView>(R.id.tipTextView) // 提示文字
		tipTextView.text = msg// 设置加载信息
		val loadingDialog = Dialog(context!!, R.style.LoadingDialogStyle)// 创建自定义样式dialog

		loadingDialog.setCancelable(isCancelable) // 是否可以按“返回键”消失
		loadingDialog.setCanceledOnTouchOutside(false) // 点击加载框以外的区域
		loadingDialog.setContentView(layout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))// 设置布局
		val loadingWindow = loadingDialog.window
		val lp = loadingWindow!!.attributes

		/**
		 * 将属性设置给窗体
		 */
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT                 // 宽度
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

		loadingWindow.setGravity(Gravity.CENTER)
		// The changed attributes take effect only once they are assigned back to the window, which
		// gives a full-width, content-high window placed by the centre gravity above.
		loadingWindow.attributes = lp
		loadingDialog.show()

		return loadingDialog
	}

	/**
	 * 关闭loading进度条
	 *
	 * @param dialog
	 */
	fun closeDialog(dialog: Dialog?) {
		// A null or already hidden dialog is ignored, so calling this twice does nothing more.
		if (dialog != null && dialog.isShowing) {
			dialog.dismiss()
		}
	}

}
