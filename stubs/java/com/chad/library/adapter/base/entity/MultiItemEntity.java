// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry here): only the members this app calls.
package com.chad.library.adapter.base.entity;

/** A row that tells which of the adapter's layouts it uses. */
public interface MultiItemEntity {
    int getItemType();
}
