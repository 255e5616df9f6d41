/*
 * Shows one virtual-course booking order and lets the user pay for it, cancel it, request a refund
 * or delete it, depending on the order's status. onCreate binds the views, reads the order id from
 * the launching intent and starts the detail request under tag 6006; cancel, refund and delete
 * each start a request under their own tag. doDataConnection makes the blocking service call for a
 * tag, and doProcessData handles the response for the same tag. The detail, cancel and refund
 * responses re-render the screen through initDataView. Successful cancel, refund and delete post
 * an OrderRefreshEvent, and back navigation goes through payBack, which sets result code 5003.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.teaching.OrderStatus;
import cn.com.valralia.tf.teaching.TeachingIServices;
import cn.com.valralia.tf.teaching.VirtualCourseOrderBean;
import cn.com.valralia.tf.teaching.VirtualCourseOrderDetail;
import cn.com.valralia.tf.teaching.VirtualSeatSpecBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.activity.adapter.SelectDataAdapter;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderRefreshEvent;
import com.ralvevo.haoqiu.activity.teetime.OrderPayActivity;
import com.ralvevo.haoqiu.data.LocalVirtualSeatSpecBean;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.view.ListViewForScrollView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VirtualCourseOrderDetailActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Task tags for cancel and refund. They must stay distinct from the literal tags 6006 (detail)
     * and 6003 (delete), since both switch statements dispatch on the same int.
     */
    private final int ORDER_BOOKING_CANCAL = 1001;
    private final int ORDER_BOOKING_RETURN = 1002;

    ImageView ivBack;
    ImageView ivHead;
    ImageView ivStatus;
    ListViewForScrollView listview;
    LinearLayout llBottom;
    LinearLayout llHead;
    RelativeLayout rlTitle;
    ProgressBar running;
    ScrollView scrollview;
    TextView tvAddress;
    TextView tvApplyRound;
    TextView tvCancelOrder;
    TextView tvContactCustomer;
    TextView tvCount;
    TextView tvDeleteOrder;
    TextView tvMoney;
    TextView tvName;
    TextView tvNowPay;
    TextView tvOrderNumber;
    TextView tvOrderTime;
    TextView tvPeople;
    TextView tvPhone;
    TextView tvRight;
    TextView tvStatus;
    /**
     * Zero means no order was identified, in which case initData never starts the detail request.
     */
    private int orderId = 0;
    /**
     * Read from the intent; it decides whether the title's right button is shown.
     */
    private boolean isPaySuccess = false;
    private boolean isPaySuccessFirst = false;
    private boolean comeFrom;
    private SelectDataAdapter adapter;
    /**
     * The order last rendered by initDataView, and null until a response arrives. The pay button
     * passes it on and the delete button checks its status.
     */
    private VirtualCourseOrderBean virtualCourseOrderBean;
    /**
     * Rebuilt on every render from the order's seat specs and handed to the adapter.
     */
    private List<LocalVirtualSeatSpecBean> localSeatSpecList = new ArrayList<>();
    private VirtualCourseOrderDetail virtualCourseOrderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_course_order_detail);
        ivBack =(ImageView)findViewById(R.id.iv_back);
        ivHead = (ImageView)findViewById(R.id.iv_head);
        ivStatus = (ImageView)findViewById(R.id.iv_status);
        listview = (ListViewForScrollView)findViewById(R.id.listview);
        llBottom = (LinearLayout)findViewById(R.id.ll_bottom);
        llHead = (LinearLayout)findViewById(R.id.ll_head);
        rlTitle =(RelativeLayout) findViewById(R.id.rl_title);
        running =(ProgressBar) findViewById(R.id.running);
        scrollview =(ScrollView) findViewById(R.id.scrollview);
        tvAddress = (TextView)findViewById(R.id.tv_address);
        tvApplyRound = (TextView)findViewById(R.id.tv_apply_round);
        tvCancelOrder =(TextView) findViewById(R.id.tv_cancel_order);
        tvContactCustomer = (TextView)findViewById(R.id.tv_contact_customer);
        tvCount =(TextView) findViewById(R.id.tv_count);
        tvDeleteOrder = (TextView)findViewById(R.id.tv_delete_order);
        tvMoney = (TextView)findViewById(R.id.tv_money);
        tvName = (TextView)findViewById(R.id.tv_name);
        tvNowPay =(TextView) findViewById(R.id.tv_now_pay);
        tvOrderNumber = (TextView)findViewById(R.id.tv_order_number);
        tvOrderTime =(TextView) findViewById(R.id.tv_order_time);
        tvPeople = (TextView)findViewById(R.id.tv_people);
        tvPhone = (TextView)findViewById(R.id.tv_phone);
        tvRight = (TextView)findViewById(R.id.tv_right);
        tvStatus =(TextView) findViewById(R.id.tv_status);

        // initGetIntent must run first because initView reads isPaySuccess. initView must come
        // before initData because it hides the progress bar that initData then shows while
        // loading.
        initGetIntent();
        initView();
        initData();
    }

    private void initGetIntent() {
        // Either extra can identify the order. The int id takes precedence, and the serialized
        // order is consulted only when the id is missing or zero.
        orderId = getIntent().getIntExtra("teaching_booking_order_id", 0);
        // the pay screen passes the order itself
        if (orderId == 0 && getIntent().getSerializableExtra("order_detail_data") != null) {
            orderId = ((VirtualCourseOrderBean) getIntent().getSerializableExtra("order_detail_data")).getOrderId();
        }
        isPaySuccess = getIntent().getBooleanExtra("order_detail_success", false);
    }

    private void initData() {
        // With no id no request is made, so the content and bottom bar stay invisible and the
        // screen stays blank.
        if (orderId > 0)
        {
            run(6006);
            running.setVisibility(View.VISIBLE);
        }
        // The content stays hidden until initDataView receives a non-null order.
        scrollview.setVisibility(View.INVISIBLE);
        llBottom.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        running.setVisibility(View.GONE);
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvRight.setVisibility(isPaySuccess ? View.VISIBLE : View.GONE);
        tvCancelOrder.setOnClickListener(this);
        tvDeleteOrder.setOnClickListener(this);
        tvContactCustomer.setOnClickListener(this);
        tvNowPay.setOnClickListener(this);
        tvApplyRound.setOnClickListener(this);

        adapter = new SelectDataAdapter(this, 1);
        listview.setAdapter(adapter);
    }

    @Override
    public Object doDataConnection(int dataTag, Object... obj) throws Exception {
        Object result = null;
        switch (dataTag)
        {
            case 6006:// 拉取订单详情
                TeachingIServices.Iface iface1 = ShowUtil.getTFTeachingInstance().client();
                result = iface1.getVirtualCourseOrderDetail(ShowUtil.getHeadBean(context, null), orderId);
                return result;

            case 6003:// 删除订单
                TeachingIServices.Iface iface2 = ShowUtil.getTFTeachingInstance().client();
                result = iface2.delVirtualCourseOrder(ShowUtil.getHeadBean(context, null), orderId);
                return result;

            case ORDER_BOOKING_CANCAL://取消订单
                TeachingIServices.Iface iface3 = ShowUtil.getTFTeachingInstance().client();
                result = iface3.cancelVirtualCourseOrder(ShowUtil.getHeadBean(context, null), orderId);
                return result;

            case ORDER_BOOKING_RETURN:
                TeachingIServices.Iface iface4 = ShowUtil.getTFTeachingInstance().client();
                result = iface4.virtualCourseOrderReturnMoney(ShowUtil.getHeadBean(context, null), orderId);
                return result;
        }
        return null;
    }

    @Override
    public void doProcessData(int taskId, Object... paramObjs) {
        super.doProcessData(taskId, paramObjs);
        switch (taskId)
        {
            case 6006:// 拉取订单详情
                // The stored detail is replaced even when the new response is null or carries an
                // error.
                virtualCourseOrderDetail = (VirtualCourseOrderDetail) paramObjs[1];
                if (virtualCourseOrderDetail == null)
                {
                    return;
                }
                if (virtualCourseOrderDetail.err != null && virtualCourseOrderDetail.err.getCode() != 0)
                {
                    ToastUtil.show(context, virtualCourseOrderDetail.err.getErrorMsg());
                    return;
                }

                initDataView(virtualCourseOrderDetail.getOrder());
                break;

            case 6003:// 删除订单
                running.setVisibility(View.GONE);
                AckBean mAckBean = (AckBean) paramObjs[1];
                if (mAckBean == null)
                {
                    return;
                }
                if (mAckBean.err != null && mAckBean.err.getCode() != 0)
                {
                    ToastUtil.show(context, mAckBean.err.getErrorMsg());
                    return;
                }
                // Only a response with a success part counts as a deletion. Its message is shown,
                // the screen closes with result 5003, and list screens are told to refresh.
                if (mAckBean.success != null)
                {
                    ToastUtil.show(context, mAckBean.success.getMsg());
                    payBack();
                    EventBus.getDefault().post(new OrderRefreshEvent());
                }
                break;

            case ORDER_BOOKING_CANCAL://取消订单
                running.setVisibility(View.GONE);
                // As with the detail request, the cancel response carries the updated order, so
                // the screen re-renders into the closed state without a separate fetch.
                virtualCourseOrderDetail = (VirtualCourseOrderDetail) paramObjs[1];
                if (virtualCourseOrderDetail == null)
                {
                    return;
                }
                if (virtualCourseOrderDetail.err != null && virtualCourseOrderDetail.err.getCode() != 0)
                {
                    ToastUtil.show(context, virtualCourseOrderDetail.err.getErrorMsg());
                    return;
                }

                initDataView(virtualCourseOrderDetail.getOrder());
                ToastUtil.show(context, "订单关闭");
                // The decrement of the app-level message count is skipped at zero, so the count
                // never goes negative.
                if(app.getSystemParam() != null && app.getSystemParam().getAccount_msg_count() > 0)
                    app.getSystemParam().setAccount_msg_count(app.getSystemParam().getAccount_msg_count() - 1);
                EventBus.getDefault().post(new OrderRefreshEvent());
                break;

            case ORDER_BOOKING_RETURN:
                running.setVisibility(View.GONE);
                virtualCourseOrderDetail = (VirtualCourseOrderDetail) paramObjs[1];
                // Re-enabled before the null and error checks, so the refund button becomes usable
                // again whatever the response.
                tvApplyRound.setEnabled(true);
                if (virtualCourseOrderDetail == null)
                {
                    return;
                }
                if (virtualCourseOrderDetail.err != null && virtualCourseOrderDetail.err.getCode() != 0)
                {
                    ToastUtil.show(context, virtualCourseOrderDetail.err.getErrorMsg());
                    return;
                }

                initDataView(virtualCourseOrderDetail.getOrder());
                ToastUtil.show(context, "退款成功");
                EventBus.getDefault().post(new OrderRefreshEvent());

                break;
        }
        // Reached only when a case breaks; the early returns above skip this line.
        running.setVisibility(View.GONE);
    }

    private void initDataView(VirtualCourseOrderBean booking_order) {
        // A null order leaves the screen as it was, including the hidden content on first load.
        if (booking_order == null)
        {
            return;
        }
        virtualCourseOrderBean = booking_order;
        scrollview.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);

        // Cleared first so a re-render after cancel or refund does not append a second copy of the
        // seats.
        localSeatSpecList.clear();
        if (booking_order != null && booking_order.getSeatSpecList() != null && booking_order.getSeatSpecList().size() > 0)
        {
            for (VirtualSeatSpecBean seatSpec : booking_order.getSeatSpecList())
            {
                localSeatSpecList.add(new LocalVirtualSeatSpecBean(seatSpec, 0));
            }
            if (localSeatSpecList.size() > 0)
            {
                // only the first seat of each day shows the date
                for (int i =0 ; i< localSeatSpecList.size(); i++)
                {
                    // Each seat starts flagged to show its date and loses the flag when its start
                    // time formats to the same date as the previous seat's. For example, starts on
                    // day A at 9:00, day A at 10:00 and day B at 9:00 give true, false, true. Only
                    // neighbours are compared, so seats on one date group only when they are
                    // adjacent in the list.
                    localSeatSpecList.get(i).setHaveDate(true);
                    if (i >0 && DateUtil.formatDate(localSeatSpecList.get(i - 1).getStartTime()).equals(DateUtil.formatDate(localSeatSpecList.get(i).getStartTime())))
                    {
                        localSeatSpecList.get(i).setHaveDate(false);
                    }
                    else if (i >0 && !DateUtil.formatDate(localSeatSpecList.get(i - 1).getStartTime()).equals(DateUtil.formatDate(localSeatSpecList.get(i).getStartTime())))
                    {
                        localSeatSpecList.get(i).setHaveDate(true);
                    }
                }
            }
            adapter.refresh(localSeatSpecList);
            // The count is the number of seat specs, not a quantity inside each spec.
            tvCount.setText(localSeatSpecList.size() + "");
            long totalPrice = 0;
            for(LocalVirtualSeatSpecBean spec : localSeatSpecList)
            {
                // Prices are summed before dividing, so two seats priced 150 give 300 / 100 = 3.
                totalPrice += spec.getPrice();
            }
            // The long total is divided by 100 with integer division and then narrowed to int, so
            // any remainder is dropped: a total of 250 shows 2.
            int money = (int) (totalPrice / 100);
            tvMoney.setText(getResources().getString(R.string.playing_data, money + ""));
        }
        if (booking_order != null)
        {
            tvOrderTime.setText(getResources().getString(R.string.playing_order_time, DateUtil.formaTime(booking_order.getOrderTime())));
            tvOrderNumber.setText(getResources().getString(R.string.playing_order_number, booking_order.getOrderNo()));
            tvName.setText(booking_order.getCourseTitle());
            tvAddress.setText(booking_order.getCourseAddress());
            tvPeople.setText(getResources().getString(R.string.playing_order_people, booking_order.getLinkMan()));
            tvPhone.setText(getResources().getString(R.string.playing_order_phone, booking_order.getLinkPhone()));
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_abc_default_head).display(ivHead, booking_order.getCourseIcon());

        }
        // All action buttons are hidden first so each status below shows only its own set. A null
        // or unmatched status leaves every action hidden and keeps the previous status text and
        // icon.
        tvCancelOrder.setVisibility(View.GONE);
        tvDeleteOrder.setVisibility(View.GONE);
        tvContactCustomer.setVisibility(View.GONE);
        tvNowPay.setVisibility(View.GONE);
        tvApplyRound.setVisibility(View.GONE);

        // A paid order waiting to be used is the only state that offers the refund request.
        if (booking_order.getOrderStatus() != null && booking_order.getOrderStatus() == OrderStatus.WAIT_COMPLETE) //等待核销 -- 订单成功
        {
            tvStatus.setText("支付成功");
            ivStatus.setBackgroundResource(R.drawable.icon_order_wait);
            tvApplyRound.setVisibility(View.VISIBLE);
            tvContactCustomer.setVisibility(View.VISIBLE);
        }
        else if (booking_order.getOrderStatus()!= null && booking_order.getOrderStatus() == OrderStatus.COMPLETED)  //已完成 -- 订单完成
        {
            tvStatus.setText("订单完成");
            ivStatus.setBackgroundResource(R.drawable.icon_order_success);
            tvContactCustomer.setVisibility(View.VISIBLE);

        }
        else if (booking_order.getOrderStatus()!= null && booking_order.getOrderStatus() == OrderStatus.CLOSED)  //已关闭 - 订单关闭
        {
            tvStatus.setText("订单关闭");
            ivStatus.setBackgroundResource(R.drawable.icon_order_wait);
            tvDeleteOrder.setVisibility(View.VISIBLE);
            tvContactCustomer.setVisibility(View.VISIBLE);
        }
        else if (booking_order.getOrderStatus()!= null && booking_order.getOrderStatus() == OrderStatus.WAIT_PAY)  //待支付 - 等待付款
        {
            tvStatus.setText("等待支付");
            ivStatus.setBackgroundResource(R.drawable.icon_order_wait);
            tvCancelOrder.setVisibility(View.VISIBLE);
            tvContactCustomer.setVisibility(View.VISIBLE);
            tvNowPay.setVisibility(View.VISIBLE);
        }
        else if (booking_order.getOrderStatus()!= null && booking_order.getOrderStatus() == OrderStatus.RETURNED)  //退款成功 - 退款成功
        {
            tvStatus.setText("退款成功");
            ivStatus.setBackgroundResource(R.drawable.icon_order_refund);
            tvContactCustomer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == ivBack)
        {
            payBack();
        }
        else if (view == tvRight)
        {
            payBack();
        }else if(view == tvNowPay){
            // The order goes to the pay screen under the same "order_detail_data" key that
            // initGetIntent reads. This screen finishes instead of staying on the back stack, and
            // it skips payBack, so result 5003 is not set.
            Intent intent = new Intent(context, OrderPayActivity.class);
            intent.putExtra("order_detail_data", virtualCourseOrderBean);
            startActivity(intent);
            finish();

        }
        else if (view == tvCancelOrder)
        {
            // The progress bar stays visible until doProcessData handles the cancel response.
            running.setVisibility(View.VISIBLE);
            run(ORDER_BOOKING_CANCAL);
        }
        else if (view == tvApplyRound)
        {
            running.setVisibility(View.VISIBLE);
            run(ORDER_BOOKING_RETURN);

            // Disabled while the refund request is pending, so repeated taps do not send duplicate
            // requests; the refund handler re-enables it.
            tvApplyRound.setEnabled(false);
        }
        else if (view == tvContactCustomer)
        {
            // Contacting customer service needs no order data, so it works in every status where
            // the button is visible.
            startActivity(new Intent(this, ServiceSystemActivity.class));
        }
        else if (view == tvDeleteOrder)
        {
            // Deletion goes ahead when no order has loaded or the order is closed, refunded or
            // completed. Any other status only shows a toast.
            if (virtualCourseOrderBean == null || virtualCourseOrderBean.getOrderStatus() == OrderStatus.CLOSED || virtualCourseOrderBean.getOrderStatus() == OrderStatus.RETURNED || virtualCourseOrderBean.getOrderStatus() == OrderStatus.COMPLETED)
            {
                running.setVisibility(View.VISIBLE);
                run(6003);
                return;
            }
            ToastUtil.show(context, context.getResources().getString(R.string.playing_order_delete));
        }

    }

    @Override
    public void onBackPressed() {
        // The system back key also goes through payBack, so the caller gets the same result as
        // from the title's back button.
        payBack();
    }

    private void payBack()
    {
        // Set before finishing so that a caller that started this screen for a result receives
        // 5003 on every exit through here.
        setResult(5003);
        finish();
    }
}
