/*
 * An empty BaseBean subclass, so its data is exactly what BaseBean defines.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

class SetNewPasswordBean : BaseBean()
