/*
 * Binds one top-level MemberComment into a list row with its author header, name, time and
 * content, plus a nested list of up to three replies. Tapping the row or its text opens a reply
 * dialog. A sent reply is put at the front of the comment's reply list, and the parent adapter's
 * data is updated and redrawn. The more-layout tap opens a delete confirmation for the user's own
 * comment and a report option for anyone else's; both hand their parameters to the parent adapter
 * through connectionTaskRun. The nested reply adapter reports back through onConnectParameter,
 * where action 0 opens the detail screen and action 1 removes a reply.
 */
package com.ralvevo.haoqiu.activity.membership.holder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicSecondListItemHolder;
import com.ralvevo.haoqiu.activity.live.dialog.BaseCheckListDialog;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipSecondDetailActivity;
import com.ralvevo.haoqiu.activity.membership.listener.MemberShipAddListener;
import com.ralvevo.haoqiu.activity.membership.listener.MemberShipDeleteListener;
import com.ralvevo.haoqiu.activity.membership.utils.MemberOperaUtil;
import com.ralvevo.haoqiu.activity.membership.utils.MemberUtil;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.membership.MemberComment;
import com.ralvevo.haoqiu.domain.membership.MemberShipAddBean;
import com.ralvevo.haoqiu.domain.topic.TopicOperaBean;
import com.ralvevo.haoqiu.domain.user.SecondCommentList;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.MoreClickTextView;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.dialog.SendCommdeDialog;
import com.ralvevo.haoqiu.widget.view.CustomListDialog;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.SystemBarStateUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberShipMessageHolder extends BaseRecyclerViewHolder<MemberComment> implements MemberShipAddListener, MemberShipDeleteListener, BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener, View.OnClickListener {
    HeadImageLayout mLlHeadImageLayout;
    TextView mTvName;
    MoreClickTextView mTvComment;
    TextView mTvTime;
    View mLlItemAll;
    RecyclerMoreView mRvSecondList;
    /**
     * Bottom edge of the row in window coordinates, measured from below the status bar. It is
     * recomputed on every addComment call and passed to the reply dialog.
     */
    private int commentsY;
    /**
     * Adapter of the nested reply list. It is created on this holder's first bind and reused on
     * later binds, because fillData only builds it when the nested view has no adapter yet.
     */
    BaseRecylerViewItemAdapter mAdapter;
    /**
     * The outer list that hosts this row, taken from the parent adapter and handed to the reply
     * dialog.
     */
    RecyclerMoreView mRecylerview;

    public MemberShipMessageHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mLlHeadImageLayout = itemView.findViewById(R.id.ll_HeadImageLayout);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvComment = itemView.findViewById(R.id.more_text);
        mTvTime = itemView.findViewById(R.id.tv_time);
        mLlItemAll = itemView.findViewById(R.id.ll_item_all);
        mRvSecondList = itemView.findViewById(R.id.topic_comment_second_list);
        mRecylerview = adapter.getRecylerview();
        // Clicks on the content text come to onClick, so tapping the text opens the reply dialog
        // just like tapping the row.
        mTvComment.setContentClick(this);
    }

    @Override
    public void onAddCommentBask(MemberShipAddBean memberShipAddBean, int action) {

    }

    @Override
    public void onDeleteBack(int index, int target) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_HeadImageLayout:
            case R.id.tv_name:
                // If the login check fails, the method returns without opening the profile.
                if (!UserManager.isLoginAndToLogin(context))
                    return;
                UserMainActivity.startUserMainActivity(context, data.getMember_id());
                break;
            case R.id.topic_comment_more_layout:
                jubao();
                break;
            case R.id.ll_item_all:
            case R.id.more_text:
                addComment();
                break;
        }
    }

    @Override
    public void fillData(MemberComment data, int position) {
        // A null item returns before super.fillData, so the holder keeps its previous data and
        // position.
        if (data == null)
            return;
        super.fillData(data, position);
        // Listeners are set again on every bind because one holder is reused for different items;
        // the long-click listener captures this call's data.
        itemView.findViewById(R.id.topic_comment_more_layout).setOnClickListener(this);
        if (mLlHeadImageLayout != null)
            mLlHeadImageLayout.setOnClickListener(this);
        if (mLlItemAll != null)
            mLlItemAll.setOnClickListener(this);
        if (mTvName != null)
            mTvName.setOnClickListener(this);
        mTvComment.getContentView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Passes true when the author's id equals the current user's id, which leaves the
                // report entry out of the dialog.
                showCommentListDialog(data, data.getMember_id() == UserManager.getMemberId(context));
                return true;
            }
        });
        mLlHeadImageLayout.setHeadData(data.getUser());
        mTvName.setText(data.getDisplay_name());
        mTvTime.setText(data.getComment_time());
        // A comment with no target member (id 0), or one addressed to its own author, shows plain
        // text; otherwise MemberUtil builds the content in mode 2 from the whole comment.
        if (data.getTo_member_id() == 0 || data.getTo_member_id() == data.getMember_id()) {
            mTvComment.setText(data.getComment_content());
        } else {
            mTvComment.setText(MemberUtil.setMemberContent(context, data, 2));
        }
        // The nested list is configured only once per holder, and this holder is registered as its
        // listener so reply events reach onConnectParameter.
        if (mRvSecondList.getAdapter() == null) {
            mAdapter = new BaseRecylerViewItemAdapter(context, TopicSecondListItemHolder.class, R.layout.second_comment_list_item);
            mRvSecondList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            mRvSecondList.setAdapter(mAdapter);
            mAdapter.setOnConnectionTaskListener(this);
        }


        setSecondList(data.getSecondCommentList(), data.getSecondCommentCount());
    }

    /**
     * Shows the replies capped at three rows. When the total count is above three, the passed list
     * is cut to its first three entries in place, and a placeholder row is appended whose name is
     * the formatted "more" text with the count and whose content is empty. For example, a count of
     * 5 with 5 entries gives 3 replies plus a row formatted with 5. A null or empty list clears
     * the nested adapter.
     */
    private void setSecondList(List<SecondCommentList> secondList, int secondCommentCount) {
        if (secondList != null && secondList.size() > 0) {
            if (secondCommentCount > 3) {
                while (secondList.size() > 3) {
                    secondList.remove(secondList.size() - 1);
                }
                SecondCommentList secondCommentList = new SecondCommentList();
                secondCommentList.setDisplay_name(context.getResources().getString(R.string.text_topic_comment_more, secondCommentCount));
                secondCommentList.setComment_content("");
                secondList.add(secondCommentList);
            }
            mAdapter.refresh(secondList);
        } else {
            mAdapter.clearData();
        }
    }

    /**
     * 删除评论
     */
    private void deleteComment() {
        // On confirmation, the position, comment id and reply count go into the inherited
        // mapParams, and the parent adapter runs action 2. Cancelling does nothing.
        DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                mapParams.put("position", position);
                mapParams.put("topic_comment_id", data.getComment_id());
                mapParams.put("second_comment_count", data.getSecondCommentCount());
                adapter.connectionTaskRun(mapParams, 2);
            }
        }, R.string.text_confirm_delete_comment, R.string.text_confirm, R.string.text_cancel, R.string.text_confirm);
    }

    /**
     * 举报
     */
    private void jubao() {
        // Own comments skip the report sheet and go straight to the delete confirmation.
        if (data.getMember_id() == UserManager.getMemberId(context)) {
            deleteComment();
            return;
        }
        List<TopicOperaBean> mOperaList = new ArrayList<>();
        TopicOperaBean topicOperaBean = new TopicOperaBean();
        topicOperaBean.setTextTitle(context.getResources().getString(R.string.text_report));
        // Tag 1 is matched in onTabClick below to recognise the report entry.
        topicOperaBean.setTackTag(1);
        mOperaList.add(topicOperaBean);
        BaseCheckListDialog.showDialog(context, new BaseCheckListDialog.OnChooseDialogListener() {
            @Override
            public void onTabClick(int tag, String tabName) {
                if (tag == 1) {
                    //举报
                    if (UserManager.isLogin(context)) {
                        // Reporting needs login and a passing avatar/nickname check. It then sends
                        // target type 11 and the comment id as action 1. Logged-out users are sent
                        // to the login screen instead.
                        if (TopicUtils.checkAvatarAndNickName((Activity) context)) {
                            mapParams.put("target_type", 11);
                            mapParams.put("topic_comment_id", data.getComment_id());
                            adapter.connectionTaskRun(mapParams, 1);
                        }
                    } else {
                        LoginActivity.startIntentActivity(context);
                    }
                }
            }
        }, mOperaList);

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

        // The dialog prompt is the reply label followed by the author's display name and a colon.
        SendCommdeDialog dialog = SendCommdeDialog.showSendCommdeDialog((BaseActivity) context, context.getResources().getString(R.string.text_reply) + data.getDisplay_name() + ":", true, commentsY, mRecylerview);
        dialog.setOnSendClick(new SendCommdeDialog.OnSendBtnClickListener() {
            @Override
            public void OnSendClick(String content) {
                // Empty input is ignored. Otherwise the reply goes to the author's member id, with
                // this comment id as its parent and this row's position.
                if (!TextUtils.isEmpty(content)) {
                    MemberOperaUtil.add(context, adapter.memberShipId, adapter.memberShipType, data.getUser().getMember_id(), content,  data.getComment_id(), position, new MemberShipAddListener() {
                        @Override
                        public void onAddCommentBask(MemberShipAddBean memberShipAddBean, int action) {
                            // Builds a reply row from the returned bean, turning numeric ids into
                            // strings. It then puts the row first, adds one to the count, writes
                            // the item back at index action and redraws everything, so the next
                            // fillData applies the three-row cap again.
                            if (adapter.getData() != null) {
                                SecondCommentList mSecondComment = new SecondCommentList();
                                mSecondComment.setMember_id(String.valueOf(memberShipAddBean.getMember_id()));
                                mSecondComment.setComment_id(String.valueOf(memberShipAddBean.getComment_id()));
                                mSecondComment.setTo_member_id(String.valueOf(memberShipAddBean.getTo_member_id()));

                                mSecondComment.setTo_display_name(memberShipAddBean.getTo_display_name());
                                mSecondComment.setToComment_id(String.valueOf(memberShipAddBean.getTo_comment_id()));
                                mSecondComment.setpComment_id(String.valueOf(memberShipAddBean.getpComment_id()));
                                mSecondComment.setDisplay_name(memberShipAddBean.getDisplay_name());
                                mSecondComment.setHead_image(memberShipAddBean.getHead_image());
                                mSecondComment.setComment_content(memberShipAddBean.getComment_content());
                                mSecondComment.setComment_time(memberShipAddBean.getComment_time());
                                mSecondComment.setUser(memberShipAddBean.getUser());

                                ArrayList<SecondCommentList> mSecondList;

                                if (data.getSecondCommentList() == null) {
                                    mSecondList = new ArrayList<SecondCommentList>();
                                } else {
                                    // The stored list must be an ArrayList, or this cast throws
                                    // ClassCastException.
                                    mSecondList = (ArrayList<SecondCommentList>) data.getSecondCommentList();
                                }


                                mSecondList.add(0, mSecondComment);
                                data.setSecondCommentCount(data.getSecondCommentCount() + 1);
                                data.setSecondCommentList(mSecondList);
                                adapter.getData().set(action, data);
                                adapter.notifyDataSetChanged();
                                // After the local update, the parent adapter runs action 3 with
                                // the shared mapParams.
                                adapter.connectionTaskRun(mapParams, 3);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Receives events from the nested reply adapter that fillData registered this holder on.
     */
    @Override
    public void onConnectParameter(BundleMap params, int action) {
        switch (action) {
            case 0:
                //更多数据
                MemberShipSecondDetailActivity.startDetailComment(context, data, adapter.memberShipId, adapter.memberShipType);
                break;
            case 1:
                // "position" indexes this comment's nested reply list, not the outer list.
                int secondPosition = params.getInt("position");
                ArrayList<SecondCommentList> mSecondList;

                if (data.getSecondCommentList() == null) {
                    mSecondList = new ArrayList<SecondCommentList>();
                } else {
                    mSecondList = (ArrayList<SecondCommentList>) data.getSecondCommentList();
                }
                // An empty list skips the removal, but the count below is still decreased by one.
                if (mSecondList.size() > 0)
                    mSecondList.remove(secondPosition);
                // With more than three replies the list ends with the "more" row; drop it so
                // setSecondList rebuilds it from the new count.
                if (data.getSecondCommentCount() > 3 && mSecondList.size() > 0)
                    mSecondList.remove(mSecondList.size() - 1);
                data.setSecondCommentCount(data.getSecondCommentCount() - 1);
                data.setSecondCommentList(mSecondList);
                // The updated item is written back at this holder's own position before the
                // redraw, and then the parent adapter runs action 4.
                adapter.getData().set(position, data);
                adapter.notifyDataSetChanged();
                adapter.connectionTaskRun(mapParams, 4);
                break;

        }
    }



    /**
     * Builds a long-press menu with a copy entry and, for other users' comments only, a report
     * entry. The inherited dialog field is assigned before show, so the entry handlers can dismiss
     * it.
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

                    // Reporting only runs with an Activity context. A logged-in user who passes
                    // the avatar/nickname check gets TopicUtils.getReason with type 3 and the
                    // comment id; a logged-out user gets the login screen, started for a result
                    // with request code 7.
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
