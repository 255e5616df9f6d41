/*
 * Binds one top-level comment row in an article's comment list: avatar, name, time, text, the
 * praise icon and count, and a nested list of replies. Taps go through onClick, which opens the
 * author's profile, opens a reply box, toggles praise or shows a delete/report menu; a long press
 * on the text shows a copy/report dialog. Network work is handed to the outer adapter: the holder
 * fills mapParams and calls connectionTaskRun with codes 1 (report), 2 (delete), 3 (new reply) and
 * 4 (reply removed). Callbacks write the changed TopicComment back into the adapter's data and
 * refresh the whole list.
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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicSecondListItemHolder;
import com.ralvevo.haoqiu.activity.live.dialog.BaseCheckListDialog;
import com.ralvevo.haoqiu.activity.news.ArticleSecondDetailActivity;
import com.ralvevo.haoqiu.activity.news.articleListener.ArticleOperaUtil;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicAddCommentListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicCommentOperaPariseListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicDeleteCommentListener;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicOperaBean;
import com.ralvevo.haoqiu.domain.user.SecondCommentList;
import com.ralvevo.haoqiu.event.TopicCommentDeleteClickEvent;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.MoreClickTextView;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.dialog.SendCommdeDialog;
import com.ralvevo.haoqiu.widget.view.CustomListDialog;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.SystemBarStateUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The holder passes itself as the callback to ArticleOperaUtil for praise and reply results, and
 * to the nested reply adapter as its OnConnectionTaskListener.
 */
public class ArticleDetailCommentHolder extends BaseRecyclerViewHolder<TopicComment> implements TopicCommentOperaPariseListener, TopicAddCommentListener,TopicDeleteCommentListener, BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener, View.OnClickListener {
    HeadImageLayout mLlHeadImageLayout;
    TextView mTvName;
    MoreClickTextView mTvComment;
    TextView mTvTime;
    View mLlItemAll;
    ImageView mTopicCommentDianzan;
    TextView mTopicCommentNum;
    ImageView mTopicCommentMessage;
    ImageView mTopicCommentMore;
    BaseRecylerViewItemAdapter mAdapter;
    RecyclerMoreView mRvSecondList;
    RecyclerMoreView mRecylerview;
    /**
     * Because this is static, one value caps the replies shown by every holder. While it keeps
     * Java's default of 0, any comment with a nonzero reply count shows only the "more" row.
     */
    public static int secondcommentdisplaysize;
    /**
     * Bottom edge of this row in window coordinates, less the status bar height. addComment
     * computes it and hands it to the input dialog.
     */
    private int commentsY;
    LinearLayout llDeleteRemind;
    ImageView ivDeleteRemind;


    public ArticleDetailCommentHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mLlHeadImageLayout = itemView.findViewById(R.id.ll_HeadImageLayout);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvComment = itemView.findViewById(R.id.more_text);
        mTvTime = itemView.findViewById(R.id.tv_time);
        mLlItemAll = itemView.findViewById(R.id.ll_item_all);
        mTopicCommentDianzan = itemView.findViewById(R.id.topic_comment_dianzan);
        mTopicCommentNum = itemView.findViewById(R.id.topic_comment_num);
        mTopicCommentMessage = itemView.findViewById(R.id.topic_comment_message);
        mTopicCommentMore = itemView.findViewById(R.id.topic_comment_more);
        mRvSecondList = itemView.findViewById(R.id.topic_comment_second_list);
        llDeleteRemind= itemView.findViewById(R.id.ll_delete_remind);
        ivDeleteRemind= itemView.findViewById(R.id.iv_delete_remind);

        // The outer comment list, which the reply input dialog receives along with commentsY.
        mRecylerview = adapter.getRecylerview();
        // Routes taps on the comment text to this holder's onClick.
        mTvComment.setContentClick(this);


    }

    @Override
    public void onClick(View v) {
        // The avatar and name both open the author's profile, but only once login is confirmed.
        // The row, the text and the message icon all open the reply box.
        switch (v.getId()) {
            case R.id.ll_HeadImageLayout:
            case R.id.tv_name:
                if (!UserManager.isLoginAndToLogin(context)) return;
                UserMainActivity.startUserMainActivity(context, data.getMember_id());
                break;
            case R.id.ll_item_all:
            case R.id.more_text:
                addComment();
                break;
            case R.id.topic_comment_dianzan_layout:
                dianzan();
                break;
            case R.id.topic_comment_message_layout:
                addComment();
                break;
            case R.id.topic_comment_more_layout:
                // While the delete reminder is on screen, a tap on "more" only posts the event and
                // returns. The menu appears on a later tap, once the reminder is no longer shown.
                if(llDeleteRemind!=null&&llDeleteRemind.isShown()){
                    GLog.here();
                    EventBus.getDefault().post(new TopicCommentDeleteClickEvent());
                    return;
                }
                clickMore();
                break;
        }
    }

    @Override
    public void fillData(TopicComment data, int position) {
        super.fillData(data, position);
        // Listeners are set again on every bind because holders are recycled between rows.
        itemView.findViewById(R.id.topic_comment_dianzan_layout).setOnClickListener(this);
        itemView.findViewById(R.id.topic_comment_message_layout).setOnClickListener(this);
        itemView.findViewById(R.id.topic_comment_more_layout).setOnClickListener(this);
        if (mLlHeadImageLayout != null) mLlHeadImageLayout.setOnClickListener(this);
        if (mLlItemAll != null) mLlItemAll.setOnClickListener(this);
        if (mTvName != null) mTvName.setOnClickListener(this);
        GLog.e("TopicDetailCommentHolder",data.getComment_content()+".fillData:   TopicDetailActivity.showRemind = " + TopicDetailActivity.showRemind);
        // The reminder appears only on the first row, and only when all three hold: the topic is
        // the user's, the stored preference still asks for it, and showRemind is set. Otherwise it
        // is hidden, so a recycled holder never carries it onto another row.
        if(position==0&&TopicDetailActivity.isMineTopic()&&SharedPreferencesManager.needShowDeleteTopic()&&TopicDetailActivity.showRemind){
            llDeleteRemind.setVisibility(View.VISIBLE);
            ivDeleteRemind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the reminder clears the preference, so the condition above fails on
                    // every later bind.
                    SharedPreferencesManager.deleteShowDeleteTopic();
                    llDeleteRemind.setVisibility(View.GONE);
                }
            });
        }else{
            llDeleteRemind.setVisibility(View.GONE);
        }
        mTvComment.getContentView().setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // The report entry is left out when the comment's member id equals the signed-in
                // user's.
                showCommentListDialog(data,data.getMember_id()==UserManager.getMemberId(context));
                return true;
            }
        });
        mLlHeadImageLayout.setHeadData(data.getUser());
        mTvName.setText(data.getDisplay_name());

        mTvTime.setText(data.getComment_time());
        // A comment addressed to someone other than its own author is formatted by TopicUtils with
        // the recipient. A zero or self-addressed target shows the plain text.
        if (data.getTo_member_id() != 0 && data.getTo_member_id() != data.getMember_id()) {
            mTvComment.setText(TopicUtils.setTopicContent(context, data, 2));
        } else {
            mTvComment.setText(data.getComment_content());
        }

        // The label is hidden at 0. For example, 5 shows "5" and 1500 shows "999+". 20000 shows
        // "1w+", but exactly 10000 still shows "999+" because the last check is strictly greater
        // than 10000.
        mTopicCommentNum.setVisibility(data.getPraise_count() > 0 ? View.VISIBLE : View.GONE);
        mTopicCommentDianzan.setSelected(data.getPraised() == 1);
        mTopicCommentNum.setTextColor(data.getPraised() == 1 ? context.getResources().getColor(R.color.color_249df3): context.getResources().getColor(R.color.color_666666));
        mTopicCommentNum.setText("");
        if (data.getPraise_count() > 0) mTopicCommentNum.setText(data.getPraise_count() + "");
        if (data.getPraise_count() > 999) mTopicCommentNum.setText("999+");
        if (data.getPraise_count() > 10000) mTopicCommentNum.setText("1w+");

        // The reply adapter is created once per holder and reused across binds. Taps on reply rows
        // come back through onConnectParameter.
        if (mRvSecondList.getAdapter() == null) {
            mAdapter = new BaseRecylerViewItemAdapter(context, TopicSecondListItemHolder.class, R.layout.second_comment_list_item);
            mRvSecondList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            mRvSecondList.setAdapter(mAdapter);
            mAdapter.setOnConnectionTaskListener(this);

        }

        // The second argument is the total reply count, which can be larger than the list that was
        // received.
        setSecondList(data.getSecondCommentList(), data.getSecondCommentCount());

    }


    /**
     * 评论最多显示secondcommentdisplaysize条，超出时追加一条“更多”项
     * @param list
     * @param secondCommentCount
     */
    private void setSecondList(List<SecondCommentList> list, int secondCommentCount) {
        // Example with a cap of 3, a count of 10 and 5 replies received: the first 3 are kept,
        // then a "more" row is added whose display name is text_topic_comment_more formatted with
        // 10. When the count does not exceed the cap, the copied list is shown as it is.
        if (list != null && list.size() > 0) {
            list = new ArrayList<SecondCommentList>(list);
            if(secondCommentCount>secondcommentdisplaysize) {
                while (list != null && list.size() > secondcommentdisplaysize) {
                    // This edits a copy, so the TopicComment keeps its replies and gains no
                    // placeholder row on a later bind.
                    list.remove(list.size() - 1);
                }
                SecondCommentList item = new SecondCommentList();
                item.setDisplay_name(context.getResources().getString(R.string.text_topic_comment_more, secondCommentCount));
                item.setComment_content("");
                list.add(item);
            }
            mAdapter.refreshData(list);
        } else {
            // A null or empty list clears the adapter, so a recycled holder shows no stale
            // replies.
            mAdapter.clearData();
        }

    }

    /**
     * Sends the row position, comment id and reply count as task 2. This method changes no local
     * data or views.
     */
    private void deleteComment() {
        mapParams.put("position", position);
        mapParams.put("topic_comment_id", data.getComment_id());
        mapParams.put("second_comment_count", data.getSecondCommentCount());
        adapter.connectionTaskRun(mapParams, 2);
    }

    /**
     * The icon and count change at once, based on the comment's current praise state. The comment
     * object itself is not modified here.
     */
    private void dianzan() {
        int count = data.getPraise_count();
        if (data.getPraised() == 1) {
            mTopicCommentDianzan.setSelected(false);
            mTopicCommentNum.setTextColor(context.getResources().getColor(R.color.color_666666));
            count -= 1;
        } else {
            mTopicCommentDianzan.setSelected(true);
            mTopicCommentNum.setTextColor(context.getResources().getColor(R.color.color_249df3));
            count += 1;
        }


        if (count > 0) {
            mTopicCommentNum.setVisibility(View.VISIBLE);
            mTopicCommentNum.setText(count + "");
            // Same display thresholds as fillData, applied to the new count.
            if (count > 999) mTopicCommentNum.setText("999+");
            if (count > 10000) mTopicCommentNum.setText("1w+");
        } else {
            mTopicCommentNum.setVisibility(View.GONE);
        }
        // The praise request is sent only when the user is logged in. Otherwise the login check
        // redirects, and the toggled display stays as it is until the row is bound again.
        if (UserManager.isLoginAndToLogin(context))
            ArticleOperaUtil.toPraiseTopicComment(data, position, this);


    }

    /**
     * Replaces the item at the returned position with the server's comment, then refreshes the
     * whole adapter so every row rebinds from the stored data.
     */
    @Override
    public void onPraiseBack(TopicComment mTopicComment, int position) {
        adapter.getData().set(position, mTopicComment);
        adapter.notifyDataSetChanged();

    }

    /**
     * Delete (tag 2) is offered when the topic or the comment is the user's. Report (tag 1) is
     * offered when the comment is someone else's. So on the user's own topic, another person's
     * comment gets both entries, while the user's own comment gets delete only.
     */
    private void clickMore() {
        //gone掉提示框
        EventBus.getDefault().post(new TopicCommentDeleteClickEvent());
        // Opening the menu as the topic owner also clears the reminder preference.
        if(TopicDetailActivity.isMineTopic()){
            SharedPreferencesManager.deleteShowDeleteTopic();
        }
        List<TopicOperaBean> list = new ArrayList<>();

        //只有文章本身是自己的 或者 文章是自己的或者评论自己发的 才展示删除
        if (TopicDetailActivity.isMineTopic()||data.getMember_id() == UserManager.getMemberId(context)) {
            TopicOperaBean bean = new TopicOperaBean();
            bean.setTextTitle(context.getResources().getString(R.string.text_delete));
            bean.setTackTag(2);
            list.add(bean);
        }

        if (data.getMember_id() != UserManager.getMemberId(context)) {
            TopicOperaBean bean1 = new TopicOperaBean();
            bean1.setTextTitle(context.getResources().getString(R.string.text_report));
            bean1.setTackTag(1);
            list.add(bean1);
        }


        BaseCheckListDialog.showDialog(context, new BaseCheckListDialog.OnChooseDialogListener() {
            @Override
            public void onTabClick(int checkPos, String checkText) {
                // checkPos is matched against the same values, 1 and 2, used as the menu tags.
                switch (checkPos) {
                    case 1:
                        if (UserManager.isLogin(context)) {
                            // The context is cast to Activity here, so this holder must be built
                            // with an Activity context. A report is sent only when the user's
                            // avatar and nickname check passes.
                            if (!TopicUtils.checkAvatarAndNickName((Activity) context))
                                return;
                            mapParams.put("target_type", 10);
                            mapParams.put("topic_comment_id", data.getComment_id());
                            adapter.connectionTaskRun(mapParams, 1);
                        } else {
                            // A logged-out user is sent to login, and nothing is reported.
                            LoginActivity.startIntentActivity(context);
                        }
                        break;
                    case 2:
                        deleteComment();
                        break;
                    default:
                        break;

                }
            }
        }, list);
    }

    private void addComment() {
        if (!UserManager.isLoginAndToLogin(context)) return;

        // Example: row top at y=600 in the window, status bar 60 and row height 200 give commentsY
        // = 600 - 60 + 200 = 740.
        int[] location = new int[2];
        mLlItemAll.getLocationInWindow(location);
        commentsY = location[1] - SystemBarStateUtils.getStatusBarHeight((Activity) context);
        commentsY += mLlItemAll.getHeight();

        DialogManager.showCommentInputDialog((BaseActivity) context, context.getResources().getString(R.string.text_reply) + data.getDisplay_name() + ":", true, commentsY, mRecylerview, new SendCommdeDialog.OnSendBtnClickListener() {
            @Override
            public void OnSendClick(String content) {
                // The reply goes to this comment's author and comment id. The result arrives in
                // onAddCommentBask with this holder's position.
                ArticleOperaUtil.toAddCommentItem(data.getTopic_id(), position, data.getMember_id(), content, ArticleDetailCommentHolder.this, data.getComment_id());
            }
        });

    }


    @Override
    public void onAddCommentBask(TopicComment data, int postion) {
        // A null result means no reply was added, so nothing changes.
        if (data == null) return;
        ArrayList<SecondCommentList> list;
        if (this.data.getSecondCommentList() == null) {
            list = new ArrayList<>();
        } else {
            // The cast requires the stored reply list to be an ArrayList. Unlike setSecondList,
            // this edits the comment's own list.
            list = (ArrayList<SecondCommentList>) this.data.getSecondCommentList();
        }
        // A new reply is appended to the comment's replies, and the total count grows by one.
        list.add(data.toTopicComment());
        this.data.setSecondCommentCount(this.data.getSecondCommentCount() + 1);
        this.data.setSecondCommentList(list);
        adapter.getData().set(postion, this.data);
        adapter.notifyDataSetChanged();
        mapParams.put("topicSecondComment", data);
        // After the local update, the new reply is passed to the outer adapter as task 3.
        adapter.connectionTaskRun(mapParams, 3);

    }


    @Override
    public void onDeleteCommentBack(TopicInfo data, int postion) {


    }

    @Override
    public void onConnectParameter(BundleMap mData, int requestCode) {
        switch (requestCode) {
            case 0:
                // Code 0 opens the full reply page for this holder's comment.
                ArticleSecondDetailActivity.startDetailComment(context, data);
                break;
            case 1:
                // This is the removed reply's index within the reply list; the row's own index is
                // this.position.
                int position = mData.getInt("position");

                ArrayList<SecondCommentList> list;
                if (this.data.getSecondCommentList() == null) {
                    list = new ArrayList<>();
                } else {
                    list = (ArrayList<SecondCommentList>) this.data.getSecondCommentList();
                }
                // With an empty list nothing is removed, but the count below is still reduced by
                // one.
                if (list.size() > 0) list.remove(position);

                this.data.setSecondCommentCount(this.data.getSecondCommentCount() - 1);
                this.data.setSecondCommentList(list);
                adapter.getData().set(this.position, this.data);
                adapter.notifyDataSetChanged();
                // Task 4 sends the same mapParams this holder has filled, with no new entries
                // added here.
                adapter.connectionTaskRun(mapParams, 4);
                break;

        }

    }


    /**
     * The copy entry is always present; the report entry appears only for another user's comment.
     * The built dialog is kept in the dialog field so that each entry can dismiss it.
     */
    public void showCommentListDialog(final TopicComment topicComment, boolean isMyComment) {
        CustomListDialog.Builder builder = new CustomListDialog.Builder(context);
        builder.setItem1(R.string.text_copy_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
                ShareUtils.copy(context, topicComment.getComment_content());
                ToastUtil.show(context.getResources().getString(R.string.text_copy_success));

            }
        });
        if (!isMyComment) {
            builder.setItem2(R.string.text_report, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) dialog.dismiss();
                    // A context that is not an Activity makes report do nothing after the dialog
                    // closes.
                    if (context instanceof Activity) {
                        Activity act = (Activity) context;
                        if (UserManager.isLogin(context)) {//是否登录
                            if (TopicUtils.checkAvatarAndNickName(act)) {//检测是否完善用户资料
                                TopicUtils.getReason(act, 3, topicComment.getComment_id());//3是评论 2是话题 1是人
                            }
                        } else {
                            // Logged-out users are sent to the login screen with request code 7
                            // instead of reporting.
                            act.startActivityForResult(new Intent(context, LoginActivity.class), 7);
                        }
                    }

                }
            });
        }
        dialog = builder.create();

        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });
    }


}
