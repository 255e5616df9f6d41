/*
 * Shows the result screen after a commodity purchase. It loads the order detail for the order_id
 * taken from the intent extras and fills the name, total, quantity and a section that depends on
 * the commodity type. It then chains a second request for the consumption award, which returns a
 * red packet and coupons. The request type passed to run selects the matching branch in
 * doDataConnection and in doProcessData, which reads its result from values[1]. Leaving through
 * the back icon, the system back key or a RESULT_OK from the order detail screen always returns
 * RESULT_OK to the caller.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.ralvevo.haoqiu.activity.adapter.CouponAdapter;
import com.ralvevo.haoqiu.activity.teetime.TeetimeResultActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.commodity.CommodityEvidence;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderDetail;
import com.ralvevo.haoqiu.domain.order.CouponRedPacket;
import com.ralvevo.haoqiu.domain.order.RedPacket;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.CommodityUtils;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.widget.view.ShareDialog;

import java.util.List;

/**
 * 商品购买成功页面
 */
public class CommoditySuccessActivity extends BaseActivity implements View.OnClickListener{
	private TextView tTitle;
	private ProgressBar running;
	private Button refresh;
	private TextView tv_commodity_name,tv_order_total,tv_quantity,tv_order_status,tv_red_packet;
	private TextView tv_coupon_buy,coupon_money;
	private LinearLayout ll_evidences,ll_evidence,ll_coupon;
	private RelativeLayout rl_order_detail;
	private int order_id;
	/**
	 * Stays null until the detail response arrives; the click handlers check it before use.
	 */
	private CommodityOrderDetail order;
	private ImageView back;
	private ListView lv_coupon;
	private CouponAdapter adapter;
	/**
	 * These request types also serve as the startActivityForResult request code for the order
	 * detail screen.
	 */
	private static final int COMMOITY_ORDER_DETAIL = 1;
	private static final int CONSUME_AWARD = 2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commodity_success);
		tTitle = (TextView) findViewById(R.id.center_text);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		tTitle.setText(getResources().getString(R.string.text_pay_success));
		tv_commodity_name = (TextView)findViewById(R.id.tv_commodity_name);
		tv_order_total = (TextView)findViewById(R.id.tv_order_total);
		tv_quantity = (TextView)findViewById(R.id.tv_quantity);
		tv_order_status = (TextView)findViewById(R.id.tv_order_status);
		ll_evidences = (LinearLayout)findViewById(R.id.ll_evidences);
		ll_evidence = (LinearLayout)findViewById(R.id.ll_evidence);
	 
		refresh.setOnClickListener(this);
		// getExtras() returns null when the intent carries no extras, so the caller must supply an
		// int under "order_id".
		order_id = getIntent().getExtras().getInt("order_id");
		back = (ImageView)findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		tv_red_packet = (TextView)findViewById(R.id.tv_red_packet);
		coupon_money = (TextView)findViewById(R.id.coupon_money);
		rl_order_detail = (RelativeLayout)findViewById(R.id.rl_order_detail);
		rl_order_detail.setOnClickListener(this);
		tv_coupon_buy = (TextView)findViewById(R.id.tv_coupon_buy);
		ll_coupon = (LinearLayout)findViewById(R.id.ll_coupon);
		lv_coupon = (ListView)findViewById(R.id.lv_coupon);
		adapter = new CouponAdapter(this);
		lv_coupon.setAdapter(adapter);
		running.setVisibility(View.VISIBLE);
		// The progress bar stays visible until doProcessData hides it when the response is
		// handled.
		run(COMMOITY_ORDER_DETAIL);
	}
	@Override
	public Object doDataConnection(int type, Object... p) throws Exception {
		Object mObject = null;
		switch (type) {
		case COMMOITY_ORDER_DETAIL:
			mObject = CommodityService.commodityOrderDetail(UserUtil.getSessionId(this), order_id);
			break;
		case CONSUME_AWARD:
			// Uses the id from the loaded detail rather than order_id, so this step depends on
			// order being set by the detail step first.
			mObject = OrderService.consumeAward(UserUtil.getSessionId(this), order.getOrder_id(),"commodity");
			break;
		default:
			break;
		}
		return mObject;
	}
	
	@Override
	public void doProcessData(int type, Object... values) {
		super.doProcessData(type, values);
		running.setVisibility(View.GONE);
		switch (type) {
		case COMMOITY_ORDER_DETAIL:
			// The loaded detail is kept in the field because the award request, the order detail
			// screen and the share dialog all read it later.
			order = (CommodityOrderDetail) values[1];
			if(order==null)return ;
			tv_coupon_buy.setVisibility(View.GONE);
			tv_commodity_name.setText(order.getCommodity_name());
			// Integer division by 100 drops the remainder, so a total of 12345 shows as ￥123.
			tv_order_total.setText("￥"+order.getOrder_total()/100);
			tv_quantity.setText(getResources().getString(R.string.text_quantity, order.getQuantity()));
			// Type 1 lists each spec name followed by two spaces, so specs "Red" and "L" give "Red
			// L  ". An empty or missing list shows the no-spec text instead.
			if(order.getCommodity_type() == 1){
				ll_evidences.setVisibility(View.GONE);
				tv_coupon_buy.setVisibility(View.GONE);
				
				tv_order_status.setText(CommodityUtils.getOrderStatus(this,order.getOrder_state()));
				if(order.getQuantity_list() != null && order.getQuantity_list().size() > 0){
					String name = "";
					for (int i = 0,isize = order.getQuantity_list().size();i < isize;i ++) {
						name += order.getQuantity_list().get(i).getSpec_name()+"  ";
					}
					tv_coupon_buy.setVisibility(View.VISIBLE);
					tv_coupon_buy.setText(name);
				}else{
					tv_coupon_buy.setVisibility(View.VISIBLE);
					tv_coupon_buy.setText(getResources().getString(R.string.text_no_spec));
				}
			}else if(order.getCommodity_type() == 2){
				// Type 2 inflates one evidence_item row per evidence code and appends it to
				// ll_evidence without clearing earlier rows.
				ll_evidences.setVisibility(View.VISIBLE);
				List<CommodityEvidence> evidence = order.getEvidence_list();
				if(evidence != null && evidence.size() > 0){
					for (int i = 0,isize = evidence.size();i < isize;i ++) {
						View view = View.inflate(this, R.layout.evidence_item, null);
						TextView tv_evidence = (TextView) view.findViewById(R.id.tv_evidence);
						tv_evidence.setText(evidence.get(i).getEvidence_code());
						ll_evidence.addView(view);
					}
				}
			}else if(order.getCommodity_type() == 3){
				// Type 3 overwrites the quantity text set above with the coupon-count wording.
				ll_evidences.setVisibility(View.GONE);
				tv_coupon_buy.setText(getResources().getString(R.string.text_coupon_input_account));
				tv_coupon_buy.setVisibility(View.VISIBLE);
				tv_quantity.setText(getResources().getString(R.string.text_num_of_coupon, order.getQuantity()));
			}
			
			break;
		case CONSUME_AWARD:
			CouponRedPacket couponRedPacket = (CouponRedPacket) values[1];
			if(couponRedPacket != null){
				if(couponRedPacket.getRed_packet()!= null){
					final RedPacket redPacket = couponRedPacket.getRed_packet();
					if(redPacket != null){
						// The packet popup is shown once right away, and again on each later tap
						// of tv_red_packet.
						TeetimeResultActivity.showPacket(this,redPacket);
						tv_red_packet.setVisibility(View.VISIBLE);
						tv_red_packet.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								TeetimeResultActivity.showPacket(CommoditySuccessActivity.this, redPacket);
							}
						});
					}else{
						tv_red_packet.setVisibility(View.GONE);
					}
					
				}
				if(couponRedPacket.getCoupon_list() != null && couponRedPacket.getCoupon_list().size() > 0){
					// Coupon amounts are summed and then divided by 100 with integer division, so
					// amounts 500 and 1550 give 2050 and display as 20.
					int coupon_money_num = 0;
					for (int i = 0,isize = couponRedPacket.getCoupon_list().size();i < isize;i ++) {
						coupon_money_num +=couponRedPacket.getCoupon_list().get(i).getCoupon_amount();
					}
					coupon_money.setText(getResources().getString(R.string.text_package_get_money, coupon_money_num/100));
					ll_coupon.setVisibility(View.VISIBLE);
					adapter.setData(couponRedPacket.getCoupon_list());
					adapter.notifyDataSetChanged();
					// Runs after the adapter has its new data, so the height is recomputed for the
					// current coupon rows.
					HQUtil.setListViewHeightBasedOnChildren(lv_coupon);
				}else{
					ll_coupon.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void afterProcess(int type, Object... values) {
		super.afterProcess(type, values);
		switch (type) {
		// The award request is chained after the order detail
		// has been handled and never runs on its own.
		case COMMOITY_ORDER_DETAIL:
			// Runs after every detail response, including one that returned a null order.
			running.setVisibility(View.VISIBLE);
			run(CONSUME_AWARD);
			break;
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh:
			refresh.setVisibility(View.GONE);
			running.setVisibility(View.VISIBLE);
			// Retries through the connection task held by the base activity; the refresh button is
			// hidden until then.
			mConnectionTask.connection();
			break;
		case R.id.back:
			back();
			break;
		case R.id.rl_order_detail:
			if(order != null){
				Intent intent = new Intent(this,CommodityOrderDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("order_id", order.getOrder_id());
				bundle.putSerializable("detail", order);
				intent.putExtras(bundle);
				// The result comes back to onActivityResult under this same request code.
				startActivityForResult(intent, COMMOITY_ORDER_DETAIL);
			}
			break;
		case R.id.bt_share:
			if(order != null){
				ShareDialog.Builder builder = new ShareDialog.Builder(this);
				builder.setShare_wx_title(order.getCommodity_name());
				builder.setShare_wechat_title(order.getCommodity_name());
				// The share link combines the server share base, the club detail page and the
				// commodity id.
				String url = Constants.get_server_share_url + "club"+"/commodityDetail.jsp?commodityId="+order.getCommodity_id();
				builder.setContent(getResources().getString(R.string.text_commodity_share_content));
				builder.setShare_url(url);
				
				try {
					if(!StringUtils.isEmpty(order.getPhoto_image())){
						// The photo is scaled to 70 by 70 pixels. Any exception while loading or
						// scaling is printed, and the dialog is still shown without an image.
						builder.setShare_bitmap(Bitmap.createScaledBitmap(FileUtil.getBitmap(this, order.getPhoto_image()),70,70,true));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				builder.create().show();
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
	
	private void back(){
		// Every exit path reports RESULT_OK, whatever happened on this screen.
		setResult(RESULT_OK);
		finish();
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case COMMOITY_ORDER_DETAIL:
			// A successful return from the order detail screen closes this screen too, passing
			// RESULT_OK back up the chain.
			if(resultCode == RESULT_OK){
				back();
			}
			break;
		}
	}
}
