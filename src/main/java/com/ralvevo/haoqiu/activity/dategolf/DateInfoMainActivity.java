/*
 * Shows the golf-meetup home screen: it settles on a search location, uploads it once, and pages
 * nearby meetups into list, nearby-user and empty-state layouts over a blurred background grid
 * that reshuffles every few seconds. Network work goes through run(what): doDataConnection makes
 * the client call for that code, doProcessData reads the result from params[1] and updates views,
 * and afterProcess chains the next request (existence check to list or permission prompt; close or
 * join to list reload). The location comes from the server-stored value, cached preferences, a
 * fresh device fix with reverse geocoding, or fallback city values. Fields such as page, pageBean,
 * locationBean, yao_id and the contact fields are shared between event handlers and these
 * callbacks, so they must be set before run is called.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.Node;
import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.YaoBallCurrent;
import cn.com.valralia.tf.YaoBallList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.OnLocationCompleteListener;
import com.ralvevo.haoqiu.activity.adapter.dategolf.BackGroudImageViewAdapter;
import com.ralvevo.haoqiu.activity.adapter.dategolf.BackGroundLocalImageAdapter;
import com.ralvevo.haoqiu.activity.dategolf.event.CloseYaoEvent;
import com.ralvevo.haoqiu.activity.dategolf.event.JoinYaoEvent;
import com.ralvevo.haoqiu.activity.dategolf.event.YaoBallListEvent;
import com.ralvevo.haoqiu.activity.homeupdate.activity.InitiateBallActivity;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.user.UserSetInfoActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.common.NumConstants;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.CityUtil;
import com.ralvevo.haoqiu.util.PermissionUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.listener.NoDoubleClickListener;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.SildeScrollView;
import com.ralvevo.haoqiu.widget.blurringview.BlurDrawable;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 约球首页
 */
public class DateInfoMainActivity extends BaseActivity implements View.OnClickListener, OnLocationCompleteListener {
    private static final Logger log = LoggerFactory.getLogger(DateInfoMainActivity.class);

    /**
     * Request code for the settings screen; onActivityResult sends its result either to the exit
     * flow (clean == 1) or to a title change and list reload (courtType present).
     */
    public static final int REQUEST_SETTING_CODE = 51;
    /**
     * Handled in onActivityResult: on RESULT_OK the cached location is reloaded, the page size
     * widened to 20 and the location marked for re-upload before the list is fetched.
     */
    public static final int REQUEST_SEARCH_LOCATION = 52;
    /**
     * Request code for the profile screen opened from the start-meetup dialog; a RESULT_OK there
     * makes llNone.splitBall() run.
     */
    public static final int TO_SPLITE_BALL = 50;
    /**
     * Request codes passed to run(); the same value selects the branch in doDataConnection,
     * doProcessData, doProcessError and afterProcess.
     */
    private final int YAO_EXIST = 1;
    private final int NEAR_DATE_GOLF_LIST = 2;
    //退出约球
    private final int YAO_CLOSE_EXIT = 4;
    //关闭约球
    private final int YAO_CLOSE = 5;
    //参与约球
    private final int YAO_JOIN = 6;
    //开始约球
    private final int YAO_BALL_CURRENT = 7;
    //退出约球前查询当前约球
    private final int YAO_BALL_CURRENT_COLSE_GOLF = 8;
    /**
     * Message code for the background shuffle loop in DateInfoMainHandler.
     */
    private final int HANDLER_UPDATE_IMAGE = 100;
    /**
     * Background image URLs given to backGroudImageViewAdapter; refilled from each list response
     * and changed in place by the handler, each change followed by notifyDataSetChanged.
     */
    private final List<String> picStrList = new ArrayList<>();
    /**
     * When true, the next NEAR_DATE_GOLF_LIST request first sends yaoWant with the current
     * location; it is cleared after one upload and set again only after a new location is chosen
     * in search.
     */
    private boolean upload_location = true;
    /**
     * Location sent with yaoWant and yaoBallList; filled from the cache, a device fix, the
     * reverse-geocoded name or the fallback city values, and also handed to llNear.
     */
    private Location locationBean;
    /**
     * Paging state for yaoBallList, created in initData with 10 rows per page; the listeners set
     * up in initView only touch it after initData has run.
     */
    private PageBean pageBean;
    /**
     * One-based page number; refresh paths reset it to 1 and load-more increments it.
     */
    private int page = 1;
    /**
     * Guards load-more so only one next-page request runs at a time: cleared when it is sent, set
     * again when the list responds or fails.
     */
    private boolean isAddrefresh = true;
    private DateInfoMainHandler handler;
    private GeoCoder geoCoder;
    private YaoBallCurrent yaoBallCurrent;
    /**
     * Holds a blocking error code as a string; once non-empty, afterProcess stops chaining
     * requests and the shuffle loop stops rescheduling.
     */
    private String error_code;
    private BroadcastReceiver mReceiver;

    /**
     * Starts this screen, passing a YaoBallCurrent that initData uses to decide between the
     * first-entry dialog, the error screen or a direct existence check; null is allowed.
     */
    public static void startDateInfoMainActivity(Activity activity, YaoBallCurrent yaoBallCurrent) {
        Intent intent = new Intent();
        intent.putExtra("yaoBallCurrent", yaoBallCurrent);
        intent.setClass(activity, DateInfoMainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuriedPointApi.setPoint(89);
        setContentView(R.layout.activity_date_info_main);
        back = findViewById(R.id.back);
        bgGridview = findViewById(R.id.bg_gridview);
        blurringView = findViewById(R.id.blurring_view);
        centerText = findViewById(R.id.center_text);
        ivMore = findViewById(R.id.iv_more);
        llBottomMessage = findViewById(R.id.ll_bottom_message);
        llList = findViewById(R.id.ll_list);
        llLocation = findViewById(R.id.ll_location);
        llNear = findViewById(R.id.ll_near);
        llNone = findViewById(R.id.ll_none);
        llNull = findViewById(R.id.ll_null);
        llScrollview = findViewById(R.id.ll_scrollview);
        scrollview = findViewById(R.id.scrollview);
        swiperefresh = findViewById(R.id.swiperefresh);
        tvDategolfNotifation = findViewById(R.id.tv_dategolf_notifation);
        tvDategolfSuccess = findViewById(R.id.tv_dategolf_success);
        tvErrorHint = findViewById(R.id.tv_error_hint);
        tvStartDateBottom = findViewById(R.id.tv_start_date_bottom);
        // Click listeners are attached only to views the layout actually provides.
        if (back != null) {
            back.setOnClickListener(this);
        }
        if (ivMore != null) {
            ivMore.setOnClickListener(this);
        }
        if (tvDategolfNotifation != null) {
            tvDategolfNotifation.setOnClickListener(this);
        }
        if (tvDategolfSuccess != null) {
            tvDategolfSuccess.setOnClickListener(this);
        }
        // Registration lets the onEventMainThread methods receive close, join and list-refresh
        // events.
        EventBus.getDefault().register(this);
        getIntentData();
        initView();
        initData();
    }

    /**
     * Besides reading the intent extra, this creates the shared location bean, geocoder and
     * handler, and starts listening for new-message broadcasts.
     */
    public void getIntentData() {
        yaoBallCurrent = (YaoBallCurrent) getIntent().getSerializableExtra("yaoBallCurrent");
        locationBean = new Location();
        geoCoder = GeoCoder.newInstance();
        handler = new DateInfoMainHandler();
        // Starts the background shuffle loop; the first tick comes after 5000 ms and each tick
        // schedules the next.
        handler.sendEmptyMessageDelayed(HANDLER_UPDATE_IMAGE, 5000);
        //接新消息广播
        final LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(DateInfoMainActivity.this);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action is required; a broadcast with no action makes requireNonNull throw
                // inside onReceive.
                if (Objects.requireNonNull(intent.getAction()).equals("com.ralvevo.haoqiu.update.newmsg")) {
                    showNewMsg();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralvevo.haoqiu.update.newmsg");
        lbm.registerReceiver(mReceiver, filter);
    }

    private void initView() {
        // Shifts the back icon right by a dimension resource; the cast assumes the back button
        // sits in a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) back.getLayoutParams();
        params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.margin_val_i5s_26px);
        back.setVisibility(View.VISIBLE);
        back.setImageResource(R.mipmap.icon_put_away);
        ivMore.setVisibility(View.VISIBLE);
        llNull.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        // The empty-state layout receives the intent's YaoBallCurrent, which may be null.
        llNone.fillData(yaoBallCurrent);
        backGroundLocalImageAdapter = new BackGroundLocalImageAdapter(this);
        // The remote adapter starts in local mode until the first successful list response
        // switches it to server images.
        backGroudImageViewAdapter = new BackGroudImageViewAdapter(this, picStrList, blurringView);
        backGroudImageViewAdapter.setIs_local(true);
        bgGridview.setAdapter(backGroudImageViewAdapter);
        // Blurs the grid behind blurringView with radius 7, downsampling by 4, under a black
        // overlay of alpha 180 of 255, about 71% opaque.
        BlurDrawable blurDrawable = new BlurDrawable(bgGridview);
        blurDrawable.setBlurRadius(7);
        blurDrawable.setDownSampleFactor(4);
        blurDrawable.setOverlayColor(Color.argb(180, 0, 0, 0));
        blurringView.setBackground(blurDrawable);
        swiperefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_249df3));
        // Pull-to-refresh reloads from page 1, so a list paged to page 3 starts again at page 1.
        swiperefresh.setOnRefreshListener(() -> {
            page = 1;
            pageBean.setPageNumber(page);
            run(NEAR_DATE_GOLF_LIST);
        });
        // Refresh is enabled only while the scroll view is at the top, so a downward pull inside
        // scrolled content scrolls instead of refreshing.
        scrollview.getViewTreeObserver().addOnScrollChangedListener(() -> {
            swiperefresh.setEnabled(scrollview.getScrollY() == 0);
        });
        scrollview.setOnScrollListener(scrollY -> {
            // Bottom is reached when scrollY equals content height minus viewport height, e.g.
            // 2400 - 1600 = 800; a next page is requested only if the list holds more than 8
            // entries and no load-more is in flight.
            if (scrollY == (llScrollview.getHeight() - scrollview.getHeight()) && isAddrefresh) {
                if (llList.getDataListSize() > 8) {
                    // Pre-increment advances the page before the request is sent, e.g. page 1
                    // becomes 2.
                    pageBean.setPageNumber(++page);
                    run(NEAR_DATE_GOLF_LIST);
                    isAddrefresh = false;
                }
            }
        });
        // Any touch on the scroll view resets llNone's ball; returning false leaves the touch to
        // the scroll view.
        scrollview.setOnTouchListener((view, motionEvent) -> {
            llNone.resetBall();
            return false;
        });
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            // Only reverse geocoding is used, so the forward-geocode callback is left empty.
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                try {
                    // Once finishCustom has run, a late geocode result neither updates views nor
                    // sends a request.
                    if (is_finished) {
                        return;
                    }
                    // On a failed lookup the view keeps showing the address already in
                    // locationBean, typically the device address string.
                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        if (null != llLocation && null != locationBean) {
                            llLocation.fillData(locationBean.getLocation());
                        }
                    } else {
                        // The first POI's name replaces the address as the displayed and cached
                        // location.
                        String loaction = ((PoiInfo) result.getPoiList().get(0)).name;
                        if (null != llLocation) {
                            llLocation.fillData(loaction);
                        }
                        if (null != locationBean) {
                            locationBean.setLocation(loaction);
                        }
                        SharedPreferencesManager.saveStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_ADDRESS, loaction);
                    }
                    // Both branches go on to load the nearby list, so the list request always
                    // follows a reverse-geocode result unless an exception is thrown first.
                    showLoadingDialog();
                    run(NEAR_DATE_GOLF_LIST);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
            }
        });
        tvStartDateBottom.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Starting a meetup first queries the current one; doProcessData decides whether
                // the user may start another.
                run(YAO_BALL_CURRENT);
            }
        });
    }

    private void initData() {
        //初始化分页
        pageBean = new PageBean();
        // Paging starts at page 1 with 10 rows per page.
        pageBean.setPageNumber(page);
        pageBean.setRowNumber(10);
        // A passed-in meetup with status 0 decides the flow here; a null meetup or any other
        // status goes straight to the existence check below.
        if (yaoBallCurrent != null && yaoBallCurrent.getYaostatus() == 0) {
            if (yaoBallCurrent.getErr() != null) {
                // These three codes lead to the error screen and close this activity; any other
                // error only shows the loading dialog and sends no request.
                if (yaoBallCurrent.getErr().getCode() == 100018 || yaoBallCurrent.getErr().getCode() == 100019 || yaoBallCurrent.getErr().getCode() == 100020) {
                    error_code = String.valueOf(yaoBallCurrent.getErr().getCode());
                    initErrorData();
                    finish();
                } else {
                    showLoadingDialog();
                }
            }
            // With no error, the first-entry dialog is shown, and its confirm button starts the
            // existence check.
            if (yaoBallCurrent.getErr() == null) {
                //进入约球第一次弹框提示判断
                showNotificationDialog();
            }
        } else {
            showLoadingDialog();
            run(YAO_EXIST);
        }
    }

    @Override
    public Object doDataConnection(int what, Object... objects) throws Exception {
        Object object = null;
        switch (what) {
            case YAO_EXIST:
                object = ShowUtil.getTFInstance().client().yaoExist(ShowUtil.getHeadBean(this, null));
                break;
            case NEAR_DATE_GOLF_LIST:
                // The location is uploaded with yaoWant once before the list query; its response
                // is not read.
                if (upload_location) {
                    ShowUtil.getTFInstance().client().yaoWant(ShowUtil.getHeadBean(this, null), locationBean);
                    upload_location = false;
                }
                object = ShowUtil.getTFInstance().client().yaoBallList(ShowUtil.getHeadBean(this, null), locationBean, pageBean);
                break;
            case YAO_CLOSE_EXIT:
                // Exit sends 0 as the meetup id, while YAO_CLOSE sends the id taken from
                // CloseYaoEvent.
                object = ShowUtil.getTFInstance().client().yaoClose(ShowUtil.getHeadBean(this, null), 0);
                break;
            case YAO_CLOSE:
                object = ShowUtil.getTFInstance().client().yaoClose(ShowUtil.getHeadBean(this, null), yao_id);
                break;
            case YAO_JOIN:
                object = ShowUtil.getTFInstance().client().yaoJoin(ShowUtil.getHeadBean(context, null), yao_id);
                break;
            case YAO_BALL_CURRENT:
            // Both codes query the current meetup; doProcessData treats the responses differently
            // (start flow vs. exit flow).
            case YAO_BALL_CURRENT_COLSE_GOLF:
                object = ShowUtil.getTFInstance().client().yaoCurrent(ShowUtil.getHeadBean(context, null));
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int what, Object... params) {
        // The refresh spinner stops on every response, whatever the request code.
        swiperefresh.setRefreshing(false);
        switch (what) {
            case YAO_EXIST:
                //获取约球存在状态
                AckBean bean;
                try {
                    // A response of the wrong type is logged and treated like a missing response,
                    // which ends processing silently.
                    bean = (AckBean) params[1];
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                    bean = null;
                }
                if (bean == null) {
                    return;
                }
                cn.com.valralia.tf.Error error = bean.getErr();
                // An error object with code 0 counts as success.
                if (error != null && error.getCode() != 0) {
                    ShowUtil.handleError(this, this, mConnectionTask, error);
                    return;
                }
                int status = bean.getSuccess().getStatus();
                String lon = null, lat = null, location = null;
                // Status 1 marks a location stored on the server; its values arrive as key/value
                // nodes named lon, lat and location, and unknown keys are ignored.
                if (status == 1) {
                    is_exist_location = true;
                    List<Node> extraNode = bean.getSuccess().getExtraNode();
                    for (int i = 0; i < extraNode.size(); i++) {
                        Node node = extraNode.get(i);
                        if (node != null && node.getKey() != null) {
                            switch (node.getKey()) {
                                case "lon":
                                    lon = node.getValue();
                                    break;
                                case "lat":
                                    lat = node.getValue();
                                    break;
                                case "location":
                                    location = node.getValue();
                                    break;
                            }
                        }
                    }
                    // The cache is overwritten only when both coordinates are present;
                    // setParamLocation then reads the cache and falls back to city values if
                    // anything is missing.
                    if (!StringUtils.isEmpty(lat) && !StringUtils.isEmpty(lon)) {
                        SharedPreferencesManager.saveStringByKey(this, Constants.DATE_GOLF_SPFILE, Constants.DATE_LATITUDE, lat);
                        SharedPreferencesManager.saveStringByKey(this, Constants.DATE_GOLF_SPFILE, Constants.DATE_LONGITUDE, lon);
                        SharedPreferencesManager.saveStringByKey(this, Constants.DATE_GOLF_SPFILE, Constants.DATE_ADDRESS, location);
                    }
                    setParamLocation();
                } else {
                    is_exist_location = false;
                }
                break;
            case NEAR_DATE_GOLF_LIST:
                // Any list response, even an empty or failed one, allows load-more again.
                isAddrefresh = true;
                dismissLoadingDialog();
                YaoBallList yaoBallList = (YaoBallList) params[1];
                if (yaoBallList == null) {
                    return;
                }
                if (yaoBallList.getErr() != null) {
                    ToastUtil.show(yaoBallList.getErr().getErrorMsg());
                    return;
                }
                llNull.setVisibility(View.GONE);
                llList.fillData(yaoBallList.getYaoballbeans());
                llNear.setWantballcount(yaoBallList.getWantballcount());
                llNear.fillData(yaoBallList.getNearUsers());
                llNear.setVisibility(yaoBallList.getNearUsers() == null ? View.GONE : View.VISIBLE);
                // A null or empty meetup list shows the empty-state layout and hides the list, the
                // bottom start button and, below, the bottom message bar.
                llNone.setVisibility(yaoBallList.getYaoballbeans() != null && !yaoBallList.getYaoballbeans().isEmpty() ? View.GONE : View.VISIBLE);
                llList.setVisibility(yaoBallList.getYaoballbeans() != null && !yaoBallList.getYaoballbeans().isEmpty() ? View.VISIBLE : View.GONE);
                tvStartDateBottom.setVisibility(yaoBallList.getYaoballbeans() != null && !yaoBallList.getYaoballbeans().isEmpty() ? View.VISIBLE : View.GONE);
                // A positive success id shows the success banner; the id is kept as the view's tag
                // for the click handler.
                tvDategolfSuccess.setVisibility(yaoBallList.getSuccessYaoId() > 0 ? View.VISIBLE : View.GONE);
                tvDategolfSuccess.setTag(yaoBallList.getSuccessYaoId());
                // The unread count is stored in a global so showNewMsg and other screens read the
                // same value.
                NumConstants.new_golf_date_msg = yaoBallList.getYaounreadcount();
                showNewMsg();
                // The title and empty-state type follow the court type cached by the settings
                // screen.
                setDateTitle(SharedPreferencesManager.getIntByKey(this, Constants.DATE_GOLF_SPFILE, Constants.DATE_GOLF_COURT_TYPE));
                llNone.setType(SharedPreferencesManager.getIntByKey(this, Constants.DATE_GOLF_SPFILE, Constants.DATE_GOLF_COURT_TYPE));
                // When the response has no background images, the previous URLs are kept.
                if (yaoBallList.getBackgroundImgs() != null && !yaoBallList.getBackgroundImgs().isEmpty()) {
                    picStrList.clear();
                    picStrList.addAll(yaoBallList.getBackgroundImgs());
                }
                // Reattaches the remote adapter and turns off local mode, so the first successful
                // response replaces the local placeholder images.
                bgGridview.setAdapter(backGroudImageViewAdapter);
                backGroudImageViewAdapter.setIs_local(false);
                backGroudImageViewAdapter.notifyDataSetChanged();
                ViewCompat.postInvalidateOnAnimation(blurringView);
                llBottomMessage.setVisibility(yaoBallList.getYaoballbeans() == null || yaoBallList.getYaoballbeans().isEmpty() ? View.GONE : View.VISIBLE);
                break;
            case YAO_CLOSE_EXIT:
                try {
                    // Exiting flags the exit and blanks the cached address and coordinates, so a
                    // later setParamLocation falls back to city values.
                    SharedPreferencesManager.saveBooleanByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_CLOSE_EXIT, true);
                    SharedPreferencesManager.saveStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_LATITUDE, "");
                    SharedPreferencesManager.saveStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_LONGITUDE, "");
                    SharedPreferencesManager.saveStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_ADDRESS, "");
                    // finishCustom is used so the shuffle loop stops and late callbacks are
                    // ignored before the activity closes.
                    finishCustom();
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                break;
            case YAO_CLOSE:
                // A successful close needs nothing here; afterProcess reloads the list.
                AckBean ackBean = (AckBean) params[1];
                if (ackBean == null) {
                    return;
                }
                if (ackBean.getErr() != null) {
                    ToastUtil.show(ackBean.getErr().getErrorMsg());
                    return;
                }
                //更新列表
                break;
            case YAO_JOIN:
                dismissLoadingDialog();
                AckBean ackBean1 = (AckBean) params[1];
                if (ackBean1 == null) {
                    return;
                }
                // As elsewhere, an error with code 0 is ignored.
                if (ackBean1.getErr() != null && ackBean1.getErr().getCode() != 0) {
                    ToastUtil.show(ackBean1.getErr().getErrorMsg());
                    return;
                }
                // Only success code 200 opens the chat, after a 500 ms wait, using the contact
                // fields stored from JoinYaoEvent.
                if (ackBean1.getSuccess() != null && ackBean1.getSuccess().getCode() == 200) {
                    try {
                        Thread.sleep(500);
                        MessageChatActivity.startMessageChatActivity(context, im_account, nick_name, member_id, head_pic);
                    } catch (InterruptedException e) {
                        log.error(e.getMessage(), e);
                    }
                }
                break;
            case YAO_BALL_CURRENT:
                YaoBallCurrent ballCurrent = (YaoBallCurrent) params[1];
                if (ballCurrent == null) {
                    return;
                }
                if (ballCurrent.getErr() != null && ballCurrent.getErr().getCode() != 0) {
                    ShowUtil.handleError(context, this, mConnectionTask, ballCurrent.getErr());
                    return;
                }
                // A positive current meetup id means one is already running, so a toast is shown
                // and nothing is started.
                if (ballCurrent.getYaoid() > 0) {
                    ToastUtil.centerShow(context.getString(R.string.is_dating_golf));
                    return;
                }
                // A positive remaining count allows starting; zero shows the count-used-up dialog,
                // and negative values do nothing.
                if (ballCurrent.getRemaincount() > 0) {
                    String head = SharedPreferencesManager.getStringByKey(context, "head_image");
                    String nick_name = SharedPreferencesManager.getStringByKey(context, "nick_name");
                    // Starting requires both an avatar and a nickname in preferences; otherwise a
                    // dialog sends the user to profile editing under TO_SPLITE_BALL.
                    if (StringUtils.isEmpty(head) || StringUtils.isEmpty(nick_name)) {
                        DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                            @Override
                            public void onSure() {
                                Intent intent = new Intent(context, UserSetInfoActivity.class);
                                ((Activity) context).startActivityForResult(intent, TO_SPLITE_BALL);
                            }
                        }, R.string.text_commplete_nike_name, R.string.text_commplete_message, R.string.text_cancel);
                    } else {
                        InitiateBallActivity.startIntentActivity(context, ballCurrent, 0);
                        getWindow().getDecorView().destroyDrawingCache();
                    }
                } else if (ballCurrent.getRemaincount() == 0) {
                    DialogManager.systemDialogShow(context, null, R.string.text_dategolf_count_over, R.string.know);
                }
                break;
            // Exit flow: the same checks as starting, then a confirmation dialog instead of the
            // start screen.
            case YAO_BALL_CURRENT_COLSE_GOLF:
                YaoBallCurrent ballCurrent1 = (YaoBallCurrent) params[1];
                if (ballCurrent1 == null) {
                    return;
                }
                if (ballCurrent1.getErr() != null && ballCurrent1.getErr().getCode() != 0) {
                    ShowUtil.handleError(context, this, mConnectionTask, ballCurrent1.getErr());
                    return;
                }
                if (ballCurrent1.getYaoid() > 0) {
                    ToastUtil.centerShow(context.getString(R.string.is_dating_golf));
                    return;
                }
                closeDateGolf();
                break;
        }
        // Reached only when no case returned early; the early-return paths above skip the base
        // handling.
        super.doProcessData(what, params);
    }

    @Override
    public void doProcessError(int what, String errorType) {
        super.doProcessError(what, errorType);
        swiperefresh.setRefreshing(false);
        // A failed list request frees load-more so scrolling can retry.
        if (what == NEAR_DATE_GOLF_LIST) {
            isAddrefresh = true;
        }
        //100018 禁言
        if (!StringUtils.isEmpty(errorType) && errorType.equals("100018")) {
            DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
                @Override
                public void onSure() {
                    finishCustom();
                }
            }, R.string.text_forbid_info_golfdate, R.string.text_confrim);
        } else if (!StringUtils.isEmpty(errorType) && (errorType.equals("100020") || errorType.equals("100019"))) {
            error_code = errorType;
            initErrorData();
            finish();
        } else {
            ToastUtil.show(errorType);
        }
    }

    @Override
    public void afterProcess(int what, Object... obj) {
        super.afterProcess(what, obj);
        switch (what) {
            case YAO_EXIST:
                //错误弹框提示，不继续请求
                if (StringUtils.isEmpty(error_code)) {
                    if (is_exist_location) {
                        run(NEAR_DATE_GOLF_LIST);
                    } else {
                        //权限检查
                        PermissionUtils.requestPermissionLocation(this, "约球", 300);
                        dismissLoadingDialog();
                    }
                }
                break;
            case YAO_CLOSE:
            case YAO_JOIN:
                // Both close and join reload the nearby list, whatever the close or join result
                // was.
                run(NEAR_DATE_GOLF_LIST);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_more:
                // The ball is reset before the settings screen opens; its result returns under
                // REQUEST_SETTING_CODE.
                resetBall();
                DateSettingActivity.startDateSettingActivityForResult(this, REQUEST_SETTING_CODE, DateInfoMainActivity.class.getName(), false);
                break;
            case R.id.tv_dategolf_notifation:
                //跳转到通知列表
                DateMineInfoListActivity.startIntentActivity(context, 0);
                break;
            case R.id.tv_dategolf_success:
                //跳详情
                if (tvDategolfSuccess.getTag() instanceof Integer) {
                    DateInfoDetailActivity.startIntentActivity(context, (int) tvDategolfSuccess.getTag());
                    tvDategolfSuccess.setVisibility(View.GONE);
                    // showNewMsg runs again because the notification is hidden only while the
                    // banner is visible.
                    showNewMsg();
                }
                break;
        }
    }

    /**
     * View references bound in onCreate; the custom layouts receive data in doProcessData and
     * location in setParamLocation and onLocationComplete.
     */
    ImageView back;
    GridView bgGridview;
    LinearLayout blurringView;
    TextView centerText;
    ImageView ivMore;
    LinearLayout llBottomMessage;
    DateInfoMainListLayout llList;
    DateInfoMainLocationLayout llLocation;
    DateInfoMainNearLayout llNear;
    DateInfoMainNoneLayout llNone;
    LinearLayout llNull;
    LinearLayout llScrollview;
    SildeScrollView scrollview;
    SwipeRefreshLayout swiperefresh;
    TextView tvDategolfNotifation;
    TextView tvDategolfSuccess;
    TextView tvErrorHint;
    TextView tvStartDateBottom;
    private BackGroundLocalImageAdapter backGroundLocalImageAdapter;
    private BackGroudImageViewAdapter backGroudImageViewAdapter;
    /**
     * Set by finishCustom so a late reverse-geocode callback is ignored.
     */
    private boolean is_finished;

    @Override
    protected void onResume() {
        // Each return to the screen refreshes the unread-notice text and asks the list layout to
        // refresh its data.
        super.onResume();
        showNewMsg();
        llList.refreshData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SETTING_CODE:
                //设置页回传
                if (data != null) {
                    // clean == 1 first checks the current meetup, which leads to the exit dialog;
                    // otherwise a courtType extra other than -1 means the court type changed, so
                    // the empty state is retyped and the list reloaded.
                    if (data.getIntExtra("clean", 0) == 1) {
                        run(YAO_BALL_CURRENT_COLSE_GOLF);
                    } else if (data.getIntExtra("courtType", -1) != -1) {
                        //标题改变
                        llNone.setType(SharedPreferencesManager.getIntByKey(this, Constants.DATE_GOLF_SPFILE, Constants.DATE_GOLF_COURT_TYPE));
                        pageBean.setLastFlagInt(0);
                        run(NEAR_DATE_GOLF_LIST);
                    }
                }
                break;
            case REQUEST_SEARCH_LOCATION:
                if (resultCode == RESULT_OK) {
                    setParamLocation();
                    // A new search location reloads with 20 rows per page and sends the new
                    // location again through yaoWant.
                    pageBean.setRowNumber(20);
                    pageBean.setLastFlagInt(0);
                    upload_location = true;
                    pageBean.setLastFlagInt(0);
                    run(NEAR_DATE_GOLF_LIST);
                }
                break;
            case TO_SPLITE_BALL:
                if (resultCode == RESULT_OK) {
                    llNone.splitBall();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Court type 1 and 2 prefix the meetup title with their own court-type string; any other
     * value, including a missing preference, shows the plain title.
     */
    private void setDateTitle(int courtType) {
        switch (courtType) {
            case 1:
                centerText.setText(getResources().getString(R.string.court_type_field) + getResources().getString(R.string.date_golf));
                break;
            case 2:
                centerText.setText(getResources().getString(R.string.court_type_driving_range) + getResources().getString(R.string.date_golf));
                break;
            default:
                centerText.setText(R.string.date_golf);
        }
    }

    /**
     * Runs on the main looper, so handleMessage can touch views and picStrList directly.
     */
    private class DateInfoMainHandler extends Handler {
        DateInfoMainHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_UPDATE_IMAGE:
                    // Once an error code is set the loop ends, because the next tick is never
                    // scheduled.
                    if (!StringUtils.isEmpty(error_code)) {
                        return;
                    }
                    if (!picStrList.isEmpty()) {
                        // Copies a random existing URL into a random slot: target index 0 to 17,
                        // source index 0 to size - 2, e.g. with 20 URLs a tick might copy entry 5
                        // into slot 12.
                        picStrList.set((int) (Math.random() * 18), picStrList.get((int) (Math.random() * (picStrList.size() - 1))));
                        backGroudImageViewAdapter.notifyDataSetChanged();
                    }
                    // Removing first keeps at most one pending tick, 5000 ms away.
                    handler.removeMessages(HANDLER_UPDATE_IMAGE);
                    handler.sendEmptyMessageDelayed(HANDLER_UPDATE_IMAGE, 5000);
                    break;
            }
        }
    }

    //显示新约球通知
    public void showNewMsg() {
        // The notice shows the global unread count and is hidden when the success banner is
        // visible or the count is 0, e.g. count 3 with no banner shows it.
        if (tvDategolfNotifation != null) {
            tvDategolfNotifation.setText(getResources().getString(R.string.datagolf_notification, NumConstants.new_golf_date_msg));
            tvDategolfNotifation.setVisibility(tvDategolfSuccess.getVisibility() == View.VISIBLE || NumConstants.new_golf_date_msg == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public void onEventMainThread(CloseYaoEvent event) {
        // The id is stored in a field because doDataConnection reads yao_id when YAO_CLOSE runs.
        yao_id = event.getYao_id();
        run(YAO_CLOSE);
    }

    /**
     * Written by the event handlers and read later by doDataConnection and the YAO_JOIN branch of
     * doProcessData; a newer event overwrites them.
     */
    private int yao_id, member_id;
    private String im_account, nick_name, head_pic;

    public void onEventMainThread(JoinYaoEvent event) {
        // Join events carry the sending screen's class name; only events from this class are
        // handled.
        if (!(event.getActivity_name().equals(getClass().getName()))) {
            return;
        }
        yao_id = event.getYao_id();
        member_id = event.getMember_id();
        head_pic = event.getHead_pic();
        im_account = event.getIm_account();
        nick_name = event.getNick_name();
        showLoadingDialog();
        run(YAO_JOIN);
    }

    public void onEventMainThread(YaoBallListEvent event) {
        // A list-refresh event restarts paging from page 1.
        page = 1;
        pageBean.setPageNumber(page);
        run(NEAR_DATE_GOLF_LIST);
    }

    public void closeDateGolf() {
        // The dialog cannot be dismissed by cancelling outside it; confirming runs YAO_CLOSE_EXIT,
        // which clears the cached location and closes the screen.
        DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                run(YAO_CLOSE_EXIT);
            }

            @Override
            public boolean isCancelable() {
                return false;
            }
        }, R.string.clean_location_close_dategolf, R.string.exit_dategolf, R.string.cancel);
    }

    public void showNotificationDialog() {
        // Confirming starts the existence check, and from there the location and list flow;
        // cancelling sends no request from this code.
        DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                showLoadingDialog();
                run(YAO_EXIST);
            }
        }, R.string.dategolf_first_notification, R.string.hao_de, R.string.text_cancel, R.string.dategolf_title);
    }

    private void initErrorData() {
        // Switches the grid to local images and hides the scroll content; the first two codes show
        // a toast and the muted case shows a dialog.
        bgGridview.setAdapter(backGroundLocalImageAdapter);
        scrollview.setVisibility(View.GONE);
        if ("100019".equals(error_code)) {
            ToastUtil.show(getString(R.string.text_golf_date_hint1));
        } else if ("100020".equals(error_code)) {
            ToastUtil.show(getString(R.string.text_golf_date_hint2));
        } else if ("100018".equals(error_code)) {
            DialogManager.systemDialogShow(this, null, R.string.text_forbid_info_golfdate, R.string.text_confrim);
        }
    }

    public void resetBall() {
        // Also called before opening settings; the scroll view's touch listener calls
        // llNone.resetBall() directly.
        llNone.resetBall();
    }

    //先用缓存地址，没有再定位地址
    private boolean is_exist_location;

    private void setParamLocation() {
        // All three cached values must be non-empty to be used; otherwise checkLocationNull runs
        // and the city address and latest coordinates from preferences are used.
        String sf_address = SharedPreferencesManager.getStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_ADDRESS);
        String sf_latitude = SharedPreferencesManager.getStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_LATITUDE);
        String sf_longitude = SharedPreferencesManager.getStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_LONGITUDE);
        if (!StringUtils.isEmpty(sf_address) && !StringUtils.isEmpty(sf_latitude) && !StringUtils.isEmpty(sf_longitude)) {
            llLocation.fillData(sf_address);
            locationBean.setLatitude(sf_latitude);
            locationBean.setLongitude(sf_longitude);
            locationBean.setLocation(sf_address);
        } else {
            //出现其他地址跳回定位中心点
            CityUtil.checkLocationNull(this);
            llLocation.fillData(SharedPreferencesManager.getStringByKey(app, "city_address"));
            locationBean.setLatitude(SharedPreferencesManager.getStringByKey(app, "latest_latitude"));
            locationBean.setLongitude(SharedPreferencesManager.getStringByKey(app, "latest_longitude"));
            locationBean.setLocation(SharedPreferencesManager.getStringByKey(app, "city_address"));
        }
        // The nearby-users layout always gets the location chosen here.
        llNear.setLocation(locationBean);
    }

    @Override
    public void onLocationComplete(BDLocation bdLocation) {
        if (bdLocation != null) {
            LatLng point = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            // Coordinates are stored as strings, matching the cached preference values.
            locationBean.setLatitude(bdLocation.getLatitude() + "");
            locationBean.setLongitude(bdLocation.getLongitude() + "");
            locationBean.setLocation(bdLocation.getAddrStr());
            SharedPreferencesManager.saveStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_ADDRESS, bdLocation.getAddrStr());
            SharedPreferencesManager.saveStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_LATITUDE, String.valueOf(bdLocation.getLatitude()));
            SharedPreferencesManager.saveStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_LONGITUDE, String.valueOf(bdLocation.getLongitude()));
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
        } else {
            //出现其他地址跳回定位中心点
            CityUtil.checkLocationNull(this);
            llLocation.fillData(SharedPreferencesManager.getStringByKey(app, "city_address"));
            locationBean.setLatitude(SharedPreferencesManager.getStringByKey(app, "latest_latitude"));
            locationBean.setLongitude(SharedPreferencesManager.getStringByKey(app, "latest_longitude"));
            locationBean.setLocation(SharedPreferencesManager.getStringByKey(app, "city_address"));
            showLoadingDialog();
            run(NEAR_DATE_GOLF_LIST);
        }
        llNear.setLocation(locationBean);
    }

    //定位权限
    @PermissionSuccess(requestCode = 300)
    public void openLocationSucess() {
        // Permission granted: location is started with this activity, which implements
        // OnLocationCompleteListener, so the fix arrives in onLocationComplete.
        app.startLocation(this);
    }

    /**
     * Permission denied: the city fallback location is used and the list still loads, then a
     * dialog offers app settings, and choosing it also closes this screen.
     */
    @PermissionFail(requestCode = 300)
    public void openLocationSucessFile() {
        //出现其他地址跳回定位中心点
        CityUtil.checkLocationNull(this);
        llLocation.fillData(SharedPreferencesManager.getStringByKey(app, "city_address"));
        locationBean.setLatitude(SharedPreferencesManager.getStringByKey(app, "latest_latitude"));
        locationBean.setLongitude(SharedPreferencesManager.getStringByKey(app, "latest_longitude"));
        locationBean.setLocation(SharedPreferencesManager.getStringByKey(app, "city_address"));
        run(NEAR_DATE_GOLF_LIST);
        DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                AndroidUtils.startAppSettings((Activity) context);
                finishCustom();
            }
        }, R.string.tips_fail_open_location, R.string.go_setting, R.string.cancel, R.string.permission_aplay);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards results to PermissionGen, which dispatches to the methods annotated with
        // request code 300.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Stops the shuffle loop and unregisters the new-message receiver registered in
        // getIntentData.
        super.onDestroy();
        handler.removeMessages(HANDLER_UPDATE_IMAGE);
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void finishCustom() {
        // The flag makes a late reverse-geocode callback do nothing, and removing the pending tick
        // stops the shuffle before the activity closes.
        is_finished = true;
        if (handler != null) {
            handler.removeMessages(HANDLER_UPDATE_IMAGE);
        }
        finish();
    }
}
