/*
 * Binds one MemberComment row in a recycler list and turns taps on it into reply, report, delete
 * or profile actions. fillData fills in the avatar, name, time and text, and points the clickable
 * views at onClick, which checks login and dispatches by view id. Server actions put their
 * arguments into the inherited mapParams map and call the adapter's connectionTaskRun with code 0
 * for a reply, 1 for a report and 2 for a delete. This row has no praise controls, and a long
 * press on the text opens a copy/report menu.
 */
package com.ralvevo.haoqiu.activity.news.holder;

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

public class ArticleSecondItemHolder extends BaseRecyclerViewHolder<MemberComment> implements View.OnClickListener {
    HeadImageLayout mLlHeadImageLayout;
    TextView mTvName;
    LinearLayout mTopicCommentMoreLayout;
    MoreClickTextView mTvComment;
    TextView mTvTime;
    View mLlItemAll;
    RecyclerMoreView mTopicCommentSecondList;
    /**
     * Holds the row's bottom edge minus the status bar height, recomputed on each addComment call.
     */
    private int commentsY;

    public ArticleSecondItemHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mLlHeadImageLayout = (HeadImageLayout) itemView.findViewById(R.id.ll_HeadImageLayout);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTopicCommentMoreLayout = (LinearLayout) itemView.findViewById(R.id.topic_comment_more_layout);
        mTvComment = (MoreClickTextView) itemView.findViewById(R.id.more_text);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        mLlItemAll = itemView.findViewById(R.id.ll_item_all);
        mTopicCommentSecondList = (RecyclerMoreView) itemView.findViewById(R.id.topic_comment_second_list);
    }

    @Override
    public void fillData(MemberComment data, int position) {
        // A null item returns before the base class binding and before any view or listener is
        // touched.
        if(data == null) {
            return;
        }
        super.fillData(data, position);
        mLlHeadImageLayout.setHeadData(data.getUser());
        mTvName.setText(data.getDisplay_name());
        mTvTime.setText(data.getComment_time());
        // The content view is rendered by MemberUtil and its text is read back so that setTextStr
        // receives the same string.
        MemberUtil.setMemberContent(context, mTvComment.getContentView(), data, 2);
        mTvComment.setTextStr(mTvComment.getContentView().getText().toString());
        // Replies are not nested inside this row, so the inner list is hidden on every bind.
        mTopicCommentSecondList.setVisibility(View.GONE);
        mTopicCommentMoreLayout.setOnClickListener(this);
        mLlHeadImageLayout.setOnClickListener(this);
        mLlItemAll.setOnClickListener(this);
        mTvName.setOnClickListener(this);
        mTvComment.setContentClick(this);
        // The listener is replaced on every bind and captures the comment passed in. isMe compares
        // the author's member id with the signed-in member id, and it removes the report entry for
        // the user's own comments.
        mTvComment.getContentView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCommentListDialog(data, data.getMember_id() == UserManager.getMemberId(context));
                return true;
            }
        });
    }

    /**
     * 删除评论
     */
    private void deleteComment() {
        // No delete event is posted here; the request is sent only after the user confirms, using
        // the position and comment id read at that moment.
        DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                mapParams.put("position", position);
                mapParams.put("topic_comment_id", data.getComment_id());
                adapter.connectionTaskRun(mapParams, 2);
            }
        }, R.string.text_confirm_delete_comment, R.string.text_confirm, R.string.text_cancel, R.string.text_confirm);
    }

    /**
     * 举报/删除
     */
    private void jubao() {
        // The comment's author gets the delete confirmation. Anyone else gets a one-entry menu
        // whose option is tagged 1, which is the only checkPoint handled.
        if (data.getMember_id() == UserManager.getMemberId(context)) {
            deleteComment();
        } else {
            ArrayList<TopicOperaBean> list = new ArrayList<TopicOperaBean>();
            TopicOperaBean bean = new TopicOperaBean();
            bean.setTextTitle(context.getResources().getString(R.string.text_report));
            bean.setTackTag(1);
            list.add(bean);
            BaseCheckListDialog.showDialog(context, new BaseCheckListDialog.OnChooseDialogListener() {
                @Override
                public void onTabClick(int checkPoint, String platform) {
                    if (checkPoint == 1) {
                        // A signed-in user who passes the avatar and nickname check sends the
                        // report as code 1 with target_type 10; a signed-out user is sent to
                        // login.
                        if (UserManager.isLogin(context)) {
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
            }, list);
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap first requires a signed-in user; if there is none, no case below runs.
        if (!UserManager.isLoginAndToLogin(context)) {
            return;
        }
        switch (v.getId()) {
            case R.id.topic_comment_more_layout:
                jubao();
                break;
            // Only the row and its text content start a reply; this layout has no message button
            // case.
            case R.id.ll_item_all:
            case R.id.comment_detail_content:
                addComment();
                break;
            case R.id.ll_HeadImageLayout:
            case R.id.tv_name:
                if (!UserManager.isLoginAndToLogin(context)) {
                    return;
                }
                UserMainActivity.startUserMainActivity(context, data.getMember_id());
                break;
        }
    }

    private void addComment() {
        if (!UserManager.isLoginAndToLogin(context)) {
            return;
        }
        int[] locations = new int[2];
        mLlItemAll.getLocationInWindow(locations);
        // Example: a row at window y 800 with a 60 px status bar and a height of 200 gives 800 -
        // 60 + 200 = 940.
        commentsY = locations[1] - SystemBarStateUtils.getStatusBarHeight((Activity) context);
        commentsY += mLlItemAll.getHeight();

        // The reply arguments go to the adapter under code 0, together with the raw window
        // location and the author's name and id.
        mapParams.put("target_type", 10);
        mapParams.put("topic_comment_id", data.getComment_id());
        mapParams.put("locations", locations);
        mapParams.put("commentsY", commentsY);
        mapParams.put("getDisplay_name", data.getDisplay_name());
        mapParams.put("memberid", data.getMember_id());
        adapter.connectionTaskRun(mapParams, 0);

    }

    /**
     * Builds a menu that always has a copy item and has a report item only for other users'
     * comments. Both handlers dismiss the inherited dialog field, which is assigned once create()
     * below has run.
     */
    public void showCommentListDialog(final MemberComment tc, boolean isMe) {
        CustomListDialog.Builder builder = new CustomListDialog.Builder(context);
        builder.setItem1(R.string.text_copy_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ShareUtils.copy(context, tc.getComment_content());
                Toast.makeText(context, context.getResources().getString(R.string.text_copy_success), Toast.LENGTH_LONG).show();
            }
        });

        if (!isMe) {
            builder.setItem2(R.string.text_report, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Reporting needs an Activity context; with any other context the tap only
                    // closes the menu. A signed-out user is sent to login with request code 7, and
                    // otherwise getReason is called with type 3 after the profile check.
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        if (UserManager.isLogin(context)) {
                            if (TopicUtils.checkAvatarAndNickName(activity)) {
                                TopicUtils.getReason(activity, 3, tc.getComment_id());
                            }
                        } else {
                            activity.startActivityForResult(new Intent(context, LoginActivity.class), 7);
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
