/*
 * Shows one comment and its replies in an activity shaped like a bottom sheet. startDetailComment
 * copies the comment's fields into static fields before launching, and onCreate reads them,
 * closing at once if they are absent. A header is built from those fields, and replies are paged
 * from ArticleService with last_id as the cursor and 20 per page. Taps and adapter row callbacks
 * open reply, report or delete dialogs and pass the work to ArticleOperaUtil with this activity as
 * listener. Its callbacks then update the reply list or the praise state, and the window is
 * reshaped into a dimmed sheet when attached.
 */
package com.ralvevo.haoqiu.activity.news;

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
import com.ralvevo.haoqiu.activity.live.dialog.BaseCheckListDialog;
import com.ralvevo.haoqiu.activity.news.articleListener.ArticleOperaUtil;
import com.ralvevo.haoqiu.activity.news.holder.ArticleSecondCommentItemHolder;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicAddCommentListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicCommentOperaPariseListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicDeleteCommentListener;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicCommentBean;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicOperaBean;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.event.TopicCommentDeleteClickEvent;
import com.ralvevo.haoqiu.service.ArticleService;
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

public class ArticleSecondDetailActivity extends BaseActivity implements
        TopicAddCommentListener,
        TopicDeleteCommentListener,
        BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener,
        TopicCommentOperaPariseListener,
        View.OnClickListener {

    private static final Logger log = LoggerFactory.getLogger(ArticleSecondDetailActivity.class);

    /**
     * Task id used both to build the reply-page request and to process its result.
     */
    private static final int TOPIC_COMMENT_LIST = 1;
    /**
     * Replies per request, set to 20 in initData; a page with exactly this many is taken to mean
     * more may follow.
     */
    private int page_size;
    /**
     * Paging cursor returned by the server. With 0 the next result replaces the list, and only a
     * positive value lets the scroll listener ask for more.
     */
    private int last_id;
    private LinearLayout mCommentDetailClose;
    private RecyclerMoreView mCommentDetailRecylerlist;
    /**
     * Static holders filled by startDetailComment and shared by every instance, so the most recent
     * launch decides what any open instance shows; in a fresh process they are null or 0.
     */
    private static TopicComment topicComment;
    private static int comment_id;
    private static int topic_id;
    private static int praised;
    private static int priase_count;
    private TextView pinglun;
    /**
     * Member id to remark name, used to replace display names of loaded replies.
     */
    public Hashtable<Integer, String> hs_user_remark_name;
    private static UserHeadData headImg;
    private static String name;
    private static String content;
    private static String time;
    HeadImageLayout mLlHeadImageLayout;
    TextView mCommentDetailName;
    TextView mCommentDetailTime;
    TextView mCommentDetailContent;
    TextView expand;
    ImageView mTopicCommentDianzan;
    LinearLayout mTopicCommentMessage;
    LinearLayout mTopicCommentMore;
    TextView mTopicCommentNum;
    BaseRecyclerViewHeadFootAdapter mAdapter;
    /**
     * The latest copy/report dialog, kept so its item handlers can dismiss it.
     */
    private Dialog dialog;

    public static void startDetailComment(Context mContext, TopicComment topic_comment) {
        Intent intent = new Intent(mContext, ArticleSecondDetailActivity.class);
        // These must be set before startActivity, because the new instance's onCreate reads them
        // rather than intent extras.
        ArticleSecondDetailActivity.topicComment = topic_comment;
        ArticleSecondDetailActivity.headImg = topic_comment.getUser();
        ArticleSecondDetailActivity.content = topic_comment.getComment_content();
        ArticleSecondDetailActivity.name = topic_comment.getDisplay_name();
        ArticleSecondDetailActivity.time = topic_comment.getComment_time();
        ArticleSecondDetailActivity.comment_id = topic_comment.getComment_id();
        ArticleSecondDetailActivity.topic_id = topic_comment.getTopic_id();
        ArticleSecondDetailActivity.praised = topic_comment.getPraised();
        ArticleSecondDetailActivity.priase_count = topic_comment.getPraise_count();
        mContext.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (topicComment == null) {
            // Nothing to show when the static fields were not filled, as after process death.
            finish();
            return;
        }
        setContentView(R.layout.topic_comment_detail_list);
        // Order matters: assembled finds the views that initview configures, and initData issues
        // the first request only after the adapter exists.
        assembled();
        // Registration happens only after the null check passes; unregistration is in onDestroy.
        EventBus.getDefault().register(this);
        initview();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 初始化外层控件
    private void assembled() {
        mCommentDetailClose = (LinearLayout) findViewById(R.id.ll_comment_detail_close);
        mCommentDetailRecylerlist = (RecyclerMoreView) findViewById(R.id.comment_detail_recylerlist);
        pinglun = (TextView) findViewById(R.id.comment_detail_pinglun_text);
    }

    private void initview() {
        mCommentDetailRecylerlist.setLayoutManager(new LinearLayoutManager(this));
        View headView = LayoutInflater.from(context).inflate(R.layout.topic_comment_detail_head, mCommentDetailRecylerlist, false);
        // The header view holds the parent comment, and the rows below it show replies built with
        // ArticleSecondCommentItemHolder.
        mAdapter = new BaseRecylerViewItemAdapter(context, ArticleSecondCommentItemHolder.class, R.layout.item_topic_detail_comment);
        mAdapter.setHeadView(headView);
        // Row actions from the adapter arrive in onConnectParameter through this listener.
        mAdapter.setOnConnectionTaskListener(ArticleSecondDetailActivity.this);
        mCommentDetailRecylerlist.setAdapter(mAdapter);

        mLlHeadImageLayout = (HeadImageLayout) headView.findViewById(R.id.ll_HeadImageLayout);
        mCommentDetailName = (TextView) headView.findViewById(R.id.comment_detail_name);
        mCommentDetailTime = (TextView) headView.findViewById(R.id.comment_detail_time);
        mCommentDetailContent = (TextView) headView.findViewById(R.id.comment_detail_content);
        expand = (TextView) headView.findViewById(R.id.tv_comment_expand);
        mTopicCommentDianzan = (ImageView) headView.findViewById(R.id.topic_comment_dianzan);
        mTopicCommentMessage = (LinearLayout) headView.findViewById(R.id.topic_comment_message_layout);
        mTopicCommentMore = (LinearLayout) headView.findViewById(R.id.topic_comment_more_layout);
        mTopicCommentNum = (TextView) headView.findViewById(R.id.topic_comment_num);

        mLlHeadImageLayout.setHeadData(headImg);
        mCommentDetailName.setText(name);
        mCommentDetailTime.setText(time);
        mCommentDetailContent.setText(content);

        mTopicCommentDianzan.setOnClickListener(ArticleSecondDetailActivity.this);
        mTopicCommentMessage.setOnClickListener(ArticleSecondDetailActivity.this);
        mTopicCommentMore.setOnClickListener(ArticleSecondDetailActivity.this);
        mTopicCommentNum.setOnClickListener(ArticleSecondDetailActivity.this);
        mCommentDetailClose.setOnClickListener(ArticleSecondDetailActivity.this);
        pinglun.setOnClickListener(ArticleSecondDetailActivity.this);
        mCommentDetailContent.setOnClickListener(ArticleSecondDetailActivity.this);
        // Called after the content text is set, so the expand control can base its state on that
        // text.
        ViewHolderExpandHelper.setExpandAfterSetContentText(expand, mCommentDetailContent);
        mCommentDetailContent.setOnLongClickListener(mLongClickedView -> {
            // isOwn is true when the comment's member id equals the logged-in member id; own
            // comments get no report item.
            showCommentListDialog(topicComment, topicComment.getMember_id() == UserManager.getMemberId(context));
            return true;
        });
        // The hint is the reply text resource followed directly by the parent author's display
        // name.
        pinglun.setHint(getText(R.string.text_reply) + headImg.getDisplay_name());

        // The count stays hidden at zero, matching setI_am_zan.
        if (priase_count > 0) {
            mTopicCommentNum.setText(priase_count + "");
            mTopicCommentNum.setVisibility(View.VISIBLE);
        }

        // A praised value of 1 marks the comment as already praised by this user: selected icon
        // and highlight colour.
        if (1 == praised) {
            mTopicCommentDianzan.setSelected(true);
            mTopicCommentNum.setTextColor(ContextCompat.getColor(this, R.color.color_249df3));
        }
        mCommentDetailRecylerlist.setOnScrollListener(()->{
                // 获取更多
                if (last_id > 0) {
                    // A cursor of 0 after a page stops further loading from scrolling.
                    run(TOPIC_COMMENT_LIST);
                }
        });

    }

    private void initData() {
        page_size = 20;
        last_id = 0;
        hs_user_remark_name = UserManager.getHashUser(this);
        run(TOPIC_COMMENT_LIST);
    }

    @Override
    public Object doDataConnection(int taskID, Object... param) throws Exception {
        Object obj = null;
        switch (taskID) {
            case TOPIC_COMMENT_LIST:
                // Sends the topic, session, comment_id as the parent comment, page_size and the
                // cursor; 2 and 0 are passed as fixed values.
                obj = ArticleService.getTopCommentList(topic_id, UserManager.getSessionId(context), 2, HQUtil.getVersion(context), comment_id , 0, page_size, last_id);
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int what, Object... objects) {
        super.doProcessData(what, objects);
        switch (what){
            case TOPIC_COMMENT_LIST:
                // The task result is read from objects[1].
                TopicCommentBean commentBean = (TopicCommentBean) objects[1];
                if (commentBean != null) {
                    List<TopicComment> comment_list = commentBean.getComment_list();
                    if (comment_list != null && !comment_list.isEmpty()) {
                        for (int i = 0; i < comment_list.size(); i++) {
                            // Each reply is given this topic's id so later actions on it target
                            // this topic; its name is replaced when a remark name exists for its
                            // author.
                            comment_list.get(i).setTopic_id(topic_id);
                            if (hs_user_remark_name.containsKey(comment_list.get(i).getMember_id())) {
                                comment_list.get(i).setDisplay_name(hs_user_remark_name.get(comment_list.get(i).getMember_id()));
                            }
                        }
                        // A cursor of 0 means a first page, which replaces the list; any other
                        // value appends.
                        if (last_id == 0) {
                            mAdapter.refreshData(comment_list);
                        } else {
                            mAdapter.addData(comment_list);
                        }
                        last_id = commentBean.getLast_id();
                        // Example: 20 replies with page_size 20 pass true (more may follow); 7
                        // replies pass false.
                        mCommentDetailRecylerlist.setFootViewStatus(comment_list.size() != page_size ? false : true, mAdapter.getData().size(), 6);
                        mCommentDetailRecylerlist.smoothScrollBy(0, 0);
                    } else {
                        // An empty page uses the other foot-status overload, with 0 as the
                        // received count.
                        mCommentDetailRecylerlist.setFootViewStatus(0, page_size, mAdapter.getData().size());
                    }
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Tapping the comment text, like the message icon, opens a reply to the parent
            // comment.
            case R.id.comment_detail_content:
                addComment();
                break;
            case R.id.comment_detail_pinglun_text:
                // Stops here when not logged in, after the login check has had its chance to act.
                if(!UserManager.isLoginAndToLogin(context)){
                    return;
                }
                DialogManager.showCommentInputDialog((BaseActivity) context,input -> {
                    // The reply targets the parent comment's author, with comment_id as the
                    // comment being answered, the same call as in addComment.
                    ArticleOperaUtil.toAddCommentItem(topic_id, 0, headImg.getMember_id(), input, ArticleSecondDetailActivity.this,comment_id);
                });
                break;
            case R.id.ll_comment_detail_close:
                finish();
                break;
            case R.id.topic_comment_dianzan:
            // The icon and the count both toggle praise.
            case R.id.topic_comment_num:
                dianzan();
                break;
            case R.id.topic_comment_message_layout:
                addComment();
                break;
            case R.id.topic_comment_more_layout:
                jubao();
                break;
            default:
                break;
        }
    }

    private void addComment() {
        // Returns without a dialog when not logged in.
        if (!UserManager.isLoginAndToLogin(context)) {
            return;
        }
        DialogManager.showCommentInputDialog((BaseActivity) context,input -> {
            ArticleOperaUtil.toAddCommentItem(topic_id, 0, headImg.getMember_id(), input, ArticleSecondDetailActivity.this,comment_id);
        });
    }

    private void deleteComment() {
        // Nothing is built until the user confirms in the system dialog.
        DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                TopicInfo topic = new TopicInfo();
                topic.setTopic_id(topic_id);
                topic.setComeFrom(1);
                // The count is the number of loaded replies, or 1 when none are loaded.
                topic.setComment_count(mAdapter.getData().isEmpty() ? 1 : mAdapter.getData().size());
            }
        },R.string.text_confirm_delete_comment, R.string.text_confirm, R.string.text_cancel, R.string.text_confirm);
    }

    /**
     * 举报
     */
    private void jubao() {
        // For the viewer's own comment the more button goes to deletion; for others it shows a
        // single report option.
        if (headImg.getMember_id() == UserManager.getMemberId(context)) {
            deleteComment();
        } else {
            List<TopicOperaBean> listDate = new ArrayList<TopicOperaBean>();
            TopicOperaBean topicOperaBean = new TopicOperaBean();
            topicOperaBean.setTextTitle(context.getResources().getString(R.string.text_report));
            // Tag 1 is the value the switch in the callback handles.
            topicOperaBean.setTackTag(1);
            listDate.add(topicOperaBean);
            BaseCheckListDialog.showDialog(context , (type, name1) -> {
                    switch (type) {
                        case 1:
                            // Reporting needs a login and a passing checkAvatarAndNickName;
                            // without a login the login screen opens instead.
                            if (UserManager.isLogin(context)) {
                                if (TopicUtils.checkAvatarAndNickName((Activity) context)) {
                                    TopicUtils.getReason((Activity) context, 10, comment_id);
                                }
                            } else {
                                LoginActivity.startIntentActivity(context);
                            }
                    }
            }, listDate);
        }
    }



    @Override
    public void onPraiseBack(TopicComment result, int position) {
        int praise = result.getPraise_count();
        // The server's praised flag 1 means the current user has praised the comment.
        boolean i_am_zan = 1 == result.getPraised();
        setI_am_zan(i_am_zan, praise);
    }

    /**
     * 改变UI 提示
     *
     * @param i_am_zan
     * @param praise
     */
    private void setI_am_zan(boolean i_am_zan, int praise) {
        // A count of zero is hidden and its text cleared, so dianzan later parses it as 0.
        mTopicCommentNum.setVisibility(praise == 0 ? View.GONE : View.VISIBLE);
        mTopicCommentNum.setText(praise != 0 ? praise + "" : "");
        mTopicCommentDianzan.setSelected(i_am_zan);
        mTopicCommentNum.setTextColor(ContextCompat.getColor(this,i_am_zan ? R.color.color_249df3 : R.color.color_666666));
    }

    private void dianzan() {
        // Without a network only a toast is shown and the UI is left unchanged.
        if(!NetworkUtils.isNetworkAvailable(this)){
            ToastUtil.show(R.string.text_internet_inviliable);
            return;
        }
        if (UserManager.isLoginAndToLogin(context)) {
            int praise = 0;
            try {
                // The count is read back from the displayed text; hidden empty text fails to parse
                // and leaves praise at 0.
                praise = Integer.parseInt(mTopicCommentNum.getText().toString());
            } catch (Exception e) {
            }
            boolean i_am_zan = mTopicCommentDianzan.isSelected();
            int priases = 0;
            int shownPraise;
            // The UI toggles before the request is sent. Example: showing 5 while selected becomes
            // 4 unselected; showing 0 while unselected becomes 1 selected.
            if (i_am_zan) {
                i_am_zan = false;
                priases = 1;
                shownPraise = praise - 1;
            } else {
                i_am_zan = true;
                priases = 0;
                shownPraise = praise + 1;
            }
            setI_am_zan(i_am_zan, shownPraise);
            TopicComment comment = new TopicComment();
            comment.setTopic_id(topic_id);
            comment.setComment_id(comment_id);
            // praised carries the state before the tap (1 when un-praising, 0 when praising), and
            // praise_count carries the count before the tap.
            comment.setPraised(priases);
            comment.setPraise_count(praise);
            ArticleOperaUtil.toPraiseTopicComment(comment, 0, ArticleSecondDetailActivity.this);
        }
    }

    @Override
    public void onAddCommentBask(TopicComment result, int position) {
        if (result != null) {
            // A new reply is inserted at the top of the list; a null result is ignored.
            mAdapter.getData().add(0, result);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteCommentBack(TopicInfo topic, int position) {
        // -1 closes the screen. Any other position removes that row, and a position outside the
        // list throws, is logged and leaves the list as it was.
        if (position == -1) {
            finish();
        } else {
            try {
                mAdapter.getData().remove(position);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
    }

    @Override
    public void onConnectParameter(BundleMap bundleMap, int actionDele) {
        // actionDele values: 0 is reply to a row, 1 is the row's more action, 2 is delete the row.
        switch (actionDele) {
            case 0:
                final int id = bundleMap.getInt("commentsY");
                String displayName = bundleMap.getString("getDisplay_name");
                DialogManager.showCommentInputDialog(this, context.getResources().getString(R.string.text_reply) + displayName + ":", true, id, mCommentDetailRecylerlist,
                        input -> ArticleOperaUtil.toAddCommentItem(topic_id, 0, bundleMap.getInt("memberid"), input, ArticleSecondDetailActivity.this, bundleMap.getInt("topic_comment_id")));
                break;
            case 1:
                // For the viewer's own row this shows the delete confirmation; otherwise a report
                // is started for the row's comment id.
                if (bundleMap.getInt("memberid") == UserManager.getMemberId(context)) {
                    deleteComment();
                } else {
                    TopicUtils.getReason((Activity) context, 10, bundleMap.getInt("topic_comment_id"));
                }
                break;
            case 2:
                // The row position is passed along so the delete callback can remove that row.
                ArticleOperaUtil.toDeleteCommentSecond(topic_id, bundleMap.getInt("position"), bundleMap.getInt("topic_comment_id"), 0, this);
                break;

        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The window exists once the activity is attached, so the sheet shape is applied here.
        resizeActivity();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish runs before the superclass handles navigation.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Makes the current activity look like a dialog at the bottom of the screen
     */
    private void resizeActivity() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Touching outside the window closes the activity, as with a dialog.
        setFinishOnTouchOutside(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Copy current layoutParams to do some modification
        lp.copyFrom(getWindow().getAttributes());
        // The position of the dialog
        lp.gravity = Gravity.BOTTOM;
        // The width of the dialog
        lp.width = ScreenUtils.getScreenWidth(this);
        // The height of the dialog
        lp.height = ScreenUtils.getScreenHeight(this) - getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_64px);

        // Dims what lies behind at 0.7 while the sheet itself stays fully opaque.
        lp.dimAmount = 0.7f;
        lp.alpha = 1.0f;
        // Re apply layoutParams to current activity
        getWindow().setAttributes(lp);
        // A transparent window background lets the drawable set on the decor view define the
        // visible shape.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        getWindow().getDecorView().setBackgroundResource(R.drawable.dialog_activity_bg);
    }
    public void showCommentListDialog(final TopicComment topicComment , boolean isOwn) {
        CustomListDialog.Builder builder = new CustomListDialog.Builder(context);
        // Copying is always offered, for own comments and others alike.
        builder.setItem1(R.string.text_copy_text, v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            ShareUtils.copy(context, topicComment.getComment_content());
            ToastUtil.show(context.getResources().getString(R.string.text_copy_success));

        });

        // Reporting is offered only for other people's comments.
        if (!isOwn) {
            builder.setItem2(R.string.text_report, v -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Reporting needs an Activity context; otherwise the tap only closes the dialog.
                if (!(context instanceof Activity)) {
                    return;
                }
                Activity activity = (Activity) context;
                if (UserManager.isLogin(context)) {
                    if (TopicUtils.checkAvatarAndNickName(activity)) {
                        TopicUtils.getReason((Activity) context, 3, topicComment.getComment_id());
                    }
                } else {
                    // Not logged in: opens the login screen for a result with request code 7.
                    activity.startActivityForResult(new Intent(context, LoginActivity.class), 7);
                }
            });
        }
        // The field is assigned before show, so the item handlers above find it when tapped.
        dialog = builder.create();
        dialog.show();
        // The dismiss listener does nothing.
        dialog.setOnDismissListener(dialog -> { });
    }

    /**
     * Gives the EventBus registration in onCreate a main-thread subscriber for
     * TopicCommentDeleteClickEvent; an arriving event makes no change.
     */
    public void onEventMainThread(TopicCommentDeleteClickEvent topicCommentDeleteClickEvent) {
    }
}
