/*
 * Holds an id and a name, both nullable and null until assigned.
 */
package com.telletra.CommonLibrary.bean

class SubjectBean {
    var id: String? = null
    var name: String? = null
}
