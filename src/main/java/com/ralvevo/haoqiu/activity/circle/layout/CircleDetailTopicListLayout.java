/*
 * Shows a circle's topic list under three sort tabs, with a second copy of the tab bar inside the
 * list header that appears once the list is scrolled. A tab click, a refresh or a page request
 * sets circle_type and topic_page_no and calls run(1702); doDataConnection then fetches 20 topics
 * for that tab and page, and doProcessData hands the result to setTopicData, which replaces or
 * extends the adapter data and toggles the empty-state view. setViewData must come before
 * setAdapter, because it stores the list view the adapter is attached to. setPublicData inserts a
 * local placeholder for a just-published post and stores the TopicAddParam that shareWX later
 * reads.
 */
package com.ralvevo.haoqiu.activity.circle.layout;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.IndexInfoService.TopicPicturesLinkInfo;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseTopicXMLLayout;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailActivity;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicDeleteListener;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.topic.Topic;
import com.ralvevo.haoqiu.domain.topic.TopicAddParam;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.VideoUtil;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.FooterListView;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for clicks on all six tab buttons and for deletes from the adapter; topicAdapter,
 * topicList, context and run are inherited from the base class.
 */
public class CircleDetailTopicListLayout extends BaseTopicXMLLayout<List<TopicInfo>> implements View.OnClickListener,TopicDeleteListener {

    /**
     * Each tab widget exists twice: the Main copies come from the header view given to setViewData
     * and are always updated together with this layout's own copies.
     */
    TextView    mTvLately;      //最新
    TextView    mTvMainLately;  //吸顶上 最新
    TextView    mTvHot;         //最热
    TextView    mTvMainHot;     //吸顶上 最热
    TextView    mTvNear;        //最近
    TextView    mTvMainNear;     //吸顶上 最近
    /**
     * Both indicators sit under the selected tab and slide by whole tab widths.
     */
    View        mIndicator;
    View        mMainIndicator;
    LinearLayout mLlTab;
    LinearLayout mLlMainTab;     //吸顶上tab

    LinearLayout mLLMainLately;     //最新按钮
    LinearLayout mLLMainHot;        //最热按钮
    LinearLayout mLLMainNear;       //最近按钮

    /**
     * Empty-state view, shown whenever the adapter holds no topics.
     */
    LinearLayout mLlNoneTopicData;
    LinearLayout mLlLately;
    LinearLayout       mLlHot;
    LinearLayout       mLlNear;
    /**
     * A third of the screen width, so tab n starts at n * width; it is set only in the
     * two-argument constructor.
     */
    private int        width;
    private LinearLayout.LayoutParams params;
    /**
     * Measured once, after the first layout pass.
     */
    int textViewWidth;//TextView textView的宽度
    /**
     * Set by setPublicData and read by shareWX, so a share needs an earlier publish call.
     */
    private TopicAddParam topicAddParam;
    /**
     * 1-based; reset to 1 on refresh and on tab change, and incremented by addData.
     */
    private int topic_page_no;//帖子的页码
    private boolean isNearCircle = false;//是不是附近的圈子

    private int circle_id;
    private FooterListView listView;
    /**
     * Despite its name, holds the selected tab index 0, 1 or 2; it picks the sort argument of the
     * request and is the start offset of the indicator slide.
     */
    private int circle_type;
    public CircleDetailTopicListLayout(Context context) {
        super(context);
    }
    public CircleDetailTopicListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Example: a 1080 px wide screen gives 360 px per tab.
        width = ScreenUtils.getScreenWidth(context) / 3;
    }
    /**
     * Binds the header copies of the tabs, stores the list view and circle id, then wires all
     * tabs; this layout's own tab views must already be bound by findViewById.
     */
    public void setViewData(View headerView , FooterListView listView,int circle_id){
        mMainIndicator = headerView.findViewById(R.id.indicator);
        mLLMainLately = (LinearLayout) headerView.findViewById(R.id.ll_lately);
        mLLMainHot = (LinearLayout) headerView.findViewById(R.id.ll_hot);
        mLLMainNear = (LinearLayout) headerView.findViewById(R.id.ll_near);


        mTvMainLately = (TextView) headerView.findViewById(R.id.tv_lately);
        mTvMainHot = (TextView) headerView.findViewById(R.id.tv_hot);
        mTvMainNear = (TextView) headerView.findViewById(R.id.tv_near);
        mLlMainTab = (LinearLayout) headerView.findViewById(R.id.ll_tab);
        // Hidden until setFirstVisibleItem reports that the list has scrolled.
        mLlMainTab.setVisibility(GONE);


        this.listView = listView;
        this.circle_id = circle_id;
        setView();
    }

    //初始化tab
    private void setView() {
        mLlTab.setVisibility(VISIBLE);
        // A TextView's width is known only after layout, so the indicator is sized in a one-shot
        // layout listener that removes itself on the first call.
        mTvLately.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTvLately.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                textViewWidth = mTvLately.getWidth();
                params = (LinearLayout.LayoutParams) mIndicator.getLayoutParams();
                params.width = textViewWidth;
                // Centers the indicator in the first third: width 360 and text width 120 give a
                // left margin of 120. Both indicators get the same geometry, so the same
                // translationX moves them in step.
                params.leftMargin = (width - textViewWidth) / 2;
                mIndicator.setLayoutParams(params);

                params = (LinearLayout.LayoutParams) mMainIndicator.getLayoutParams();
                params.width = textViewWidth;
                params.leftMargin = (width - textViewWidth) / 2;
                mMainIndicator.setLayoutParams(params);
            }
        });
        mLlLately.setOnClickListener(this);
        mLLMainLately.setOnClickListener(this);

        mLlHot.setOnClickListener(this);
        mLLMainHot.setOnClickListener(this);

        mLlNear.setOnClickListener(this);
        mLLMainNear.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    public void setAdapter(){
        // The host context must be an Activity for this cast to succeed.
        topicAdapter = new TopicAdapter((Activity) context, listView);
        topicAdapter.setShare_topic_tpye(2);
        listView.setAdapter(topicAdapter);
        topicAdapter.setTopicDeleteListener(this);
        // Loads page 1 as soon as the adapter is attached.
        refreshData();
    }
    @Override
    protected void findViewById(View v) {
        mTvLately = (TextView) v.findViewById(R.id.tv_lately);
        mIndicator = v.findViewById(R.id.indicator);
        mTvHot = (TextView) v.findViewById(R.id.tv_hot);
        mTvNear = (TextView) v.findViewById(R.id.tv_near);
        mLlTab = (LinearLayout) v.findViewById(R.id.ll_tab);
        mLlNoneTopicData = (LinearLayout) v.findViewById(R.id.ll_none_topic_data);//暂无数据视图
        mLlLately = (LinearLayout) v.findViewById(R.id.ll_lately);
        mLlHot = (LinearLayout) v.findViewById(R.id.ll_hot);
        mLlNear = (LinearLayout) v.findViewById(R.id.ll_near);
        // Bound here but declared further down; showNewCounts writes to it.
        tvTopRemind = (TextView) v.findViewById(R.id.tv_top_remind);

    }

    @Override
    protected void updateViewWithData() {

    }
    /**
     * 设置提示新消息的隐藏动画
     */
    private void setHideAnimation(final View view) {
        // Fades from fully opaque to transparent over 500 ms. A view animation does not change the
        // view's visibility, so onAnimationEnd sets GONE to remove it from the layout.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);

            }
        });
        view.startAnimation(animation);
    }
    /**
     * 刷新帖子
     */
    public void refreshData() {
        // Restarts at page 1, so setTopicData replaces the whole list.
        topic_page_no = 1;
        run(1702);
    }
    /**
     * 添加帖子
     */
    public void addData() {
        // Asks for the next page; setTopicData appends it to the current list.
        topic_page_no += 1;
        run(1702);
    }


    /**
     * 设置 切换tab时 隐藏和显示
     */
    public void setFirstVisibleItem(int firstVisibleItem) {
        // The sticky bar stays hidden while list row 0 is the first visible row and is shown from
        // row 1 on.
        if (firstVisibleItem < 1) {
            mLlMainTab.setVisibility(GONE);
        } else {
            mLlMainTab.setVisibility(VISIBLE);
        }
    }

    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        // Only request 1702 replaces the base result; any other code, such as 104 from
        // updataShareData, returns what the base returned.
        Object returnObj = super.doDataConnection(what, params);
        switch (what) {
            case 1702: //帖子列表
                // The three branches differ only in the fifth argument: tab 0 sends 3, tab 1 sends
                // 4 and tab 2 sends 5. Page size is 20 in each. Any other circle_type keeps the
                // base result.
                if (circle_type == 0) {
                    returnObj = TopicService.getTopicCircleList(UserManager.getSessionId(context), 0,
                            0, 0, 3,topic_page_no,  HaoQiuApplication.app.getLongitude(), HaoQiuApplication.app.getLatitude(),
                            UserManager.getPhoneNum(context), 0, "", 20, circle_id);

                } else if (circle_type == 1) {
                    returnObj = TopicService.getTopicCircleList(UserManager.getSessionId(context), 0,
                            0, 0, 4,topic_page_no,  HaoQiuApplication.app.getLongitude(), HaoQiuApplication.app.getLatitude(),
                            UserManager.getPhoneNum(context), 0, "", 20, circle_id);

                }else if (circle_type == 2) {

                    returnObj = TopicService.getTopicCircleList(UserManager.getSessionId(context), 0,
                            0, 0, 5,topic_page_no,  HaoQiuApplication.app.getLongitude(), HaoQiuApplication.app.getLatitude(),
                            UserManager.getPhoneNum(context), 0, "", 20, circle_id);

                }


                break;

            default:
                break;
        }
        return returnObj;
    }

    @Override
    public void doProcessData(int what, Object... objects) {
        super.doProcessData(what, objects);
        ((CircleDetailActivity) context).dismissLoadingDialog();
        switch (what) {
            case 1702:
                // A null Topic leaves the list and footer untouched and only updates the
                // empty-state view.
                Topic topic = (Topic) objects[1];
                if (null == topic) {
                    mLlNoneTopicData.setVisibility(topicAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
                    return;
                }
                List<TopicInfo> topicList = topic.getTopic_list();
                setTopicData(topicList, topic_page_no);
                break;

            default:
                break;
        }
    }

    @Override
    public void doProcessError(int what, String method) {
        super.doProcessError(what, method);

    }


    /**
     * 设置帖子列表数据
     */
    public void setTopicData(List<TopicInfo> topicList, int page_no) {

        // An empty page 1 clears the list to a new ArrayList and calls LoadView(0, 20, 0). An
        // empty later page calls LoadView(0, 20) and keeps the current items.
        if (topicList == null || topicList.size() == 0) {
            if (page_no == 1) {
                this.topicList = new ArrayList<TopicInfo>();
                topicAdapter.setData(this.topicList);
                topicAdapter.notifyDataSetChanged();
                listView.LoadView(0, 20, 0);
            }
            if (page_no > 1) {
                listView.LoadView(0, 20);
            }

        }

        if (topicList != null && topicList.size() > 0) {
            if (page_no == 1) {
                this.topicList = topicList;
                topicAdapter.setData(this.topicList);
            } else if (page_no > 1) {
                // Appends the new page, then passes the merged list and the new page to
                // TopicUtils.removeDup; its result becomes topicList.
                this.topicList.addAll(topicList);
                this.topicList = TopicUtils.removeDup(this.topicList, topicList);
                topicAdapter.setData(this.topicList);
            }
            topicAdapter.notifyDataSetChanged();
            // Reports how many topics this page brought against the page size of 20, for example 7
            // of 20 or 20 of 20.
            listView.LoadView(topicList.size(), 20);
        }

        // Decided from the adapter's data after either branch has run.
        if (topicAdapter.getData().size() > 0) {
            mLlNoneTopicData.setVisibility(View.GONE);
        } else {
            mLlNoneTopicData.setVisibility(View.VISIBLE);
        }

    }

    //提醒刷新提示
    boolean hasShowNew = false;
    /**
     * Bound to the main looper, so the delayed fade runs on the UI thread whatever thread calls
     * showNewCounts.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    TextView tvTopRemind;

    public void showNewCounts(int count) {
        GLog.here();
        GLog.e("CircleDetailTopicListLayout","showNewCounts.newCount = "+count);
        // A count of zero or less neither shows the reminder nor sets the flag, so a later
        // positive count can still show it.
        if (hasShowNew) {
            return;
        }
        if (count > 0) {
            hasShowNew = true;
            tvTopRemind.setText("更新了"+count+"条动态");
            tvTopRemind.setVisibility(View.VISIBLE);
            // The fade starts 2500 ms after the reminder appears and lasts 500 ms, so the text is
            // gone about 3 s after showing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setHideAnimation(tvTopRemind);// 添加动画效果
                }
            }, 2500);
        }

    }

    @Override
    public void onClick(View view) {

        // Each tab has a button in the list and one in the sticky bar. Both report the same point
        // code with the circle id, then switch to the same tab.
        if (view == mLlLately) {//最新
            BuriedPointApi.setPoint(7011, "" + circle_id);
            setSlideUpdateData(0);

        } else if (view == mLLMainLately) {//最新
            BuriedPointApi.setPoint(7011, "" + circle_id);
            setSlideUpdateData(0);

        } else if (view == mLlHot) {//最热
            BuriedPointApi.setPoint(7012, "" + circle_id);
            setSlideUpdateData(1);

        } else if (view == mLLMainHot) {//最热
            BuriedPointApi.setPoint(7012, "" + circle_id);
            setSlideUpdateData(1);

        } else if (view == mLlNear) {//最近
            BuriedPointApi.setPoint(7013, "" + circle_id);
            setSlideUpdateData(2);

        } else if (view == mLLMainNear) {//最近
            BuriedPointApi.setPoint(7013, "" + circle_id);
            setSlideUpdateData(2);

        }
    }

    /***
     * 设置最新 最热 最近数据
     */
    private void setSlideUpdateData(int tabTag) {
        // Slides from the current tab's offset to the new tab's offset. With width 360, going from
        // tab 0 to tab 2 animates translationX from 0 to 720 on both indicators.
        float fromXDelta = width * circle_type;
        float toXDelta = width * tabTag;
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIndicator, "translationX", fromXDelta, toXDelta);
        animator.setDuration(200);
        animator.start();
        ObjectAnimator mMainAminator = ObjectAnimator.ofFloat(mMainIndicator, "translationX", fromXDelta, toXDelta);
        mMainAminator.setDuration(200);
        mMainAminator.start();
        switch (tabTag) {
            case 0:
                // The selected tab's texts are disabled in both copies and the other tabs' texts
                // are enabled.
                mTvLately.setEnabled(false);
                mTvMainLately.setEnabled(false);
                mTvHot.setEnabled(true);
                mTvMainHot.setEnabled(true);
                mTvNear.setEnabled(true);
                mTvMainNear.setEnabled(true);
                break;
            case 1:
                mTvLately.setEnabled(true);
                mTvMainLately.setEnabled(true);
                mTvHot.setEnabled(false);
                mTvMainHot.setEnabled(false);
                mTvNear.setEnabled(true);
                mTvMainNear.setEnabled(true);
                break;
            case 2:
                mTvLately.setEnabled(true);
                mTvMainLately.setEnabled(true);
                mTvHot.setEnabled(true);
                mTvMainHot.setEnabled(true);
                mTvNear.setEnabled(false);
                mTvMainNear.setEnabled(false);

                break;

            default:
                break;

        }
        ((CircleDetailActivity) context).showLoadingDialog();
        // Updated only after the animation has read the old value, then page 1 of the new tab is
        // requested.
        circle_type = tabTag;
        topic_page_no = 1;
        run(1702);
    }


    public void updataShareData(){
        // doDataConnection has no case for 104, so this request returns whatever the base class
        // produces.
        run(104);

    }


    @Override
    public void updataTopicData(Intent data) {
        try {
            // The instanceof check skips a missing or wrongly typed extra; a null Intent throws
            // inside the try and is only printed.
            if (data.getSerializableExtra("topic_data") instanceof TopicInfo) {
                TopicInfo topicInfo = (TopicInfo) data.getSerializableExtra("topic_data");
                topicAdapter.onResumeRefresh(topicInfo);
            }
            mLlNoneTopicData.setVisibility(topicAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
            listView.LoadView(0, 20, topicAdapter.getData().size());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 发表帖子时先显示本地数据
     */
    public void setPublicData(Intent data){
        // A null Intent is ignored.
        if (data == null){
            return;
        }

        // The extras must hold a TopicAddParam under "topicAddParam"; it is stored for shareWX.
        topicAddParam = (TopicAddParam) data.getExtras().get("topicAddParam");

        TopicInfo topicInfo = new TopicInfo();
        List<TopicPicturesLinkInfo> picURLs = new ArrayList<TopicPicturesLinkInfo>();
        // A non-empty video becomes a single picture entry holding the video URL; otherwise every
        // file_list entry becomes a picture entry, so file_list must be non-null in that case.
        if (topicAddParam.getVideo() != null && !"".equals(topicAddParam.getVideo())) {
            List<String> videoURL = new ArrayList<String>();
            videoURL.add(topicAddParam.getVideo());
            for (int k = 0; k < videoURL.size(); k++) {
                TopicPicturesLinkInfo picture = new TopicPicturesLinkInfo();
                picture.setPictureLinkUrl(videoURL.get(k));
                picURLs.add(picture);
            }
        } else {
            for (int k = 0; k < topicAddParam.getFile_list().size(); k++) {
                TopicPicturesLinkInfo picture = new TopicPicturesLinkInfo();
                picture.setPictureLinkUrl(topicAddParam.getFile_list().get(k));
                picURLs.add(picture);
            }
        }
        topicInfo.setClick_skip_pictures(picURLs);
        // The placeholder uses profile values kept in SharedPreferences, and a "publishing" string
        // resource stands in for its time.
        topicInfo.setDisplay_name(SharedPreferencesManager.getStringByKey(context,"nick_name"));
        topicInfo.setTopic_content(topicAddParam.getContent());
        topicInfo.setTopic_video(topicAddParam.getVideo());
        topicInfo.setHead_image(SharedPreferencesManager.getStringByKey(context,"head_image"));
        UserHeadData userHeadData = new UserHeadData();
        userHeadData.setDisplay_name(SharedPreferencesManager.getStringByKey(context, "nick_name"));
        userHeadData.setHead_image(SharedPreferencesManager.getStringByKey(context,"head_image"));
        userHeadData.setMember_vip(SharedPreferencesManager.getBooleanByKey(context,"member_vip"));
        topicInfo.setUser(userHeadData);
        topicInfo.setMember_rank(SharedPreferencesManager.getIntByKey(context,"member_rank"));
        topicInfo.setTopic_time(getResources().getString(R.string.text_is_publicing));
        // publicData does nothing unless circle_type is 0, so another tab is switched to tab 0
        // first. This also requests page 1, and when that page arrives it replaces the list,
        // placeholder included.
        if (circle_type != 0) {
            setSlideUpdateData(0);
        }
        publicData(topicInfo, false);
    }

    public void shareWX(AckBean ackB) {
        // The title is two string resources around the stored display_name.
        String shareTitle = getResources()
                .getString(R.string.text_come_form)
                + SharedPreferencesManager.getStringByKey(context,"display_name")

                + getResources()
                .getString(R.string.text_come_from_topic);

        String shareText = topicAddParam.getContent();
        // The link is the server share base plus the topic page path and the topicid taken from
        // the ack's extra map.
        String url = Constants.getServerShareUrl()
                + "account/topic.jsp?topicId="
                + ackB.getSuccess()
                .getExtraMap().get("topicid");
        // Picks the first attached image if any, else a thumbnail of the video, else the app icon
        // resource.
        Bitmap shareBitmap = null;

        if (topicAddParam.getFile_list() != null
                && topicAddParam.getFile_list().size() > 0) {
            shareBitmap = VideoUtil
                    .creatSizeListFirstBitmap(topicAddParam
                                    .getFile_list().get(0),
                            getResources());
        } else if (!StringUtils.isEmpty(topicAddParam.getVideo())) {
            shareBitmap = VideoUtil.creatSize70Bitmap(topicAddParam
                    .getVideo());
        } else {
            shareBitmap = BitmapFactory.decodeResource(
                    getResources(), R.mipmap.golf_icon);
        }

        ShareUtils.shareWeixin(context, shareTitle, shareText, url,
                shareBitmap, true);
    }

    //圈子帖子发表进度
    public void publicData(TopicInfo topicInfo, boolean failure) {

        try {
            // Acts only on tab 0, the tab setPublicData switches to.
            if (circle_type != 0) {
                return;
            }

            if (topicAdapter != null) {
                List<TopicInfo> topicList = topicAdapter.getData();
                if (topicList != null && topicList.size() > 0) {
                    // On failure, removes the item at index 0, where the placeholder was inserted,
                    // and reloads page 1; otherwise puts the topic at the top.
                    if (failure) {
                        topicList.remove(0);
                        topic_page_no = 1;
                        run(1702);

                    } else {
                        topicList.add(0, topicInfo);
                        topicAdapter.setData(topicList);
                        topicAdapter.notifyDataSetChanged();

                    }
                } else if (topicList != null && topicList.size() == 0) {
                    topicList.add(0, topicInfo);
                    topicAdapter.setData(topicList);
                    topicAdapter.notifyDataSetChanged();

                }
            }


            mLlNoneTopicData.setVisibility(topicAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //主界面get焦点时
    public void goneKeyBoard() {

    }

    //删除帖子回调监听
    @Override
    public void onDeleteBack(int id, int type) {
        // Recomputes the empty-state view and footer from the adapter's current size.
        mLlNoneTopicData.setVisibility(topicAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
        listView.LoadView(0, 20, topicAdapter.getData().size());
    }

    @Override
    protected int getViewLayoutId() {
        // Layout resource supplied to the base class for this view.
        return R.layout.layout_circle_detail_topic_list;
    }
}
