// Stand-in for NiceDialog (not served by any registry here): only the members this app calls.
package com.othershe.nicedialog;

/** Binds the dialog's views once its layout is inflated. */
public interface ViewConvertListener {
    void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
