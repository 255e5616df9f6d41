/*
 * Shows a long text clipped to four lines, with a button that expands or collapses it. setText
 * marks a relayout and requests layout. The next onMeasure measures the full text, decides whether
 * the button is needed and clamps the lines if collapsed. In lists, the collapsed flag for each
 * position is read from and written to a shared SparseBooleanArray, so recycled rows keep their
 * state. The text and button children are looked up lazily by id, so the layout must contain them.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;

/**
 * 可展开/收起的长文本。布局里包含 id 为 expandable_text 的 TextView 和 expand_collapse 的按钮：
 * 超过 4 行时收起并显示按钮，点按钮切换；列表里用 SparseBooleanArray 按位置记住收起状态。
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    private static final int MAX_COLLAPSED_LINES = 4;

    private TextView textView;
    private View expandView;
    private boolean collapsed = true;
    /**
     * Set whenever the text or the state changes; onMeasure redoes the line check only while this
     * is true, and clears it.
     */
    private boolean relayout;
    private SparseBooleanArray collapsedStatus;
    private int position;
    private OnExpandStateChangeListener listener;

    public ExpandableTextView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    /**
     * Also called from the public methods, because onFinishInflate only runs for views inflated
     * from XML.
     */
    private void findViews() {
        if (textView == null) {
            textView = (TextView) findViewById(R.id.expandable_text);
            expandView = findViewById(R.id.expand_collapse);
            if (expandView != null) {
                expandView.setOnClickListener(this);
            }
        }
    }

    public View getExpandView() {
        findViews();
        return expandView;
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    public void setText(CharSequence text) {
        findViews();
        relayout = true;
        if (textView != null) {
            textView.setText(text);
        }
        // A null or empty text hides the whole widget.
        setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        // A position not yet in the array defaults to true, so new rows start collapsed.
        collapsed = collapsedStatus == null || collapsedStatus.get(position, true);
        setText(text);
    }

    public CharSequence getText() {
        return textView == null ? "" : textView.getText();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the button is hidden, which is the case when the text fits in
        // four lines.
        if (expandView == null || expandView.getVisibility() != VISIBLE) {
            return;
        }
        collapsed = !collapsed;
        if (collapsedStatus != null) {
            collapsedStatus.put(position, collapsed);
        }
        relayout = true;
        requestLayout();
        if (listener != null) {
            listener.onExpandStateChanged(textView, !collapsed);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A GONE widget returns before relayout is cleared, so the check still runs once the
        // widget is shown.
        if (!relayout || textView == null || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        if (expandView != null) {
            expandView.setVisibility(GONE);
        }
        // Lifts the limit first so that getLineCount reflects the whole text, not the previously
        // clamped four lines.
        textView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Short text: the button stays GONE and the first measure stands.
        if (textView.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (collapsed) {
            textView.setMaxLines(MAX_COLLAPSED_LINES);
        }
        if (expandView != null) {
            expandView.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onExpandStateChanged(textView, !collapsed);
        }
        // Measures again because the max lines and the button visibility changed after the first
        // pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
