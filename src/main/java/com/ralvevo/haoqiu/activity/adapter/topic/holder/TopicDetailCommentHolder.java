/*
 * Binds one top-level topic comment into a list row and wires taps on the row, avatar, name, like,
 * reply and "more" controls, plus a nested reply list driven by its own item adapter. Praise and
 * new replies go through TopicOperaUtils with this holder as callback. Report, delete and reply
 * changes are handed to the owning adapter through connectionTaskRun with the shared mapParams and
 * a task number: 1 report, 2 delete, 3 reply added, 4 reply removed. Callbacks update the bound
 * TopicComment, write it back into the outer adapter's data at the row position and refresh the
 * whole list. Listeners are attached in fillData, so handlers act on the comment from the latest
 * bind.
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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.live.dialog.BaseCheckListDialog;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.topic.TopicCommentsDetailActivity;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicAddCommentListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicCommentOperaPariseListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicDeleteCommentListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaUtils;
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

public class TopicDetailCommentHolder extends BaseRecyclerViewHolder<TopicComment>
        implements TopicCommentOperaPariseListener, TopicAddCommentListener,
        TopicDeleteCommentListener, BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener , View.OnClickListener {

    /**
     * Upper bound on replies shown inline under a comment; being static, one value is shared by
     * every holder, and setSecondList trims to it.
     */
    public static int secondcommentdisplaysize;
    /**
     * Window offset of this row's bottom edge below the status bar, computed in addComment and
     * passed to the reply input dialog.
     */
    private int commentsY;
    HeadImageLayout mLlHeadImageLayout;
    TextView mTvName;
    MoreClickTextView mTvComment;
    TextView mTvTime;
    View mLlItemAll;
    ImageView mTopicCommentDianzan;
    TextView mTopicCommentNum;
    ImageView mTopicCommentMessage;
    ImageView mTopicCommentMore;
    RecyclerMoreView mRvSecondList;
    LinearLayout llDeleteRemind;
    ImageView ivDeleteRemind;

    /**
     * Adapter of the nested reply list; it is created only when the nested RecyclerView has none,
     * so later binds of a recycled holder reuse it.
     */
    BaseRecylerViewItemAdapter mAdapter;
    /**
     * The outer list's RecyclerView from the owning adapter, handed to the input dialog together
     * with commentsY.
     */
    RecyclerMoreView mRecylerview;

    /**
     * Looks up every child view once per holder and registers this holder as the content click
     * listener of the comment text view.
     */
    public TopicDetailCommentHolder(View v, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(v, context, adapter);
        //头像部分
        mLlHeadImageLayout  = (HeadImageLayout) v.findViewById(R.id.ll_HeadImageLayout);
        //名字
        mTvName = (TextView) v.findViewById(R.id.tv_name);
        //评论内容
        mTvComment = (MoreClickTextView) v.findViewById(R.id.more_text);
        //时间
        mTvTime =v.findViewById(R.id.tv_time);
        //评论的总布局
        mLlItemAll = v.findViewById(R.id.ll_item_all);
        //点赞
        mTopicCommentDianzan =(ImageView) v.findViewById(R.id.topic_comment_dianzan);
        //点赞数
        mTopicCommentNum =v.findViewById(R.id.topic_comment_num);
        mTopicCommentMessage =(ImageView) v.findViewById(R.id.topic_comment_message);
        mTopicCommentMore =(ImageView) v.findViewById(R.id.topic_comment_more);
//        评论列表
        mRvSecondList =(RecyclerMoreView) v.findViewById(R.id.topic_comment_second_list);

        llDeleteRemind = v.findViewById(R.id.ll_delete_remind);
        ivDeleteRemind =v.findViewById(R.id.iv_delete_remind);
        mRecylerview = adapter.getRecylerview();
        mTvComment.setContentClick(this);
    }

    /**
     * Row, comment text and reply icon all open the reply input; "more" opens the action menu; the
     * heart toggles praise; name and avatar open the author's user page.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ll_item_all:
            case R.id.more_text:
                addComment();
                break;
            case R.id.topic_comment_more_layout:
                // While the delete reminder is visible, a tap on "more" only posts
                // TopicCommentDeleteClickEvent and does not open the menu.
                if (llDeleteRemind != null && llDeleteRemind.isShown()) {
                    GLog.here();
                    EventBus.getDefault().post(new TopicCommentDeleteClickEvent());
                } else {
                    clickMore();
                }
                break;
            case R.id.topic_comment_message_layout:
                addComment();
                break;
            case R.id.topic_comment_dianzan_layout:
                dianzan();
                break;
            case R.id.tv_name:
            case R.id.ll_HeadImageLayout:
                //判断是否是登录状态
                if (!UserManager.isLoginAndToLogin(context)) {
                    return;
                }
                UserMainActivity.startUserMainActivity(context, data.getMember_id());
                break;
        }
    }

    @Override
   public void fillData(TopicComment data, final int position) {
        super.fillData(data, position);
        itemView.findViewById(R.id.topic_comment_more_layout).setOnClickListener(this);
        itemView.findViewById(R.id.topic_comment_message_layout).setOnClickListener(this);
        itemView.findViewById(R.id.topic_comment_dianzan_layout).setOnClickListener(this);
        if(mLlHeadImageLayout!=null){
            mLlHeadImageLayout.setOnClickListener(this);
        }
        if(mLlItemAll!=null){
            mLlItemAll.setOnClickListener(this);
        }
        if(mTvName!=null){
            mTvName.setOnClickListener(this);
        }
        GLog.e("TopicDetailCommentHolder", data.getComment_content() + ".fillData:   TopicDetailActivity.showRemind = " + TopicDetailActivity.showRemind);
        // The reminder shows only on the first comment of the user's own topic, while the stored
        // preference still asks for it and the screen's showRemind flag is set. Every other row
        // hides it, so a recycled holder does not carry it over.
        if (position == 0 && TopicDetailActivity.isMineTopic()
                && SharedPreferencesManager.needShowDeleteTopic() && TopicDetailActivity.showRemind) {
            llDeleteRemind.setVisibility(View.VISIBLE);
            ivDeleteRemind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the reminder clears the stored preference, so later binds skip it.
                    SharedPreferencesManager.deleteShowDeleteTopic();
                    llDeleteRemind.setVisibility(View.GONE);
                }
            });
        } else {
            llDeleteRemind.setVisibility(View.GONE);
        }
        // A long press opens the copy/report dialog; the report entry is left out when the author
        // id equals the logged-in member id.
        mTvComment.getContentView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCommentListDialog(data, data.getMember_id() == UserManager.getMemberId(context));
                return true;
            }
        });

        //设置头像
        mLlHeadImageLayout.setHeadData(data.getUser());
        //设置昵称
            mTvName.setText(data.getDisplay_name());
        //设置时间
        mTvTime.setText(data.getComment_time());
        //设置内容
        if (data.getTo_member_id() != 0 && data.getTo_member_id() != data.getMember_id()) {
            mTvComment.setText( TopicUtils.setTopicContent(context, data, 2));
        } else {
            mTvComment.setText( data.getComment_content());
        }
        //设置点赞数
        mTopicCommentNum.setVisibility(data.getPraise_count() > 0 ? View.VISIBLE : View.GONE);
        //设置爱心
        mTopicCommentDianzan.setSelected(data.getPraised() == 1);
        mTopicCommentNum.setTextColor(data.getPraised() == 1 ? context.getResources().getColor(R.color.color_249df3) : context.getResources().getColor(R.color.color_666666));
        // The checks run in order and later ones overwrite: 0 leaves the label empty, 42 shows
        // "42", 1500 ends as "999+", 12000 ends as "1w+".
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
        // The nested adapter and its layout manager are set up only on the first bind of this
        // holder; this holder receives the nested adapter's tasks in onConnectParameter.
        if (mRvSecondList.getAdapter() == null) {
            mAdapter = new BaseRecylerViewItemAdapter(context, TopicSecondListItemHolder.class, R.layout.second_comment_list_item);
            mRvSecondList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            mRvSecondList.setAdapter(mAdapter);
            mAdapter.setOnConnectionTaskListener(this);
        }
        setSecondList(data.getSecondCommentList(), data.getSecondCommentCount());
    }

    /**
     * A copy of the list passed in is trimmed and extended, so the bound TopicComment's own reply
     * list keeps its replies and gains no "more" row. With a display size of 3 and 7 replies,
     * items beyond 3 are left out and a "more" row carrying the count 7 is added. A null or empty
     * list clears the nested adapter.
     */
    private void setSecondList(List<SecondCommentList> secondList, int secondCommentCount) {
        if (secondList != null && secondList.size() > 0) {//有二级评论
            secondList = new ArrayList<SecondCommentList>(secondList);
            // The decision uses the server's reply count, not the list length, so a 3-item list
            // with a count of 7 and a display size of 3 still gets the "more" row.
            if (secondCommentCount > secondcommentdisplaysize) {
                while (secondList.size() > secondcommentdisplaysize) {
                    secondList.remove(secondList.size() - 1);
                }
                // The "more" row is a SecondCommentList carrying only the formatted count text as
                // display name and empty content.
                SecondCommentList secondcommentlist = new SecondCommentList();
                secondcommentlist.setDisplay_name(context.getResources().getString(R.string.text_topic_comment_more, secondCommentCount));
                secondcommentlist.setComment_content("");
                secondList.add(secondcommentlist);
            }
            mAdapter.refreshData(secondList);
        } else {
            mAdapter.clearData();
        }
    }

    /**
     * Loads row position, comment id and reply count into the shared mapParams, then lets the
     * owning adapter run task 2; the deletion itself happens there.
     */
    private void deleteComment() {
        mapParams.put("position", position);
        mapParams.put("topic_comment_id", data.getComment_id());
        mapParams.put("second_comment_count", data.getSecondCommentCount());
        adapter.connectionTaskRun(mapParams, 2);
    }

    /**
     * Updates the icon, colour and count right away from the current praised flag; the bound data
     * is not changed here, and onPraiseBack later replaces the row. Example: praised with a count
     * of 1 gives 0, and the label is hidden. When the user isn't logged in, the UI still toggles
     * but toPraiseTopicComment is not called.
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
            if (count > 999) {
                mTopicCommentNum.setText("999+");
            }
            if (count > 10000) {
                mTopicCommentNum.setText("1w+");
            }
        } else {
            mTopicCommentNum.setVisibility(View.GONE);
        }
        if (UserManager.isLoginAndToLogin(context)) {
            TopicOperaUtils.toPraiseTopicComment(data, position, this);
        }
    }


    /**
     * Stores the returned comment at the row position in the outer data and refreshes the whole
     * list, so the row is rebound from the returned state.
     */
    @Override
    public void onPraiseBack(TopicComment tc, int position) {
        adapter.getData().set(position, tc);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the menu: delete (tag 2) when the topic or the comment is the user's own, report (tag
     * 1) when the comment is someone else's. On one's own topic, another member's comment
     * therefore offers both, and one's own comment offers only delete.
     */
    private void clickMore() {
        EventBus.getDefault().post(new TopicCommentDeleteClickEvent());
        if (TopicDetailActivity.isMineTopic()) {
            SharedPreferencesManager.deleteShowDeleteTopic();//只有自己的帖子才会在删除的下面显示这个提示，所以要在这个处清楚这个提示
        }
        List<TopicOperaBean> tools = new ArrayList<>();
        if (TopicDetailActivity.isMineTopic() || data.getMember_id() == UserManager.getMemberId(context)) {
            TopicOperaBean topicTop = new TopicOperaBean();
            topicTop.setTextTitle(context.getResources().getString(R.string.text_delete));
            topicTop.setTackTag(2);
            tools.add(topicTop);
        }
        if (data.getMember_id() != UserManager.getMemberId(context)) {
            TopicOperaBean del = new TopicOperaBean();
            del.setTextTitle(context.getResources().getString(R.string.text_report));
            del.setTackTag(1);
            tools.add(del);
        }
        // Cases 1 and 2 line up with the tags given to report and delete above.
        BaseCheckListDialog.showDialog(context, new BaseCheckListDialog.OnChooseDialogListener() {
            @Override
            public void onTabClick(int position, String text) {
                switch (position) {
                    case 1:
                        if (UserManager.isLogin(context)) {
                            if (TopicUtils.checkAvatarAndNickName((Activity) context)) {
                                // Report needs login and a passing avatar/nickname check; it sends
                                // target_type 10 and the comment id as task 1 of the owning
                                // adapter.
                                mapParams.put("target_type", 10);
                                mapParams.put("topic_comment_id", data.getComment_id());
                                adapter.connectionTaskRun(mapParams, 1);
                            }
                        } else {
                            LoginActivity.startIntentActivity(context);
                        }
                        break;
                    case 2:
                        deleteComment();
                        break;
                }
            }

        }, tools);
    }

    /**
     * Measures where the row's bottom sits so the input dialog can be placed against it. Sent text
     * goes to toAddCommentItem as a reply to this comment's author and comment id, with this
     * holder receiving the result.
     */
    private void addComment() {
        if (!UserManager.isLoginAndToLogin(context)) {
            return;
        }
        int[] location = new int[2];
        mLlItemAll.getLocationInWindow(location);
        // Example: row top at 500 px in the window, status bar 60 px, row height 200 px gives
        // commentsY 640.
        commentsY = location[1]- SystemBarStateUtils.getStatusBarHeight((Activity)context);
        commentsY+= mLlItemAll.getHeight();
        DialogManager.showCommentInputDialog((BaseActivity)context,context.getResources().getString(R.string.text_reply) + data.getDisplay_name() + ":", true , commentsY,mRecylerview, new SendCommdeDialog.OnSendBtnClickListener() {
            @Override
            public void OnSendClick(String text) {
                TopicOperaUtils.toAddCommentItem(data.getTopic_id(), position, data.getMember_id(), text, TopicDetailCommentHolder.this, data.getComment_id());
            }
        });

    }

    /**
     * A null result changes nothing. Otherwise the new reply is appended to the bound comment's
     * reply list (in place when the list exists), the count rises by one, the row is written back
     * and refreshed, and the reply goes to the owning adapter as task 3.
     */
    @Override
    public void onAddCommentBask(TopicComment tc, int position) {
        if (tc == null) {
            return;
        }
        List<SecondCommentList> secondCommentLists;
        if (data.getSecondCommentList() == null) {
            secondCommentLists = new ArrayList<>();
        } else {
            secondCommentLists = (ArrayList<SecondCommentList>) data.getSecondCommentList();
        }
        secondCommentLists.add(tc.toTopicComment());
        data.setSecondCommentCount(data.getSecondCommentCount() + 1);
        data.setSecondCommentList(secondCommentLists);
        adapter.getData().set(position, data);
        adapter.notifyDataSetChanged();
        mapParams.put("topicSecondComment", tc);
        adapter.connectionTaskRun(mapParams, 3);

    }

    @Override
    public void onDeleteCommentBack(TopicInfo ti, int position) {
    }

    /**
     * Handles tasks from the nested reply adapter: 0 opens the full comment detail screen for this
     * comment; 1 removes one reply and forwards task 4 with mapParams to the owning adapter.
     */
    @Override
    public void onConnectParameter(BundleMap bundleMap, int taskType) {
        switch (taskType) {
            case 0:
                TopicCommentsDetailActivity.startDetailComment(context, data);
                break;
            case 1:
                // This position is the reply's index in the nested list, unlike this.position, the
                // row index in the outer list used below.
                int position = bundleMap.getInt("position");
                List<SecondCommentList> secondCommentLists;
                if (data.getSecondCommentList() == null) {
                    secondCommentLists = new ArrayList<>();
                } else {
                    secondCommentLists = (ArrayList<SecondCommentList>) data.getSecondCommentList();
                }
                // On an empty list nothing is removed, yet the count is still lowered by one.
                if (secondCommentLists.size() > 0) {
                    secondCommentLists.remove(position);
                }
                data.setSecondCommentCount(data.getSecondCommentCount() - 1);
                data.setSecondCommentList(secondCommentLists);
                adapter.getData().set(this.position, data);
                adapter.notifyDataSetChanged();
                adapter.connectionTaskRun(mapParams, 4);
                break;
        }

    }

    /**
     * Copy is always offered, report only when ismine is false. Report needs a logged-in user with
     * a valid avatar and nickname; a logged-out user gets LoginActivity started for result with
     * request code 7. When the context is not an Activity, the report entry only dismisses the
     * dialog.
     */
    public void showCommentListDialog(final TopicComment tc, boolean ismine) {
        CustomListDialog.Builder builder = new CustomListDialog.Builder(context);
        builder.setItem1(R.string.text_copy_text, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ShareUtils.copy(context, tc.getComment_content());
                ToastUtil.show(context.getResources().getString(R.string.text_copy_success));
            }
        });
        if (!ismine) {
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
                            TopicUtils.getReason(activity, 3, tc.getComment_id());
                        }
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        activity.startActivityForResult(intent, 7);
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
