/*
 * Hosts the topic screen: a ViewPager with four child pages (latest, selection, question,
 * friends), a sliding tab indicator, a message entry and a popup for starting a question or topic
 * post. Page changes, tab clicks and deferred handler messages all go through initLocation and
 * setLocation to move the indicator and record the page in index_pager and
 * NumConstants.pager_index. Publishing results come back via onActivityResult and EventBus events
 * and feed onPulish, which drives one shared snackbar, and setPublicData, which inserts an
 * in-progress entry into the latest page. A local "update_bottom_tab" broadcast keeps the friends
 * red dot in sync with the follow count.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import cn.com.valralia.tf.IndexInfoService.TopicPicturesLinkInfo;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.TopicViewpagerAdapter;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.topic.event.ShareEvent;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.common.NumConstants;
import com.ralvevo.haoqiu.domain.topic.TopicAddParam;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.event.ArticlePageFollowEvent;
import com.ralvevo.haoqiu.event.PublishEvent;
import com.ralvevo.haoqiu.event.PublishProgressEvent;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.PermissionUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicDraftManager;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.top_status_bar.Prompt;
import com.ralvevo.haoqiu.widget.top_status_bar.TSnackbar;
import com.ralvevo.haoqiu.widget.view.CommonDialog;
import com.base.mvp.PublishBean;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TopicFragment extends BaseFragment implements View.OnClickListener {
    private static final Logger log = LoggerFactory.getLogger(TopicFragment.class);
    /**
     * Request code for opening the login screen from the message entry; an OK result then opens
     * the message screen.
     */
    private final int TOPIC_MESSAGE_LOGIN = 1;//话题消息
    private final int TOPIC_PUBLIC_LOGIN = 3;//话题发布

    /**
     * Request code for the publish screen; only this path returns a TopicAddParam to
     * onActivityResult.
     */
    public static final int TO_TOPIC_PUBLIC = 2;//发布话题结果


    private final int TO_TOPICMESSAGEACTIVITY = 4;//话题消息Activity的结果


    /**
     * The single status snackbar shared by all publish states; onPulish checks it so a visible bar
     * is updated in place rather than stacked.
     */
    private TSnackbar public_progress_bar2;
    private static final String STATUS_FAIL = "fail";
    private static final String STATUS_SUCCESS = "success";
    private static final String STATUS_UPLOADING = "uploading";
    private HaoQiuApplication app;
    private FragmentActivity activity;
    private List<Fragment> fragmentList;
    private View inflate;
    private View iv_new_friend_message;
    private View iv_topic_message;
    private View iv_public;
    private RelativeLayout topic_title_layout;
    private View indicator;
    private TextView tv_lately;
    private TextView tv_selection;
    private TextView tv_friend;
    private TextView tv_question;
    private ViewPager viewPager;
    private BroadcastReceiver updateTabReceiver;
    /**
     * Indicator x offsets measured from the first tab's left edge; startLocation holds where the
     * last animation ended so the next one starts there.
     */
    private int startLocation;
    private int endLocation;
    /**
     * Reusable buffers filled by getLocationOnScreen; index 0 is the tab's x coordinate on screen.
     */
    private final int[] latelyLocation = new int[2];
    private final int[] selectionLocation = new int[2];
    private final int[] friendLocation = new int[2];
    private final int[] questLocation = new int[2];

    private TopicLatelyFragment latelyFragment;
    private TopicSelectFragment topicSelectFragment;
    private TopicFriendFragment topicFriendFragment;
    private TopicQuestionFragment mTopicQuestionFragment;
    private TopicAddParam topicAddParam;

    /**
     * Last page that was accepted; the friends page snaps back to it when the user is not logged
     * in.
     */
    private int index_pager = 0;

    /**
     * Runs the deferred page update posted by onPageSelected while Constants.isPush is set; it
     * mirrors that listener's switch but sends no analytics point.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Positions are re-read here because the message arrives 400 ms after the page change
            // and the tabs may have moved since.
            initLocation();
            switch (msg.arg1) {
                case 0:
                    endLocation = latelyLocation[0];
                    setLocation(0);
                    index_pager = 0;

                    NumConstants.pager_index = 0;

                    break;

                case 1:
                    endLocation = selectionLocation[0];
                    setLocation(1);
                    index_pager = 1;

                    NumConstants.pager_index = 1;

                    break;

                case 2:
                    endLocation = questLocation[0];
                    setLocation(2);
                    index_pager = 2;

                    NumConstants.pager_index = 2;


                    break;

                case 3:
                    // The friends page requires login; snapping back to index_pager fires
                    // onPageSelected again for the previous page, which moves the indicator back.
                    if (!UserManager.isLogin(activity)) {
                        startActivity(new Intent(activity, LoginActivity.class));
                        viewPager.setCurrentItem(index_pager);
                        return;
                    }
                    // Entering the friends page clears the stored follow count and hides the red
                    // dot, then broadcasts so the bottom tab and this fragment's own receiver
                    // refresh.
                    if (app.getSystemParam() != null) {
                        SharedPreferencesManager.saveIntByKey(activity, "topic_member_follow", 0);
                        app.getSystemParam().setTopic_member_follow(0);
                        iv_new_friend_message.setVisibility(View.INVISIBLE);
                        LocalBroadcastManager.getInstance(HaoQiuApplication.getContext()).sendBroadcast(new Intent("update_bottom_tab"));
                    }
                    endLocation = friendLocation[0];
                    setLocation(3);

                    index_pager = 3;
                    NumConstants.pager_index = 3;

                    break;
            }


        }
    };


    /**
     * Shows a confirm dialog that reuses the delete-message layout, relabels its delete button as
     * copy, and on tap copies result, shows a toast and closes.
     */
    public static void copy(Context context, String result) {
        final CommonDialog.Builder builder = new CommonDialog.Builder(context);
        final View view = View.inflate(context, R.layout.dialog_message_delete, null);
        builder.setContentView(view);
        final CommonDialog dialog = builder.create();
        //文字提醒
        ((TextView) view.findViewById(R.id.tv_display_name)).setText(context.getResources().getString(R.string.text_tint));
        //取消
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        //复制
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        tv_delete.setText(context.getResources().getString(R.string.text_copy_text));
        tv_delete.setOnClickListener(v -> {
            ShareUtils.copy(context, result);
            ToastUtil.show(context.getResources().getString(R.string.text_copy_success));
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Order matters: initData sets activity before it is used to inflate, and views must be bound
     * before listeners and the adapter are attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initData();
        inflate = View.inflate(activity, R.layout.fragment_topic, null);
        initView();
        setListener();
        setData();
        return inflate;
    }

    private void initView() {
        iv_topic_message = inflate.findViewById(R.id.iv_topic_message);
        tv_lately = (TextView) inflate.findViewById(R.id.tv_lately);
        tv_selection = (TextView) inflate.findViewById(R.id.tv_selection);
        tv_friend = (TextView) inflate.findViewById(R.id.tv_friend);
        tv_question = (TextView) inflate.findViewById(R.id.tv_question);
        iv_public = inflate.findViewById(R.id.iv_public);
        indicator = inflate.findViewById(R.id.indicator);
        viewPager = (ViewPager) inflate.findViewById(R.id.viewPager);
        iv_new_friend_message = inflate.findViewById(R.id.iv_new_friend_message);
        topic_title_layout = (RelativeLayout) inflate.findViewById(R.id.topic_title_layout);
    }

    private void initData() {
        // Throws if the fragment is not attached, so every later use of activity can assume
        // non-null.
        activity = Objects.requireNonNull(getActivity());
        app = (HaoQiuApplication) activity.getApplication();
        // Registration pairs with the unregister in onDestroyView; the onEventMainThread methods
        // below receive the events.
        EventBus.getDefault().register(this);
    }

    private void setListener() {
        iv_topic_message.setOnClickListener(this);
        tv_selection.setOnClickListener(this);
        tv_lately.setOnClickListener(this);
        tv_friend.setOnClickListener(this);
        iv_public.setOnClickListener(this);
        tv_question.setOnClickListener(this);

        // With a limit of 2, up to two pages on each side of the current one are kept alive, so
        // switching among the four pages need not recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page change caused by a push jump consumes the flag and defers the indicator
                // work 400 ms through handler, skipping the analytics point for that change.
                if (Constants.isPush) {
                    Constants.isPush = false;
                    Message msg = new Message();
                    msg.what = 0;
                    msg.arg1 = position;
                    handler.sendMessageDelayed(msg, 400);
                    return;
                }
                initLocation();
                switch (position) {
                    case 0:
                        BuriedPointApi.setPoint(6001, "");
                        endLocation = latelyLocation[0];
                        setLocation(0);
                        index_pager = 0;

                        NumConstants.pager_index = 0;

                        break;

                    case 1:
                        BuriedPointApi.setPoint(6002, "");
                        endLocation = selectionLocation[0];
                        setLocation(1);
                        index_pager = 1;

                        NumConstants.pager_index = 1;
                        break;

                    case 2:
                        BuriedPointApi.setPoint(6010, "");

                        endLocation = questLocation[0];
                        setLocation(2);
                        index_pager = 2;
                        NumConstants.pager_index = 2;

                        break;
                    case 3:
                        BuriedPointApi.setPoint(6003, "");
                        // Same login gate as in the handler: the point is recorded before the
                        // check, so it is sent even when the user is bounced to login.
                        if (!UserManager.isLogin(activity)) {
                            startActivity(new Intent(activity, LoginActivity.class));
                            viewPager.setCurrentItem(index_pager);
                            return;
                        }
                        if (app.getSystemParam() != null) {
                            SharedPreferencesManager.saveIntByKey(activity, "topic_member_follow", 0);
                            app.getSystemParam().setTopic_member_follow(0);
                            iv_new_friend_message.setVisibility(View.INVISIBLE);
                            LocalBroadcastManager.getInstance(HaoQiuApplication.getContext()).sendBroadcast(new Intent("update_bottom_tab"));
                        }
                        endLocation = friendLocation[0];
                        setLocation(3);
                        index_pager = 3;

                        NumConstants.pager_index = 3;

                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // The receiver reference is kept so onDestroyView can unregister the same instance.
        LocalBroadcastManager.getInstance(activity).registerReceiver(updateTabReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setRed();
            }
        }, new IntentFilter("update_bottom_tab"));
    }


    /**
     * Must run before each setLocation, since endLocation is computed from these freshly read
     * screen positions.
     */
    private void initLocation() {
        tv_lately.getLocationOnScreen(latelyLocation);
        tv_selection.getLocationOnScreen(selectionLocation);
        tv_friend.getLocationOnScreen(friendLocation);
        tv_question.getLocationOnScreen(questLocation);
    }

    /**
     * Page order fixes the indices used everywhere else: 0 latest, 1 selection, 2 question, 3
     * friends, although the friends tab is wired to index 3 in onClick.
     */
    private void setData() {
        fragmentList = new ArrayList<>();

        latelyFragment = new TopicLatelyFragment();

        // Only the latest page receives a back reference to this fragment.
        latelyFragment.setTopicFragment(this);
        topicSelectFragment = new TopicSelectFragment();
        topicFriendFragment = new TopicFriendFragment();
        mTopicQuestionFragment = new TopicQuestionFragment();

        fragmentList.add(latelyFragment);
        fragmentList.add(topicSelectFragment);
        fragmentList.add(mTopicQuestionFragment);
        fragmentList.add(topicFriendFragment);

        TopicViewpagerAdapter adapter = new TopicViewpagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        if (getArguments() != null) {
            String member_id = getArguments().getString("member_id");
            // Empty ids and "0" are ignored; any other member_id either selects a matching
            // recommendation page now or is handed to the selection page as an argument.
            if (!StringUtils.isEmpty(member_id) && !"0".equals(member_id)) {
                // Uses the selection page created above for this pager.
                TopicSelectFragment fragment = topicSelectFragment;
                // The jump is only attempted when the selection page already has both its list and
                // pager children; otherwise it gets member_id through its arguments.
                if (fragment.getRecommendListBeen() != null
                        && fragment.getRecommendListBeen().size() > 0
                        && fragment.getViewPager() != null
                        && fragment.getViewPager().getChildCount() > 0) {
                    try {
                        // Every matching entry moves the inner pager, so with duplicates the last
                        // match wins; a non-numeric id makes parseInt throw, which is caught and
                        // logged.
                        for (int i = 0; i < fragment.getRecommendListBeen().size(); i++) {
                            if (fragment.getRecommendListBeen().get(i).getMemberId() == Integer.parseInt(member_id)) {
                                fragment.getViewPager().setCurrentItem(i);
                            }
                        }
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("member_id", member_id);
                    fragment.setArguments(bundle);
                }
            }
        }
        PermissionUtils.requestPermissionLocation(getActivity(), this, "\u52a8\u6001");
    }

    /**
     * Bound to request code 200; starts location updates on the application once the location
     * permission is granted.
     */
    @PermissionSuccess(requestCode = 200)
    public void openLocationSucess() {
        app.startLocation();
    }

    /**
     * Also bound to request code 200; runs when the location permission is refused and shows the
     * missing-permission dialog.
     */
    @PermissionFail(requestCode = 200)
    public void openLocationSucessFile() {
        AndroidUtils.showMissingPermissionDialog(activity, R.string.tips_fail_open_location);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which routes it to the annotated methods above by
        // request code.
        PermissionGen.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        setRed();
        // A pending push jump selects the stored page; the resulting onPageSelected then clears
        // Constants.isPush and runs the deferred indicator update.
        if (Constants.isPush) {
            try {
                viewPager.setCurrentItem(Constants.currentFragmentIndex);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the EventBus and local broadcast registrations made in initData and setListener.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(updateTabReceiver);
    }

    /**
     * Forwards a topic share request to the child of the current page, but only for a logged-in
     * user and only if that child reports it is visible to the user.
     */
    public void onEventMainThread(ShareEvent event) {
        int currentItem;
        try {
            if (event != null && event.getEvent() == ShareEvent.Event.Topic && UserManager.isLogin(getActivity())) {
                currentItem = viewPager.getCurrentItem();
                switch (currentItem) {
                    case 0:
                        if (latelyFragment.getUserVisibleHint()) latelyFragment.toShareTask();
                        break;
                    case 1:
                        if (topicSelectFragment.getUserVisibleHint()) topicSelectFragment.toShareTask();
                        break;
                    case 3:
                        if (topicFriendFragment.getUserVisibleHint()) topicFriendFragment.toShareTask();
                        break;
                    case 2:
                        if (mTopicQuestionFragment.getUserVisibleHint()) mTopicQuestionFragment.toShareTask();
                        break;
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    /**
     * Shows the friends red dot only when system params exist and the follow count is above zero;
     * otherwise, including when params are missing, it is hidden.
     */
    private void setRed() {
        if (app.getSystemParam() != null && app.getSystemParam().getTopic_member_follow() > 0) {
            iv_new_friend_message.setVisibility(View.VISIBLE);

        } else {
            iv_new_friend_message.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // Tab clicks only change the page; the indicator move happens in onPageSelected, which
        // this call does not wait for.
        initLocation();
        switch (v.getId()) {
            case R.id.iv_topic_message://话题消息的入口
                if (UserManager.isLogin(activity)) {
                    Intent in_message = new Intent(activity, TopicMessageActivity.class);
                    // Started for a result so returning from messages reaches the
                    // TO_TOPICMESSAGEACTIVITY case and refreshes the red dot.
                    startActivityForResult(in_message, TO_TOPICMESSAGEACTIVITY);
                } else {///未登录，要跳到登陆页
                    startActivityForResult(new Intent(activity, LoginActivity.class), TOPIC_MESSAGE_LOGIN);
                }

                break;

            case R.id.iv_public:
                PopSelect();

                break;

            case R.id.tv_lately:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_selection:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_friend:
                viewPager.setCurrentItem(3);
                break;
            case R.id.tv_question:
                viewPager.setCurrentItem(2);
                break;

        }
    }


    /**
     * popwindow上选择提问和分享
     */
    public void PopSelect() {

        View childView = LayoutInflater.from(getActivity()).inflate(R.layout.topic_popwindow_select, null, false);
        LinearLayout pop_select_question = (LinearLayout) childView.findViewById(R.id.publish_select_question);
        LinearLayout pop_select_topic = (LinearLayout) childView.findViewById(R.id.publish_select_topic);
        // Popup size comes from dimension resources and is also used below to place it against the
        // screen's right edge.
        int POP_W = Objects.requireNonNull(getActivity()).getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_280px);
        int POP_H = getActivity().getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_270px);
        final PopupWindow popupWindow = new PopupWindow(POP_W, POP_H);
        popupWindow.setContentView(childView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(true);

        // Dropped below the title bar, shifted right by screen width minus popup width (1080 − 300
        // = 780 px, for example) and pulled up by the 30px dimension.
        popupWindow.showAsDropDown(topic_title_layout,
                ScreenUtils.getScreenWidth(Objects.requireNonNull(getContext()))-POP_W, -getActivity().getResources()
                .getDimensionPixelOffset(R.dimen.margin_val_i6_30px));

        // Question posts start the publish screen without a result, so they skip the uploading bar
        // and in-progress entry set up in onActivityResult.
        pop_select_question.setOnClickListener(v -> {
            if (UserManager.isLogin(activity)) {
                if (TopicUtils.checkAvatarAndNickName(activity)) {///判断头像和昵称
                    Intent intent = new Intent(getActivity(), PublishTopicActivity.class);
                    PublishBean pb = new PublishBean();
                    pb.setQuestion(true);
                    intent.putExtra("mPublishBean", pb);
                    startActivity(intent);
                }
            } else {
                startActivity(new Intent(activity, LoginActivity.class));
            }
            popupWindow.dismiss();
        });

        // Topic posts use TO_TOPIC_PUBLIC so the returned TopicAddParam can drive the status bar
        // and the in-progress entry; the popup closes whether or not the user could publish.
        pop_select_topic.setOnClickListener(v -> {
            if (UserManager.isLogin(activity)) {
                if (TopicUtils.checkAvatarAndNickName(activity)) {///判断头像和昵称
                    Intent intent = new Intent(getActivity(), PublishTopicActivity.class);
                    intent.putExtra("mPublishBean", new PublishBean());
                    startActivityForResult(intent, TO_TOPIC_PUBLIC);
                }
            } else {
                startActivity(new Intent(activity, LoginActivity.class));

            }
            popupWindow.dismiss();
        });

    }

    /**
     * Converts the target tab's screen x into an offset from the first tab: latest at 40 and
     * selection at 220 gives 180, and the indicator slides from startLocation to 180.
     */
    private void setLocation(int position) {
        endLocation -= latelyLocation[0];
        TranslateAnimation animation = new TranslateAnimation(startLocation, endLocation, 0, 0);
        animation.setDuration(300);
        // Keeps the indicator at the animation's end, because the view itself is never moved.
        animation.setFillAfter(true);
        indicator.startAnimation(animation);
        startLocation = endLocation;
        // The selected tab is disabled and the other three enabled, so the current tab cannot be
        // clicked again and can be styled by its enabled state.
        switch (position) {
            case 0:
                tv_lately.setEnabled(false);
                tv_friend.setEnabled(true);
                tv_question.setEnabled(true);
                tv_selection.setEnabled(true);
                break;
            case 1:
                tv_lately.setEnabled(true);
                tv_friend.setEnabled(true);
                tv_question.setEnabled(true);
                tv_selection.setEnabled(false);
                break;
            case 2:
                tv_lately.setEnabled(true);
                tv_friend.setEnabled(true);
                tv_question.setEnabled(false);
                tv_selection.setEnabled(true);
                break;
            case 3:
                tv_lately.setEnabled(true);
                tv_friend.setEnabled(false);
                tv_question.setEnabled(true);
                tv_selection.setEnabled(true);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first forwarded to the child of the current page, with exceptions logged
        // so they do not block the handling below.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (viewPager.getCurrentItem() == 0) {
                latelyFragment.onActivityResult(requestCode, resultCode, data);
            } else if (viewPager.getCurrentItem() == 1) {
                topicSelectFragment.onActivityResult(requestCode, resultCode, data);
            } else if (viewPager.getCurrentItem() == 3) {
                topicFriendFragment.onActivityResult(requestCode, resultCode, data);
            } else if (viewPager.getCurrentItem() == 2) {
                mTopicQuestionFragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }

        // The cases below only run for RESULT_OK; a cancelled login or publish does nothing more
        // here.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case TO_TOPIC_PUBLIC:///发布页返回
                if (data != null) {
                    // The uploading bar appears as soon as the publish screen returns, before the
                    // upload result event arrives.
                    onPulish(STATUS_UPLOADING);
                    ///取值得到发布话题的传参model对象
                    topicAddParam = (TopicAddParam) Objects.requireNonNull(data.getExtras()).getSerializable("topicAddParam");
                    // A missing extra defaults to -1, so the in-progress entry is added only when
                    // the flag is explicitly 0.
                    short isSyncToDynamic = data.getShortExtra("isSyncToDynamic", (short) -1);
                    if (isSyncToDynamic == 0) {
                        setPublicData(topicAddParam);
                    }
                }
                break;
            case TOPIC_MESSAGE_LOGIN: {
                Intent in_message = new Intent(activity, TopicMessageActivity.class);
                startActivity(in_message);
            }
            break;


            case TO_TOPICMESSAGEACTIVITY: {
                setRed();

            }
            break;
            default:
                break;
        }

    }

    /**
     * 给话题最新列表添加发布中话题
     *
     * @param topicAddParam 需要发布的数据
     */
    public void setPublicData(TopicAddParam topicAddParam) {
        TopicInfo topicInfo = new TopicInfo();
        List<TopicPicturesLinkInfo> mInfoList = new ArrayList<>();
        if (topicAddParam != null) {
            // A non-empty video gives exactly one media link; otherwise each entry of file_list
            // becomes one link in the same order.
            if (topicAddParam.getVideo() != null && !"".equals(topicAddParam.getVideo())) {
                List<String> videos = new ArrayList<>();
                videos.add(topicAddParam.getVideo());
                //遍历
                for (int i = 0; i < videos.size(); i++) {
                    TopicPicturesLinkInfo pictureLink = new TopicPicturesLinkInfo();
                    pictureLink.setPictureLinkUrl(videos.get(i));
                    mInfoList.add(pictureLink);
                }
            } else {
                for (int i = 0; i < topicAddParam.getFile_list().size(); i++) {
                    TopicPicturesLinkInfo pictureLink = new TopicPicturesLinkInfo();
                    pictureLink.setPictureLinkUrl(topicAddParam.getFile_list().get(i));
                    mInfoList.add(pictureLink);
                }
            }
            topicInfo.setTopic_content(topicAddParam.getContent());
            topicInfo.setTopic_video(topicAddParam.getVideo());//设置视频的地址
        }

        topicInfo.setClick_skip_pictures(mInfoList);
        topicInfo.setDisplay_name(SharedPreferencesManager.getStringByKey(activity, "nick_name"));
        UserHeadData user = new UserHeadData();
        user.setDisplay_name(SharedPreferencesManager.getStringByKey(activity, "nick_name"));
        user.setHead_image(SharedPreferencesManager.getStringByKey(activity, "head_image"));
        user.setMember_vip(SharedPreferencesManager.getBooleanByKey(activity, "member_vip"));
        topicInfo.setUser(user);
        topicInfo.setMember_rank(SharedPreferencesManager.getIntByKey(activity, "member_rank"));
        topicInfo.setTopic_time(getResources().getString(R.string.text_is_publicing));
        // The latest page is selected first so the placeholder lands in the list the user is
        // looking at.
        viewPager.setCurrentItem(0);
        if (viewPager.getCurrentItem() == 0) {
            latelyFragment.publicData(topicInfo, false);
        }
    }

    /**
     * 事件总线接收发布话题的结果 是否发布成功
     *
     * @param event 发布结果的通知
     */
    public void onEventMainThread(PublishEvent event) {
        if (event.getAckBean() != null) {
            latelyFragment.publicData(null, true);
            if (event.isSetSuccess()) {
                onPulish(STATUS_SUCCESS);
                // The saved draft is cleared only after a confirmed success, so a failed post
                // keeps it.
                TopicDraftManager.getInstance(HaoQiuApplication.app).clearDraft();
            } else {
                if (event.getErr() != null) {
                    // Failures are reported with analytics point 21, carrying the server error
                    // message or a fixed text when the ack bean is missing.
                    BuriedPointApi.setPoint(21, event.getErr().getErrorMsg());
                }
                onPulish(STATUS_FAIL);
            }
        } else {
            latelyFragment.publicData(null, true);
            BuriedPointApi.setPoint(21, "ackBean为空");
            onPulish(STATUS_FAIL);
        }
    }


    /**
     * 事件总线接收发布话题的进度
     *
     * @param event 发布的进度事件
     */
    public void onEventMainThread(PublishProgressEvent event) {
        if (getActivity() == null || isDetached())
            return;

        if (getView() == null)
            return;

        // While not resumed the bar is retried once after 100 ms; if the fragment is still not
        // resumed then, this event shows nothing.
        if (!isResumed()) {
            getView().postDelayed(() -> {

                if (isResumed() && getActivity() != null) {
                    onPulish(STATUS_UPLOADING);
                }

            }, 100);

            return;
        }

        if (public_progress_bar2 != null && public_progress_bar2.isShown())
            return;

        onPulish(STATUS_UPLOADING);
    }

    /**
     * 事件总线接收字符串事件 在这里负责展示发布中的效果
     *
     * @param result 事件标记
     */
    public void onEventMainThread(String result) {
        // Only the "TAG_PUP_SUCCESS" marker is handled; any other string event is ignored.
        if ("TAG_PUP_SUCCESS".equals(result)) {
            onPulish(STATUS_UPLOADING);
        }
    }

    /**
     * 根据发布状态展示提示条
     */
    private void onPulish(String status) {

        switch (status) {
            case STATUS_UPLOADING:
                if (public_progress_bar2 != null && public_progress_bar2.isShown())
                    return;
                public_progress_bar2 = TSnackbar.make(Objects.requireNonNull(getActivity()),
                        R.string.text_status_public_3, -2);
                public_progress_bar2.setPromptThemBackground(Prompt.SUCCESS);
                public_progress_bar2.addIconProgressLoading(0, true, false);
                public_progress_bar2.showProgress();
                break;

            case STATUS_FAIL:
                if (public_progress_bar2 != null && public_progress_bar2.isShown()) {
                    // A bar already showing (normally the uploading one) is switched in place with
                    // progressChange(1) instead of showing a second bar.
                    public_progress_bar2.progressChange(1);
                    return;
                }
                public_progress_bar2 = TSnackbar.make(Objects.requireNonNull(getActivity()), R.string.text_status_public_2,
                        -1);
                public_progress_bar2.setPromptThemBackground(Prompt.SUCCESS);
                public_progress_bar2.show();
                break;

            case STATUS_SUCCESS:
                if (public_progress_bar2 != null && public_progress_bar2.isShown()) {
                    // Same in-place update with progressChange(0); in that case setPublicData
                    // below is not reached.
                    public_progress_bar2.progressChange(0);
                    return;
                }

                public_progress_bar2 = TSnackbar.make(Objects.requireNonNull(getActivity()),
                        R.string.text_status_public_1, -1);
                public_progress_bar2.setPromptThemBackground(Prompt.SUCCESS);
                public_progress_bar2.show();
                // Inserts an entry from the last stored topicAddParam, which may be null if no
                // publish result has passed through onActivityResult.
                setPublicData(topicAddParam);
                break;
        }
    }

    /**
     * 刷新单个文章的接口
     *
     * @param articlePageFollowEvent 返回值
     */

    public void onEventMainThread(ArticlePageFollowEvent articlePageFollowEvent) {
        // Follow changes are applied only to the latest page's adapter and skipped if that adapter
        // has not been created yet.
        TopicAdapter topicAdapter = latelyFragment.getTopicAdapter();
        if (topicAdapter == null) {
            return;
        }
        topicAdapter.articlePageFollowBack(articlePageFollowEvent.getmArticle());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus again on destroy, after the unregister already done in
        // onDestroyView.
        EventBus.getDefault().unregister(this);
    }
}
