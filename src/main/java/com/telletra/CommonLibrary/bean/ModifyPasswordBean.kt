/*
 * Declares no fields of its own, so it carries only what BaseBean provides.
 */
package com.telletra.CommonLibrary.bean

import com.telletra.CommonLibrary.base.BaseBean

class ModifyPasswordBean : BaseBean()
