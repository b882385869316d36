/*
 * Sends profile edits, an image upload and user-info reads for the student held in SpUtils to the
 * server through HttpApi, and reports each outcome to the attached view. Every method follows the
 * same order: build the base parameter map from the stored phone, add the one edited field if any,
 * derive signTreeMap from that map, build the header map, then hand the call to
 * NetUtils.postMethod and register the result with addSubscribe. No state is kept between calls;
 * each call reads token, phone and student id from SpUtils again. Results reach the view only
 * through mView?., so nothing is delivered while mView is null.
 */
package com.telletra.mine.presenter

import android.content.Context

import com.telletra.CommonLibrary.base.RxPresenter
import com.telletra.CommonLibrary.bean.UpdateUserInfoBean
import com.telletra.CommonLibrary.bean.UploadImageBean
import com.telletra.CommonLibrary.bean.UserInfoBean
import com.telletra.CommonLibrary.http.HttpApi
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.NetUtils
import com.telletra.CommonLibrary.utils.SpUtils
import com.telletra.mine.contract.PersonalDocumentContract

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 个人信息Presenter
 */
class PersonalDocumentPresenter @Inject constructor(
    private val httpApi: HttpApi,
    private val context: Context
) : PersonalDocumentContract.Presenter,
    RxPresenter<PersonalDocumentContract.View>() {

    /**
     * 修改生日
     */
    override fun updateBirthday(birthdayTime: String) {
        // The same getParamMap(true, phone) call starts every request in this class; appending ""
        // makes each SpUtils value a String argument.
        val paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        // The field is put in before getSignTreeMap runs, so the map handed to it already holds
        // birthdayTime; adding it afterwards would leave it out of signTreeMap.
        paramMap["birthdayTime"] = birthdayTime
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        // The header map combines the stored token, phone and student id with signTreeMap; every
        // method here builds it from these same four inputs.
        val headMap = AppUtil.getHeadMap(
            SpUtils.getSpToken() + "",
            SpUtils.getSpPhone() + "",
            SpUtils.getSpStudentId() + "", signTreeMap
        )
        // postMethod gets the context, the view and the listener along with the request, and its
        // return value is registered through addSubscribe.
        addSubscribe(
            NetUtils.postMethod(
                httpApi.updateStuInfo(headMap, paramMap),
                context, mView,
                object : NetUtils.BaseNetListener<UpdateUserInfoBean>() {
                    override fun onSuccess(updateUserInfoBean: UpdateUserInfoBean) {
                        // birthdayTime is captured by the listener and handed back with the
                        // response, so the view receives the exact value that was sent.
                        mView?.updateBirthdaySuccess(updateUserInfoBean, birthdayTime)
                    }

                    override fun onError(t: Throwable?) {
                        // The Throwable is not passed on; the view only learns that the update
                        // failed.
                        mView?.updateBirthdayFail()
                    }

                })
        )
    }

    /**
     * 修改年级
     */
    override fun updateGrade(grade: String, gradeName: String) {
        val paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        // Only the grade code is sent to the server; gradeName is never part of the request.
        paramMap["grade"] = grade
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(
            SpUtils.getSpToken() + "",
            SpUtils.getSpPhone() + "",
            SpUtils.getSpStudentId() + "", signTreeMap
        )
        addSubscribe(
            NetUtils.postMethod(
                httpApi.updateStuInfo(headMap, paramMap),
                context, mView,
                object : NetUtils.BaseNetListener<UpdateUserInfoBean>() {
                    override fun onSuccess(updateUserInfoBean: UpdateUserInfoBean) {
                        // Both gradeName and grade come from the closure, so the view gets the
                        // display name without it being sent to the server.
                        mView?.updateGradeSuccess(updateUserInfoBean, gradeName, grade)
                    }

                    override fun onError(t: Throwable?) {
                        mView?.updateGradeFail()
                    }

                })
        )
    }

    /**
     * 修改所在省份
     */
    override fun updateProvince(province: String) {
        val paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        // Same shape as updateBirthday, with province as the single added field before signing.
        paramMap["province"] = province
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(
            SpUtils.getSpToken() + "",
            SpUtils.getSpPhone() + "",
            SpUtils.getSpStudentId() + "", signTreeMap
        )
        addSubscribe(
            NetUtils.postMethod(
                httpApi.updateStuInfo(headMap, paramMap),
                context, mView,
                object : NetUtils.BaseNetListener<UpdateUserInfoBean>() {
                    override fun onSuccess(updateUserInfoBean: UpdateUserInfoBean) {
                        mView?.updateProvinceSuccess(updateUserInfoBean, province)
                    }

                    override fun onError(t: Throwable?) {
                        mView?.updateProvinceFail()
                    }

                })
        )
    }

    /**
     * 修改用户头像
     */
    override fun updateAvatar(photoUrl: String) {
        val paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        // Only a URL string is sent here; the image bytes go to the server through uploadImage.
        paramMap["photoUrl"] = photoUrl
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(
            SpUtils.getSpToken() + "",
            SpUtils.getSpPhone() + "",
            SpUtils.getSpStudentId() + "", signTreeMap
        )
        addSubscribe(
            NetUtils.postMethod(httpApi.updateStuInfo(headMap, paramMap),
                context, mView,
                object : NetUtils.BaseNetListener<UpdateUserInfoBean>() {
                    override fun onSuccess(updateUserInfoBean: UpdateUserInfoBean) {
                        mView?.updateAvatarSuccess(updateUserInfoBean, photoUrl)
                    }

                    override fun onError(t: Throwable?) {
                        mView?.updateAvatarFail()
                    }

                })
        )
    }

    /**
     * 图片上传
     */
    override fun uploadImage(file: File) {
        // No extra field is added, so signTreeMap is derived from the base parameter map alone.
        val paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(
            SpUtils.getSpToken() + "",
            SpUtils.getSpPhone() + "",
            SpUtils.getSpStudentId() + "", signTreeMap
        )
        // OkHttp's RequestBody.create with a File reads the file when the request body is written,
        // not on this line, and labels it image/jpeg whatever the file's real format.
        val reqBody = RequestBody.create(MediaType.parse("image/jpeg"), file)
        addSubscribe(
            NetUtils.postMethod(
                httpApi.uploadImage(reqBody, headMap, paramMap),
                context,
                mView,
                object : NetUtils.BaseNetListener<UploadImageBean>() {
                    override fun onSuccess(uploadImageBean: UploadImageBean) {
                        // The UploadImageBean is handed to the view unchanged; nothing in this
                        // presenter reads it.
                        mView?.uploadImageSuccess(uploadImageBean)
                    }

                    override fun onError(t: Throwable?) {
                        mView?.uploadImageFail()
                    }

                })
        )
    }

    /**
     * 获取用户信息
     */
    override fun getUserInfo() {
        val paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(
            SpUtils.getSpToken() + "",
            SpUtils.getSpPhone() + "",
            SpUtils.getSpStudentId() + "", signTreeMap
        )
        addSubscribe(
            NetUtils.postMethod(httpApi.getUserInfo(headMap, paramMap),
                context,
                mView,
                object : NetUtils.BaseNetListener<UserInfoBean>() {
                    override fun onSuccess(userInfoBean: UserInfoBean) {
                        mView?.getUserInfoSuccess(userInfoBean)
                    }

                    override fun onError(t: Throwable?) {
                        mView?.getUserInfoFail()
                    }

                })
        )
    }

    /**
     * 检测用户是否设置密码
     */
    override fun checkUserIsSetPwd() {
        val paramMap = AppUtil.getParamMap(true, SpUtils.getSpPhone() + "")
        val signTreeMap = AppUtil.getSignTreeMap(paramMap)
        val headMap = AppUtil.getHeadMap(
            SpUtils.getSpToken() + "",
            SpUtils.getSpPhone() + "",
            SpUtils.getSpStudentId() + "", signTreeMap
        )
        // Same endpoint and same parameters as getUserInfo; only the view callbacks differ, so the
        // view reads the password state from the returned UserInfoBean.
        addSubscribe(NetUtils.postMethod(httpApi.getUserInfo(headMap, paramMap),
            context, mView,
            object : NetUtils.BaseNetListener<UserInfoBean>() {
                override fun onSuccess(userInfoBean: UserInfoBean) {
                    mView?.checkUserIsSetPwdSuccess(userInfoBean)
                }

                override fun onError(t: Throwable?) {
                    mView?.checkUserIsSetPwdFail()
                }

            }))
    }
}
