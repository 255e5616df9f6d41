/*
 * Confirmation screen shown after a tee time is booked. It takes an Order from the extras and
 * fills in club or package name, date, time, number of players and total price from the first
 * OrderX. Package orders (package_id above 0) show the package name and the pay time. Other orders
 * show the club name, tee time and course. It then asks OrderService.consumeAward for this order's
 * rewards. A returned red packet opens in a dialog that can be shared, and returned coupons are
 * listed with their summed amount. Both the back arrow and the hardware back key open
 * MainFragmentActivity and finish this screen.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.activity.adapter.CouponAdapter;
import com.ralvevo.haoqiu.domain.order.CouponRedPacket;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.domain.order.OrderX;
import com.ralvevo.haoqiu.domain.order.RedPacket;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.CommonDialog;
import com.ralvevo.haoqiu.widget.view.ShareDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 预定球场成功
 */
public class TeetimeResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request id passed to run for the reward request; doDataConnection and doProcessData match on
     * it.
     */
    private static final int CONSUME_AWARD = 1;
    private TextView centerText;// 标题
    private TextView tClubName;
    private TextView tDate;
    private TextView tTime;
    private TextView tNum;
    private TextView tPrice;
    private Button refresh;
    private ProgressBar running;
    /**
     * Number of players from the first OrderX. It is shown with the people suffix and multiplies
     * the unit price for the total.
     */
    private int num;

    private HaoQiuApplication app;
    private Order order;
    /**
     * Order id sent to consumeAward and to the order detail screen; 0 when the extras carry no
     * order.
     */
    private int orderId;
    private RelativeLayout rl_order_detail;
    private TextView tv_red_packet;
    private TextView coupon_money;
    private ListView lv_coupon;
    private LinearLayout ll_coupon;//领取优惠券布局
    private CouponAdapter adapter;
    /**
     * Tee date shown on screen: the order's own teetime_date, or the first OrderX's when that is
     * empty.
     */
    private String reachDate;
    private View tv_connect_yungao;//联系客服

    /**
     * Static, so any Activity can show a red packet: the dialog shows the packet's total quantity,
     * share closes it and opens the share dialog, and cancel only closes it.
     */
    public static void showPacket(final Activity context, final RedPacket award) {
        final CommonDialog.Builder builder = new CommonDialog.Builder(context);

        View contentView = View.inflate(context, R.layout.packet, null);

        builder.setContentView(contentView);

        // The dialog is created before the listeners are set so both click handlers can capture it
        // as a final local.
        final CommonDialog myDialog = builder.create();
        //显示奖励个数
        TextView tv_consume_num = (TextView) contentView.findViewById(R.id.tv_consume_num);
        tv_consume_num.setText(context.getResources().getString(R.string.text_packet_num, award.getTotal_quantity()));
        contentView.findViewById(R.id.bt_share).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes the packet dialog before opening the share dialog, so they are not
                // stacked.
                myDialog.dismiss();
                share(context, award);
            }
        });
        contentView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * 分享功能
     */
    public static void share(Activity context, RedPacket award) {
        // Both the wx and the wechat title get the award title; the icon is decoded from resources
        // on every call.
        final ShareDialog.Builder shareBuilder = new ShareDialog.Builder(context);
        Bitmap bm_ic = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_red_packet_icon);
        shareBuilder.setShare_bitmap(bm_ic);
        shareBuilder.setShare_wx_title(award.getAward_title());
        shareBuilder.setShare_wechat_title(award.getAward_title());
        String content = award.getAward_content();
        String url = award.getAward_url();
        shareBuilder.setContent(content);
        shareBuilder.setShare_url(url);
        shareBuilder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teetime_result);
        // The order matters: getIntentData loads order, initView creates the views and the
        // adapter, and initData then writes into them.
        getIntentData();
        initView();
        initData();
    }

    /**
     * 获取intent包涵的数据
     */
    private void getIntentData() {

        // The extras bundle is dereferenced directly, so this screen must be started with extras;
        // a missing "order" entry only leaves order null.
        Bundle bundle = getIntent().getExtras();
        app = (HaoQiuApplication) getApplication();
        order = (Order) bundle.getSerializable("order");
        orderId = order != null ? order.getOrder_id() : 0;
    }

    /**
     * 实例化视图
     */
    private void initView() {
        coupon_money = (TextView) findViewById(R.id.coupon_money);
        ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
        lv_coupon = (ListView) findViewById(R.id.lv_coupon);
        refresh = (Button) findViewById(R.id.refresh);
        rl_order_detail = (RelativeLayout) findViewById(R.id.rl_order_detail);
        running = (ProgressBar) findViewById(R.id.running);
        tClubName = (TextView) findViewById(R.id.tClubName);
        tDate = (TextView) findViewById(R.id.tDate);
        tNum = (TextView) findViewById(R.id.tNum);
        tPrice = (TextView) findViewById(R.id.tPrice);
        tTime = (TextView) findViewById(R.id.tTime);
        centerText = (TextView) findViewById(R.id.center_text);
        tv_connect_yungao = findViewById(R.id.tv_connect_yungao);
        /**
         * 红包
         */
        tv_red_packet = (TextView) findViewById(R.id.tv_red_packet);
        refresh.setOnClickListener(this);
        tv_connect_yungao.setOnClickListener(this);
        centerText.setText(getResources().getString(R.string.text_book_succuse));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        rl_order_detail.setOnClickListener(this);
        adapter = new CouponAdapter(this);
        lv_coupon.setAdapter(adapter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // With no order, every field keeps its layout text and no reward request is made.
        if (order == null) return;
        // A package_id above 0 selects the package layout of the fields.
        if (order.getPackage_id() > 0) {
            // Only the first OrderX is shown. If the list is null or empty no field is filled, but
            // the reward request below still runs.
            if (order.getOrder_x() != null && order.getOrder_x().size() > 0) {
                OrderX orderX = order.getOrder_x().get(0);
                tClubName.setText(order.getPackage_name());
                num = orderX.getMember_num();
                reachDate = order.getTeetime_date();
                if (StringUtils.isEmpty(order.getTeetime_date()))
                    reachDate = orderX.getTeetime_date();

                int price = orderX.getOrderx_price();

                Date selectedDate = DateUtil.string2Date(reachDate, "yyyy-MM-dd");
                Calendar c = Calendar.getInstance();
                c.setTime(selectedDate);
                DateUtil.getWeek(c);
                tDate.setText(HQUtil.formatDate(reachDate) + " ");
                // For packages tTime shows the pay time, and only when it is non-empty; otherwise
                // tTime keeps its layout text.
                if (!StringUtils.isEmpty(order.getPay_time())) {
                    tTime.setText(order.getPay_time());
                }
                tNum.setText(num + getResources().getString(R.string.text_people));
                // Prices are in cents and shown in yuan with their fraction, e.g. 3 people at 33350
                // give 100050, shown as 1000.5.
                tPrice.setText("\uffe5" + StringUtils.yuan(num * price));
            }
        } else {
            if (order.getOrder_x() != null && order.getOrder_x().size() > 0) {
                OrderX orderX = order.getOrder_x().get(0);
                num = orderX.getMember_num();
                // Falls back to the OrderX club name only when the order's is null; an empty
                // string is still used as it is.
                tClubName.setText(order.getClub_name() != null ? order.getClub_name() : orderX.getClub_name());
                reachDate = order.getTeetime_date();
                if (StringUtils.isEmpty(order.getTeetime_date()))
                    reachDate = orderX.getTeetime_date();
                Date selectedDate = DateUtil.string2Date(reachDate, "yyyy-MM-dd");
                Calendar c = Calendar.getInstance();
                c.setTime(selectedDate);
                DateUtil.getWeek(c);
                tDate.setText(HQUtil.formatDate(reachDate) + " ");
                // The course name is appended after the tee time only when it is non-empty.
                if (StringUtils.isEmpty(orderX.getCourse_name())) {
                    tTime.setText(orderX.getTeetime_time() + " ");
                } else {
                    tTime.setText(orderX.getTeetime_time() + " " + orderX.getCourse_name());
                }
                tNum.setText(num + getResources().getString(R.string.text_people));
                // Same cents-to-yuan conversion as the package branch.
                tPrice.setText("\uffe5" + StringUtils.yuan(num * orderX.getOrderx_price()));
            }
        }
        //领取订单红包优惠券
        run(CONSUME_AWARD);
    }

    @Override
    public Object doDataConnection(int requestID, Object... paramArrayOfObject) throws Exception {
        switch (requestID) {
            case CONSUME_AWARD:
                String sessionId = UserManager.getSessionId(this);
                // Asks for the rewards of this order by orderId, with the fixed type string
                // "order" and the current session id.
                return OrderService.consumeAward(sessionId, orderId, "order");
        }
        // Any other request id returns null.
        return null;
    }

    @Override
    public void doProcessData(int requestID, Object... paramArrayOfObject) {
        // The base class handles the data first; then the spinner is hidden whatever the result
        // holds.
        super.doProcessData(requestID, paramArrayOfObject);
        running.setVisibility(View.GONE);
        switch (requestID) {
            case CONSUME_AWARD:
                // The result is read from index 1. A null result hides both the red packet link
                // and the coupon block.
                CouponRedPacket couponRedPacket = (CouponRedPacket) paramArrayOfObject[1];
                if (couponRedPacket != null) {
                    if (couponRedPacket.getRed_packet() != null) {
                        final RedPacket red_packet = couponRedPacket.getRed_packet();
                        // The packet dialog opens once as soon as the result arrives, and
                        // tv_red_packet reopens it on tap with the same captured packet.
                        showPacket(TeetimeResultActivity.this, red_packet);
                        tv_red_packet.setVisibility(View.VISIBLE);
                        tv_red_packet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //红包
                                showPacket(TeetimeResultActivity.this, red_packet);
                            }
                        });
                    } else {
                        tv_red_packet.setVisibility(View.GONE);
                    }
                    if (couponRedPacket.getCoupon_list() != null && couponRedPacket.getCoupon_list().size() > 0) {
                        // The sum is an int, starting at 0, over every coupon in the list.
                        int money = 0;
                        for (int i = 0; i < couponRedPacket.getCoupon_list().size(); i++) {
                            // Coupon amounts are summed in cents; e.g. 500 + 1550 = 2050 shows 20.5.
                            money += couponRedPacket.getCoupon_list().get(i).getCoupon_amount();
                        }
                        // The summed amount goes into the text_package_get_money format string,
                        // and the block is shown only when at least one coupon came back.
                        coupon_money.setText(getResources().getString(R.string.text_package_get_money, StringUtils.yuan(money)));
                        ll_coupon.setVisibility(View.VISIBLE);
                        adapter.setData(couponRedPacket.getCoupon_list());
                        adapter.notifyDataSetChanged();
                        HQUtil.setListViewHeightBasedOnChildren(lv_coupon);
                    } else {
                        ll_coupon.setVisibility(View.GONE);
                    }
                } else {
                    tv_red_packet.setVisibility(View.GONE);
                    ll_coupon.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void doProcessError(int requestCode, String msg) {
        super.doProcessError(requestCode, msg);
        ToastUtil.show(this, msg);
        // An error hides both the refresh button and the spinner after the message is shown.
        refresh.setVisibility(View.GONE);
        running.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:

                // The back arrow opens MainFragmentActivity instead of returning to the booking
                // screens, then finishes this one.
                Intent intent = new Intent(this, MainFragmentActivity.class);
                startActivity(intent);
                this.finish();
                break;
            case R.id.rl_order_detail:
                Intent i = new Intent(this, OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                // Passes orderId, which is 0 when there was no order, and tags the launch with
                // from set to "result".
                bundle.putInt("order_id", orderId);
                bundle.putString("from", "result");
                i.putExtras(bundle);
                startActivity(i);
                break;
            case R.id.tv_connect_yungao:
                Intent intent1 = new Intent(this, ServiceSystemActivity.class);
                startActivity(intent1);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key does the same as the back arrow, and the event is still passed on
        // to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent localIntent = new Intent(this, MainFragmentActivity.class);
            startActivity(localIntent);
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // When request code 9 comes back OK, this screen passes fromResult set to "true" to its
        // own caller and finishes.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            try {
                Intent intent = new Intent();
                intent.putExtra("fromResult", "true");
                setResult(RESULT_OK, intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
