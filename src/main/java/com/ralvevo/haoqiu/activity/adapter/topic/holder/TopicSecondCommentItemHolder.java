/*
 * Binds one first-level reply in a topic's comment list and handles what a reader can do with it.
 * fillData fills the avatar, name, time, content and praise state from a TopicComment and points
 * every clickable part at this holder, whose onClick checks login and then routes by view id.
 * Reply, report and delete are not sent from here: each fills the inherited mapParams map and
 * hands it to the adapter's connectionTaskRun with action code 0, 1 or 2. Praising updates the
 * view at once and calls TopicOperaUtils, which reports back through onPraiseBack. A long press on
 * the text opens a copy/report menu.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.live.dialog.BaseCheckListDialog;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicCommentOperaPariseListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaUtils;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicOperaBean;
import com.ralvevo.haoqiu.event.TopicCommentDeleteClickEvent;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.MoreClickTextView;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.CustomListDialog;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.SystemBarStateUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TopicSecondCommentItemHolder extends BaseRecyclerViewHolder<TopicComment> implements TopicCommentOperaPariseListener, View.OnClickListener {
    HeadImageLayout mLlHeadImageLayout;
    TextView mTvName;
    ImageView mTopicCommentDianzan;
    TextView mTopicCommentNum;
    LinearLayout mTopicCommentDianzanLayout;
    LinearLayout mTopicCommentMessageLayout;
    LinearLayout mTopicCommentMoreLayout;
    MoreClickTextView mTvComment;
    TextView mTvTime;
    View mLlItemAll;
    RecyclerMoreView mTopicCommentSecondList;
    ImageView ivDeleteRemind;
    LinearLayout llDeleteRemind;

    /**
     * Window y coordinate of this row's bottom edge, measured below the status bar; rebuilt on
     * each addComment call and passed to the adapter under "commentsY".
     */
    private int commentsY;

    public TopicSecondCommentItemHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mLlHeadImageLayout = (HeadImageLayout) itemView.findViewById(R.id.ll_HeadImageLayout);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTopicCommentDianzan = (ImageView) itemView.findViewById(R.id.topic_comment_dianzan);
        mTopicCommentNum = (TextView) itemView.findViewById(R.id.topic_comment_num);
        mTopicCommentDianzanLayout = (LinearLayout) itemView.findViewById(R.id.topic_comment_dianzan_layout);
        mTopicCommentMessageLayout = (LinearLayout) itemView.findViewById(R.id.topic_comment_message_layout);
        mTopicCommentMoreLayout = (LinearLayout) itemView.findViewById(R.id.topic_comment_more_layout);
        mTvComment = (MoreClickTextView) itemView.findViewById(R.id.more_text);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        mLlItemAll = itemView.findViewById(R.id.ll_item_all);
        mTopicCommentSecondList = (RecyclerMoreView) itemView.findViewById(R.id.topic_comment_second_list);
        ivDeleteRemind = (ImageView) itemView.findViewById(R.id.iv_delete_remind);
        llDeleteRemind = (LinearLayout) itemView.findViewById(R.id.ll_delete_remind);

    }

    /**
     * Runs on every bind, and holders are reused, so every view that can change is set here each
     * time, hidden states included, and nothing from an earlier comment survives.
     */
    @Override
    public void fillData(final TopicComment data, int position) {
        super.fillData(data, position);

        // The delete hint shows only on the first row, only in the user's own topic and only while
        // the stored preference still asks for it; tapping its icon clears that preference, so
        // later binds take the else branch.
        if(position == 0 && TopicDetailActivity.isMineTopic()
                && SharedPreferencesManager.needShowDeleteTopic()){
            llDeleteRemind.setVisibility(View.VISIBLE);
            ivDeleteRemind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferencesManager.deleteShowDeleteTopic();
                    llDeleteRemind.setVisibility(View.GONE);
                }
            });
        }else{
            // Hidden explicitly so a recycled row that once showed the hint does not keep it.
            llDeleteRemind.setVisibility(View.GONE);
        }
        //头像
        mLlHeadImageLayout.setHeadData(data.getUser());
        //name
        mTvName.setText(data.getDisplay_name());
        //时间
        mTvTime.setText(data.getComment_time());
        //评论内容
        TopicUtils.setTopicContent(context, mTvComment.getContentView(), data, 2);
        GLog.e("TopicSecondCommentItemHolder", "" + mTvComment.getContentView().getText().toString() + " fillData: position = " + position);
        // Passes the text that setTopicContent just produced to the expandable view as a plain
        // string.
        mTvComment.setTextStr(mTvComment.getContentView().getText().toString());

        //点赞数量
        mTopicCommentNum.setVisibility(data.getPraise_count() > 0 ? View.VISIBLE : View.GONE);
        //点赞状态
        mTopicCommentDianzan.setSelected(data.getPraised() == 1);
        // Praised comments (getPraised() == 1) get color_249df3 for the count and others get
        // color_666666; dianzan uses the same pair when it toggles.
        mTopicCommentNum.setTextColor(context.getResources().getColor(data.getPraised() == 1 ? R.color.color_249df3 : R.color.color_666666));
        //点赞数量
        mTopicCommentNum.setText("");
        // Each later setText overrides the earlier one, so the checks run from smallest to
        // largest: 0 keeps the cleared text, 500 shows "500", 1500 shows "999+", 12000 passes all
        // three and shows "1w+", and exactly 10000 still shows "999+".
        if (data.getPraise_count() > 0) mTopicCommentNum.setText("" + data.getPraise_count());
        if (data.getPraise_count() > 999) mTopicCommentNum.setText("999+");
        if (data.getPraise_count() > 10000) mTopicCommentNum.setText("1w+");

        //二级评论
        mTopicCommentSecondList.setVisibility(View.GONE);
        // Listeners are set again on every bind and all point at this holder, so onClick tells the
        // sources apart by view id.
        mTopicCommentDianzanLayout.setOnClickListener(this);
        mTopicCommentNum.setOnClickListener(this);
        mTopicCommentMessageLayout.setOnClickListener(this);
        mTopicCommentMoreLayout.setOnClickListener(this);
        mLlHeadImageLayout.setOnClickListener(this);
        mLlItemAll.setOnClickListener(this);
        mTvName.setOnClickListener(this);
        mTvComment.setContentClick(this);
        // The second argument is true when the comment's author is the logged-in member, which
        // drops the report entry from the menu. Returning true consumes the long press, so no
        // normal click follows it.
        mTvComment.getContentView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCommentListDialog(data, data.getMember_id()== UserManager.getMemberId(context));
                return true;
            }
        });
    }


    /**
     * Every action needs a logged-in user; when isLoginAndToLogin fails, nothing else in this
     * method runs.
     */
    @Override
    public void onClick(View view) {
        if(!UserManager.isLoginAndToLogin(context)){
            return;
        }
        switch (view.getId()) {
            case R.id.topic_comment_dianzan_layout:
                dianzan();
                break;
            case R.id.topic_comment_message_layout:
            // The reply icon, the comment text and the whole row all start a reply to this
            // comment.
            case R.id.comment_detail_content://回复内容
                addComment();
                break;
            case R.id.ll_item_all:
                addComment();
                break;
            // The more button reports someone else's comment or deletes the user's own; jubao
            // decides which.
            case R.id.topic_comment_more_layout:
                jubao();
                break;
            // Avatar and name both open the author's profile page by member id.
            case R.id.ll_HeadImageLayout:
            case R.id.tv_name: // 头像和姓名
                if(!UserManager.isLoginAndToLogin(context)){
                    return;
                }
                UserMainActivity.startUserMainActivity(context, data.getMember_id());
                break;
            default:
                break;
        }
    }

    /**
     * Builds the reply request: target type 10, the comment id, the author's name and member id,
     * plus where the row sits on screen, then hands it to the adapter as action 0.
     */
    private void addComment() {
        if(!UserManager.isLoginAndToLogin(context)){
            return;
        }
        int locations[] = new int[2];
        mLlItemAll.getLocationInWindow(locations);
        // getLocationInWindow counts from the window top, so the status bar height is subtracted
        // and the row height added to reach the row's bottom edge; a top at 500 px, a 60 px status
        // bar and a 120 px row give 560. The cast needs context to be an Activity.
        commentsY = locations[1] - SystemBarStateUtils.getStatusBarHeight((Activity) context);
        commentsY += mLlItemAll.getHeight();
        mapParams.put("target_type", 10);
        mapParams.put("topic_comment_id", data.getComment_id());
        mapParams.put("locations", locations);
        mapParams.put("commentsY", commentsY);
        mapParams.put("getDisplay_name", data.getDisplay_name());
        mapParams.put("memberid", data.getMember_id());
        adapter.connectionTaskRun(mapParams, 0);
    }

    /**
     * Without network it only shows a toast. Otherwise icon, color and count change at once,
     * before any reply, and the request is sent; the state from the server arrives later in
     * onPraiseBack.
     */
    private void dianzan() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show(HaoQiuApplication.app, R.string.text_internet_inviliable);
            return;
        }
        // The new count comes from the bound data, not from what the view shows: a praised comment
        // with 5 praises now shows 4, an unpraised one shows 6.
        int praise_count = data.getPraise_count();
        if (data.getPraised() == 1) {
            mTopicCommentDianzan.setSelected(false);
            mTopicCommentNum.setTextColor(context.getResources().getColor(R.color.color_666666));
            praise_count--;
        } else {
            mTopicCommentDianzan.setSelected(true);
            mTopicCommentNum.setTextColor(context.getResources().getColor(R.color.color_249df3));
            praise_count++;
        }
        // Same thresholds as fillData; a result of 0 or less clears and hides the count.
        if (praise_count > 0) {
            mTopicCommentNum.setVisibility(View.VISIBLE);
            mTopicCommentNum.setText("" + praise_count);

            if (praise_count > 999) mTopicCommentNum.setText("999+");
            if (praise_count > 10000) mTopicCommentNum.setText("1w+");
        } else {
            mTopicCommentNum.setText("");
            mTopicCommentNum.setVisibility(View.GONE);
        }

        // The request goes out only for a logged-in user; this holder and its current position are
        // passed so onPraiseBack can replace the right list entry.
        if(UserManager.isLoginAndToLogin(context)){
            TopicOperaUtils.toPraiseTopicComment(data, this.position, this);//点赞接口
        }

    }

    /**
     * 显示举报对话框
     */
    private void jubao() {
        // A user's own comment is never offered for report; the more button deletes it instead.
        if (data.getMember_id() == UserManager.getMemberId(context)) {
            deleteComment();
            return;
        }
        // A one-entry menu whose item carries tag 1; the listener below acts only when index is 1.
        List<TopicOperaBean> arrayList = new ArrayList<>();
        TopicOperaBean bean = new TopicOperaBean();
        bean.setTextTitle(context.getResources().getString(R.string.text_report));
        bean.setTackTag(1);
        arrayList.add(bean);
        BaseCheckListDialog.showDialog(context, new BaseCheckListDialog.OnChooseDialogListener() {
            @Override
            public void onTabClick(int index, String tag) {
                switch (index) {
                    case 1:
                        // Reporting needs login and, through checkAvatarAndNickName, a completed
                        // profile; the request then goes to the adapter as action 1 with target
                        // type 10.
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
                        break;
                    default:
                        break;
                }
            }
        }, arrayList);
    }

    /**
     * The TopicCommentDeleteClickEvent is posted as soon as the confirm dialog opens, before the
     * user chooses either button.
     */
    private void deleteComment() {
        GLog.here();
        EventBus.getDefault().post(new TopicCommentDeleteClickEvent());
        DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                // Only on confirm do the row position and comment id reach the adapter, as action
                // 2.
                mapParams.put("position", position);
                mapParams.put("topic_comment_id", data.getComment_id());
                adapter.connectionTaskRun(mapParams, 2);
            }
        }, R.string.text_confirm_delete_comment, R.string.text_confirm, R.string.text_cancel, R.string.text_confirm);
    }

    /**
     * Replaces the list entry at the given position with the updated comment and redraws the whole
     * list, which rebinds this row from the new data and settles the count shown by dianzan.
     */
    @Override
    public void onPraiseBack(TopicComment topicComment, int position) {
        adapter.getData().set(position, topicComment);
        adapter.notifyDataSetChanged();
    }

    /**
     * b true means the comment is the user's own, so only copy is offered. Each item dismisses the
     * inherited dialog field before it acts.
     */
    public void showCommentListDialog(final TopicComment data, boolean b) {
        CustomListDialog.Builder builder = new CustomListDialog.Builder(context);
        builder.setItem1(R.string.text_copy_text, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ShareUtils.copy(context, data.getComment_content());
                ToastUtil.show(context.getResources().getString(R.string.text_copy_success));
            }
        });
        if (!b) {
            builder.setItem2(R.string.text_report, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        if (UserManager.isLogin(context)) {
                            if (TopicUtils.checkAvatarAndNickName(activity)) {
                                // Report reasons are chosen through TopicUtils.getReason with type
                                // 3 and the comment id.
                                TopicUtils.getReason(activity, 3, data.getComment_id());
                            }
                        } else {
                            // Without login, LoginActivity starts for a result with request code
                            // 7; if context is not an Activity, the tap only closes the menu.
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
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
    }
}
