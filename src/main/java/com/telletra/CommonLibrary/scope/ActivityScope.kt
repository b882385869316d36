package com.telletra.CommonLibrary.scope

import javax.inject.Scope

/**
 * Activity注解
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
