/*
 * A custom layout for the topic and playback title area of a user main page. It keeps two copies
 * of the tab bar: its own inflated views, and a floating copy found inside the view passed to
 * setCommentView. setCommentView stores the member id, wires the copy in setView, and then sets
 * the labels in setData according to whether the page belongs to the logged-in user.
 * updateViewWithData reads whether playback exists, and that flag gates every tab switch and every
 * scroll-driven visibility change. Clicks on either copy reach setSlideUpdateData, which moves
 * both indicators and calls back into the context, so the context must be a UserMainActivity.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.topic.TopicPublicActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StatusBarUtil;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.UserUtil;

/**
 * Desc:    个人主页-动态模块中的title
 */
public class UserMainTopicTitleLayout extends BaseXMLLayout<UserDetail> implements View.OnClickListener {

    @Bind(R.id.ll_topic_publish)
    LinearLayout mLlTopicPublish;    // 动态发布布局
    @Bind(R.id.tv_topic_publish)
    TextView tvTopicPublish;           //动态发布
    @Bind(R.id.tv_user_topic)
    TextView tvUserTopic;       //动态tab

    @Bind(R.id.ll_user_topic)
    LinearLayout mLlUserTopic;

    @Bind(R.id.tv_mine_topic)
    TextView mTvMineTopic;
    @Bind(R.id.tv_mine_playback)
    TextView mTvMinePlayback;
    @Bind(R.id.ll_mine_topic)
    LinearLayout mLlMineTopic;
    @Bind(R.id.ll_mine_playback)
    LinearLayout mLlMinePlayback;

    @Bind(R.id.indicator)
    View mIndicator; //动态

    @Bind(R.id.ll_tab)
    LinearLayout mLlTab;

    /**
     * The floating copies found by setView. They are null until setCommentView runs, so the tab
     * and height methods need that call first.
     */
    LinearLayout mLLMainMineTopic,mLLMainMinePlayback,mLlMainTab;
    TextView mTvMainMineTopic, mTvMainMinePlayback;
    View mMainIndicator;
    private LinearLayout.LayoutParams params;
    /**
     * The measured width of mTvMineTopic, used to size both indicators.
     */
    int textViewWidth;

    /**
     * The width of one tab slot, half the screen, because the two tabs sit side by side.
     */
    private int width;

    /**
     * The height of the publish row, measured once after the first layout. It is 0 before that, so
     * getTabHeight leaves it out until then.
     */
    private int mLlTopicPublishHeight = 0;

    private int mStatusHeight = 0;

    /**
     * Set from data in updateViewWithData. While it is false, tab switching and scroll-driven tab
     * visibility are skipped.
     */
    private boolean isHasBackPlay = false;

    /**
     * mineTopicType is the current tab index, 0 for topic and 1 for playback, and it starts at 0.
     * member_id is compared with the logged-in member id.
     */
    private int mineTopicType, member_id;

    public UserMainTopicTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_user_main_topic_title;
    }
    /**
     * setView must run before setData, because setData writes to the floating copy's text views
     * that setView looks up.
     */
    public void setCommentView(View view_all,int member_id) {
        this.member_id = member_id;
        setView(view_all);
        setData();
    }
        @Override
    protected void initView() {
        width = ScreenUtils.getScreenWidth(context) / 2; //总宽度 除以2
        tvTopicPublish.setOnClickListener(this);    //动态发布
        mStatusHeight = StatusBarUtil.getStatusBarHeight(context);
        mLlUserTopic.setVisibility(View.VISIBLE); //默认动态 tab和title显示
        mLlTab.setVisibility(View.VISIBLE);
    }
        public void setView(View view){
            mLLMainMineTopic = (LinearLayout) view.findViewById(R.id.ll_mine_topic);
            mLLMainMinePlayback = (LinearLayout) view.findViewById(R.id.ll_mine_playback);
            mTvMainMineTopic = (TextView) view.findViewById(R.id.tv_mine_topic);
            mTvMainMinePlayback = (TextView) view.findViewById(R.id.tv_mine_playback);
            mLlMainTab = (LinearLayout) view.findViewById(R.id.ll_tab);
            mMainIndicator = view.findViewById(R.id.indicator);

            // The floating tab starts hidden; setFirstVisibleItem or setSlideControl shows it.
            mLlMainTab.setVisibility(View.GONE); //默认动态 tab和title隐藏

            mLLMainMineTopic.setOnClickListener(this);
            mLLMainMinePlayback.setOnClickListener(this);
            mLlMineTopic.setOnClickListener(this);
            mLlMinePlayback.setOnClickListener(this);
            // The tags start false so that getIsTopicTab and getIsPlayBackTab can unbox them
            // before any tab switch.
            mLLMainMineTopic.setTag(false);
            mLLMainMinePlayback.setTag(false);

            mLlTopicPublish.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself so the height is read only once, on the first
                    // layout.
                    mLlTopicPublish.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    mLlTopicPublishHeight = mLlTopicPublish.getHeight();
                }
            });

            mTvMineTopic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mTvMineTopic.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    textViewWidth = mTvMineTopic.getWidth();
                    // Both indicators take the text width and are centred in the first slot. For
                    // example, width 540 and a text width of 120 give leftMargin (540-120)/2 =
                    // 210.
                    params = (LinearLayout.LayoutParams) mIndicator.getLayoutParams();
                    params.width = textViewWidth;
                    params.leftMargin = (width - textViewWidth) / 2;
                    mIndicator.setLayoutParams(params);

                    params = (LinearLayout.LayoutParams) mMainIndicator.getLayoutParams();
                    params.width = textViewWidth;
                    params.leftMargin = (width - textViewWidth) / 2;
                    mMainIndicator.setLayoutParams(params);
                }
            });

        }

    public void setData() {
            if (member_id == UserUtil.getMemberId(context)) {
                tvTopicPublish.setVisibility(View.VISIBLE);
                tvUserTopic.setText(getResources().getString(R.string.text_my_toipic));
                mTvMineTopic.setText(getResources().getString(R.string.text_my_toipic));
                mTvMainMineTopic.setText(getResources().getString(R.string.text_my_toipic));
                mTvMinePlayback.setText(getResources().getString(R.string.text_my_playback));
                mTvMainMinePlayback.setText(getResources().getString(R.string.text_my_playback));
            }else if (member_id != UserUtil.getMemberId(context)){
                tvTopicPublish.setVisibility(View.GONE);
                tvUserTopic.setText(getResources().getString(R.string.text_other_toipic));
                mTvMineTopic.setText(getResources().getString(R.string.text_other_toipic));
                mTvMainMineTopic.setText(getResources().getString(R.string.text_other_toipic));
                mTvMinePlayback.setText(getResources().getString(R.string.text_other_playback));
                mTvMainMinePlayback.setText(getResources().getString(R.string.text_other_playback));
            }
        }


    @Override
    protected void updateViewWithData() {
        // With playback, the single topic label is hidden and the two-tab bar is shown; without
        // playback, the reverse.
        isHasBackPlay = data.isWhether_have_playback();
        tvUserTopic.setVisibility(isHasBackPlay ? View.GONE : View.VISIBLE); //如果"是否有回放"返回"否"时才显示"动态"tab
        mLlTab.setVisibility(isHasBackPlay ? View.VISIBLE : View.GONE); //当"是否有回放"返回"是"时才显示tab

    }


    @Override
    public void onClick(View v) {
        if (v == mLLMainMineTopic) { //动态
            setSlideUpdateData(0);
        } else if (v == mLLMainMinePlayback) { //回放
            setSlideUpdateData(1);
        }else if (v == mLlMineTopic) { //动态
            setSlideUpdateData(0);
        } else if (v == mLlMinePlayback) { //回放
            setSlideUpdateData(1);
        } else if (v == tvTopicPublish) { //跳转 动态发表界面
            if (UserUtil.isLogin(context)) {
                if (TopicUtils.checkAvatarAndNickName((Activity) context)) {
                    Intent intent = new Intent(context, TopicPublicActivity.class);
                    intent.putExtra("club_id", 0);
                    intent.putExtra("club_name", "");
                    ((Activity) context).startActivityForResult(intent, 101);
                }
            }else {
                LoginActivity.statrtIntentActivityForResult(context, 102);
            }
        }

    }

    /**
     * On the user's own page and the topic tab, the publish row is included. For example, tab 100
     * + publish 80 + status bar 60 = 240; otherwise the result is 160. A floating tab that is GONE
     * or not yet laid out counts as 0.
     */
    public int getTabHeight(int topic_type) {
        return topic_type == 0 && member_id == UserUtil.getMemberId(context) ? (mLlMainTab.getHeight() + mLlTopicPublishHeight + mStatusHeight) : (mLlMainTab.getHeight() +  mStatusHeight);
    }

    /**
     * 滚动监听事件
     *
     * @param firstVisibleItem
     */
    public void setFirstVisibleItem(int firstVisibleItem) {
        // Item 0 hides the floating tab and items 2 and up show it; item 1 leaves it unchanged.
        if (isHasBackPlay) { //如果有回放tab才能进行滚动切换
            if (firstVisibleItem == 0) { //顶部显示
                mLlMainTab.setVisibility(View.GONE);
            }
            if (firstVisibleItem >= 2) { //悬浮显示tab
                mLlMainTab.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setSlideControl(int childOneHeight, int titleHeight) {
        if (isHasBackPlay) { //如果有回放才有tab切换
            // The second test implies the first, so the floating tab hides only when
            // childOneHeight minus the margin exceeds titleHeight + 10. For example, with a margin
            // of 20 and titleHeight 100, childOneHeight 131 gives 111 and hides it, while 130
            // gives 110 and shows it.
            if (childOneHeight - getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_20px) > titleHeight - 10 && childOneHeight - getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_20px) > titleHeight + 10) {//分段显示
                mLlMainTab.setVisibility(View.GONE);
            } else {
                mLlMainTab.setVisibility(View.VISIBLE);
            }
            mLlTab.setVisibility(View.VISIBLE);
        }
    }

    private void setSlideUpdateData(int type) { //点击切换
        // It returns without change when there is no playback tab, when the current tab was tapped
        // again, or while the activity reports that it is scrolling.
        if (!isHasBackPlay || type == mineTopicType || ((UserMainActivity) context).isScrollIng()) return;
        // Records whether the floating tab was visible when leaving this tab, for getIsTopicTab
        // and getIsPlayBackTab.
        if (mineTopicType == 0) {//当前动态
            mLLMainMineTopic.setTag(mLlMainTab.getVisibility() == View.VISIBLE ? true : false);
        } else if (mineTopicType == 1) {
            mLLMainMinePlayback.setTag(mLlMainTab.getVisibility() == View.VISIBLE ? true : false);
        }
        // Going from topic to playback with width 540 moves the indicator from 0 to 540, and the
        // reverse move goes back.
        float fromXValue = width * mineTopicType;
        float toXValue = width * type;
        ObjectAnimator objAnimTranMove = ObjectAnimator.ofFloat(mMainIndicator, "translationX", fromXValue, toXValue);
        objAnimTranMove.setDuration(200);
        objAnimTranMove.start();

        objAnimTranMove = ObjectAnimator.ofFloat(mIndicator, "translationX", fromXValue, toXValue);
        objAnimTranMove.setDuration(200);
        objAnimTranMove.start();

        // The chosen tab's labels are disabled and the other tab's labels are enabled, in both
        // copies.
        mTvMineTopic.setEnabled(type == 0 ? false : true);
        mTvMainMineTopic.setEnabled(type == 0 ? false : true);
        mTvMinePlayback.setEnabled(type == 0 ? true : false);
        mTvMainMinePlayback.setEnabled(type == 0 ? true : false);

        // It is stored before the activity callback, so later taps compare against it and the next
        // animation starts from this slot.
        mineTopicType = type;

        ((UserMainActivity) context).setTabTopicListData(type);
        // The publish button shows only on the user's own page while the topic tab is selected.
        tvTopicPublish.setVisibility(member_id == UserUtil.getMemberId(context) && type == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 判断是否是动态tab
     */
    public boolean getIsTopicTab() {
        // Unboxes the Boolean tag set in setView or setSlideUpdateData.
        return (Boolean)mLLMainMineTopic.getTag();
    }

    public boolean getIsPlayBackTab() {
        return (Boolean) mLLMainMinePlayback.getTag();
    }
}
