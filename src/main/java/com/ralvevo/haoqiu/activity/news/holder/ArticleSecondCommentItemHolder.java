/*
 * Binds one comment row in a recycler list to a TopicComment and turns taps on it into actions.
 * fillData fills in the avatar, name, time, text and praise count, then points the clickable views
 * at this holder's onClick. After a login check, onClick routes by view id to dianzan, jubao,
 * addComment or the author's profile page. Actions that need the server put their arguments into
 * the shared mapParams map and pass it to the adapter's connectionTaskRun with a code: 0 for a
 * reply, 1 for a report and 2 for a delete. A praise result comes back through onPraiseBack, and a
 * long press on the text opens a copy/report menu.
 */
package com.ralvevo.haoqiu.activity.news.holder;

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
import com.ralvevo.haoqiu.activity.news.articleListener.ArticleOperaUtil;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicCommentOperaPariseListener;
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

public class ArticleSecondCommentItemHolder extends BaseRecyclerViewHolder<TopicComment> implements TopicCommentOperaPariseListener, View.OnClickListener {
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
     * Holds the row's bottom edge in window coordinates minus the status bar height. It is
     * recomputed on every addComment call just before it is put into mapParams.
     */
    private int commentsY;

    public ArticleSecondCommentItemHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mLlHeadImageLayout = itemView.findViewById(R.id.ll_HeadImageLayout);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTopicCommentDianzan = itemView.findViewById(R.id.topic_comment_dianzan);
        mTopicCommentNum = itemView.findViewById(R.id.topic_comment_num);
        mTopicCommentDianzanLayout = itemView.findViewById(R.id.topic_comment_dianzan_layout);
        mTopicCommentMessageLayout = itemView.findViewById(R.id.topic_comment_message_layout);
        mTopicCommentMoreLayout = itemView.findViewById(R.id.topic_comment_more_layout);
        mTvComment = itemView.findViewById(R.id.more_text);
        mTvTime = itemView.findViewById(R.id.tv_time);
        mLlItemAll = itemView.findViewById(R.id.ll_item_all);
        mTopicCommentSecondList = itemView.findViewById(R.id.topic_comment_second_list);
        ivDeleteRemind = itemView.findViewById(R.id.iv_delete_remind);
        llDeleteRemind = itemView.findViewById(R.id.ll_delete_remind);
    }

    @Override
    public void fillData(TopicComment data, int position) {
        super.fillData(data, position);

        // The delete reminder appears only on the first row, and only when the open topic is the
        // viewer's own and the stored preference still asks for it. Tapping its icon clears that
        // preference, so later binds fall into the else branch.
        if (position == 0 && TopicDetailActivity.isMineTopic() && SharedPreferencesManager.needShowDeleteTopic()) {
            llDeleteRemind.setVisibility(View.VISIBLE);
            ivDeleteRemind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferencesManager.deleteShowDeleteTopic();
                    llDeleteRemind.setVisibility(View.GONE);
                }
            });
        } else {
            // Holders are reused, so the reminder must be hidden explicitly here. Otherwise a row
            // recycled from position 0 would keep showing it.
            llDeleteRemind.setVisibility(View.GONE);
        }

        mLlHeadImageLayout.setHeadData(data.getUser());
        mTvName.setText(data.getDisplay_name());
        mTvTime.setText(data.getComment_time());
        // The content view is rendered first and its text is then read back, so both the log line
        // and setTextStr see exactly what setTopicContent produced.
        TopicUtils.setTopicContent(context, mTvComment.getContentView(), data, 2);
        GLog.e("TopicSecondCommentItemHolder", mTvComment.getContentView().getText().toString() + " fillData: position = " + position);
        mTvComment.setTextStr(mTvComment.getContentView().getText().toString());
        mTopicCommentNum.setVisibility(data.getPraise_count() > 0 ? View.VISIBLE : View.GONE);
        mTopicCommentDianzan.setSelected(data.getPraised() == 1);
        mTopicCommentNum.setTextColor(data.getPraised() == 1 ? context.getResources().getColor(R.color.color_249df3) : context.getResources().getColor(R.color.color_666666));
        // The count is cleared first so a recycled row never keeps the previous comment's number.
        // The checks below then overwrite each other in order, so the last match wins: 5 shows
        // "5", 1500 shows "999+", 12000 shows "1w+", and exactly 10000 still shows "999+".
        mTopicCommentNum.setText("");
        if (data.getPraise_count() > 0) {
            mTopicCommentNum.setText(data.getPraise_count() + "");
        }
        if (data.getPraise_count() > 999) {
            mTopicCommentNum.setText("999+");
        }
        if (data.getPraise_count() > 10000) {
            mTopicCommentNum.setText("1w+");
        }
        // Replies are not nested inside this row, so the inner list is hidden on every bind.
        mTopicCommentSecondList.setVisibility(View.GONE);
        mTopicCommentDianzanLayout.setOnClickListener(this);
        mTopicCommentNum.setOnClickListener(this);
        mTopicCommentMessageLayout.setOnClickListener(this);
        mTopicCommentMoreLayout.setOnClickListener(this);
        mLlHeadImageLayout.setOnClickListener(this);
        mLlItemAll.setOnClickListener(this);
        mTvName.setOnClickListener(this);
        mTvComment.setContentClick(this);
        // This listener is replaced on every bind and captures the comment passed in, so a
        // recycled row acts on its current comment. isMe is true when the author's member id
        // equals the signed-in member id, and it removes the report entry from the menu.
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
        GLog.here();
        // The event is posted before the confirm dialog appears, so subscribers hear of the tap
        // even if the user then cancels.
        EventBus.getDefault().post(new TopicCommentDeleteClickEvent());
        DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                // Position and comment id are read from the holder's fields at the moment the user
                // confirms, and action code 2 marks the request as a delete.
                mapParams.put("position", position);
                mapParams.put("topic_comment_id", data.getComment_id());
                adapter.connectionTaskRun(mapParams, 2);
            }
        }, R.string.text_confirm_delete_comment, R.string.text_confirm, R.string.text_cancel, R.string.text_confirm);
    }

    /**
     * The heart and count are updated on screen from the stored state before any request is sent;
     * the request goes out afterwards only for a signed-in user. The comment object is not changed
     * here, so until onPraiseBack replaces it, another tap computes from the same stored values.
     * Example: praised with count 1 gives num 0, which hides the count; unpraised with count 999
     * gives 1000, shown as "999+".
     */
    private void dianzan() {
        // Without a network, the tap only shows a toast and nothing on screen changes.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show(HaoQiuApplication.app, R.string.text_internet_inviliable);
            return;
        }
        int num = data.getPraise_count();
        if (data.getPraised() == 1) {
            mTopicCommentDianzan.setSelected(false);
            mTopicCommentNum.setTextColor(context.getResources().getColor(R.color.color_666666));
            num -= 1;

        } else {
            mTopicCommentDianzan.setSelected(true);
            mTopicCommentNum.setTextColor(context.getResources().getColor(R.color.color_249df3));
            num += 1;
        }

        if (num > 0) {
            mTopicCommentNum.setVisibility(View.VISIBLE);
            mTopicCommentNum.setText(num + "");
            if (num > 999) {
                mTopicCommentNum.setText("999+");
            }
            if (num > 10000) {
                mTopicCommentNum.setText("1w+");
            }
        } else {
            mTopicCommentNum.setText("");
            mTopicCommentNum.setVisibility(View.GONE);
        }

        if (UserManager.isLoginAndToLogin(context)) {
            ArticleOperaUtil.toPraiseTopicComment(data, position, this);
        }
    }

    /**
     * 举报/删除
     */
    private void jubao() {
        // The comment's author gets the delete flow. Anyone else gets a one-entry menu whose
        // option is tagged 1, and onTabClick acts only when checkPoint matches that tag.
        if (data.getMember_id() == UserManager.getMemberId(context)) {
            deleteComment();
        } else {
            ArrayList<TopicOperaBean> list = new ArrayList<>();
            TopicOperaBean bean = new TopicOperaBean();
            bean.setTextTitle(context.getResources().getString(R.string.text_report));
            bean.setTackTag(1);
            list.add(bean);
            BaseCheckListDialog.showDialog(context, new BaseCheckListDialog.OnChooseDialogListener() {
                @Override
                public void onTabClick(int checkPoint, String platform) {
                    if (checkPoint == 1) {
                        // A report is sent only for a signed-in user who passes the avatar and
                        // nickname check. It goes out as action code 1 with target_type 10 and the
                        // author's member id; a signed-out user is sent to the login screen
                        // instead.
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
            case R.id.topic_comment_dianzan_layout:
                dianzan();
                break;
            case R.id.topic_comment_more_layout:
                jubao();
                break;
            // Tapping the row, the text content or the message button all start a reply to this
            // comment.
            case R.id.ll_item_all:
            case R.id.comment_detail_content:
            case R.id.topic_comment_message_layout:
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
        // 60 + 200 = 940, the row's bottom edge measured from below the status bar.
        commentsY = locations[1] - SystemBarStateUtils.getStatusBarHeight((Activity) context);
        commentsY += mLlItemAll.getHeight();

        // The reply arguments go to the adapter under action code 0, together with the raw window
        // location and the author's name and id.
        mapParams.put("target_type", 10);
        mapParams.put("topic_comment_id", data.getComment_id());
        mapParams.put("locations", locations);
        mapParams.put("commentsY", commentsY);
        mapParams.put("getDisplay_name", data.getDisplay_name());
        mapParams.put("memberid", data.getMember_id());
        adapter.connectionTaskRun(mapParams, 0);

    }

    @Override
    public void onPraiseBack(TopicComment comment, int position) {
        // position is the one handed to toPraiseTopicComment when the user tapped. The returned
        // comment replaces that entry in the adapter's list, and the whole list is redrawn so the
        // row rebinds from the updated data.
        adapter.getData().set(position, comment);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a menu that always has a copy item and has a report item only when isMe is false.
     * Both item handlers dismiss the inherited dialog field, which holds this menu only once
     * create() below has run.
     */
    public void showCommentListDialog(final TopicComment tc, boolean isMe) {
        CustomListDialog.Builder builder = new CustomListDialog.Builder(context);
        builder.setItem1(R.string.text_copy_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ShareUtils.copy(context, tc.getComment_content());
                ToastUtil.show(context.getResources().getString(R.string.text_copy_success));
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
                    // a signed-in user who passes the profile check gets TopicUtils.getReason with
                    // type 3.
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
