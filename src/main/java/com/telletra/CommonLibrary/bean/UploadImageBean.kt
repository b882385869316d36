/*
 * Extends BaseBean with a single field, data, holding a list of strings.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

data class UploadImageBean(
    val data: List<String>
) : BaseBean()
