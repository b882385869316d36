/*
 * Holds route path strings used to open screens by path.
 */
package com.valbetix.lib_common.arouter

object ARouterPath {

    const val DEMOLOGIN = "/a_expend/demoLogin"//模拟登录

}
