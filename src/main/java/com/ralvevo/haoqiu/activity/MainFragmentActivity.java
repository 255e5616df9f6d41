/*
 * Hosts the five bottom tabs. selectTab adds a tab's fragment on first use under the tag
 * "main_tab_" plus its index, and after that only shows and hides fragments. After a recreation
 * onCreate finds them again by tag. Intents from startActivity reach onCreate or onNewIntent; both
 * pass the extras and data to handleIntent, which routes one source and then strips it. Unread
 * marks are redrawn from the application's counts on resume, on the "update_bottom_tab" local
 * broadcast and on IM recent-contact events. The input bar's views are public static fields that
 * the topic fragments use while this screen lives.
 */
package com.ralvevo.haoqiu.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.fragment.CircleFindFragment;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.imyunxin.MessageListFragment;
import com.ralvevo.haoqiu.activity.teetime.SpreeDetailActivity;
import com.ralvevo.haoqiu.activity.topic.TopicFragment;
import com.ralvevo.haoqiu.activity.user.CouponActivity;
import com.ralvevo.haoqiu.domain.PushParam;
import com.ralvevo.haoqiu.domain.SystemParam;
import com.ralvevo.haoqiu.domain.teetime.ClubSpreeListData;
import com.ralvevo.haoqiu.domain.teetime.CouponBean;
import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.event.MainTabFirstClickEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.RecentListMsgEvent;
import com.ralvevo.haoqiu.push.PushUtils;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.SendCommdeDialog;

import de.greenrobot.event.EventBus;

/**
 * The main screen: five bottom tabs (home, topics, circles, messages, mine) whose fragments are
 * added on first use and then shown and hidden. It also routes what the splash screen, push
 * receivers and links hand over (a PushParam, an Inform, a spree reminder, a NIM notification, a
 * short link), shows the unread marks of the tabs, and holds the comment input bar that the topic
 * lists share.
 */
public class MainFragmentActivity extends BaseActivity implements View.OnClickListener {

    public static final int TAB_HOME = 0;
    public static final int TAB_TOPIC = 1;
    public static final int TAB_CIRCLE = 2;
    public static final int TAB_MESSAGE = 3;
    public static final int TAB_MINE = 4;
    private static final int TAB_COUNT = 5;

    private static final String EXTRA_TAB_INDEX = "tab_index";
    private static final String EXTRA_SUB_INDEX = "sub_index";
    private static final String STATE_TAB = "main_current_tab";
    private static final String FRAGMENT_TAG = "main_tab_";
    private static final long EXIT_INTERVAL = 2000;

    /** The shared comment input bar: its send button, its emoji panel and its text box. */
    public static Button btn_send;
    public static LinearLayout ll_biaoqin;
    public static EditText et_sendmessage;

    /**
     * Indexed by the TAB_* constants; null until a tab is first shown or found again by tag.
     */
    private final Fragment[] fragments = new Fragment[TAB_COUNT];
    private final View[] tabViews = new View[TAB_COUNT];
    private TextView tvTopicDot, tvCircleDot, tvMessageDot, tvMineDot, tvCouponDue;
    private View llInput, llMainTabs;
    /**
     * -1 until the first selectTab; selectTab tells the first selection from later ones by it.
     */
    private int currentTab = -1;
    private long lastBackTime;
    private boolean guideChecked;

    /**
     * Any "update_bottom_tab" local broadcast redraws all the marks; the intent's content is not
     * read.
     */
    private final BroadcastReceiver bottomTabReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshTabDots();
        }
    };

    public static void startActivity(Context context) {
        context.startActivity(newIntent(context));
    }

    /** Opens the main screen with the extras of the given intent (a NIM notification tap). */
    public static void startActivity(Context context, Intent intent) {
        Intent i = newIntent(context);
        if (intent != null && intent.getExtras() != null) {
            i.putExtras(intent.getExtras());
        }
        context.startActivity(i);
    }

    /** Opens the main screen and then the given app link (golfapi://... or a web page). */
    public static void startActivity(Context context, Uri uri) {
        Intent i = newIntent(context);
        i.setData(uri);
        context.startActivity(i);
    }

    /** Opens the main screen on a tab; sub is the page inside it (the topic pages read it). */
    public static void startActivity(Context context, int tab, int sub) {
        Intent i = newIntent(context);
        i.putExtra(EXTRA_TAB_INDEX, tab);
        i.putExtra(EXTRA_SUB_INDEX, sub);
        context.startActivity(i);
    }

    private static Intent newIntent(Context context) {
        Intent i = new Intent(context, MainFragmentActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back a running main screen, removing the screens above
        // it and calling onNewIntent, instead of creating a second one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires NEW_TASK.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment);
        initView();
        EventBus.getDefault().register(this);
        LocalBroadcastManager.getInstance(HaoQiuApplication.getContext())
                .registerReceiver(bottomTabReceiver, new IntentFilter("update_bottom_tab"));

        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < TAB_COUNT; i++) {
            // After a recreation the fragment manager brings back the tab fragments; finding them
            // by tag lets selectTab show them instead of adding duplicates.
            fragments[i] = fm.findFragmentByTag(FRAGMENT_TAG + i);
        }
        // The saved tab is the default, and a tab_index extra overrides it; with neither, home
        // opens.
        int tab = savedInstanceState != null ? savedInstanceState.getInt(STATE_TAB, TAB_HOME) : TAB_HOME;
        selectTab(getIntent().getIntExtra(EXTRA_TAB_INDEX, tab));
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so getIntent and handleIntent see the new extras.
        setIntent(intent);
        // A new intent switches the tab only if it names one; a bare link or push keeps the
        // current tab.
        if (intent.hasExtra(EXTRA_TAB_INDEX)) {
            selectTab(intent.getIntExtra(EXTRA_TAB_INDEX, TAB_HOME));
        }
        handleIntent(intent);
    }

    private void initView() {
        btn_send = (Button) findViewById(R.id.btn_send);
        ll_biaoqin = (LinearLayout) findViewById(R.id.ll_biaoqin);
        et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
        llInput = findViewById(R.id.ll_main_input);
        llMainTabs = findViewById(R.id.ll_main_tabs);
        findViewById(R.id.btn_face).setOnClickListener(this);

        tabViews[TAB_HOME] = findViewById(R.id.main_tab_home);
        tabViews[TAB_TOPIC] = findViewById(R.id.main_tab_topic);
        tabViews[TAB_CIRCLE] = findViewById(R.id.main_tab_circle);
        tabViews[TAB_MESSAGE] = findViewById(R.id.main_tab_message);
        tabViews[TAB_MINE] = findViewById(R.id.main_tab_mine);
        for (View tab : tabViews) {
            tab.setOnClickListener(this);
        }
        tvTopicDot = (TextView) findViewById(R.id.tv_main_tab_topic_dot);
        tvCircleDot = (TextView) findViewById(R.id.tv_main_tab_circle_dot);
        tvMessageDot = (TextView) findViewById(R.id.tv_main_tab_message_dot);
        tvMineDot = (TextView) findViewById(R.id.tv_main_tab_mine_dot);
        tvCouponDue = (TextView) findViewById(R.id.tv_main_coupon_due);
        tvCouponDue.setOnClickListener(this);
    }

    /**
     * Routes what the screen was opened with. Each source is handled once: the extras are
     * removed from the intent afterwards, so a recreated screen does not repeat them.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle b = intent.getExtras();
        if (b != null) {
            // Only one source is handled, in this order: pushParam, then Inform under either key
            // spelling, then spree, then the NIM notification extra.
            PushParam pushParam = (PushParam) b.getSerializable("pushParam");
            Inform inform = (Inform) b.getSerializable("Inform");
            if (inform == null) {
                inform = (Inform) b.getSerializable("inform");
            }
            ClubSpreeListData spree = (ClubSpreeListData) b.getSerializable("spree");
            if (pushParam != null) {
                MyURLSpan.execute(this, pushParam);
            } else if (inform != null) {
                PushUtils.toinform(this, inform);
            } else if (spree != null) {
                // A spree without a spree_type extra opens with type 1.
                SpreeDetailActivity.start(this, spree.getSpree_id(), b.getInt("spree_type", 1));
            } else if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                MessageChatActivity.startMessageChatActivity(this, intent);
            }
            // All the keys are removed whichever branch ran, so a later handleIntent on this
            // intent does not open the same screen again.
            intent.removeExtra("pushParam");
            intent.removeExtra("Inform");
            intent.removeExtra("inform");
            intent.removeExtra("spree");
            intent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        }
        Uri uri = intent.getData();
        if (uri != null) {
            // The data is cleared before the link runs, so it is handled once even if handling the
            // link starts a new intent.
            intent.setData(null);
            MyURLSpan.HandlerUrl(this, uri.toString());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.main_tab_home) {
            // The check comes before selectTab, so only a tap on home while home is already shown
            // posts the event.
            if (currentTab == TAB_HOME) {
                // a tap on the tab already shown refreshes the home icons
                EventBus.getDefault().post(new MainTabFirstClickEvent());
            }
            selectTab(TAB_HOME);
        } else if (id == R.id.main_tab_topic) {
            selectTab(TAB_TOPIC);
        } else if (id == R.id.main_tab_circle) {
            selectTab(TAB_CIRCLE);
        } else if (id == R.id.main_tab_message) {
            selectTab(TAB_MESSAGE);
        } else if (id == R.id.main_tab_mine) {
            selectTab(TAB_MINE);
        } else if (id == R.id.tv_main_coupon_due) {
            // The note is hidden at once, before the coupon list opens.
            tvCouponDue.setVisibility(View.GONE);
            CouponActivity.start(this);
        } else if (id == R.id.btn_face) {
            // Toggles the emoji panel of the shared input bar.
            ll_biaoqin.setVisibility(ll_biaoqin.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Shows the fragment of a tab, creating it on first use. Messages need a login: without one
     * the login screen opens and the current tab stays.
     */
    private void selectTab(int index) {
        // An out-of-range index, such as a bad tab_index extra, opens home.
        if (index < 0 || index >= TAB_COUNT) {
            index = TAB_HOME;
        }
        // When messages are picked without a login after a tab is already shown, nothing changes.
        // On the first selection, for example tab_index 3 with no login, home opens so the screen
        // has a tab.
        if (index == TAB_MESSAGE && !UserManager.isLoginAndToLogin(this)) {
            if (currentTab >= 0) {
                return;
            }
            index = TAB_HOME;
        }
        // One transaction shows or adds the picked tab and hides every other fragment that exists,
        // so only one tab is visible.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_COUNT; i++) {
            if (i == index) {
                if (fragments[i] == null) {
                    fragments[i] = newTabFragment(i);
                    ft.add(R.id.fl_main_content, fragments[i], FRAGMENT_TAG + i);
                } else {
                    ft.show(fragments[i]);
                }
            } else if (fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        // Allowing state loss lets a tab switch from onNewIntent or a click after
        // onSaveInstanceState go through instead of throwing.
        ft.commitAllowingStateLoss();
        currentTab = index;
        for (int i = 0; i < TAB_COUNT; i++) {
            tabViews[i].setSelected(i == index);
        }
        // Every tab switch also closes the comment bar and its emoji panel.
        hideInput();
    }

    private Fragment newTabFragment(int index) {
        switch (index) {
            case TAB_TOPIC:
                return new TopicFragment();
            case TAB_CIRCLE:
                return new CircleFindFragment();
            case TAB_MESSAGE:
                return new MessageListFragment();
            case TAB_MINE:
                return new UserFragment();
            case TAB_HOME:
            default:
                return new MainFragment();
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * The home page's coupon state: with coupons about to expire a note is shown above the tabs
     * (a tap opens the coupon list); an empty bean hides it.
     */
    public void setSuspionStatus(CouponBean couponBean) {
        if (tvCouponDue == null) {
            return;
        }
        // The note needs a bean with a non-empty coupon list; a null bean, a null list or an empty
        // list hides it. An empty title falls back to the main_coupon_due string.
        if (couponBean != null && couponBean.getCoupon_list() != null && !couponBean.getCoupon_list().isEmpty()) {
            tvCouponDue.setText(!TextUtils.isEmpty(couponBean.getTitle()) ? couponBean.getTitle()
                    : getString(R.string.main_coupon_due));
            tvCouponDue.setVisibility(View.VISIBLE);
        } else {
            tvCouponDue.setVisibility(View.GONE);
        }
    }

    /**
     * Unread marks: topics (new topic messages or new follows), circles (unread circle chats),
     * messages (chat messages of both IM services and new followers, as a number) and mine
     * (unpaid orders).
     */
    private void refreshTabDots() {
        // app is read for every mark, so without it nothing is redrawn.
        if (app == null) {
            return;
        }
        SystemParam param = app.getSystemParam();
        boolean login = UserManager.isLogin(this);
        // When logged out, every mark is hidden whatever the counts say.
        tvTopicDot.setVisibility(login && param != null
                && (param.getTopic_msg_count() > 0 || param.getTopic_member_follow() > 0) ? View.VISIBLE : View.GONE);
        tvCircleDot.setVisibility(login && app.getUnReadCircleCount() > 0 ? View.VISIBLE : View.GONE);
        tvMineDot.setVisibility(login && param != null && param.getAccount_msg_count() > 0 ? View.VISIBLE : View.GONE);
        // The message count is the sum of the two IM unread counts and the new followers. For
        // example, 40 + 70 + 10 = 120 is shown as "99+", and 0 hides the mark.
        int messages = login ? app.getUnReadMessageCount() + app.getUnYXunReadMessageCount() + app.getNewFollowedNum() : 0;
        if (messages > 0) {
            tvMessageDot.setText(messages > 99 ? "99+" : String.valueOf(messages));
            tvMessageDot.setVisibility(View.VISIBLE);
        } else {
            tvMessageDot.setVisibility(View.GONE);
        }
    }

    /** The recent-contact list of the IM service changed: its unread total goes on the message tab. */
    public void onEventMainThread(RecentListMsgEvent event) {
        if (event != null && event.getMessages() != null && app != null) {
            // Adds up the unread counts of all recent contacts, skipping null ones, and stores the
            // total as the second IM count. An event without a list keeps the old count, but the
            // marks are redrawn anyway.
            int unread = 0;
            for (RecentContact contact : event.getMessages()) {
                if (contact != null) {
                    unread += contact.getUnreadCount();
                }
            }
            app.setUnYXunReadMessageCount(unread);
        }
        refreshTabDots();
    }

    /** Posted to close the comment input bar (back key, send, a tap outside it). */
    public void onEventMainThread(MainBackPressedEvent event) {
        hideInput();
    }

    private void hideInput() {
        if (ll_biaoqin != null) {
            ll_biaoqin.setVisibility(View.GONE);
        }
        if (llInput != null) {
            llInput.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshTabDots();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // the first-start guide points at the tab bar, so it is shown once the bar has its height
        if (hasFocus && !guideChecked && currentTab == TAB_HOME && fragments[TAB_HOME] instanceof MainFragment) {
            guideChecked = true;
            if (SharedPreferencesManager.getSystemParamIntByKey(this, "isGuideAlert") == 1) {
                ((MainFragment) fragments[TAB_HOME]).showGuidDialog(llMainTabs.getHeight());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // results of activities started by the activity itself go to the tab on screen
        if (currentTab >= 0 && fragments[currentTab] != null) {
            fragments[currentTab].onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate; a tab_index extra in the intent still overrides it.
        outState.putInt(STATE_TAB, currentTab);
    }

    /**
     * Back first closes an open input bar; otherwise a second press within two seconds leaves.
     */
    @Override
    public void onBackPressed() {
        // While SendCommdeDialog is open, back only posts MainBackPressedEvent, which closes the
        // dialog and this screen's bar.
        if (SendCommdeDialog.isThisDialogShow()) {
            EventBus.getDefault().post(new MainBackPressedEvent());
            return;
        }
        if (llInput != null && llInput.getVisibility() == View.VISIBLE) {
            hideInput();
            return;
        }
        long now = System.currentTimeMillis();
        // A first press at time t shows a toast; a second press before t + 2000 ms finishes. A
        // press 2500 ms after the first only shows the toast again and restarts the interval.
        if (now - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = now;
            ToastUtil.show(R.string.main_exit_again);
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(HaoQiuApplication.getContext()).unregisterReceiver(bottomTabReceiver);
        // The static views are cleared only if they belong to this instance, so an older instance
        // destroyed after a newer one was created does not clear the newer one's bar.
        if (et_sendmessage != null && et_sendmessage.getContext() == this) {
            btn_send = null;
            ll_biaoqin = null;
            et_sendmessage = null;
        }
        super.onDestroy();
    }

    /** Posted on EventBus to close the comment input bars (this screen's and SendCommdeDialog). */
    public static class MainBackPressedEvent {
    }
}
