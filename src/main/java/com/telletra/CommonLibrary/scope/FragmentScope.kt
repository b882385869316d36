package com.telletra.CommonLibrary.scope

import javax.inject.Scope

/**
 * Fragment注解
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
