// Stand-in for Android-PickerView (not served by any registry here): only the members this app calls.
package com.contrarywind.listener;

/** Told when the user turns a WheelView to another item. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
