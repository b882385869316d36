package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

/**
 * @Description: 取消订单
 */
class CancelOrderBean : BaseBean()
