// Stand-in for Android-PickerView (not served by any registry here): only the members this app calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A wheel of the adapter's items: five rows, the current item in the middle. Dragging up/down or
 * tapping a row above/below the middle turns it (wrapping round when cyclic) and tells the
 * listener; setCurrentItem() moves it without telling.
 */
public class WheelView extends View {
    private static final int VISIBLE = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final GestureDetector gestures;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int currentItem;
    private float dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (36 * density);
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // Only drag and tap are handled here. There is no fling or inertia, and each full row of
        // drag moves the wheel at once. The library instead flings the wheel and snaps it to an
        // item.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                dragged = 0;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                dragged += dy;
                int steps = (int) (dragged / itemHeight);
                if (steps != 0) {
                    dragged -= steps * itemHeight;
                    turn(steps);
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                turn(Math.round((e.getY() - getHeight() / 2f) / itemHeight));
                return true;
            }
        });
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void turn(int steps) {
        int count = count();
        if (steps == 0 || count == 0) {
            return;
        }
        int next = currentItem + steps;
        next = cyclic ? ((next % count) + count) % count : Math.max(0, Math.min(count - 1, next));
        if (next != currentItem) {
            currentItem = next;
            invalidate();
            if (listener != null) {
                // The listener hears every step as it happens, whereas the library tells it once
                // the wheel has settled.
                listener.onItemSelected(currentItem);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize(itemHeight * VISIBLE, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float centerY = getHeight() / 2f;
        for (int row = -VISIBLE / 2; row <= VISIBLE / 2; row++) {
            int index = currentItem + row;
            if (cyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            if (index < 0 || index >= count) {
                continue;
            }
            // The colours and the five-row count are fixed in this stub. The library takes them,
            // and its divider lines, from its setters and attributes.
            paint.setColor(row == 0 ? 0xFF333333 : 0xFFAAAAAA);
            float y = centerY + row * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y, paint);
        }
    }
}
