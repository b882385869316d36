/*
 * Shows a dialog from the timeout layout as soon as it is constructed, exposing its two text views
 * so the caller can attach listeners and close it with dismissDialog.
 */
package com.telletra.a_expand.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telletra.a_expand.R;

public class TimeoutDialog{

    Dialog mDialog;
    Activity context;
    public TextView conmit_tv,ignore_tv;

    public TimeoutDialog(Activity context) {
        this.context = context;
        mDialog = new Dialog(context, R.style.fdialog);
        View view = LayoutInflater.from(context).inflate(R.layout.timeout_layout, null);
        ignore_tv = view.findViewById(R.id.ignore_tv);
        conmit_tv = view.findViewById(R.id.conmit_tv);
        mDialog.setContentView(view);
        // Outside touches do not close it, and no click listeners are set here, so closing it
        // depends on the caller.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public void dismissDialog() {
        mDialog.dismiss();
    }

}
