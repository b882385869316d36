/*
 * Reads and clears the user's session and profile values kept in shared preferences, each stored
 * under one of the key constants declared here. Every reader goes through SharePreUtils with the
 * application instance. Text keys default to an empty string and the protocol flag defaults to
 * false. Several values can be read both by a function and by a property, and each property's
 * getter is renamed with JvmName so it does not clash with the function on the JVM. clearSpData
 * empties the login-bound keys, then signs the user out of analytics, notifies EventBus
 * subscribers and logs out of the chat client.
 */
package com.telletra.CommonLibrary.utils

import android.app.Activity

import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.umeng.analytics.MobclickAgent
import com.telletra.CommonLibrary.base.BaseApplication

import org.greenrobot.eventbus.EventBus

class SpUtils {
    companion object {
        /**
         * These strings are the stored preference names, so renaming one leaves values already
         * saved under the old name unread.
         */
        const val SP_TOKEN = "token"
        const val SP_VERSION_NAME = "version_name"
        const val SP_PHONE = "phone"
        const val SP_DEFAULT_PHONE = "default_phone"
        const val SP_USER_NAME = "user_name"
        const val SP_STUDENT_ID = "studentId"
        const val SP_AVATAR = "avatar"
        const val SP_PROVINCE_NAME = "provinceName"
        const val SP_BIRTHDAY_TIME = "birthdayTime"
        const val SP_SCHOOL = "school"
        const val SP_GRADE_ID = "gradeId"
        const val SP_SELECT_COURSE_LOCAL_GRADE_ID = "select_course_local_gradeId"
        const val SP_SHOW_FILL_INFO = "show_Fill_Info"
        const val SP_IS_AGREE_USER_PROTOCAL = "is_agree_user_protocal"

        /**
         * The safe call returns null, without calling SharePreUtils, when
         * BaseApplication.getInstance() returns null.
         */
        fun getSpToken(): String? {
            return BaseApplication.getInstance()?.let {
                SharePreUtils.getsPreString(it, SP_TOKEN, "")
            }
        }

        val spVersionName: String?
            get() = BaseApplication.getInstance()?.let {
                SharePreUtils.getsPreString(it, SP_VERSION_NAME, "")
            }

        fun getSpPhone(): String? {
            return BaseApplication.getInstance()?.let {
                SharePreUtils.getsPreString(it, SP_PHONE, "")
            }
        }

        /**
         * The rename is needed because getSpStudentId() below would otherwise have the same JVM
         * signature as this property's getter.
         */
        @get:JvmName("spStudentIdValue")
        val spStudentId: String?
            get() = BaseApplication.getInstance()?.let {
                SharePreUtils.getsPreString(it, SP_STUDENT_ID, "")
            }

        /**
         * Unlike getSpToken, these readers pass the application instance straight through without
         * a null check, and they are typed as non-null String.
         */
        fun getSpDefaultPhone(): String {
            return SharePreUtils.getsPreString(BaseApplication.getInstance(), SP_DEFAULT_PHONE, "")
        }

        fun getSpUserName(): String {
            return SharePreUtils.getsPreString(BaseApplication.getInstance(), SP_USER_NAME, "")
        }

        fun getSpAvatar(): String {
            return SharePreUtils.getsPreString(BaseApplication.getInstance(), SP_AVATAR, "")
        }

        fun getSpProvinceName(): String {
            return SharePreUtils.getsPreString(BaseApplication.getInstance(), SP_PROVINCE_NAME, "")
        }

        fun getSpBirthdayTime(): String {
            return SharePreUtils.getsPreString(BaseApplication.getInstance(), SP_BIRTHDAY_TIME, "")
        }

        fun getSpSchool(): String {
            return SharePreUtils.getsPreString(BaseApplication.getInstance(), SP_SCHOOL, "")
        }

        fun getSpGradeId(): String {
            return SharePreUtils.getsPreString(BaseApplication.getInstance(), SP_GRADE_ID, "")
        }

        fun getSpSelectCourseLocalGradeId(): String {
            return SharePreUtils.getsPreString(BaseApplication.getInstance(), SP_SELECT_COURSE_LOCAL_GRADE_ID, "")
        }

        fun getSpShowFillInfo(): String {
            return SharePreUtils.getsPreString(BaseApplication.getInstance(), SP_SHOW_FILL_INFO, "")
        }

        /**
         * Defaults to false, so a device with no stored answer counts as not having agreed.
         */
        fun getSpIsAgreeUserProtocal(): Boolean {
            return SharePreUtils.getsPreBoolean(BaseApplication.getInstance(), SP_IS_AGREE_USER_PROTOCAL, false)
        }

        // Property forms of the readers above (callers use both forms).
        @get:JvmName("spTokenValue") val spToken: String? get() = getSpToken()
        /**
         * Each getter delegates to the matching function, and its JvmName keeps it from colliding
         * with that function's getSpX name.
         */
        @get:JvmName("spPhoneValue") val spPhone: String? get() = getSpPhone()
        @get:JvmName("spUserNameValue") val spUserName: String get() = getSpUserName()
        @get:JvmName("spAvatarValue") val spAvatar: String get() = getSpAvatar()
        @get:JvmName("spProvinceNameValue") val spProvinceName: String get() = getSpProvinceName()
        @get:JvmName("spBirthdayTimeValue") val spBirthdayTime: String get() = getSpBirthdayTime()
        @get:JvmName("spSchoolValue") val spSchool: String get() = getSpSchool()
        @get:JvmName("spGradeIdValue") val spGradeId: String get() = getSpGradeId()
        @get:JvmName("spSelectCourseLocalGradeIdValue") val spSelectCourseLocalGradeId: String get() = getSpSelectCourseLocalGradeId()

        fun getSpStudentId(): String? = spStudentId

        /**
         * 清除sp数据
         */
        @JvmStatic
        fun clearSpData(mActivity: Activity) {
            // Keys are overwritten with empty strings, which match the readers' defaults. Default
            // phone, version name, local course grade, fill-info flag and protocol agreement are
            // not reset.
            SharePreUtils.putPreString(mActivity, SP_TOKEN, "")
            SharePreUtils.putPreString(mActivity, SP_PHONE, "")
            SharePreUtils.putPreString(mActivity, SP_STUDENT_ID, "")
            SharePreUtils.putPreString(mActivity, SP_USER_NAME, "")
            SharePreUtils.putPreString(mActivity, SP_AVATAR, "")
            SharePreUtils.putPreString(mActivity, SP_PROVINCE_NAME, "")
            SharePreUtils.putPreString(mActivity, SP_BIRTHDAY_TIME, "")
            SharePreUtils.putPreString(mActivity, SP_SCHOOL, "")
            SharePreUtils.putPreString(mActivity, SP_GRADE_ID, "")
            MobclickAgent.onProfileSignOff()
            // The LogoutSuccess event is posted before the chat logout below is started.
            EventBus.getDefault().post(EventUtils.LogoutSuccess())
            // The callback ignores success, error and progress, so a failed chat logout is not
            // reported to the caller of clearSpData.
            EMClient.getInstance().logout(true, object : EMCallBack {
                override fun onSuccess() {}
                override fun onError(code: Int, message: String) {}
                override fun onProgress(progress: Int, status: String) {}
            })
        }
    }
}
