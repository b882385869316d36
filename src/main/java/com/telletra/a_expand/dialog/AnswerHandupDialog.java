/*
 * Shows a submit-confirmation dialog as soon as it is constructed. The caller picks the prompt
 * with setDialogTitle and attaches its own listener to the public conmit_tv button, while the
 * close icon only dismisses the dialog.
 */
package com.telletra.a_expand.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telletra.a_expand.R;

public class AnswerHandupDialog{

    Dialog mDialog;
    Activity context;
    public TextView conmit_tv,ignore_tv;
    public ImageView close_answercard;


    public AnswerHandupDialog(Activity context) {
        this.context = context;
        mDialog = new Dialog(context, R.style.fdialog);
        View view = LayoutInflater.from(context).inflate(R.layout.andswerhandup_layout, null);
        ignore_tv = view.findViewById(R.id.ignore_tv);
        close_answercard = view.findViewById(R.id.close_answercard);
        conmit_tv = view.findViewById(R.id.conmit_tv);

        close_answercard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(view);
        mDialog.show();
    }

    public void setDialogTitle(int mode){
        //0是没完成提交弹窗,1是完成答题提交弹窗
        switch (mode){
            case 0:
                ignore_tv.setText("你还有未答完的题目，确定要\n提交吗？");
                break;
            case 1:
                ignore_tv.setText("确定要提交吗？");
                break;
            default:
        }
    }

    public void dismissDialog() {
        mDialog.dismiss();
    }

}
