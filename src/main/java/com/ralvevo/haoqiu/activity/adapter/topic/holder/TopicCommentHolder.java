/*
 * Fills a topic row's comment area with up to five comments plus a "more" row. It wires each
 * comment to reply, delete or a long-press menu, and these actions go through the owning adapter,
 * which is cast to TopicAdapter2 and so must be one. setItemComment reuses a pool of inflated row
 * views, growing it or hiding surplus rows so exactly max rows show, then sets text and listeners
 * per row. Replies use an emoji panel and send box passed in from the screen and shared across
 * rows; a tap switches them between a reply hint and a disabled state. The whole row hides when
 * the topic has no comments, praises or shares.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseViewHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter2;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.ralvevo.haoqiu.widget.view.CustomListDialog;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;

/**
 * 评论，点赞，转发
 */
public class TopicCommentHolder extends BaseViewHolder<TopicInfo> {
    @Bind(R.id.ll_topic_comment_data)
    LinearLayout mLlTopicCommentData;
    @Bind(R.id.ll_comment)
    LinearLayout mLlComment;
    /**
     * Last menu dialog built by showCommentListDialog, kept so its item handlers can dismiss it.
     */
    private Dialog dialog = null;
    /**
     * Panel and input box belong to the screen, not this row, so changes made here affect every
     * row.
     */
    private LinearLayout ll_biaoqin;
    private EditText et_sendmessage;

    public TopicCommentHolder(Activity context, View v, int position, BaseAdapter adapter, LinearLayout ll_biaoqin, EditText et_sendmessage) {
        super(context, v, position, adapter);
        this.ll_biaoqin = ll_biaoqin;
        this.et_sendmessage = et_sendmessage;
    }

    @Override
    protected void setupView() {
        ButterKnife.bind(this, mView);
    }

    @Override
    protected void fillData(TopicInfo data) {
        if (data != null) {
            setItemComment(data, position);
        }
    }

    private void setItemComment(final TopicInfo ti, final int position) {
        // Both a positive count and a non-null list are needed, since the visible rows come from
        // the list while the "more" row comes from the count.
        if (ti.getComment_count() > 0 && ti.getComment_list() != null) {
            mLlComment.setVisibility(View.VISIBLE);
            int max;
            // max is the list size capped at 5, plus one for a "more" row when the count exceeds
            // 5. Count 8 with 8 listed gives 6; count 7 with 2 listed gives 3, and the third row
            // becomes "more".
            if (ti.getComment_list().size() > 5) {
                max = 5;
            } else {
                max = ti.getComment_list().size();
            }
            if (ti.getComment_count() > 5) {
                max += 1;
            }
            // Rows are never removed, only inflated when short or hidden when surplus, and the
            // loop makes the first max visible again.
            if (mLlTopicCommentData.getChildCount() < max) {
                setContentAddView(mLlTopicCommentData, max - mLlTopicCommentData.getChildCount(), R.layout.topic_item_text);
            } else if (mLlTopicCommentData.getChildCount() > max) {
                goneChildView(mLlTopicCommentData, mLlTopicCommentData.getChildCount(), max);
            }
            for (int i = 0; i < max; i++) {
                View tv_view = mLlTopicCommentData.getChildAt(i);
                tv_view.setVisibility(View.VISIBLE);
                TextView tv_comment = (TextView) tv_view.findViewById(R.id.tv_comment);
                // Rows past the listed comments, or with a null entry, fall to the branch that
                // blanks the text and listeners.
                if (i < 5 && ti.getComment_list().size() > i && ti.getComment_list().get(i) != null) {
                    final TopicComment tc = ti.getComment_list().get(i);

                    // The text is set here; a row that fails the check above has its text and
                    // listeners cleared below.
                    tv_comment.setText(TopicUtils.setTopicContent(context, ti.getComment_list().get(i), 1));
                    // The index is captured per row so the listeners act on the comment shown here
                    // and not on the loop's last value.
                    final int commentIndex = i;
                    tv_comment.setTag(position);
                    tv_comment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((TopicAdapter2) adapter).setCommentData(position, commentIndex, tc.getMember_id(), ti.getTopic_id());
                            // Tapping one's own comment asks to delete it. Otherwise, is_followed
                            // values 3 and 6 show the shared input disabled with a forbid hint,
                            // and any other value primes it with a reply hint and opens it through
                            // commentReply.
                            if (tc.getMember_id() == AndroidUtils.getIntByKey(context, "member_id")) {
                                deleteComment(commentIndex);
                            } else {
                                if (data.getIs_followed() == 3 || data.getIs_followed() == 6) {
                                    ll_biaoqin.setVisibility(View.VISIBLE);
                                    et_sendmessage.setHint(context.getResources().getString(R.string.text_forbid_comment));
                                    ll_biaoqin.findViewById(R.id.btn_face).setEnabled(false);
                                    et_sendmessage.setEnabled(false);
                                } else {
                                    et_sendmessage.setText("");
                                    et_sendmessage.setHint(context.getResources().getString(R.string.text_reply) + tc.getDisplay_name());
                                    ll_biaoqin.findViewById(R.id.btn_send).setEnabled(true);
                                    et_sendmessage.setEnabled(true);
                                    commentReply();
                                }

                            }
                        }
                    });
                    tv_comment.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            GLog.e("删除的评论id为" + tc.getComment_id());
                            // Delete is offered in the menu when the current member owns the
                            // topic, which is checked against the topic's member id and not the
                            // comment's.
                            showCommentListDialog(tc, ti.getMember_id() == AndroidUtils.getIntByKey(context, "member_id"), commentIndex);
                            return true;
                        }
                    });
                } else {
                    tv_comment.setText("");
                    tv_comment.setOnClickListener(null);
                    tv_comment.setOnLongClickListener(null);
                }
                // The final row, when the count exceeds 5, is turned into the link-coloured "more"
                // entry; its click listener replaces any set above and opens the topic detail.
                if (i >= 5 || (ti.getComment_count() > 5 && i == max - 1)) {
                    tv_comment.setTextColor(context.getResources().getColor(R.color.font_295998));
                    tv_comment.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tv_comment.setText(context.getResources().getString(R.string.text_topic_comment_more, ti.getComment_count()));
                    tv_comment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((TopicAdapter2) adapter).toTopicDetail(ti, false);
                        }
                    });
                }
            }
        } else {
            mLlComment.setVisibility(View.GONE);
        }
        // Hiding depends on all three counters, so a topic with praises but no comments keeps the
        // row with its comment list gone.
        if (ti.getComment_count() == 0 && ti.getPraise_count() == 0 && ti.getShare_count() == 0) {
            mView.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates count fresh rows from the layout and appends them, so the caller passes only the
     * shortfall.
     */
    private void setContentAddView(ViewGroup linearLayout, int count, int r_layout) {
        for (int i = 0; i < count; i++) {
            View tv_view = View.inflate(context, r_layout, null);
            linearLayout.addView(tv_view);
        }
    }

    /**
     * Looks the comment id up by index in the current data when confirmed. An index no longer in
     * the list throws, and the exception is printed and swallowed, so nothing is deleted.
     */
    private void deleteComment(final int click_comment) {
        new AlertDialog.Builder(context).setMessage(R.string.text_confirm_delete_comment)
                .setPositiveButton(R.string.text_confrim, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        try {
                            ((TopicAdapter2) adapter).reqeuestDeleteComment(data.getTopic_id(), data.getComment_list().get(click_comment).getComment_id(), click_comment, position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Hides children from index count up to all minus one, leaving the views in place for later
     * reuse.
     */
    private void goneChildView(ViewGroup linearLayout, int all, int count) {
        for (int i = count; i < all; i++) {
            linearLayout.getChildAt(i).setVisibility(View.GONE);
        }
    }

    /**
     * Builds a menu with copy and report, plus delete when canDelect is true or the logged-in
     * member has rank 10. The rank check calls setItem3 again with the same handler, replacing the
     * first.
     */
    public void showCommentListDialog(final TopicComment tc, boolean canDelect, final int click_comment) {
        int item1 = R.string.text_copy_text;
        int item2 = R.string.text_report;
        int item3 = R.string.text_delete;
        CustomListDialog.Builder builder = new CustomListDialog.Builder(context);
        builder.setItem1(item1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ShareUtils.copy(context, tc.getComment_content());
                Toast.makeText(context, context.getResources().getString(R.string.text_copy_success), Toast.LENGTH_LONG).show();
            }
        });
        builder.setItem2(item2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                // Reporting needs a login; without one it opens the login screen with request code
                // 7, and with one it still requires an avatar and nickname.
                if (UserUtil.isLogin(context)) {
                    if (TopicUtils.checkAvatarAndNickName(context)) {
                        TopicUtils.getReason(context, 3, tc.getComment_id());
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivityForResult(intent, 7);
                }
            }
        });
        if (canDelect) {
            builder.setItem3(item3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    try {
                        ((TopicAdapter2) adapter).reqeuestDeleteComment(data.getTopic_id(), data.getComment_list().get(click_comment).getComment_id(), click_comment, position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        if (UserUtil.isLogin(context) && AndroidUtils.getIntByKey(context, "member_rank") == 10) {
            builder.setItem3(item3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    try {
                        ((TopicAdapter2) adapter).reqeuestDeleteComment(data.getTopic_id(), data.getComment_list().get(click_comment).getComment_id(), click_comment, position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Stored before showing so the item handlers above can find and dismiss this instance.
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Logged-in members passing the avatar and nickname check get focus, the keyboard and the
     * panel; others are sent to login with request code 14.
     */
    private void commentReply() {
        if (UserUtil.isLogin(context)) {
            if (TopicUtils.checkAvatarAndNickName(context)) {
                et_sendmessage.requestFocus();
                KeyboardUtil.showKeyboard(et_sendmessage);
                ll_biaoqin.setVisibility(View.VISIBLE);
            }
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivityForResult(intent, 14);

        }
    }


}
