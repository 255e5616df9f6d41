/*
 * Makes a comment TextView collapsible to maxLines, with a second TextView acting as the
 * expand/collapse toggle. The toggle's tag carries state between binds. With no tag, the next
 * layout pass is measured to decide whether the toggle is needed. After that, the stored "open",
 * "close" or "none" is applied again without measuring.
 */
package com.ralvevo.haoqiu.util;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.quaroto.golfbaselibrary.utils.log.GLog;

public class ViewHolderExpandHelper {

    public static void setExpandAfterSetContentText(String tagOpen, String tagClose, int maxLines, final TextView expand, final TextView mTvComment, int... position) {
        // position is optional and feeds only the debug logs, with -1 when absent.
        final int finalShow = position != null && position.length > 0 ? position[0] : -1;
        // The tag must be a String or null, since any other type makes this cast throw. A set tag
        // stays on the view, so new text bound to the same views reuses the old state unless the
        // tag is cleared first.
        if (null == expand.getTag() || TextUtils.isEmpty((String) expand.getTag())) {
            mTvComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Returning here keeps the listener registered, so it tries again on the next
                    // layout pass.
                    if (mTvComment.getLayout() == null) {
                        return;
                    }
                    int lines = mTvComment.getLineCount();
                    int ellipsisCount = mTvComment.getLayout().getEllipsisCount(lines - 1);
                    // Example with maxLines 3: five laid-out lines, or three lines whose last is
                    // ellipsized, show the toggle. Three lines without ellipsis hide it.
                    if ((lines == maxLines && ellipsisCount > 0) || lines > maxLines) {
                        expand.setVisibility(View.VISIBLE);

                        boolean isOpen = expand.isSelected();
                        mTvComment.setMaxLines(isOpen ? Integer.MAX_VALUE : maxLines);
                        mTvComment.setEllipsize(isOpen ? null : TextUtils.TruncateAt.END);

                        expand.setText(isOpen ? tagClose : tagOpen);
                        expand.setSelected(isOpen);

                        expand.setTag(isOpen ? "open" : "close");

                        GLog.d("ViewHolderExpandHelper", "setTag " + expand.getTag() + finalShow);
                        // Each click flips the tag and takes the new mode from the comment's
                        // current max lines, keeping the tag in step for later binds.
                        View.OnClickListener onClickListener = view -> {
                            GLog.d("ViewHolderExpandHelper", "onClick " + expand.getTag() + finalShow);
                            expand.setTag("close".equals(expand.getTag()) ? "open" : "close");
                            boolean willOpen = mTvComment.getMaxLines() == maxLines;
                            mTvComment.setMaxLines(willOpen ? Integer.MAX_VALUE : maxLines);
                            mTvComment.setEllipsize(willOpen ? null : TextUtils.TruncateAt.END);
                            expand.setText(willOpen ? tagClose : tagOpen);
                            expand.setSelected(willOpen);
                        };
                        expand.setOnClickListener(onClickListener);
                    } else {
                        GLog.d("ViewHolderExpandHelper", "else " + finalShow);
                        // "none" records that the text fits, so later binds hide the toggle
                        // without measuring.
                        expand.setTag("none");
                        expand.setVisibility(View.GONE);
                        mTvComment.setMaxLines(Integer.MAX_VALUE);
                        mTvComment.setEllipsize(null);
                    }
                    // Removed after one handled pass, so later layouts neither measure again nor
                    // reset the click listener.
                    mTvComment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

        } else {
            // The click listener and visibility set by the earlier measuring pass stay in effect
            // here. An unknown tag changes nothing.
            String tag = (String) expand.getTag();
            if ("open".equals(tag)) {
                GLog.d("ViewHolderExpandHelper", "open " + finalShow);
                mTvComment.setMaxLines(Integer.MAX_VALUE);
                mTvComment.setEllipsize(null);
                expand.setText(tagClose);
                expand.setSelected(true);

            } else if ("close".equals(tag)) {
                GLog.d("ViewHolderExpandHelper", "close " + finalShow);
                mTvComment.setMaxLines(maxLines);
                mTvComment.setEllipsize(TextUtils.TruncateAt.END);
                expand.setText(tagOpen);
                expand.setSelected(false);
            } else if ("none".equals(tag)) {
                GLog.d("ViewHolderExpandHelper", "none " + finalShow);
                expand.setVisibility(View.GONE);
                mTvComment.setMaxLines(Integer.MAX_VALUE);
                mTvComment.setEllipsize(null);
            }
        }
    }

    public static void setExpandAfterSetContentText(final TextView expand, final TextView mTvComment) {
        // Takes both toggle labels and the line limit from app resources through the application
        // context.
        setExpandAfterSetContentText(HaoQiuApplication.getContext().getString(R.string.zhankai_pinglun)
                , HaoQiuApplication.getContext().getString(R.string.shouqi_pinglun)
                , HaoQiuApplication.getContext().getResources().getInteger(R.integer.dynamic_comment_max_lines)
                , expand, mTvComment);
    }

    public static void setExpandAfterSetContentText(final TextView expand, final TextView mTvComment, int position) {
        setExpandAfterSetContentText(HaoQiuApplication.getContext().getString(R.string.zhankai_pinglun)
                , HaoQiuApplication.getContext().getString(R.string.shouqi_pinglun)
                , HaoQiuApplication.getContext().getResources().getInteger(R.integer.dynamic_comment_max_lines)
                , expand, mTvComment, position);
    }
}
