/*
 * After the normal measure, when the layout has more lines than maxLines, copies the first
 * maxLines lines into a SpannableStringBuilder. It then trims characters from the end until the
 * last line plus the ellipsis fits the layout width, sets that text and measures again. Spans
 * inside the kept range survive the copy.
 */
package com.ralvevo.haoqiu.widget.textview;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 多行文字（含表情等 Span）超过 maxLines 时在最后一行末尾截断加“…”，保留 Span。
 */
public class EllipsizeTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "\u2026";
    /**
     * Set while setText runs, so the measure that setText triggers returns early instead of
     * ellipsizing again.
     */
    private boolean ellipsizing;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        int maxLines = getMaxLines();
        // Integer.MAX_VALUE is the unlimited default, so text that is unlimited or already fits is
        // left untouched.
        if (ellipsizing || layout == null || maxLines <= 0 || maxLines == Integer.MAX_VALUE || layout.getLineCount() <= maxLines) {
            return;
        }
        CharSequence text = getText();
        int end = layout.getLineEnd(maxLines - 1);
        // Drops trailing newlines of the last kept line so the ellipsis lands on that line rather
        // than starting a new one.
        while (end > layout.getLineStart(maxLines - 1) && text.charAt(end - 1) == '\n') {
            end--;
        }
        float lineWidth = layout.getWidth();
        SpannableStringBuilder shown = new SpannableStringBuilder(text, 0, end);
        while (shown.length() > 0) {
            int lineStart = layout.getLineStart(maxLines - 1);
            CharSequence last = shown.subSequence(Math.min(lineStart, shown.length()), shown.length());
            // Stops once the non-empty remainder of the last line, with the ellipsis appended,
            // fits within the layout width.
            if (getPaint().measureText(last + ELLIPSIS) <= lineWidth && !TextUtils.isEmpty(last)) {
                break;
            }
            shown.delete(shown.length() - 1, shown.length());
            // Also stops once the whole last line is trimmed away, leaving the earlier lines
            // intact.
            if (shown.length() <= lineStart) {
                break;
            }
        }
        shown.append(ELLIPSIS);
        ellipsizing = true;
        setText(shown);
        ellipsizing = false;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
