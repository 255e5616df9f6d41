/*
 * Shows one member's details to a coach: a header with avatar, nickname and hour counts, above a
 * list that switches between the member's lesson reservations and their course orders. Each
 * network call is a numbered task passed to run. doDataConnection performs the service call,
 * doProcessData applies the result to fields and views, and afterProcess chains follow-up tasks.
 * Both lists page in steps of 20 rows, with the page number, cached list and row count kept
 * separately per tab and driven by scrolling, pull-to-refresh and tab clicks. A reservation change
 * updates its row in place, and a re-read member is handed back through the activity result when
 * leaving.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.coach.CoachMember;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberReservation;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberReservationData;
import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.response.coach.TeachingOrderListResponse;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 教练端学员详情
 */
public class CoachMemberDetailActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * Task ids passed to run and switched on in doDataConnection, doProcessData and afterProcess;
     * each id maps to exactly one service call.
     */
    private static final int TEACHING_COACH_MEMBER_LIST = 1;
    private static final int TEACHING_MEMBER_RESERVATION_LIST = 2;
    private static final int TEACHING_ORDER_LIST = 3;
    private static final int TEACHING_MEMBER_RESERVATION_COMPLETE = 4;
    private static final int USER_DETAIL = 5;

    private PullToRefreshListView lv_data;
    private ProgressBar running;
    private TextView tv_nick_name, tv_remain_hour, tv_wait_hour, tv_commplete_hour;
    private RoundImageView iv_head_image;
    private TextView tv_title;
    private TextView tv_teaching, tv_order;
    private ImageView iv_teaching_line, iv_order_line;
    /**
     * Footer under the list whose loading and load_over children give four states: hidden, blank,
     * spinner, or the all-loaded text.
     */
    private View moreView;
    private LinearLayout loading;
    /**
     * Written by onScroll from the last visible position and compared with the current tab's row
     * count in onScrollStateChanged to decide whether to load the next page.
     */
    private int lastItem;
    /**
     * Page to request per tab; reset to 1 on refresh or first load, and increased by the handler
     * just before loading more.
     */
    private int teaching_page_no = 1, order_page_no = 1;
    /**
     * Rows cached per tab; a non-zero multiple of 20 is read as "another page may exist".
     */
    private int teaching_count = 0, order_count = 0;
    private TextView load_over;
    /**
     * True while the reservation tab is selected; chooses which list, page counter and task the
     * scroll, refresh and handler code act on.
     */
    private boolean teaching = true;
    private TeachingMemberReservationAdapter teachingAdapter;
    private CoachOrderAdapter orderAdapter;
    /**
     * Member shown in the header; taken from the intent, or filled in later from the member list
     * or the user detail task.
     */
    private CoachMember cm = null;
    private List<TeachingMemberReservationData> teaching_list;
    private List<ProductOrderDetail> order_list;
    /**
     * Copied from the row whose confirm button was tapped and read by the completion task in
     * doDataConnection.
     */
    private int reservation_id;
    private int period_id;
    private int coach_id;
    private int member_id;
    /**
     * Row index of the last confirmed or opened reservation, used to patch that row when
     * completion or the detail screen reports a new status.
     */
    private int reservation_position;
    /**
     * Set before re-reading the member list after a reservation change, so finishing that list
     * only marks need_refresh instead of reloading reservations.
     */
    private boolean only_get = false;
    private boolean need_refresh = false;//确认完成教学，返回教练是否执行刷新；
    /**
     * Main-thread handler that loads the next page; onScrollStateChanged sends message 0 for the
     * reservation tab and 1 for the order tab.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // While a request is in flight the message is dropped, so the page number
                    // never advances without a matching load.
                    if (!mConnectionTask.isConnection()) {
                        teaching_page_no++;
                        running.setVisibility(View.VISIBLE);
                        run(TEACHING_MEMBER_RESERVATION_LIST);
                    }
                    break;
                // Like the teaching branch, this path skips the page bump while a request is still
                // running.
                case 1:
                    if (!mConnectionTask.isConnection()) {
                        order_page_no++;
                        running.setVisibility(View.VISIBLE);
                        run(TEACHING_ORDER_LIST);
                    }
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_member_detail);
        Bundle bundle = getIntent().getExtras();
        // Extras are required: requireNonNull throws a NullPointerException when the intent
        // carries none.
        coach_id = Objects.requireNonNull(bundle).getInt("coach_id");
        cm = (CoachMember)bundle.getSerializable("cm");
        // Without a serialized member only member_id is known, and the header stays empty until
        // the member list or user detail arrives.
        if (cm == null) {
            member_id = bundle.getInt("member_id");
        } else {
            member_id = cm.getMember_id();
        }
        initUI();
    }

    private void initUI() {
        ImageView back = (ImageView)findViewById(R.id.back);
        tv_title = (TextView)findViewById(R.id.center_text);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        lv_data = (PullToRefreshListView)findViewById(R.id.lv_data);
        running = (ProgressBar)findViewById(R.id.running);
        ((Button)findViewById(R.id.refresh)).setOnClickListener(this);

        // Header holding the member info and both tab labels, added to the list so it scrolls with
        // the rows.
        View headView = View.inflate(this, R.layout.coach_member_detail_header, null);
        iv_head_image = (RoundImageView)headView.findViewById(R.id.iv_head_image);
        tv_nick_name = (TextView)headView.findViewById(R.id.tv_nick_name);
        tv_remain_hour = (TextView)headView.findViewById(R.id.tv_remain_hour);
        tv_wait_hour = (TextView)headView.findViewById(R.id.tv_wait_hour);
        tv_commplete_hour = (TextView)headView.findViewById(R.id.tv_commplete_hour);
        TextView tv_message = (TextView)headView.findViewById(R.id.tv_message);
        TextView tv_phone = (TextView)headView.findViewById(R.id.tv_phone);
        tv_teaching = (TextView)headView.findViewById(R.id.tv_teaching);
        iv_teaching_line = (ImageView)headView.findViewById(R.id.iv_teaching_line);
        tv_order = (TextView)headView.findViewById(R.id.tv_order);
        iv_order_line = (ImageView)headView.findViewById(R.id.iv_order_line);
        teachingAdapter = new TeachingMemberReservationAdapter(this);
        lv_data.setAdapter(teachingAdapter);
        lv_data.setOnScrollListener(this);
        lv_data.addHeaderView(headView);
        // Load-more footer, kept hidden until a page response decides its state.
        moreView = View.inflate(this, R.layout.load, null);
        loading = (LinearLayout)moreView.findViewById(R.id.loading);
        load_over = (TextView)moreView.findViewById(R.id.load_over);
        moreView.setVisibility(View.GONE);
        lv_data.addFooterView(moreView);

        tv_teaching.setTextColor(ContextCompat.getColor(this, R.color.font_time_enable_true_color));
        iv_teaching_line.setVisibility(View.VISIBLE);
        tv_teaching.setOnClickListener(this);
        tv_order.setOnClickListener(this);
        iv_head_image.setOnClickListener(this);
        tv_message.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        // Both tabs stay disabled until the first list response or an error re-enables them, so a
        // tab switch cannot start a second load meanwhile.
        tv_order.setEnabled(false);
        tv_teaching.setEnabled(false);
        initMemberUI();
        running.setVisibility(View.VISIBLE);
        // With a member in hand the reservations load directly; otherwise the member list comes
        // first and afterProcess chains the reservation request.
        if (cm != null) {
            run(TEACHING_MEMBER_RESERVATION_LIST);
        } else {
            run(TEACHING_COACH_MEMBER_LIST);
        }
        // Pull-to-refresh reloads page 1 of whichever tab is selected, and the page-1 response
        // replaces that tab's cached list.
        lv_data.setOnRefreshListener(() -> {
            if (teaching) {
                teaching_page_no = 1;
                running.setVisibility(View.VISIBLE);
                run(TEACHING_MEMBER_RESERVATION_LIST);
            } else {
                order_page_no = 1;
                running.setVisibility(View.VISIBLE);
                run(TEACHING_ORDER_LIST);
            }
        });
    }

    /**
     * Fills the header from cm and does nothing while it is null; called again each time cm is
     * replaced.
     */
    private void initMemberUI() {
        if (cm == null) {
            return;
        }
        MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(iv_head_image, cm.getHead_image());
        tv_title.setText(getResources().getString(R.string.text_member_detail));
        tv_nick_name.setText(cm.getNick_name());
        tv_commplete_hour.setText("" + cm.getComplete_hour());
        tv_remain_hour.setText("" + cm.getRemain_hour());
        tv_wait_hour.setText("" + cm.getWait_hour());
    }

    @Override
    public Object doDataConnection(int taskId, Object... strParams) throws Exception {
        switch (taskId) {
            case TEACHING_COACH_MEMBER_LIST://教练学员列表
                return CoachService.getTeachingCoachMemberList(UserManager.getSessionId(this), coach_id, member_id, "", 1);
            case TEACHING_MEMBER_RESERVATION_LIST://教练学员课程列表
                return CoachService.getTeachingMemberReservation(UserManager.getSessionId(this), 0, teaching_page_no, coach_id, member_id, "");
            case TEACHING_ORDER_LIST://教练学员课程订单列表
                return CoachService.teachingOrderList(UserManager.getSessionId(this), 0, order_page_no, 20, coach_id, member_id, "");
            case TEACHING_MEMBER_RESERVATION_COMPLETE:
                return CoachService.teachingMemberReservationComplete(UserManager.getSessionId(this), coach_id, reservation_id, 1, period_id);
            case USER_DETAIL:
                // A logged-out user sends an empty session id.
                return UserService.getUserDetail(UserManager.isLogin(this) ? UserManager.getSessionId(this) : "", member_id);

        }
        return null;
    }

    @Override
    public void afterProcess(int taskId, Object... strParams) {
        super.afterProcess(taskId, strParams);
        if (taskId == TEACHING_COACH_MEMBER_LIST) {
            // After a reservation change only the member is re-read; need_refresh then makes
            // back() return the updated member to the caller.
            if (!only_get) {
                //获取他对该用户的上课情况
                run(TEACHING_MEMBER_RESERVATION_LIST);
            } else {
                only_get = false;
                need_refresh = true;
            }
        } else if (taskId == TEACHING_MEMBER_RESERVATION_LIST) {
            // When the member list produced no member, the header is filled from the user detail
            // instead.
            if (cm == null) {
                run(USER_DETAIL);
            }
        }
    }

    @Override
    public void doProcessData(int taskId, Object... strParams) {
        switch (taskId) {
            case TEACHING_COACH_MEMBER_LIST:
                running.setVisibility(View.GONE);
                @SuppressWarnings("unchecked")
                List<CoachMember> cm_list = (List<CoachMember>)strParams[1];
                // An empty or null member list leaves cm and the header unchanged.
                if (cm_list != null && !cm_list.isEmpty()) {
                    cm = cm_list.get(0);
                    initMemberUI();
                }
                break;
            case TEACHING_MEMBER_RESERVATION_LIST:
                running.setVisibility(View.GONE);
                // A finished reservation load unlocks both tabs that a tab switch or startup had
                // locked.
                tv_teaching.setEnabled(true);
                tv_order.setEnabled(true);
                lv_data.onRefreshComplete();
                TeachingMemberReservation reservation = (TeachingMemberReservation)strParams[1];
                if (reservation != null) {
                    List<TeachingMemberReservationData> teachingReservationList = reservation.getData_list();
                    // An empty page leaves the cached list as it is; only the adapter is re-bound
                    // below.
                    if (teachingReservationList != null && !teachingReservationList.isEmpty()) {
                        // Page 1 starts a new list, so a refresh drops older rows; later pages
                        // append to it.
                        if (teaching_page_no == 1) {
                            teaching_count = 0;
                            teaching_list = new ArrayList<>();
                        }
                        teaching_list.addAll(teachingReservationList);
                        teaching_count = teaching_list.size();
                        // Footer rules: a full first page (20 rows) keeps the footer hidden with
                        // the spinner ready; a short first page shows a blank footer; a full later
                        // page shows the spinner; a short later page shows the all-loaded text.
                        // For example, page 3 bringing 7 rows after 40 gives 47 rows and the
                        // all-loaded text.
                        if (teaching_page_no == 1) {
                            if (teachingReservationList.size() == 20) {
                                moreView.setVisibility(View.GONE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.VISIBLE);
                            } else {
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.GONE);
                            }
                        } else {
                            if (teachingReservationList.size() == 20) {
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.VISIBLE);
                            } else {
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                            }
                        }
                    }
                    // setData ignores null, so if no list was ever built the adapter keeps its own
                    // empty list.
                    teachingAdapter.setData(teaching_list);
                    teachingAdapter.notifyDataSetChanged();
                }
                break;
            case TEACHING_ORDER_LIST:
                // Same unlock and paging steps as the reservation branch, applied to order_list
                // and order_count.
                tv_teaching.setEnabled(true);
                tv_order.setEnabled(true);
                running.setVisibility(View.GONE);
                lv_data.onRefreshComplete();
                TeachingOrderListResponse.TeachingOrderData teaching_data = (TeachingOrderListResponse.TeachingOrderData)strParams[1];
                List<ProductOrderDetail> pod_list = teaching_data.getData_list();
                // A null order page leaves the cached list as it was, and the adapter is only
                // re-bound once a list is cached.
                if (pod_list != null) {
                    if (order_page_no == 1) {
                        order_count = 0;
                        order_list = new ArrayList<>();
                    }
                    order_list.addAll(pod_list);
                    order_count = order_list.size();
                    if (teaching_page_no == 1) {
                        if (pod_list.size() == 20) {
                            moreView.setVisibility(View.GONE);
                            load_over.setVisibility(View.GONE);
                            loading.setVisibility(View.VISIBLE);
                        } else {
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.GONE);
                            loading.setVisibility(View.GONE);
                        }
                    } else {
                        if (pod_list.size() == 20) {
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.GONE);
                            loading.setVisibility(View.VISIBLE);
                        } else {
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                        }
                    }
                }
                if (order_list != null) {
                    orderAdapter.setData(order_list);
                }
                // orderAdapter exists here because every order request runs only after the order
                // tab click has created it.
                orderAdapter.notifyDataSetChanged();
                break;
            case TEACHING_MEMBER_RESERVATION_COMPLETE:
                running.setVisibility(View.GONE);
                TeachingMemberReservationData tmr = (TeachingMemberReservationData)strParams[1];
                if (tmr != null) {
                    // Patches only the stored status of the confirmed row, using the index saved
                    // when its button was tapped; after setData the adapter's list is the same
                    // object as teaching_list.
                    teachingAdapter.getData().get(reservation_position).setReservation_status(tmr.getReservation_status());
                    teachingAdapter.notifyDataSetChanged();
                }
                break;
            case USER_DETAIL:
                running.setVisibility(View.GONE);
                UserDetail ud = (UserDetail)strParams[1];
                // Builds a member from the user detail with only avatar, id, phone and nickname
                // set, so the hour fields are whatever a fresh CoachMember holds.
                cm = new CoachMember();
                cm.setHead_image(ud.getHead_image());
                cm.setMember_id(ud.getMember_id());
                cm.setMobile_phone(ud.getMobile_phone());
                cm.setNick_name(ud.getNick_name());
                initMemberUI();
                break;
        }
    }

    @Override
    public void doProcessError(int taskId, String errormsg) {
        super.doProcessError(taskId, errormsg);
        running.setVisibility(View.GONE);
        ToastUtil.show(errormsg);
        tv_teaching.setEnabled(true);
        tv_order.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                back();
                break;
            case R.id.iv_head_image:
                if (cm != null) {
                    IntentUtils.toUserDetail(this, cm.getMember_id());
                }
                break;
            case R.id.tv_teaching:
                // Tapping the already selected tab does nothing.
                if (teaching) {
                    return;
                }
                teaching = true;
                tv_teaching.setTextColor(ContextCompat.getColor(this, R.color.font_time_enable_true_color));
                tv_order.setTextColor(ContextCompat.getColor(this, R.color.font_333333));
                iv_teaching_line.setVisibility(View.VISIBLE);
                iv_order_line.setVisibility(View.INVISIBLE);
                // A fresh adapter is set on every switch because the list shows one adapter at a
                // time; the cached rows are handed to it below.
                teachingAdapter = new TeachingMemberReservationAdapter(this);
                lv_data.setAdapter(teachingAdapter);
                // With nothing cached, page 1 is loaded with the tabs locked; otherwise the footer
                // is rebuilt from the cached size without any request.
                if (teaching_list == null || teaching_list.isEmpty()) {
                    teaching_page_no = 1;
                    tv_teaching.setEnabled(false);
                    tv_order.setEnabled(false);
                    running.setVisibility(View.VISIBLE);
                    run(TEACHING_MEMBER_RESERVATION_LIST);
                } else {
                    if (teaching_page_no == 1) {
                        // A size that is a multiple of 20 suggests more pages, so the spinner
                        // footer shows. For example, 40 rows show the spinner; 35 rows hide the
                        // footer on page 1 and show the all-loaded text on a later page.
                        if (teaching_list.size() % 20 == 0) {
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.GONE);
                            loading.setVisibility(View.VISIBLE);
                        } else {
                            moreView.setVisibility(View.GONE);
                        }
                    } else {
                        if (teaching_list.size() % 20 == 0) {
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.GONE);
                            loading.setVisibility(View.VISIBLE);
                        } else {
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                        }
                    }
                    teachingAdapter.setData(teaching_list);
                    teachingAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_order:
                // Only switches while the reservation tab is selected, matching the early return
                // on the teaching tab.
                if (teaching) {
                    tv_order.setTextColor(ContextCompat.getColor(this, R.color.font_time_enable_true_color));
                    tv_teaching.setTextColor(ContextCompat.getColor(this, R.color.font_333333));
                    iv_order_line.setVisibility(View.VISIBLE);
                    iv_teaching_line.setVisibility(View.INVISIBLE);
                    teaching = false;
                    orderAdapter = new CoachOrderAdapter(this);
                    lv_data.setAdapter(orderAdapter);
                    if (order_list == null || order_list.isEmpty()) {
                        order_page_no = 1;
                        tv_teaching.setEnabled(false);
                        tv_order.setEnabled(false);
                        running.setVisibility(View.VISIBLE);
                        run(TEACHING_ORDER_LIST);
                    } else {
                        if (order_page_no == 1) {
                            // Same footer rules as the reservation tab, using the order_list size
                            // and order_page_no.
                            if (order_list.size() % 20 == 0) {
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.VISIBLE);
                            } else {
                                moreView.setVisibility(View.GONE);
                            }
                        } else {
                            if (order_list.size() % 20 == 0) {
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.VISIBLE);
                            } else {
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                            }
                        }
                        orderAdapter.setData(order_list);
                        orderAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.tv_phone:
                if (cm != null) {
                    AndroidUtils.phone(this, cm.getMobile_phone());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1://取消订单状态改变返回参数，改变界面状态。
                if (resultCode == RESULT_OK) {
                    // Request 1 comes from the reservation detail opened by a row tap; the
                    // returned status is written to the row saved in reservation_position.
                    int reservation_status = Objects.requireNonNull(data.getExtras()).getInt("reservation_status");
                    teaching_list.get(reservation_position).setReservation_status(reservation_status);
                    teachingAdapter.setData(teaching_list);
                    teachingAdapter.notifyDataSetChanged();
                    // The member is re-read so the hour counts match; only_get makes afterProcess
                    // set need_refresh instead of reloading reservations.
                    only_get = true;
                    run(TEACHING_COACH_MEMBER_LIST);
                }
                break;
            case 6:
                if (resultCode == RESULT_OK) {
                    IntentUtils.toUserDetail(this, cm.getMember_id());
                }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (teaching) {
            GLog.d(teaching_count + "===============================" + lastItem);
            if (lastItem == teaching_count && teaching_count > 0 && teaching_count % 20 == 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                moreView.setVisibility(View.VISIBLE);
                loading.setVisibility(View.VISIBLE);
                load_over.setVisibility(View.GONE);
                mHandler.sendEmptyMessage(0);
            }
            // The scroll state is passed on to the list in both tabs.
            lv_data.setCurrentScrollState(scrollState);
        } else {
            if (lastItem == order_count && order_count > 0 && order_count % 20 == 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                moreView.setVisibility(View.VISIBLE);
                loading.setVisibility(View.VISIBLE);
                load_over.setVisibility(View.GONE);
                mHandler.sendEmptyMessage(1);
            }
            lv_data.setCurrentScrollState(scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastItem = (firstVisibleItem + visibleItemCount - 1) - 1 - 1;
        lv_data.setFirstItemIndex(firstVisibleItem);
    }


    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Returns the current member with RESULT_OK only after a reservation change has led to a
     * member reload; otherwise it finishes without setting a result.
     */
    private void back() {
        if (need_refresh) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("cm", cm);
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
        }
        this.finish();
    }

    /**
     * Adapter for reservation rows; being an inner class, its clicks write the activity's
     * reservation fields and start the activity's tasks.
     */
    class TeachingMemberReservationAdapter extends BaseAdapter implements View.OnClickListener {

        class ViewHolder {
            private RelativeLayout rl_reservation;
            private TextView tv_teaching_recode;
            private TextView bt_confirm;
            private TextView tv_state;
            private ImageView iv_middle_line;
            private ImageView iv_line;
        }

        private final Context context;
        private List<TeachingMemberReservationData> teaching_data;

        public TeachingMemberReservationAdapter(Context context) {
            this.context = context;
            teaching_data = new ArrayList<>();
        }

        public List<TeachingMemberReservationData> getData() {
            return teaching_data;
        }

        /**
         * Keeps the given list itself, so rows later appended to teaching_list appear after
         * notifyDataSetChanged; null is ignored.
         */
        public void setData(List<TeachingMemberReservationData> data) {
            if (data != null) {
                this.teaching_data = data;
            }
        }

        @Override
        public int getCount() {
            return teaching_data.size();
        }

        @Override
        public Object getItem(int position) {
            return teaching_data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // Rows are recycled through the ViewHolder stored as the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.teaching_member_reservation_item, null);
                holder.rl_reservation = (RelativeLayout)view.findViewById(R.id.rl_reservation);
                holder.tv_teaching_recode = (TextView)view.findViewById(R.id.tv_teaching_recode);
                holder.bt_confirm = (TextView)view.findViewById(R.id.bt_confirm);
                holder.tv_state = (TextView)view.findViewById(R.id.tv_state);
                holder.iv_middle_line = (ImageView)view.findViewById(R.id.iv_middle_line);
                holder.iv_line = (ImageView)view.findViewById(R.id.iv_line);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder)convertView.getTag();
            }
            TeachingMemberReservationData td = teaching_data.get(position);
            holder.tv_teaching_recode.setText(td.getReservation_date() + "   " + td.getReservation_time());
            // Status picks the right-hand cell: 5 shows the confirm button, while 1, 6, 3, 2 and 4
            // show a label, with 1 highlighted and the rest grey.
            if (td.getReservation_status() == 1) {
                holder.bt_confirm.setVisibility(View.GONE);
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setTextColor(ContextCompat.getColor(context, R.color.font_time_enable_true_color));
                holder.tv_state.setText(context.getResources().getString(R.string.text_wait_teaching));
            } else if (td.getReservation_status() == 5) {
                holder.bt_confirm.setVisibility(View.VISIBLE);
                holder.tv_state.setVisibility(View.GONE);
                holder.tv_state.setTag(td);
                holder.tv_state.setOnClickListener(this);
            } else if (td.getReservation_status() == 6) {
                holder.bt_confirm.setVisibility(View.GONE);
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setTextColor(ContextCompat.getColor(context, R.color.font_999999));
                holder.tv_state.setText(context.getResources().getString(R.string.text_wait_comment));
            } else if (td.getReservation_status() == 3) {
                holder.bt_confirm.setVisibility(View.GONE);
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setTextColor(ContextCompat.getColor(context, R.color.font_999999));
                holder.tv_state.setText(context.getResources().getString(R.string.text_un_teaching));
            } else if (td.getReservation_status() == 2) {
                holder.bt_confirm.setVisibility(View.GONE);
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setTextColor(ContextCompat.getColor(context, R.color.font_999999));
                holder.tv_state.setText(context.getResources().getString(R.string.text_book_status_finish));
            } else if (td.getReservation_status() == 4) {
                holder.bt_confirm.setVisibility(View.GONE);
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setTextColor(ContextCompat.getColor(context, R.color.font_999999));
                holder.tv_state.setText(context.getResources().getString(R.string.text_order_status_canceled));
            }
            // Position tags let onClick find the row; they are reset on every bind because row
            // views are reused for other positions.
            holder.bt_confirm.setTag(position);
            holder.bt_confirm.setOnClickListener(this);
            holder.rl_reservation.setTag(position);
            holder.rl_reservation.setOnClickListener(this);
            // The last row shows iv_line instead of the middle divider.
            if (teaching_data.size() - 1 == position) {
                holder.iv_middle_line.setVisibility(View.GONE);
                holder.iv_line.setVisibility(View.VISIBLE);
            } else {
                holder.iv_line.setVisibility(View.GONE);
                holder.iv_middle_line.setVisibility(View.VISIBLE);
            }
            return view;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.bt_confirm://确认教学完成
                    // The row's index and ids are saved before the dialog opens, because the
                    // completion task reads them from the activity fields.
                    reservation_position = (int)view.getTag();
                    TeachingMemberReservationData tmrd = teachingAdapter.getData().get(reservation_position);
                    reservation_id = tmrd.getReservation_id();
                    period_id = tmrd.getPeriod_id();
                    DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {

                        @Override
                        public void onSure() {
                            running.setVisibility(View.VISIBLE);
                            run(TEACHING_MEMBER_RESERVATION_COMPLETE);
                        }
                    }, R.string.text_confirm_teaching, R.string.text_confirm_commplete, R.string.text_cancel);
                    break;
                case R.id.rl_reservation://预约详情
                    reservation_position = (int)view.getTag();
                    TeachingMemberReservationData mrd = teaching_data.get(reservation_position);
                    Intent intent = new Intent(context, CoachTeachingReservationDetailActivity.class);
                    intent.putExtra("reservation_id", mrd.getReservation_id());
                    intent.putExtra("coach_id", mrd.getCoach_id());
                    // Request code 1 is handled in onActivityResult, which applies the status that
                    // the detail screen returns.
                    startActivityForResult(intent, 1);
                    break;
            }
        }
    }

    /**
     * Static adapter for order rows; it needs only a Context and opens order details without
     * waiting for a result.
     */
    static class CoachOrderAdapter extends BaseAdapter implements View.OnClickListener {

        static class ViewHolder {
            private RelativeLayout rl_product_order;
            private TextView tv_order_time;
            private TextView tv_product_name;
            private TextView tv_order_price;
            private TextView tv_order_state;
            private ImageView iv_line;
            private ImageView iv_middle_line;
        }

        private final Context context;
        private List<ProductOrderDetail> product_order_list;

        public CoachOrderAdapter(Context context) {
            this.context = context;
            product_order_list = new ArrayList<>();
        }

        /**
         * Stores the given reference as it is, with no null check; the activity passes it only a
         * non-null list.
         */
        public void setData(List<ProductOrderDetail> product_order_list) {
            this.product_order_list = product_order_list;
        }

        @Override
        public int getCount() {
            return product_order_list.size();
        }

        @Override
        public Object getItem(int position) {
            return product_order_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.coach_product_order_item, null);
                holder.rl_product_order = (RelativeLayout)view.findViewById(R.id.rl_product_order);
                holder.tv_order_time = (TextView)view.findViewById(R.id.tv_order_time);
                holder.tv_product_name = (TextView)view.findViewById(R.id.tv_product_name);
                holder.tv_order_price = (TextView)view.findViewById(R.id.tv_order_price);
                holder.tv_order_state = (TextView)view.findViewById(R.id.tv_order_state);
                holder.iv_line = (ImageView)view.findViewById(R.id.iv_line);
                holder.iv_middle_line = (ImageView)view.findViewById(R.id.iv_middle_line);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder)convertView.getTag();
            }
            ProductOrderDetail pod = product_order_list.get(position);
            holder.tv_order_time.setText(pod.getOrder_time());
            holder.tv_product_name.setText(pod.getProduct_name());
            // Shows the order total divided by 100 after the currency sign.
            holder.tv_order_price.setText("￥" + pod.getOrder_total() / 100);
            // States 6 and 1 each get their own color and text; 2, 3 and 4 share grey, each with
            // its own text.
            if (pod.getOrder_state() == 6) {
                holder.tv_order_state.setTextColor(ContextCompat.getColor(context, R.color.font_999999));
                holder.tv_order_state.setText(context.getResources().getString(R.string.text_wait_pay));
            } else if (pod.getOrder_state() == 1) {
                holder.tv_order_state.setTextColor(ContextCompat.getColor(context, R.color.font_time_enable_true_color));
                holder.tv_order_state.setText(context.getResources().getString(R.string.text_class_teaching));
            } else {
                holder.tv_order_state.setTextColor(ContextCompat.getColor(context, R.color.font_999999));
                if (pod.getOrder_state() == 2) {
                    holder.tv_order_state.setText(context.getResources().getString(R.string.text_book_status_finish));
                } else if (pod.getOrder_state() == 3) {
                    holder.tv_order_state.setText(context.getResources().getString(R.string.text_coupon_out_of_date));
                } else if (pod.getOrder_state() == 4) {
                    holder.tv_order_state.setText(context.getResources().getString(R.string.text_order_status_canceled));
                }
            }
            if (product_order_list.size() - 1 == position) {
                holder.iv_line.setVisibility(View.VISIBLE);
                holder.iv_middle_line.setVisibility(View.GONE);
            } else {
                holder.iv_line.setVisibility(View.GONE);
                holder.iv_middle_line.setVisibility(View.VISIBLE);
            }
            // The row's order is stored as its tag, so onClick reads it without a position lookup.
            holder.rl_product_order.setTag(pod);
            holder.rl_product_order.setOnClickListener(this);
            return view;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_product_order://订单详情
                    ProductOrderDetail pod = (ProductOrderDetail)view.getTag();
                    Intent intent = new Intent(context, CoachTeachingOrderDetailActivity.class);
                    // The class, order and coach ids are passed as extras to the order detail
                    // screen.
                    intent.putExtra("class_id", pod.getClass_id());
                    intent.putExtra("order_id", pod.getOrder_id());
                    intent.putExtra("coach_id", pod.getCoach_id());
                    context.startActivity(intent);
                    break;
            }
        }
    }
}
