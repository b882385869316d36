/*
 * Serializable base answer; status starts at 0 and message at null until set.
 */
package com.telletra.CommonLibrary.base

import java.io.Serializable

/**
 * Every answer of the backend: status (200 = success) and a message.
 */
open class BaseBean : Serializable {
    var status: Int = 0
    var message: String? = null
}
