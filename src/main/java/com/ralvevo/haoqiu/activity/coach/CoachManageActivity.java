/*
 * Shows a coach's teaching dashboard: counters taken from the deposit info, plus a list of today's
 * class periods that the coach can confirm one at a time. Loading is chained. initData starts
 * GET_DEPOSIT, its result fills the counters in setInfo, and afterProcess then starts request 7021
 * for today's periods. Pull-to-refresh and an OK return from the notice screen restart the same
 * chain. Each tag is fetched in doDataConnection, and doProcessData reads its result from
 * params[1]. waitConfim stores the chosen row's position, reservation id and period id in fields,
 * and request 7033 and its result handler then read those fields.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.teaching.TeachingMemberClassPeriodBean;
import cn.com.valralia.tf.teaching.TeachingMemberClassPeriodList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.CoachClassHourInforAdapter;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberReservationData;
import com.ralvevo.haoqiu.domain.order.DepositInfo;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 教学管理页
 */
public class CoachManageActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request tag for the deposit info; the other requests use the literal tags 7021 and 7033.
	 */
	private static final int GET_DEPOSIT = 1;
	private TextView tv_today_order_num, tv_wait_teach_order_num, tv_order_num_all;
	private LinearLayout ll_today_order, ll_wait_to_teach, ll_wait_to_teach_all;
	private TextView tv_teaching_data, tv_manage_comment, tv_teaching_member, tv_coach_order_manage, tv_coach_time, tv_reservation_notice;
	private TextView tv_notice_num, tv_title;
	private ImageView back, iv_inform;
	ImageView ivNoneTips;
	private ProgressBar running;
	/**
	 * Set only when a GET_DEPOSIT result arrives; the click handlers and the notice intent read it
	 * afterwards.
	 */
	private DepositInfo dInfo;
	private Context context;
	/**
	 * Replaced by each 7021 response, so it always holds the most recent fetch.
	 */
	private TeachingMemberClassPeriodList mTeachingMemberClassPeriodList = new TeachingMemberClassPeriodList();// 请求获得我的教学课时
	private List<TeachingMemberClassPeriodBean> mClassPeriodBeanList = new ArrayList<>();
	/**
	 * Filled by waitConfim just before the confirm dialog and sent with request 7033.
	 */
	private int reservationId = 0;
	private int member_id = 0;
	TextView tvTitleClass;
	/**
	 * Adapter row chosen in waitConfim; the 7033 result updates the status of this row.
	 */
	private int position = 0;
	private Boolean isChange = false;// 判断教学课时详情页是否改变过状态
	RelativeLayout llTitleClass;// “教学课时”
	SwipeRefreshLayout pullToRefresh;// 下拉刷新
	RecyclerView recyclerview;
	private CoachClassHourInforAdapter adapter;
	/**
	 * False at start and after a pull-to-refresh, true after an OK result from the notice screen
	 * (request 5); while it is true, afterProcess does not show the progress bar before request
	 * 7021.
	 */
	private boolean isVisibility = false;//判断是下拉刷新还是进入activity
	/**
	 * Set from the chosen period in waitConfim and passed as the last argument of request 7033.
	 */
	private int periodId;//周期id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		setContentView(R.layout.coach_manage);

		back = (ImageView) findViewById(R.id.back);
		iv_inform = (ImageView) findViewById(R.id.iv_inform);
		ivNoneTips = (ImageView) findViewById(R.id.iv_none_tips);

		ll_today_order = (LinearLayout) findViewById(R.id.ll_today_order);
		ll_wait_to_teach = (LinearLayout) findViewById(R.id.ll_wait_to_teach);
		ll_wait_to_teach_all = (LinearLayout) findViewById(R.id.ll_wait_to_teach_all);
		llTitleClass = (RelativeLayout) findViewById(R.id.ll_title_class);

		pullToRefresh = (SwipeRefreshLayout)findViewById(R.id.pullToRefresh);
		recyclerview = (RecyclerView)findViewById(R.id.recyclerview);

		running = (ProgressBar) findViewById(R.id.running);
		tv_coach_order_manage = (TextView) findViewById(R.id.tv_coach_order_manage);
		tv_coach_time = (TextView) findViewById(R.id.tv_coach_time);
		tv_manage_comment = (TextView) findViewById(R.id.tv_manage_comment);
		tv_notice_num = (TextView) findViewById(R.id.tv_notice_num);
		tv_order_num_all = (TextView) findViewById(R.id.tv_order_num_all);
		tv_reservation_notice = (TextView) findViewById(R.id.tv_reservation_notice);
		tv_teaching_data = (TextView) findViewById(R.id.tv_teaching_data);
		tv_teaching_member = (TextView) findViewById(R.id.tv_teaching_member);
		tv_title = (TextView) findViewById(R.id.center_text);
		tv_today_order_num = (TextView) findViewById(R.id.tv_today_order_num);
		tv_wait_teach_order_num = (TextView) findViewById(R.id.tv_wait_teach_order_num);
		tvTitleClass = (TextView)findViewById(R.id.tv_title_class);

		// initUI and initView only prepare views and the adapter; initData runs last because it
		// starts the network chain that fills them.
		initUI();
		initView();
		initData();

	}

	private void initView() {
		tvTitleClass.setText("今日教学");
		// The "today's teaching" header stays hidden until request 7021 returns without an error
		// code.
		llTitleClass.setVisibility(View.GONE);
		adapter = new CoachClassHourInforAdapter(this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
		recyclerview.setLayoutManager(layoutManager);
		recyclerview.setAdapter(adapter);
	}

	private void initData() {
		// The stored member id is the coach id that every launched screen receives as "coach_id".
		member_id = SharedPreferencesManager.getIntByKey(this, "member_id");
		running.setVisibility(View.VISIBLE);
		run(GET_DEPOSIT);
	}

	private void initUI() {
		tv_title.setText(getResources().getString(R.string.text_coach_manage));
		iv_inform.setVisibility(View.VISIBLE);
		iv_inform.setOnClickListener(this);
		back.setOnClickListener(this);
		back.setVisibility(View.VISIBLE);
	}

	private void setInfo() {
		// The dashboard listeners are attached only here, once dInfo has been assigned, because
		// their handlers read it.
		tv_teaching_data.setOnClickListener(this);
		tv_manage_comment.setOnClickListener(this);
		tv_teaching_member.setOnClickListener(this);
		tv_coach_order_manage.setOnClickListener(this);
		tv_coach_time.setOnClickListener(this);
		tv_reservation_notice.setOnClickListener(this);
		ll_today_order.setOnClickListener(this);
		ll_wait_to_teach.setOnClickListener(this);
		ll_wait_to_teach_all.setOnClickListener(this);

		// Prefixing with "" turns the int count into a String, so setText shows the text instead
		// of treating the number as a resource id.
		tv_today_order_num.setText("" + dInfo.getToday_order_count());
		tv_wait_teach_order_num.setText("" + dInfo.getWait_teach_count());
		tv_order_num_all.setText("" + dInfo.getWait_confirm_count());
		// The badge appears only for a positive message count; for example, 3 shows "3", and 0
		// hides the badge.
		if (dInfo.getTeaching_msg_count() > 0) {
			tv_notice_num.setVisibility(View.VISIBLE);
			tv_notice_num.setText("" + dInfo.getTeaching_msg_count());
		} else {
			tv_notice_num.setVisibility(View.GONE);
		}

		//下拉刷新
		pullToRefresh.setColorSchemeResources(R.color.blue_font_color);
		// This listener is registered again on each deposit result; each registration replaces the
		// previous one, so a refresh still starts a single GET_DEPOSIT chain.
		pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				isVisibility = false;
				run(GET_DEPOSIT);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Runs the request for a tag and returns its raw result; an unknown tag returns null.
	 */
	@Override
	public Object doDataConnection(int tag, Object... params) throws Exception {
		Object result = null;
		switch (tag) {
		case GET_DEPOSIT:
			// The second argument is the constant 1 for this dashboard request.
			result = OrderService.getDepositInfo(UserManager.getSessionId(this), 1);
			break;
		case 7021:
			result = ShowUtil.getTFTeachingInstance().client().getTeachingCoachTodayPeriodList(ShowUtil.getHeadBean(context, null));
			break;
		case 7033:
			// Confirms the reservation chosen in waitConfim, using the member_id, reservationId
			// and periodId fields captured then.
			result = CoachService.teachingMemberReservationComplete(UserManager.getSessionId(CoachManageActivity.this), member_id, reservationId, 1, periodId);
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Both loading indicators are cleared first, so every tag, including an early return, leaves
	 * the spinner and the refresh animation stopped.
	 */
	@Override
	public void doProcessData(int tag, Object... params) {
		running.setVisibility(View.GONE);
		pullToRefresh.setRefreshing(false);
		switch (tag) {
		case GET_DEPOSIT:
			dInfo = (DepositInfo) params[1];
			setInfo();
			break;
		case 7021:
			// 获取教学课时
			mTeachingMemberClassPeriodList = (TeachingMemberClassPeriodList) params[1];
			// A null list is ignored, and the earlier adapter data stays on screen.
			if (mTeachingMemberClassPeriodList == null) {
				return;
			}
			// A nonzero error code only shows a toast and leaves the header and the list as they
			// were.
			if (mTeachingMemberClassPeriodList.getErr() != null && mTeachingMemberClassPeriodList.getErr().getCode() != 0) {
				ToastUtil.show(context, mTeachingMemberClassPeriodList.getErr().getErrorMsg());
				return;
			}
			if (mTeachingMemberClassPeriodList.getClassPeriodList() != null && mTeachingMemberClassPeriodList.getClassPeriodList().size() > 0) {
				mClassPeriodBeanList = mTeachingMemberClassPeriodList.getClassPeriodList();
				adapter.refreshData(mClassPeriodBeanList);
				ivNoneTips.setVisibility(View.GONE);
				recyclerview.setVisibility(View.VISIBLE);

			} else {
				// The adapter's own list is cleared; its rows are hidden along with the
				// RecyclerView while the empty image is shown.
				adapter.getData().clear();
				//显示空界面
				ivNoneTips.setVisibility(View.VISIBLE);
				recyclerview.setVisibility(View.GONE);
			}
			// The header is shown for both a filled list and an empty list.
			llTitleClass.setVisibility(View.VISIBLE);

			break;

		case 7033:
			running.setVisibility(View.GONE);
			TeachingMemberReservationData reservationData = (TeachingMemberReservationData) params[1];
			// The row at the stored position gets the converted reservation status and is redrawn
			// alone; a null result leaves the row unchanged.
			if (reservationData != null) {
				((TeachingMemberClassPeriodBean) adapter.getData().get(position)).setReservationStatus(CoachUtils.positionToSatus(reservationData.getReservation_status()));
				adapter.notifyItemChanged(position);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Chains the next step: each completed GET_DEPOSIT triggers request 7021, so the counters and
	 * today's periods always refresh together.
	 */
	@Override
	public void afterProcess(int tag, Object... params) {
		super.afterProcess(tag, params);
		switch (tag) {
		case GET_DEPOSIT:
			if (!isVisibility){ // 下拉刷新或进入时用不同的刷新控件
				running.setVisibility(View.VISIBLE);
			}
			run(7021);

			break;
		}
	}

	/**
	 * Any failing request stops both indicators and shows the message; after a failed GET_DEPOSIT,
	 * request 7021 is not started from afterProcess here.
	 */
	@Override
	public void doProcessError(int tag, String errorMsg) {
		running.setVisibility(View.GONE);
		pullToRefresh.setRefreshing(false);
		ToastUtil.show(context, errorMsg);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.iv_inform:
			intent = new Intent(this, CoachNoticeActivity.class);
			intent.putExtra("coach_id", member_id);
			intent.putExtra("coach_mark_content", dInfo);
			// Request code 5: an OK result reloads the whole dashboard in onActivityResult.
			startActivityForResult(intent, 5);
			break;

		case R.id.ll_today_order:
			intent = new Intent(this, CoachOrderActivity.class);
			intent.putExtra("coach_id", member_id);
			startActivity(intent);
			break;
		case R.id.tv_teaching_data:
			intent = new Intent(this, CoachTeachingDataActivity.class);
			intent.putExtra("coach_id", member_id);
			startActivity(intent);
			break;
		case R.id.tv_manage_comment:
			intent = new Intent(this, TeachingCoachCommentActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("coach_id", member_id);
			// The comment screen gets the rating and comment count from dInfo, and product_id is
			// fixed at 0.
			intent.putExtra("star_level", dInfo.getStar_level());
			intent.putExtra("comment_count", dInfo.getComment_count());
			intent.putExtra("product_id", 0);
			startActivity(intent);
			break;

		case R.id.tv_teaching_member:
			intent = new Intent(this, CoachMemberActivity.class);
			intent.putExtra("coach_id", member_id);
			startActivity(intent);
			break;

		case R.id.tv_coach_order_manage:
			intent = new Intent(this, CoachOrderActivity.class);
			intent.putExtra("coach_id", member_id);
			startActivity(intent);

			break;
		case R.id.tv_coach_time:
			// With no time slots configured, the setup screen opens with request 1; its OK result
			// then opens CoachTimeActivity.
			if (dInfo.getTime_set() == null || dInfo.getTime_set().size() == 0) {
				intent = new Intent(this, CoachUnSetTimeActivity.class);
				intent.putExtra("coach_id", member_id);
				startActivityForResult(intent, 1);
			} else {
				ArrayList<String> list = new ArrayList<String>();
				// Each slot is turned into a string; for example, a time_set of [8, 9] becomes
				// ["8", "9"] in the extra.
				for (int i = 0; i < dInfo.getTime_set().size(); i++) {
					list.add("" + String.valueOf(dInfo.getTime_set().get(i)));
				}

				intent = new Intent(this, CoachTimeActivity.class);
				intent.putExtra("coach_id", member_id);
				intent.putStringArrayListExtra("time_set", list);
				startActivityForResult(intent, 2);
			}
			break;
		case R.id.tv_reservation_notice:
			intent = new Intent(this, CoachBookingManagerActivity.class);
			intent.putExtra("coach_id", member_id);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Intent successIntent;
		switch (requestCode) {
		// After the setup screen returns OK, the time screen opens with the slots it returned,
		// under request code 2 as in onClick.
		case 1:
			if (resultCode == RESULT_OK) {
				successIntent = new Intent(this, CoachTimeActivity.class);
				successIntent.putExtra("coach_id", SharedPreferencesManager.getIntByKey(this, "member_id"));
				successIntent.putStringArrayListExtra("time_set", data.getStringArrayListExtra("time_set"));
				startActivityForResult(successIntent, 2);
			}
			break;

		case 5:
			if (resultCode == RESULT_OK) {
				// Marks this reload as coming from the notice screen, so afterProcess skips the
				// progress bar before request 7021.
				isVisibility = true;
				run(GET_DEPOSIT);
			}
			break;
		case 8014:
			// 跳往教学课时详情后返回
			isChange = data.getBooleanExtra("teach_class_detial_is_change", false);
			if (isChange) {
				// 页面数据有所改变，刷新data数据
				run(7021);

			}
			break;

		case 8013:

			isChange = data.getBooleanExtra("teach_class_hour_detial_is_change", false);
			if (isChange) {
				// This local position shadows the field and names the row the detail screen
				// edited; it defaults to 0.
				int position = data.getIntExtra("teaching_class_hour_position", 0);
				// 页面数据有所改变，刷新data数据
				TeachingMemberClassPeriodBean memberClassPeriodBean = (TeachingMemberClassPeriodBean) data.getSerializableExtra("teaching_class_hour_data");
				// A returned status updates that row in place; a null status removes the row, and
				// the empty image appears once no rows remain.
				if (memberClassPeriodBean.getReservationStatus() != null) {
					((TeachingMemberClassPeriodBean) adapter.getData().get(position)).setReservationStatus(memberClassPeriodBean.getReservationStatus());
					adapter.notifyItemChanged(position);

				}else{
					adapter.getData().remove(position);
					adapter.notifyItemRemoved(position);
					if (adapter.getData().size() == 0) {
						ivNoneTips.setVisibility(View.VISIBLE);
						recyclerview.setVisibility(View.GONE);
					}
				}

			}
			break;

		default:
			break;
		}
	}

	/**
	 * 点击确认教学的逻辑
	 * 
	 * @param classPeriodBean
	 */
	public void waitConfim(TeachingMemberClassPeriodBean classPeriodBean, int position) {
		// Called with a tapped period row; a null row does nothing, and no dialog is shown.
		if (classPeriodBean == null) {
			return;
		}
		// The position and ids are stored before the dialog, because the dialog's onSure and the
		// 7033 result handler read them from the fields later.
		this.position = position;

		reservationId = classPeriodBean.getReservationId();
		periodId = classPeriodBean.getPeriodId();

		DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
			@Override
			public void onSure() {
				// The confirm request runs only after the user accepts the dialog; cancelling
				// leaves the stored ids set but sends nothing.
				running.setVisibility(View.VISIBLE);
				run(7033);
			}
		}, R.string.text_confirm_teaching, R.string.text_confirm, R.string.text_cancel);
	}

}
