/*
 * Holds a mutable Data list; Data declares no properties, and ChatBean does not extend BaseBean.
 */
package com.telletra.CommonLibrary.bean

class ChatBean(var data: MutableList<Data>) {

    class Data
}
