package com.telletra.CommonLibrary.qualifier

import javax.inject.Qualifier

/**
 * BaseURL类
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseURL()
