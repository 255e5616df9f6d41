/*
 * Shows one membership comment at the top of a bottom-anchored, dimmed window, lists its replies
 * beneath it, and lets the user reply, copy, report or delete. startDetailComment stores the
 * tapped comment and the membership id and type in static fields before launching, and onCreate
 * and initview read them back. Replies load in pages under request code 13024: doDataConnection
 * runs the fetch, doProcessData receives the result as obj[1], merges it into the adapter and
 * records last_id, which decides whether scrolling loads more. Actions from reply rows come back
 * through onConnectParameter as BundleMap values chosen by a type code, while header and
 * bottom-bar taps go through onClick.
 */
package com.ralvevo.haoqiu.activity.membership.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.live.dialog.BaseCheckListDialog;
import com.ralvevo.haoqiu.activity.membership.holder.MemberShipSecondItemHolder;
import com.ralvevo.haoqiu.activity.membership.listener.MemberShipAddListener;
import com.ralvevo.haoqiu.activity.membership.listener.MemberShipDeleteListener;
import com.ralvevo.haoqiu.activity.membership.utils.MemberOperaUtil;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.membership.MemberComment;
import com.ralvevo.haoqiu.domain.membership.MemberCommentBean;
import com.ralvevo.haoqiu.domain.membership.MemberShipAddBean;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicOperaBean;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.service.MemberShipService;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.ViewHolderExpandHelper;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.dialog.SendCommdeDialog;
import com.ralvevo.haoqiu.widget.view.CustomListDialog;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Serves as the click listener for its own header and bottom-bar views and as the adapter's
 * connection-task listener, which is how reply rows send their actions to onConnectParameter.
 */
public class MemberShipSecondDetailActivity extends BaseActivity implements BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener, View.OnClickListener {
    ImageView mCommentDetailClose;
    RecyclerMoreView mCommentDetailRecylerlist;
    /**
     * Holds every reply received so far plus replies posted here; each page is appended to it, and
     * then the whole list is handed to the adapter.
     */
    private List<MemberComment> dataList = new ArrayList<>();
    /**
     * These fields are static so startDetailComment can pass the comment to the new instance
     * without putting it in the Intent; they keep the values of the latest launch until the next
     * call overwrites them.
     */
    private static MemberComment memberComment;
    private static UserHeadData headImg;
    private static String name;
    private static String time;
    private static String content;
    /**
     * Id of the head comment: the parent for fetched and posted replies, and the target when the
     * head comment is deleted or reported from the more button.
     */
    private static int comment_id;
    private static int memberShipId;
    private static int memberShipType;
    TextView pinglun;
    BaseRecyclerViewHeadFootAdapter mAdapter;
    /**
     * Maps member ids to local remark names and is filled in initData; a fetched reply whose
     * author has an entry shows that name instead of its display name.
     */
    public Hashtable<Integer, String> hs_user_remark_name;

    /**
     * Paging cursor. initData sets page 0, size 20 and last_id 0; after each page, page_no and
     * last_id are taken from the response. last_id 0 marks the first load (refresh instead of
     * append) and also stops loading on scroll.
     */
    private int page_no, page_size, last_id;

    /**
     * Id of the comment that deleteComment removes once the user confirms.
     */
    private int deleteId;

    HeadImageLayout mLlHeadImageLayout;
    TextView mCommentDetailName;
    TextView mCommentDetailTime;
    TextView mCommentDetailContent;
    LinearLayout mTopicCommentMore;
    TextView expand;

    /**
     * Copies the comment's user, text, name, time and id, plus the membership id and type, into
     * the static fields, and then starts the activity with an empty Intent; the fields must be set
     * first because onCreate reads them.
     */
    public static void startDetailComment(Context context, MemberComment detail, int memberShipId, int memberShipType) {
        Intent intent = new Intent(context, MemberShipSecondDetailActivity.class);
        MemberShipSecondDetailActivity.memberComment = detail;
        headImg = detail.getUser();
        MemberShipSecondDetailActivity.content = detail.getComment_content();
        MemberShipSecondDetailActivity.name = detail.getDisplay_name();
        MemberShipSecondDetailActivity.time = detail.getComment_time();
        MemberShipSecondDetailActivity.comment_id = detail.getComment_id();
        MemberShipSecondDetailActivity.memberShipId = memberShipId;
        MemberShipSecondDetailActivity.memberShipType = memberShipType;
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static fields are null in a fresh process, so when startDetailComment has not stored a
        // user the screen closes before any view is built that would use headImg.
        if (headImg == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_member_ship_second_detail);
        mCommentDetailClose = findViewById(R.id.comment_detail_close);
        mCommentDetailRecylerlist = findViewById(R.id.comment_detail_recylerlist);
        pinglun = findViewById(R.id.comment_detail_pinglun_text);
        initview();
        initData();
    }

    private void initview() {
        mCommentDetailRecylerlist.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the list so its layout params resolve, but not attached; the adapter
        // adds it as the header row, so the head comment scrolls together with the replies.
        View mTopicCommentHeadView = LayoutInflater.from(context).inflate(R.layout.member_ship_second_detail_head,
                mCommentDetailRecylerlist,false);
        mLlHeadImageLayout = mTopicCommentHeadView.findViewById(R.id.ll_HeadImageLayout);
        mCommentDetailName = mTopicCommentHeadView.findViewById(R.id.comment_detail_name);
        mCommentDetailTime = mTopicCommentHeadView.findViewById(R.id.comment_detail_time);
        mCommentDetailContent = mTopicCommentHeadView.findViewById(R.id.comment_detail_content);
        expand = mTopicCommentHeadView.findViewById(R.id.tv_comment_expand);
        mTopicCommentMore = mTopicCommentHeadView.findViewById(R.id.topic_comment_more_layout);

        mLlHeadImageLayout.setHeadData(headImg);
        mCommentDetailName.setText(name);
        mCommentDetailTime.setText(time);
        mCommentDetailContent.setText(content);
        mTopicCommentMore.setOnClickListener(this);
        mCommentDetailClose.setOnClickListener(this);
        pinglun.setOnClickListener(this);
        mCommentDetailContent.setOnClickListener(this);
        // Runs after setText on the content view, so the expand control is set up for the text
        // that is actually shown.
        ViewHolderExpandHelper.setExpandAfterSetContentText(expand, mCommentDetailContent);
        // A long press opens the copy menu, with Report added unless the head comment's member_id
        // equals the signed-in member; a plain tap opens the reply box through onClick instead.
        mCommentDetailContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCommentListDialog(memberComment, memberComment.getMember_id() == UserManager.getMemberId(context));
                return true;
            }
        });
        // The hint is the reply prefix string followed directly by the head comment author's
        // display name.
        pinglun.setHint(getText(R.string.text_reply) + headImg.getDisplay_name());

        mCommentDetailRecylerlist.setOnScrollListener(new RecyclerMoreView.OnScrollListener() {
            @Override
            public void onScrollMore() {
                // last_id is 0 after the server reports no further page, so scrolling to the
                // bottom then sends no request.
                if (last_id > 0) {
                    run(13024);
                }
            }
        });

        // Rows are built by MemberShipSecondItemHolder from item_member_ship_detail_second;
        // registering this activity as the connection listener sends row actions to
        // onConnectParameter.
        mAdapter = new BaseRecylerViewItemAdapter(context, MemberShipSecondItemHolder.class, R.layout.item_member_ship_detail_second);
        mAdapter.setHeadView(mTopicCommentHeadView);
        mAdapter.setOnConnectionTaskListener(this);
        mCommentDetailRecylerlist.setAdapter(mAdapter);
    }

    /**
     * Resets paging so the first request goes out with last_id 0, which makes doProcessData
     * replace the adapter's data instead of appending to it.
     */
    private void initData() {
        page_no = 0;
        page_size = 20;
        last_id = 0;
        hs_user_remark_name = UserManager.getHashUser(this);
        run(13024);
    }


    @Override
    public Object doDataConnection(int what, Object... obj) throws Exception {
        switch (what) {
            case 13024 :
                return MemberShipService.getLeaveCommentsList(context, memberShipId, memberShipType, comment_id, 2,page_no, page_size, last_id);
        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... obj) {
        super.doProcessData(what, obj);
        switch (what){
            case  13024:
                // The fetch result arrives in obj[1]; if it is null, the list, the footer and the
                // cursor are all left as they were.
                MemberCommentBean bean  = (MemberCommentBean) obj[1];
                if(bean==null){
                    return;
                }
                if (bean.getComment_list()!=null){
                    dataList.addAll(bean.getComment_list());
                    // Reached only when no reply has been received so far and this page was empty;
                    // the footer status is set from the adapter's size and the cursor is not
                    // advanced.
                    if(dataList ==null||dataList.size()==0){
                        mCommentDetailRecylerlist.setFootViewStatus(0, 20, mAdapter.getData().size());
                        return;

                    }

                    // Replaces the display name of each reply whose author has a remark name,
                    // before the rows are shown.
                    for (int i = 0; i < dataList.size(); i++) {
                        if (hs_user_remark_name.containsKey(dataList.get(i).getMember_id()))
                            dataList.get(i).setDisplay_name(hs_user_remark_name.get(dataList.get(i).getMember_id()));
                    }
                    // Removes adapter rows whose comment id matches an id in dataList, so handing
                    // dataList over next does not show any reply twice.
                    for (int i = 0; i < dataList.size(); i++) {
                        for (int j = 0; j < mAdapter.getData().size(); j++) {
                            if (dataList.get(i).getComment_id() == ((TopicComment) mAdapter.getData().get(j)).getComment_id()) {
                                mAdapter.getData().remove(mAdapter.getData().get(j));
                            }
                        }
                    }
                    // On the first page the adapter's data is replaced; on later pages the list is
                    // appended.
                    if (last_id == 0) {
                        mAdapter.refresh(dataList);
                    } else {
                        mAdapter.addData(dataList);
                    }
                    // Both cursor values come from the response. For example, a response with
                    // last_id 0 ends paging: the footer shows no more items and onScrollMore stops
                    // requesting.
                    last_id = bean.getLast_id();
                    page_no = bean.getPage_no();
                    // The footer offers more only while last_id is non-zero.
                    mCommentDetailRecylerlist.setFootViewStatus(last_id == 0 ? false : true, mAdapter.getData().size(), 6);
                    mCommentDetailRecylerlist.smoothScrollBy(0, 0);
                }
                break;

        }

    }


    /**
     * Opens the input dialog and posts the typed text under comment_id, addressed to the head
     * comment's author. On success, the returned fields are copied into a new MemberComment shown
     * as a row with a reply count of 0.
     */
    private void addSecondMember(){
        SendCommdeDialog.showSendCommdeDialog((BaseActivity)context).setOnSendClick(new SendCommdeDialog.OnSendBtnClickListener() {
            @Override
            public void OnSendClick(String commentStr) {
                MemberOperaUtil.add(context, memberShipId, memberShipType, headImg.getMember_id(), commentStr, comment_id, 0, new MemberShipAddListener() {
                    @Override
                    public void onAddCommentBask(MemberShipAddBean memberShipAddBean, int type) {
                        if (mAdapter.getData() != null) {
                            MemberComment add = new MemberComment();
                            add.setMember_id(memberShipAddBean.getMember_id());
                            add.setComment_id(memberShipAddBean.getComment_id());
                            add.setTo_member_id(memberShipAddBean.getTo_member_id());
                            add.setTo_display_name(memberShipAddBean.getTo_display_name());
                            add.setToComment_id(memberShipAddBean.getTo_comment_id());
                            add.setpComment_id(memberShipAddBean.getpComment_id());
                            add.setDisplay_name(memberShipAddBean.getDisplay_name());
                            add.setMember_rank(memberShipAddBean.getMember_rank());
                            add.setHead_image(memberShipAddBean.getHead_image());
                            add.setComment_content(memberShipAddBean.getComment_content());
                            add.setComment_time(memberShipAddBean.getComment_time());
                            add.setUser(memberShipAddBean.getUser());
                            add.setSecondCommentCount(0);
                            dataList.add(add);
                            // The new reply is inserted at index 0 of the adapter, so it appears
                            // first, while dataList gets it at its end.
                            mAdapter.getData().add(0, add);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }



    /**
     * Chooses the action by view id: close the screen, reply from the bottom bar, open the head
     * comment's more button, or reply by tapping the head comment's text.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_detail_close:
                finish();
                break;
            case R.id.comment_detail_pinglun_text:
                // The reply box opens only when isLoginAndToLogin returns true.
                if(!UserManager.isLoginAndToLogin(context)){
                    return;
                }
                addSecondMember();
                break;
            case R.id.topic_comment_more_layout:
                jubao();
                break;
            case R.id.comment_detail_content:
                addComment();
                break;

        }
    }



    /**
     * Same login check and reply flow as the bottom bar, reached by tapping the head comment's
     * text.
     */
    private void addComment() {
        if(!UserManager.isLoginAndToLogin(context)){
            return;
        }
        addSecondMember();
    }

    /**
     * Asks for confirmation and then deletes the comment whose id is in deleteId, so every caller
     * sets deleteId first. The callback removes the adapter row at the position passed back, if
     * the adapter has data.
     */
    private void deleteComment(final int position) {
        DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                final TopicInfo topicInfo = new TopicInfo();
                topicInfo.setTopic_id(comment_id);
                topicInfo.setComeFrom(1);
                topicInfo.setComment_count(mAdapter.getData().size() == 0 ? 1 : mAdapter.getData().size());
                MemberOperaUtil.delete(context, deleteId, position, new MemberShipDeleteListener() {
                    @Override
                    public void onDeleteBack(int type, int position) {
                        if (mAdapter.getData() != null) {
                            mAdapter.getData().remove(position);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }, R.string.text_confirm_delete_comment, R.string.text_confirm, R.string.text_cancel, R.string.text_confirm);
    }

    /**
     * If the signed-in member wrote the head comment, the more button deletes it, with deleteId
     * set to comment_id and position 0. For anyone else it shows a single Report choice with tag
     * 1, which leads to the reason picker with code 11 for comment_id.
     */
    private void jubao() {
        if (headImg.getMember_id() == UserManager.getMemberId(context)) {
            deleteId = comment_id;
            deleteComment(0);
        } else {
            final List<TopicOperaBean> list = new ArrayList<TopicOperaBean>();
            TopicOperaBean topicOperaBean = new TopicOperaBean();
            topicOperaBean.setTextTitle(context.getResources().getString(R.string.text_report));
            topicOperaBean.setTackTag(1);
            list.add(topicOperaBean);
            BaseCheckListDialog.showDialog(context, new BaseCheckListDialog.OnChooseDialogListener() {
                @Override
                public void onTabClick(int type, String str) {
                    if (type == 1) {
                        // A signed-out user is sent to LoginActivity instead of the reason picker;
                        // a signed-in user must also pass checkAvatarAndNickName.
                        if (UserManager.isLogin(context)) {
                            if (TopicUtils.checkAvatarAndNickName((Activity) context)) {
                                TopicUtils.getReason((Activity) context, 11, comment_id);
                            }
                        } else {
                            LoginActivity.startIntentActivity(context);
                        }
                    }
                }
            }, list);
        }
    }

    /**
     * Handles row actions. Type 1 deletes when the row's author is the signed-in member (with
     * confirmation) and otherwise reports. Type 0 opens a reply to that row. Type 2 deletes
     * directly, without a confirmation dialog.
     */
    @Override
    public void onConnectParameter(BundleMap bundleMap, int type) {
        switch (type) {
            case 1:
                if (bundleMap.getInt("memberid") == UserManager.getMemberId(context)) {
                    deleteId = bundleMap.getInt("topic_comment_id");
                    deleteComment(bundleMap.getInt("position"));
                } else {
                    TopicUtils.getReason((Activity) context, 11, bundleMap.getInt("topic_comment_id"));
                }
                break;
            case 0:
                // commentsY, the list and the true flag go to the input dialog, whose hint is the
                // reply prefix, the row author's name and a colon.
                int commentsY = bundleMap.getInt("commentsY");
                final String display_name = bundleMap.getString("getDisplay_name");
                final int to_member_id = bundleMap.getInt("memberid");
                SendCommdeDialog.showSendCommdeDialog((BaseActivity) context, context.getResources().getString(R.string.text_reply) + display_name + ":", true, commentsY, mCommentDetailRecylerlist).setOnSendClick(new SendCommdeDialog.OnSendBtnClickListener() {
                    @Override
                    public void OnSendClick(String commentStr) {
                        // The reply is addressed to the tapped child comment's author, whom the
                        // hint names, and stays under the head comment (comment_id).
                        MemberOperaUtil.add(context, memberShipId, memberShipType, to_member_id, commentStr, comment_id, 0, new MemberShipAddListener() {
                            @Override
                            public void onAddCommentBask(MemberShipAddBean memberShipAddBean, int type) {
                                if (mAdapter.getData() != null) {
                                    MemberComment add = new MemberComment();
                                    add.setMember_id(memberShipAddBean.getMember_id());
                                    add.setComment_id(memberShipAddBean.getComment_id());
                                    add.setTo_member_id(memberShipAddBean.getTo_member_id());
                                    add.setTo_display_name(memberShipAddBean.getTo_display_name());
                                    add.setToComment_id(memberShipAddBean.getTo_comment_id());
                                    add.setpComment_id(memberShipAddBean.getpComment_id());
                                    add.setDisplay_name(memberShipAddBean.getDisplay_name());
                                    add.setMember_rank(memberShipAddBean.getMember_rank());
                                    add.setHead_image(memberShipAddBean.getHead_image());
                                    add.setComment_content(memberShipAddBean.getComment_content());
                                    add.setComment_time(memberShipAddBean.getComment_time());
                                    add.setSecondCommentCount(0);
                                    dataList.add(add);
                                    mAdapter.getData().add(0, add);
                                    mAdapter.notifyDataSetChanged();

                                }

                            }
                        });


                    }
                });
                break;
            case 2:
                MemberOperaUtil.delete(context, bundleMap.getInt("topic_comment_id"), bundleMap.getInt("position"), new MemberShipDeleteListener() {
                    @Override
                    public void onDeleteBack(int type, int adapterPosition) {
                        // A position of -1 from the delete callback closes the whole screen
                        // instead of removing a row.
                        if (adapterPosition == -1) {
                            finish();
                            return;
                        }
                        // Removal is wrapped so that a position outside the adapter's data only
                        // prints a stack trace and does not end the activity.
                        try {
                            mAdapter.getData().remove(adapterPosition);
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                break;
        }

    }

    /**
     * Window attributes are applied once the window is attached, which turns the activity into a
     * bottom sheet.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        resizeActivity();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Anchors the window to the bottom at full screen width, with a height of the screen height
     * minus margin_val_i6_64px, dims what lies behind at 0.70 and closes on a touch outside. For
     * example, a 1920 px screen and a 64 px offset give a 1856 px window. The transparent window
     * background lets the decor view's dialog_activity_bg shape show.
     */
    private void resizeActivity() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        setFinishOnTouchOutside(true);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The attributes are copied after FLAG_DIM_BEHIND is added, so the copied flags keep the
        // dimming when setAttributes applies the new params.
        params.copyFrom(this.getWindow().getAttributes());
        params.gravity = Gravity.BOTTOM;
        params.width = ScreenUtils.getScreenWidth(this);
        params.height = ScreenUtils.getScreenHeight(this) - getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_64px);
        params.dimAmount = 0.70f;
        params.alpha = 1f;
        this.getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = getWindow().getDecorView();
        if (view != null) {
            view.setBackgroundResource(R.drawable.dialog_activity_bg);
        }
    }

    /**
     * The most recently shown comment menu, kept so its item clicks can dismiss it before acting.
     */
    private Dialog dialog;

    /**
     * Builds a menu where Copy is always present and Report appears only when isMine is false.
     * Copy passes the comment text to ShareUtils.copy and then shows a success toast.
     */
    public void showCommentListDialog(final MemberComment comment, boolean isMine) {
        CustomListDialog.Builder builder = new CustomListDialog.Builder(context);
        builder.setItem1(R.string.text_copy_text, new View.OnClickListener() {//拷贝
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                ShareUtils.copy(context, comment.getComment_content());
                Toast.makeText(context, context.getResources().getString(R.string.text_copy_success), Toast.LENGTH_LONG).show();

            }
        });
        if (!isMine) {
            builder.setItem2(R.string.text_report, new View.OnClickListener() {//举报
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // This Report uses reason code 3, not the 11 used by the more button and by
                    // row reports; a signed-out user gets LoginActivity started for result with
                    // request code 7.
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        if (UserManager.isLogin(context)) {
                            if (TopicUtils.checkAvatarAndNickName(activity)) {
                                TopicUtils.getReason(activity, 3, comment.getComment_id());
                            }
                        } else {
                            activity.startActivityForResult(new Intent(context, LoginActivity.class), 7);
                        }
                    }
                }
            });
        }

        // dialog is assigned before show, so the item listeners, which run later, find it and can
        // dismiss it.
        dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

    }


}
