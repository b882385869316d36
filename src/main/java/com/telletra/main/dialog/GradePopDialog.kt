/*
 * Shows a modal grade picker with six rows, three junior and three senior, that highlights the
 * stored grade and lets the user pick one. Confirming saves the pick to preferences, updates the
 * caller's grade text and arrow icon, and posts EventBus events. Senior one to three use ids "1"
 * to "3" and junior one to three use "4" to "6". The instance is a shared singleton, so mActivity,
 * currentSelectGradeId and gradeId keep their values between shows. showGradeSettingDialog must
 * run first, since setSelectOrNot and initItem read mActivity.
 */
package com.telletra.main.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.telletra.CommonLibrary.custom.popupwindow.GradeSettingTipPopup
import com.telletra.CommonLibrary.data.GradeData
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.EventUtils
import com.telletra.CommonLibrary.utils.SharePreUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.CommonLibrary.utils.ToastUtils
import com.telletra.main.R
import org.greenrobot.eventbus.EventBus

class GradePopDialog {

    companion object {
        /**
         * Shared instance, created lazily by getInstance on first use and reused by every later
         * get().
         */
        private var instance: GradePopDialog? = null

        /**
         * Replaces the shared instance, so later get() calls return the given dialog.
         */
        private fun setInstance(dialog: GradePopDialog) {
            instance = dialog
        }

        /**
         * Creates the instance on the first call and returns the same object afterwards.
         */
        private fun getInstance(): GradePopDialog {
            if (instance == null) {
                instance = GradePopDialog()
            }
            return instance!!
        }

        fun get(): GradePopDialog {
            return getInstance()
        }
    }
    /**
     * Set at the start of each showGradeSettingDialog call; initItem reads its resources, so
     * calling setSelectOrNot before any show throws UninitializedPropertyAccessException.
     */
    lateinit var mActivity: Activity
    /**
     * Pending pick inside the open popup; empty means nothing picked. Because the object is
     * shared, a pick from an earlier popup that was closed without confirming carries into the
     * next one unless a stored id overwrites it.
     */
    var currentSelectGradeId = ""
    /**
     * Last grade id loaded from storage or confirmed; it is the value sent in ChangeFiterGrade.
     */
    var gradeId = ""

    /**
     * Builds the popup, wires its views once the popup reports them ready, then shows it. The
     * arrow and grade TextView belong to the caller and are updated on close and confirm.
     */
    fun showGradeSettingDialog(
        isShowCloseIcon: Boolean,
        mActivity: Activity,
        iv_tri_down: ImageView,
        tv_grade: TextView
    ) {
        // Stored before the popup is built so that initItem can read colours when the init
        // callback runs.
        this.mActivity= mActivity
        val popup = GradeSettingTipPopup(mActivity)
        // Every findViewById and click wiring happens inside this callback, once the popup's views
        // exist.
        popup.setOnInitPopupListener(object : GradeSettingTipPopup.OnInitPopupListener {
            override fun onInitPopup(reportPopup: GradeSettingTipPopup) {

                val iv_close_dialog = reportPopup.findViewById<ImageView>(R.id.iv_close_dialog)
                val rl_junior_one = reportPopup.findViewById<RelativeLayout>(R.id.rl_junior_one)
                val rl_junior_two = reportPopup.findViewById<RelativeLayout>(R.id.rl_junior_two)
                val rl_junior_three = reportPopup.findViewById<RelativeLayout>(R.id.rl_junior_three)
                val rl_senior_one = reportPopup.findViewById<RelativeLayout>(R.id.rl_senior_one)
                val rl_senior_two = reportPopup.findViewById<RelativeLayout>(R.id.rl_senior_two)
                val rl_senior_three =
                    reportPopup.findViewById<RelativeLayout>(R.id.rl_senior_three)
                val tv_junior_one = reportPopup.findViewById<TextView>(R.id.tv_junior_one)
                val tv_junior_two = reportPopup.findViewById<TextView>(R.id.tv_junior_two)
                val tv_junior_three = reportPopup.findViewById<TextView>(R.id.tv_junior_three)
                val tv_senior_one = reportPopup.findViewById<TextView>(R.id.tv_senior_one)
                val tv_senior_two = reportPopup.findViewById<TextView>(R.id.tv_senior_two)
                val tv_senior_three = reportPopup.findViewById<TextView>(R.id.tv_senior_three)
                val rl_confirm = reportPopup.findViewById<RelativeLayout>(R.id.rl_confirm)
                // INVISIBLE keeps the icon's layout space, unlike GONE, so the header layout looks
                // the same either way.
                if (isShowCloseIcon) {
                    iv_close_dialog.visibility = View.VISIBLE
                } else {
                    iv_close_dialog.visibility = View.INVISIBLE
                }
                // Preselects the saved grade. With no saved id, no row is styled here and
                // currentSelectGradeId keeps whatever an earlier popup left in it.
                if (!TextUtils.isEmpty(SpUtils.getSpSelectCourseLocalGradeId())) {
                    currentSelectGradeId = SpUtils.getSpSelectCourseLocalGradeId()
                    gradeId = currentSelectGradeId
                    // Id to row mapping, e.g. a stored "4" highlights junior one and "1"
                    // highlights senior one. An id outside "1" to "6" styles no row but still
                    // becomes currentSelectGradeId, so confirm would accept it.
                    if (currentSelectGradeId == "1") {
                        setSelectOrNot(tv_junior_one,rl_junior_one,false,tv_junior_two,rl_junior_two,false,tv_junior_three,rl_junior_three,false,tv_senior_one,rl_senior_one,true,tv_senior_two,rl_senior_two,false,tv_senior_three,rl_senior_three,false)
                    } else if (currentSelectGradeId == "2") {
                        setSelectOrNot(tv_junior_one,rl_junior_one,false,tv_junior_two,rl_junior_two,false,tv_junior_three,rl_junior_three,false,tv_senior_one,rl_senior_one,false,tv_senior_two,rl_senior_two,true,tv_senior_three,rl_senior_three,false)
                    } else if (currentSelectGradeId == "3") {
                        setSelectOrNot(tv_junior_one,rl_junior_one,false,tv_junior_two,rl_junior_two,false,tv_junior_three,rl_junior_three,false,tv_senior_one,rl_senior_one,false,tv_senior_two,rl_senior_two,false,tv_senior_three,rl_senior_three,true)
                    } else if (currentSelectGradeId == "4") {
                        setSelectOrNot(tv_junior_one,rl_junior_one,true,tv_junior_two,rl_junior_two,false,tv_junior_three,rl_junior_three,false,tv_senior_one,rl_senior_one,false,tv_senior_two,rl_senior_two,false,tv_senior_three,rl_senior_three,false)
                    } else if (currentSelectGradeId == "5") {
                        setSelectOrNot(tv_junior_one,rl_junior_one,false,tv_junior_two,rl_junior_two,true,tv_junior_three,rl_junior_three,false,tv_senior_one,rl_senior_one,false,tv_senior_two,rl_senior_two,false,tv_senior_three,rl_senior_three,false)

                    } else if (currentSelectGradeId == "6") {
                        setSelectOrNot(tv_junior_one,rl_junior_one,false,tv_junior_two,rl_junior_two,false,tv_junior_three,rl_junior_three,true,tv_senior_one,rl_senior_one,false,tv_senior_two,rl_senior_two,false,tv_senior_three,rl_senior_three,false)
                    }
                }

                //关闭
                iv_close_dialog.setOnClickListener(object : View.OnClickListener {
                    // Closes without saving. The arrow is reset and CloseCover is posted, the same
                    // as on confirm, but gradeId and the stored value stay unchanged.
                    override fun onClick(v: View) {
                        reportPopup.dismiss()
                        iv_tri_down.isSelected = false
                        AppUtil.rotateUp(iv_tri_down)
                        EventBus.getDefault().post(EventUtils.CloseCover())
                    }
                })
                //确定
                rl_confirm.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Blocks confirm until a row has been tapped or a stored id was loaded;
                        // the toast asks the user to choose a grade.
                        if (TextUtils.isEmpty(currentSelectGradeId)) {
                            ToastUtils.showToast("请选择年级")
                            return
                        }
                        reportPopup.dismiss()
                        // Persists the pick under this key so the next popup can preselect it.
                        SharePreUtils.putPreString(
                            mActivity,
                            "select_course_local_gradeId",
                            currentSelectGradeId
                        )
                        // Looks up the display name for the id; the + "" makes the result a String
                        // for the TextView.
                        var data: GradeData =
                            GradeData.getDefault()
                        tv_grade.text = data.getGradeMap().get(currentSelectGradeId) + ""
                        // gradeId changes only here on confirm, never on a row tap.
                        gradeId = currentSelectGradeId
                        iv_tri_down.isSelected = false
                        AppUtil.rotateUp(iv_tri_down)
                        // CloseCover is posted before ChangeFiterGrade, so listeners see the cover
                        // closed before the grade change arrives.
                        EventBus.getDefault().post(EventUtils.CloseCover())
                        EventBus.getDefault().post(EventUtils.ChangeFiterGrade(gradeId))
                    }
                })

                //初中一年级
                rl_junior_one.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // A row tap only restyles the rows and sets the pending id ("4" here);
                        // nothing is saved or posted until confirm.
                        setSelectOrNot(tv_junior_one,rl_junior_one,true,tv_junior_two,rl_junior_two,false,tv_junior_three,rl_junior_three,false,tv_senior_one,rl_senior_one,false,tv_senior_two,rl_senior_two,false,tv_senior_three,rl_senior_three,false)
                        currentSelectGradeId = "4"
                    }
                })
                //初中二年级
                rl_junior_two.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Junior two is id "5".
                        setSelectOrNot(tv_junior_one,rl_junior_one,false,tv_junior_two,rl_junior_two,true,tv_junior_three,rl_junior_three,false,tv_senior_one,rl_senior_one,false,tv_senior_two,rl_senior_two,false,tv_senior_three,rl_senior_three,false)
                        currentSelectGradeId = "5"
                    }
                })
                //初中三年级
                rl_junior_three.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Junior three is id "6".
                        setSelectOrNot(tv_junior_one,rl_junior_one,false,tv_junior_two,rl_junior_two,false,tv_junior_three,rl_junior_three,true,tv_senior_one,rl_senior_one,false,tv_senior_two,rl_senior_two,false,tv_senior_three,rl_senior_three,false)
                        currentSelectGradeId = "6"
                    }
                })
                //高中一年级
                rl_senior_one.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Senior grades use the lower ids, so senior one is "1".
                        setSelectOrNot(tv_junior_one,rl_junior_one,false,tv_junior_two,rl_junior_two,false,tv_junior_three,rl_junior_three,false,tv_senior_one,rl_senior_one,true,tv_senior_two,rl_senior_two,false,tv_senior_three,rl_senior_three,false)
                             currentSelectGradeId = "1"
                    }
                })
                //高中二年级
                rl_senior_two.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Senior two is id "2".
                        setSelectOrNot(tv_junior_one,rl_junior_one,false,tv_junior_two,rl_junior_two,false,tv_junior_three,rl_junior_three,false,tv_senior_one,rl_senior_one,false,tv_senior_two,rl_senior_two,true,tv_senior_three,rl_senior_three,false)

                        currentSelectGradeId = "2"
                    }
                })
                //高中三年级
                rl_senior_three.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Senior three is id "3".
                        setSelectOrNot(tv_junior_one,rl_junior_one,false,tv_junior_two,rl_junior_two,false,tv_junior_three,rl_junior_three,false,tv_senior_one,rl_senior_one,false,tv_senior_two,rl_senior_two,false,tv_senior_three,rl_senior_three,true)
                        currentSelectGradeId = "3"
                    }
                })
            }
        })

        // Back press and outside taps are disabled, so the dismiss calls in the close and confirm
        // handlers are the ways out; with the close icon hidden, confirm is the only one.
        XPopup.get(mActivity)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .dismissOnBackPressed(false) //点击返回键不关闭弹窗
            .dismissOnTouchOutside(false) //点击空白处不关闭弹窗
            .asCustom(popup)
            .show()
    }
    /**
     * Styles all six rows in one pass from six flags. Every call in this class passes exactly one
     * true flag, which keeps exactly one row highlighted.
     */
    fun setSelectOrNot(tv_junior_one: TextView,
                               rl_junior_one: RelativeLayout,
                               isJuniorOneSelect: Boolean,
                               tv_junior_two: TextView,
                               rl_junior_two: RelativeLayout,
                               isJuniorTwoSelect: Boolean,
                               tv_junior_three: TextView,
                               rl_junior_three: RelativeLayout,
                               isJuniorThreeSelect: Boolean,
                               tv_senior_one: TextView,
                               rl_senior_one: RelativeLayout,
                               isSeniorOneSelect: Boolean,
                               tv_senior_two: TextView,
                               rl_senior_two: RelativeLayout,
                               isSeniorTwoSelect: Boolean,
                               tv_senior_three: TextView,
                               rl_senior_three: RelativeLayout,
                               isSeniorThreeSelect: Boolean) {
        initItem(tv_junior_one,rl_junior_one,isJuniorOneSelect)
        initItem(tv_junior_two,rl_junior_two,isJuniorTwoSelect)
        initItem(tv_junior_three,rl_junior_three,isJuniorThreeSelect)
        initItem(tv_senior_one,rl_senior_one,isSeniorOneSelect)
        initItem(tv_senior_two,rl_senior_two,isSeniorTwoSelect)
        initItem(tv_senior_three,rl_senior_three,isSeniorThreeSelect)
    }

    /**
     * Selected rows get white text on the bt_round_12 background, and unselected rows get
     * main_color text on bt_round_rectangle_2. Colours come from mActivity, which must already be
     * set.
     */
    fun initItem(
        textView: TextView,
        relativeLayout: RelativeLayout,
        isSelect: Boolean
    ) {
        if (isSelect) {
            textView.setTextColor(mActivity.resources.getColor(R.color.color_white))
            relativeLayout.setBackgroundResource(R.drawable.bt_round_12)
        } else {
            textView.setTextColor(mActivity.resources.getColor(R.color.main_color))
            relativeLayout.setBackgroundResource(R.drawable.bt_round_rectangle_2)
        }
    }
}
