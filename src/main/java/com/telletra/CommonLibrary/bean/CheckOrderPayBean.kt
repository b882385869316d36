package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

/**
 * @Description: 检查订单是否支付
 */
class CheckOrderPayBean : BaseBean()
