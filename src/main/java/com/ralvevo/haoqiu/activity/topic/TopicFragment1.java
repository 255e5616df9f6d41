/*
 * Shows a three-page topic screen (recent, selection, friend) in a ViewPager, with a tab row whose
 * indicator slides under the chosen tab, and runs the publishing of a new topic. Every page change
 * ends in initLocation followed by setLocation, whether it comes from a tab click, a swipe, or a
 * notification jump that the Handler delays when Constants.isPush is set. The friend page requires
 * login, and opening it clears its new-follow badge and broadcasts "update_bottom_tab"; this
 * fragment also listens for that broadcast and refreshes its badges through setRed. Results from
 * launched activities go to the visible page first. A successful return from the publish screen
 * builds a MediaBean and a placeholder TopicInfo that shows at once on the recent page, then sends
 * the post in the background and reports the outcome on a progress bar.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.IServices;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.MediaBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.adapter.TopicViewpagerAdapter;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.common.NumConstants;
import com.ralvevo.haoqiu.domain.topic.TopicAddParam;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.MyAsyncTask;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.view.CommonDialog;
import com.ralvevo.haoqiu.widget.view.HUAZI_ProgressBar;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicFragment1 extends BaseFragment implements View.OnClickListener {

    private TextView tv_topic_message_num;
    private View iv_topic_message;
    private TextView tv_lately, tv_selection, tv_friend;
    private View iv_public;
    private View indicator;
    private View iv_new_friend_message;

    private HUAZI_ProgressBar public_progress_bar;
    private FragmentActivity activity;
    private HaoQiuApplication app;//全局对象
    private ViewPager viewPager;
    private TopicViewpagerAdapter viewpagerAdapter;
    private List<Fragment> fragmentList;
    private AckBean ackBean;
    private MediaBean mediaBean;
    private TopicAddParam topicAddParam;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; each
     * of the four codes, including the public TO_TOPIC_PUBLIC, has a distinct value so the
     * branches there cannot overlap.
     */
    private final int TOPIC_MESSAGE_LOGIN = 1, TOPIC_PUBLIC_LOGIN = 3, TO_TOPICMESSAGEACTIVITY = 4; //请求码
    public static final int TO_TOPIC_PUBLIC = 2; //跳转页
    private RelativeLayout doubleClickLayout;//双击效果
    private View inflate;
    /**
     * Two-element buffers filled by getLocationOnScreen; only element 0, the tab's x coordinate on
     * screen in pixels, is read when the indicator offset is computed.
     */
    private int[] latelyLocation = new int[2];
    private int[] selectionLocation = new int[2];
    private int[] friendLocation = new int[2];
    private int[] indicatorLocation = new int[2];
    private TopicLatelyFragment latelyFragment;
    private TopicFriendFragment topicFriendFragment;
    private TopicSelectFragment topicSelectFragment;
    private View view1;
    /**
     * The last page index this fragment accepted; when a logged-out user reaches the friend page,
     * the pager is set back to this index.
     */
    private int index_pager = 0;

    /**
     * Returns the list built in setData, which holds the recent, selection and friend pages in
     * that order; it is null until onCreateView has run.
     */
    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    // 执行copy复制粘贴功能
    public static void copy(final Context ctx, final String content) {

        // Reuses the delete-message dialog layout and relabels its confirm button as copy, so the
        // content is only copied, with a success toast, when that button is tapped; cancel only
        // dismisses. Static, so other screens can call it with their own Context.
        final CommonDialog.Builder builder = new CommonDialog.Builder(ctx);
        View view_input = View.inflate(ctx, R.layout.dialog_message_delete, null);
        builder.setContentView(view_input);
        final CommonDialog myDialog = builder.create();
        TextView tv_display_name = (TextView) view_input.findViewById(R.id.tv_display_name);
        tv_display_name.setText(ctx.getResources().getString(R.string.text_tint));
        TextView tv_cancel = (TextView) view_input.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        TextView tv_delete = (TextView) view_input.findViewById(R.id.tv_delete);
        tv_delete.setText(ctx.getResources().getString(R.string.text_copy_text));
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.copy(ctx, content);
                ShowUtil.showToast(ctx, ctx.getResources().getString(R.string.text_copy_success));
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData must run first because the inflate call below uses activity. The views must be
        // found before setListener and setData use them. The inflater and container arguments are
        // ignored, so the layout is inflated without a parent.
        initData();
        inflate = View.inflate(activity, R.layout.fragment_topic, null);
        initView();
        setListener();
        setData();
        return inflate;
    }


    /**
     * Looks up every view this fragment touches from the inflated layout; it must run after
     * inflate is assigned.
     */
    private void initView() {
        iv_topic_message = inflate.findViewById(R.id.iv_topic_message);
        tv_topic_message_num = (TextView) inflate.findViewById(R.id.tv_topic_message_num);
        tv_lately = (TextView) inflate.findViewById(R.id.tv_lately);
        tv_selection = (TextView) inflate.findViewById(R.id.tv_selection);
        tv_friend = (TextView) inflate.findViewById(R.id.tv_friend);
        iv_public = inflate.findViewById(R.id.iv_public);
        indicator = inflate.findViewById(R.id.indicator);
        viewPager = (ViewPager) inflate.findViewById(R.id.viewPager);
        view1 = inflate.findViewById(R.id.view1);

        iv_new_friend_message = inflate.findViewById(R.id.iv_new_friend_message);
        public_progress_bar = (HUAZI_ProgressBar) inflate.findViewById(R.id.public_progress_bar);
        doubleClickLayout = (RelativeLayout) inflate.findViewById(R.id.rl_title);

    }


    private void initData() {
        // getActivity is non-null while onCreateView runs, and the cast assumes the application
        // object is a HaoQiuApplication.
        activity = getActivity();
        app = (HaoQiuApplication) activity.getApplication();
    }

    private void setListener() {
        // btn_send is a static view that belongs to MainFragmentActivity; setting this fragment as
        // its listener sends taps on the activity's send button to this fragment's onClick.
        MainFragmentActivity.btn_send.setOnClickListener(this);
        iv_topic_message.setOnClickListener(this);
        tv_selection.setOnClickListener(this);
        tv_lately.setOnClickListener(this);
        tv_friend.setOnClickListener(this);
        iv_public.setOnClickListener(this);
        // A limit of 2 keeps all three pages alive, so moving from the first page to the last does
        // not destroy and rebuild the pages in between.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // A notification tap makes onResume set the page from
                // Constants.currentFragmentIndex, and that arrives here with the flag set. The
                // flag is cleared and the per-page work is handed to handler after a 400 ms delay
                // with the page in arg1. That path repeats the steps below except for the
                // statistical calls.
                if (Constants.isPush) {
                    Constants.isPush = false;

                    Message msg = new Message();
                    msg.what = 0;
                    msg.arg1 = position;
                    handler.sendMessageDelayed(msg, 400);

                } else {
                    // Tab positions are read again on each change rather than cached, because
                    // setLocation converts them into offsets relative to the first tab.
                    initLocation();
                    switch (position) {
                        case 0:
                            AndroidUtils.statistical(getActivity(), 6001, "");
                            endLocation = latelyLocation[0];
                            setLocation(0);
                            index_pager = 0;
                            NumConstants.pager_index = 0;
                            break;
                        case 1:
                            AndroidUtils.statistical(getActivity(), 6002, "");
                            endLocation = selectionLocation[0];
                            setLocation(1);
                            index_pager = 1;
                            NumConstants.pager_index = 1;
                            break;
                        case 2:
                            AndroidUtils.statistical(getActivity(), 6003, "");
                            // A logged-out user is sent to login and the pager returns to the
                            // previously accepted page; the return skips the indicator move and
                            // leaves index_pager unchanged.
                            if (!UserUtil.isLogin(activity)) {
                                startActivity(new Intent(activity, LoginActivity.class));
                                viewPager.setCurrentItem(index_pager);
                                return;
                            }
                            // Clears the new-follow count both in stored preferences and in the
                            // in-memory system param and hides the badge. The broadcast then makes
                            // the bottom tab, and this fragment's own receiver through setRed,
                            // refresh their state.
                            if (app.getSystemParam() != null) {
                                AndroidUtils.saveIntByKey(activity, "topic_member_follow", 0);
                                app.getSystemParam().setTopic_member_follow(0);
                                iv_new_friend_message.setVisibility(View.INVISIBLE);
                                LocalBroadcastManager.getInstance(HaoQiuApplication.getContext()).sendBroadcast(new Intent("update_bottom_tab"));
                            }
                            endLocation = friendLocation[0];
                            setLocation(2);
                            index_pager = 2;
                            NumConstants.pager_index = 2;
                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 收到底部栏更新广播时刷新红点
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Also runs for the broadcast this fragment sends from the friend-page branch, so
                // both badges are recomputed from app's system param right after the follow count
                // is zeroed.
                setRed();
            }
        }, new IntentFilter("update_bottom_tab"));
    }


    /**
     * startLocation is the indicator's current x offset relative to the first tab. endLocation is
     * first set to the target tab's screen x, then setLocation turns it into an offset and copies
     * it into startLocation.
     */
    private int startLocation;//动画开始和结束 定位点
    private int endLocation;

    /**
     * 获取各标签在屏幕上的位置
     */
    private void initLocation() {
        // Fills element 0 of each buffer with the tab's x on screen, which setLocation compares
        // against the first tab's x.
        tv_lately.getLocationOnScreen(latelyLocation);
        tv_selection.getLocationOnScreen(selectionLocation);
        tv_friend.getLocationOnScreen(friendLocation);
    }

    /**
     * Performs the delayed page-change steps for notification jumps, with msg.arg1 as the page
     * index; unknown indices do nothing.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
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
                    // The same login gate as in onPageSelected: the page returns to index_pager
                    // and the indicator stays where it was.
                    if (!UserUtil.isLogin(activity)) {
                        startActivity(new Intent(activity, LoginActivity.class));
                        viewPager.setCurrentItem(index_pager);
                        return;
                    }
                    if (app.getSystemParam() != null) {
                        AndroidUtils.saveIntByKey(activity, "topic_member_follow", 0);
                        app.getSystemParam().setTopic_member_follow(0);
                        iv_new_friend_message.setVisibility(View.INVISIBLE);
                        LocalBroadcastManager.getInstance(HaoQiuApplication.getContext()).sendBroadcast(new Intent("update_bottom_tab"));
                    }
                    endLocation = friendLocation[0];
                    setLocation(2);
                    index_pager = 2;
                    NumConstants.pager_index = 2;
                    break;
                default:
                    break;
            }
        }
    };

    private void setData() {
        // Asks for fine and coarse location under request code 200. The answer comes back through
        // onRequestPermissionsResult to the two annotated methods below.
        PermissionGen.needPermission(this, 200, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION

        });
        // The order in which pages are added fixes the indices 0, 1 and 2 that every switch in
        // this class relies on.
        fragmentList = new ArrayList<>();
        latelyFragment = new TopicLatelyFragment();
        // Only the recent page gets a reference back to this fragment, which it can use to call
        // publicData and similar methods here.
        latelyFragment.setTopicFragment1(this);
        topicSelectFragment = new TopicSelectFragment();
        topicFriendFragment = new TopicFriendFragment();
        fragmentList.add(latelyFragment);
        fragmentList.add(topicSelectFragment);
        fragmentList.add(topicFriendFragment);
        viewpagerAdapter = new TopicViewpagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(viewpagerAdapter);
        viewpagerAdapter.notifyDataSetChanged();
        // 精选页已有数据时直接定位，否则通过参数传递member_id
        if (getArguments() != null) {
            String member_id = getArguments().getString("member_id");
            // An empty id or "0" is ignored, so no selection-page jump happens.
            if (!StringUtils.isEmpty(member_id) && !"0".equals(member_id)) {
                // Takes the selection page from index 1 of getFragmentManager's fragment list;
                // this local variable hides the field of the same name for the rest of the block.
                TopicSelectFragment topicSelectFragment = (TopicSelectFragment) getFragmentManager().getFragments().get(1);
                // If the selection page already holds recommendations and a filled pager, it moves
                // to the entry whose member id matches. For example, member_id "25" with entries
                // whose ids are 10, 25 and 40 gives setCurrentItem(1). The loop does not stop
                // early, so the last match wins, and a non-numeric id throws from parseInt, which
                // the catch logs.
                if (topicSelectFragment.getRecommendListBeen() != null && topicSelectFragment.getRecommendListBeen().size() > 0 && topicSelectFragment.getViewPager() != null && topicSelectFragment.getViewPager().getChildCount() > 0) {
                    try {
                        for (int i = 0; i < topicSelectFragment.getRecommendListBeen().size(); i++) {
                            if (topicSelectFragment.getRecommendListBeen().get(i).getMemberId() == Integer.parseInt(member_id)) {
                                topicSelectFragment.getViewPager().setCurrentItem(i);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // If the selection page has no data yet, the id is passed as an argument for
                    // that page to read when it loads.
                    Bundle bundle = new Bundle();
                    bundle.putString("member_id", member_id);
                    topicSelectFragment.setArguments(bundle);
                }
            }
        }
    }

    @PermissionSuccess(requestCode = 200)
    public void openLocationSucess() {
        // Runs when code 200 is granted; it starts the application's location updates, whose
        // longitude and latitude setPublicData later sends with a post.
        app.startLocation();
    }

    @PermissionFail(requestCode = 200)
    public void openLocationSucessFile() {
        // Runs when code 200 is refused and shows the missing-permission dialog with the location
        // message.
        AndroidUtils.showMissingPermissionDialog(activity, R.string.tips_fail_open_location);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // PermissionGen looks at the code and calls the matching annotated method of this
        // fragment.
        PermissionGen.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        setRed();

        //点击通知栏
        if (Constants.isPush) {

            try {
                // Setting the page fires onPageSelected, which sees isPush still true and delays
                // the indicator work through handler; any exception is logged.
                viewPager.setCurrentItem(Constants.currentFragmentIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // A share error code of 0 is handled once for a logged-in user: it is set to -4 straight
        // away, then 104 is passed to run on whichever page is visible.
        if (app.getShareErrorCode() == 0 && UserUtil.isLogin(getContext())) {
            app.setShareErrorCode(-4);

            switch (viewPager.getCurrentItem()) {
                case 0:
                    latelyFragment.run(104);
                    break;
                case 1:
                    topicSelectFragment.run(104);
                    break;
                case 2:
                    topicFriendFragment.run(104);
                    break;
            }
        }
    }

    private void setRed() {
        // For example, a count of 3 shows "3"; a null system param or a count of 0 hides the
        // number with GONE and clears its text. The follow badge uses INVISIBLE instead, so it
        // keeps its layout space.
        if (app.getSystemParam() != null && app.getSystemParam().getTopic_msg_count() > 0) {
            tv_topic_message_num.setVisibility(View.VISIBLE);
            tv_topic_message_num.setText("" + app.getSystemParam().getTopic_msg_count());
        } else {
            tv_topic_message_num.setVisibility(View.GONE);
            tv_topic_message_num.setText("");
        }
        if (app.getSystemParam() != null && app.getSystemParam().getTopic_member_follow() > 0) {
            iv_new_friend_message.setVisibility(View.VISIBLE);
        } else {
            iv_new_friend_message.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        initLocation();
        switch (view.getId()) {
            case R.id.btn_send:
                // The input panel closes on every send tap, but the reply only goes out when the
                // trimmed text is not empty; 105 is then passed to run on the visible page.
                TopicUtils.closeInput(activity, MainFragmentActivity.ll_biaoqin);
                if (!TextUtils.isEmpty(MainFragmentActivity.et_sendmessage.getText().toString().trim())) {

                    //设置再次回复
                    if (viewPager.getCurrentItem() == 0) {
                        latelyFragment.run(105);
                    } else if (viewPager.getCurrentItem() == 1) {
                        topicSelectFragment.run(105);
                    } else if (viewPager.getCurrentItem() == 2) {
                        topicFriendFragment.run(105);
                    }
                }
                break;
            case R.id.iv_topic_message: //进入话题信息
                // When logged in, the message screen opens for a result so that setRed runs on
                // RESULT_OK. Otherwise login opens with TOPIC_MESSAGE_LOGIN, so a successful login
                // opens the message screen.
                if (UserUtil.isLogin(activity)) {
                    Intent intent = new Intent(activity, TopicMessageActivity.class);
                    startActivityForResult(intent, TO_TOPICMESSAGEACTIVITY);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivityForResult(intent, TOPIC_MESSAGE_LOGIN);

                }
                break;
            case R.id.iv_public: //进入话题发布页面
                // Publishing needs login and a true result from checkAvatarAndNickName. The
                // publish screen gets club id 0 and an empty club name, and its result comes back
                // under TO_TOPIC_PUBLIC. A logged-out user gets login without a result.
                if (UserUtil.isLogin(activity)) {
                    if (TopicUtils.checkAvatarAndNickName(activity)) {
                        Intent intent = new Intent(activity, TopicPublicActivity.class);
                        intent.putExtra("club_id", 0);
                        intent.putExtra("club_name", "");
                        startActivityForResult(intent, TO_TOPIC_PUBLIC);
                    }
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_lately:
                // Tab clicks only move the pager; the indicator and the tabs' enabled states
                // change in onPageSelected.
                viewPager.setCurrentItem(0);

                break;
            case R.id.tv_selection:
                viewPager.setCurrentItem(1);

                break;
            case R.id.tv_friend:
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * 设置动画指示器移动
     *
     * @param clickPosition
     */
    private void setLocation(int clickPosition) {
        //更改结束位置为相对0点位置
        endLocation -= latelyLocation[0];
        // Example: with the first tab at x 40 and the selection tab at x 280, endLocation becomes
        // 240. The indicator animates from the previous startLocation, say 0, to 240 over 300 ms,
        // fillAfter keeps it drawn at 240, and startLocation becomes 240 so the next move starts
        // there.
        TranslateAnimation translateAnimation = new TranslateAnimation(startLocation, endLocation, 0, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        indicator.startAnimation(translateAnimation);
        startLocation = endLocation;
        // The selected tab is disabled and the other two enabled, so a disabled tab does not
        // deliver clicks, and only the unselected tabs can change the page.
        switch (clickPosition) {
            case 0:
                tv_lately.setEnabled(false);
                tv_friend.setEnabled(true);
                tv_selection.setEnabled(true);
                break;
            case 1:
                tv_lately.setEnabled(true);
                tv_friend.setEnabled(true);
                tv_selection.setEnabled(false);
                break;
            case 2:
                tv_lately.setEnabled(true);
                tv_friend.setEnabled(false);
                tv_selection.setEnabled(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果转给当前页的Fragment
        try {

            // Every result first goes to the page that is visible now, whatever its request code,
            // and exceptions from that page are logged. The codes this fragment launched are
            // checked afterwards.
            if (viewPager.getCurrentItem() == 0) {
                latelyFragment.onActivityResult(requestCode, resultCode, data);
            } else if (viewPager.getCurrentItem() == 1) {
                topicSelectFragment.onActivityResult(requestCode, resultCode, data);
            } else if (viewPager.getCurrentItem() == 2) {
                topicFriendFragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After a successful login from the message icon, the message screen opens without
        // expecting a result.
        if (requestCode == TOPIC_MESSAGE_LOGIN && resultCode == activity.RESULT_OK) {
            Intent intent = new Intent(this.activity, TopicMessageActivity.class);
            startActivity(intent);
        }
        if (requestCode == TO_TOPICMESSAGEACTIVITY && resultCode == activity.RESULT_OK) {
            setRed();
        }
        // The publish screen returns its TopicAddParam under the "topicAddParam" extra. It is kept
        // in the field because shareWX reads its file list and video later.
        if (requestCode == TO_TOPIC_PUBLIC && resultCode == activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                topicAddParam = (TopicAddParam) bundle.get("topicAddParam");
                setPublicData(topicAddParam);
            }
        }
    }

    /**
     * 设置全部话题数据  发布数据到“全部” Fragment中，并进行网络请求
     *
     * @param topicAddParam
     */
    public void setPublicData(final TopicAddParam topicAddParam) {

        // Fills the outgoing post with the text, media type 3, the current member id, and the club
        // id as course id.
        mediaBean = new MediaBean();
        mediaBean.setText(topicAddParam.getContent());
        mediaBean.setMediatype(3);
        mediaBean.setMemberid(UserUtil.getMemberId(activity));
        mediaBean.setCourseId(topicAddParam.getClub_id());
        TopicInfo topicInfo = new TopicInfo();
        // A non-empty video path selects dtype 2: that path goes to setMediaBeanOfImg and is used
        // as the preview picture. Otherwise dtype 1 uses the image file list for both.
        if (topicAddParam.getVideo() != null && !("").equals(topicAddParam.getVideo())) {
            mediaBean.setDtype((short) 2);
            List<String> listVideo = new ArrayList<>();
            listVideo.add(topicAddParam.getVideo());
            MyBitmapUtils.setMediaBeanOfImg(activity, mediaBean, listVideo, false);
            List<String> arrayList = new ArrayList<>();
            arrayList.add(topicAddParam.getVideo());
            topicInfo.setTopic_pictures(arrayList);
            // 视频取一帧第一张图为图标显示
            Bitmap bmp = ThumbnailUtils.createVideoThumbnail(topicAddParam.getVideo(), MediaStore.Images.Thumbnails.MICRO_KIND);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            bmp.recycle();
            byte[] result = output.toByteArray();
            ByteBuffer byteBuffer = ByteBuffer.wrap(result);
            Map<String, ByteBuffer> map1 = new HashMap<>();
            // 视频封面
            map1.put("pic", byteBuffer);
            mediaBean.setExtraMedia(map1);
            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            mediaBean.setDtype((short) 1);
            MyBitmapUtils.setMediaBeanOfImg(activity, mediaBean, topicAddParam.getFile_list(), false);
            topicInfo.setTopic_pictures(topicAddParam.getFile_list());
        }
        /**
         * 显示列表提前数据
         */
        //昵称
        topicInfo.setDisplay_name(AndroidUtils.getStringByKey(activity, "nick_name"));
        //话题内容
        topicInfo.setTopic_content(topicAddParam.getContent());
        topicInfo.setTopic_video(topicAddParam.getVideo());
        UserHeadData user = new UserHeadData();
        //用户信息
        user.setDisplay_name(AndroidUtils.getStringByKey(activity, "nick_name"));
        user.setHead_image(AndroidUtils.getStringByKey(activity, "head_image"));
        user.setMember_vip(AndroidUtils.getBooleanByKey(activity, "member_vip"));
        topicInfo.setUser(user);
        topicInfo.setMember_rank(AndroidUtils.getIntByKey(activity, "member_rank"));
        //话题时间
        topicInfo.setTopic_time(getResources().getString(R.string.text_is_publicing));
        // Switches to the recent page first, so the placeholder goes onto the page that is
        // visible; doAfter later calls publicData(null, true) whatever the outcome.
        viewPager.setCurrentItem(0);
        if (viewPager.getCurrentItem() == 0) {
            latelyFragment.publicData(topicInfo, false);
        }
        // doBefore starts the progress bar, doBackGround sends the post and stores the reply in
        // ackBean, and doAfter reads that field to choose the status shown.
        new MyAsyncTask() {
            @Override
            public void doBackGround() {
                try {
                    // The location combines the application's current longitude and latitude with
                    // the place text from the publish screen. An exception is recorded through
                    // statistical with code 21 and the message, and ackBean is not assigned.
                    Location activityLocation = new Location();
                    activityLocation.longitude = app.getLongitude();
                    activityLocation.latitude = app.getLatitude();
                    activityLocation.location = topicAddParam.getLocation();
                    ackBean = ShowUtil.getTFInstance().client().pubDynamic(ShowUtil.getHeadBean(activity, null), mediaBean, activityLocation);
                } catch (Exception e) {
                    AndroidUtils.statistical(getContext(), 21, e.getMessage());
                    e.printStackTrace();
                }

            }

            @Override
            public void doBefore() {
                public_progress_bar.start();
            }

            @Override
            public void doAfter() {
                // Success stops the bar with the first status text and shares when "share_to_wx"
                // is stored true. A failure reply shows its error message, if any, with the second
                // status. A null reply shows a toast and also the second status.
                if (ackBean != null) {
                    latelyFragment.publicData(null, true);
                    if (ackBean.isSetSuccess()) {
                        public_progress_bar.stop(HaoQiuApplication.app.getString(R.string.text_status_public_1));
                        if (AndroidUtils.getBooleanByKey(activity, "share_to_wx")) {
                            shareWX(ackBean);
                        }
                    } else {
                        if (ackBean.getErr() != null) {
                            AndroidUtils.statistical(getActivity(), 21, ackBean.getErr().getErrorMsg());
                            ShowUtil.showToast(activity, ackBean.getErr().getErrorMsg());
                        }
                        public_progress_bar.stop(HaoQiuApplication.app.getString(R.string.text_status_public_2));
                    }
                } else {
                    latelyFragment.publicData(null, true);
                    AndroidUtils.statistical(getContext(), 21, "ackBean为空");
                    ShowUtil.showToast(activity, getString(R.string.text_status_public_2));
                    public_progress_bar.stop(HaoQiuApplication.app.getString(R.string.text_status_public_2));
                }
            }

            @Override
            public void doCancel() {

            }
        }.execute();
    }

    //分享微信
    private void shareWX(AckBean ackBean) {
        // The share title places the stored display name between two string resources. The link
        // puts the topicid value from the success reply's extra map into the topic page URL.
        String title = getResources().getString(R.string.text_come_form) + AndroidUtils.getStringByKey(activity, "display_name") + getActivity().getResources().getString(R.string.text_come_from_topic);
        String content = mediaBean.getText();
        // 获取话题id
        String url = Constants.get_server_share_url + "account/topic.jsp?topicId=" + ackBean.getSuccess().getExtraMap().get("topicid");
        Bitmap bitmap = null;
        // The share picture is the first selected image if there is one, else a frame from the
        // video, else the app icon. The first two are scaled to 70 by 70 with the source bitmap
        // recycled.
        if (topicAddParam.getFile_list() != null && topicAddParam.getFile_list().size() > 0) {
            try {
                bitmap = BitmapFactory.decodeFile(topicAddParam.getFile_list().get(0));
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, 70, 70, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!StringUtils.isEmpty(topicAddParam.getVideo())) {
            Bitmap videoBit = ThumbnailUtils.createVideoThumbnail(topicAddParam.getVideo(), MediaStore.Video.Thumbnails.MICRO_KIND);
            bitmap = ThumbnailUtils.extractThumbnail(videoBit, 70, 70, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        } else {
            bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.icon);
        }
        ShareUtils.shareWeixin(activity, title, content, url, bitmap, true);

    }
}
