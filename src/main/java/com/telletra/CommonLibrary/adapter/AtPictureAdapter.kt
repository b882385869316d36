/*
 * Binds a list of image URL strings to square thumbnails and opens a full-screen picture pager
 * when one is tapped. For each row, convert loads the URL with a placeholder, sizes the view to a
 * third of the screen width less a fixed margin, and attaches a click listener. On a tap, the
 * listener copies the adapter's whole data list and routes it with the tapped position, so the
 * pager can page through every picture starting at the one touched.
 */
package com.telletra.CommonLibrary.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.custom.roundImage.MultiShapeView
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.ImageLoader

class AtPictureAdapter(val mActivity: Activity) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_answer_picture) {
    override fun convert(helper: BaseViewHolder, item: String?) {

        val imageView_1 = helper.getView<View>(R.id.iv_picture) as MultiShapeView
        // Appending "" turns a null item into the text "null" instead of passing null to the
        // loader.
        ImageLoader.loadAll(BaseApplication.getInstance(), item + "", imageView_1 as ImageView, R.drawable.default_comment_picture)

        imageView_1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Because data is read at click time, a tap does nothing if the list has been
                // emptied since the row was bound.
                if (data != null && data.size > 0) {
                    val urls = java.util.ArrayList<String>()
                    for (url in data) {
                        urls.add(url)
                    }
                    // layoutPosition is read inside the listener, so it is the row's position when
                    // tapped, not when bound.
                    imageBrower(urls, helper.layoutPosition)
                }
            }
        })
        setCommentImageViewWidthAndHeight(imageView_1)
    }

    /**
     * 设置评论图片框width和height
     */
    private fun setCommentImageViewWidthAndHeight(mView: View) {
        // Width and height use the same formula, so the cell is square; e.g. a 1080 px screen with
        // 114 dp equal to 342 px gives (1080 - 342) / 3 = 246 px per side.
        val width = (AppUtil.getScreenWidth() - AppUtil.dip2px(114)) / 3
        val height = (AppUtil.getScreenWidth() - AppUtil.dip2px(114)) / 3

        val layoutParams = mView.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        mView.layoutParams = layoutParams
    }

    protected fun imageBrower(urls: ArrayList<String>, position: Int) {
        // The route path and the extra keys must match what the target screen reads; image_index
        // selects the first picture shown.
        ARouter.getInstance().build("/ScrollImagePagerActivity/service")
                .withInt("image_index", position)
                .withStringArrayList("image_urls", urls)
                .navigation()
    }
}
