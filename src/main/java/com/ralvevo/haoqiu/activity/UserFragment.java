/*
 * Builds the account screen for the current user: it inflates the layout, sends taps on its rows
 * to other screens, and fills names, badges and counters from server results. onResume and a
 * RefreshUrlEvent call Refresh, and pull-to-refresh also starts GET_DEPOSIT. All three requests
 * share one BaseConnectionTask: doDataConnection fetches by task code, doProcessData applies the
 * result, and afterProcess chains GET_DEPOSIT to REDPACKET_LIST to VIP_CHECK. The deposit result
 * is kept in depositInfo, and several taps refuse to open until it exists. Local broadcasts and
 * EventBus events feed head-image, friend and message changes back in, and count changes are
 * announced with an "update_bottom_tab" local broadcast.
 */
package com.ralvevo.haoqiu.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.coach.CoachAuthyActivity;
import com.ralvevo.haoqiu.activity.coach.CoachManageActivity;
import com.ralvevo.haoqiu.activity.coach.CoachStartActivity;
import com.ralvevo.haoqiu.activity.coach.CoachUtils;
import com.ralvevo.haoqiu.activity.coach.CoachValidateActivity;
import com.ralvevo.haoqiu.activity.homeupdate.activity.AddressBookActivity;
import com.ralvevo.haoqiu.activity.homeupdate.activity.CollectionActivity;
import com.ralvevo.haoqiu.activity.homeupdate.activity.VisitorListActivity;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.live.activity.account.PersonalAccountActivity;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipMyReleaseListActivity;
import com.ralvevo.haoqiu.activity.share.ShareNewsDialog;
import com.ralvevo.haoqiu.activity.teetime.InformActivity;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.CouponActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.MoreActivity;
import com.ralvevo.haoqiu.activity.user.OrderManagerActivity;
import com.ralvevo.haoqiu.activity.user.PakageAndLoveActyivity;
import com.ralvevo.haoqiu.activity.user.WebActivity;
import com.ralvevo.haoqiu.activity.user.mypushrod.MyPushRodActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.activity.vip.RefreshUrlEvent;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.IDataConnectListener;
import com.ralvevo.haoqiu.domain.order.DepositInfo;
import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.domain.user.RedpacketTotal;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.event.NewFriendCountEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.RecentListMsgEvent;
import com.ralvevo.haoqiu.push.PushUtils;
import com.ralvevo.haoqiu.response.user.DataBean;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;
import com.base.mvp.BaseRequsetListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description: 我的个人中心入口类
 */

public class UserFragment extends BaseFragment implements View.OnClickListener, IDataConnectListener {
    private static final Logger log = LoggerFactory.getLogger(UserFragment.class);
    /**
     * Root view of the inflated layout. Every findViewById in this class goes through it, so it
     * must be set before initView runs.
     */
    private View inflate;
    private TextView tv_account_coupon;
    private ImageView iv_recommend_logo;
    private TextView tv_recommend_content;
    private ImageView iv_member_close;
    private RelativeLayout rl_account;
    private View ll_coupon;
    private View ll_member_authentication;
    private TextView tv_member_authentication;
    private RelativeLayout llFriend;
    private RelativeLayout llFocus;
    private RelativeLayout llFans;
    private RelativeLayout llCircle;
    private View ll_user_message;
    private HeadImageLayout ll_HeadImageLayout;
    private TextView tv_name_user;
    private TextView tv_order_message;
    private TextView tv_coach_manager_message;
    private TextView tv_coach_message;
    private ImageView tv_more_message;
    private TextView tv_phone;
    private ImageView iv_vip;
    private ImageView iv_coach_level;
    private View ic_phone;
    private View rl_order;
    private View rl_coach;
    private View rl_coach_manager;
    private View rl_simulator;
    private RelativeLayout rl_share;
    private View rl_set;
    private View rl_more;
    private View rl_share_app;
    private View rl_open_coach;
    private TextView center_text;
    private RelativeLayout llVisitor;
    private TextView tv_vip_status;
    private LinearLayout ll_recommend;
    private RefreshLayout pullToRefresh;

    /**
     * Task codes on the shared connection task. doDataConnection, doProcessData, afterProcess and
     * doProcessError all switch on them, so the three values must stay distinct.
     */
    private final int REDPACKET_LIST = 3;
    private final int VIP_CHECK = 4; //是否vip
    /**
     * Null until a GET_DEPOSIT result is processed. onClick checks it before opening screens that
     * need account data and asks the user to pull to refresh instead.
     */
    private DepositInfo depositInfo;
    /**
     * Last red-packet result. rl_more reads it to pass the packet count to the next screen.
     */
    private RedpacketTotal rt;
    private FragmentActivity activity;
    private HaoQiuApplication app;
    /**
     * Preference key for the closed membership banner. The value is stored as the string "true"
     * and checked together with the saved "version" int.
     */
    private final String MEMBER_CLOSE = "member_close";
    /**
     * Holds the "member_vip" preference after each GET_DEPOSIT result. It feeds the head layout
     * and hides the membership banner when true.
     */
    private boolean member_vip;

    /**
     * One task object is reused for every request by changing its type before each connection().
     * onDestroy sets it to null, and the pull-to-refresh listener checks for that.
     */
    protected BaseConnectionTask mConnectionTask;
    private static final int GET_DEPOSIT = 1;
    private ScrollView scrollView;
    private TextView mtv_friend;
    private TextView mtv_focus;
    private TextView mtv_fans;
    private TextView mtv_circle;
    private ImageView miv_friend;
    private TextView mtv_fans_num;
    private TextView mtv_visitor;
    /**
     * Assigned in onCreateView after setListener. doProcessData needs it to show or hide the
     * new-visitor dot.
     */
    ImageView ivVisitor;
    /**
     * 头像是否已修改
     */
    private boolean headImageChange = false;
    /**
     * 新头像
     */
    private String newHeadImage;
    /**
     * 本地广播监听
     */
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Kept in a field so onDestroyView can unregister the same instance that onActivityCreated
     * registered.
     */
    private BroadcastReceiver friendReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first: setData reads activity, getRecommendLink reads app, and the task must
        // exist before any refresh can start it.
        initData();
        inflate = inflater.inflate(R.layout.activity_account, container, false);
        // Fills the view fields. setData, setListener and the event handlers below all use them,
        // so this has to come before them.
        initView();
        setData();
        getRecommendLink();
        setListener();
        ivVisitor = inflate.findViewById(R.id.iv_visitor);
        // Registered last because registerSticky at once delivers the latest stored event of each
        // subscribed type. The handlers touch views such as tv_order_message, so the views must
        // already exist.
        EventBus.getDefault().registerSticky(this);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The friend receiver is unregistered in onDestroyView. headImageChangeReceiver is
        // removed in onDestroy.
        localBroadcastManager = LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity()));
        // The head image receiver is a field initializer, so it already exists here. It only
        // records the new image; the image is applied on the next GET_DEPOSIT or VIP_CHECK result.
        localBroadcastManager.registerReceiver(headImageChangeReceiver, new IntentFilter("head_image_change"));
        // The receiver is assigned inline so the same object can be unregistered later. A
        // "new_friends_followed" broadcast only re-evaluates the friend dot and the tab count.
        localBroadcastManager.registerReceiver(friendReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setFriendData();
            }
        }, new IntentFilter("new_friends_followed"));
    }

    /**
     * Every row sends taps to this class's onClick, which tells them apart by view id.
     * Pull-to-refresh gets its own lambda here.
     */
    private void setListener() {
        ll_coupon.setOnClickListener(this);
        llFriend.setOnClickListener(this);
        rl_account.setOnClickListener(this);
        iv_member_close.setOnClickListener(this);
        tv_member_authentication.setOnClickListener(this);
        ll_user_message.setOnClickListener(this);
        llVisitor.setOnClickListener(this);
        rl_order.setOnClickListener(this);
        rl_coach.setOnClickListener(this);
        rl_simulator.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        rl_share_app.setOnClickListener(this);
        rl_set.setOnClickListener(this);
        rl_more.setOnClickListener(this);
        rl_open_coach.setOnClickListener(this);
        ic_phone.setOnClickListener(this);
        iv_vip.setOnClickListener(this);
        iv_coach_level.setOnClickListener(this);
        rl_coach_manager.setOnClickListener(this);
        llFocus.setOnClickListener(this);
        llFans.setOnClickListener(this);
        llCircle.setOnClickListener(this);
            pullToRefresh.setOnRefreshListener(() -> {
                // When logged in, a refresh reloads the activity banner and, if the task is idle,
                // restarts the GET_DEPOSIT chain. The spinner then stops in doProcessData,
                // afterProcess or doProcessError.
                if (UserManager.isLogin(getActivity())) {
                    getRecommendLink();
                    // If the task is null after onDestroy, or a request is already running, no
                    // second request is queued and the spinner is stopped at once.
                    if (mConnectionTask != null && !mConnectionTask.isConnection()) {
                        mConnectionTask.setConnectionType(GET_DEPOSIT, Objects.requireNonNull(getActivity()));
                        mConnectionTask.connection();
                    } else {
                        pullToRefresh.setRefreshing(false);
                    }
                } else {
                    // When logged out, the login screen opens only if the network is available. In
                    // both branches the spinner is stopped, since no request follows.
                    if(NetworkUtils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        pullToRefresh.setRefreshing(false);
                    }else{
                        pullToRefresh.setRefreshing(false);
                    }
                }
            });
    }

    /**
     * Sets up the static header and the membership banner. It runs once per created view, before
     * any server data arrives.
     */
    private void setData() {
        ic_phone.setVisibility(View.VISIBLE);
        center_text.setText(R.string.text_tab_my);
        int localVersion = SharedPreferencesUtils.getInt(activity, "version");
        String member_close = SharedPreferencesUtils.getData(activity, MEMBER_CLOSE);
        // The banner is hidden only if the user closed it on this same version code. For example,
        // closing it at version code 40 saves 40; after an update to 41, the saved 40 no longer
        // matches and the banner shows again.
        ll_member_authentication.setVisibility((localVersion == AndroidUtils.getVersionCode(activity) && member_close != null && member_close.equals("true")) ? View.GONE : View.VISIBLE);
        // On a new fragment instance member_vip is still false here. It can only be true when the
        // view is recreated on an instance that has already processed GET_DEPOSIT.
        if (member_vip) {
            ll_member_authentication.setVisibility(View.GONE);
        }
    }

    /**
     * 更新好友入口提示
     */
    public void setFriendData() {
        // The friend dot stays visible until both preference flags are true. If either entry was
        // never opened, the dot shows.
        boolean interest = SharedPreferencesManager.getBooleanByKey(activity, "is_click_interest_friends");
        boolean friend = SharedPreferencesManager.getBooleanByKey(activity, "is_click_phone_friends");
        if (interest && friend) {
            miv_friend.setVisibility(View.INVISIBLE);
        } else {
            miv_friend.setVisibility(View.VISIBLE);
        }
        setTabNum();

    }

    /**
     * 已登录时刷新标签待处理个数
     */
    private void setMsgData() {
        if (UserManager.isLogin(getContext())) {
            setTabNum();
        }
    }
    /**
     * A change in the recent message list only recounts the tab badge. It does not reload account
     * data.
     */
    public void onEventMainThread(RecentListMsgEvent event) {
        setMsgData();
    }
    /**
     * Runs the full Refresh, so a logged-in user gets the whole GET_DEPOSIT, REDPACKET_LIST,
     * VIP_CHECK chain again.
     */
    public void onEventMainThread(RefreshUrlEvent event) {//刷新页面
        if (event != null) {
            Refresh();
        }
    }
    public void onEventMainThread(NewFriendCountEvent event){//新的关注用户
        if (event != null) {
            // A count of zero hides the new-follower badge, but its text is still set. If a later
            // event brings a non-zero count, the badge is already current.
            mtv_fans_num.setVisibility(event.getFriendCount()==0 ? View.GONE : View.VISIBLE);
            mtv_fans_num.setText(event.getFriendCount()+"");
        }
    }
    /**
     * Caches the host activity and the application object, and wires this fragment as the task's
     * listener. requireNonNull makes creation fail right away if no activity is attached.
     */
    private void initData() {
        activity = getActivity();
        app = (HaoQiuApplication) Objects.requireNonNull(activity).getApplication();
        mConnectionTask = new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
        mConnectionTask.setContext(activity);
    }

    private void initView() {
        rl_account = inflate.findViewById(R.id.rl_account);
        ic_phone = inflate.findViewById(R.id.ic_phone);
        tv_vip_status = inflate.findViewById(R.id.tv_vip_status);
        ll_coupon = inflate.findViewById(R.id.ll_live_account_coupon);
        tv_account_coupon = inflate.findViewById(R.id.tv_account_coupon);
        ll_recommend = inflate.findViewById(R.id.ll_recommend);
        iv_recommend_logo = inflate.findViewById(R.id.iv_recommend_logo);
        tv_recommend_content = inflate.findViewById(R.id.tv_recommend_content);
        ll_member_authentication = inflate.findViewById(R.id.ll_member_authentication);
        tv_member_authentication = inflate.findViewById(R.id.tv_member_authentication);
        // Kept local because nothing else reads it. Its listener is set here rather than in
        // setListener.
        View rl_member_ship = inflate.findViewById(R.id.rl_member_ship);
        rl_member_ship.setOnClickListener(this);
        iv_member_close = inflate.findViewById(R.id.iv_member_close);
        center_text = inflate.findViewById(R.id.center_text);
        ll_user_message = inflate.findViewById(R.id.ll_user_message);
        ll_HeadImageLayout = inflate.findViewById(R.id.ll_HeadImageLayout);
        // The head layout is first drawn from the VIP level and endorsement cached in UserManager.
        // The server results later replace them.
        ll_HeadImageLayout.setVipLevel(UserManager.getVipLevel());
        ll_HeadImageLayout.setHeadYun(UserManager.getEndorsement());
        tv_name_user = inflate.findViewById(R.id.tv_name_user);
        iv_vip = inflate.findViewById(R.id.iv_vip);
        iv_coach_level = inflate.findViewById(R.id.iv_coach_level);
        tv_phone = inflate.findViewById(R.id.tv_phone);
        llFocus = inflate.findViewById(R.id.ll_focus);
        llFans = inflate.findViewById(R.id.ll_fans);
        llCircle = inflate.findViewById(R.id.ll_circle);
        rl_order = inflate.findViewById(R.id.rl_order);
        tv_order_message =inflate.findViewById(R.id.tv_order_message);
        rl_coach = inflate.findViewById(R.id.rl_coach);
        tv_coach_message=inflate.findViewById(R.id.tv_coach_message);
        rl_simulator = inflate.findViewById(R.id.rl_simulator);
        rl_share = inflate.findViewById(R.id.rl_share);
        rl_set = inflate.findViewById(R.id.rl_set);
        rl_more = inflate.findViewById(R.id.rl_more);
        rl_share_app = inflate.findViewById(R.id.rl_share_app);
        tv_more_message =inflate.findViewById(R.id.tv_more_message);

        rl_open_coach = inflate.findViewById(R.id.rl_open_coach);
        rl_coach_manager = inflate.findViewById(R.id.rl_coach_manager);
        tv_coach_manager_message =inflate.findViewById(R.id.tv_coach_manager_message);
        pullToRefresh =inflate.findViewById(R.id.pullToRefresh);
        pullToRefresh.setColorSchemeResources(R.color.blue_font_color);
        llFriend = inflate.findViewById(R.id.ll_friend);
        llVisitor = inflate.findViewById(R.id.ll_visitor);
        scrollView = inflate.findViewById(R.id.sv_account_root);
        mtv_friend = inflate.findViewById(R.id.tv_friend);
        mtv_focus = inflate.findViewById(R.id.tv_focus);
        mtv_fans = inflate.findViewById(R.id.tv_fans);
        mtv_circle = inflate.findViewById(R.id.tv_circle);
        mtv_fans_num = inflate.findViewById(R.id.tv_fans_num);
        miv_friend = inflate.findViewById(R.id.iv_friend);
        mtv_visitor = inflate.findViewById(R.id.tv_visitor);
        // The VIP area's listener is also set here. It goes to the same destination as tapping the
        // iv_vip icon.
        inflate.findViewById(R.id.rl_vip_part).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads account data, so counts changed on other screens
        // show up here.
        Refresh();
    }

    /**
     * 刷新
     */
    private void Refresh() {
        // Only a logged-in user triggers the request chain and the scroll to the top. The message
        // count and friend dot below are refreshed either way.
        if (UserManager.isLogin(getActivity())) {
            mConnectionTask.setConnectionType(GET_DEPOSIT, Objects.requireNonNull(getActivity()));
            mConnectionTask.connection();
            scrollView.scrollTo(0, 0);
        }
        setMsgData();
        setFriendData();
    }

    /**
     * Maps a task code to its service call and returns the raw result, which the task hands to
     * doProcessData. Any other code returns null, and a thrown exception is passed on to the task.
     */
    @Override
    public Object doDataConnection(int taskCode, Object... params) throws Exception {
        Object result = null;
        switch (taskCode) {
            case GET_DEPOSIT:
                result = OrderService.getDepositInfo(UserManager.getSessionId(getActivity()), 1);
                break;
            case REDPACKET_LIST:
                result = UserService.getRedpacketList(UserManager.getSessionId(activity), 1, 1);
                break;
            case VIP_CHECK:
                result = UserService.getVipCheck();
                break;
        }
        return result;
    }

    @Override
    public void doProcessData(int taskCode, Object... params) {
        switch (taskCode) {
            case GET_DEPOSIT:
                try {
                    pullToRefresh.setRefreshing(false);
                    depositInfo = (DepositInfo) params[1];
                    String nickName = SharedPreferencesManager.getStringByKey(getActivity(), "nick_name");
                    // Without a stored nickname, the phone number becomes the display name and the
                    // separate phone line is hidden, so the number is not shown twice.
                    if (StringUtils.isEmpty(nickName)) {
                        tv_name_user.setText(UserManager.getPhoneNum(getActivity()));
                        tv_phone.setVisibility(View.GONE);
                    } else {
                        tv_phone.setVisibility(View.VISIBLE);
                        tv_name_user.setText(nickName);
                    }
                    //vip等级设置
                    int vipLevel = UserManager.getVipLevel();
                    VipManager.setIconShow(iv_vip, vipLevel);
                    // The flag is saved to preferences and then read back, so the field and the
                    // stored value always agree for later setData calls.
                    SharedPreferencesManager.saveBooleanByKey(getActivity(), "member_vip", depositInfo.isMember_vip());
                    member_vip = SharedPreferencesManager.getBooleanByKey(getActivity(), "member_vip");
                    if (member_vip) {
                        ll_member_authentication.setVisibility(View.GONE);
                    }
                    String head_image = SharedPreferencesManager.getStringByKey(getActivity(), "head_image");
                    UserHeadData headData = new UserHeadData();
                    headData.setMember_vip(member_vip);
                    headData.setYungaoVipLevel(vipLevel);
                    headData.setEndorsement(UserManager.getEndorsement());
                    GLog.json("UserFragment.doProcessData2", headData);
                    // Once a head_image_change broadcast has arrived, the broadcast image is used
                    // instead of the stored one. If that image is empty, the head layout is left
                    // as it was and not reset.
                    if (headImageChange) {
                        if (!StringUtils.isEmpty(newHeadImage)) {
                            headData.setHead_image(newHeadImage);
                            ll_HeadImageLayout.setHeadData(headData);
                        }
                    } else {
                        headData.setHead_image(head_image);
                        ll_HeadImageLayout.setHeadData(headData);
                    }
                    if (depositInfo != null) {
                        // A due-soon coupon total takes priority over the plain total. Both are
                        // divided by 100 before formatting, so a total of 5000 is passed as 50;
                        // with both at zero the label is cleared.
                        if (depositInfo.getDue_coupon_total() > 0) {
                            tv_account_coupon.setText(getString(R.string.text_user_coupon_duc_price, depositInfo.getDue_coupon_total() / 100));
                        } else if (depositInfo.getCoupon_total() > 0) {
                            tv_account_coupon.setText(getString(R.string.text_user_coupon_price, depositInfo.getCoupon_total() / 100));
                        } else {
                            tv_account_coupon.setText("");
                        }

                        // Both coach badges show only for a positive count and are hidden
                        // otherwise, so a stale number never stays on screen.
                        if (depositInfo.getTeaching_msg_count() > 0) {
                            tv_coach_manager_message.setVisibility(View.VISIBLE);
                            tv_coach_manager_message.setText(depositInfo.getTeaching_msg_count() + "");
                        } else {
                            tv_coach_manager_message.setVisibility(View.GONE);
                        }
                        if (depositInfo.getRemain_class_count() > 0) {
                            tv_coach_message.setVisibility(View.VISIBLE);
                            tv_coach_message.setText(depositInfo.getRemain_class_count() + "");
                        } else {
                            tv_coach_message.setVisibility(View.GONE);
                        }

                        tv_phone.setText(UserManager.getPhoneNum(getActivity()));
                        app.setMydeposit(depositInfo.getDeposit_balance());
                        // The unpaid badge shows the sum of five pending counts. For example, 2,
                        // 0, 1, 0 and 0 give 3 and make the badge visible; a sum of 0 hides it.
                        if (depositInfo.getWait_pay_count() + depositInfo.getWait_pay_count2() + depositInfo.getWait_pay_count3() + depositInfo.getWait_pay_count4()+depositInfo.getWaitPayCount_golfbag_order() > 0) {
                            tv_order_message.setVisibility(View.VISIBLE);
                            tv_order_message.setText(getString(R.string.text_unpaid_order, depositInfo.getWait_pay_count() + depositInfo.getWait_pay_count2() + depositInfo.getWait_pay_count3() + depositInfo.getWait_pay_count4()+depositInfo.getWaitPayCount_golfbag_order()));
                        } else {
                            tv_order_message.setVisibility(View.GONE);
                        }
                        // The same sum is stored on the shared system parameters, and other
                        // listeners are told to update. This is skipped if the parameters have not
                        // loaded yet.
                        if (app.getSystemParam() != null) {
                            app.getSystemParam().setAccount_msg_count(depositInfo.getWait_pay_count() + depositInfo.getWait_pay_count2() + depositInfo.getWait_pay_count3() + depositInfo.getWait_pay_count4()+depositInfo.getWaitPayCount_golfbag_order());
                            LocalBroadcastManager.getInstance(HaoQiuApplication.getContext()).sendBroadcast(new Intent("update_bottom_tab"));
                        }
                        // Saves the combined balance divided by 100. For example, 10000, 500 and
                        // 2000 give 125.
                        SharedPreferencesManager.saveIntByKey(activity, "allMoney", (depositInfo.getDeposit_balance() + depositInfo.getYunbi_balance() + depositInfo.getCoupon_total()) / 100);
                        CoachUtils.setCoach(getActivity(), iv_coach_level, depositInfo);
                        //我的好友
                        mtv_friend.setText(depositInfo.getFriend_count()+"");
                        //我关注的
                        mtv_focus.setText(depositInfo.getFollow_count()+"");
                        //关注我的
                        mtv_fans.setText(depositInfo.getFans_count()+"");

                        //我加入的圈子
                        mtv_circle.setText(depositInfo.getCircle_count()+"");
                        //我的足迹
                        mtv_visitor.setText(depositInfo.getTodayAccessNum()+"");
                        // INVISIBLE rather than GONE keeps the dot's space, so the visitor row
                        // does not shift when the dot appears.
                        ivVisitor.setVisibility(depositInfo.getNewAccessNum()>0? View.VISIBLE :View.INVISIBLE);
                        // The new-follower count goes to the badge and to the application object,
                        // then "update_bottom_tab" is broadcast so listeners read the new value.
                        mtv_fans_num.setVisibility(depositInfo.getNew_followed_count()==0 ? View.GONE : View.VISIBLE);
                        HaoQiuApplication.app.setNewFollowedNums(depositInfo.getNew_followed_count());
                        mtv_fans_num.setText(depositInfo.getNew_followed_count()+"");
                        Intent intent = new Intent("update_bottom_tab");
                        LocalBroadcastManager.getInstance(HaoQiuApplication.getContext()).sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                break;
            case REDPACKET_LIST:
                try {
                    rt = (RedpacketTotal) params[1];
                    // The dot shows only for a non-null result with a non-empty packet list. A
                    // null result hides it.
                    if (rt != null && !rt.getRedpacket_list().isEmpty()) {
                        tv_more_message.setVisibility(View.VISIBLE);
                    } else {
                        tv_more_message.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                break;
            case VIP_CHECK:
                try {
                    DataBean data = (DataBean) params[1];
                    if(data != null){
                        // The server VIP level is written into UserManager first and then read
                        // back, so the icon and the head layout use the same stored value.
                        UserManager.setVipLevel(data.getVipLevel());
                        int vipLevel = UserManager.getVipLevel();
                        VipManager.setIconShow(iv_vip, vipLevel);
                        String head_image = SharedPreferencesManager.getStringByKey(getActivity(), "head_image");
                        UserHeadData headData = new UserHeadData();
                        headData.setMember_vip(member_vip);
                        headData.setYungaoVipLevel(vipLevel);
                        headData.setEndorsement(UserManager.getEndorsement());
                        GLog.json("UserFragment.doProcessData1", headData);
                        if (headImageChange) {
                            if (!StringUtils.isEmpty(newHeadImage)) {
                                headData.setHead_image(newHeadImage);
                                ll_HeadImageLayout.setHeadData(headData);
                            }
                        } else {
                            headData.setHead_image(head_image);
                            ll_HeadImageLayout.setHeadData(headData);
                        }
                        // An empty process value leaves the status text unchanged. Both
                        // wait-complete states share one string, and any other non-empty value
                        // falls back to the common-VIP text.
                        if(!TextUtils.isEmpty(data.getTotalProcess())){
                            int resId = 0;
                            switch (data.getTotalProcess()){
                                case "waitCompleteCommonVip":
                                    resId = R.string.text_user_wait_complete_common_vip;
                                    break;
                                case "freePay":
                                    resId = R.string.text_user_freepay;
                                    break;
                                case "isCommonVip":
                                    resId = R.string.text_user_iscommonvip;
                                    break;
                                case "waitPayCommonVip":
                                    resId = R.string.text_user_wait_pay_commonVip;
                                    break;
                                case "waitCompleteVip":
                                    resId = R.string.text_user_wait_complete_common_vip;
                                    break;
                            }
                            if (resId != 0){
                                tv_vip_status.setText(resId);
                            }else {
                                tv_vip_status.setText(R.string.text_user_iscommonvip);
                            }


                        }

                    }
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                break;
        }
    }

    @Override
    public void afterProcess(int taskCode, Object... params) {
        switch (taskCode) {
            case GET_DEPOSIT:
                setTabNum();
                pullToRefresh.setRefreshing(false);
                mConnectionTask.setConnectionType(REDPACKET_LIST, Objects.requireNonNull(getActivity()));
                mConnectionTask.connection();

                break;

            case REDPACKET_LIST:
                pullToRefresh.setRefreshing(false);
                mConnectionTask.setConnectionType(VIP_CHECK, Objects.requireNonNull(getActivity()));
                mConnectionTask.connection();

                break;
        }
    }

    @Override
    public void doProcessError(int taskCode, String msg) {
        switch (taskCode) {
            case GET_DEPOSIT:
                pullToRefresh.setRefreshing(false);
                if (msg != null && msg.equals(getResources().getString(R.string.text_zh_loginout))) {
                    app.setCoach_id(0);
                    SharedPreferencesUtils.saveInt(activity, "deposite", 0);
                    SharedPreferencesUtils.saveInt(activity, "yunbi", 0);
                    SharedPreferencesUtils.saveInt(activity, "coupon", 0);
                }
                break;
            default:
                ToastUtil.show(msg);
                break;

        }
    }

    /**
     * 获取活动链接
     */
    private void getRecommendLink() {
        NetworkUtils.toRequest(new BaseRequsetListener<List<Inform>>() {

            @Override
            public List<Inform> doRequst() {
                List<Inform> list = null;
                try {
                    list = TeetimeService.getInformList(app.getLongitude(),
                            app.getLatitude(), 14, app.getResolution(), 0, "");
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return list;
            }

            @Override
            public void onSuccess(List<Inform> result) {
                // Made visible first and hidden again when there is nothing to show. Only the
                // first item's picture, intro and link are used.
                ll_recommend.setVisibility(View.VISIBLE);
                if (result != null && !result.isEmpty()) {
                    if (!StringUtils.isEmpty(result.get(0).getActivity_picture())) {
                        iv_recommend_logo.setVisibility(View.VISIBLE);
                        GlideImageUtil.Load(activity, iv_recommend_logo, result.get(0).getActivity_picture());
                    } else {
                        iv_recommend_logo.setVisibility(View.GONE);
                    }
                    tv_recommend_content.setText(result.get(0).getActivity_intro());
                    // The click opens the first item of this result. A later load replaces the
                    // listener with one for its own list.
                    ll_recommend.setOnClickListener(v -> PushUtils.toinform(activity, result.get(0)));
                } else {
                    ll_recommend.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tapping the focus, fans, circle and friend entries opens the same screen. They differ
        // only in the integer passed: 1, 2, 3 and 0.
        switch (v.getId()) {
            case R.id.ll_focus:
                AddressBookActivity.startAddressBookActivity(getActivity(),1);
                break;
            case R.id.ll_fans:
                AddressBookActivity.startAddressBookActivity(getActivity(),2);
                break;
            case R.id.ll_circle:
                AddressBookActivity.startAddressBookActivity(getActivity(),3);
                break;
            case R.id.rl_coach_manager:
                if (depositInfo == null) {
                    ToastUtil.show(getResources().getString(R.string.text_pulltorefresh));
                    return;
                }
                // A positive coach level opens coach management. Zero or below, including the
                // negative states handled by rl_open_coach, opens the authorization screen.
                if (depositInfo.getCoach_level() > 0) {
                    startActivity(new Intent(getActivity(), CoachManageActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), CoachAuthyActivity.class));
                }
                break;
            case R.id.rl_share_app:
                showShareAppDialog();
                break;
            case R.id.rl_set:
                Intent intent2 = new Intent(activity, MoreActivity.class);
                intent2.putExtra("main", false);
                // Started for a result with request code 2. The "main" extra is set to false.
                startActivityForResult(intent2, 2);
                break;
            case R.id.rl_open_coach:
                if (depositInfo == null) {
                    ToastUtil.show(getResources().getString(R.string.text_pulltorefresh));
                    return;
                }
                // Only levels -2 and -1 do anything here. -2 opens the start screen and -1 opens
                // validation with type 0; any other level ignores the tap.
                if (depositInfo.getCoach_level() == -2) {
                    startActivity(new Intent(activity, CoachStartActivity.class));//开通教练
                } else if (depositInfo.getCoach_level() == -1) {
                    Intent intent = new Intent(activity, CoachValidateActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
            case R.id.rl_more:
                Intent intent = new Intent(activity, PakageAndLoveActyivity.class);
                // Extras are attached only when both the packet list and depositInfo exist.
                // Otherwise the screen opens with no extras.
                if (rt != null) {
                    if (rt.getRedpacket_list() != null && depositInfo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("redPakage_size", rt.getRedpacket_list().size());
                        bundle.putSerializable("depositInfo", depositInfo);
                        intent.putExtras(bundle);
                    }
                }
                startActivity(intent);
                break;
            case R.id.rl_share:
                ShareListResult listResult = new ShareListResult();
                listResult.setShareList(ShareUtils.shareFriendBeanData());
                ShareNewsDialog.showDialog(activity, listResult, false, null, TopicShareFromType.FROMLINK, ShareTypeMsgEnum.LINK, ShareFrom.SHARE_LINK);
                break;
            case R.id.rl_simulator:
                startActivity(new Intent(getActivity(), MyPushRodActivity.class));
                break;
            case R.id.rl_order:
                if (depositInfo == null) {
                    ToastUtil.show(getResources().getString(R.string.text_pulltorefresh));
                    return;
                }
                startActivity(new Intent(activity, OrderManagerActivity.class));
                break;
            case R.id.ic_phone:
                ServiceSystemActivity.startIntentActivity(activity);
                break;
            case R.id.ll_friend:
                //我的好友
                AddressBookActivity.startAddressBookActivity(getActivity(),0);
                break;
            case R.id.ll_visitor://我的足迹
                VisitorListActivity.start(getActivity());
                break;
            case R.id.ll_user_message:
                UserMainActivity.startUserMainActivity(activity, UserManager.getMemberId(getActivity()));
                break;
            case R.id.rl_coach:
                CollectionActivity.startIntentActivity(getContext());
                break;
            case R.id.rl_account:
                if (depositInfo == null) {
                    ToastUtil.show(getResources().getString(R.string.text_pulltorefresh));
                    return;
                }
                PersonalAccountActivity.startIntentActivity(activity, depositInfo);
                break;
            case R.id.iv_member_close:
                // Saves the current version code and the close flag, so setData keeps the banner
                // hidden until the app's version code changes.
                ll_member_authentication.setVisibility(View.GONE);
                SharedPreferencesUtils.saveInt(activity, "version", AndroidUtils.getVersionCode(activity));
                SharedPreferencesUtils.saveData(activity, MEMBER_CLOSE, "true");
                break;
            case R.id.tv_member_authentication:
                String link = "";
                // Uses the link from loaded system parameters when they exist, and otherwise the
                // copy cached in preferences.
                if (app.getSystemParam() != null) {
                    link = app.getSystemParam().getVerify_vip_link();
                } else {
                    link = SharedPreferencesManager.getSystemParamStringByKey(getActivity(), "verify_vip_link");
                }

                InformActivity.startIntentActivity(getActivity(), link);
                break;
            case R.id.iv_vip:
                VipManager.toVipIntroduce(getActivity());
                break;
            case R.id.ll_live_account_coupon:
                startActivity(new Intent(getActivity(), CouponActivity.class));
                break;
            case R.id.rl_vip_part:
                VipManager.toVipIntroduce(getContext());
                break;
            case R.id.rl_member_ship:  // 会籍转让
                MemberShipMyReleaseListActivity.startActivity(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Opens the web screen with "from" set to "vip" and "which" set to "1".
     */
    private void toVip() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("from", "vip");
        intent.putExtra("which", String.valueOf(1));
        startActivity(intent);
    }

    /**
     * 标签上待处理个数
     */
    private void setTabNum() {
        int userNoMsgNums = 0;
        // 我的没处理消息个数
        if (tv_order_message.getText().toString().matches("[0-9]+")
                && tv_order_message.getVisibility() == View.VISIBLE)
            userNoMsgNums += Integer.parseInt(tv_order_message.getText().toString());
        // The total is stored on the application object, then "update_bottom_tab" is broadcast so
        // listeners can redraw.
        HaoQiuApplication.app.setUserNoMsgNums(userNoMsgNums);
        LocalBroadcastManager.getInstance(HaoQiuApplication.getContext()).sendBroadcast(new Intent("update_bottom_tab"));
    }

    /**
     * Shows a custom share dialog with two share targets, a copy-link option and a cancel option.
     * Every option dismisses the dialog first.
     */
    private void showShareAppDialog() {
        View view = View.inflate(activity,R.layout.share_app_dialog,null);
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setView(view ,13,0,13,0);
        TextView     tv_wechat = view.findViewById(R.id.tv_wechat);
        TextView      tv_wx = view.findViewById(R.id.tv_wx);
        TextView      tv_copy = view.findViewById(R.id.tv_copy);
        TextView      tv_call_off = view.findViewById(R.id.tv_call_off);
        // Draws the app icon into an ARGB_8888 bitmap of its own size to use as the share
        // thumbnail. If the icon lookup fails, the share calls get null instead.
        Drawable bitmap=null;
        try {
            bitmap = activity.getPackageManager().getApplicationIcon(activity.getPackageName());
        }catch (Exception e){
            GLog.e("UserFragment","获取APP图标失败",e);
        }
        Bitmap logoBitmap=null;
        if(null != bitmap){
            logoBitmap = Bitmap.createBitmap(bitmap.getIntrinsicWidth(),bitmap.getIntrinsicHeight(),Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(logoBitmap);
            bitmap.setBounds(0,0,canvas.getWidth(),canvas.getHeight());
            bitmap.draw(canvas);
        }
        // A final copy is needed because the lambdas below can only capture effectively final
        // locals.
        final Bitmap finalLogoBitmap =logoBitmap;
        // The two share buttons send the same title, text, link and thumbnail. They differ only in
        // the last boolean: false here and true for tv_wechat.
        tv_wx.setOnClickListener(v -> {
            alertDialog.dismiss();
            ShareUtils.shareWeixin(activity,"畅游球场","不独行，分享才快乐，给您分享了一条链接，快进来看看吧！", "https://m.golf-share.example/wx/index.html", finalLogoBitmap,false);
        });
        tv_wechat.setOnClickListener(v -> {
            alertDialog.dismiss();
            ShareUtils.shareWeixin(activity,"畅游球场","不独行，分享才快乐，给您分享了一条链接，快进来看看吧！", "https://m.golf-share.example/wx/index.html", finalLogoBitmap,true);
        });
        tv_copy.setOnClickListener(v -> {
            alertDialog.dismiss();
            ShareUtils.copy(activity,"https://m.golf-share.example/wx/index.html");
            ToastUtil.show("链接已复制");
        });
        tv_call_off.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared before disconnecting, so a result that arrives late does not
        // call back into this destroyed fragment. The null reference is then picked up by the
        // pull-to-refresh check.
        if (mConnectionTask != null) {
            mConnectionTask.setConnectionListener(null);
            mConnectionTask.disConnection();
            mConnectionTask = null;
        }
        localBroadcastManager.unregisterReceiver(headImageChangeReceiver);
        // Unregisters only when registered, so a fragment whose registration never happened does
        // not make the bus throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Only records the new image and sets the flag. The flag is never cleared on this instance, so
     * every later refresh uses newHeadImage instead of the stored head_image preference.
     */
    private final BroadcastReceiver headImageChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.requireNonNull(intent.getAction()).equals("head_image_change")) {
                newHeadImage = intent.getStringExtra("head_image");
                headImageChange = true;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks plus clearing the field make a second call a no-op. The next
        // onActivityCreated registers a fresh receiver.
        if (localBroadcastManager != null && friendReceiver != null) {
            localBroadcastManager.unregisterReceiver(friendReceiver);
            friendReceiver = null;
        }
    }
}
