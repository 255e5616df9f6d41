/*
 * Binds a MemberComment as a flat row with the nested reply list hidden, showing the author
 * header, name, time and member-aware content. Unlike the top-level comment holder, it opens no
 * reply dialog itself. Replying, reporting and deleting each put their values into the inherited
 * mapParams and pass them to the parent adapter's connectionTaskRun, with actions 0, 1 and 2.
 * Every click requires login first.
 */
package com.ralvevo.haoqiu.activity.membership.holder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.live.dialog.BaseCheckListDialog;
import com.ralvevo.haoqiu.activity.membership.utils.MemberUtil;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.membership.MemberComment;
import com.ralvevo.haoqiu.domain.topic.TopicOperaBean;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.MoreClickTextView;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.CustomListDialog;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.SystemBarStateUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberShipSecondItemHolder extends BaseRecyclerViewHolder<MemberComment> implements View.OnClickListener {


    HeadImageLayout mLlHeadImageLayout;
    TextView mTvName;
    MoreClickTextView mTvComment;
    TextView mTvTime;
    LinearLayout mTopicCommentMoreLayout;
    View mLlItemAll;
    RecyclerMoreView mTopicCommentSecondList;
    /**
     * Bottom edge of the row in window coordinates, measured from below the status bar, and sent
     * to the parent adapter on reply.
     */
    private int commentsY;

    public MemberShipSecondItemHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mLlHeadImageLayout = itemView.findViewById(R.id.ll_HeadImageLayout);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTopicCommentMoreLayout = itemView.findViewById(R.id.topic_comment_more_layout);
        mTvComment = itemView.findViewById(R.id.more_text);
        mTvTime = itemView.findViewById(R.id.tv_time);
        mLlItemAll = itemView.findViewById(R.id.ll_item_all);
        mTopicCommentSecondList = itemView.findViewById(R.id.topic_comment_second_list);
    }

    @Override
    public void fillData(MemberComment data, int position) {
        if (data == null)
            return;
        super.fillData(data, position);

        mLlHeadImageLayout.setHeadData(data.getUser());
        mTvName.setText(data.getDisplay_name());

        mTvTime.setText(data.getComment_time());
        // MemberUtil writes the mode-2 content straight into the inner text view; the rendered
        // text is then copied back with setTextStr so MoreClickTextView holds the same string.
        MemberUtil.setMemberContent(context, mTvComment.getContentView(), data, 2);
        mTvComment.setTextStr(mTvComment.getContentView().getText().toString());
        // Replies are not nested here, so the inner list stays hidden.
        mTopicCommentSecondList.setVisibility(View.GONE);
        // Listeners are set again on every bind because the holder is reused; the long-click
        // listener captures this call's data.
        mTopicCommentMoreLayout.setOnClickListener(this);
        mLlHeadImageLayout.setOnClickListener(this);
        mLlItemAll.setOnClickListener(this);
        mTvName.setOnClickListener(this);
        mTvComment.setContentClick(this);
        mTvComment.getContentView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Passes true for the user's own comment, which leaves the report entry out of the
                // dialog.
                showCommentListDialog(data, data.getMember_id() == UserManager.getMemberId(context));
                return true;
            }
        });

    }

    /**
     * 删除评论
     */
    private void deleteComment() {
        DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                // On confirmation, the position and comment id go to the parent adapter as action
                // 2. Unlike the top-level holder, no reply count is sent.
                mapParams.put("position", position);
                mapParams.put("topic_comment_id", data.getComment_id());
                adapter.connectionTaskRun(mapParams, 2);
            }
        }, R.string.text_confirm_delete_comment, R.string.text_confirm, R.string.text_cancel, R.string.text_confirm);
    }

    /**
     * 举报
     */
    private void jubao() {
        // Own comments go straight to the delete confirmation instead of the report sheet.
        if (data.getMember_id() == UserManager.getMemberId(context)) {
            deleteComment();
            return;
        }
        List<TopicOperaBean> mOperaList = new ArrayList<>();
        TopicOperaBean topicOperaBean = new TopicOperaBean();
        topicOperaBean.setTextTitle(context.getResources().getString(R.string.text_report));
        topicOperaBean.setTackTag(1);
        mOperaList.add(topicOperaBean);
        BaseCheckListDialog.showDialog(context, new BaseCheckListDialog.OnChooseDialogListener() {
            @Override
            public void onTabClick(int tag, String tabName) {
                if (tag == 1) {
                    //举报
                    if (UserManager.isLogin(context)) {
                        // Reporting needs login and a passing avatar/nickname check. It sends
                        // target type 10, the comment id and the author's member id as action 1;
                        // logged-out users are sent to the login screen.
                        if (TopicUtils.checkAvatarAndNickName((Activity) context)) {
                            mapParams.put("target_type", 10);
                            mapParams.put("topic_comment_id", data.getComment_id());
                            mapParams.put("memberid", data.getMember_id());
                            adapter.connectionTaskRun(mapParams, 1);
                        }
                    } else {
                        LoginActivity.startIntentActivity(context);
                    }
                }
            }
        }, mOperaList);

    }

    @Override
    public void onClick(View v) {
        // This check runs before dispatch, so a logged-out user who taps any wired view gets no
        // action from it.
        if (!UserManager.isLoginAndToLogin(context))
            return;
        switch (v.getId()) {
            case R.id.ll_HeadImageLayout:
            case R.id.tv_name:
                if (!UserManager.isLoginAndToLogin(context))
                    return;
                UserMainActivity.startUserMainActivity(context, data.getMember_id());
                break;
            case R.id.topic_comment_more_layout:
                jubao();
                break;
            // Tapping the row or the content view (comment_detail_content) both start a reply.
            case R.id.ll_item_all:
                addComment();
                break;
            case R.id.comment_detail_content:
                addComment();
                break;
        }
    }

    private void addComment() {
        if (!UserManager.isLoginAndToLogin(context))
            return;
        // commentsY is the row's window y, minus the status bar height, plus the row height. For
        // example, y 600, a status bar of 72 and a height of 200 give 728.
        int[] locations = new int[2];
        mLlItemAll.getLocationInWindow(locations);
        commentsY = locations[1] - SystemBarStateUtils.getStatusBarHeight((Activity) context);
        commentsY += mLlItemAll.getHeight();
        // The parent adapter receives everything it needs to show a reply prompt as action 0:
        // target type 10, the comment id, the raw location array, commentsY, the author's name and
        // member id.
        mapParams.put("target_type", 10);
        mapParams.put("topic_comment_id", data.getComment_id());
        mapParams.put("locations",locations);
        mapParams.put("commentsY", commentsY);
        mapParams.put("getDisplay_name", data.getDisplay_name());
        mapParams.put("memberid",data.getMember_id());
        adapter.connectionTaskRun(mapParams, 0);
    }

    /**
     * Builds a long-press menu with a copy entry and, for other users' comments, a report entry.
     * The report entry needs an Activity context, and a logged-out user is sent to login for a
     * result with request code 7.
     */
    public void showCommentListDialog(MemberComment comment, boolean mime) {
        CustomListDialog.Builder builder = new CustomListDialog.Builder(context);
        builder.setItem1(R.string.text_copy_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
                // Copies the comment text to the clipboard through ShareUtils, then shows a long
                // toast.
                ShareUtils.copy(context, comment.getComment_content());
                Toast.makeText(context, context.getResources().getString(R.string.text_copy_success), Toast.LENGTH_LONG).show();
            }
        });
        if (!mime) {
            /*非本人评论才显示 举报*/
            builder.setItem2(R.string.text_report, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null)
                        dialog.dismiss();

                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        if (UserManager.isLogin(context)) {
                            if (TopicUtils.checkAvatarAndNickName(activity)) {
                                TopicUtils.getReason(activity, 3, comment.getComment_id());
                            }
                        } else {
                            ((Activity) context).startActivityForResult(new Intent(context, LoginActivity.class), 7);
                        }
                    }
                }
            });
        }
        dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }
}
