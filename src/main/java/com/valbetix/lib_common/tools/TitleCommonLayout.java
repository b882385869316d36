/*
 * A title bar view that inflates comm_title into itself: a back area on the left, a centered
 * title, and a right area with text, an icon and dot indicators. All three constructors go through
 * initView. initView looks up the child views, adds a status-bar top margin on KitKat and older,
 * and makes the back area finish the hosting Activity. Getters hand these views to callers, and
 * several of them also change visibility or switch off the default back action, so calling them
 * has side effects.
 */
package com.valbetix.lib_common.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbetix.lib_common.R;

public class TitleCommonLayout extends FrameLayout {

    private TextView mCenterText;
    private Context context;
    private RelativeLayout mLayout;
    private TextView mRightText;
    public LinearLayout mRightLL;
    public ImageView mRightIv;
    public LinearLayout mBackLL;
    /**
     * Stays true until getTitleBarLeftTv or getTitleLeftLayout is called; once false, clicking the
     * back area does nothing by default.
     */
    private boolean isBack = true;
    private TextView mBackTv;
    private ImageView mBackIv;
    private ImageView rightDot,LeftDot;

    public TitleCommonLayout(Context context) {
        super(context);
        initView(context);
    }

    public TitleCommonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleCommonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.comm_title, this, true);
        mLayout = findViewById(R.id.comm_rl_layout);
        mBackLL = findViewById(R.id.comm_ll_back);
        mBackIv = findViewById(R.id.comm_iv_back);
        mBackTv = findViewById(R.id.comm_tv_bcak);
        mCenterText = findViewById(R.id.comm_tv_center);
        mRightText = findViewById(R.id.comm_tv_right);
        mRightLL = findViewById(R.id.comm_ll_right);
        mRightIv = findViewById(R.id.comm_iv_right);
        rightDot = findViewById(R.id.comm_iv_dot);
        LeftDot = findViewById(R.id.comm_left_iv_dot);
        // On API 19 and below the layout gets a top margin equal to the status bar height; this
        // needs mLayout to be looked up first.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            hasMargin();
        }

        mBackLL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBack) {
                    // Only an Activity host is finished, and the keyboard is hidden after finish;
                    // in any other context the click is ignored.
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                        UtilInputMethod.hiddenInputMethod(getContext());
                    }

                }
            }
        });
    }

    /**
     * 标题
     */
    public void setCenterText(boolean show, String text) {
        if (show) {
            mCenterText.setText(text);
            // Fake bold is applied to the paint each time the title is shown.
            mCenterText.getPaint().setFakeBoldText(true);
            mCenterText.setVisibility(VISIBLE);
        } else {
            mCenterText.setVisibility(GONE);
        }
    }

    public void hasMargin(){
        // Fixes the bar at 50dp high and replaces mLayout's params with LinearLayout params
        // carrying the status bar margin.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(50));
         lp.topMargin = getStatusBarHeight(context);
        mLayout.setLayoutParams(lp);
    }
    private int getStatusBarHeight(Context context) {
        // Looks up the system status_bar_height dimension; 0 is returned when the id is not found.
        int screenResourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        int result = 0;
        if (screenResourceId > 0) {
            result = context.getResources()
                    .getDimensionPixelOffset(screenResourceId);
        }
        return result;
    }
    public int dip2px(int dipValue) {
        //获取屏幕密度
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; for example, 50dp at density 2.75 gives 137.5 + 0.5 = 138.
        return (int) ((dipValue) * scale + 0.5);
    }
    public ImageView getTitleBarLeftIv() {
        return mBackIv;
    }

    public TextView getTitleBarLeftTv() {
        // Swaps the back icon for the text and turns off finish-on-click, so the caller is
        // expected to handle clicks itself.
        getTitleBarLeftIv().setVisibility(GONE);
        mBackTv.setVisibility(VISIBLE);
        isBack = false;
        return mBackTv;
    }

    public TextView getTitleBarCenterTv() {
        return mCenterText;
    }

    public TextView getTitleBarRightTv() {
        // Asking for the right text also makes it visible.
        mRightText.setVisibility(VISIBLE);
        return mRightText;
    }

    public ImageView getTitleBarRightIv() {
        // Asking for the right icon also makes it visible.
        mRightIv.setVisibility(VISIBLE);
        return mRightIv;
    }

    public RelativeLayout getTitleBarLayout() {
        return mLayout;
    }

    public LinearLayout getTitleRightLayout() {
        return mRightLL;
    }
    public LinearLayout getTitleLeftLayout(){
        // Handing out the back area turns off the built-in finish-on-click.
        isBack = false;
        return mBackLL;
    }

    public ImageView getTitleRightDot() {
        return rightDot;
    }
    public ImageView getTitleLeftDot() {
        return LeftDot;
    }
}
