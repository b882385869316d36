/*
 * Shows one app-wide blocking loading dialog with an animated image and a message, and hides it
 * again. A lazily created singleton keeps the current dialog and context; loading does nothing
 * while a dialog is already showing. Each shown dialog starts a 60-second Timer whose task posts a
 * message to a Handler that cancels the timer and dismisses through the singleton. Pressing Back
 * while it shows dismisses the dialog and finishes the Activity it was shown for.
 */
package com.valbetix.lib_common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbetix.lib_common.R;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class LoadingUtils {

    private static LoadingUtils instance;
    private Dialog loadingDialog;
    private Context context;

    private LoadingUtils() {
    }

    /**
     * Creation is not synchronized, so it assumes all calls come from one thread, as Dialog work
     * requires anyway.
     */
    public static LoadingUtils getInstance() {
        if (instance == null) {
            instance = new LoadingUtils();
        }
        return instance;
    }

    public void loading(final Context context, String message) {
        this.context = context;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        // A null message shows nothing, though the context above has already been recorded.
        if (message == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.privatedailog, null);
        ImageView _imgView = view.findViewById(R.id.loadingImg);
        TextView _txtContent = view.findViewById(R.id.loadingTxt);
        Animation _hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        _imgView.startAnimation(_hyperspaceJumpAnimation);
        _txtContent.setText(message);
        loadingDialog = new Dialog(context, R.style.add_dialog); // 创建自定义样式dialog
        // Back is instead handled by the key listener below, which also closes the Activity.
        loadingDialog.setCancelable(false); // 不可以用“返回键”取消
        loadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Repeat count 0 limits this to the first event of a key press; the captured
                // context must be an Activity for the cast below.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    if (context != null) {

                        ((Activity) context).finish();
                    }
                }
                return false;
            }
        });
        try {
            loadingDialog.show();
            // The timeout timer starts only when show succeeds; a failure to show is swallowed and
            // leaves no timer running.
            checkTimeOut();
        } catch (Exception e) {

        }
    }

    public void dismsiDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public Timer timer;
    ClassTimerTask task;

    private void checkTimeOut() {
        try {
            timer = new Timer();
            task = new ClassTimerTask();
            timer.schedule(task, 60 * 1000);
        } catch (Exception E) {
            Log.e("timer", E.getMessage());
        }
    }

    class ClassTimerTask extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(5000);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the singleton, so the
     * timeout dismissal runs there; 5000 is the signal ClassTimerTask sends.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 5000) {
                timer.cancel();
                LoadingUtils.getInstance().dismsiDialog();

            }
        }
    };
}
