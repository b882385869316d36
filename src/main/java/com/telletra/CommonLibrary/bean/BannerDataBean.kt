/*
 * Extends BaseBean with a data list, where each entry pairs a banner link URL with a picture URL.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

/**
 * @Description: 首页bannerBean
 */
data class BannerDataBean(val data: List<Data>) : BaseBean() {

    data class Data(
            val bannerLinkUrl: String,
            val bannerPicUrl: String
           )

}
