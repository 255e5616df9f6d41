/*
 * Shows one topic comment and its replies in a window anchored to the bottom of the screen, behind
 * which the rest of the screen is dimmed. startDetailComment stores the comment's fields in static
 * fields before it starts the activity. onCreate finishes at once when they are absent, and
 * otherwise builds a header from them. Replies load a page at a time: run(TOPIC_COMMENT_LIST)
 * reaches doDataConnection, and doProcessData fills the adapter, with last_id as the paging
 * cursor. Clicks lead to praise, reply, report or delete requests through TopicOperaUtils, whose
 * results return through onPraiseBack, onAddCommentBask and onDeleteCommentBack, while actions on
 * reply rows arrive through onConnectParameter.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicSecondCommentItemHolder;
import com.ralvevo.haoqiu.activity.live.dialog.BaseCheckListDialog;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicAddCommentListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicCommentOperaPariseListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicDeleteCommentListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaUtils;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicCommentBean;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicOperaBean;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.event.TopicCommentDeleteClickEvent;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.ViewHolderExpandHelper;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.CustomListDialog;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TopicCommentsDetailActivity extends BaseActivity implements TopicAddCommentListener, TopicDeleteCommentListener, BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener, TopicCommentOperaPariseListener, View.OnClickListener {
    private static final Logger log = LoggerFactory.getLogger(TopicCommentsDetailActivity.class);
    private static final int TOPIC_COMMENT_LIST = 1;
    /**
     * Static fields hold the comment passed to startDetailComment, because the Intent carries no
     * extras; a later call overwrites them for any instance that reads them afterwards.
     */
    private static TopicComment topicComment;
    private static UserHeadData headImg;
    private static String name;
    private static String time;
    private static String content;
    LinearLayout mCommentDetailClose, mTopicCommentMessage, mTopicCommentMore;
    RecyclerMoreView mCommentDetailRecylerlist;
    HeadImageLayout mLlHeadImageLayout;
    TextView mCommentDetailName, mCommentDetailTime, mCommentDetailContent;
    ImageView mTopicCommentDianzan;
    TextView mTopicCommentNum;
    TextView pinglun, expand;
    BaseRecyclerViewHeadFootAdapter mAdapter;
    private static int comment_id;
    private static int topic_id;
    private static int praised;
    private static int priase_count;
    private Dialog dialog;

    /**
     * last_id is the paging cursor: 0 means the next result replaces the list, and after each
     * non-empty page it takes the server's value; page_size is the page length that decides
     * whether the footer expects more.
     */
    private int last_id, page_size;
    /**
     * Maps a member id to the remark name the user gave that member; matching reply authors are
     * shown under that name instead of their display name.
     */
    public Hashtable<Integer, String> hs_user_remark_name;

    /**
     * All fields must be assigned before startActivity, since onCreate and initview read them and
     * not the Intent.
     */
    public static void startDetailComment(Context context, TopicComment topicComment1) {
        Intent intent = new Intent(context, TopicCommentsDetailActivity.class);
        topicComment = topicComment1;
        headImg = topicComment1.getUser();
        content = topicComment1.getComment_content();
        name = topicComment1.getDisplay_name();
        time = topicComment1.getComment_time();
        comment_id = topicComment1.getComment_id();
        topic_id = topicComment1.getTopic_id();
        praised = topicComment1.getPraised();
        priase_count = topicComment1.getPraise_count();
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // headImg stays null when startDetailComment has not run in this process, so the screen
        // closes before it inflates any views that depend on it.
        if (headImg == null) {
            finish();
            return;
        }
        setContentView(R.layout.topic_comment_detail_list);
        mCommentDetailClose = findViewById(R.id.ll_comment_detail_close);
        mCommentDetailRecylerlist = findViewById(R.id.comment_detail_recylerlist);
        pinglun = findViewById(R.id.comment_detail_pinglun_text);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initview();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initview() {
        mCommentDetailRecylerlist.setLayoutManager(new LinearLayoutManager(this));
        // The header is inflated without attaching it and is handed to the adapter as its head
        // view, so the parent comment scrolls together with the replies.
        View headview = LayoutInflater.from(context).inflate(R.layout.topic_comment_detail_head, mCommentDetailRecylerlist, false);
        mAdapter = new BaseRecylerViewItemAdapter(context, TopicSecondCommentItemHolder.class, R.layout.item_topic_detail_comment);
        mAdapter.setHeadView(headview);
        mAdapter.setOnConnectionTaskListener(this);
        mCommentDetailRecylerlist.setAdapter(mAdapter);
        mLlHeadImageLayout = headview.findViewById(R.id.ll_HeadImageLayout);
        mCommentDetailName = headview.findViewById(R.id.comment_detail_name);
        mCommentDetailTime = headview.findViewById(R.id.comment_detail_time);
        mCommentDetailContent = headview.findViewById(R.id.comment_detail_content);
        expand = headview.findViewById(R.id.tv_comment_expand);
        mTopicCommentDianzan = headview.findViewById(R.id.topic_comment_dianzan);
        mTopicCommentMessage = headview.findViewById(R.id.topic_comment_message_layout);
        mTopicCommentMore = headview.findViewById(R.id.topic_comment_more_layout);
        mTopicCommentNum = headview.findViewById(R.id.topic_comment_num);

        mLlHeadImageLayout.setHeadData(headImg);
        mCommentDetailName.setText(name);
        mCommentDetailTime.setText(time);
        mCommentDetailContent.setText(content);
        mTopicCommentDianzan.setOnClickListener(this);
        mTopicCommentMessage.setOnClickListener(this);
        mTopicCommentMore.setOnClickListener(this);
        mTopicCommentNum.setOnClickListener(this);
        mCommentDetailClose.setOnClickListener(this);
        pinglun.setOnClickListener(this);
        mCommentDetailContent.setOnClickListener(this);
        // Runs after the content text is set, so the expand control works from the text that is
        // really shown.
        ViewHolderExpandHelper.setExpandAfterSetContentText(expand, mCommentDetailContent);

        // A long press opens the copy/report menu; passing true when the comment's author is the
        // current member hides the report item.
        mCommentDetailContent.setOnLongClickListener(v -> {
            showCommentListDialog(topicComment, topicComment.getMember_id() == UserManager.getMemberId(context));
            return true;
        });
        pinglun.setHint(getText(R.string.text_reply) + headImg.getDisplay_name());
        if (priase_count > 0) {
            mTopicCommentNum.setText("" + priase_count);
            mTopicCommentNum.setVisibility(View.VISIBLE);
        }
        if (1 == praised) {
            mTopicCommentDianzan.setSelected(true);
            mTopicCommentNum.setTextColor(ContextCompat.getColor(this, R.color.color_249df3));
        }
        // Loads the next page on scroll only once a page has set a non-zero cursor; run(1) is the
        // same request as TOPIC_COMMENT_LIST.
        mCommentDetailRecylerlist.setOnScrollListener(() -> {
            if (last_id > 0) {
                run(1);
            }
        });
    }

    private void initData() {
        // A reset cursor of 0 makes the first result replace the adapter data rather than append
        // to it.
        page_size = 20;
        last_id = 0;
        hs_user_remark_name = UserManager.getHashUser(this);
        run(TOPIC_COMMENT_LIST);
    }

    @Override
    public Object doDataConnection(int id, Object... params) throws Exception {
        switch (id) {
            case TOPIC_COMMENT_LIST:
                // Sends comment_id with page_size and last_id, so each call fetches the next slice
                // of replies to this one comment.
                return TopicService.getTopCommentList(topic_id, UserManager.getSessionId(context), 2, HQUtil.getVersion(context), comment_id, 0, page_size, last_id);
            default:
                return null;
        }
    }

    @Override
    public void doProcessData(int id, Object... params) {
        super.doProcessData(id, params);
        switch (id) {
            case TOPIC_COMMENT_LIST:
                // The parsed reply page is read from params[1]; a null page leaves the list and
                // footer untouched.
                TopicCommentBean topicCommentBean = (TopicCommentBean) params[1];
                if (topicCommentBean == null) {
                    return;
                }
                final List<TopicComment> topicComments = topicCommentBean.getComment_list();
                if (topicComments != null && !topicComments.isEmpty()) {
                    // Each reply gets this topic's id so later praise, reply or delete requests
                    // built from the row carry it, and authors found in the remark map get their
                    // remark name.
                    for (int i = 0; i < topicComments.size(); i++) {
                        topicComments.get(i).setTopic_id(topic_id);
                        if (hs_user_remark_name.containsKey(topicComments.get(i).getMember_id())) {
                            topicComments.get(i).setDisplay_name(hs_user_remark_name.get(topicComments.get(i).getMember_id()));
                        }
                    }

                    // With last_id still 0 this is the first page and replaces the data; later
                    // pages are appended.
                    if (last_id == 0) {
                        mAdapter.refreshData(topicComments);
                    } else {
                        mAdapter.addData(topicComments);
                    }
                    last_id = topicCommentBean.getLast_id();
                    // A full page, such as 20 replies when page_size is 20, tells the footer more
                    // may follow; a short page, such as 7, tells it the list is complete.
                    mCommentDetailRecylerlist.setFootViewStatus(topicComments.size() == page_size, mAdapter.getData().size(), 6);
                    mCommentDetailRecylerlist.smoothScrollBy(0, 0);
                } else {
                    // An empty page sets the footer with the current item count and no further
                    // page.
                    mCommentDetailRecylerlist.setFootViewStatus(0, 20, mAdapter.getData().size());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topic_comment_dianzan:
            case R.id.topic_comment_num:
                dianzan();
                break;
            case R.id.topic_comment_message_layout:
            case R.id.comment_detail_content:
                addComment();
                break;
            case R.id.topic_comment_more_layout:
                jubao();
                break;
            case R.id.comment_detail_pinglun_text:
                if (UserManager.isLoginAndToLogin(context)) {
                    // Sends the reply against comment_id, addressed to the parent comment's
                    // author; the new reply comes back through onAddCommentBask.
                    DialogManager.showCommentInputDialog((BaseActivity) context, content -> TopicOperaUtils.toAddCommentItem(topic_id, 0, headImg.getMember_id(), content, this, comment_id));
                }
                break;
            case R.id.ll_comment_detail_close:
                finish();
                break;

        }
    }

    private void addComment() {
        if (UserManager.isLoginAndToLogin(context)) {
            DialogManager.showCommentInputDialog((BaseActivity) context, content -> TopicOperaUtils.toAddCommentItem(topic_id, 0, headImg.getMember_id(), content, this, comment_id));
        }
    }

    private void deleteComment() {
        DialogManager.OnDialogListener onDialogListener = new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                TopicInfo topicInfo = new TopicInfo();
                topicInfo.setTopic_id(topic_id);
                topicInfo.setComeFrom(1);
                // The count is the number of loaded replies, or 1 when none are loaded: 3 replies
                // give 3, an empty list gives 1.
                topicInfo.setComment_count(mAdapter.getData().isEmpty() ? 1 : mAdapter.getData().size());
                // A position of -1 is the value onDeleteCommentBack treats as the whole comment,
                // so on success the screen closes.
                TopicOperaUtils.toDeleteComment(topicInfo, -1, comment_id, 0, TopicCommentsDetailActivity.this);
            }
        };
        DialogManager.systemDialogShow(context, onDialogListener, R.string.text_confirm_delete_comment, R.string.text_confirm, R.string.text_cancel, R.string.text_confirm);
    }


    private void jubao() {
        // The parent comment's author gets a delete confirmation; anyone else gets a one-item menu
        // whose item, tagged 1, starts a report.
        if (headImg.getMember_id() == UserManager.getMemberId(context)) {
            deleteComment();
        } else {
            List<TopicOperaBean> dataList = new ArrayList<>();
            TopicOperaBean topicOperaBean = new TopicOperaBean();
            topicOperaBean.setTextTitle(context.getResources().getString(R.string.text_report));
            topicOperaBean.setTackTag(1);
            dataList.add(topicOperaBean);
            BaseCheckListDialog.showDialog(context, (type, resultText) -> {
                // Only the item tagged 1 is handled; a logged-out user is sent to login, and a
                // logged-in user must first pass the avatar and nickname check.
                if (type == 1) {
                    if (UserManager.isLogin(context)) {
                        if (TopicUtils.checkAvatarAndNickName((Activity) context)) {
                            TopicUtils.getReason((Activity) context, 10, comment_id);
                        }
                    } else {
                        LoginActivity.startIntentActivity(context);
                    }

                }
            }, dataList);
        }
    }


    @Override
    public void onPraiseBack(TopicComment topicComment, int i) {
        int praise_count = topicComment.getPraise_count();
        setI_am_zan(topicComment.getPraised() == 1, praise_count);
    }

    @Override
    public void onAddCommentBask(TopicComment topicComment, int i) {
        if (topicComment != null) {
            // A new reply goes in at index 0, so it appears directly under the header; the whole
            // list is then redrawn.
            mAdapter.getData().add(0, topicComment);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteCommentBack(TopicInfo topicInfo, int i) {
        // -1 stands for the parent comment itself, so the screen closes; any other value is the
        // row index to remove, and a bad index is only logged.
        if (i == -1) {
            finish();
        } else {
            try {
                mAdapter.getData().remove(i);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
    }

    /**
     * Updates the UI before the request, then sends the state from before the toggle.
     */
    private void dianzan() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(R.string.text_internet_inviliable);
            return;
        }
        if (UserManager.isLoginAndToLogin(context)) {
            int count = 0;
            // The count is parsed from the label; an empty label, as setI_am_zan leaves at zero,
            // fails to parse and counts as 0.
            try {
                count = Integer.parseInt(mTopicCommentNum.getText().toString());
            } catch (Exception e) {
            }
            boolean isDianzan = mTopicCommentDianzan.isSelected();
            if (isDianzan) {//点过了 则取消
                // Example: selected with "5" shown becomes unselected with "4", while the request
                // below still carries praised 1 and count 5.
                setI_am_zan(false, count - 1);
            } else {//没有赞过
                setI_am_zan(true, count + 1);
            }
            TopicComment topicComment = new TopicComment();
            topicComment.setTopic_id(topic_id);
            topicComment.setComment_id(comment_id);
            topicComment.setPraised(isDianzan ? 1 : 0);
            topicComment.setPraise_count(count);
            TopicOperaUtils.toPraiseTopicComment(topicComment, 0, this);
        }

    }

    private void setI_am_zan(boolean isSelected, int count) {
        // A zero count hides the label and clears its text, so the next parse in dianzan falls
        // back to 0.
        mTopicCommentNum.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        mTopicCommentNum.setText(count == 0 ? "" : count + "");
        mTopicCommentDianzan.setSelected(isSelected);
        mTopicCommentNum.setTextColor(ContextCompat.getColor(TopicCommentsDetailActivity.this, isSelected ? R.color.color_249df3 : R.color.color_666666));
    }

    @Override
    public void onConnectParameter(BundleMap bundleMap, int position) {
        // The position is an action code from a reply row: 0 replies to it, 1 deletes or reports
        // it, 2 deletes it as a second-level comment.
        switch (position) {
            case 0:
                int commentsY = bundleMap.getInt("commentsY");
                String getDisplay_name = bundleMap.getString("getDisplay_name");
                // Prefixes the hint with the reply author's name and passes that row's offset and
                // the list to the input dialog; the reply is sent against the row's
                // topic_comment_id to that row's author.
                DialogManager.showCommentInputDialog(this, context.getResources().getString(R.string.text_reply) + getDisplay_name + ":", true, commentsY, mCommentDetailRecylerlist, content -> TopicOperaUtils.toAddCommentItem(topic_id, 0, bundleMap.getInt("memberid"), content, this, bundleMap.getInt("topic_comment_id")));
                break;
            case 1:
                final int memberid = bundleMap.getInt("memberid");
                if (memberid == UserManager.getMemberId(context)) {
                    // When the reply's author is the current member this opens the same
                    // confirmation and delete request as the header's more button.
                    deleteComment();
                } else {
                    int topic_comment_id = bundleMap.getInt("topic_comment_id");
                    TopicUtils.getReason((Activity) context, 10, topic_comment_id);
                }
                break;
            case 2:
                int currentPosition = bundleMap.getInt("position");
                int topic_comment_id = bundleMap.getInt("topic_comment_id");
                // The row's position goes along with its id; onDeleteCommentBack removes the row
                // at whatever index it receives.
                TopicOperaUtils.toDeleteCommentSecond(topic_id, currentPosition, topic_comment_id, 0, this);
                break;
            default:
                break;
        }
    }

    /**
     * EventBus 2 rejects register for a class with no onEvent method, so this handler lets the
     * register call in onCreate succeed.
     */
    public void onEventMainThread(TopicCommentDeleteClickEvent event) {

    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The window size is set once the window is attached and its attributes are available.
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

    private void resizeActivity() {
        android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
        // Touching outside the shortened window closes the activity, and the flag dims the screen
        // behind it.
        setFinishOnTouchOutside(true);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Starts from the current window attributes, then pins the window to the bottom at full
        // width and screen height minus a fixed margin, leaving a dimmed strip at the top.
        params.copyFrom(getWindow().getAttributes());
        params.gravity = Gravity.BOTTOM;
        params.width = ScreenUtils.getScreenWidth(this);
        params.height = ScreenUtils.getScreenHeight(this) - getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_64px);
        params.dimAmount = 0.7f;
        params.alpha = 1f;
        getWindow().setAttributes(params);
        // The transparent window background lets the decor view's drawable define the visible
        // shape of the panel.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().getDecorView().setBackgroundResource(R.drawable.dialog_activity_bg);
    }

    /**
     * Copy is always offered and report only for others' comments; the dialog is kept in a field
     * so each item can dismiss it before acting.
     */
    public void showCommentListDialog(final TopicComment comment, boolean myComment) {

        CustomListDialog.Builder builder = new CustomListDialog.Builder(context);
        builder.setItem1(R.string.text_copy_text, v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            ShareUtils.copy(context, comment.getComment_content());
            ToastUtil.show(context.getResources().getString(R.string.text_copy_success));


        });
        if (!myComment) {
            builder.setItem2(R.string.text_report, v -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (UserManager.isLogin(context)) {
                        if (TopicUtils.checkAvatarAndNickName(activity)) {
                            TopicUtils.getReason(activity, 3, comment.getComment_id());
                        }
                    } else {
                        // A logged-out user is sent to login with request code 7 instead of
                        // reporting.
                        activity.startActivityForResult(new Intent(context, LoginActivity.class), 7);
                    }
                }
            });
        }
        dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(dialog -> {

        });
    }

}
