/*
 * Declares no members of its own, so it carries only BaseBean's content.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

class ReplyBean : BaseBean()
