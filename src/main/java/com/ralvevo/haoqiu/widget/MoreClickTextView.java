/*
 * Shows text cut to a set number of lines, with a label underneath that expands or collapses it.
 * Each setText call stores the text, then posts a runnable 50 ms later on the root view that
 * measures the laid-out TextView and picks a state in textStatus. The overridden invalidate turns
 * that state into visibility, ellipsis, max-line and label settings on the two child views. Clicks
 * on the label switch between collapsed and expanded. Clicks on the text go only to the listener
 * set with setContentClick.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;

/**
 * 文本展开以及收起
 *
 */
public class MoreClickTextView extends LinearLayout implements android.view.View.OnClickListener {

    TextView expandClickView;//点击展开或者收起的视图
    TextView contentView;//展示文本
    View.OnClickListener mContentClick; //文本内容点击

    /**
     * State read by invalidate: -1 before any measurement, 0 when the text fits, 1 collapsed with
     * the expand label, 2 expanded with the collapse label.
     */
    int textStatus = -1;
    int maxLines = 5;
    String content;

    String open;
    String close;


    public MoreClickTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.LEFT);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_more_text, this);
        init();

        // These labels are read only in invalidate, so both must be loaded before the first
        // measurement sets state 1 or 2.
        open = context.getString(R.string.zhankai_pinglun);
        close = context.getString(R.string.shouqi_pinglun);
    }

    public MoreClickTextView(Context context) {
        this(context, null);
    }

    public MoreClickTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void init() {
        expandClickView = (TextView) findViewById(R.id.tv_comment_expand);
        contentView = (TextView) findViewById(R.id.comment_detail_content);
        expandClickView.setOnClickListener(this);
        contentView.setOnClickListener(this);
    }

    public View.OnClickListener getContentClick() {
        return mContentClick;
    }

    public void setContentClick(View.OnClickListener contentClick) {
        mContentClick = contentClick;
    }

    public TextView getContentView() {
        return contentView;
    }

    public void setText(String content) {
        this.content = content;
        contentView.setText(content);
        invalidate();
        requestLayout();
        // The delay gives contentView time to lay out the new text, so that getLayout and
        // getLineCount reflect it when the runnable runs.
        getRootView().postDelayed(runnable, 50);
    }
    public void setText(SpannableString content) {
        this.content = content.toString();
        contentView.setText(content);
        invalidate();
        requestLayout();
        getRootView().postDelayed(runnable, 50);
    }


    /**
     * Stores the string and measures again, but does not change what contentView shows, so the
     * measurement applies to whatever text it already holds.
     */
    public void setTextStr(String content) {
        this.content = content;
        invalidate();
        requestLayout();
        getRootView().postDelayed(runnable, 50);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // If contentView has not been laid out yet, the check is skipped and textStatus keeps
            // its previous value.
            if (contentView.getLayout() == null) {
                return;
            }
            int lineNum = contentView.getLineCount();
            // An ellipsis count above zero on the last visible line means that line was truncated.
            int eCount = contentView.getLayout().getEllipsisCount(lineNum - 1);

            // && binds before ||. With maxLines 5, an eight-line text measured unlimited gives
            // lineNum 8, so it collapses. Measured again while already capped at 5, it gives
            // lineNum 5 with an ellipsis, so it stays collapsed. Three lines give state 0.
            if (lineNum == maxLines && eCount > 0 || lineNum > maxLines) {
                textStatus = 1;
                invalidate();
            } else {
                textStatus = 0;
                expandClickView.setVisibility(View.GONE);
                // The cap and ellipsis are removed so that text which fits is shown in full and no
                // label appears.
                contentView.setMaxLines(Integer.MAX_VALUE);
                contentView.setEllipsize(null);
                invalidate();
            }
        }
    };

    @Override
    public void onClick(View v) {
        int tag = v.getId();
        if (tag == R.id.comment_detail_content) {
            if (getContentClick() != null) {
                getContentClick().onClick(v);
            }
            return;
        }

        // A label click moves from 1 to 2. Any other state, including 0 or -1, becomes 1.
        if (textStatus == 1) {
            textStatus = 2;
        } else {
            textStatus = 1;
        }
        // 重新绘制 , 更新UI
        invalidate();
        requestLayout();
    }

    @Override
    public void invalidate() {

        // Runs on every redraw request, so setting textStatus and then calling invalidate is how
        // each state change reaches the child views.
        if (textStatus == 0) {
            expandClickView.setVisibility(View.GONE);
        } else if (textStatus == 1) {
            expandClickView.setVisibility(View.VISIBLE);
            contentView.setEllipsize(TextUtils.TruncateAt.END);
            contentView.setMaxLines(maxLines);

            expandClickView.setText(open);
            expandClickView.setSelected(false);

        } else if (textStatus == 2) {
            expandClickView.setVisibility(View.VISIBLE);
            contentView.setEllipsize(null);
            contentView.setMaxLines(Integer.MAX_VALUE);

            expandClickView.setText(close);
            expandClickView.setSelected(true);
        } else {
            expandClickView.setVisibility(View.GONE);
        }
        super.invalidate();
    }
}
