/*
 * Plain Activity with one reset action and one back control. The reset action shows a toast, calls
 * Lite.tableCache.deleteAllValue(), routes through ARouter to the login path and then finishes
 * this screen. The back control only finishes the screen.
 */
package com.telletra.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telletra.CommonLibrary.utils.ToastUtils;
import com.telletra.mine.R;

import tools.Lite;

public class UserRetActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userrestlayout);
        TextView restuser = findViewById(R.id.resetuser_tv);
        LinearLayout backll = findViewById(R.id.comm_ll_back);
        restuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast says the account has been cancelled. It is shown before the cache call
                // and the navigation, so it appears even while the login route is starting.
                ToastUtils.showToast("账号已注销");
                Lite.tableCache.deleteAllValue();
                // The login screen is started before finish() runs, so this activity leaves the
                // stack only after the next screen is requested.
                ARouter.getInstance().build("/LoginActivity/service")
                        .navigation();
                finish();
            }
        });

        backll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
