/*
 * Shows one topic in detail, with a header of section holders above a paged comment list and a
 * bottom bar for comment, praise and share. Loading runs as numbered tasks: doDataConnection
 * issues the service call for an index, doProcessData takes the response from params[1], and
 * afterProcess chains follow-ups, so task 1702 (topic detail) leads to TOPIC_COMMENT_LIST, which
 * pages on the shared last_id cursor. setModeData pushes the loaded TopicInfo into every header
 * holder and counter. Comment actions raised by list rows come back through onConnectParameter,
 * keyed by a task index. onBackPressed hands the possibly changed topic back to the caller as the
 * activity result.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.WXMiniMessage;
import cn.com.valralia.tf.tools.ShareBean;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicBottomOperateHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicCircleActivityHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicCircleNoticeHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicContentPhotoHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicDetailCommentHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicDistanceFromHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicLiveShareHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicReaderHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicScoreHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicShareHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.TopicUserInfroHolder;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.share.ShareNewsDialog;
import com.ralvevo.haoqiu.activity.topic.event.ShareEvent;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaUtils;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.topic.ShareInfo;
import com.ralvevo.haoqiu.domain.topic.Topic;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicCommentBean;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.event.TopicCommentDeleteClickEvent;
import com.ralvevo.haoqiu.response.topic.Message;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.CustomRelativeLayout;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 动态详情页
 */
public class TopicDetailActivity extends TopicBaseDetailActivity implements View.OnClickListener,CustomRelativeLayout.RelativeLayoutActionListener, BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener {

    /**
     * Task index for one page of comments; passed to run and matched in doDataConnection,
     * doProcessData and afterProcess.
     */
    private final static int TOPIC_COMMENT_LIST = 0x01;
    /**
     * Task index for fetching the mini program code before the share dialog is built.
     */
    private static final int TOPICSHARE       = 0x0A;
    private static final Logger log = LoggerFactory.getLogger(TopicDetailActivity.class);
    ImageView mBack;
    TextView mCenterText;
    ImageView mIvMore;
    RecyclerMoreView mRecylerview;
    SwipeRefreshLayout mSwiperefresh;
    LinearLayout mLlBottomComment;
    LinearLayout mLlBottomPraise;
    ImageView mIvBottomPraise;
    LinearLayout mLlBottomShare;
    ImageView mIvBottomShare;
    LinearLayout mLlBottom;
    /**
     * Header section holders, each bound in initView to one sub-layout of mTopicHeadView and each
     * fed the same TopicInfo by setModeData.
     */
    public TopicBottomOperateHolder mTopicBottomOperateHolder;
    public TopicCircleActivityHolder mTopicCircleHolder;
    public TopicCircleNoticeHolder mTopicCircleNoticeHolder;
    public TopicContentPhotoHolder mTopicContentPhotoHolder;
    public TopicDistanceFromHolder mTopicDistanceFromHolder;
    public TopicLiveShareHolder mTopicLiveShareHolder;
    public TopicReaderHolder mTopicReaderHolder;
    public TopicScoreHolder mTopicScoreHolder;
    public TopicShareHolder mTopicShareHolder;
    public TopicUserInfroHolder mTopicUserInfroHolder;
    /**
     * Share targets collected for the dialog; a new instance is created on each share tap, so
     * entries from an earlier share are not carried over.
     */
    ShareListResult shareListResult;
    /**
     * Static, so it is shared by every instance; set to true in each onCreate and cleared when a
     * comment delete event arrives.
     */
    public static boolean showRemind = true;
    private TextView tvAllCommentCount, tv_null_comment;
    /**
     * Taken from the "is_comment" extra; when true, the comment input dialog opens once after the
     * first comment-list or share task finishes.
     */
    private boolean isComment;
    private View view_comment_count;
    private String comeFrom;

    /**
     * Static, so it holds the result for the topic most recently bound by any instance; read
     * through isMineTopic().
     */
    private static boolean isMineTopic = false;//标识是否是自己发的动态

    /**
     * 跳转至动态详情
     *
     * @param context
     * @param topic_id 动态id
     */
    public static void startIntentActivity(Context context, int topic_id, String comeFrom) {

        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topic_id", topic_id);
        intent.putExtra("from_where", comeFrom);
        // Activity callers start the page with request code 107, so they receive the result that
        // onBackPressed sets; other contexts only start it and get nothing back.
        if (context instanceof Activity) {

            ((Activity) context).startActivityForResult(intent, 107);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 跳转至动态详情
     *
     * @param context
     * @param topic_id 动态id
     */
    public static void startIntentActivity(Context context, int topic_id) {

        // Same as the overload above but without "from_where", so comeFrom stays null and the
        // detail request is sent with null as its source.
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topic_id", topic_id);
        if (context instanceof Activity) {

            ((Activity) context).startActivityForResult(intent, 107);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 跳转至动态详情
     *
     * @param context
     * @param topic_id 动态id
     */
    public static void startIntentActivity(Context context, int topic_id, boolean isComment) {

        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topic_id", topic_id);
        // When "is_comment" is true, the page opens the comment input dialog once loading
        // finishes.
        intent.putExtra("is_comment", isComment);
        if (context instanceof Activity) {

            ((Activity) context).startActivityForResult(intent, 107);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 跳转至动态详情
     *
     * @param activity 上下文
     * @param topic_id 动态id
     */
    public static void startIntentActivity(Activity activity, int topic_id, int last_member_id) {

        // Always launched for a result; last_member_id is passed on to the user-info and distance
        // holders.
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        intent.putExtra("topic_id", topic_id);
        intent.putExtra("member_id", last_member_id);
        activity.startActivityForResult(intent, 107);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Reset here because an earlier instance or a delete event may have left the shared flag
        // false.
        showRemind = true;
        BuriedPointApi.setPoint(7);

        setContentView(R.layout.activity_topic_detail);

        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mIvBottomPraise = (ImageView) findViewById(R.id.iv_bottom_praise);
        mIvBottomShare = (ImageView) findViewById(R.id.iv_bottom_share);
        mIvMore = (ImageView) findViewById(R.id.iv_more);
        mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        mLlBottomComment = (LinearLayout) findViewById(R.id.ll_bottom_comment);
        mLlBottomPraise = (LinearLayout) findViewById(R.id.ll_bottom_praise);
        mLlBottomShare = (LinearLayout) findViewById(R.id.ll_bottom_share);
        mRecylerview = (RecyclerMoreView) findViewById(R.id.recylerview);
        mSwiperefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        // Registered here and unregistered in onDestroy; the two onEventMainThread methods receive
        // ShareEvent and TopicCommentDeleteClickEvent.
        EventBus.getDefault().register(this);

        // Intent data must be read first, because initView passes last_member_id to the holders
        // and initData runs task 1702, which uses topic_id.
        initGetIntentData();
        initView();
        initListener();
        initData();
    }

    /**
     * 获取Intent和上页面传过来的值
     */
    private void initGetIntentData() {
        // Defaults to 0 when the extra is absent; after the detail loads, topic_id is replaced by
        // the id in the response.
        topic_id = getIntent().getIntExtra("topic_id", 0);
        last_member_id = getIntent().getIntExtra("member_id", 0);
        // Map from member id to the remark name the current user set; used to override display
        // names on the topic and its comments.
        hs_user_remark_name = UserManager.getHashUser(this);
        comeFrom = getIntent().getStringExtra("from_where");
        isComment = getIntent().getBooleanExtra("is_comment", false);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mIvMore.setVisibility(View.VISIBLE);
        mSwiperefresh.setColorSchemeResources(R.color.blue_font_color);
        mRecylerview.setLayoutManager(new LinearLayoutManager(context));
        // The next page is requested only while last_id is positive; parseCommentData sets it to 0
        // once the server has no more.
        mRecylerview.setOnScrollListener(new RecyclerMoreView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (last_id > 0) {
                    run(TOPIC_COMMENT_LIST);
                }
            }
        });
        // Rows use TopicDetailCommentHolder; the topic itself lives in the head view added below,
        // so it scrolls together with its comments.
        adapter = new BaseRecylerViewItemAdapter(context, TopicDetailCommentHolder.class, R.layout.item_topic_detail_comment);
        adapter.setRecylerview(mRecylerview);
        adapter.setOnConnectionTaskListener(this);
        // Inflated with the recycler as parent but not attached, so layout params match the
        // recycler while the adapter adds it as a header.
        mTopicHeadView = LayoutInflater.from(context).inflate(R.layout.topic_detail_head_layout, mRecylerview, false);
        adapter.setHeadView(mTopicHeadView);
        mRecylerview.setAdapter(adapter);

        // Each holder starts with index 0 and null data; real data arrives later through
        // refreshData in setModeData.
        mTopicUserInfroHolder = new TopicUserInfroHolder((Activity) context, mTopicHeadView.findViewById(R.id.topic_head_user_layout), 0, null, last_member_id);

        mTopicContentPhotoHolder = new TopicContentPhotoHolder((Activity) context, mTopicHeadView.findViewById(R.id.topic_content_layout), 0, null);

        mTopicShareHolder = new TopicShareHolder((Activity) context, mTopicHeadView.findViewById(R.id.topic_share_layout), 0, null);

        mTopicReaderHolder = new TopicReaderHolder((Activity) context, mTopicHeadView.findViewById(R.id.topic_reader_layout), 0, null);

        mTopicScoreHolder = new TopicScoreHolder((Activity) context, mTopicHeadView.findViewById(R.id.topic_score_card_layout), 0, null);

        mTopicCircleHolder = new TopicCircleActivityHolder((Activity) context, mTopicHeadView.findViewById(R.id.topic_circle_layout), 0, null);

        mTopicCircleNoticeHolder = new TopicCircleNoticeHolder((Activity) context, mTopicHeadView.findViewById(R.id.topic_notice_layout), 0, null);

        mTopicLiveShareHolder = new TopicLiveShareHolder((Activity) context, mTopicHeadView.findViewById(R.id.topic_live_share_layout), 0, null);

        mTopicDistanceFromHolder = new TopicDistanceFromHolder((Activity) context, mTopicHeadView.findViewById(R.id.topic_distance_from_layout), 0, null, last_member_id);

        mTopicBottomOperateHolder = new TopicBottomOperateHolder((Activity) context, mTopicHeadView.findViewById(R.id.topic_three_bottom_layout), 0, null);
        tvAllCommentCount = (TextView) mTopicHeadView.findViewById(R.id.tv_all_comment_count);
        view_comment_count = mTopicHeadView.findViewById(R.id.view_comment_count);
        tv_null_comment = (TextView) mTopicHeadView.findViewById(R.id.tv_null_comment);
        // The activity receives delete and follow actions from the user-info header.
        mTopicUserInfroHolder.setTopicDeleteListener(this);
        mTopicUserInfroHolder.setTopicOperaFollowListener(this);
    }

    /**
     * 初始化点击事件监听
     */
    private void initListener() {

        mBack.setOnClickListener(this);//返回按钮
        mIvMore.setOnClickListener(this);//更多操作
        mLlBottomComment.setOnClickListener(this);//发表评论
        mLlBottomPraise.setOnClickListener(this);//点赞
        mLlBottomShare.setOnClickListener(this);//分享
        // Pull to refresh reloads the topic, and afterProcess then restarts the comments from the
        // first page.
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                run(1702);
            }
        });
    }

    /**
     * 获取数据
     */
    private void initData() {

        // The dialog is dismissed in doProcessData and in setModeData.
        showLoadingDialog();
        run(1702);
    }

    /**
     * 数据对象转换
     *
     * @param mode
     */
    @Override
    public void setModeData(TopicInfo mode) {

        super.setModeData(mode);
        // A null topic leaves the title, holders and counters as they were.
        if (mode == null) {

            return;
        }
        // A non-empty question switches the title to the question-detail string.
        if (!StringUtils.isEmpty(mode.getQuestion())) {
            mCenterText.setText(getResources().getString(R.string.comment_question_detail));
        } else {
            mCenterText.setText(getResources().getString(R.string.text_topic_detail));
        }
        dismissLoadingDialog();
        // Marks the topic as shown on this page; onBackPressed sets it back to 0 before handing it
        // to the caller.
        mode.setComeFrom(1);//标识所在页面为动态详情页面
        // True only when the author exists and its member id equals the logged-in member id.
        isMineTopic = (mode.getUser() == null ? false : mode.getUser().getMember_id() == UserManager.getMemberId(this));//标识是否是自己发的动态
        mTopicUserInfroHolder.refreshData(mode, 0);
        mTopicContentPhotoHolder.refreshData(mode, 0);
        mTopicShareHolder.refreshData(mode, 0);
        mTopicReaderHolder.refreshData(mode, 0);
        mTopicScoreHolder.refreshData(mode, 0);
        mTopicCircleHolder.refreshData(mode, 0);
        mTopicCircleNoticeHolder.refreshData(mode, 0);
        mTopicLiveShareHolder.refreshData(mode, 0);
        mTopicBottomOperateHolder.refreshData(mode, 0);
        mTopicDistanceFromHolder.refreshData(mode, 0);
        // For example, 0 comments shows "评论" and 12 shows "全部12条评论".
        tvAllCommentCount.setText(mode.getComment_count() == 0 ? "评论" : "全部" + mode.getComment_count() + "条评论");
        // The divider shows only when both share and praise counts are 0; share 0 with praise 2
        // hides it.
        view_comment_count.setVisibility(mode.getShare_count() == 0 && mode.getPraise_count() == 0 ? View.VISIBLE : View.GONE);
        // getPraised() of 0 selects the unpraised icon; any other value selects the praised one.
        mIvBottomPraise.setImageResource(mode.getPraised() == 0 ? R.mipmap.dongta_zan : R.mipmap.dongtai_iszan);
        // The empty-comments hint is visible whenever the count is not above 0.
        tv_null_comment.setVisibility(mode.getComment_count() > 0 ? View.GONE : View.VISIBLE);
        mRecylerview.smoothScrollBy(0, 0);

    }

    @Override
    public Object doDataConnection(int index, Object... params) throws Exception {

        // An index with no matching case returns null.
        Object object = null;
        switch (index) {
            case 1702:

                // Detail request by topic id with the current location, phone number and comeFrom
                // as source; the response is a Topic whose first list entry is shown.
                object = TopicService.getDetailTopicList(UserManager.getSessionId(this), UserManager.getMemberId(this), 0, topic_id, 0, 1,
                        app.getLongitude(), app.getLatitude(), UserManager.getPhoneNum(this), 0, "", comeFrom);
                break;
            case TOPIC_COMMENT_LIST:

                // One page of comments: page_size entries after cursor last_id, where last_id 0
                // asks for the first page.
                object = TopicService.getTopCommentList(topic_id, UserManager.getSessionId(context), 1, HQUtil.getVersion(context), -1, 0, page_size, last_id);
                break;
            // Only the mini program code for topic_id is fetched here; the share list itself is
            // built in doProcessData from the loaded topic.
            case TOPICSHARE:
                //获取微信小程序码
                object = TopicService.getWxMini(topic_id);
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int index, Object... params) {

        // The loading UI is cleared for every task before its result is inspected.
        dismissLoadingDialog();
        mSwiperefresh.setRefreshing(false);
        super.doProcessData(index, params);
        switch (index) {
            case 1702:

                List<TopicInfo> topic_list = ((Topic) params[1]).getTopic_list();
                // A missing or empty list means the topic is gone: a toast is shown and the page
                // is left via onBackPressed, skipping setModeData.
                if (topic_list == null || topic_list.isEmpty()) {
                    ToastUtil.show("动态不存在");
                    onBackPressed();
                    return;
                }
                // Remark names replace the display name only when non-empty, so a blank remark
                // keeps the server's name.
                for (int i = 0; i < topic_list.size(); i++) {

                    if (hs_user_remark_name.containsKey(topic_list.get(i).getMember_id())) {
                        if (!StringUtils.isEmpty(hs_user_remark_name.get(topic_list.get(i).getMember_id())))
                            topic_list.get(i).setDisplay_name(hs_user_remark_name.get(topic_list.get(i).getMember_id()));
                    }
                }
                // Only the first entry is shown; topic_id adopts its id, so later comment and
                // share requests use the id the server returned.
                mTopicInfo = topic_list.get(0);
                topic_id = mTopicInfo.getTopic_id();
                setModeData(mTopicInfo);

                break;

            case TOPIC_COMMENT_LIST:

                // A null bean leaves the list and the cursor unchanged.
                TopicCommentBean comment_bean = (TopicCommentBean) params[1];
                if (comment_bean != null) {
                    parseCommentData(comment_bean);
                }
                break;
            case TOPICSHARE:
                Message miniProgramMessage = (Message) params[1];

                // Each share info becomes one entry in shareListResult; entries with share type 0
                // also become the WeChat mini program payload.
                List<ShareInfo> lisShareInfos = mTopicInfo.getShare_info();

                if (lisShareInfos != null && !lisShareInfos.isEmpty()) {
                    for (int i = 0; i < lisShareInfos.size(); i++) {
                        ShareBean shareBean = TopicUtils.getShareBean(lisShareInfos.get(i), mTopicInfo);
                        shareListResult.addToShareList(shareBean);
                        if (lisShareInfos.get(i).getShareType() == 0) {
                            ShareInfo info = lisShareInfos.get(i);

                            WXMiniMessage wxMiniMessage = new WXMiniMessage();
                            wxMiniMessage.setPath(info.getMiniProgramLink());
                            wxMiniMessage.setUserName("YOUR_WX_MINI_PROGRAM_ID");//微信小程序
                            wxMiniMessage.setWebpageUrl(info.getLink());
                            wxMiniMessage.setTitle(info.getContent());
                            wxMiniMessage.setHdImageData(info.getPic());

                            // The preview image defaults to the share picture.
                            wxMiniMessage.setWxMinDescriptionImage(info.getPic());
                            wxMiniMessage.setWxMinDescription(info.getContent());
                            //获取微信小程序码
                            if (miniProgramMessage != null && !TextUtils.isEmpty(miniProgramMessage.getExtraMap().getWxACode())) {
                                // With a code present, the preview becomes code and picture joined
                                // by "&"; for example, code "c1" and picture "p1" give "c1&p1".
                                wxMiniMessage.setWxMinDescriptionImage(miniProgramMessage.getExtraMap().getWxACode() + "&" + info.getPic());
                            }
                            shareListResult.setWxMiniShareInfo(wxMiniMessage);
                        }


                    }
                }
                // The dialog opens only with at least one share target; with none, the tap ends
                // here with no dialog.
                if (shareListResult != null && shareListResult.getShareList() != null && !shareListResult.getShareList().isEmpty()) {
                    // The topic id and a TopicDetail ShareEvent are stored on the application
                    // object; onEventMainThread(ShareEvent) later reads that id to record the
                    // share.
                    HaoQiuApplication.app.setTopic_id(mTopicInfo.getTopic_id());
                    HaoQiuApplication.app.setShareEvent(new ShareEvent(ShareEvent.Event.TopicDetail));
                    // Question topics use the question-answer share source; the callback flips the
                    // collected flag, so 0 becomes 1 and 1 becomes 0.
                    ShareNewsDialog.showDialog(context, shareListResult, true, CollectionType.TOPIC, TextUtils.isEmpty(mTopicInfo.getQuestion()) ? TopicShareFromType.FROMSHARETOPIC : TopicShareFromType.FROMQUESTIONANSWER,
                            ShareTypeMsgEnum.DYMAMIC, ShareFrom.SHARE_ARTICLE, result -> mTopicInfo.setCollectioned(mTopicInfo.getCollectioned() == 0 ? 1 : 0));
                }
                break;
        }
    }

    /**
     * 解析评论接口数据
     *
     * @param comment_bean
     */
    private void parseCommentData(TopicCommentBean comment_bean) {

        // A null or empty page ends paging: the else branch sets last_id to 0 and turns the footer
        // off.
        List<TopicComment> topic_comment_list = comment_bean.getComment_list();
        if (topic_comment_list != null && !topic_comment_list.isEmpty()) {

            // Without a loaded topic, the page is dropped and the cursor is not advanced.
            if (mTopicInfo == null)
                return;

            // Only follow states 3 and 6 keep the bottom bar enabled; any other state disables it.
            if (mTopicInfo.getIs_followed() != 3 && mTopicInfo.getIs_followed() != 6)//其他状态不能回复
                mLlBottom.setEnabled(false);

            // Each comment gets the topic's id and, when its author has a remark entry, that
            // remark as display name.
            for (int i = 0; i < topic_comment_list.size(); i++) {
                topic_comment_list.get(i).setTopic_id(mTopicInfo.getTopic_id());
                if (hs_user_remark_name.containsKey(topic_comment_list.get(i).getMember_id())) {

                    topic_comment_list.get(i).setDisplay_name(hs_user_remark_name.get(topic_comment_list.get(i)
                            .getMember_id()));
                }
            }

            // Rows already in the adapter with a matching comment_id are removed before the new
            // page is applied.
            for (int i = 0; i < topic_comment_list.size(); i++) {
                for (int j = 0; j < adapter.getData().size(); j++) {
                    if (topic_comment_list.get(i).getComment_id() == ((TopicComment) adapter.getData().get(j)).getComment_id()) {
                        adapter.getData().remove(adapter.getData().get(j));
                    }
                }
            }
            if (!topic_comment_list.isEmpty()) {
                // last_id 0 means this is the first page: the list is replaced and the server's
                // second-level display size is stored; later pages are appended.
                if (last_id == 0) {

                    TopicDetailCommentHolder.secondcommentdisplaysize = comment_bean.getSecondCommentDisplaySize();
                    adapter.refreshData(topic_comment_list);
                } else {
                    adapter.addData(topic_comment_list);
                }
            }
            // Cursor for the next page; 0 hides the footer and stops onLoadMore from requesting
            // more.
            last_id = comment_bean.getLast_id();
            mRecylerview.setFootViewStatus(last_id == 0 ? false : true, adapter.getData().size(), 6);
        } else {
            last_id = 0;
            mRecylerview.setFootViewStatus(false, adapter.getData().size(), 6);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Reloading on every resume picks up praise, count and follow changes made on other
        // screens; skipped when logged out.
        if (UserManager.isLogin(this))
            run(1702);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Unregistered so the bus no longer delivers events to the finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 分享
     *
     * @param event
     */
    public void onEventMainThread(ShareEvent event) {

        try {
            // Only TopicDetail events for a logged-in user are handled; the id comes from the
            // application object set before the dialog opened.
            if (event != null && event.getEvent() == ShareEvent.Event.TopicDetail && UserManager.isLogin(context)) {

                TopicOperaUtils.toShare(app.getTopic_id(), TopicDetailActivity.this);
            }
        } catch (Exception e) {
            // Errors are logged and not rethrown, so they do not propagate to the event bus.
            log.error(e.getMessage(), e);
        }
    }

    /**
     * 评论回复删除,点击事件监听(删除自己的评论和对自己评论的回复需要)
     *
     * @param event
     */
    public void onEventMainThread(TopicCommentDeleteClickEvent event) {

        // The shared flag is cleared, then every row is redrawn so each row rebinds while it is
        // false.
        showRemind = false;
        if (adapter.getItemCount() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /*
     * 将参数回传
     */
    @Override
    public void onConnectParameter(BundleMap map, int taskIndex) {
        // Task indexes sent by list rows: 0 reply to a comment, 1 reason dialog for a comment, 2
        // delete a comment, 3 a reply was added, 4 a reply was removed.
        if (map == null)
            return;
        switch (taskIndex) {
            case 0:

                to_member_id = map.getInt("topic_comment_member_id");
                comment_content = map.getString("topic_comment_str");
                // The comment id tells toAddComment which comment the reply belongs to; the
                // bottom-bar path passes -1 instead.
                TopicOperaUtils.toAddComment(mTopicInfo, 0, to_member_id, comment_content, TopicDetailActivity.this, map.getInt("comment_id"));
                break;
            case 1:

                comment_id = map.getInt("topic_comment_id");
                // The target type defaults to 3; the row's own type is used only for question
                // topics.
                target_type = 3;
                if (map.getInt("target_type") != null && !StringUtils.isEmpty(mTopicInfo.getQuestion())) {
                    target_type = map.getInt("target_type");
                }
                target_id = comment_id;
                TopicUtils.getReason((Activity) context, target_type, target_id);
                break;
            case 2:

                comment_id = map.getInt("topic_comment_id");
                click_comment = map.getInt("position");
                int secondCommentCount = map.getInt("second_comment_count");
                // The count drops by the comment's replies before deletion; for example, 10 with 3
                // replies becomes 7.
                mTopicInfo.setComment_count(mTopicInfo.getComment_count() - secondCommentCount);
                TopicOperaUtils.toDeleteComment(mTopicInfo, 0, comment_id, click_comment, TopicDetailActivity.this);
                break;
            case 3:
                if (mTopicInfo != null) {

                    // The count rises by one; then the first entry of the topic's embedded comment
                    // list is dropped, and the new reply is appended when the map holds a
                    // TopicComment.
                    mTopicInfo.setComment_count(mTopicInfo.getComment_count() + 1);

                    List<TopicComment> lisComment = mTopicInfo.getComment_list();
                    lisComment.remove(0);

                    Object object = map.get("topicSecondComment");
                    if (object instanceof TopicComment) {
                        lisComment.add((TopicComment) object);
                    }

                    // The header text is refreshed to the new count.
                    tvAllCommentCount.setText("全部" + mTopicInfo.getComment_count() + "条评论");
                }
                break;
            case 4:
                if (mTopicInfo != null) {

                    // The header text is refreshed after the count drops by one.
                    mTopicInfo.setComment_count(mTopicInfo.getComment_count() - 1);
                    tvAllCommentCount.setText("全部" + mTopicInfo.getComment_count() + "条评论");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void afterProcess(int index, Object... params) {

        super.afterProcess(index, params);
        switch (index) {
            case 1702:
                // A topic reload resets paging to 20 per page, starting from the first page.
                page_size = 20;
                last_id = 0;
                // Comments are fetched only when the topic reports some; otherwise rows left from
                // an earlier load are cleared.
                if (mTopicInfo != null && mTopicInfo.getComment_count() > 0) {
                    run(TOPIC_COMMENT_LIST);
                } else {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                break;
            case TOPIC_COMMENT_LIST:
            case TOPICSHARE:

                // isFirst starts false and becomes true once the prompt is shown, so the automatic
                // comment prompt appears at most once per instance.
                if (!isFirst)
                    ShowSendCommdeDialog(isComment);

                break;
        }
    }

    /**
     * Set once the automatic comment prompt has been shown.
     */
    private boolean isFirst;

    @Override
    public void doProcessError(int index, String error_msg) {

        super.doProcessError(index, error_msg);
        // An error equal to the topic-not-exist string shows the deleted toast and leaves the
        // page; any other non-empty message is shown as is.
        if (!StringUtils.isEmpty(error_msg)) {
            if (error_msg.equals(getResources().getString(R.string.text_topic_unexite))) {
                ToastUtil.show(getResources().getString(R.string.text_topic_hasdelet));
                onBackPressed();
            } else {
                ToastUtil.show(error_msg);
            }
        }
        // For the same error, the connection task is also disconnected and the activity finished.
        if (!StringUtils.isEmpty(error_msg) && error_msg.equals(getResources().getString(R.string.text_topic_unexite))) {
            mConnectionTask.disConnection();
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.iv_more:
                // More, comment, praise and share each send a logged-out user to login and stop
                // there.
                if (!UserManager.isLoginAndToLogin(context))
                    return;
                moreOperaDialog(mTopicInfo);
                break;
            case R.id.ll_bottom_comment:
                if (!UserManager.isLoginAndToLogin(context))
                    return;

                // A bottom-bar comment targets the topic itself, with target member 0 and comment
                // id -1.
                DialogManager.showCommentInputDialog(((BaseActivity) context), new DialogManager.CommentInputListener() {
                    @Override
                    public void onSendMessage(String inputString) {
                        to_member_id = 0;
                        comment_content = inputString;
                        TopicOperaUtils.toAddComment(mTopicInfo, 0, 0, comment_content, TopicDetailActivity.this, -1);
                    }
                });
                break;
            case R.id.ll_bottom_praise:
                if (!UserManager.isLoginAndToLogin(context))
                    return;
                TopicOperaUtils.toPraise(mTopicInfo, 0, this);
                break;
            case R.id.ll_bottom_share:
                if (!UserManager.isLoginAndToLogin(context))
                    return;
                if (mTopicInfo == null)
                    return;
                // A new result for each tap, filled in doProcessData for TOPICSHARE.
                shareListResult = new ShareListResult();
                // Sharing needs a positive topic id, which a loaded topic supplies.
                if (topic_id > 0) {
                    run(TOPICSHARE);
                }
                break;
        }
    }

    @Override
    public boolean onActionDown() {

        return false;
    }

    @Override
    public void onBackPressed() {

        // With a loaded topic, the page returns it as RESULT_OK together with the member id and
        // follow state; without one, it finishes with no result set.
        if (mTopicInfo != null) {
            // Clears the page marker that setModeData set before the topic goes back to the
            // caller.
            mTopicInfo.setComeFrom(0);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("member_id", UserManager.getMemberId(context));
            bundle.putInt("is_followed", mTopicInfo.getIs_followed());
            bundle.putSerializable("topic_data", mTopicInfo);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);

        }

        finish();
    }

    /**
     * Reads the static flag from the last setModeData; it is false until a topic by the logged-in
     * member is bound.
     */
    public static boolean isMineTopic() {

        return isMineTopic;
    }

    /**
     * Opens the comment input only when launched with is_comment; the sent text becomes a
     * top-level comment on the topic.
     */
    private void ShowSendCommdeDialog(boolean isComment) {
        if (isComment) {
            isFirst = true;
            DialogManager.showCommentInputDialog(((BaseActivity) context), new DialogManager.CommentInputListener() {
                @Override
                public void onSendMessage(String inputString) {
                    to_member_id = 0;
                    comment_content = inputString;
                    TopicOperaUtils.toAddComment(mTopicInfo, 0, 0, comment_content, TopicDetailActivity.this, -1);
                }
            });
        }
    }

    /**
     * Lets other code trigger sharing through the same path as the share button, including its
     * login and loaded-topic checks.
     */
    public void dynamicShare() {

        mLlBottomShare.performClick();
    }

}
