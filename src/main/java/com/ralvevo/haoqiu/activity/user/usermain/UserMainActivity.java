/*
 * Shows a member's profile page: a header (llUserTop) sits above a ViewPager of tab fragments,
 * both inside a ScrollableLayout. On each resume, if the viewer is logged in and no detail is
 * loaded yet, task 1700 runs through the base activity's run / doDataConnection / doProcessData
 * pipeline. Its result builds the tab list once, fills the header and title, and then afterProcess
 * chains task 1701. Scroll callbacks fade the title bar in as the header collapses. EventBus
 * events and results from started activities are passed on to the header and to whichever
 * fragments exist. Constants.RESERVED_HEIGHT is set to 48 on create and back to 0 on destroy.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.homeupdate.utils.GetShareDataUtils;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.share.ShareNewsDialog;
import com.ralvevo.haoqiu.activity.topic.TopicQuestionFragment;
import com.ralvevo.haoqiu.activity.topic.event.ShareEvent;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.UserMainTopicBaseFragment;
import com.ralvevo.haoqiu.activity.user.usermain.event.InvitePassageWayEvent;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserExerciseEvent;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserFootPrintEvent;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserInfoHeadEvent;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserInfoImageEvent;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserJumpEvent;
import com.ralvevo.haoqiu.activity.vip.SaveVipDataEvent;
import com.ralvevo.haoqiu.activity.vip.UpVipDataEvent;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.data.ConnectionTaskUtil;
import com.ralvevo.haoqiu.domain.topic.TopicInfoEvent;
import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.event.ArticleDeleteEvent;
import com.ralvevo.haoqiu.event.PublishEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveFinishEvent;
import com.ralvevo.haoqiu.service.FootprintService;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.ScrollableLayout;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Handles clicks on the title-bar buttons and receives scroll offsets from the ScrollableLayout to
 * restyle the title bar.
 */
public class UserMainActivity extends BaseActivity implements View.OnClickListener, ScrollableLayout.OnScrollListener {


    /**
     * Request codes for activities started from this page; onActivityResult switches on them, and
     * also on the literal 107 for the topic-detail return.
     */
    public static final int TO_TOPIC_PUBLISH = 101;//发布动态
    public static final int LOGIN_TO_TOPIC_PUBLISH = 102;//登陆再发布动态
    public static final int SELECT_PICTURE = 103;//修改头像
    public static final int TO_REMARK_ACTIVITY = 104;//修改备注
    public static final int LOGIN_TO_REPORT = 105;//登陆再举报
    public static final int TO_EDIT_FURTHER = 106;//完善资料
    public static final int TO_EXPLAIN_ACTIVITY = 108;//修改个性签名
    public static final int TO_LOGIN_ACTIVITY = 109;//登录完成返回
    public static final int TO_ARTICLE_PUBLISH = 110;//发表文章
    public static final int LOGIN_TO_ARTICLE_PUBLISH = 111;//登陆再发表文章
    public static final int TO_QUESTION_PUBLISH = 112;

    ImageView back;
    TextView centerText;
    ImageView ivMore,ivShare;
    View view_line, view_all;
    RelativeLayout topHeight;

    ScrollableLayout scrollableLayout;
    ViewPager viewPager;
    TabLayout tabLayout;
    View viewTitleLine;

    /**
     * Set to the same intent value as member_id in initGetIntent; the share-data request reads it
     * and runs only when it is positive.
     */
    public int last_member_id;
    private UserDetail userDetail;
    public UserMainTopLayout llUserTop;
    private boolean showTitleLine;

    /**
     * Compared with the logged-in member id to tell the viewer's own profile from someone else's,
     * which changes the buttons and tabs shown.
     */
    public int member_id;//查看人ID

    /**
     * curY is the last scroll offset reported by onScroll and is read when a page is selected;
     * titleHeight is recomputed on every scroll; newAlpha ends each setTabStyle call in the range
     * 0..255.
     */
    int curY = 0, titleHeight = 0;
    float newAlpha = 0;

    private UserTopicFragment userTopicFragment;
    private TopicQuestionFragment topicQuestionFragment;
    private UserArticleFragment userArticleFragment;
    private ShareListResult mShareResult;

    /**
     * Its order is the pager's page order; the adapter reads this list directly, and tab labels
     * are matched to it by position.
     */
    private final List<UserMainTopicBaseFragment> fragmentList = new ArrayList<>();

    /**
     * Passes the id under the "member_id" extra, which initGetIntent reads with a default of 0.
     */
    public static void startUserMainActivity(Context context, int member_id) {
        Intent intent = new Intent(context, UserMainActivity.class);
        intent.putExtra("member_id", member_id);
        if (context != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Same as startUserMainActivity, but the caller gets back the is_followed and member_id extras
     * that back() sets once the detail has loaded.
     */
    public static void startUserMainActivityForResult(Activity activity, int member_id, int requestCode) {
        Intent intent = new Intent(activity, UserMainActivity.class);
        intent.putExtra("member_id", member_id);
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }

    }

    public int getMember_id() {
        return member_id;
    }

    public int getLastMember_id() {
        return last_member_id;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }

    /**
     * Must run before initView, which compares member_id with the logged-in id to choose between
     * the share and more buttons.
     */
    private void initGetIntent() {
        Intent intent = getIntent();
        last_member_id = member_id = intent.getIntExtra("member_id", 0);
        UserManager.getHashUser(context);//获取hashUser
        app = (HaoQiuApplication) this.getApplication();
        new PageBean().setRowNumber(20);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the static reserved height to 48 for as long as this page is alive; onDestroy sets
        // it back to 0.
        super.onCreate(savedInstanceState);
        Constants.RESERVED_HEIGHT = 48;
        view_all = LayoutInflater.from(context).inflate(R.layout.activity_user_main, null);
        setContentView(view_all);

        back = (ImageView) view_all.findViewById(R.id.iv_back);
        centerText = (TextView) view_all.findViewById(R.id.center_text);
        ivMore = (ImageView) view_all.findViewById(R.id.iv_more);
        ivShare = (ImageView) view_all.findViewById(R.id.iv_share);
        view_line = view_all.findViewById(R.id.view_line);
        topHeight = (RelativeLayout) view_all.findViewById(R.id.top_height);

        scrollableLayout = (ScrollableLayout) view_all.findViewById(R.id.sl_root);
        viewPager = (ViewPager) view_all.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view_all.findViewById(R.id.tabs);
        viewTitleLine = view_all.findViewById(R.id.view_title_line);
        // Registered before any data loads, so event handlers can run while the fragments are
        // still null; most handlers check for this.
        EventBus.getDefault().register(this);
        initGetIntent();
        initView();
    }

    private void initView() {
        BuriedPointApi.setPoint(6011);
        // mutate() gives this view its own copy of the background drawable state, so changing the
        // alpha does not affect other views that share the drawable. The bar starts fully
        // transparent to match scroll offset 0.
        topHeight.getBackground().mutate().setAlpha(0);
        view_line.setVisibility(View.GONE);
        centerText.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        // On the viewer's own profile only the share button shows; on another member's profile
        // only the more button shows.
        ivMore.setVisibility(member_id == UserManager.getMemberId(context) ? View.GONE : View.VISIBLE);
        ivShare.setVisibility(member_id == UserManager.getMemberId(context) ? View.VISIBLE : View.GONE);

        ivShare.setImageResource(R.mipmap.ic_share_tag_detail_white);

        ivShare.setOnClickListener(this);
        back.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        back.setImageResource(R.drawable.ic_back_white);
        ivMore.setImageResource(R.mipmap.ic_chat_more_default);
        // Title text starts with alpha 0 and becomes visible through setTabStyle as the page
        // scrolls.
        centerText.setTextColor(Color.argb(0, 102, 102, 102));
        llUserTop = (UserMainTopLayout) findViewById(R.id.user_main_head);
    }

    /**
     * 初始化fragment
     *
     * @param userDetail 个人信息
     */
    private void initFragmentList(UserDetail userDetail) {
        // A non-null userTopicFragment marks the pager as already built. Repeated 1700 results,
        // from the VIP event or a login return, therefore update only the header and title and do
        // not rebuild the tabs.
        if (userDetail == null) {
            return;
        }
        if (userTopicFragment != null) {
            return;
        }
        fragmentList.clear();
        // The topic page is always page 0. Every other page is added only when its flag allows it,
        // and only then is its label slot filled. For example, with only the recommend and
        // question flags set on another member's profile, the list is [topic, recommend, question]
        // and label slots 0, 1 and 4 are non-null.
        userTopicFragment = UserTopicFragment.newInstance(userDetail);
        userTopicFragment.setMemberId(member_id);

        UserRecommendFragment userRecommendFragment = new UserRecommendFragment();
        userRecommendFragment.setMemberId(member_id);

        UserShopFragment userShopFragment = new UserShopFragment();
        userShopFragment.setMemberId(member_id);
        userShopFragment.setAgentId(userDetail.getAgentId());

        topicQuestionFragment = new TopicQuestionFragment();
        topicQuestionFragment.setMemberId(member_id);

        UserExerciseFragment userExerciseFragment = new UserExerciseFragment();
        userExerciseFragment.setMemberId(member_id);

        userArticleFragment = new UserArticleFragment();

        UserPlayBackFragment userPlayBackFragment = new UserPlayBackFragment();

        //是否存在本人,且显示Tag
        boolean exist_me = (member_id == UserManager.getMemberId(UserMainActivity.this));
        fragmentList.add(userTopicFragment);
        // The string array must have at least seven entries, since slots 0 to 6 are indexed below;
        // the copy keeps unused slots null.
        String[] userMainTabsArr = context.getResources().getStringArray(R.array.user_main_tabs);
        String[] userMainTabs = new String[userMainTabsArr.length];
        userMainTabs[0] = userMainTabsArr[0];//default is topic

        if (userDetail.getWhether_have_yg_life_rec_topic() > 0) {
            fragmentList.add(userRecommendFragment);
            userMainTabs[1] = userMainTabsArr[1];
        }

        if (userDetail.getWhether_have_yg_life_store() > 0) {
            fragmentList.add(userShopFragment);
            userMainTabs[2] = userMainTabsArr[2];
        }

        // The exercise, question and article pages always show on the viewer's own profile.
        // Recommend, shop and playback depend only on the member's flags.
        if (userDetail.getWhether_have_circle_activity() > 0 || exist_me) {
            fragmentList.add(userExerciseFragment);
            userMainTabs[3] = userMainTabsArr[3];
        }

        if (userDetail.isWhether_have_ask() || exist_me) {
            fragmentList.add(topicQuestionFragment);
            userMainTabs[4] = userMainTabsArr[4];
        }

        if (userDetail.isWhether_have_Article() || exist_me) {
            fragmentList.add(userArticleFragment);
            userMainTabs[5] = userMainTabsArr[5];
        }

        if (userDetail.isWhether_have_playback()) {
            fragmentList.add(userPlayBackFragment);
            userMainTabs[6] = userMainTabsArr[6];
        }

        UserTopicPagerAdapter pagerAdapter = new UserTopicPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page alive off-screen, so switching tabs does not recreate fragments. With a
        // single page the limit passed is 0, which ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);

        // With only the topic page the tab bar and its divider are hidden, and labels are never
        // applied.
        if (fragmentList.size() == 1) {
            tabLayout.setVisibility(View.GONE);
            viewTitleLine.setVisibility(View.GONE);
        } else {
            tabLayout.setupWithViewPager(viewPager);

            //找到第一个不为空的tab标签给对应的tab赋值
            int nextLabel = 0;//标签数组的下标
            // Tabs are labelled in order: tab i gets the i-th non-empty entry of userMainTabs, and
            // nextLabel carries on from the slot after the last one used. This works only because
            // fragments are added in the same order as the label slots, so skipped slots stay null
            // and are passed over.
            for (int i = 0; i < fragmentList.size(); i++) {
                // Worked case: with label slots [t0, t1, null, null, t4, null, null], tab 0 takes
                // slot 0 (next 1), tab 1 takes slot 1 (next 2), and tab 2 skips slots 2 and 3 to
                // take slot 4.
                for (int j = nextLabel; j < userMainTabs.length; j++) {
                    if (!StringUtils.isEmpty(userMainTabs[j])) {
                        Objects.requireNonNull(tabLayout.getTabAt(i)).setText(userMainTabs[j]);
                        nextLabel = j + 1;
                        break;
                    }
                }
            }
            //加载tablayout后的调整
            ShowUtil.reflexTablayout(tabLayout, context);
        }

        BuriedPointApi.setPoint(84);
        scrollableLayout.setOnScrollListener(this);
        // Tells the ScrollableLayout which inner list to coordinate with at first; onPageSelected
        // updates it on every page change.
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragmentList.get(0));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // When the header is not fully collapsed (curY below maxY), the new page is
                // scrolled to its top so its content lines up with where the header currently
                // stands.
                if (curY < scrollableLayout.getMaxY()) {//不在最上面
                    fragmentList.get(position).scrollToTop();
                }
                scrollableLayout.getHelper().setCurrentScrollableContainer(fragmentList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTab(UserDetail userDetail) {
    }

    /**
     * 获取对方信息，已有数据时刷新访客数
     */
    private void initDataAndRefuseVisitor() {
        // When the viewer is not logged in, LoginActivity opens with TO_LOGIN_ACTIVITY;
        // onActivityResult then runs task 1700 directly.
        if (UserManager.isLogin(UserMainActivity.this)) {
            if (userDetail == null) {//没数据才拉数据
                // This is the first load: the loading dialog stays up until doProcessData or
                // doProcessError dismisses it.
                this.showLoadingDialog();
                run(1700);
                if (last_member_id > 0) {
                    //请求分享信息
                    GetShareDataUtils.getInstance(UserMainActivity.this)
                            .getShareData(ShareFrom.SHARE_PERSON_CENTER, "" + last_member_id, shareResult -> {
                                // The share result is stored for the share button, which does
                                // nothing while mShareResult is null, and it is also handed to the
                                // header.
                                if (shareResult != null) {
                                    mShareResult = shareResult;
                                    llUserTop.setShareResult(mShareResult);
                                }
                            });
                }
            } else {
                //刷新页面
                ConnectionTaskUtil.instance(UserMainActivity.this)
                        .sendToNet(() -> UserService.getUserDetail(UserManager.getSessionId(UserMainActivity.this), member_id))
                        .setDealData(o -> {//处理数据
                            if (llUserTop != null) {
                                runOnUiThread(() -> {
                                    UserDetail user = (UserDetail) o;
                                    if (llUserTop != null) {
                                        llUserTop.refuseVisitorNum(user);
                                    }
                                });

                            }
                        }).start();
            }
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivityForResult(intent, TO_LOGIN_ACTIVITY);
        }

    }

    @Override
    public Object doDataConnection(int taskId, Object... params) throws Exception {
        // Task 1700 loads the member's detail using the current session; task 1701 loads the
        // member's played courses. Any other id returns null.
        switch (taskId) {
            case 1700:
                return UserService.getUserDetail(UserManager.getSessionId(this), member_id);
            case 1701:
                return FootprintService.getUserPlayedCourse(member_id);
        }
        return null;
    }

    @Override
    public void doProcessData(int taskId, Object... params) {
        // The dialog is dismissed for every task before its result is handled.
        dismissLoadingDialog();
        super.doProcessData(taskId, params);
        switch (taskId) {
            case 1700://获取用户信息
                // The loaded detail is read from params[1]. A null detail shows a toast and stops
                // here, so the pager and header stay empty.
                userDetail = (UserDetail) params[1];

                if (userDetail == null) {
                    ToastUtil.show(R.string.text_not_esist_member);
                    return;
                }
                // Fragments are built before the header and title are filled. The member's
                // location is saved under "LOCAL_LOCATION", and UpVipDataEvent lets other
                // listeners refresh their VIP views.
                initFragmentList(userDetail);
                centerText.setText(userDetail.getDisplay_name());
                llUserTop.fillData(userDetail);
                SharedPreferencesManager.saveStringByKey(context, "LOCAL_LOCATION", userDetail.getLocation());
                //更新vip资源界面
                EventBus.getDefault().post(new UpVipDataEvent(userDetail));
                break;
            default:
                break;
        }

    }

    @Override
    public void afterProcess(int taskId, Object... params) {
        super.afterProcess(taskId, params);
        switch (taskId) {
            case 1700://获取用户信息
                // Task 1701 starts only after 1700 has been processed, so the two loads always run
                // in sequence.
                run(1701);
                break;
            case 1701:
                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int taskId, String errorString) {
        // On an error the loading dialog is dismissed and the error text is shown as a toast.
        super.doProcessError(taskId, errorString);
        dismissLoadingDialog();
        ToastUtil.show(errorString);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!UserManager.isLogin(this)) {
            finish();
        }
        // Runs on every resume: the first time it loads the detail, and later it only refreshes
        // the visitor count.
        initDataAndRefuseVisitor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Constants.RESERVED_HEIGHT = 0;
    }

    /**
     * 用户vip状态回调
     */
    public void onEventMainThread(SaveVipDataEvent pe) {
        // Reloads the detail only if AppManager reports this activity as created. Because the
        // pager is built once, the reload updates the header and title.
        if (AppManager.getAppManager().isCreateIt(UserMainActivity.class)) {
            run(1700);
        }
    }

    /**
     * 选择运动频道
     */
    public void onEventMainThread(UserExerciseEvent pe) {
        if (pe == null) return;
        // When more than one page matched, the last match would be selected; only one exercise
        // page is ever added.
        if (pe.isSelectExerciseTab()) {
            // The exercise tab is looked up by fragment, since its position depends on which
            // earlier tabs are present.
            for (int i = 0; i < fragmentList.size(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (fragmentList.get(i) instanceof UserExerciseFragment && tab != null) {
                    tab.select();
                }
            }
        }
    }

    /**
     * 跳到商品页签
     */
    public void onEventMainThread(UserJumpEvent pe) {
        // Does nothing when no shop page was added. With a single page the tab bar was never set
        // up, so getTabAt returns null and nothing is selected.
        for (int i = 0; i < fragmentList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (fragmentList.get(i) instanceof UserShopFragment && tab != null) {
                tab.select();
            }
        }
    }

    public void setFollowData(int follow_status, int is_followed) {
        // Passes follow state straight to the header.
        llUserTop.setFollowData(follow_status, is_followed);
    }

    public void setTopicListIsFollow(int is_followed) {
        // Both fragments are used without null checks, so callers must wait until initFragmentList
        // has built them.
        userTopicFragment.setTopicListIsFollow(is_followed);
        topicQuestionFragment.setTopicListIsFollow(is_followed);
    }

    /**
     * 用户信息（除了头像更新）
     */
    public void onEventMainThread(UserInfoHeadEvent pe) {
        // The header always gets the event; the topic fragment gets it only once the pager has
        // been built.
        llUserTop.onEventMainThread(pe);
        if (userTopicFragment != null) userTopicFragment.onEventMainThread(pe);
    }

    /**
     * 头像更新
     */
    public void onEventMainThread(UserInfoImageEvent pe) {
        llUserTop.onEventMainThread(pe);
        if (userTopicFragment != null) userTopicFragment.onEventMainThread(pe);
    }

    /**
     * 进入方式更新
     */
    public void onEventMainThread(InvitePassageWayEvent pe) {
        // Passed only to the topic fragment, which exists once the detail has loaded.
        if (userTopicFragment != null) userTopicFragment.onEventMainThread(pe);
    }

    /**
     * 足迹刷新
     */
    public void onEventMainThread(UserFootPrintEvent pe) {
        //用户足迹刷新
        if (userTopicFragment != null) userTopicFragment.onEventMainThread(pe);
    }

    /**
     * 动态信息更新
     */
    public void onEventMainThread(TopicInfoEvent pe) {
        // Passed to the topic fragment when it exists.
        if (userTopicFragment != null) userTopicFragment.onEventMainThread(pe);
    }

    /**
     * 个人中心分享事件
     */
    public void onEventMainThread(ShareEvent pe) {
        if (pe == null) return;
        if (pe.getEvent() == ShareEvent.Event.Person) {
            if (UserManager.isLogin(UserMainActivity.this)) {
                // Sharing runs only for a logged-in viewer; the event is ignored otherwise.
                int current = viewPager.getCurrentItem();
                // The question page is found by fragment, and each is checked by visibility hint,
                // because the page order changes with the tabs that are shown.
                if (current == 0) {
                    // Page 0 is always the topic fragment, so it is checked without a lookup.
                    if (userTopicFragment != null && userTopicFragment.getUserVisibleHint()) {
                        userTopicFragment.toShareTask();
                    }
                } else if (current < fragmentList.size() && fragmentList.get(current) == topicQuestionFragment) {
                    if (topicQuestionFragment != null && topicQuestionFragment.getUserVisibleHint()) {
                        topicQuestionFragment.toShareTask();
                    }
                }

            }
        }
    }

    @Override
    public void onScroll(int scrollY, int maxY) {
        // Stores the offset for onPageSelected before restyling the title bar.
        curY = scrollY;
        setTabStyle(scrollY);
    }

    public void setTabStyle(int scrollY) {
        float y = (float) scrollY;
        // Worked case, on a screen where 200dp is 400px. At scrollY 200, alpha is 0.5 × 255 =
        // 127.5: the divider stays hidden, the icons stay white and the title alpha is 127. At
        // scrollY 340 the ratio is 0.85, which darkens the share icon; alpha is 216.75, which
        // shows the divider and switches to the gray icons.
        titleHeight = DataTools.dip2px(context, 200);
        setShowTitle((y / titleHeight) > 0.8);
        newAlpha = (float) Math.abs(scrollY) / titleHeight;
        // Clamped to 0..1 before scaling, so scrolling past 200dp keeps the bar fully opaque.
        if (newAlpha > 1) {
            newAlpha = 1;
        }
        if (newAlpha < 0) {
            newAlpha = 0;
        }
        newAlpha = newAlpha * 255;
        if (newAlpha > 200) {
            // The divider changes only on a threshold crossing, tracked by showTitleLine, to avoid
            // redundant visibility calls.
            if (!showTitleLine) {
                view_line.setVisibility(View.VISIBLE);
                showTitleLine = true;
            }
        } else {
            if (showTitleLine) {
                view_line.setVisibility(View.GONE);
                showTitleLine = false;
            }
        }
        // The icons are reset on every scroll callback without a state flag; above 150 the dark
        // variants suit the now-opaque bar.
        if (newAlpha > 150) {
            back.setImageResource(R.drawable.ic_back_gray);
            ivMore.setImageResource(R.mipmap.more_black_click);
        } else {
            back.setImageResource(R.drawable.ic_back_white);
            ivMore.setImageResource(R.mipmap.ic_chat_more_default);
        }
        centerText.setTextColor(Color.argb((int) newAlpha, 102, 102, 102));
        // Same mutate as in initView, so only this bar's background fades.
        topHeight.getBackground().mutate().setAlpha((int) newAlpha);
    }

    public void setShowTitle(boolean isShow) {
        // Called with true once the scroll passes 80% of the 200dp title height, when the bar is
        // light enough that a dark share icon is needed.
        if (isShow) {
            ivShare.setImageResource(R.mipmap.ic_share_tag_detail);
        } else {
            ivShare.setImageResource(R.mipmap.ic_share_tag_detail_white);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes each returned request code to the header or to the fragment that started it.
        switch (requestCode) {
            case TO_ARTICLE_PUBLISH:
                if (userArticleFragment != null) {
                    userArticleFragment.setPublicData(data);
                }
                break;
            case TO_TOPIC_PUBLISH://返回动态刷新
                if (userTopicFragment != null) {
                    userTopicFragment.setPublicData(data);
                }
                break;
            case LOGIN_TO_TOPIC_PUBLISH://登陆再发布动态
                if (userTopicFragment != null) {
                    userTopicFragment.loginToPublish();
                }
                break;
            case TO_REMARK_ACTIVITY:
                if (data != null) {
                    // A null remark throws at requireNonNull. A blank remark such as "  " sets the
                    // title back to the display name; an empty one updates the header but leaves
                    // the title unchanged.
                    String remark_name = data.getExtras().getString("name_remark");
                    llUserTop.setRemarkName(Objects.requireNonNull(remark_name));
                    if (!TextUtils.isEmpty(remark_name)) {
                        centerText.setText(StringUtils.isEmpty(remark_name.trim()) ? userDetail.getDisplay_name() : remark_name);
                        userTopicFragment.setTopicListUserInfo();
                    }
                }
                break;
            case LOGIN_TO_REPORT:
                llUserTop.getReason();
                break;
            case TO_EDIT_FURTHER://完善信息返回
                if (data != null) {
                    // Replaces the cached detail with the edited copy the editor returned, then
                    // refills the header and the topic list's user info.
                    userDetail = (UserDetail) Objects.requireNonNull(data.getExtras()).getSerializable("userDetail");
                    llUserTop.fillData(userDetail);
                    userTopicFragment.setTopicListUserInfo(userDetail);
                }
                break;
            case TO_EXPLAIN_ACTIVITY:
                if (data != null) {
                    String explain = data.getExtras().getString("content");
                    llUserTop.setExplain(explain);
                }
                break;
            case 107://动态详情返回
                if (data != null) {
                    // The header always takes the topic-detail return; a fragment takes it only
                    // while its visibility hint is set.
                    llUserTop.setTopicDetailBack(data);
                    if (userTopicFragment != null
                            && userTopicFragment.getUserVisibleHint()) {
                        userTopicFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    if (topicQuestionFragment != null
                            && topicQuestionFragment.getUserVisibleHint()) {
                        topicQuestionFragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
                break;
            case TO_LOGIN_ACTIVITY:
                // After login the detail is loaded directly, without the loading dialog that
                // initDataAndRefuseVisitor shows.
                run(1700);
                break;
        }
    }

    private void back() {
        // The caller gets follow state and member id only when the detail has loaded; otherwise
        // the activity finishes without setting a result.
        if (userDetail != null) {
            Intent i = new Intent();
            i.putExtra("is_followed", userDetail.getIs_followed());
            i.putExtra("member_id", userDetail.getMember_id());
            setResult(RESULT_OK, i);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view identity, since this activity is the single listener for
        // all three.
        if (v == back) {
            back();
        } else if (v == ivMore) {
            llUserTop.popItemControl(ivMore);
        } else if (v == ivShare) {
            //分享信息尚未获取到
            if (mShareResult == null) {
                return;
            }
            //添加个人说明
            if (userDetail != null && !TextUtils.isEmpty(userDetail.getSignature())) {
                // Changes the stored share result in place, so the signature or the fixed fallback
                // text is set again before every dialog.
                mShareResult.getWxMiniShareInfo().setWxMinDescription(userDetail.getSignature());
            } else {
                mShareResult.getWxMiniShareInfo().setWxMinDescription("TA有些神秘，还没填写个人签名");
            }
            ShareNewsDialog.showDialog(context, mShareResult,
                    false, CollectionType.ARTICLE, TopicShareFromType.FROMPERSONCENTER, ShareTypeMsgEnum.USER, ShareFrom.SHARE_ARTICLE);
        }
    }

    public void onEventMainThread(PublishEvent pe) {
        // Passes the publish result to the topic list when the topic fragment exists.
        if (userTopicFragment != null) userTopicFragment.daAfterPublic(pe.getAckBean());
    }

    public void onEventMainThread(ArticleDeleteEvent pe) {
        // Passes the deleted item's position so the article list can refresh.
        userArticleFragment.refreshAfterDelete(pe.getPosition());
    }

    public void onEventMainThread(LiveFinishEvent event) {
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the back icon, so the result is set either
        // way.
        back();
    }


    /**
     * Serves pages straight from fragmentList. The list is filled before setAdapter and is not
     * changed afterward, so the count stays stable.
     */
    class UserTopicPagerAdapter extends FragmentPagerAdapter {

        public UserTopicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
