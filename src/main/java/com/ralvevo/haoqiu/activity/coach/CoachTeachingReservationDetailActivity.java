/*
 * Shows one coach teaching reservation, loaded by the reservation id and coach id that the
 * launching Intent carries, and lets the coach confirm the lesson or mark it untaught, cancel it,
 * or reply to the member's comment. Each server action starts with run(code). doDataConnection
 * maps that code to a CoachService call, doProcessData reads the result from params[1] and redraws
 * the screen through setDetail, and afterProcess reloads the detail after a successful cancel.
 * Click handlers set the shared fields detail, operation, period_id and reply_content before
 * calling run, so the service call reads them. When a confirm or cancel has run, back() hands the
 * current status to the caller with RESULT_OK.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.domain.coach.CommentList;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberReservationData;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.Objects;

/**
 * 教学详情
 */
public class CoachTeachingReservationDetailActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Request codes passed to run; the same code selects the matching branch in doDataConnection,
	 * doProcessData and afterProcess.
	 */
	private static final int TEACHING_MEMBER_RESERVATION_DETAIL = 1;//预约详情
	private static final int TEACHING_MEMBER_RESERVATION_COMPLETE = 2;//确认完成
	private static final int TEACHING_MEMBER_RESERVATION_CANCEL = 3;//取消预约
	private static final int TEACHING_COMMENT_REPLY = 4;//回复评论
	
	private RoundImageView iv_head_image;
	private TextView tv_member_name;
	private TextView tv_reservation_date, tv_reservation_time;
	private RelativeLayout rl_address;
	private TextView tv_address, tv_teaching_site;
	private Button bt_wait_confirm;//等待确认
	private LinearLayout ll_un_deal;
	private Button bt_cancel, bt_un_teach;//取消教学，未教学
	private LinearLayout ll_comment;//评论面板
	private ImageView iv_star1,iv_star2,iv_star3,iv_star4,iv_star5;//星级
	private TextView tv_comment_content;//评论内容
	private Button bt_reply;
	private TextView tv_reply;//回复
	private TextView tv_tint;//提示
	private TextView tv_order_time, tv_product_name, tv_order_state;//预约时间,课程名称，预约状态
	/**
	 * Read from the launching Intent's extras in onCreate; both are sent with every CoachService
	 * request below.
	 */
	private int reservation_id;
	private int coach_id;
	/**
	 * Sent with the complete request: bt_wait_confirm sets it to 1 and bt_un_teach sets it to 2
	 * before their dialogs open.
	 */
	private int operation = 1;
	/**
	 * Refreshed from detail at the start of every onClick, and 0 while detail has not loaded yet.
	 */
	private int period_id;
	private LinearLayout ll_data;
	/**
	 * Null until the first detail load. The listeners that dereference it (address, head image,
	 * reply) are attached only inside setDetail, so they cannot fire before it is set.
	 */
	private TeachingMemberReservationData detail;
	private ProgressBar running;
	private HaoQiuApplication app;
	/**
	 * Written in doProcessData for the cancel request and read in afterProcess to decide whether
	 * to reload.
	 */
	private boolean cancel_success;
	private Button bt_cancel_reservation;
	private ImageView iv_confirm_line;
	private int member_id;//用户id
	
	//以下为聊天面板
    private RelativeLayout rl_input;
    private ImageButton btn_face;
    private Button btn_send;
    private EditText et_sendmessage;
	private RelativeLayout ll_facechoose; 
	/**
	 * Filled from the input box by btn_send just before run(TEACHING_COMMENT_REPLY), which sends
	 * it.
	 */
	private String reply_content = "";
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coach_teaching_reservation_detail);
		app = (HaoQiuApplication)getApplication();
		// requireNonNull throws if the activity starts with no extras at all; a missing key only
		// yields 0 from getInt.
		reservation_id = Objects.requireNonNull(getIntent().getExtras()).getInt("reservation_id");
		coach_id = getIntent().getExtras().getInt("coach_id");
		GLog.d("=============coach_id==========a===========" + coach_id);
		initUI();
		// The progress bar covers the first load while ll_data stays hidden; setDetail makes the
		// content visible.
		running.setVisibility(View.VISIBLE);
		run(TEACHING_MEMBER_RESERVATION_DETAIL);
	}
	
	private void initUI(){
		ImageView iv_back = (ImageView)findViewById(R.id.back);
		iv_back.setOnClickListener(this);
		iv_back.setVisibility(View.VISIBLE);
		ll_data = (LinearLayout)findViewById(R.id.ll_data);
		ll_data.setVisibility(View.GONE);
		
		TextView tv_title = (TextView)findViewById(R.id.center_text);
		tv_title.setText(getResources().getString(R.string.text_teaching_detail));
		
		tv_order_state = (TextView)findViewById(R.id.tv_order_state);
		tv_order_time = (TextView)findViewById(R.id.tv_order_time);
		tv_product_name = (TextView)findViewById(R.id.tv_product_name);
		
		iv_head_image = (RoundImageView)findViewById(R.id.iv_head_image);
		tv_member_name = (TextView)findViewById(R.id.tv_member_name);
		tv_reservation_date = (TextView)findViewById(R.id.tv_reservation_date);
		tv_reservation_time = (TextView)findViewById(R.id.tv_reservation_time);
		rl_address = (RelativeLayout)findViewById(R.id.rl_address);
		tv_teaching_site = (TextView)findViewById(R.id.tv_teaching_site);
		tv_address = (TextView)findViewById(R.id.tv_address);
		bt_wait_confirm = (Button)findViewById(R.id.bt_wait_confirm);
		
		ll_un_deal = (LinearLayout)findViewById(R.id.ll_un_deal);
		bt_cancel = (Button)findViewById(R.id.bt_cancel);
		bt_un_teach = (Button)findViewById(R.id.bt_un_teach);
		
		ll_comment = (LinearLayout)findViewById(R.id.ll_comment);
		iv_star1 = (ImageView)findViewById(R.id.iv_star1);
		iv_star2 = (ImageView)findViewById(R.id.iv_star2);
		iv_star3 = (ImageView)findViewById(R.id.iv_star3);
		iv_star4 = (ImageView)findViewById(R.id.iv_star4);
		iv_star5 = (ImageView)findViewById(R.id.iv_star5);
		tv_comment_content = (TextView)findViewById(R.id.tv_comment_content);
		bt_reply = (Button)findViewById(R.id.bt_reply);
		tv_reply = (TextView)findViewById(R.id.tv_reply);
		tv_tint = (TextView)findViewById(R.id.tv_tint);
		bt_cancel_reservation = (Button)findViewById(R.id.bt_cancel_reservation);
		 
		running = (ProgressBar)findViewById(R.id.running);
		
		Button bt_refresh = (Button)findViewById(R.id.refresh);
		bt_refresh.setOnClickListener(this);
		iv_confirm_line = (ImageView)findViewById(R.id.iv_confirm_line);
		
		//聊天面板
		rl_input = (RelativeLayout)findViewById(R.id.rl_input);
		// The reply input panel stays hidden until bt_reply is tapped.
		rl_input.setVisibility(View.GONE);
		btn_face = (ImageButton)findViewById(R.id.btn_face);
		btn_send = (Button)findViewById(R.id.btn_send);
		et_sendmessage = (EditText)findViewById(R.id.et_sendmessage);
		ll_facechoose = (RelativeLayout)findViewById(R.id.rl_facechoose);
		ll_facechoose.setVisibility(View.GONE);
		btn_face.setOnClickListener(this);
		btn_send.setOnClickListener(this);
		// Send starts disabled; the text watcher below enables it once the box holds text.
		btn_send.setEnabled(false);
		et_sendmessage.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable editable) {
                 
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			// Recomputed on every edit: typing "a" enables send, and deleting back to an empty box
			// disables it again.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(StringUtils.isEmpty(s.toString())){
					btn_send.setEnabled(false);
				}else{
					btn_send.setEnabled(true);
				}
			}
		});
		
		// Tapping the content area while the reply box is showing closes the keyboard, the input
		// panel and the face panel.
		ll_data.setOnTouchListener(new TextView.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
            	if(et_sendmessage.getVisibility() == View.VISIBLE){
	                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	                // There may be no focused view, so the window token is read only when both it
	                // and the focus exist.
	                if (getCurrentFocus() != null && getCurrentFocus().getApplicationWindowToken() != null) {
	                    imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	                }
	                rl_input.setVisibility(View.GONE);
	                ll_facechoose.setVisibility(View.GONE);
            	}
                // Returning false leaves the touch unconsumed, so it goes on to the view's normal
                // handling.
                return false;
            }
        });
	}

	@Override
	public Object doDataConnection(int what, final Object... params) throws Exception {
		// The app's longitude and latitude go with the detail request, and the detail's distance
		// field is later shown in km. Any other code returns null.
		switch(what){
			case TEACHING_MEMBER_RESERVATION_DETAIL:
				return CoachService.getTeachingMemberReservationDetail(UserManager.getSessionId(this), 
						reservation_id, coach_id, app.getLongitude(), app.getLatitude());
				
			case TEACHING_MEMBER_RESERVATION_COMPLETE:
				// operation and period_id are whatever the last click stored, which is why the
				// click handlers set them before opening the dialog.
				return CoachService.teachingMemberReservationComplete(UserManager.getSessionId(this), 
						coach_id, reservation_id, operation, period_id);
				
			case TEACHING_MEMBER_RESERVATION_CANCEL:
				return CoachService.cancelTeachingMemberReservation(UserManager.getSessionId(this), 
						coach_id, reservation_id);
				
			case TEACHING_COMMENT_REPLY:
				// Needs detail to be loaded for its comment id; the reply button exists only after
				// setDetail has run.
				return CoachService.replyTeachingComment(UserManager.getSessionId(this), 
						detail.getComment_id(), reply_content);
		
		}
		return null;
	}
	
	@Override
	public void doProcessData(int what, Object... params) {
		switch(what){
			case TEACHING_MEMBER_RESERVATION_DETAIL:
				running.setVisibility(View.GONE);
				// params[1] holds the request result, and the whole detail object is replaced by
				// it before the screen is redrawn.
				detail = (TeachingMemberReservationData) params[1];
				setDetail();
				break;
			case TEACHING_MEMBER_RESERVATION_COMPLETE:
				// Tells back() to report the new status to the caller.
				need_refresh = true;
				running.setVisibility(View.GONE);
				TeachingMemberReservationData reservation = (TeachingMemberReservationData) params[1];
				// Only the status is copied from the response into the existing detail, then every
				// view is redrawn from it.
				if(null != reservation){
					detail.setReservation_status(reservation.getReservation_status());
					setDetail();
				}
				break;
			case TEACHING_MEMBER_RESERVATION_CANCEL:
				need_refresh = true;
				running.setVisibility(View.GONE);
				// Cast and unboxed straight from the result, so afterProcess can act on it.
				cancel_success = (Boolean) params[1];
				break;
			case TEACHING_COMMENT_REPLY:
				// This request runs without the progress bar. A reply result fills in the reply
				// time and content, and the non-empty reply time makes setDetail show the reply
				// text in place of the reply button.
				CommentList reply_list = (CommentList) params[1];
				if(null != reply_list){
					detail.setReply_time(reply_list.getReply_time());
					detail.setReply_content(reply_list.getReply_content());
					setDetail();
				}
				break;
	
		}
	}
	
	@Override
	public void afterProcess(int what, Object... params) {
		super.afterProcess(what, params);
		// After a successful cancel the detail is fetched again, so the screen shows the status
		// the server now holds and not one guessed on the device.
		switch(what){
			case TEACHING_MEMBER_RESERVATION_CANCEL:
				if(cancel_success){
					running.setVisibility(View.VISIBLE);
					run(TEACHING_MEMBER_RESERVATION_DETAIL);
				}
				break;
		}
	}

	@Override
	public void doProcessError(int what, String message) {
		// Any failed request hides the progress bar and shows the message. Send is re-enabled so
		// the coach can retry a reply.
		super.doProcessError(what, message);
		running.setVisibility(View.GONE);
		ToastUtil.show(message);
		btn_send.setEnabled(true);
	}

	/**
	 * Rebuilds every view from detail and attaches the click listeners, so it can run again after
	 * each update.
	 */
	private void setDetail(){
		ll_data.setVisibility(View.VISIBLE);
		tv_order_time.setText(detail.getCreate_time() + getResources().getString(R.string.text_book));
		tv_product_name.setText(detail.getProduct_name());
		// A positive public_class_id marks a group class: a tag icon goes beside the product name,
		// and the icon is cleared otherwise.
		if(detail.getPublic_class_id()>0) {
			tv_product_name.setCompoundDrawablesWithIntrinsicBounds(
					R.mipmap.ic_public_class_tag_icon,0,0,0);
		}
		else
			tv_product_name.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
		MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(iv_head_image, detail.getHead_image());
		iv_head_image.setOnClickListener(this);
		tv_member_name.setText(detail.getNick_name());
		tv_reservation_date.setText(detail.getReservation_date() + "   " + detail.getReservation_weekname());
		tv_reservation_time.setText(detail.getReservation_time());
		tv_teaching_site.setText(detail.getTeaching_site());
		// Distance and address share one line; a distance of 3.2 gives "3.2km   " followed by the
		// address.
		tv_address.setText(detail.getDistance() + "km" + "   " + detail.getAddress());
		rl_address.setOnClickListener(this);
		
		// The comment panel appears only when comment_id is above 0. Inside it, the reply button
		// shows while the reply time is empty, and the reply text shows once it is set.
		if(detail.getComment_id() > 0){
			ll_comment.setVisibility(View.VISIBLE);
			CoachUtils.setStarLevel(this, iv_star1, iv_star2, iv_star3, iv_star4, iv_star5, detail.getStar_level());
			tv_comment_content.setText(detail.getComment_content());
			if(StringUtils.isEmpty(detail.getReply_time())){
				bt_reply.setVisibility(View.VISIBLE);
				tv_reply.setVisibility(View.GONE);
				bt_reply.setOnClickListener(this);
			}else{
				bt_reply.setVisibility(View.GONE);
				bt_reply.setVisibility(View.GONE);
				tv_reply.setVisibility(View.VISIBLE);
				tv_reply.setText(detail.getReply_content());
			}
		}else{
			ll_comment.setVisibility(View.GONE);
		}

		// Status picks the action area: 1 offers cancel, 5 offers confirm, cancel and untaught,
		// and 6, 3 and 4 show a hint text. 2 shows no actions. Any other value leaves these views
		// as they were.
		if(detail.getReservation_status() == 1 ){//待上课
			tv_order_state.setText(getResources().getString(R.string.text_wait_teaching));
			bt_cancel_reservation.setVisibility(View.VISIBLE);
			bt_cancel_reservation.setOnClickListener(this);
			tv_tint.setVisibility(View.GONE);
			ll_un_deal.setVisibility(View.GONE);
			bt_wait_confirm.setVisibility(View.GONE);
			iv_confirm_line.setVisibility(View.GONE);
		}else if(detail.getReservation_status() == 5){//等待确认
			tv_order_state.setText(getResources().getString(R.string.text_wait_confirm));
			ll_un_deal.setVisibility(View.VISIBLE);
			bt_wait_confirm.setVisibility(View.VISIBLE);
			tv_tint.setVisibility(View.GONE);
			bt_cancel_reservation.setVisibility(View.GONE);
			iv_confirm_line.setVisibility(View.VISIBLE);
			bt_wait_confirm.setOnClickListener(this);
			bt_cancel.setOnClickListener(this);
			bt_un_teach.setOnClickListener(this);
		}else if(detail.getReservation_status() == 6){//待评论
			tv_order_state.setText(getResources().getString(R.string.text_wait_comment));
			ll_un_deal.setVisibility(View.GONE);
			bt_wait_confirm.setVisibility(View.GONE);
			iv_confirm_line.setVisibility(View.GONE);
			tv_tint.setVisibility(View.VISIBLE);
			bt_cancel_reservation.setVisibility(View.GONE);
			tv_tint.setText(getResources().getString(R.string.text_coach_un_comment_tint));
		}else if(detail.getReservation_status() == 3){//未上课
			tv_order_state.setText(getResources().getString(R.string.text_un_teaching));
			ll_un_deal.setVisibility(View.GONE);
			bt_wait_confirm.setVisibility(View.GONE);
			tv_tint.setVisibility(View.VISIBLE);
			bt_cancel_reservation.setVisibility(View.GONE);
			tv_tint.setText(getResources().getString(R.string.text_coach_un_come_tint));
		}else if(detail.getReservation_status() == 2){//已完成
			tv_order_state.setText(getResources().getString(R.string.text_book_status_finish));
			ll_un_deal.setVisibility(View.GONE);
			bt_wait_confirm.setVisibility(View.GONE);
			iv_confirm_line.setVisibility(View.GONE);
			tv_tint.setVisibility(View.GONE);
			bt_cancel_reservation.setVisibility(View.GONE);
		}else if(detail.getReservation_status() == 4){//已取消
			tv_order_state.setText(getResources().getString(R.string.text_order_status_canceled));
			ll_un_deal.setVisibility(View.GONE);
			bt_wait_confirm.setVisibility(View.GONE);
			iv_confirm_line.setVisibility(View.GONE);
			tv_tint.setVisibility(View.VISIBLE);
			bt_cancel_reservation.setVisibility(View.GONE);
			tv_tint.setText(getResources().getString(R.string.text_reservation_has_cancel));
		}
		// A group class hides every action button and hint whatever its status, so this check must
		// come after the status branches.
		if(detail.getPublic_class_id()>0) { // 团课不显示操作按钮和提示
			ll_un_deal.setVisibility(View.GONE);
			bt_wait_confirm.setVisibility(View.GONE);
			iv_confirm_line.setVisibility(View.GONE);
			tv_tint.setVisibility(View.GONE);
			bt_cancel_reservation.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Set only when a confirm or cancel result arrives.
	 */
	private boolean need_refresh = false;
	public void onBackPressed() { // 返回键
		back();
	}

	/**
	 * The result carries only the latest status; with no change the activity finishes without
	 * setting a result.
	 */
	private void back(){
		if(need_refresh){
			Intent data = new Intent();
			data.putExtra("reservation_status", detail.getReservation_status());
			setResult(Activity.RESULT_OK, data);
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Done before the switch so every dialog callback below sends the current period.
		period_id = detail != null ? detail.getPeriod_id(): 0;
		switch (v.getId()) {
			case R.id.back:
				back();
				break;
				
			case R.id.bt_cancel_reservation://取消预约
				period_id = detail != null ? detail.getPeriod_id(): 0;
				// Cancelling waits for the user to agree in a dialog, and the progress bar shows
				// only once the request starts.
				DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener(){
					@Override
					public void onSure() {
						running.setVisibility(View.VISIBLE);
						run(TEACHING_MEMBER_RESERVATION_CANCEL);
					}
				}, R.string.text_confirm_cancel_reservation_tint,R.string.text_confirm_cancel_reservation,R.string.text_give_up);
				break;
				
			case R.id.bt_wait_confirm://确认上课
				// The operation must be stored before the dialog, because onSure reads it only
				// later, through run.
				operation = 1;
				DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener(){
					@Override
					public void onSure() {
						running.setVisibility(View.VISIBLE);
						run(TEACHING_MEMBER_RESERVATION_COMPLETE);
					}
				}, R.string.text_confirm_teaching,R.string.text_confirm_commplete,R.string.text_cancel);
				break;
			// Same flow as bt_cancel_reservation, but this button is shown in the
			// waiting-for-confirmation state.
			case R.id.bt_cancel://取消教学 - 取消预约
				DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener(){
					@Override
					public void onSure() {
						running.setVisibility(View.VISIBLE);
						run(TEACHING_MEMBER_RESERVATION_CANCEL);
					}
				}, R.string.text_confirm_cancel_reservation_tint,R.string.text_confirm_cancel_reservation,R.string.text_give_up);
				break;
			case R.id.bt_un_teach://未教学
				operation = 2;
				DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener(){
					@Override
					public void onSure() {
						running.setVisibility(View.VISIBLE);
						run(TEACHING_MEMBER_RESERVATION_COMPLETE);
					}
				}, R.string.text_confirm_un_teaching_tint,R.string.text_confirm_un_teaching,R.string.text_cancel);
				break;
			case R.id.bt_reply://回复评论
			{
				// Opens the reply box, moves focus there and toggles the keyboard. The face panel
				// is closed and its icon reset so the keyboard shows.
				rl_input.setVisibility(View.VISIBLE);
				et_sendmessage.requestFocus();
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				btn_face.setImageResource(R.drawable.btn_insert_face);
				imm.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_IMPLICIT_ONLY);  
				ll_facechoose.setVisibility(View.GONE);
				break;
			}
			case R.id.btn_face:
				// Switches between the emoji panel and the keyboard: the button's icon changes and
				// the keyboard is shown or hidden to match.
				if(ll_facechoose.getVisibility() == View.VISIBLE){
					ll_facechoose.setVisibility(View.GONE);
					btn_face.setImageResource(R.drawable.btn_insert_face);
					mInputMethodManager.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_IMPLICIT_ONLY);  
					ll_facechoose.setVisibility(View.GONE);
				}else{
					btn_face.setImageResource(R.mipmap.compose_keyboardbutton_background);
					mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),0);
					ll_facechoose.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.btn_send://发送
				// Empty text sends nothing. Otherwise the input panels and keyboard close before
				// the request starts.
				reply_content = et_sendmessage.getText().toString();
				if(!StringUtils.isEmpty(reply_content)){
					rl_input.setVisibility(View.GONE);
					ll_facechoose.setVisibility(View.GONE);
					mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),0);
					run(TEACHING_COMMENT_REPLY);
				}
				break;
			case R.id.rl_address://跳转地图
				// Opens map navigation to the detail's coordinates, labelled with the site name
				// and address.
				IntentUtils.toMapNav(this, detail.getLongitude(), detail.getLatitude(), "", 
						detail.getTeaching_site(), detail.getAddress());
				break;
			case R.id.iv_head_image:
				// member_id is kept in the field as well, because onActivityResult uses it.
				member_id = detail.getMember_id();
				// Opens the member's detail with student_id, coach_id and a teaching_position of
				// 0.
				Intent intent = new Intent(context, CoachMembersDetailActivity.class);
				intent.putExtra("student_id", member_id);
				intent.putExtra("coach_id", coach_id);
				intent.putExtra("teaching_position", 0);
				context.startActivity(intent);
				break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result for request code 6 with RESULT_OK opens the user detail for the member_id
		// stored on the last head-image tap.
		if(requestCode == 6 && resultCode == Activity.RESULT_OK) {
			IntentUtils.toUserDetail(this, member_id);
		}
	}
}
