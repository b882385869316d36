/*
 * Contract for the profile screen, whose presenter loads user info, runs checkUserIsSetPwd,
 * uploads an image file and updates avatar, birthday, grade and province. Each request answers the
 * view through its own success or fail method, and every update success pairs an
 * UpdateUserInfoBean with the value that was sent.
 */
package com.telletra.mine.contract

import com.telletra.CommonLibrary.base.BaseMVPView
import com.telletra.CommonLibrary.base.BasePresenter
import com.telletra.CommonLibrary.bean.UpdateUserInfoBean
import com.telletra.CommonLibrary.bean.UploadImageBean
import com.telletra.CommonLibrary.bean.UserInfoBean

import java.io.File

interface PersonalDocumentContract {
    interface View : BaseMVPView {
        fun getUserInfoSuccess(userInfoBean: UserInfoBean)
        fun getUserInfoFail()
        /**
         * photoUrl is forwarded unchanged from updateAvatar to the success callback.
         */
        fun updateAvatarSuccess(updateUserInfoBean: UpdateUserInfoBean, photoUrl: String)
        fun updateAvatarFail()
        fun checkUserIsSetPwdSuccess(userInfoBean: UserInfoBean)
        fun checkUserIsSetPwdFail()
        fun uploadImageFail()
        fun uploadImageSuccess(uploadImageBean: UploadImageBean)
        /**
         * birthdayTime is a plain String here and in updateBirthday, so its format is whatever the
         * caller passes.
         */
        fun updateBirthdaySuccess(updateUserInfoBean: UpdateUserInfoBean, birthdayTime: String)
        fun updateBirthdayFail()
        /**
         * Parameters run gradeName then grade, the reverse of updateGrade(grade, gradeName); both
         * are Strings, so swapping them still compiles.
         */
        fun updateGradeSuccess(updateUserInfoBean: UpdateUserInfoBean, gradeName: String, grade: String)
        fun updateGradeFail()
        fun updateProvinceSuccess(updateUserInfoBean: UpdateUserInfoBean, province: String)
        fun updateProvinceFail()
    }

    interface Presenter : BasePresenter<View> {
        fun getUserInfo()
        fun updateAvatar(photoUrl: String)
        fun checkUserIsSetPwd()
        fun uploadImage(file: File)
        fun updateBirthday(birthdayTime: String)
        fun updateGrade(grade: String, gradeName: String)
        fun updateProvince(province: String)
    }
}
