/*
 * Base activity that gives the status bar a white background with dark content and makes it
 * translucent, then calls the initView and initData hooks, in that order, after super.onCreate.
 */
package com.valbetix.lib_common.base.java;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valbetix.lib_common.util.flyn.Eyes;

import qiu.niorgai.StatusBarCompat;

public abstract class ZbBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //白底黑字
        Eyes.setStatusBarLightMode(this, 0xFFFFFFFF);
        StatusBarCompat.translucentStatusBar(this, false);

        initView();
        initData();

    }



    public void initView() {
    }

    public void initData() {
    }


}
