/*
 * Hosts two child fragments, a StudyFragment and a MyCourseFragment, in a ViewPager with an
 * ImagePagerIndicator showing the two titles in mTitle. onCreateView wires the indicator to the
 * pager and builds the adapter through initfragment. setUserVisibleHint can rebuild the adapter
 * once more the first time the fragment becomes visible. The pager must exist before initfragment
 * runs, because initfragment dereferences viewPager with !!.
 */
package com.telletra.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.telletra.CommonLibrary.view.ImagePagerIndicator
import com.telletra.main.R
import com.telletra.main.adapter.CirclemainAdapter
import java.util.ArrayList

class StudayCourseFragment : Fragment(), ViewPager.OnPageChangeListener {

    var viewPager: ViewPager? = null
    private var studyFragment: StudyFragment? = null//学习
    private var myCourseFragment: MyCourseFragment? = null//我的课程
    /**
     * Set only in setUserVisibleHint, so the first qualifying visibility hint calls initfragment
     * again even though onCreateView already did.
     */
    private var isloaded: Boolean = false

    //自定义标签标题
    private val mTitle = arrayOf("我的课表", "我的课程")
    private val fragmentList = ArrayList<Fragment>()
    private var circlemainAdapter: CirclemainAdapter? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 第一步：加载布局的View
        val view = inflater.inflate(R.layout.studaycourse, container, false)
        // 第二步：获取并初始化控件
        val mIndicator = view?.findViewById<View>(R.id.image_indicator) as ImagePagerIndicator
        viewPager = view?.findViewById<View>(R.id.cource_pager) as ViewPager
        // 第三步：设置ViewPager标题相关属性
        mIndicator.setTabTitles(mTitle, 18f)
        mIndicator.setViewPager(viewPager, 0)// 默认显示第一个标签
        mIndicator.setOnPageChangeListener(this)// 设置滑动监听
        initfragment()
        return view
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            if (this.isVisible) {
                // isVisible is false until the fragment is added and has a view, so hints that
                // arrive before onCreateView are ignored, and viewPager is non-null here.
                if (!isloaded) {
                    //在这里执行你的数据加载代码
                    initfragment()
                    isloaded = true
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Reuses the two child instances once they exist and clears fragmentList before refilling it,
     * so a repeat call keeps two pages instead of four. Each call still creates a new
     * CirclemainAdapter on the child fragment manager.
     */
    fun initfragment() {
        if (studyFragment == null) {
            studyFragment = StudyFragment()
        }
        if (myCourseFragment == null) {
            myCourseFragment = MyCourseFragment()
        }
        fragmentList.clear()
        fragmentList.add(studyFragment!!)
        fragmentList.add(myCourseFragment!!)
        circlemainAdapter = CirclemainAdapter(getChildFragmentManager(), fragmentList)
        viewPager!!.setAdapter(circlemainAdapter)
        // With only two pages, a limit of 2 keeps both children alive while swiping between them.
        viewPager!!.setOffscreenPageLimit(2)
        viewPager!!.setCurrentItem(0)
    }


    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Page callbacks are registered through the indicator in onCreateView, but none of the three
     * handlers does anything.
     */
    override fun onPageSelected(position: Int) {

    }
}
