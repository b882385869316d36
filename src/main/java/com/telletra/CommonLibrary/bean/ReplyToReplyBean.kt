/*
 * Adds no fields or methods; everything it holds comes from BaseBean.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

class ReplyToReplyBean : BaseBean()
