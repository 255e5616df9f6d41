/*
 * Shows the detail screen for one spree: its prices, remaining places, notes and start countdown,
 * with a button that either toggles a start reminder or opens tee time booking. Every onResume
 * loads the spree with CLUB_SPREE_LIST; doProcessData keeps the first result in spreeData and
 * draws the views, then afterProcess chains CLUB_INFO, whose result fills clubInfo and the VIP
 * price block. spree_type and totalTime decide between the upcoming state (countdown runnable and
 * reminder toggle) and the running state (buy or go to the club page). Reminders are AlarmManager
 * broadcasts whose request codes are kept in remindMap and, with remindList, persisted in
 * SharedPreferences. A partial wake lock is held from onCreate until back() or onDestroy.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.SpreeWarAdapter;
import com.ralvevo.haoqiu.activity.homeupdate.utils.GetShareDataUtils;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtInfoLayout;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.vip.RefreshOrderEvent;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.teetime.ClubInfo;
import com.ralvevo.haoqiu.domain.teetime.ClubSpreeListData;
import com.ralvevo.haoqiu.domain.teetime.SearchTeetime;
import com.ralvevo.haoqiu.domain.teetime.Teetime2;
import com.ralvevo.haoqiu.push.AlarmReceiver;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.ListViewForScrollView;
import com.ralvevo.haoqiu.widget.view.ShareDialog;
import com.quaroto.golfbaselibrary.utils.TextViewUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpreeDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final Logger log = LoggerFactory.getLogger(SpreeDetailActivity.class);
    /**
     * Data flags passed to run(); doDataConnection, doProcessData and afterProcess switch on them,
     * so each value must stay distinct.
     */
    final private int CLUB_INFO = 1;
    final private int CLUB_SPREE_LIST = 3;
    ImageView ivBack;
    ImageView ivShare;
    ImageView ivOk;
    ImageView ivDialogBack;
    GroundCourtInfoLayout llInfo;
    TextView tvSpreeTimeMore24;
    TextView tvH;
    TextView tvMinut;
    TextView tvSecond;
    LinearLayout llStartTimeInstance;
    TextView tvSpreeTitle;
    TextView tvCurrentPrice;
    TextView tvOldPrice;
    TextView tvDateAndTime;
    TextView tvLast;
    TextView tvGiveYunbi;
    TextView tvWarTitle;
    View viewWar;
    ListViewForScrollView listviewWar;
    ProgressBar running;
    Button refresh;
    TextView buttonOk;
    TextView tvVipTip;
    LinearLayout ll_vip;
    LinearLayout ll_rush_buy;
    TextView tvLittleTag;
    TextView tvLater;
    LinearLayout llOk;
    LinearLayout llSpreeStarttime;
    TextView tvClickToVip;

    /**
     * Assigned from the CLUB_INFO result; setVipPrice and share() read its fields.
     */
    private ClubInfo clubInfo;
    /**
     * First element of the CLUB_SPREE_LIST result; the view, price and button methods all read
     * from it.
     */
    private ClubSpreeListData spreeData;
    //集合存储备注挂号列表
    private List<Integer> remindList;
    // 自定义MAP，存储拼团id和备注id，以拼团id为数组下标
    private Map<Integer, Integer> remindMap;
    /**
     * Intent extras, kept so initDataView can re-read spree_type on every load.
     */
    private Bundle bundle;
    /**
     * One entry per line of the spree description; this list backs spreeWarAdapter.
     */
    private List<String> warList;
    //日期时间格式化
    private SimpleDateFormat dateFormat, dateFormat_yyyy_mm_dd;
    private Handler handler;

    /**
     * Taken from spreeData in initDataView and sent with the CLUB_INFO request, which only runs
     * after a list load.
     */
    private int club_id;
    /**
     * 1 is running and 2 is upcoming, per the start() docs. The start(Context, int) overload puts
     * no type, so the extra reads as 0, and initDataView then chooses the state by totalTime
     * alone. The first CLUB_SPREE_LIST request goes out before this field is read from the extras,
     * so it sends the field's current value.
     */
    private int spree_type;
    private int spree_id;
    /**
     * Milliseconds from the instant stored in currentTimeMillis to the spree start. Both operands
     * are cut to int before subtracting, and the wrap cancels out, so the result is right as long
     * as the true gap fits in an int (about 24.8 days).
     */
    private int totalTime;
    private AlarmManager am;
    /**
     * System time cut to int, captured once in initData; every totalTime is measured from this
     * instant, not from the time of each reload.
     */
    private int currentTimeMillis;
    private SpreeWarAdapter spreeWarAdapter;
    private PowerManager.WakeLock wakeLock;
    /**
     * VIP level read once in initData; setVipPrice treats 0 or below as a normal user and 1 and 2
     * as the two VIP tiers.
     */
    int level = 0;//vip等级

    /**
     * @param context
     * @param type    1是正在拼团 2是即将拼团
     */
    public static void start(Context context, int id, int type) {
        // Puts both extras that initDataView and doDataConnection read.
        Intent intent = new Intent(context, SpreeDetailActivity.class);
        intent.putExtra("spree_type", type);
        intent.putExtra("spree_id", id);
        context.startActivity(intent);
    }

    /**
     * @param activity
     * @param type    1是正在拼团 2是即将拼团
     */
    public static void startForResult(Activity activity, int requestCode, int id, int type) {
        Intent intent = new Intent(activity, SpreeDetailActivity.class);
        intent.putExtra("spree_id", id);
        intent.putExtra("spree_type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @param context
     * @param spree_id
     */
    public static void start(Context context, int spree_id) {
        // Sets no spree_type extra, so the screen's state is decided by the start time only.
        Intent intent = new Intent(context, SpreeDetailActivity.class);
        intent.putExtra("spree_id", spree_id);
        context.startActivity(intent);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_spree_detail);
        // All view fields must be bound before initData runs, because it sets the list adapter and
        // toggles ll_rush_buy and llOk.
        buttonOk = (TextView) findViewById(R.id.button_ok);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivDialogBack = (ImageView) findViewById(R.id.iv_dialog_back);
        ivOk = (ImageView) findViewById(R.id.iv_ok);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        listviewWar = (ListViewForScrollView) findViewById(R.id.listview_war);
        ll_rush_buy = (LinearLayout) findViewById(R.id.ll_rush_buy);
        ll_vip = (LinearLayout) findViewById(R.id.ll_vip);
        llInfo = (GroundCourtInfoLayout) findViewById(R.id.ll_info);
        llOk = (LinearLayout) findViewById(R.id.ll_ok);
        llSpreeStarttime = (LinearLayout) findViewById(R.id.ll_spree_starttime);
        llStartTimeInstance = (LinearLayout) findViewById(R.id.ll_start_time_instance);
        refresh = (Button) findViewById(R.id.refresh);
        running = (ProgressBar) findViewById(R.id.running);
        tvClickToVip = (TextView) findViewById(R.id.tv_click_to_vip);
        tvCurrentPrice = (TextView) findViewById(R.id.tv_current_price);
        tvDateAndTime = (TextView) findViewById(R.id.tv_date_and_time);
        tvGiveYunbi = (TextView) findViewById(R.id.tv_give_yunbi);
        tvH = (TextView) findViewById(R.id.tv_h);
        tvLast = (TextView) findViewById(R.id.tv_last);
        tvLater = (TextView) findViewById(R.id.tv_later);
        tvLittleTag = (TextView) findViewById(R.id.tv_little_tag);
        tvMinut = (TextView) findViewById(R.id.tv_minut);
        tvOldPrice = (TextView) findViewById(R.id.tv_old_price);
        tvSecond = (TextView) findViewById(R.id.tv_second);
        tvSpreeTimeMore24 = (TextView) findViewById(R.id.tv_spree_time_more24);
        tvSpreeTitle = (TextView) findViewById(R.id.tv_spree_title);
        tvVipTip = (TextView) findViewById(R.id.tv_vip_tip);
        tvWarTitle = (TextView) findViewById(R.id.tv_war_title);
        viewWar = findViewById(R.id.view_war);
        //订阅注册
        EventBus.getDefault().register(this);
        //在拼团详情的时候保持唤醒
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The partial wake lock keeps the CPU running while this screen is open. It is released
        // in back() or when the screen is destroyed.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.ralvevo.haoqiu:spree:wakelock");
        // Acquired with no timeout, so it stays held until back() or onDestroy releases it.
        wakeLock.acquire();

        // Defaults to 0 when the extra is absent; it is used for the tracking point and for the
        // list request.
        spree_id = getIntent().getIntExtra("spree_id", 0);
        //埋点
        BuriedPointApi.setPoint(5017, String.valueOf(spree_id));

        // initData creates the handler, adapter and date formats, which the load started in
        // onResume needs.
        initData();
        setListener();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消订阅
        EventBus.getDefault().unregister(this);
        // Stops the countdown chain so the runnable never touches views after destroy; handler is
        // always set by initData in onCreate.
        handler.removeCallbacks(runnable);
        // back() nulls the field after releasing, so this check keeps the lock from being released
        // twice.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        // Clears the static trade price that setTradePrice stored while this screen was open.
        BookTeetimeFragment.setTradePrice(0);
    }

    @Override
    public void onBackPressed() {
        // back() releases the wake lock and sets RESULT_OK first, then the default back handling
        // runs.
        back();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setSpreeingButton sets Constants.isDialogShow when it opens the tee time dialog, so the
        // overlay is restored on return.
        if (Constants.isDialogShow) {// 这里是判断是否在搜索到tee time时弹出一个dialog界面；如过是则复原
            this.ivDialogBack.setVisibility(View.VISIBLE);
        } else {
            this.ivDialogBack.setVisibility(View.GONE);
        }
        // Reloads on every resume, so stock, price and reminder state are fresh after returning
        // from login or booking.
        showLoadingDialog();
        run(CLUB_SPREE_LIST);
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        llOk.setOnClickListener(this);
        ll_vip.setOnClickListener(this);
    }

    @SuppressLint("SimpleDateFormat")
    private void initData() {

        getRemindMap();

        // Bound to the main looper so the countdown runnable can update views directly.
        handler = new Handler(Looper.getMainLooper());
        warList = new ArrayList<>();
        am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        spreeWarAdapter = new SpreeWarAdapter(this, warList);
        listviewWar.setAdapter(spreeWarAdapter);

        // The GMT time zone makes dateFormat print a millisecond span as its own hours, minutes
        // and seconds. For example, 3,725,000 ms prints as "01:02:05". Hours wrap at 24.
        dateFormat_yyyy_mm_dd = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat = new SimpleDateFormat("HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        bundle = getIntent().getExtras();
        currentTimeMillis = (int) System.currentTimeMillis();
        level = UserManager.getVipLevel();
        // VIP users get the llOk action button, and others get the rush-buy upgrade panel instead.
        if (UserManager.getVipLevel() > 0) { //vip
            ll_rush_buy.setVisibility(View.GONE);
            llOk.setVisibility(View.VISIBLE);
        } else {//非vip
            ll_rush_buy.setVisibility(View.VISIBLE);
            llOk.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化布局
     */
    @SuppressLint("SimpleDateFormat")
    private void initDataView() {
        Calendar calendar = Calendar.getInstance();
        // Nothing is drawn until a spree has been loaded.
        if (spreeData == null) return;
        try {
            calendar.setTime(Objects.requireNonNull(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(spreeData.getSpree_time())));
        } catch (ParseException e) {
            log.error(e.getMessage(), e);
        }

        // Re-read on every load, so a value of 1 set by the finished countdown is replaced by the
        // extra again.
        spree_type = bundle.getInt("spree_type");

        club_id = spreeData.getClub_id();
        String strWar = spreeData.getDescription();
        // An empty or missing description hides the whole notes section. Otherwise each line
        // becomes one row, so "a\nb" gives two rows.
        if (strWar == null || "".equals(spreeData.getDescription())) {
            tvWarTitle.setVisibility(View.GONE);
            viewWar.setVisibility(View.GONE);
            listviewWar.setVisibility(View.GONE);
        } else {
            tvWarTitle.setVisibility(View.VISIBLE);
            viewWar.setVisibility(View.VISIBLE);
            listviewWar.setVisibility(View.VISIBLE);
            warList.clear();
            Collections.addAll(warList, spreeData.getDescription().split("\n"));
            spreeWarAdapter.notifyDataSetChanged();
        }
        // Recomputed on each load but always against the creation instant, so it stays consistent
        // with the runnable's elapsed counter.
        totalTime = (int) DateUtil.string2Date(spreeData.getSpree_time(), "yyyy-MM-dd HH:mm:ss").getTime() - currentTimeMillis;
        // The list is only replaced when stored data parses, so a missing entry keeps the previous
        // value (null at first).
        String remindStr = SharedPreferencesUtils.getData(this, "isRemindList");
        if (remindStr != null && !remindStr.isEmpty()) {
            try {
                remindList = ShareUtils.String2SceneList(remindStr);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }

        tvSpreeTitle.setText(spreeData.getSpree_name());
        //抢之全局变量-作用用来传值
        HaoQiuApplication.app.setCourtsValue(spreeData.getCurrent_price() / 100);
        if (spreeData.getGiveCoupon() <= 0) {
            tvGiveYunbi.setVisibility(View.GONE);
        } else {
            tvGiveYunbi.setVisibility(View.VISIBLE);
            tvGiveYunbi.setText(getResources().getString(R.string.text_yunbi_book_3) + spreeData.getGiveCoupon() / 100);
        }
        tvDateAndTime.setText(spreeData.getTee_date() + " " + spreeData.getStart_time() + "-" + spreeData.getEnd_time());
        // Remaining places are stock minus sold; the same difference drives the toast, the
        // low-stock tag and the sold-out branches below.
        tvLast.setText((spreeData.getStock_quantity() - spreeData.getSold_quantity()) + getResources().getString(R.string.place));
        if ((spreeData.getStock_quantity() - spreeData.getSold_quantity()) == 0) {
            ToastUtil.show(getResources().getString(R.string.text_late_to_spreee));
        }
        // The low-stock tag shows when fewer than 5 places remain, 0 included.
        if ((spreeData.getStock_quantity() - spreeData.getSold_quantity()) >= 5) {
            tvLittleTag.setVisibility(View.GONE);
        } else {
            tvLittleTag.setVisibility(View.VISIBLE);
        }
        // Type 1 is always drawn as running. Any other type is upcoming while totalTime is
        // positive and running once the start time has passed.
        if (spree_type == 1) {
            ivOk.setVisibility(View.GONE);
            setSpreeingViews();
        } else {//即将拼团
            ivOk.setVisibility(totalTime <= 0 ? View.GONE : View.VISIBLE);
            if (totalTime > 0) {// 即将拼团
                setWillSpreeViews();
            } else {// 拼团中
                setSpreeingViews();
            }

        }
    }

    /**
     * 设置价格
     *
     * @param level
     * @param spreeData
     */
    private void setVipPrice(int level, ClubSpreeListData spreeData) {
        // Chooses the trade price by VIP level and builds up to two strike-through hints, adding
        // each hint only if it differs from the trade price. For example, at level 0 with a
        // current price of 80, a VIP price of 70 and an original price of 100, the trade price is
        // 80 and both hints are shown. A level above 2 sets no trade price and leaves both hints
        // empty.
        int p1;
        int p2;
        int p3;
        String p1Str = "", p2Str = "";
        p1 = spreeData.getOriginal_price() / 100;//平常价格（无预付或者全额付）
        p2 = spreeData.getYgVipPrice() / 100;//vip价格（无预付或者全额付）
        p3 = spreeData.getVipPrice() / 100;//vip价格（预付的时候）
        int qiangDou = spreeData.getCurrent_price() / 100;
        GLog.e("SpreeDetailActivity", "setVipPrice: level = " + level + ", p1 = " + p1 + ", p2 = " + p2 + ", p3 = " + p3 + ", qiangDou = "
                + qiangDou);
        //自动填充点击升级提示vip
        VipManager.setVIPClickView(tvClickToVip, level, this, clubInfo.getActiveIntroduction(), clubInfo.getActiveLink());
        VipManager.setVIPTipTextView(tvVipTip, level, false, 0);

        // A negative level falls into this branch as well.
        if (level <= 0) {// 普通用户
            setTradePrice(qiangDou);//最终价格
            if (qiangDou != p2) {
                p1Str = getResources().getString(R.string.text_tip_vip_price_and_space, p2);
            }
            if (qiangDou != p1) {
                p2Str = getResources().getString(R.string.text_normal_price, p1);
            }
        } else if (level == 1) {// vip用户
            setTradePrice(p2);
            if (p2 != qiangDou) {
                p1Str = getResources().getString(R.string.text_qiang_price_and_space, qiangDou);
            }
            if (p2 != p1) {
                p2Str = getResources().getString(R.string.text_normal_price, p1);
            }

        } else if (level == 2) {// vip2用户
            setTradePrice(p3);
            if (p3 != qiangDou) {
                p1Str = getResources().getString(R.string.text_qiang_price_and_space, qiangDou);
            }
            if (p3 != p1) {
                p2Str = getResources().getString(R.string.text_normal_price, p1);
            }

        }
        TextViewUtil.setEndDeleteLine(tvOldPrice, p1Str, p2Str);
    }

    /**
     * 设置最终交易价格
     *
     * @param price
     */
    private void setTradePrice(int price) {
        // Shows the price and stores it in BookTeetimeFragment's static field, which onDestroy
        // resets to 0.
        tvCurrentPrice.setText("￥" + price);

        BookTeetimeFragment.setTradePrice(price);
    }

    private void setSpreeingViews() {
        // Sold out switches the button to the club page action; this matches setSpreeingButton's
        // test.
        if ((spreeData.getStock_quantity() - spreeData.getSold_quantity()) <= 0) {
            buttonOk.setText(R.string.text_spree_this_club);
            buttonOk.setTextColor(ContextCompat.getColor(this, R.color.color_money));
            llOk.setBackgroundResource(R.drawable.round_null_have_border_ff6d00);
            llStartTimeInstance.setVisibility(View.GONE);
            tvLater.setVisibility(View.VISIBLE);
            llSpreeStarttime.setVisibility(View.GONE);
        } else {
            buttonOk.setText(R.string.text_auction_right_now);
            buttonOk.setTextColor(ContextCompat.getColor(this, R.color.white));
            llOk.setBackgroundResource(R.drawable.round_ff6d00_no_border);
            llStartTimeInstance.setVisibility(View.VISIBLE);
            tvLater.setVisibility(View.GONE);
            llSpreeStarttime.setVisibility(View.VISIBLE);
        }
        // Runs after either branch, so the countdown row always ends hidden in the running state.
        llStartTimeInstance.setVisibility(View.GONE);
    }

    /**
     * The button look comes from setToSpree. A countdown only runs when the spree starts today,
     * which keeps it under the 24-hour wrap of dateFormat.
     */
    private void setWillSpreeViews() {
        setToSpree();

        llStartTimeInstance.setVisibility(View.VISIBLE);
        tvLater.setVisibility(View.GONE);
        // Compares the first 10 characters of spree_time ("yyyy-MM-dd") with today's date.
        if (spreeData.getSpree_time().substring(0, 10).equals(dateFormat_yyyy_mm_dd.format(System.currentTimeMillis()))) {
            tvSpreeTimeMore24.setVisibility(View.GONE);
            llStartTimeInstance.setVisibility(View.VISIBLE);
            // Removing before posting keeps repeated loads from running two tick chains at once.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        } else {
            tvSpreeTimeMore24.setVisibility(View.VISIBLE);
            llStartTimeInstance.setVisibility(View.GONE);
            tvSpreeTimeMore24.setText(spreeData.getSpree_time() + "  " + getResources().getString(R.string.text_start_spree));
        }
    }

    @SuppressWarnings("unchecked")
    private void getRemindMap() {
        String strRemindMap = SharedPreferencesUtils.getData(this, "remindMap");//备注ID与拼团ID的键值对
        if (strRemindMap != null && !strRemindMap.isEmpty()) {
            try {
                remindMap = ShowUtil.JSON2map(strRemindMap);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        } else {
            remindMap = new HashMap<>();
        }
    }

    //设置拼团开始之前的设置备注界面
    @SuppressWarnings("unchecked")
    private void setToSpree() {
        // Milliseconds until the spree starts. Reminders fire 10 minutes early (600,000 ms), so a
        // reminder can only be set while more than that remains; inside that window the button
        // shows the greyed buying state.
        int millis = (int) ((int) DateUtil.string2Date(spreeData.getSpree_time(), "yyyy-MM-dd HH:mm:ss").getTime() - System.currentTimeMillis());
        if (remindList != null && !remindList.isEmpty()) {
            if (millis > 10 * 60 * 1000) {

                // A spree already in remindList shows the set-reminder style, so a click cancels
                // it; otherwise it shows the add-reminder style.
                if (remindList.contains(spreeData.getSpree_id())) {
                    buttonOk.setText(R.string.text_set_clock_auction);
                    llOk.setBackgroundResource(R.drawable.round_null_have_border_c8c8c8);
                    ivOk.setBackgroundResource(R.mipmap.clock_no_spree_detail);
                    buttonOk.setTextColor(ContextCompat.getColor(this, R.color.font_999999));
                } else {
                    // 设置数据，是的要添加了
                    buttonOk.setText(R.string.text_set_war);
                    llOk.setBackgroundResource(R.drawable.round_null_have_border_ff6d00);
                    ivOk.setBackgroundResource(R.mipmap.clock_spree_detail);
                    buttonOk.setTextColor(ContextCompat.getColor(this, R.color.color_money));
                }
            } else {
                buttonOk.setText(R.string.text_to_buying);
                llOk.setBackgroundResource(R.drawable.round_c8c8c8_no_border);
                buttonOk.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
        } else {
            if (millis > 10 * 60 * 1000) {
                buttonOk.setText(R.string.text_set_war);
                llOk.setBackgroundResource(R.drawable.round_null_have_border_ff6d00);
                ivOk.setBackgroundResource(R.mipmap.clock_spree_detail);
                buttonOk.setTextColor(ContextCompat.getColor(this, R.color.color_money));
            } else {
                buttonOk.setText(R.string.text_to_buying);
                llOk.setBackgroundResource(R.drawable.round_c8c8c8_no_border);
                ivOk.setBackgroundResource(R.mipmap.clock_no_spree_detail);
                buttonOk.setTextColor(ContextCompat.getColor(this, R.color.font_999999));
            }
        }

    }

    /**
     * RefreshOrderEvent监听
     *
     * @param event
     */
    public void onEventMainThread(RefreshOrderEvent event) {
        // Restarts this screen with the same intent so all data reloads. This instance's onDestroy
        // releases its wake lock, and the new instance acquires its own.
        GLog.e("GroundCourtDetailActivity", "RefreshOrderEvent: [event] = ");
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }
    //定时器
    int currentSeconds = 0;
    /**
     * Ticks once a second. When the elapsed time reaches totalTime, the spree is treated as
     * started: spree_type becomes 1 and the views are redrawn as running.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            String format;
            // The first tick runs as soon as it is posted and already counts one second. For
            // example, with totalTime at 65,000 the first display is "00:01:04".
            currentSeconds += 1000;
            format = dateFormat.format(totalTime - currentSeconds);
            String[] split = format.split(":");
            setTime(split);
            // When elapsed time reaches totalTime, the chain stops and the screen switches to
            // running. Because spree_type is now 1, dealButton routes clicks to the buy path.
            if (currentSeconds < totalTime) {
                handler.postDelayed(this, 1000);
            } else {
                SpreeDetailActivity.this.spree_type = 1;
                handler.removeCallbacks(runnable);
                ivOk.setVisibility(View.GONE);
                setSpreeingViews();
            }
        }
    };

    /**
     * 初始化倒计时
     *
     * @param split
     */
    private void setTime(String[] split) {
        // dateFormat's "HH:mm:ss" pattern always yields three parts.
        if (split != null) {
            tvH.setText(split[0]);
            tvMinut.setText(split[1]);
            tvSecond.setText(split[2]);
        }
    }

    @Override
    public Object doDataConnection(int dataFlag, Object... params) throws Exception {
        switch (dataFlag) {
            case CLUB_SPREE_LIST:
                return TeetimeService.getClubSpreeListData(spree_type, 1, 1, app.getLongitude(), app.getLatitude(), spree_id);
            case CLUB_INFO:
                return TeetimeService.getClubInfo(club_id + "", "1", 1);
            default:
                break;
        }
        return null;
    }


    @Override
    public void doProcessData(int dataFlag, Object... result) {
        switch (dataFlag) {
            case CLUB_INFO:
                // The payload sits at result[1]. setVipPrice reads clubInfo, so it is called only
                // after this assignment.
                clubInfo = (ClubInfo) result[1];
                llInfo.fillData(clubInfo);
                app.setClubname(clubInfo.getClub_name());
                app.setClubid(club_id);
                setVipPrice(level, spreeData);
                /** 异步获取 分享内容 */
                GetShareDataUtils.getInstance(this).getShareData(ShareFrom.SHARE_COURSE, club_id + "", new GetShareDataUtils.onResultListener() {//点击分享是有分享的内容
                    @Override
                    public void onShareResult(ShareListResult result) {

                    }
                });
                break;
            case CLUB_SPREE_LIST:
                // Closes the loading dialog opened in onResume.
                dismissLoadingDialog();
                List<ClubSpreeListData> dataList = (List<ClubSpreeListData>) result[1];
                if (dataList != null && !dataList.isEmpty()) {
                    // Only the first spree in the result is used.
                    spreeData = dataList.get(0);
                    initDataView();
                }
                break;
        }
    }

    @Override
    public void afterProcess(int dataFlag, Object... result) {
        super.afterProcess(dataFlag, result);
        switch (dataFlag) {
            case CLUB_SPREE_LIST:
                // Club info is requested only after the spree list load, because its club_id comes
                // from the loaded spree.
                run(CLUB_INFO);
                break;
            case CLUB_INFO:
                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int dataFlag, String error) {
        running.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.tv_click_to_vip:// 跳去vip介绍页面
                VipManager.toVipIntroduce(this);
                break;
            case R.id.ll_vip:// 跳去vip介绍页面
                VipManager.toVipIntroduce(this);
                break;
            case R.id.ll_ok:
                // Without login, the login screen opens and nothing else happens; the resume
                // reload then refreshes the state.
                if (!UserManager.isLogin()) {
                    LoginActivity.startIntentActivity(this);
                    return;
                }
                dealButton();
                break;
            default:
                break;
        }
    }

    private void back() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        // RESULT_OK tells callers of startForResult that the screen was closed.
        setResult(RESULT_OK);
        finish();
    }

    private void dealButton() {
        // Uses the same test as initDataView: an upcoming spree with time left toggles the
        // reminder, and everything else goes to buying.
        if (spree_type == 2) {
            if (totalTime > 0) {// 即将拼团
                setWillSpreeButton();
            } else { // 拼团中
                setSpreeingButton();
            }
        } else {
            setSpreeingButton();
        }
    }

    /**
     * 设置或取消开拍提醒
     */
    @SuppressWarnings("unchecked")
    private void setWillSpreeButton() {
        String start_time = spreeData.getSpree_time();
        long nowTime = System.currentTimeMillis();
        // Whole minutes until the start, minus the 10-minute lead. For example, 25.5 minutes gives
        // 25 - 10 = 15. A negative value means the reminder would fall in the past, so the button
        // is greyed and no state changes.
        long diff = DateUtil.string2Date(start_time).getTime() - nowTime;
        // 时间差值
        int min = (int) (diff / (60 * 1000)) - 10;
        if (min < 0) {
            llOk.setBackgroundResource(R.drawable.round_c8c8c8_no_border);
            ivOk.setBackgroundResource(R.mipmap.clock_no_spree_detail);
            buttonOk.setTextColor(ContextCompat.getColor(this, R.color.font_999999));
            return;
        }
        //没有闹钟提醒
        if (remindList == null || remindList.isEmpty()) {
            // With no reminders stored, a new list holds just this spree.
            remindList = new ArrayList<>();
            remindList.add(0, spreeData.getSpree_id());
            addPush();
        } else {//有闹钟提醒
            if (remindList.contains(spreeData.getSpree_id())) {// 取消提醒
                // Removes every copy of the id. The i-- after each removal keeps adjacent
                // duplicates from being skipped.
                for (int i = 0; i < remindList.size(); i++) {
                    if (remindList.get(i) == spreeData.getSpree_id()) {
                        remindList.remove(i);
                        i--;
                    }
                }
                // Rebuilds an intent with the same target as addPush. PendingIntent matching
                // ignores extras, so with the stored request code getBroadcast returns the alarm's
                // PendingIntent and cancel removes it.
                Intent intent = new Intent(this, AlarmReceiver.class);
                intent.putExtra("message", getResources().getString(R.string.text_auction_start));
                intent.putExtra("spree_id", spreeData.getSpree_id());

                int curSdkInt = Build.VERSION.SDK_INT;
                int pendingFlag;
                // Android 12 (S) and later require a mutability flag on PendingIntents.
                if (curSdkInt >= Build.VERSION_CODES.S) {
                    pendingFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
                } else {
                    pendingFlag = PendingIntent.FLAG_UPDATE_CURRENT;
                }

                Integer remindMapRequestCode = remindMap.get(spreeData.getSpree_id());
                // Falls back to 0 when no request code was stored for this spree.
                int requestCode = 0;
                if (remindMapRequestCode != null) {
                    requestCode = remindMapRequestCode;
                }
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestCode, intent, pendingFlag);
                // 取消闹钟
                am.cancel(pendingIntent);
                //移除设置过的提醒
                remindMap.remove(spreeData.getSpree_id());
                SharedPreferencesUtils.saveData(this, "remindMap", ShowUtil.mapToJSON(remindMap));

                ToastUtil.show(getResources().getString(R.string.text_un_note_toast));//弹出取消Toast
            } else {
                remindList.add(0, spreeData.getSpree_id());//添加提醒
                addPush();
            }
        }
        // The button is refreshed from the updated remindList before the list is persisted.
        setToSpree();// 刷新按钮状态
        try {
            SharedPreferencesUtils.saveData(this, "isRemindList", ShareUtils.SceneList2String(remindList));//保存提醒列表
        } catch (IOException e) {
            log.error(e.getMessage(), e);
        }

    }

    private void setSpreeingButton() {

        if ((spreeData.getStock_quantity() - spreeData.getSold_quantity()) <= 0) {// 拼光团了的时候
            // Sold out sends the user to the club's detail page instead of booking.
            GroundCourtDetailActivity.startIntentActivity(context, spreeData.getClub_id());
        } else {//正在拼
            Intent intent = new Intent(this, SelectTeeTimeDiaologActivity.class);
            Bundle bundle = new Bundle();
            SearchTeetime searchTeetime = new SearchTeetime();
            searchTeetime.setTime_start_time(spreeData.getStart_time());
            searchTeetime.setTime_end_time(spreeData.getEnd_time());
            searchTeetime.setTime_min_price(spreeData.getCurrent_price());
            String[] start_time = spreeData.getStart_time().split(":");
            String[] end_time = spreeData.getEnd_time().split(":");
            int min = Integer.parseInt(start_time[1]);
            // Rounds the start up to the next half hour: 07:10 gives 07:30, and 07:30 gives 8:00.
            // The unpadded hour still parses back correctly.
            String start_time_new = min < 30 ? start_time[0] + ":30" : Integer.parseInt(start_time[0]) + 1 + ":00";
            // Rounds the end down to a half hour: 17:45 gives 17:30, and 17:10 gives 17:00.
            String end_time_new = Integer.parseInt(end_time[1]) < 30 ? end_time[0] + ":00" : end_time[0] + ":30";
            String[] split_start = start_time_new.split(":");
            String[] split_end = end_time_new.split(":");
            int time = Integer.parseInt(split_start[0]) * 60 + Integer.parseInt(split_start[1]);
            int time2 = Integer.parseInt(split_end[0]) * 60 + Integer.parseInt(split_end[1]);
            ArrayList<Teetime2> teetime2List = new ArrayList<>();
            // Adds one slot every 30 minutes, end included; 07:30 to 17:30 gives 21 slots. A start
            // later than the end gives no slots.
            for (; time <= time2; time += 30) {
                Teetime2 teetime2 = new Teetime2();
                teetime2.setAgent_id(spreeData.getAgent_id());
                teetime2.setAgent_name(spreeData.getAgent_name());
                teetime2.setPrice(spreeData.getCurrent_price());
                teetime2.setPrepay_amount(spreeData.getPrepay_amount());
                teetime2.setPrice_content(spreeData.getPrice_content());
                teetime2.setDescription(spreeData.getDescription());
                teetime2.setPay_type(spreeData.getPay_type());
                teetime2.setCourse_name("");
                teetime2.setCourse_id(0);
                // Every slot offers all remaining places.
                teetime2.setMans(spreeData.getStock_quantity() - spreeData.getSold_quantity());

                // Minutes of the day become milliseconds and go through the GMT formatter, so 450
                // minutes gives "07:30:00", and the substring keeps "07:30".
                String teetime = dateFormat.format((time * 60 * 1000));
                teetime2.setTeetime(teetime.substring(0, 5));
                teetime2.setCan_book(1);
                teetime2.setHas_invoice(spreeData.getHas_invoice());
                teetime2.setCancel_note(spreeData.getCancel_note());
                teetime2.setGive_yunbi(spreeData.getGive_yunbi());
                teetime2.setSpree_id(spreeData.getSpree_id());
                teetime2.setMin_buy_quantity(spreeData.getMin_buy_quantity());

                teetime2List.add(teetime2);
            }
            searchTeetime.setData_list(teetime2List);
            bundle.putSerializable("searchTeetime", searchTeetime);
            bundle.putString("search_time", "");
            bundle.putString("search_date", spreeData.getTee_date());
            app.setDate(spreeData.getTee_date());
            bundle.putInt("witch", 3);
            intent.putExtras(bundle);
            startActivity(intent);

            // The flag lets onResume restore the overlay after the dialog activity returns.
            ivDialogBack.setVisibility(View.VISIBLE);
            Constants.isDialogShow = true;
        }
    }

    /**
     * 添加提醒
     */
    private void addPush() {
        String start_time = spreeData.getSpree_time();
        long nowTime = System.currentTimeMillis();
        // Alarm time is now plus the whole minutes until start minus 10. For example, a start
        // 45m30s away gives 35 minutes, so the alarm is about 10.5 minutes early.
        long diff = DateUtil.string2Date(start_time).getTime() - nowTime;
        // 时间差值，提前10分钟提醒
        int min = (int) (diff / (60 * 1000)) - 10;
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, min);

        Intent intent = new Intent(this, AlarmReceiver.class);
        intent.putExtra("message", getResources().getString(R.string.text_auction_start));
        intent.putExtra("spree_id", spreeData.getSpree_id());

        int curSdkInt = Build.VERSION.SDK_INT;
        int pendingFlag;
        if (curSdkInt >= Build.VERSION_CODES.S) {
            pendingFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            pendingFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        // The current time cut to int gives each reminder its own request code, so alarms for
        // different sprees don't replace each other's PendingIntent.
        int requestCode = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestCode, intent, pendingFlag);
        // 设置闹钟
        am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);
        //存储备注
        remindMap.put(spreeData.getSpree_id(), requestCode);
        SharedPreferencesUtils.saveData(this, "remindMap", ShowUtil.mapToJSON(remindMap));
        ToastUtil.show(getResources().getString(R.string.text_note_toast));//闹钟提醒
    }

    /**
     * 分享
     */
    private void share() {
        ShareDialog.Builder builder = new ShareDialog.Builder(this);
        // Both share titles use the current price divided by 100, followed by the spree name.
        builder.setShare_wx_title(getResources().getString(R.string.text_spree_share_title, spreeData.getCurrent_price() / 100) + spreeData.getSpree_name());
        builder.setShare_wechat_title(getResources().getString(R.string.text_spree_share_title, spreeData.getCurrent_price() / 100) + spreeData.getSpree_name());
        String content = getResources().getString(R.string.text_spree_share_content1, spreeData.getOriginal_price() / 100)
                + getResources().getString(R.string.text_spree_share_content2, spreeData.getCurrent_price() / 100);
        // The share link carries the spree id and the club id from clubInfo.
        String share_url = Constants.getServerShareUrl() + "club/club_tee_spree.jsp?spreeId=" + spreeData.getSpree_id() + "&courseId="
                + clubInfo.getClub_id();
        builder.setContent(content);
        builder.setShare_url(share_url);
        try {
            // The club image is scaled to 70x70; if loading or scaling throws, the error is logged
            // and the dialog still opens without an image.
            builder.setShare_bitmap(Bitmap.createScaledBitmap(FileUtil.getBitmap(this, clubInfo.getClub_image()), 70, 70, true));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        builder.create().show();
    }


}
