/*
 * Shows one coaching order to the coach: its header, payment, class hours, validity and a list of
 * booked lessons. With a class_id extra it loads the member class detail directly. Otherwise it
 * loads the order detail first and, unless that order has state 4, follows with the class detail
 * for the class_id the order carries. doDataConnection maps three action codes to CoachService
 * calls, and doProcessData renders each payload. The nested adapter lists reservations and lets
 * the coach confirm a lesson, which runs the third action and patches that row in place; returning
 * successfully from the lesson or delay screens reloads the class detail and marks a result for
 * the caller.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberClassDetail;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberReservationData;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CoachTeachingOrderDetailActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Order detail from TEACHING_ORDER_DETAIL; it stays null on the direct class path, which
	 * afterProcess and the head-image click check for.
	 */
	private ProductOrderDetail pod;
	private TeachingMemberClassDetail teachingMemberClassDetail; //学员课时详情
	private TextView tv_title, tv_order_state,tv_order_time, tv_product_name, tv_member_name, 
						tv_pay_state, tv_price, tv_class_hour_state, tv_class_hour, 
						tv_remain_hour, tv_vlidate_state, tv_vlidate_date;
	private Button bt_deal;//过期课程的处理按钮
	private RelativeLayout rl_member; //学员信息
	private RoundImageView iv_head_image;	
	private LinearLayout ll_validate, ll_deal, ll_recode;	
	private ListView lv_recode; //开课记录listview
	private ProgressBar running;
	
	
	/**
	 * Shared by setMemberClassDetail, which fills it, and by the completion result, which edits
	 * one of its rows.
	 */
	private TeachingMemberClassAdapter adapter;	

	/**
	 * Action codes passed to run and switched on in doDataConnection and doProcessData;
	 * afterProcess also checks TEACHING_ORDER_DETAIL.
	 */
	private static final int TEACHING_MEMBER_CLASS_DETAIL = 1;
	private static final int TEACHING_ORDER_DETAIL = 2;
	private static final int TEACHING_MEMBER_RESERVATION_COMPLETE = 3;
	/**
	 * A class_id above 0 selects the direct class-detail path in onCreate and the header refill in
	 * setMemberClassDetail; the order path overwrites it with the order's class id.
	 */
	private int class_id, order_id;
	/**
	 * Set only by a successful return from a lesson or delay screen; back() then hands the latest
	 * order state to the caller.
	 */
	private boolean need_refresh = false; //是否需要刷新
	private int member_id; //学生id
	/**
	 * Row index of the reservation being confirmed. The adapter's button click sets it, and the
	 * completion result reads it back, so only one confirmation is tracked at a time.
	 */
	private int position;
	private int coach_id;
	/**
	 * Set together with position and period_id just before TEACHING_MEMBER_RESERVATION_COMPLETE
	 * runs.
	 */
	private int reservation_id; //预约id
	private int period_id; //课时id
		
	
	/**
	 * Puts only order_id, so onCreate reads class_id and coach_id as 0 and takes the order-detail
	 * path, and coach_id 0 goes into every service call.
	 */
	public static void start(Context context, int order_id){
		Intent intent = new Intent(context, CoachTeachingOrderDetailActivity.class);
		intent.putExtra("order_id", order_id);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_teaching_order_detail);
		// requireNonNull throws when the intent has no extras at all; an absent key reads as 0
		// through getInt.
		class_id = Objects.requireNonNull(getIntent().getExtras()).getInt("class_id");
		order_id = getIntent().getExtras().getInt("order_id");
		coach_id = getIntent().getExtras().getInt("coach_id");
		GLog.d("=============coach_id=====================" +coach_id);
		initUI();
		// The spinner stays up until doProcessData or doProcessError hides it.
		running.setVisibility(View.VISIBLE);
		// Example: start(context, 42) gives class_id 0, so the order detail is fetched first and
		// the class detail is chained from afterProcess.
		if(class_id > 0) {
			this.run(TEACHING_MEMBER_CLASS_DETAIL);
		}else {
			this.run(TEACHING_ORDER_DETAIL);
		}
		
	}
	
	private void initUI(){
		tv_title = (TextView) this.findViewById(R.id.center_text);
		ImageView imgBack = (ImageView) this.findViewById(R.id.back);
		tv_order_state =  (TextView) this.findViewById(R.id.tv_order_state);
		tv_order_time =  (TextView) this.findViewById(R.id.tv_order_time);
		rl_member = (RelativeLayout) this.findViewById(R.id.rl_member);
		iv_head_image = (RoundImageView) this.findViewById(R.id.iv_head_image);
		iv_head_image.setOnClickListener(this);
		tv_product_name = (TextView) this.findViewById(R.id.tv_product_name);
		tv_member_name = (TextView) this.findViewById(R.id.tv_member_name);
		tv_pay_state = (TextView) this.findViewById(R.id.tv_pay_state);
		tv_price = (TextView) this.findViewById(R.id.tv_travel_detail);
		tv_class_hour_state = (TextView) this.findViewById(R.id.tv_class_hour_state);
		tv_class_hour = (TextView) this.findViewById(R.id.tv_class_hour);
		tv_remain_hour = (TextView) this.findViewById(R.id.tv_remain_hour);
		ll_validate = (LinearLayout) this.findViewById(R.id.ll_validate);
		tv_vlidate_state = (TextView) this.findViewById(R.id.tv_vlidate_state);
		tv_vlidate_date = (TextView) this.findViewById(R.id.tv_vlidate_date);
		ll_deal = (LinearLayout) this.findViewById(R.id.ll_deal);
		ll_recode =  (LinearLayout) this.findViewById(R.id.ll_recode);
		lv_recode = (ListView) this.findViewById(R.id.lv_recode);
		running = (ProgressBar) this.findViewById(R.id.running);
		Button btn_refresh= (Button) this.findViewById(R.id.refresh);
		btn_refresh.setOnClickListener(this);
		bt_deal = (Button) this.findViewById(R.id.bt_deal);
		bt_deal.setOnClickListener(this);
		adapter=new TeachingMemberClassAdapter(this);
		lv_recode.setAdapter(adapter);
		
		
		imgBack.setOnClickListener(this);
		imgBack.setVisibility(View.VISIBLE);
	}


	@Override
	public Object doDataConnection(int action, Object... paramas) throws Exception {
		switch (action) {
		case TEACHING_MEMBER_CLASS_DETAIL:
			
			return CoachService.getTeachingMemberClassDetail(UserManager.getSessionId(this), class_id, order_id, coach_id);
		case TEACHING_ORDER_DETAIL:
			// Only this request sends the app's longitude and latitude.
			return CoachService.getTeachingOrderDetail(app.getLongitude(), app.getLatitude(), UserManager.getSessionId(this), order_id, coach_id);
		case TEACHING_MEMBER_RESERVATION_COMPLETE:
			// Uses the reservation and period ids that the confirm click stored just before run
			// was called.
			return CoachService.teachingMemberReservationComplete(UserManager.getSessionId(this), coach_id, reservation_id, 1, period_id);
		}
		// An unknown action code yields null.
		return null;
	}
	
	@Override
	public void afterProcess(int action, Object... paramas) {
		super.afterProcess(action, paramas);
		// 订单未取消时继续获取学员课时详情
		if(action==TEACHING_ORDER_DETAIL &&pod!= null &&pod.getOrder_state()!= 4){
			// class_id here was copied from pod in doProcessData. A null pod, from an empty order
			// response, stops the chain.
			this.run(TEACHING_MEMBER_CLASS_DETAIL);
		}
	}

	@Override
	public void doProcessData(int action, Object... paramas) {
		// Hidden first for every action, before any null check on the payload.
		running.setVisibility(View.GONE);
		switch (action) {
		case TEACHING_MEMBER_CLASS_DETAIL:
			// Each action reads its payload from paramas[1].
			teachingMemberClassDetail =  (TeachingMemberClassDetail) paramas[1];
			setMemberClassDetail();
			break;
		case TEACHING_ORDER_DETAIL:
			running.setVisibility(View.GONE);
			pod = (ProductOrderDetail) paramas[1];
			// An empty order response leaves the screen as initUI built it and, through
			// afterProcess, stops the chain.
			if (pod == null) {
				return;
			}
			// Title is the order label followed by the order id.
			tv_title.setText(getResources().getString(R.string.text_orders) + pod.getOrder_id());
			MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(iv_head_image, pod.getHead_image());
			tv_product_name.setText(pod.getProduct_name());
			tv_member_name.setText(pod.getNick_name());
			// Tagged with the member id; the click handler itself reads class_id rather than this
			// tag.
			rl_member.setTag(pod.getMember_id());
			rl_member.setEnabled(true);
			rl_member.setOnClickListener(this);
			// Copied so the chained class-detail request and the member-row click both use the
			// order's class, and the head-image click uses the order's member.
			class_id= pod.getClass_id();
			member_id = pod.getMember_id();
			// Only a cancelled order is rendered fully here; other states are drawn by
			// setMemberClassDetail once the chained request returns.
			if (pod.getOrder_state() == 4) {
				tv_order_state.setText(getResources().getString(R.string.text_order_status_canceled));
				tv_order_time.setText(pod.getOrder_time() + getResources().getString(R.string.text_book_order));
				tv_pay_state.setText(getResources().getString(R.string.text_wait_pay));
				// Integer division by 100 drops the remainder, so a price of 12345 shows as ￥123.
				tv_price.setText("￥" + (pod.getPrice() / 100));
				tv_class_hour_state.setText(getResources().getString(R.string.text_buy_teaching_class));
				tv_class_hour.setText(getResources().getString(R.string.text_buy_teaching_class_num, pod.getClass_hour()));
				tv_remain_hour.setText("");
				ll_validate.setVisibility(View.VISIBLE);
				tv_vlidate_state.setText(getResources().getString(R.string.text_cancel_date));
				tv_vlidate_date.setText(pod.getOrder_time());
				ll_deal.setVisibility(View.GONE);
				ll_recode.setVisibility(View.GONE);
			}
			break;
		case TEACHING_MEMBER_RESERVATION_COMPLETE:
			TeachingMemberReservationData bookDetial = (TeachingMemberReservationData) paramas[1];
			adapter.getData().get(position).setReservation_status(bookDetial.getReservation_status());
			adapter.notifyDataSetChanged();
			HQUtil.setListViewHeightBasedOnChildren(lv_recode);
			break;
		}
		
	}

	/**
	 * 显示学员课时详情信息
	 */
	private void setMemberClassDetail() {
		// With class_id 0 the header keeps what the order response set. On the order path class_id
		// came from pod, so the class detail refills the same fields.
		if(class_id > 0){
			MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(iv_head_image, teachingMemberClassDetail.getHead_image());
			tv_product_name.setText(teachingMemberClassDetail.getProduct_name());
			tv_member_name.setText(teachingMemberClassDetail.getNick_name());
			rl_member.setTag(teachingMemberClassDetail.getCoach_id());
			// The class detail names no student, but each of its reservations carries his id.
			if(teachingMemberClassDetail.getReservation_list() != null && !teachingMemberClassDetail.getReservation_list().isEmpty()) {
				member_id = teachingMemberClassDetail.getReservation_list().get(0).getMember_id();
			}
		}
		rl_member.setEnabled(true);
		rl_member.setOnClickListener(this);
		// Reset because state 3 paints this date red and a later reload may arrive in another
		// state.
		tv_vlidate_date.setTextColor(ContextCompat.getColor(this,R.color.font_333333));
		
		// Each state rewrites the same set of fields. A state other than 4, 6, 1, 2 or 3 leaves
		// them all as they were before this call.
		if(teachingMemberClassDetail.getOrder_state() == 4){
			tv_order_state.setText(getResources().getString(R.string.text_order_status_canceled));
			tv_order_time.setText(teachingMemberClassDetail.getOrder_time() + getResources().getString(R.string.text_book_order));
			tv_pay_state.setText(getResources().getString(R.string.text_wait_pay));
			tv_price.setText("￥" +( teachingMemberClassDetail.getPrice()/100));
			tv_class_hour_state.setText(getResources().getString(R.string.text_buy_teaching_class));
			tv_class_hour.setText(getResources().getString(R.string.text_buy_teaching_class_num, teachingMemberClassDetail.getClass_hour()));
			tv_remain_hour.setText("");
			ll_validate.setVisibility(View.VISIBLE);
			tv_vlidate_state.setText(getResources().getString(R.string.text_cancel_date));
			tv_vlidate_date.setText(teachingMemberClassDetail.getOrder_time());
			ll_deal.setVisibility(View.GONE);
			ll_recode.setVisibility(View.GONE);
		}else if(teachingMemberClassDetail.getOrder_state() == 6){
			tv_order_state.setText(getResources().getString(R.string.text_wait_to_pay));
			tv_order_time.setText(teachingMemberClassDetail.getOrder_time() + getResources().getString(R.string.text_book_order));
			tv_pay_state.setText(getResources().getString(R.string.text_wait_pay));
			tv_price.setText("￥" +( teachingMemberClassDetail.getPrice()/100));
			tv_class_hour_state.setText(getResources().getString(R.string.text_buy_teaching_class));
			tv_class_hour.setText(getResources().getString(R.string.text_buy_teaching_class_num, teachingMemberClassDetail.getClass_hour()));
			tv_remain_hour.setText("");
			ll_deal.setVisibility(View.GONE);
			ll_validate.setVisibility(View.GONE);
			ll_recode.setVisibility(View.GONE);
		}else if(teachingMemberClassDetail.getOrder_state() == 1){
			tv_order_state.setText(getResources().getString(R.string.text_class_teaching));
			tv_order_time.setText(teachingMemberClassDetail.getOrder_time() + getResources().getString(R.string.text_book_order));
			tv_pay_state.setText(getResources().getString(R.string.text_has_pay));
			tv_price.setText("￥" +( teachingMemberClassDetail.getPrice()/100));
			tv_class_hour_state.setText(getResources().getString(R.string.text_suply_class));
			// Total hours are wrapped in parentheses, and the remaining hours are shown in the
			// money colour.
			tv_class_hour.setText("(" + getResources().getString(R.string.text_total_teaching_class, teachingMemberClassDetail.getClass_hour()) + ")");
			tv_remain_hour.setText(getResources().getString(R.string.text_buy_teaching_class_num, teachingMemberClassDetail.getRemain_hour()));
			tv_remain_hour.setTextColor(ContextCompat.getColor(this,R.color.color_money));
			ll_validate.setVisibility(View.VISIBLE);
			tv_vlidate_state.setText(getResources().getString(R.string.text_expire_date_time));
			tv_vlidate_date.setText(teachingMemberClassDetail.getExpire_date());
			ll_deal.setVisibility(View.GONE);
			// The list is shown only when reservations exist. setData keeps this same list object,
			// so later status edits also change teachingMemberClassDetail.
			if(teachingMemberClassDetail.getReservation_list() != null && !teachingMemberClassDetail.getReservation_list().isEmpty()) {
				adapter.setData(teachingMemberClassDetail.getReservation_list());
				adapter.notifyDataSetChanged();
				HQUtil.setListViewHeightBasedOnChildren(lv_recode);
				ll_recode.setVisibility(View.VISIBLE);
			}else {
				ll_recode.setVisibility(View.GONE);
			}
			
		}else if(teachingMemberClassDetail.getOrder_state() == 2){
			tv_order_state.setText(getResources().getString(R.string.text_book_status_finish));
			tv_order_time.setText(teachingMemberClassDetail.getOrder_time() + getResources().getString(R.string.text_book_order));
			tv_pay_state.setText(getResources().getString(R.string.text_has_pay));
			tv_price.setText("￥" +( teachingMemberClassDetail.getPrice()/100));
			tv_class_hour_state.setText(getResources().getString(R.string.text_suply_class));
			tv_class_hour.setText("(" + getResources().getString(R.string.text_total_teaching_class, teachingMemberClassDetail.getClass_hour()) + ")");
			tv_remain_hour.setText(getResources().getString(R.string.text_buy_teaching_class_num, teachingMemberClassDetail.getRemain_hour()));
			tv_remain_hour.setTextColor(ContextCompat.getColor(this,R.color.color_money));
			ll_validate.setVisibility(View.VISIBLE);
			tv_vlidate_state.setText(getResources().getString(R.string.text_expire_date_time));
			tv_vlidate_date.setText(teachingMemberClassDetail.getExpire_date());
			ll_deal.setVisibility(View.GONE);
			if(teachingMemberClassDetail.getReservation_list() != null && !teachingMemberClassDetail.getReservation_list().isEmpty()) {
				adapter.setData(teachingMemberClassDetail.getReservation_list());
				adapter.notifyDataSetChanged();
				HQUtil.setListViewHeightBasedOnChildren(lv_recode);
				ll_recode.setVisibility(View.VISIBLE);
			}else {
				ll_recode.setVisibility(View.GONE);
			}
		}else if(teachingMemberClassDetail.getOrder_state() == 3){
			tv_order_state.setText(getResources().getString(R.string.text_coupon_out_of_date));
			tv_order_time.setText(teachingMemberClassDetail.getOrder_time() + getResources().getString(R.string.text_book_order));
			tv_pay_state.setText(getResources().getString(R.string.text_has_pay));
			tv_price.setText("￥" +( teachingMemberClassDetail.getPrice()/100));
			tv_class_hour_state.setText(getResources().getString(R.string.text_suply_class));
			tv_class_hour.setText("(" + getResources().getString(R.string.text_total_teaching_class, teachingMemberClassDetail.getClass_hour()) + ")");
			tv_remain_hour.setText(getResources().getString(R.string.text_buy_teaching_class_num, teachingMemberClassDetail.getRemain_hour()));
			tv_remain_hour.setTextColor(ContextCompat.getColor(this,R.color.font_333333));
			ll_validate.setVisibility(View.VISIBLE);
			tv_vlidate_state.setText(getResources().getString(R.string.text_expire_date_time));
			tv_vlidate_date.setText(teachingMemberClassDetail.getExpire_date() + getResources().getString(R.string.text_coupon_out_of_date));
			tv_vlidate_date.setTextColor(ContextCompat.getColor(this,R.color.font_f96464));
			ll_deal.setVisibility(View.VISIBLE);
			bt_deal.setOnClickListener(this);
			
			if(teachingMemberClassDetail.getReservation_list() != null && !teachingMemberClassDetail.getReservation_list().isEmpty()) {
				adapter.setData(teachingMemberClassDetail.getReservation_list());
				adapter.notifyDataSetChanged();
				HQUtil.setListViewHeightBasedOnChildren(lv_recode);
				ll_recode.setVisibility(View.VISIBLE);
			}else {
				ll_recode.setVisibility(View.GONE);
			}
		}
	}

	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		// The deal button is visible only in state 3, so the class detail is loaded here. The
		// expire date goes through DateUtil.ConverToDate and is sent under teach_id; request code
		// 3 triggers a reload on success.
		case R.id.bt_deal:
			intent = new Intent(CoachTeachingOrderDetailActivity.this, CoachDelayCourseActivity.class);
			intent.putExtra("teaching_class_id", teachingMemberClassDetail.getClass_id());
			intent.putExtra("teach_id", DateUtil.ConverToDate(teachingMemberClassDetail.getExpire_date()));
			startActivityForResult(intent, 3);
			break;
		// rl_member gets this listener only after a response has been rendered, so class_id is
		// then the direct extra or the order's class.
		case R.id.rl_member:
			intent = new Intent(context, ArchivesMainClassActivity.class);
			intent.putExtra("teaching_class_id", class_id);
			intent.putExtra("student_or_coach", 1);
			context.startActivity(intent);
			break;
		// member_id is 0 until the order or a non-empty reservation list sets it. The remarks name
		// comes only from pod and is empty on the direct class path.
		case R.id.iv_head_image:
			Intent intent1 = new Intent(context, CoachMembersDetailActivity.class);
			intent1.putExtra("student_id", member_id);
			intent1.putExtra("coach_id", coach_id);
			intent1.putExtra("student_remarks_name", pod!=null?pod.getNick_name():"");
			intent1.putExtra("teaching_position",0);
			context.startActivity(intent1);
			
			break;
		default:
			break;
		}
		
	}

	@Override
	public void doProcessError(int action, String msg) {
		super.doProcessError(action, msg);
		// Hides the spinner for any failed action and shows the server message.
		running.setVisibility(View.GONE);
		ToastUtil.show(msg);
	}	


	//课时详情或延期页面返回成功时刷新
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 comes from a lesson row and 3 from the delay screen. Both reload only the
		// class detail, not the order detail.
		if ((requestCode == 2 || requestCode ==3) && resultCode == RESULT_OK) {
			need_refresh = true;
			running.setVisibility(View.VISIBLE);
			this.run(TEACHING_MEMBER_CLASS_DETAIL);
		} else if(requestCode == 6 && resultCode ==RESULT_OK){
			// member_id comes from the order, or on the direct class path from its reservations.
			IntentUtils.toUserDetail(this,member_id);
		}
	}
	 @Override
	 public void onBackPressed() {
	 	back();
	 }
	 private void back(){
		 // Without a refresh no result is set, and the caller gets the platform default.
		 if(need_refresh){
			 Intent intent = new Intent();
			 intent.putExtra("order_state",teachingMemberClassDetail.getOrder_state());
			 setResult(RESULT_OK,intent);
		 }
		 finish();
	 }
	
	/**
	 * Lists the class detail's reservations. Its click handler writes the outer activity's
	 * position and id fields and calls the outer run.
	 */
	class TeachingMemberClassAdapter extends BaseAdapter implements View.OnClickListener {
		private final Activity context;
		private List<TeachingMemberReservationData> data;
		
		public TeachingMemberClassAdapter(Activity context) {
			this.context = context;
			data = new ArrayList<TeachingMemberReservationData>();
		}

		public List<TeachingMemberReservationData> getData() {
			return data;
		}

		/**
		 * Stores the given list itself, not a copy, so getData and the completion update work on
		 * the response's list.
		 */
		public void setData(List<TeachingMemberReservationData> data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled: the holder is created once per inflated view and fetched from its
			// tag afterwards.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.teaching_recode_item, null);
				holder.rl_recode = (RelativeLayout) convertView.findViewById(R.id.rl_recode);
				holder.tv_teaching_date = (TextView) convertView.findViewById(R.id.tv_teaching_date);
				holder.bt_confirm_teaching = (TextView) convertView.findViewById(R.id.bt_confirm_teaching);
				holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
				holder.iv_middle_line = (ImageView) convertView.findViewById(R.id.iv_middle_line);
				holder.iv_line = (ImageView) convertView.findViewById(R.id.iv_line);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			TeachingMemberReservationData bookData = data.get(position);
			// Date and time are joined by three spaces.
			holder.tv_teaching_date.setText(bookData.getReservation_date() + "   " + bookData.getReservation_time());

			if (bookData.getReservation_status() == 2) {// 已完成
				holder.tv_state.setText(context.getResources().getString(R.string.text_book_status_finish));
				holder.bt_confirm_teaching.setVisibility(View.GONE);
				holder.tv_state.setTextColor(ContextCompat.getColor(context,R.color.font_999999));
				holder.tv_state.setVisibility(View.VISIBLE);
			} else if(bookData.getReservation_status()==6){//待点评
				holder.tv_state.setText(context.getResources().getString(R.string.text_wait_comment));
				holder.bt_confirm_teaching.setVisibility(View.GONE);
				holder.tv_state.setTextColor(ContextCompat.getColor(context, R.color.font_999999));
				holder.tv_state.setVisibility(View.VISIBLE);
				
			}else if (bookData.getReservation_status() == 1) {//待授课
				holder.bt_confirm_teaching.setVisibility(View.GONE);
				holder.tv_state.setText(context.getResources().getString(R.string.text_wait_to_class));
				holder.tv_state.setVisibility(View.VISIBLE);
				holder.tv_state.setTextColor(ContextCompat.getColor(context, R.color.font_time_enable_true_color));
			} else if (bookData.getReservation_status() == 3) {//已过期
				holder.tv_state.setText(context.getResources().getString(R.string.text_class_expire));
				holder.bt_confirm_teaching.setVisibility(View.GONE);
				holder.tv_state.setTextColor(ContextCompat.getColor(context, R.color.font_999999));
				holder.tv_state.setVisibility(View.VISIBLE);
			} else if (bookData.getReservation_status() == 4) {//课程已取消
				holder.tv_state.setText(context.getResources().getString(R.string.text_order_status_canceled));
				holder.bt_confirm_teaching.setVisibility(View.GONE);
				holder.tv_state.setTextColor(ContextCompat.getColor(context,R.color.font_999999));
				holder.tv_state.setVisibility(View.VISIBLE);
			} else if(bookData.getReservation_status() == 5){//显示确认授课按钮
				holder.tv_state.setText(context.getResources().getString(R.string.text_order_status_canceled));
				holder.bt_confirm_teaching.setVisibility(View.VISIBLE);
				holder.tv_state.setVisibility(View.GONE);
				holder.bt_confirm_teaching.setTag(position);
				holder.bt_confirm_teaching.setOnClickListener(this);
			}
			// The last row shows the closing line and the others show the middle connector, so a
			// list of 3 gives middle, middle, closing.
			if(position == data.size() - 1) {
				holder.iv_line.setVisibility(View.VISIBLE);
				holder.iv_middle_line.setVisibility(View.GONE);
			}else {
				holder.iv_line.setVisibility(View.GONE);
				holder.iv_middle_line.setVisibility(View.VISIBLE);
			}
			
			// The row's data object rides on the tag so the click can read its period id.
			holder.rl_recode.setTag(bookData);
			holder.rl_recode.setOnClickListener(this);
			return convertView;
		}
		

		@Override
		public void onClick(View v) {
			Intent intent;
			switch(v.getId()) {
			// Request code 2 makes the activity reload the class detail when that screen returns
			// RESULT_OK.
			case R.id.rl_recode:	//跳到课时详情页
				TeachingMemberReservationData bookData = (TeachingMemberReservationData) v.getTag();
				intent = new Intent(context, ArchivesDetailClassHourActivity.class);
				intent.putExtra("teaching_class_hour_id", bookData.getPeriod_id());
				intent.putExtra("student_or_coach", 1);
				context.startActivityForResult(intent, 2);
				break;
				
			case R.id.bt_confirm_teaching:
				// Stores the row index and its ids in the outer activity. Nothing is sent until
				// the dialog's confirm action runs the completion request.
				position=(int) v.getTag();
				TeachingMemberReservationData data = adapter.getData().get(position);
				reservation_id = data.getReservation_id();
				period_id = data.getPeriod_id();
				DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
					@Override
					public void onSure() {
						running.setVisibility(View.VISIBLE);
						CoachTeachingOrderDetailActivity.this.run(TEACHING_MEMBER_RESERVATION_COMPLETE);
					}
				}, R.string.text_confirm_teaching, R.string.text_confirm, R.string.text_cancel);
				break;
			}
			
		}
		
		private static class ViewHolder {
			private RelativeLayout rl_recode;
			private TextView tv_teaching_date; //授课日期
			private TextView bt_confirm_teaching; //确认授课
			private TextView tv_state; //授课状态
			private ImageView iv_middle_line; //中间的线
			private ImageView iv_line; //结束的线
		}
	}
	

}
