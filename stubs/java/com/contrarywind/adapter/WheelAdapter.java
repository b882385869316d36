// Stand-in for Android-PickerView (not served by any registry here): only the members this app calls.
package com.contrarywind.adapter;

/** Items shown by a WheelView. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
