// Stand-in for ExpandableTextView (me.chensir, customised; not served by any registry here): only the members this app calls.
package me.chensir.expandabletextview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that, when longer than {@link #MAX_COLLAPSED_LINES} lines, can be collapsed to that many
 * lines; a "全文" / "收起" toggle below it flips the state. In a list, the state of each row is
 * kept in the caller's SparseBooleanArray (true = collapsed). The view given to setView is shown
 * while expanded and hidden while collapsed, from the first toggle on.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    static final int MAX_COLLAPSED_LINES = 3;

    private final TextView content;
    private final TextView toggle;
    private boolean collapsed = true;
    private boolean collapsible = true;
    private SparseBooleanArray states;
    private int position;
    private View view;
    private OnExpandStateChangeListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        toggle = new TextView(context);
        toggle.setTextColor(0xFF3F8EFC);
        toggle.setOnClickListener(this);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        toggle.setVisibility(GONE);
    }

    /**
     * @param collapsedStatus   per-position state, true = collapsed
     * @param collapsible       whether a long text is offered collapsed with the toggle
     * @param collapsedByDefault state of a position not yet in collapsedStatus
     */
    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position,
                        boolean collapsible, boolean collapsedByDefault) {
        this.states = collapsedStatus;
        this.position = position;
        this.collapsible = collapsible;
        this.collapsed = collapsedStatus.get(position, collapsedByDefault);
        toggle.setText(collapsed ? "全文" : "收起");
        content.setText(text);
        requestLayout();
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        if (states != null) {
            states.put(position, collapsed);
        }
        toggle.setText(collapsed ? "全文" : "收起");
        if (view != null) {
            view.setVisibility(collapsed ? GONE : VISIBLE);
        }
        requestLayout();
        if (listener != null) {
            listener.onExpandStateChanged(content, !collapsed);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        content.setMaxLines(Integer.MAX_VALUE);
        toggle.setVisibility(GONE);
        super.onMeasure(widthSpec, heightSpec);
        if (!collapsible || content.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        toggle.setVisibility(VISIBLE);
        if (collapsed) {
            content.setMaxLines(MAX_COLLAPSED_LINES);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
