/*
 * Renders up to five comments of a topic as reusable text rows, plus a trailing "more" row when
 * the total exceeds five, and wires each row for reply, delete or a copy/report menu. fillData
 * sizes the row pool, fills the rows and attaches listeners through setItemListener. A tap stores
 * the chosen index in mOnClickComment, which deleteComment and the reply callback later read back
 * from the topic's comment list. Add and delete results go to the listeners given to the two
 * setters, so these should be set before a user acts.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseViewHolder;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicAddCommentListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicDeleteCommentListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaUtils;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.dialog.SendCommdeDialog;
import com.ralvevo.haoqiu.widget.textview.EllipsizeTextView;
import com.ralvevo.haoqiu.widget.view.CustomListDialog;
import com.quaroto.golfbaselibrary.utils.SystemBarStateUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 话题底部评论列表
 */

public class TopicBottomCommentHolder extends BaseViewHolder<TopicInfo> {

    /**
     * Pool of row views; fillData only adds rows or hides surplus ones, so children are reused
     * across binds.
     */
    LinearLayout ll_topic_comment_data;

    public TopicAddCommentListener mTopicAddCommentListener;
    public TopicDeleteCommentListener mTopicDeleteCommentListener;

    /**
     * Tapped row position in window coordinates, set on each click; commentsY ends at the row's
     * bottom edge measured below the status bar.
     */
    private int commentsX;
    private int commentsY;
    private int commentsH;
    /**
     * Last menu built by showCommentListDialog, kept so its item handlers can dismiss it.
     */
    private Dialog dialog = null;
    /**
     * Index in the comment list of the row last tapped or long-pressed; -1 until then.
     * deleteComment and the reply callback read it later, so it always reflects the most recent
     * tap.
     */
    private int mOnClickComment = -1;

    /**
     * List handed to the reply dialog; null when the three-argument constructor is used.
     */
    private ListView lv_data;

    public TopicBottomCommentHolder(Activity context, View view, int res, BaseAdapter adapter) {
        super(context, view, res, adapter);
    }

    public TopicBottomCommentHolder(Activity context, View view, int res, BaseAdapter adapter, ListView lv_data) {
        super(context, view, res, adapter);
        this.lv_data = lv_data;
    }

    @Override
    protected void setupView() {
        ll_topic_comment_data = (LinearLayout) mView.findViewById(R.id.ll_topic_comment_data);
    }

    @Override
    protected void fillData(final TopicInfo data) {
        if (data != null) {
            // With no comment count or no list the whole block is hidden and nothing is bound. A
            // null data falls through both checks and leaves the view as it was.
            if ( data.getComment_count()==0|| data.getComment_list()==null) {
                mView.setVisibility(View.GONE);
                return;
            }
        }
        if (data != null) {
            // Topics whose source value is 5 or 6 never show comments here.
            if (data.getComeFrom() == 5 || data.getComeFrom() == 6) {
                mView.setVisibility(View.GONE);
            } else {
                mView.setVisibility(View.VISIBLE);

                // The block gets a top gap only when the topic has no praises.
                if (data.getPraise_count() == 0) {
                    ((ViewGroup.MarginLayoutParams) mView.getLayoutParams()).topMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_20px);
                } else {
                    ((ViewGroup.MarginLayoutParams) mView.getLayoutParams()).topMargin = 0;
                }

                if (data.getComment_count() > 0 && data.getComment_list() != null) {

                    int count = 0;

                    // Row count is at most five comment rows, plus one "more" row when the total
                    // exceeds five. A list of 3 with a total of 10 gives 4 rows, the last being
                    // "more". A list of 7 with a total of 7 gives 6.
                    if (data.getComment_list().size() > 5) {
                        count = 5;
                    } else {
                        count = data.getComment_list().size();
                    }

                    if (data.getComment_count() > 5) {
                        count = count + 1;
                    }

                    // Grow the pool by the shortfall, or hide children from index count onward;
                    // the rows below count are made visible again in the loop.
                    if (ll_topic_comment_data.getChildCount() < count) {
                        setContentAddView(ll_topic_comment_data, count - ll_topic_comment_data.getChildCount(), R.layout.topic_item_text);
                    } else if (ll_topic_comment_data.getChildCount() > count) {
                        goneChildView(ll_topic_comment_data, ll_topic_comment_data.getChildCount(), count);
                    }

                    for (int i = 0; i < count; i++) {
                        View convertView = ll_topic_comment_data.getChildAt(i);
                        convertView.setVisibility(View.VISIBLE);
                        final EllipsizeTextView tv_comment = (EllipsizeTextView) convertView.findViewById(R.id.tv_comment);

                        // Only the first row drops its top margin; every later row gets a fixed
                        // gap.
                        if (i == 0) {
                            ((ViewGroup.MarginLayoutParams) tv_comment.getLayoutParams()).topMargin = 0;
                        } else {
                            ((ViewGroup.MarginLayoutParams) tv_comment.getLayoutParams()).topMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_16px);
                        }

                        // A real comment is bound only for indexes under five that exist in the
                        // list and are non-null. With a 3-item list and a total of 10, row 3 skips
                        // this and becomes the "more" row.
                        if (i < 5 && data.getComment_list().size() > i && data.getComment_list().get(i) != null) {

                            final int mCommentIndex = i;
                            final TopicComment comment = data.getComment_list().get(i);

                            TopicUtils.setTopicContent(context,tv_comment,data.getComment_list().get(i),1);

                            setItemListener(data, tv_comment, comment, mCommentIndex);

                        }
                        // The last row is the "more" row when the total is over 5. It shows the
                        // total count and opens the topic detail.
                        if (data.getComment_count() > 5 && i == count - 1) {
                            tv_comment.setTextColor(context.getResources().getColor(R.color.font_295998));
                            tv_comment.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;

                            tv_comment.setText(context.getResources().getString(R.string.text_topic_comment_more, data.getComment_count()));
                            tv_comment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TopicDetailActivity.startIntentActivity(context,data.getTopic_id(),0);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * A tap first checks login, then records the row's position and index. It offers deletion when
     * the comment belongs to the signed-in member, and otherwise opens a reply box addressed to
     * the author. A long press runs the same login check, then opens the copy/report menu. When
     * logged out, both return early, and the long press still consumes the event.
     */
    private void setItemListener(final TopicInfo data, final TextView tv_comment, final TopicComment tc, final int commentIndex) {
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //评论逻辑 校验登录状态 弹起评论框
                if (!UserManager.isLoginAndToLogin(context)) {
                    return;
                }

                // commentsY is the row's window top minus the status bar height, plus the row
                // height, so the reply box sits just under the tapped row. For example, a top of
                // 600, a status bar of 60 and a height of 80 give 620.
                int location[] = new int[2];
                tv_comment.getLocationInWindow(location); //获取在窗口内的坐标
                commentsX = location[0];
                commentsY = location[1] - SystemBarStateUtils.getStatusBarHeight(context);
                commentsH = tv_comment.getHeight();
                commentsY += commentsH;
                mOnClickComment = commentIndex;
                // The comment's author is compared with the signed-in member's id to choose delete
                // over reply.
                if (data.getComment_list().get(mOnClickComment).getMember_id() == UserManager.getMemberId(context)) {
                    deleteComment();
                } else {
                    DialogManager.showCommentInputDialog(context, TopicBottomCommentHolder.this.context.getResources().getString(R.string.text_reply) + data.getComment_list().get(mOnClickComment).getDisplay_name() + ":", true,
                            commentsY, lv_data, new SendCommdeDialog.OnSendBtnClickListener() {
                                @Override
                                public void OnSendClick(String comment) {
                                    // On send, the reply goes out with the topic, this holder's
                                    // position, the author's member id and the comment id. These
                                    // are read again from the list at mOnClickComment, and the
                                    // result goes to mTopicAddCommentListener.
                                    TopicOperaUtils.toAddComment(data, position,data.getComment_list().get(mOnClickComment).getMember_id()
                                            , comment, TopicBottomCommentHolder.this.mTopicAddCommentListener,data.getComment_list().get(mOnClickComment).getComment_id());
                                }
                            });
                }
            }
        });
        tv_comment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!UserManager.isLoginAndToLogin(context)) {
                    return true;
                }

                mOnClickComment =commentIndex;
                // isSelf is true when the author equals the id stored under "member_id"; that
                // hides the report item.
                showCommentListDialog(tc, data.getComment_list().get(mOnClickComment).getMember_id() == SharedPreferencesManager.getIntByKey(context, "member_id"));
                return true;
            }
        });
    }

    /**
     * Inflates count new rows from res and appends them; fillData passes the shortfall, so the
     * pool then holds exactly the rows needed.
     */
    private void setContentAddView(ViewGroup sView, int count, int res) {
        for (int i = 0; i < count; i++) {
            sView.addView(View.inflate(context, res, null));
        }
    }

    /**
     * Hides children from startIndex up to, but not including, count; fillData passes the child
     * total as count, so every surplus row is hidden.
     */
    private void goneChildView(ViewGroup sView, int count, int startIndex) {
        for (int i = startIndex; i < count; i++) {
            sView.getChildAt(i).setVisibility(View.GONE);
        }
    }

    public void setTopicAddCommentListener(TopicAddCommentListener topicAddCommentListener) {
        this.mTopicAddCommentListener = topicAddCommentListener;
    }

    public void setTopicDeleteCommentListener(TopicDeleteCommentListener topicDeleteCommentListener) {
        this.mTopicDeleteCommentListener = topicDeleteCommentListener;
    }

    /**
     * 展示列表dialog
     *
     * @param tc
     * @param isSelf 是不是自己关于自己
     */
    public void showCommentListDialog(final TopicComment tc, boolean isSelf) {
        // Copy is always offered, report only for other members' comments; each item dismisses the
        // stored dialog before acting.
        final CustomListDialog.Builder builder = new CustomListDialog.Builder(context);
        builder.setItem1(R.string.text_copy_text, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ShareUtils.copy(context, tc.getComment_content());
                ToastUtil.show(R.string.text_copy_success);
            }
        });
        if (!isSelf) {
            builder.setItem2(R.string.text_report, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // A logged-out user is sent to the login screen with request code 7 and the
                    // report stops; otherwise it goes on only if the avatar and nickname check
                    // passes.
                    if (!UserManager.isLogin(context)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivityForResult(intent, 7);
                        return;
                    }
                    if (TopicUtils.checkAvatarAndNickName(context)) {
                        TopicUtils.getReason(context, 3, tc.getComment_id());
                    }
                }
            });
        }
        // Stored so the item handlers, which run later, can dismiss it.
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Asks for confirmation, and on confirm deletes the comment at mOnClickComment using the
     * holder's current data and position. The result goes to mTopicDeleteCommentListener.
     */
    private void deleteComment() {
        DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                TopicOperaUtils.toDeleteComment(data, position,data.getComment_list().get(mOnClickComment).getComment_id(),mOnClickComment,mTopicDeleteCommentListener);
            }
        }, Integer.valueOf(R.string.text_confirm_delete_comment),
                Integer.valueOf(R.string.text_confirm), Integer.valueOf(R.string.text_cancel));
    }


}
