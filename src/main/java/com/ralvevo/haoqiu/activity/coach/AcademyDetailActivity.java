/*
 * Shows one teaching academy's details, fetched by the academy_id intent extra: images, name,
 * coach avatars, address, phone, introduction and its public classes. onCreate wires the views and
 * disables the photo, address and coach rows; doProcessData enables them once academy is set,
 * because their click handlers read academy. doProcessData fills each section, hides the phone,
 * introduction and public-class header when they are empty, and shows the booking button only for
 * flag 1. Clicks open the map, the dialer, the coach list or the virtual course screen. A result
 * with request code 7 raises the join count of the chosen public class.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralvevo.haoqiu.activity.adapter.PublicTeachAdapter;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.coach.Academy;
import com.ralvevo.haoqiu.domain.coach.PublicClass;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AcademyDetailActivity extends BaseActivity implements View.OnClickListener{
	
	private static final int TEACHING_ACADEMY_DETAIL = 1;
	
	private HaoQiuApplication app;
	private int academy_id;
	private ListView lv_product_class;
	private PublicTeachAdapter adapter;
    private ImageView back;
    private ProgressBar running;
    private Button refresh;
    private LinearLayout ll_data;
    private ImageView iv_photo_image;
    private ImageView iv_head_image;
    private TextView tv_academy_name;
    private TextView tv_signature;
    private TextView tv_coach_num;
    private LinearLayout fl_phone;
    private TextView tv_academy_phone;
    private TextView tv_academy_address;
    private LinearLayout ll_academy_intr;
    private TextView tv_academy_intr;
    private RelativeLayout rl_coach;
    private TextView tv_title;
    private TextView tv_public_teach;
    private LinearLayout ll_coach;
    private TextView ivBooking;
	private LinearLayout ll_academy_address;
	/**
	 * Null until the detail request succeeds; the rows whose clicks read it are enabled only after
	 * that.
	 */
	private Academy academy;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.academy_detail);
		BuriedPointApi.setPoint(81);
		app = (HaoQiuApplication) this.getApplication();		
		tv_title = (TextView) findViewById(R.id.center_text);
        tv_title.setText(getResources().getString(R.string.text_academy_detail));
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		ll_data = (LinearLayout) findViewById(R.id.ll_data);
		ivBooking = (TextView) findViewById(R.id.iv_booking);
		ivBooking.setOnClickListener(this);
		tv_public_teach = (TextView) findViewById(R.id.tv_public_teach);
		iv_photo_image = (ImageView) findViewById(R.id.iv_photo_image);
		iv_head_image = (ImageView) findViewById(R.id.iv_head_image);
		iv_photo_image.setOnClickListener(this);
		// Disabled until data arrives; the same holds for the address and coach rows below.
		iv_photo_image.setEnabled(false);
		tv_academy_name = (TextView) findViewById(R.id.tv_academy_name);
		ll_academy_address = (LinearLayout) findViewById(R.id.ll_academy_address);
		ll_academy_address.setOnClickListener(this);
		ll_academy_address.setEnabled(false);
		tv_signature = (TextView) findViewById(R.id.tv_signature);
		tv_coach_num = (TextView) findViewById(R.id.tv_coach_num);
		rl_coach = (RelativeLayout) findViewById(R.id.rl_coach);
		ll_coach = (LinearLayout) findViewById(R.id.ll_coach);
		fl_phone = (LinearLayout) findViewById(R.id.fl_phone);
		tv_academy_phone = (TextView) findViewById(R.id.tv_academy_phone);
		tv_academy_address = (TextView) findViewById(R.id.tv_academy_address);
		ll_academy_intr =  (LinearLayout) findViewById(R.id.ll_academy_intr);
		tv_academy_intr = (TextView) findViewById(R.id.tv_academy_intr);
		lv_product_class = (ListView) findViewById(R.id.lv_product_class);
		adapter = new PublicTeachAdapter(this);
		// Tells the adapter that its rows come from an academy page.
		adapter.setFrom("academy");
		lv_product_class.setAdapter(adapter);
		rl_coach.setOnClickListener(this);
		rl_coach.setEnabled(false);
		refresh.setOnClickListener(this);
		// Requires extras carrying academy_id, since a missing bundle makes getExtras return null
		// and this line throws.
		academy_id = getIntent().getExtras().getInt("academy_id");
		running.setVisibility(View.VISIBLE);
		run(TEACHING_ACADEMY_DETAIL);
	}

	@Override
	public Object doDataConnection(int taskId, Object... ps) throws Exception {
		switch (taskId) {
		case TEACHING_ACADEMY_DETAIL:
			return CoachService.getTeachingAcademyDetail(academy_id, app.getLongitude(), app.getLatitude());
		default:
			return null;
		}
	}

	@Override
	public void doProcessData(int taskId, Object... ps) {
		running.setVisibility(View.GONE);
		switch (taskId) {
		case TEACHING_ACADEMY_DETAIL:
			academy = (Academy)ps[1];
			// A null result leaves the data area as it was, with the spinner hidden.
			if(academy!=null){
				ll_data.setVisibility(View.VISIBLE);
				if(!StringUtils.isEmpty(academy.getPhoto_image())){
					MyBitmapUtils.getBitmapUtils(getApplicationContext(), true)
							.display(iv_photo_image, academy.getPhoto_image());
				}
				iv_photo_image.setEnabled(true);
				if(!StringUtils.isEmpty(academy.getHead_image())){
					MyBitmapUtils.getBitmapUtils(getApplicationContext(), true)
							.display(iv_head_image, academy.getHead_image());
				}
				tv_academy_name.setText(academy.getAcademy_name());
				tv_signature.setText(academy.getSignature());
				tv_coach_num.setText(getResources().getString(R.string.text_coach_academy_nums, academy.getCoach_count()));
				// Shows the distance with "km", then two spaces, then the address.
				tv_academy_address.setText(academy.getDistance()+"km" + "  " + academy.getAddress());
				ll_academy_address.setEnabled(true);
				if(StringUtils.isEmpty(academy.getLink_phone())){
					fl_phone.setVisibility(View.GONE);
				}else{
					fl_phone.setVisibility(View.VISIBLE);
					tv_academy_phone.setText(academy.getLink_phone());
					// The listener is attached only when a phone number exists, so otherwise the
					// row does nothing when tapped.
					fl_phone.setOnClickListener(this);
				}
				rl_coach.setEnabled(true);
				if(StringUtils.isEmpty(academy.getIntroduction())){
					ll_academy_intr.setVisibility(View.GONE);
				}else{
					ll_academy_intr.setVisibility(View.VISIBLE);
					tv_academy_intr.setText(academy.getIntroduction());
				}
				setCoachData();
				List<PublicClass> lists = academy.getPublic_class_list();
				// A null or empty class list is swapped for an empty one so the adapter always
				// gets a list; the section title is hidden in that case.
				if(lists==null || lists.size()==0){
					lists = new ArrayList<PublicClass>();
					tv_public_teach.setVisibility(View.GONE);
				}else{
					tv_public_teach.setVisibility(View.VISIBLE);
				}
				adapter.setData(lists);
				adapter.notifyDataSetChanged();
				// Runs after the adapter refresh so HQUtil works on the current rows.
				HQUtil.setListViewHeightBasedOnChildren(lv_product_class);
				isVisibilityButton(academy.getVirtual_course_flag());
			}
			break;
		}
	}
	
	@Override
	public void doProcessError(int taskId, String message) {
		super.doProcessError(taskId, message);
		running.setVisibility(View.GONE);
		refresh.setVisibility(View.VISIBLE);
		ToastUtil.show(this, message);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.iv_booking:
			gotoVirtual();
			break;
		case R.id.refresh:
			running.setVisibility(View.VISIBLE);
			refresh.setVisibility(View.GONE);
			mConnectionTask.connection();
			break;
		case R.id.ll_academy_address:
			// Reads academy, which is already set by the time this row is enabled.
			IntentUtils.toMapNav(this, academy.getLongitude(), academy.getLatitude(), "", academy.getAcademy_name(), academy.getAddress());
			break;
		case R.id.fl_phone:
			if(!StringUtils.isEmpty(academy.getLink_phone())){
				AndroidUtils.phone(this, academy.getLink_phone());
			}
			break;
		case R.id.rl_coach:
			Intent coach_intent = new Intent(AcademyDetailActivity.this, CoachListActivity.class);
			// Passes city 0, the app's coordinates and this academy's id; the title extra is a
			// fixed string resource.
			coach_intent.putExtra("city_id", 0);
			coach_intent.putExtra("longitude", app.getLongitude());
			coach_intent.putExtra("latitude", app.getLatitude());
			coach_intent.putExtra("academy_id", academy.getAcademy_id());
			coach_intent.putExtra("academy_name", getResources().getString(R.string.text_academy_coach));
			startActivity(coach_intent);
			break;
		default:
			break;
		}		
	}
	
	/**
	 * Only a flag value of 1 shows the booking button; any other value hides it.
	 */
	private void isVisibilityButton(int virtual_course_flag) {
		if (1 == virtual_course_flag) {
			ivBooking.setVisibility(View.VISIBLE);
			return;
		} else {
			ivBooking.setVisibility(View.GONE);
		}
	}
	
	private void gotoVirtual() {
		// The booking button can be clicked before data loads, so this check does nothing until
		// academy is set.
		if (null != academy) {
			Intent intent = new Intent(this, VirtualCoursetActivity.class);
			// The academy id is passed under the key college_id.
			intent.putExtra("college_id", academy.getAcademy_id());
			startActivity(intent);
		}
	}
	private void setCoachData(){
		// Skipped when the academy reports no coaches.
		if(academy!=null && academy.getCoach_count()>0){
			ll_coach.measure(0, 0); 
			// The number of avatars that fit at 48dp each, capped by the album size; for example,
			// a 600px row at 3x density fits 600 / 144 = 4, and an album of 3 cuts that to 3.
			int count = ll_coach.getWidth()/DataTools.dip2px(this, 48);
			if(count>academy.getAlbum().size()){
				count = academy.getAlbum().size();
			}
			for (int i = 0;i<count;i++) {
				View child = View.inflate(this, R.layout.join_member, null);
				RoundImageView iv_header_image = (RoundImageView) child.findViewById(R.id.iv_header_image);
				ViewGroup.LayoutParams params = iv_header_image.getLayoutParams();
				// The image's own layout params are resized to 40dp and reused as the child's
				// params.
				params.width = DataTools.dip2px(this, 40);
				params.height = DataTools.dip2px(this, 40);
				child.setLayoutParams(params);
				MyBitmapUtils.getBitmapUtils(getApplicationContext(), true, R.mipmap.default_personer_header).display(iv_header_image, academy.getAlbum().get(i));
				// Each child is appended after whatever ll_coach already holds.
				ll_coach.addView(child);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On request code 7 with RESULT_OK, the row at adapter.getPosition() has its person_join
		// count raised by one, for example from 5 to 6, and the list redraws.
		if (requestCode == 7 && resultCode == RESULT_OK) {
			PublicClass item = adapter.getData().get(adapter.getPosition());
			item.setPerson_join(item.getPerson_join()+1);
			adapter.setData(adapter.getData());
			adapter.notifyDataSetChanged();
		}
	}
}
