// Stand-in for XPopup early 1.x (not served by any registry here): only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * A popup drawn over the activity: a dimmed full-screen layer added to the window's decor view,
 * holding the popup's own layout ({@link #getImplLayoutId()}) in the centre.
 */
public class BasePopupView extends FrameLayout {
    private final FrameLayout content;
    private boolean initialized;
    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x7F, 0, 0, 0));
        setClickable(true);
        setFocusableInTouchMode(true);
        content = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(limit(widthSpec, getMaxWidth()), limit(heightSpec, getMaxHeight()));
            }
        };
        content.setClickable(true);
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getImplLayoutId(), content, true);
        }
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private static int limit(int spec, int max) {
        if (max <= 0 || MeasureSpec.getSize(spec) <= max) {
            return spec;
        }
        return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
    }

    /** The popup's own layout; 0 = none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, when the popup is first shown; the layout's views can be looked up here. */
    protected void initPopupContent() {
    }

    /** 0 = no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** 0 = no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    public void show(Activity activity, PopupAnimation animation, boolean dismissOnBackPressed,
                     boolean dismissOnTouchOutside) {
        this.dismissOnBackPressed = dismissOnBackPressed;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        if (!initialized) {
            initialized = true;
            initPopupContent();
        }
        if (getParent() != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        if (animation == PopupAnimation.ScaleAlphaFromCenter) {
            content.setAlpha(0f);
            content.setScaleX(0.85f);
            content.setScaleY(0.85f);
            content.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            content.animate().cancel();
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach this layer fell outside the content.
        if (event.getAction() == MotionEvent.ACTION_UP && dismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && dismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
