/*
 * Declares an empty class whose only member is a public no-argument constructor.
 */
package com.telletra.zizhao;

public class DataBindingInfo {
    public DataBindingInfo() {
    }
}
