/*
 * Shows a swipeable gallery of image URLs passed in the launching intent, with one
 * ImageDetailFragment per page. initialize reads the URL list and the start index. If the list is
 * non-empty it sets the toolbar counter and attaches the adapter; otherwise it blanks the title
 * and shows an error toast. In both cases initEventLister then wires the back button, keeps the
 * counter in step with the selected page and moves to the start position. onSaveInstanceState
 * stores the current page under STATE_POSITION.
 */
package me.nereo.multi_image_selector.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.telletra.CommonLibrary.base.BaseActivity
import com.telletra.CommonLibrary.custom.HackyViewPager
import com.telletra.CommonLibrary.utils.ToastUtils

import java.util.ArrayList

import me.nereo.multi_image_selector.R
import me.nereo.multi_image_selector.fragment.ImageDetailFragment

/**
 * 功能： 多图浏览展示类

 */
class ScrollImagePagerActivity : BaseActivity() {
    /**
     * Image addresses read from the intent; null when the extra is absent.
     */
    private var urls: ArrayList<String>? = null
    private var pagerPosition: Int = 0
    private var savedInstanceState : Bundle? = null
    private lateinit var tv_toolbar_center : TextView
    private lateinit var iv_toolbar_left : ImageView

    override fun getLayoutId(): Int {
        return R.layout.activity_scrool_image_pager
    }

    override fun initialize() {
        tv_toolbar_center = findViewById(R.id.tv_toolbar_center)
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left)

        // Defaults to the first page when the caller gives no index; the value is not checked
        // against the list size.
        pagerPosition = intent.getIntExtra(EXTRA_IMAGE_INDEX, 0)
        urls = intent.getStringArrayListExtra(EXTRA_IMAGE_URLS)
        if (urls != null) {
            if (urls!!.size > 0) {
                // The indicator is 1-based, so with five URLs it starts at 1 of 5.
                tv_toolbar_center!!.text = getString(R.string.viewpager_indicator, 1, urls!!.size)
                title = getString(R.string.viewpager_indicator, 1, urls!!.size)
                val tagAdapter = ImagePagerAdapter(supportFragmentManager, urls!!)
                findViewById<HackyViewPager>(R.id.hacky_view_pager).adapter = tagAdapter

                initEventLister()
                return
            }
        }
        // Reached when the list is missing or empty, so the pager gets no adapter.
        this.tv_toolbar_center!!.text = ""
        title = ""
        ToastUtils.showToast("获取图片数据出错")
        initEventLister()
    }

    fun initEventLister() {
        //按钮
        iv_toolbar_left!!.visibility = View.VISIBLE
        iv_toolbar_left!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view : View) {
                this@ScrollImagePagerActivity.finish()
            }
        })

        findViewById<HackyViewPager>(R.id.hacky_view_pager).setOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageSelected(arg0: Int) {
                // arg0 is the 0-based page index, so arg0 = 2 with five URLs shows 3 of 5.
                tv_toolbar_center!!.text = getString(R.string.viewpager_indicator, arg0 + 1, urls!!.size)
            }

            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}

            override fun onPageScrollStateChanged(arg0: Int) {}

        })

        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState!!.getInt(STATE_POSITION)
        }

        findViewById<HackyViewPager>(R.id.hacky_view_pager).currentItem = pagerPosition

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the page actually on screen rather than the intent's index, so the saved value
        // includes any swipes.
        outState.putInt(STATE_POSITION, findViewById<HackyViewPager>(R.id.hacky_view_pager).currentItem)
    }

    private inner class ImagePagerAdapter(fm: FragmentManager, var fileList: ArrayList<String>?) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            // A null list yields zero pages instead of throwing.
            return if (fileList == null) 0 else fileList!!.size
        }

        override fun getItem(position: Int): Fragment {
            // Each page's fragment is built from that position's URL alone.
            val url = fileList!![position]
            return ImageDetailFragment.newInstance(url)
        }

    }

    companion object {

        const val EXTRA_IMAGE_INDEX = "image_index"
        const val EXTRA_IMAGE_URLS = "image_urls"

        private const val STATE_POSITION = "STATE_POSITION"
    }

}
