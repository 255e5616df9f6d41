/*
 * Shows one coaching-class order and lets the user pay for it, book a lesson from it, cancel it,
 * call the coach or open coach screens. Each request flag is handled in three places:
 * doDataConnection makes the CoachService call, doProcessData reads the result from params[1] into
 * the views, and afterProcess chains the next request. onCreate starts with the class detail when
 * a class_id was passed; otherwise it loads the order detail, which records class_id and then
 * chains to the class detail unless the order is cancelled. Payment, booking and cancel reload the
 * detail when they succeed and set need_refresh, which back() passes to the caller as RESULT_OK.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.TeachingMemberClasssAdapter;
import com.ralvevo.haoqiu.activity.teetime.OrderPayActivity;
import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.domain.coach.ProductOrder;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberClassDetail;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.Objects;

/**
 * 订单详情
 *
 */
public class TeachingOrderDetailActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Request flags passed to run() and switched on in doDataConnection, doProcessData and
     * afterProcess.
     */
    private static final int TEACHING_MEMBER_CLASS_DETAIL = 1, TEACHING_ORDER_CANCEL = 2, TEACHING_ORDER_DETAIL = 3;

    private RoundImageView iv_head_image;
    private ProgressBar running;
    /**
     * ll_data stays hidden until a detail response arrives. ll_expire and ll_record show only for
     * paid states.
     */
    private LinearLayout ll_data, ll_expire, ll_record;
    private TextView tv_title, tv_order_state, tv_create_time, tv_product_name, tv_pay_state, tv_order_price, tv_class_hour_state, tv_class_hour, tv_remain_hour, tv_expire_state, tv_expire_date, tv_coach_name, tv_yunbi_order_detail;
    private RelativeLayout rl_coach;
    /**
     * order_id is fixed by the launching intent. class_id comes from the intent or from the order
     * detail, and it chooses which detail later reloads fetch.
     */
    private int order_id, class_id;
    private Button btn_deal;
    private TextView bt_cancel;
    /**
     * Result of the cancel request. afterProcess reloads the order only when this is non-null.
     */
    private ProductOrder po;
    /**
     * Order detail. It is set only through the TEACHING_ORDER_DETAIL path, so it stays null when
     * the screen opened with a class_id.
     */
    private ProductOrderDetail pod;
    private HaoQiuApplication app;
    /**
     * When true, back() reports RESULT_OK so the caller can reload. It starts from the
     * "return_main" extra and is also set after any payment, booking or cancel.
     */
    private boolean need_refresh = false;
    private ListView lv_record;
    private TeachingMemberClasssAdapter adapter;
    /**
     * Class detail. Its order state drives the action buttons and onClick routing. It stays null
     * for a cancelled order opened by order id.
     */
    private TeachingMemberClassDetail teachingMemberClassDetail;
    private int mStudentOrCoach;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teaching_order_detail);
        initUI();
        app = (HaoQiuApplication) getApplication();
        // requireNonNull throws if the activity was started without extras, so the next lines can
        // call getExtras() unchecked. A missing key reads as 0 or false.
        order_id = Objects.requireNonNull(getIntent().getExtras()).getInt("order_id");
        class_id = getIntent().getExtras().getInt("class_id");
        need_refresh = getIntent().getExtras().getBoolean("return_main");
        running.setVisibility(View.VISIBLE);
        mStudentOrCoach = getIntent().getIntExtra("student_or_coach", 0);
        // A positive class_id skips the order-detail step and fetches the class detail directly.
        if (class_id > 0) {
            run(TEACHING_MEMBER_CLASS_DETAIL);
        } else {
            run(TEACHING_ORDER_DETAIL);
        }
    }

    /**
     * Binds every view and click listener. The pay and cancel buttons and the coach row start
     * disabled, and only a detail response turns them on. This way a tap before data arrives does
     * nothing.
     */
    private void initUI() {
        tv_yunbi_order_detail = (TextView) findViewById(R.id.tv_yunbi_order_detail);
        ll_data = (LinearLayout) findViewById(R.id.ll_data);
        ImageView back = (ImageView) findViewById(R.id.back);
        tv_title = (TextView) findViewById(R.id.center_text);
        tv_order_state = (TextView) findViewById(R.id.tv_order_state);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        iv_head_image = (RoundImageView) findViewById(R.id.iv_head_image);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        tv_coach_name = (TextView) findViewById(R.id.tv_coach_name);
        rl_coach = (RelativeLayout) findViewById(R.id.rl_coach);
        rl_coach.setOnClickListener(this);
        iv_head_image.setOnClickListener(this);
        rl_coach.setEnabled(false);
        tv_pay_state = (TextView) findViewById(R.id.tv_pay_state);
        tv_order_price = (TextView) findViewById(R.id.tv_order_price);
        tv_class_hour_state = (TextView) findViewById(R.id.tv_class_hour_state);
        tv_remain_hour = (TextView) findViewById(R.id.tv_remain_hour);
        tv_class_hour = (TextView) findViewById(R.id.tv_class_hour);
        ll_expire = (LinearLayout) findViewById(R.id.ll_expire);
        tv_expire_state = (TextView) findViewById(R.id.tv_expire_state);
        tv_expire_date = (TextView) findViewById(R.id.tv_expire_date);
        btn_deal = (Button) findViewById(R.id.btn_deal);
        bt_cancel = (TextView) findViewById(R.id.bt_cancel);
        ll_record = (LinearLayout) findViewById(R.id.ll_record);
        running = (ProgressBar) findViewById(R.id.running);
        Button refresh = (Button) findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        if (order_id > 0) {
            // The title becomes the orders label followed by the id, for example 123 gives the
            // label plus "123". Each detail response overwrites the title with the server's order
            // id.
            tv_title.setText(getResources().getString(R.string.text_orders) + order_id);
        } else {
            tv_title.setText(getResources().getString(R.string.text_orders));
        }

        TextView bt_link = (TextView) findViewById(R.id.bt_link);
        bt_link.setOnClickListener(this);

        btn_deal.setOnClickListener(this);
        btn_deal.setEnabled(false);
        bt_cancel.setOnClickListener(this);
        bt_cancel.setEnabled(false);
        // The record list adapter is created empty and is filled only for paid states that have
        // reservations.
        adapter = new TeachingMemberClasssAdapter(this, mStudentOrCoach);
        lv_record = (ListView) findViewById(R.id.lv_record);
        lv_record.setAdapter(adapter);
    }

    @Override
    public Object doDataConnection(int flag,
                                   Object... params) throws Exception {
        Object o = null;
        switch (flag) {
            case TEACHING_ORDER_CANCEL:
                // Cancels the order by order_id. The returned ProductOrder is kept as po for
                // afterProcess.
                o = CoachService.cancelTeachingOrder(UserManager.getSessionId(this), order_id);

                break;
            case TEACHING_MEMBER_CLASS_DETAIL:
                // Sends both class_id and order_id.
                o = CoachService.getTeachingMemberClassDetail(UserManager.getSessionId(this), class_id, order_id, 0);

                break;
            case TEACHING_ORDER_DETAIL:
                // The order-detail call also sends the application's stored longitude and
                // latitude.
                o = CoachService.getTeachingOrderDetail(app.getLongitude(), app.getLatitude(),
                        UserManager.getSessionId(this),
                        order_id, 0);
                break;
        }
        return o;
    }

    @Override
    public void doProcessData(int flag, Object... params) {
        super.doProcessData(flag, params);
        switch (flag) {
            case TEACHING_MEMBER_CLASS_DETAIL:
                // Reveals the content and hides the spinner that onCreate, a dialog confirm or
                // onActivityResult showed.
                ll_data.setVisibility(View.VISIBLE);
                running.setVisibility(View.GONE);
                teachingMemberClassDetail = (TeachingMemberClassDetail) params[1];
                tv_title.setText(getResources().getString(R.string.text_orders) + teachingMemberClassDetail.getOrder_id());
                MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(
                        iv_head_image, teachingMemberClassDetail.getHead_image());
                tv_product_name.setText(teachingMemberClassDetail.getProduct_name());
                tv_coach_name.setText(teachingMemberClassDetail.getNick_name());
                // The coach row becomes clickable only now, when class_id is meaningful for
                // ArchivesMainClassActivity.
                rl_coach.setEnabled(true);
                tv_create_time.setText(teachingMemberClassDetail.getOrder_time() + getResources().getString(R.string.text_book_order));

                // Only states 4, 6, 1, 2 and 3 are handled. Any other state leaves the
                // order-specific views as they were.
                if (teachingMemberClassDetail.getOrder_state() == 4) {
                    // 用户取消订单
                    tv_order_state.setText(getResources().getString(R.string.text_order_status_canceled));
                    tv_pay_state.setText(getResources().getString(R.string.text_wait_pay));
                    // The price is divided by 100 before display, so a value of 50000 shows as 500
                    // after the yuan sign.
                    tv_order_price.setText("￥" + teachingMemberClassDetail.getPrice() / 100);
                    tv_order_price.setTextColor(ContextCompat.getColor(this, R.color.font_333333));
                    tv_class_hour_state.setText(getResources().getString(R.string.text_buy_teaching_class));//已购教学课时
                    tv_remain_hour.setVisibility(View.GONE);
                    tv_class_hour.setText(getResources().getString(R.string.text_total_teaching_class, teachingMemberClassDetail.getClass_hour()));
                    ll_expire.setVisibility(View.GONE);
                    btn_deal.setVisibility(View.GONE);
                    bt_cancel.setVisibility(View.GONE);
                    ll_record.setVisibility(View.GONE);
                } else if (teachingMemberClassDetail.getOrder_state() == 6) {
                    // 待付款
                    tv_order_state.setText(getResources().getString(R.string.text_wait_to_pay));
                    tv_pay_state.setText(getResources().getString(R.string.text_wait_pay));
                    tv_order_price.setText("￥" + teachingMemberClassDetail.getPrice() / 100);
                    tv_order_price.setTextColor(ContextCompat.getColor(this, R.color.color_money));
                    tv_class_hour_state.setText(getResources().getString(R.string.text_buy_teaching_class));//已购教学课时
                    tv_remain_hour.setVisibility(View.GONE);
                    tv_class_hour.setText(getResources().getString(R.string.text_total_teaching_class, teachingMemberClassDetail.getClass_hour()));
                    ll_expire.setVisibility(View.GONE);
                    // State 6 is the only state that shows both actions. onClick sends btn_deal to
                    // payment here, and bt_cancel asks for confirmation before cancelling.
                    btn_deal.setVisibility(View.VISIBLE);
                    btn_deal.setText(getResources().getString(R.string.text_confirm_pay));// 确认支付
                    btn_deal.setEnabled(true);
                    bt_cancel.setVisibility(View.VISIBLE);
                    bt_cancel.setText(getResources().getString(R.string.text_cancel_order));// 取消订单
                    bt_cancel.setEnabled(true);
                    ll_record.setVisibility(View.GONE);

                } else if (teachingMemberClassDetail.getOrder_state() == 1) {
                    // 活跃
                    tv_order_state.setText(getResources().getString(R.string.text_class_teaching));
                    tv_pay_state.setText(getResources().getString(R.string.text_has_pay));
                    tv_order_price.setText("￥" + teachingMemberClassDetail.getPrice() / 100);
                    tv_order_price.setTextColor(ContextCompat.getColor(this, R.color.font_333333));
                    tv_class_hour_state.setText(getResources().getString(R.string.text_suply_class));// 剩余课时
                    tv_remain_hour.setText(getResources().getString(R.string.text_total_teaching_class, teachingMemberClassDetail.getRemain_hour()));// 剩余课时
                    tv_remain_hour.setVisibility(View.VISIBLE);
                    tv_remain_hour.setTextColor(ContextCompat.getColor(this, R.color.color_money));
                    // In paid states the total hours are shown in parentheses after the remaining
                    // hours, for example remaining 7 then (10).
                    tv_class_hour.setText("(" + getResources().getString(R.string.text_total_teaching_class, teachingMemberClassDetail.getClass_hour()) + ")");

                    ll_expire.setVisibility(View.VISIBLE);
                    tv_expire_state.setText(getResources().getString(R.string.text_expire_date_time));// 有效时间
                    tv_expire_date.setText(teachingMemberClassDetail.getExpire_date());
                    tv_expire_date.setTextColor(ContextCompat.getColor(this, R.color.font_333333));
                    // Booking is offered only while hours remain. With 0 remaining the button is
                    // hidden, so onClick's state-1 booking path cannot run.
                    if (teachingMemberClassDetail.getRemain_hour() > 0) {
                        btn_deal.setText(getResources().getString(R.string.text_book));// 预约
                        btn_deal.setEnabled(true);
                        btn_deal.setVisibility(View.VISIBLE);
                    } else {
                        btn_deal.setVisibility(View.GONE);
                    }
                    bt_cancel.setVisibility(View.GONE);//  取消订单
                    // A null or empty reservation list hides the record section instead of showing
                    // an empty list.
                    if (teachingMemberClassDetail.getReservation_list() != null && !teachingMemberClassDetail.getReservation_list().isEmpty()) {
                        ll_record.setVisibility(View.VISIBLE);
                        adapter.setData(teachingMemberClassDetail.getReservation_list());
                        adapter.notifyDataSetChanged();
                        // Runs after notifyDataSetChanged so the list height is worked out from
                        // the new rows.
                        HQUtil.setListViewHeightBasedOnChildren(lv_record);
                    } else {
                        ll_record.setVisibility(View.GONE);
                    }
                } else if (teachingMemberClassDetail.getOrder_state() == 2) {
                    // 完成
                    tv_order_state.setText(getResources().getString(R.string.text_book_status_finish));
                    tv_pay_state.setText(getResources().getString(R.string.text_has_pay));
                    tv_order_price.setText("￥" + teachingMemberClassDetail.getPrice() / 100);
                    tv_order_price.setTextColor(ContextCompat.getColor(this, R.color.font_333333));
                    tv_class_hour_state.setText(getResources().getString(R.string.text_suply_class));// 剩余课时
                    tv_remain_hour.setText(getResources().getString(R.string.text_total_teaching_class, teachingMemberClassDetail.getRemain_hour()));// 剩余课时
                    tv_remain_hour.setVisibility(View.VISIBLE);
                    tv_remain_hour.setTextColor(ContextCompat.getColor(this, R.color.color_money));
                    tv_class_hour.setText("(" + getResources().getString(R.string.text_total_teaching_class, teachingMemberClassDetail.getClass_hour()) + ")");
                    ll_expire.setVisibility(View.VISIBLE);
                    tv_expire_state.setText(getResources().getString(R.string.text_expire_date_time));// 有效时间
                    tv_expire_date.setText(teachingMemberClassDetail.getExpire_date());
                    tv_expire_date.setTextColor(ContextCompat.getColor(this, R.color.font_333333));
                    // A finished order offers no action, but its reservation history is still
                    // listed.
                    btn_deal.setVisibility(View.GONE);
                    bt_cancel.setVisibility(View.GONE);//  取消订单
                    if (teachingMemberClassDetail.getReservation_list() != null && !teachingMemberClassDetail.getReservation_list().isEmpty()) {
                        ll_record.setVisibility(View.VISIBLE);
                        adapter.setData(teachingMemberClassDetail.getReservation_list());
                        adapter.notifyDataSetChanged();
                        HQUtil.setListViewHeightBasedOnChildren(lv_record);
                    } else {
                        ll_record.setVisibility(View.GONE);
                    }
                } else if (teachingMemberClassDetail.getOrder_state() == 3) {
                    // 过期
                    tv_order_state.setText(getResources().getString(R.string.text_coupon_out_of_date));
                    tv_pay_state.setText(getResources().getString(R.string.text_has_pay));
                    tv_order_price.setText("￥" + teachingMemberClassDetail.getPrice() / 100);
                    tv_order_price.setTextColor(ContextCompat.getColor(this, R.color.font_333333));
                    tv_class_hour_state.setText(getResources().getString(R.string.text_suply_class));// 剩余课时
                    tv_remain_hour.setText(getResources().getString(R.string.text_total_teaching_class, teachingMemberClassDetail.getRemain_hour()));// 剩余课时
                    tv_remain_hour.setVisibility(View.VISIBLE);
                    // An expired order shows remaining hours in the normal font colour and the
                    // expiry date in a highlight colour, unlike the active state.
                    tv_remain_hour.setTextColor(ContextCompat.getColor(this, R.color.font_333333));
                    tv_class_hour.setText("(" + getResources().getString(R.string.text_total_teaching_class, teachingMemberClassDetail.getClass_hour()) + ")");
                    ll_expire.setVisibility(View.VISIBLE);
                    tv_expire_state.setText(getResources().getString(R.string.text_expire_date_time));// 有效时间
                    tv_expire_date.setText(teachingMemberClassDetail.getExpire_date());
                    tv_expire_date.setTextColor(ContextCompat.getColor(this, R.color.font_f96464));
                    btn_deal.setVisibility(View.GONE);
                    bt_cancel.setVisibility(View.GONE);//  取消订单
                    if (teachingMemberClassDetail.getReservation_list() != null && !teachingMemberClassDetail.getReservation_list().isEmpty()) {
                        ll_record.setVisibility(View.VISIBLE);
                        adapter.setData(teachingMemberClassDetail.getReservation_list());
                        adapter.notifyDataSetChanged();
                        HQUtil.setListViewHeightBasedOnChildren(lv_record);
                    } else {
                        ll_record.setVisibility(View.GONE);
                    }
                }
                break;
            case TEACHING_ORDER_CANCEL:
                // Only stores the cancel result. The reload happens in afterProcess.
                running.setVisibility(View.GONE);
                po = (ProductOrder) params[1];
                break;
            case TEACHING_ORDER_DETAIL:
                ll_data.setVisibility(View.VISIBLE);
                running.setVisibility(View.GONE);
                pod = (ProductOrderDetail) params[1];
                tv_create_time.setText(pod.getOrder_time() + getResources().getString(R.string.text_book_order));
                tv_title.setText(getResources().getString(R.string.text_orders) + pod.getOrder_id());
                MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(
                        iv_head_image, pod.getHead_image());
                tv_product_name.setText(pod.getProduct_name());
                tv_coach_name.setText(pod.getNick_name());
                rl_coach.setEnabled(true);
                // The order supplies class_id, which afterProcess uses for the chained
                // class-detail request. The coach row and onActivityResult also use it.
                class_id = pod.getClass_id();
                // Only the cancelled layout is drawn from the order detail. Every other state is
                // drawn once the chained class-detail response arrives.
                if (pod.getOrder_state() == 4) {
                    // 用户取消订单
                    tv_order_state.setText(getResources().getString(R.string.text_order_status_canceled));
                    tv_pay_state.setText(getResources().getString(R.string.text_wait_pay));
                    tv_order_price.setText("￥" + pod.getPrice() / 100);
                    tv_class_hour_state.setText(getResources().getString(R.string.text_buy_teaching_class));//已购教学课时
                    tv_remain_hour.setVisibility(View.GONE);
                    tv_class_hour.setText(getResources().getString(R.string.text_total_teaching_class, pod.getClass_hour()));
                    ll_expire.setVisibility(View.GONE);
                    btn_deal.setVisibility(View.GONE);
                    bt_cancel.setVisibility(View.GONE);
                    ll_record.setVisibility(View.GONE);
                }
                // A giveCoupon of 0 makes the label INVISIBLE, which keeps its space. Otherwise
                // the value is divided by 100, so 300 shows as 3.
                if (pod.getGiveCoupon() == 0) {
                    tv_yunbi_order_detail.setVisibility(View.INVISIBLE);
                } else {
                    tv_yunbi_order_detail.setVisibility(View.VISIBLE);
                    tv_yunbi_order_detail.setText("(" + getResources().getString(R.string.text_fan_coupon2, String.valueOf(pod.getGiveCoupon() / 100)) + ")");
                }
                break;
        }
    }

    @Override
    public void afterProcess(int flag, Object... params) {
        super.afterProcess(flag, params);
        switch (flag) {
            case TEACHING_ORDER_CANCEL:
                if (null != po) {
                    running.setVisibility(View.GONE);
                    // After a cancel the order is fetched again. If it now reports state 4, the
                    // chain stops at the order detail and the cancelled layout is drawn.
                    run(TEACHING_ORDER_DETAIL);
                }
                break;
            case TEACHING_ORDER_DETAIL:
                // A cancelled order is not followed by a class-detail request, so
                // teachingMemberClassDetail can remain null on this screen.
                if (null != pod && pod.getOrder_state() != 4) {
                    run(TEACHING_MEMBER_CLASS_DETAIL);
                }
                break;
        }
    }

    @Override
    public void doProcessError(int flag, String errMessage) {
        super.doProcessError(flag, errMessage);
        running.setVisibility(View.GONE);
        ToastUtil.show(errMessage);
    }

    /**
     * Shared by the toolbar back view and the system back button. Without need_refresh no result
     * is set, so the caller receives Android's default cancelled result.
     */
    private void back() {
        if (need_refresh) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.bt_cancel:
                // The cancel request is sent only from the dialog's confirm callback. Dismissing
                // the dialog changes nothing.
                DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {

                    @Override
                    public void onSure() {
                        running.setVisibility(View.VISIBLE);
                        run(TEACHING_ORDER_CANCEL);
                        // need_refresh is set as soon as the cancel is sent, before its outcome is
                        // known.
                        need_refresh = true;
                    }
                }, R.string.text_confirm_to_cancel_order, R.string.text_confirm,
                        R.string.text_cancel, R.string.text_confirm);
                break;
            case R.id.btn_deal:
                // btn_deal is enabled only by the class-detail render, so
                // teachingMemberClassDetail is set whenever this click can happen.
                if (teachingMemberClassDetail.getOrder_state() == 6) {
                    // Builds the order that the payment screen needs from the class detail. This
                    // local po hides the field of the same name.
                    ProductOrder po = new ProductOrder();
                    po.setOrder_id(order_id);
                    po.setOrder_status(teachingMemberClassDetail.getOrder_state());
                    po.setAcademy_id(teachingMemberClassDetail.getAcademy_id());
                    po.setClass_hour(teachingMemberClassDetail.getClass_hour());
                    po.setClass_type(teachingMemberClassDetail.getClass_type());
                    po.setOrder_time(teachingMemberClassDetail.getOrder_time());
                    // The total comes from the order detail when that was loaded. Otherwise it
                    // falls back to the class detail's price.
                    if (pod != null) {
                        po.setOrder_total(pod.getOrder_total());
                    } else {
                        po.setOrder_total(teachingMemberClassDetail.getPrice());
                    }
                    po.setProduct_id(teachingMemberClassDetail.getProduct_id());
                    Intent intent = new Intent(TeachingOrderDetailActivity.this, OrderPayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("productOrder", po);
                    intent.putExtras(bundle);
                    // Request code 3 makes onActivityResult reload the detail after a successful
                    // payment.
                    startActivityForResult(intent, 3);
                } else if (teachingMemberClassDetail.getOrder_state() == 1) {
                    Intent intent = new Intent(TeachingOrderDetailActivity.this, CoachProductTimeActivity.class);
                    Bundle bundle = new Bundle();
                    // The booking screen gets a Coach built from the class detail, with the
                    // teaching site used as its address.
                    Coach coach = new Coach();
                    coach.setCoach_id(teachingMemberClassDetail.getCoach_id());
                    coach.setHead_image(teachingMemberClassDetail.getHead_image());
                    coach.setNick_name(teachingMemberClassDetail.getNick_name());
                    coach.setAddress(teachingMemberClassDetail.getTeaching_site());
                    bundle.putSerializable("coach", coach);//教练实体
                    intent.putExtra("product_id", teachingMemberClassDetail.getProduct_id());//产品id
                    intent.putExtra("selling_price", 0);//金额
                    intent.putExtra("product_name", teachingMemberClassDetail.getProduct_name());//产品名称
                    intent.putExtra("class_id", class_id);//教学课id
                    // This is the number of the next lesson: total hours minus remaining plus one.
                    // For example, 10 total and 7 remaining gives lesson 4.
                    intent.putExtra("class_no", teachingMemberClassDetail.getClass_hour()
                            - teachingMemberClassDetail.getRemain_hour() + 1);
                    intent.putExtras(bundle);
                    // Request code 4 reloads the detail after a booking succeeds, so the remaining
                    // hours and the record list update.
                    startActivityForResult(intent, 4);
                }
                break;
            case R.id.iv_head_image:
                // Before either detail has loaded there is no coach to open.
                if (teachingMemberClassDetail == null && pod == null) {
                    break;
                }
                Intent intent = new Intent(this, CoachDetailActivity.class);
                // Without a class detail (a cancelled order loads only the order detail) the coach
                // id comes from pod. Otherwise it comes from the class detail.
                if (teachingMemberClassDetail == null) {
                    intent.putExtra("coach_id", pod.getCoach_id());
                } else {
                    intent.putExtra("coach_id", teachingMemberClassDetail.getCoach_id());
                }
                startActivity(intent);
                break;
            case R.id.bt_link:
                // The phone number is taken only from the class detail. A cancelled order, or an
                // empty number, shows the cannot-contact toast instead.
                if (teachingMemberClassDetail != null && !StringUtils.isEmpty(teachingMemberClassDetail.getMobile_phone())) {
                    AndroidUtils.phone(this, teachingMemberClassDetail.getMobile_phone());
                } else {
                    ToastUtil.show(R.string.text_cannot_contact_coach);
                }
                break;

            case R.id.rl_coach:
                // Reuses the intent variable declared in the iv_head_image case, which is legal
                // because switch cases share one block scope.
                intent = new Intent(this, ArchivesMainClassActivity.class);
                intent.putExtra("student_or_coach", 0);
                // class_id is always set by the time this row can be clicked, since the row is
                // enabled only after a detail response.
                intent.putExtra("teaching_class_id", class_id);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    running.setVisibility(View.VISIBLE);
                    need_refresh = true;
                    // A class_id of 0 means no class is known yet, so the order detail is fetched
                    // first. It chains to the class detail through afterProcess.
                    if (class_id == 0) {
                        run(TEACHING_ORDER_DETAIL);
                    } else {
                        run(TEACHING_MEMBER_CLASS_DETAIL);
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    running.setVisibility(View.VISIBLE);
                    need_refresh = true;
                    if (class_id == 0) {
                        run(TEACHING_ORDER_DETAIL);
                    } else {
                        run(TEACHING_MEMBER_CLASS_DETAIL);
                    }
                }
                break;
            case 3: //支付
                if (resultCode == RESULT_OK) {
                    running.setVisibility(View.VISIBLE);
                    need_refresh = true;
                    if (class_id == 0) {
                        run(TEACHING_ORDER_DETAIL);
                    } else {
                        run(TEACHING_MEMBER_CLASS_DETAIL);
                    }
                }
                break;
            case 4: //预约
                if (resultCode == RESULT_OK) {
                    running.setVisibility(View.VISIBLE);
                    need_refresh = true;
                    if (class_id == 0) {
                        run(TEACHING_ORDER_DETAIL);
                    } else {
                        run(TEACHING_MEMBER_CLASS_DETAIL);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
