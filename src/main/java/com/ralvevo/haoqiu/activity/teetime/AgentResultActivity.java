/*
 * Shows the completion page for a tee time or package booking. onCreate reads the order id,
 * package id and optional Order from the intent extras, lays out the step indicators from the
 * order's state and total, then starts the CONSUME_AWARD request. doDataConnection sends that
 * request through OrderService, and doProcessData turns the returned CouponRedPacket into a
 * red-packet dialog and a coupon list with its total. onWindowFocusChanged slides each step label
 * under its step icon once the views have been measured. The buttons, the back key and an OK
 * result for request code 9 return to the main screen or close the page.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.activity.adapter.CouponAdapter;
import com.ralvevo.haoqiu.domain.order.CouponRedPacket;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.domain.order.RedPacket;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.CommonDialog;
import com.ralvevo.haoqiu.widget.view.ListViewForScrollView;
import com.ralvevo.haoqiu.widget.view.ShareDialog;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 订场完成
 */
public class AgentResultActivity extends BaseActivity implements View.OnClickListener{
    private static final Logger log = LoggerFactory.getLogger(AgentResultActivity.class);

	//获得优惠券，红包的
	private final int CONSUME_AWARD = 1;
    private int orderId;
    private View refresh,running,tv_step1,tv_step2,
    tv_need_pay,tv_step4,iv_step1,iv_step2,iv_step3,iv_step4,tv_hongbao;
    private TextView coupon_money;
    private Order order;
    /**
     * Screen positions of the four step icons, filled in by onWindowFocusChanged and reused on
     * each call.
     */
    private int[] location1=new int[2], location2=new int[2], location3=new int[2],
    		location4=new int[2];
    private ListViewForScrollView lv_coupon;
    private View ll_coupon;
    private CouponAdapter adapter;
    
    /**
     * Static, so any Activity can show the red-packet popup. Share dismisses the dialog before
     * opening the share dialog, so the two are never shown together; cancel only dismisses.
     */
    public static void showPacket(final Activity activity,final RedPacket redPacket){
        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.packet, null);
        builder.setContentView(view);
        final CommonDialog dialog=builder.create();
        TextView tv_consume_num = (TextView) view.findViewById(R.id.tv_consume_num);
        tv_consume_num.setText(activity.getResources().getString(R.string.text_packet_num,redPacket.getTotal_quantity()));
        Button share=(Button) view.findViewById(R.id.bt_share);
        share.setOnClickListener(view1 -> {
			dialog.dismiss();
			share(activity,redPacket);
        });
        
        Button cancel=(Button) view.findViewById(R.id.bt_cancel);
        cancel.setOnClickListener(view12 -> {
			dialog.dismiss();
        });
        dialog.show();
    }
    
    /**
     * The award title is used for both share title setters, and the content and URL come straight
     * from the red packet.
     */
    public static void share(final Activity activity,final RedPacket redPacket){
        ShareDialog.Builder builder = new ShareDialog.Builder(activity);
        builder.setShare_bitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_red_packet_icon));
        builder.setShare_wx_title(redPacket.getAward_title());
        builder.setShare_wechat_title(redPacket.getAward_title());
        String award_content = redPacket.getAward_content();
        String award_url = redPacket.getAward_url();
        builder.setContent(award_content);
        builder.setShare_url(award_url);
        builder.create().show();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agent_result);
        Button btnToMain = (Button) findViewById(R.id.btn_to_main);
        coupon_money = (TextView) findViewById(R.id.coupon_money);
        iv_step1 = findViewById(R.id.iv_step1);
        iv_step2 = findViewById(R.id.iv_step2);
        iv_step3 = findViewById(R.id.iv_step3);
        iv_step4 = findViewById(R.id.iv_step4);
        ll_coupon = findViewById(R.id.ll_coupon);
        View ll_iv_step = findViewById(R.id.ll_iv_step);
        lv_coupon = (ListViewForScrollView) findViewById(R.id.lv_coupon);
        ImageView phone1 = (ImageView) findViewById(R.id.phone1);
        refresh = findViewById(R.id.refresh);
        View rl_tv_step = findViewById(R.id.rl_tv_step);
        running = findViewById(R.id.running);
		TextView tPackage = (TextView) findViewById(R.id.tPackage);
		TextView tTeeTime = (TextView) findViewById(R.id.tTeetime);
		View tvConnectYungao = findViewById(R.id.tv_connnect_yungao);
		tv_hongbao = findViewById(R.id.tv_hongbao);
        tv_need_pay = findViewById(R.id.tv_need_pay);
        tv_step1 = findViewById(R.id.tv_step1);
        tv_step2 = findViewById(R.id.tv_step2);
        tv_step4 = findViewById(R.id.tv_step4);
        TextView tv_war = (TextView) findViewById(R.id.tv_war);
        View view_step3 = findViewById(R.id.view_step3);
        Bundle extras = getIntent().getExtras();
        // requireNonNull throws at once if the intent carries no extras, so callers must always
        // supply at least "order_id".
        orderId = Objects.requireNonNull(extras).getInt("order_id");
        int packageId = extras.getInt("package_id");//套餐id
        // order may be null. The step UI below treats a null order like an unconfirmed one, and
        // the award request in doDataConnection then uses "order_id".
        order = (Order) extras.getSerializable("order");
        ImageView back = (ImageView)findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        phone1.setOnClickListener(this);
        btnToMain.setOnClickListener(this);
		tvConnectYungao.setOnClickListener(this);
		// A positive package id shows the package label in place of the tee-time label; zero,
		// including a missing extra, counts as a tee-time booking.
		if(packageId > 0){//套餐
			tTeeTime.setVisibility(View.GONE);
			tPackage.setVisibility(View.VISIBLE);
		}else{
			tTeeTime.setVisibility(View.VISIBLE);
			tPackage.setVisibility(View.GONE);
		}
        // Only an order in state 5 shows the step rows. Within it, a positive total adds the
        // payment step and extends the warning text, while a total of zero or less hides that
        // step.
        if(order != null && order.getOrder_state() == 5){
            if(order.getOrder_total() > 0){
                tv_need_pay.setVisibility(View.VISIBLE);
                iv_step3.setVisibility(View.VISIBLE);
                view_step3.setVisibility(View.VISIBLE);
                tv_war.setText(getResources().getString(R.string.text_war_confirm_qiuwei) + "," + getResources().
                        getString(R.string.text_pay_to_offer));
            }else{
                tv_need_pay.setVisibility(View.GONE);
                iv_step3.setVisibility(View.GONE);
                view_step3.setVisibility(View.GONE);
                tv_war.setText(getResources().getString(R.string.text_war_confirm_qiuwei));
            }
        }else{//发布中订单的完成页
            tv_war.setText(getResources().getString(R.string.war_play_time));
            ll_iv_step.setVisibility(View.GONE);
            rl_tv_step.setVisibility(View.GONE);
        }
        findViewById(R.id.bViewOrder).setOnClickListener(this);
        adapter = new CouponAdapter(this);
        lv_coupon.setAdapter(adapter);
        // The progress view stays visible until doProcessData, afterProcess or doProcessError
        // hides it.
        running.setVisibility(View.VISIBLE);
        run(CONSUME_AWARD);
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        iv_step1.getLocationOnScreen(location1);
        iv_step2.getLocationOnScreen(location2);
        iv_step3.getLocationOnScreen(location3);
        iv_step4.getLocationOnScreen(location4);
        int width1 = tv_step1.getWidth();
        int width2 = tv_step2.getWidth();
        int width3 = tv_need_pay.getWidth();
        int width4 = tv_step4.getWidth();
        // Each label moves right by its icon's x minus half the label width minus half the icon
        // width. For example, an icon at x=300 with width 40 and a label of width 120 gives 300 -
        // (60 + 20) = 220, which centres the label under the icon. fillAfter keeps the label there
        // once the 100 ms move ends.
        TranslateAnimation animation1 = new TranslateAnimation(0, location1[0] - (width1/2f + iv_step1.getWidth()/2f), 0, 0);
        animation1.setFillAfter(true);
        animation1.setDuration(100);
        TranslateAnimation animation2 = new TranslateAnimation(0, location2[0] - (width2/2f + iv_step2.getWidth()/2f), 0, 0);
        animation2.setFillAfter(true);
        animation2.setDuration(100);
        TranslateAnimation animation3 = new TranslateAnimation(0, location3[0] - (width3/2f + iv_step3.getWidth()/2f), 0, 0);
        animation3.setFillAfter(true);
        animation3.setDuration(100);
        TranslateAnimation animation4 = new TranslateAnimation(0, location4[0] - (width4/2f + iv_step4.getWidth()/2f), 0, 0);
        animation4.setFillAfter(true);
        animation4.setDuration(100);
        tv_step1.startAnimation(animation1);
        tv_step2.startAnimation(animation2);
        tv_need_pay.startAnimation(animation3);
        tv_step4.startAnimation(animation4);
    }

	@Override
    public void onClick(View v) {
		// This shared intent is used only by the phone and to-main cases; the others build their
		// own.
		Intent intent = new Intent();
        switch (v.getId()) {
        case R.id.bViewOrder:
            // Opens the order detail with "from" set to "result" so that page can tell it was
            // reached from here.
            Intent intent1 = new Intent(this, OrderDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("order_id", orderId);
            bundle.putString("from", "result");
            intent1.putExtras(bundle);
            startActivity(intent1);
            break;
        case R.id.phone1:
            intent.setClass(this, ServiceSystemActivity.class);
    		startActivity(intent);
            break;
        case R.id.back:
            // Back opens the main screen and finishes this page. The to-main button below opens it
            // too but leaves this page on the stack.
            Intent intentB = new Intent(this, MainFragmentActivity.class);
            startActivity(intentB);
            finish();
            break;
		case R.id.tv_connnect_yungao:
			AndroidUtils.phoneService(this);
			break;
        case R.id.btn_to_main:
            intent.setClass(this, MainFragmentActivity.class);
            startActivity(intent);
            break;
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also opens the main screen, then defers to the superclass so the default
        // back handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MainFragmentActivity.class);
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public Object doDataConnection(int requestCode, Object... obj) throws Exception {
        Object result = null;
        switch (requestCode) {
            case CONSUME_AWARD:
                // The award is consumed against the order's own id, or "order_id" without an
                // order, with the source tag "order".
                result = OrderService.consumeAward(UserManager.getSessionId(this),order != null ? order.getOrder_id() : orderId,"order");
                break;
        }
        return result;
    }
    
    @Override
    public void doProcessData(int requestCode, Object... obj) {
        super.doProcessData(requestCode, obj);
        running.setVisibility(View.GONE);
        switch (requestCode) {
            case CONSUME_AWARD:
                // The award object is read from the second argument, obj[1], and may be null, in
                // which case both the red-packet label and the coupon block are hidden.
                CouponRedPacket couponRedPacket = (CouponRedPacket) obj[1];
                if(couponRedPacket != null){
                    // A red packet opens the share popup at once and shows the red-packet label.
                    if(couponRedPacket.getRed_packet() != null){
                        showPacket(this,couponRedPacket.getRed_packet());
                        tv_hongbao.setVisibility(View.VISIBLE);
                    }else {
                        tv_hongbao.setVisibility(View.GONE);
                    }
                    if(couponRedPacket.getCoupon_list() != null && !couponRedPacket.getCoupon_list().isEmpty()){
                        int i = 0;
                        // Coupon amounts are summed as ints and divided by 100 with integer
                        // division. For example, 500 + 1250 = 1750 shows as 17, and the remainder
                        // is dropped.
                        for(int m=0;m<couponRedPacket.getCoupon_list().size();m++){
                            i += couponRedPacket.getCoupon_list().get(m).getCoupon_amount();
                        }
                        coupon_money.setText(getResources().getString(R.string.text_package_get_money,i/100));
                        ll_coupon.setVisibility(View.VISIBLE);
                        adapter.setData(couponRedPacket.getCoupon_list());
                        adapter.notifyDataSetChanged();
                        // The list sits in a scroll view, so its height is set from its children
                        // after the new data is bound.
                        HQUtil.setListViewHeightBasedOnChildren(lv_coupon);
                    }else {
                        ll_coupon.setVisibility(View.GONE);
                    }
                }else {
                    tv_hongbao.setVisibility(View.GONE);
                    ll_coupon.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
    
    @Override
    public void afterProcess(int requestCode, Object... obj) {
        // Hides the progress view again whatever the request's outcome.
        running.setVisibility(View.GONE);
    }
    
    @Override
    public void doProcessError(int requestCode, String errorMsg) {
        running.setVisibility(View.GONE);
        // On failure the progress view gives way to the refresh view. No click handling for it is
        // set up here.
        refresh.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // An OK result for request code 9 passes "fromResult" = "true" back to this page's
            // caller and closes the page; other codes and results do nothing here.
            case 9:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Intent intent = new Intent();
                        intent.putExtra("fromResult","true");
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
