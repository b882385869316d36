/*
 * Base activity that sets a white, light-mode status bar and hides the soft keyboard on touches
 * that no view consumed, judging whether the keyboard is shown from the visible window frame.
 */
package com.valbetix.lib_common.base.kt;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.valbetix.lib_common.tools.UtilInputMethod;
import com.valbetix.lib_common.util.flyn.Eyes;

public class YsbBaseActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Eyes.setStatusBarLightMode(this, 0xFFFFFFFF);

        disableAPIDialog();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // onTouchEvent reaches the activity only for touches that no view handled, so a tap on
            // an input field keeps the keyboard open.
            if (isSoftShowing()) {

                // 收起键盘
                UtilInputMethod.hiddenInputMethod(YsbBaseActivity.this);
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isSoftShowing() {

        //获取当前屏幕的大小
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom

        Rect rect = new Rect();

        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        //若不可视区域高度大于1/3屏幕高度，则键盘显示
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * Only YsbBaseActivity subclasses are accepted as the target.
     */
    public void myStartActivity(Class<? extends YsbBaseActivity> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    private void disableAPIDialog() {
    }
}
