/*
 * Shows the result screen after a teaching order is paid and lets the user book the next class.
 * onCreate reads order_id and calls run(TEACHING_ORDER_DETAIL). When that request finishes,
 * afterProcess starts CONSUME_AWARD, so the two requests run one after the other. doProcessData
 * shows the order's coach and product from the first result, and from the second a red packet
 * popup and a coupon list with its summed amount. The book button passes the loaded order to
 * CoachProductTimeActivity. The back button, the back key and a completed booking all return
 * RESULT_OK to the caller.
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
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.CouponAdapter;
import com.ralvevo.haoqiu.activity.teetime.TeetimeResultActivity;
import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.domain.order.CouponRedPacket;
import com.ralvevo.haoqiu.domain.order.RedPacket;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class CoachPaySuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for run: the order detail is loaded first, and the award only after it.
     */
    private static final int TEACHING_ORDER_DETAIL = 1;
    private static final int CONSUME_AWARD = 2;
    private ImageView back;
    private TextView tv_title, tv_detail;
    private Button bt_book;
    private int order_id;
    private ProgressBar running;
    /**
     * Order loaded by the first request; the book button reads its coach, product and class
     * fields.
     */
    private ProductOrderDetail pod;
    private HaoQiuApplication app;
    private ListView lv_coupon;
    private LinearLayout ll_coupon;
    private TextView tv_red_packet;
    private TextView coupon_money;
    private CouponAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_pay_success);
        app = (HaoQiuApplication) getApplication();
        Intent intent = getIntent();
        Bundle bd = intent.getExtras();
        // order_id identifies the order for both requests; the starting Intent must carry extras,
        // because getExtras() returns null without them.
        order_id = bd.getInt("order_id");
        back = (ImageView) findViewById(R.id.back);
        tv_title = (TextView) findViewById(R.id.center_text);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        bt_book = (Button) findViewById(R.id.bt_book);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        running = (ProgressBar) findViewById(R.id.running);
        tv_title.setText(getResources().getString(R.string.text_pay_success_info));
        bt_book.setOnClickListener(this);
        tv_red_packet = (TextView) findViewById(R.id.tv_red_packet);
        coupon_money = (TextView) findViewById(R.id.coupon_money);
        lv_coupon = (ListView) findViewById(R.id.lv_coupon);
        adapter = new CouponAdapter(CoachPaySuccessActivity.this);
        lv_coupon.setAdapter(adapter);
        ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
        running.setVisibility(View.VISIBLE);
        run(TEACHING_ORDER_DETAIL);
    }

    @Override
    public Object doDataConnection(int what, Object... obj) throws Exception {
        switch (what) {
            case TEACHING_ORDER_DETAIL:
                // The order-detail lookup also sends the longitude and latitude stored in the
                // application object.
                return CoachService.getTeachingOrderDetail(app.getLongitude(), app.getLatitude(),
                        UserManager.getSessionId(this), order_id, 0);
            case CONSUME_AWARD:
                // Award lookup for the same order, marked with the "teaching" type string.
                return OrderService.consumeAward(UserManager.getSessionId(this), order_id, "teaching");
            default:
                return null;
        }

    }

    @Override
    public void doProcessData(int what, Object... obj) {
        running.setVisibility(View.GONE);
        switch (what) {
            case TEACHING_ORDER_DETAIL:
                pod = (ProductOrderDetail) obj[1];
                if (pod != null) {
                    // pod stays null if this load fails. The book button does nothing while pod
                    // is null.
                    tv_detail.setText(pod.getNick_name() + " - " + pod.getProduct_name());
                }
                break;
            case CONSUME_AWARD:
                // The award result may hold a red packet, a coupon list, both or neither, and each
                // part's view is shown only when that part is present.
                final CouponRedPacket couponRedPacket = (CouponRedPacket) obj[1];
                if (couponRedPacket != null) {
                    if (couponRedPacket.getRed_packet() != null) {
                        final RedPacket redPacket = couponRedPacket.getRed_packet();
                        // The red packet pops up once when it arrives, and tv_red_packet is made
                        // visible so the same packet can be opened again.
                        TeetimeResultActivity.showPacket(this, redPacket);
                        tv_red_packet.setVisibility(View.VISIBLE);
                        tv_red_packet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TeetimeResultActivity.showPacket(CoachPaySuccessActivity.this, redPacket);
                            }
                        });
                    } else {
                        tv_red_packet.setVisibility(View.GONE);
                    }
                    if (couponRedPacket.getCoupon_list() != null && couponRedPacket.getCoupon_list().size() > 0) {
                        // Coupon amounts are summed and then divided by 100 with integer division,
                        // so coupons of 500 and 1250 give 1750 and display as 17.
                        int total = 0;
                        for (int i = 0; i < couponRedPacket.getCoupon_list().size(); i++) {
                            total += couponRedPacket.getCoupon_list().get(i).getCoupon_amount();
                        }
                        coupon_money.setText(getResources().getString(R.string.text_package_get_money, total / 100));
                        ll_coupon.setVisibility(View.VISIBLE);
                        adapter.setData(couponRedPacket.getCoupon_list());
                        adapter.notifyDataSetChanged();
                        // Called after the new data is set, so the list's height is worked out
                        // from the new rows.
                        HQUtil.setListViewHeightBasedOnChildren(lv_coupon);
                    } else {
                        ll_coupon.setVisibility(View.GONE);
                    }
                } else {
                    tv_red_packet.setVisibility(View.GONE);
                    ll_coupon.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.bt_book:
                if (pod == null) {
                    break;
                }
                // The coach is built from the order's own fields instead of being fetched, and
                // only its id, name, head image and address are set.
                Coach coach = new Coach();
                coach.setCoach_id(pod.getCoach_id());
                coach.setNick_name(pod.getNick_name());
                coach.setHead_image(pod.getHead_image());
                coach.setAddress(pod.getAddress());
                Intent intent = new Intent(this, CoachProductTimeActivity.class);
                Bundle bd = new Bundle();
                bd.putInt("product_id", pod.getProduct_id());
                bd.putInt("selling_price", -1);
                bd.putString("product_name", pod.getProduct_name());
                bd.putInt("class_id", pod.getClass_id());
                // class_no is the next class to book: with class_hour 10 and remain_hour 7, three
                // classes are used and class 4 is sent.
                bd.putInt("class_no", pod.getClass_hour() - pod.getRemain_hour() + 1);
                bd.putSerializable("coach", coach);
                bd.putInt("give_yunbi", 0);
                intent.putExtras(bd);
                // Request code 1 is matched in onActivityResult, where a RESULT_OK closes this
                // screen as well.
                startActivityForResult(intent, 1);
                break;
        }
    }

    ;

    @Override
    public void afterProcess(int what, Object... obj) {
        super.afterProcess(what, obj);
        switch (what) {
            // Chains the award request to the detail request. It starts without checking whether
            // pod was loaded.
            case TEACHING_ORDER_DETAIL:
                running.setVisibility(View.VISIBLE);
                run(CONSUME_AWARD);
                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int what, String order) {
        // A failed request, whether detail or award, shows its message in a toast after the base
        // handling.
        super.doProcessError(what, order);
        ToastUtil.show(this, order);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A completed booking passes RESULT_OK back to this screen's caller, the same
                // result the back exits give.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // The back key gives the caller RESULT_OK, the same as the on-screen back button.
        setResult(RESULT_OK);
        finish();
    }
}
