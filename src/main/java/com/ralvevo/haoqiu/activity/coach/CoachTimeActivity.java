/*
 * Shows a coach's timetable as a grid, with dates across and time slots down, where the coach
 * opens or closes slots or whole days, books members and marks lessons done. onCreate starts the
 * load. doProcessData keeps the dates and runs downloadRun on a new thread, where makeItems and
 * setContent build the views; MyHandler then attaches them to mContain on the main looper. Cell
 * clicks decode a "row,column" tag, open a dialog and set shared fields such as ct, date, time and
 * operation before calling run, so doDataConnection reads them at request time. Results from other
 * screens return through onActivityResult request codes 1, 2 and 3.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.teaching.TeachingMemberClassInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.topic.TopicPraiseActivity;
import com.ralvevo.haoqiu.domain.coach.CoachDate;
import com.ralvevo.haoqiu.domain.coach.CoachTime;
import com.ralvevo.haoqiu.domain.coach.Reservation;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberReservationData;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.BookingStudentDialog;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.CommonDialog;
import com.ralvevo.haoqiu.widget.view.HScrollView;
import com.ralvevo.haoqiu.widget.view.OnScrollChangedListener;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as its own click listener for the back and time-setting icons, and as the scroll listener
 * that keeps the date header and the grid body in horizontal step.
 */
public class CoachTimeActivity extends BaseActivity implements View.OnClickListener, OnScrollChangedListener {

	private static final Logger log = LoggerFactory.getLogger(CoachTimeActivity.class);
	/**
	 * Shared by both HScrollView instances built in makeItems; onCreate wires it to
	 * mGestureListener.
	 */
	private GestureDetector mGestureDetector = null;
	/**
	 * Horizontal scroller around the cell grid held in VLayout; each makeItems call builds a new
	 * one.
	 */
	private HScrollView mItemRoom = null;
	private ScrollView mVertical = null;
	/**
	 * Horizontal scroller around the date header row; onScrollChanged mirrors it with mItemRoom.
	 */
	private HScrollView mTimeItem = null;
	/**
	 * VLayout holds one horizontal row per time slot and is filled by setContent; mContain is the
	 * container from the coach_time layout that receives the header and the grid.
	 */
	private LinearLayout VLayout, mContain = null;
	/**
	 * Wrapper for the header scroller; it is built off the main thread and added to mContain by
	 * MyHandler.
	 */
	private LinearLayout tophlayout;
	/**
	 * One entry per date column; the time list of entry 0 sets the row count and the time labels
	 * for every column.
	 */
	private List<CoachDate> coachDateList;
	/**
	 * Request codes passed to run and switched on in doDataConnection, doProcessData and
	 * afterProcess.
	 */
	private static final int TEACHING_COACH_TIMEABLE = 1;
	private static final int TEACHING_UPDATE_TIMEABLE = 2;
	private static final int TEACHING_MEMBER_RESERVATION_COMPLETE = 3;
	private static final int TEACHING_MEMBER_CLASS_RESERVE = 4;
	/**
	 * Size of the blank header cell measured at column -1 in makeItems; every other header cell
	 * and grid cell is given this size.
	 */
	private int item_width, item_height;
	private ImageView iv_item;
	private Handler handler;
	private HaoQiuApplication app;
	private ListView lv_reservation;
	private ProductReservationAdapter prAdapter;
	/**
	 * Parameters of the pending request, written by dialogs and result handlers just before run is
	 * called.
	 */
	private int coach_id, reservation_id, period_id;
	/**
	 * date and time target an update, and an empty time means the whole date; select_date is the
	 * date used for a class reservation.
	 */
	private String date, time, select_date;
	/**
	 * operation is sent to updateTeachingTimeable: the open buttons send 0 and the close buttons
	 * send -2. position is the adapter row being acted on, or -1 when the single-reservation
	 * dialog made the request.
	 */
	private int operation, position;
	/**
	 * Content of the latest lookState dialog; it is updated in place when a completion request
	 * with position -1 returns.
	 */
	private View v_reservation_item;
	private TextView tv_empty;
	/**
	 * Slot last picked in a dialog; result handlers patch it before rebuilding the grid.
	 */
	private CoachTime ct;
	/**
	 * Class data passed in the intent. When it is present, the time-set icon is hidden, and open
	 * or free cells book a member instead of opening or closing the slot.
	 */
	private TeachingMemberClassInfoBean infoBean;
	private ProgressBar running;
	private int class_id;
	/**
	 * Passed to the time-setting screen and replaced by the list it returns.
	 */
	private ArrayList<String> time_set;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coach_time);

		handler = new MyHandler(this);
		app = (HaoQiuApplication) getApplication();
		mContain = (LinearLayout) findViewById(R.id.mContain);
		TextView tv_title = (TextView) findViewById(R.id.center_text);
		ImageView iv_back = findViewById(R.id.back);
		iv_back.setVisibility(View.VISIBLE);
		iv_back.setOnClickListener(this);
		iv_item = (ImageView) findViewById(R.id.iv_item);
		ImageView ic_time_set = (ImageView) findViewById(R.id.ic_time_set);
		ic_time_set.setOnClickListener(this);
		String title = getResources().getString(R.string.text_set_coach_time);
		tv_title.setText(title);
		running = (ProgressBar) findViewById(R.id.running);
		mGestureDetector = new GestureDetector(this, mGestureListener);
		// Booking mode depends on this extra; see infoBean.
		infoBean = (TeachingMemberClassInfoBean) getIntent().getSerializableExtra("teaching_class_data");
		if(infoBean!=null){
		ic_time_set.setVisibility(View.GONE);
		}
		// requireNonNull throws NullPointerException if the intent carries no extras; a missing
		// coach_id key yields 0.
		coach_id = Objects.requireNonNull(getIntent().getExtras()).getInt("coach_id");
		time_set = getIntent().getExtras().getStringArrayList("time_set");
		// The spinner stays visible until MyHandler attaches the built grid or doProcessError
		// hides it.
		running.setVisibility(View.VISIBLE);
		run(TEACHING_COACH_TIMEABLE);
	}

	@Override
	public Object doDataConnection(int what, Object... obj) throws Exception {
		// Each case reads the fields set by the dialog that started the request; a code with no
		// case returns null.
		Object result = null;
		switch (what) {
		case TEACHING_COACH_TIMEABLE:
			result = CoachService.getTeachingCoachTimetable(coach_id);
			break;
		case TEACHING_UPDATE_TIMEABLE:
			result = CoachService.updateTeachingTimeable(UserManager.getSessionId(CoachTimeActivity.this), coach_id, date, time, operation);
			break;
		case TEACHING_MEMBER_RESERVATION_COMPLETE:
			result = CoachService.teachingMemberReservationComplete(UserManager.getSessionId(CoachTimeActivity.this), coach_id, reservation_id, 1, period_id);
			break;
		case TEACHING_MEMBER_CLASS_RESERVE:
			// Uses ct and select_date set by openBookingStudent or bookOrClose, and class_id set
			// by the booking confirmation or by the result of request 3.
			result = CoachService.teachingMemberClassReserve(app.getLongitude(), app.getLatitude(), UserManager.getSessionId(CoachTimeActivity.this), class_id, select_date, ct.getTime(), coach_id, period_id);
			break;
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doProcessData(int what, Object... obj) {
		// Each case takes the service result from obj[1].
		switch (what) {
		case TEACHING_COACH_TIMEABLE:
			// A null list leaves the old grid in place. Otherwise the old views are removed and
			// the grid is rebuilt on a background thread.
			coachDateList = (List<CoachDate>) obj[1];
			if (coachDateList != null) {
				mContain.removeAllViews();
				Thread mThread = new Thread(downloadRun);
				mThread.start();
			}
			break;
		case TEACHING_UPDATE_TIMEABLE:
			boolean flag = (boolean) obj[1];
			// Only single-slot updates are patched here; an empty time, meaning a whole day, is
			// left for afterProcess to reload. On success, operation -2 marks the slot -1 and any
			// other operation marks it 0, which selects the negative or zero branch in setContent.
			if (!StringUtils.isEmpty(time) && flag) {
				if (operation == -2) {
					ct.setPerson_count(-1);
				} else {
					ct.setPerson_count(0);
				}
				Thread mThread = new Thread(downloadRun);
				mThread.start();
			}
			break;
		case TEACHING_MEMBER_RESERVATION_COMPLETE:
			running.setVisibility(View.GONE);
			TeachingMemberReservationData data = (TeachingMemberReservationData) obj[1];
			// position is 0 or more when the request came from a row of ProductReservationAdapter,
			// and -1 when it came from the lookState dialog.
			if (position >= 0) {
				ct.getReservation_list().get(position).setReservation_status(data.getReservation_status());
				// setData stores the list reference, and notifyDataSetChanged redraws the rows
				// with the new status.
				prAdapter.setData(ct.getReservation_list());
				prAdapter.notifyDataSetChanged();
			} else {
				// The lookState dialog shows only the first reservation, so entry 0 is updated.
				// The dialog's button and state label are redrawn with the same status mapping
				// lookState uses, and a status outside 1 to 6 leaves them unchanged.
				if (data != null) {
					ct.getReservation_list().get(0).setReservation_status(data.getReservation_status());
					TextView bt_teached = (TextView) v_reservation_item.findViewById(R.id.bt_teached);
					TextView tv_state = (TextView) v_reservation_item.findViewById(R.id.tv_state);
					if (data.getReservation_status() == 1) {
						bt_teached.setVisibility(View.GONE);
						tv_state.setVisibility(View.VISIBLE);
						String wait_teaching = getResources().getString(R.string.text_wait_teaching);
						tv_state.setText(wait_teaching);
					} else if (data.getReservation_status() == 5) {
						bt_teached.setVisibility(View.VISIBLE);
						tv_state.setVisibility(View.GONE);
					} else if (data.getReservation_status() == 6) {
						bt_teached.setVisibility(View.GONE);
						tv_state.setVisibility(View.VISIBLE);
						String wait_comment = getResources().getString(R.string.text_wait_comment);
						tv_state.setText(wait_comment);
					} else if(data.getReservation_status()==3){
					    bt_teached.setVisibility(View.GONE);
					    tv_state.setVisibility(View.VISIBLE);
					    tv_state.setText(getResources().getString(R.string.text_un_teaching));
					} else if(data.getReservation_status() == 2){
					    bt_teached.setVisibility(View.GONE);
					    tv_state.setVisibility(View.VISIBLE);
					    tv_state.setText(getResources().getString(R.string.text_book_status_finish));
					} else if(data.getReservation_status() == 4){
					    bt_teached.setVisibility(View.GONE);
					    tv_state.setVisibility(View.VISIBLE);
					    tv_state.setText(getResources().getString(R.string.text_order_status_canceled));
					}

				}
			}
			break;
		case TEACHING_MEMBER_CLASS_RESERVE:
			// A non-null reservation marks the slot as booked with exactly that one entry, so
			// setContent will take its person_count > 0 branch.
			Reservation reservation = (Reservation) obj[1];
			if(reservation!=null){
				List<Reservation> list = new ArrayList<>();
				list.add(reservation);
				ct.setPerson_count(1);
				ct.setReservation_list(list);
				Thread mThread = new Thread(downloadRun);
				mThread.start();
				// In booking mode the caller gets RESULT_OK, and this screen closes right after
				// the rebuild thread starts.
				if(infoBean!=null) {
					setResult(Activity.RESULT_OK);
					finish();
				}
			}
			break;
		}
	}

	@Override
	public void afterProcess(int what, Object... obj) {
		super.afterProcess(what, obj);
		// Whole-day updates, which doProcessData does not patch, are followed by a full reload of
		// the timetable.
		if (what == TEACHING_UPDATE_TIMEABLE) {
			if (StringUtils.isEmpty(time)) {
				running.setVisibility(View.VISIBLE);
				run(TEACHING_COACH_TIMEABLE);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 comes from the time-setting screen and from the class-hour detail opened in
		// lookState. Request 2 comes from the reservation detail opened by an adapter row, and
		// request 3 from the member picker opened in bookOrClose.
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				// Replaces time_set with the list returned in the result extras, then reloads the
				// timetable.
				time_set = Objects.requireNonNull(data.getExtras()).getStringArrayList("time_set");

				running.setVisibility(View.VISIBLE);
				run(TEACHING_COACH_TIMEABLE);
			}
			break;
		case 2:
			if (resultCode == Activity.RESULT_OK) {
				int reservation_status = Objects.requireNonNull(data.getExtras()).getInt("reservation_status");
				// Status 4 removes the row at position and lowers the slot's count by one, so a
				// count of 3 becomes 2 with two rows left. Any other status is written onto that
				// row.
				if (reservation_status == 4) {
					int person_count = ct.getPerson_count() - 1;
					ct.setPerson_count(person_count);
					ct.getReservation_list().remove(position);
				} else {
					ct.getReservation_list().get(position).setReservation_status(reservation_status);
				}
				// The adapter is recreated on the lv_reservation and tv_empty of the latest
				// lookTaun dialog, and the list height is recomputed because the row count may
				// have changed.
				if (ct.getReservation_list() != null && !ct.getReservation_list().isEmpty()) {
					prAdapter = new ProductReservationAdapter(CoachTimeActivity.this);
					lv_reservation.setAdapter(prAdapter);
					prAdapter.setData(ct.getReservation_list());
					prAdapter.notifyDataSetChanged();
					HQUtil.setListViewHeightBasedOnChildren(lv_reservation);
					tv_empty.setVisibility(View.GONE);
				} else {
					tv_empty.setVisibility(View.VISIBLE);
				}
				// The grid is rebuilt so the cell shows the new count.
				Thread mThread = new Thread(downloadRun);
				mThread.start();
			}
			break;
			case 3:
				if(resultCode==RESULT_OK){
					// The chosen class is reserved in the slot that bookOrClose stored in ct and
					// select_date.
					class_id = Objects.requireNonNull(data.getExtras()).getInt("class_id");
					running.setVisibility(View.VISIBLE);
					run(TEACHING_MEMBER_CLASS_RESERVE);

				}
				break;
		}
	}

	@Override
	public void doProcessError(int what, String error) {
		super.doProcessError(what, error);
		// Hides the spinner after any failed request and shows the error text.
		running.setVisibility(View.GONE);

		ToastUtil.show(error);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.ic_time_set:
			// Opens the time-setting screen with the current time_set; its result comes back under
			// request 1.
			Intent mIntent = new Intent(this, CoachTimeSetActivity.class);
			mIntent.putExtra("coach_id", coach_id);
			mIntent.putStringArrayListExtra("time_set", time_set);
			startActivityForResult(mIntent, 1);
			break;
		}
	}

	/**
	 * Runs makeItems, and each start uses a fresh Thread. An exception is logged, and then no
	 * message reaches MyHandler.
	 */
	Runnable downloadRun = new Runnable() {

		@Override
		public void run() {
			try {

				makeItems();

			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
		}
	};

	/**
	 * Builds the header row and the grid body as new views and leaves them in tophlayout and
	 * mVertical. It then sends message 1 so MyHandler swaps them into mContain.
	 */
	private void makeItems() {
		mTimeItem = new HScrollView(this, mGestureDetector);
		mTimeItem.setListener(this);
		LinearLayout mLinearLayout = new LinearLayout(this);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mLinearLayout.setLayoutParams(param);
		mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		mLinearLayout.removeAllViews();
		// Column -1 is a blank corner cell above the time labels. It comes first so that
		// item_width and item_height are measured before any date cell uses them.
		for (int j = -1; j < coachDateList.size(); j++) {
			View mView = View.inflate(this, R.layout.date_item, null);
			LinearLayout ll_date_item = (LinearLayout) mView.findViewById(R.id.ll_date_item);
			TextView tv_week = (TextView) mView.findViewById(R.id.tv_week);
			TextView tv_day = (TextView) mView.findViewById(R.id.tv_day);
			TextView tv_num = (TextView) mView.findViewById(R.id.tv_num);
			// Column 0 shows the today label; later columns show the day number from
			// DateUtil.getDay.
			if (j == 0) {
				tv_day.setText(getResources().getString(R.string.text_today));
			} else if (j >= 0) {
				tv_day.setText(DateUtil.getDay(coachDateList.get(j).getDate()) + "");
			}
			if (j >= 0) {
				ll_date_item.setTag(coachDateList.get(j).getDate());
				// The date string is kept as the tag, so openCloseDay receives the date of the
				// tapped header.
				ll_date_item.setOnClickListener(v-> openCloseDay((String) v.getTag()));
			}
			if (j >= 0) {
				String mdate = coachDateList.get(j).getDate();
				// On the first day of a month, the top label shows the month followed by
				// R.string.text_month instead of a weekday.
				if (DateUtil.getDay(mdate) == 1) {
					tv_week.setText(DateUtil.getMonth(mdate) + getResources().getString(R.string.text_month));
					ll_date_item.measure(0, 0);
				} else {
					tv_week.setText(DateUtil.getWeek(DateUtil.getWeek(mdate)));
				}
				tv_num.setText(coachDateList.get(j).getClass_count() + "");
			}
			// measure(0, 0) passes UNSPECIFIED specs, so the cell reports its natural size.
			// iv_item is then set one pixel smaller in each direction: a 120 by 90 cell gives 119
			// by 89.
			if (j == -1) {
				tv_week.setVisibility(View.INVISIBLE);
				tv_day.setVisibility(View.INVISIBLE);
				tv_num.setVisibility(View.INVISIBLE);
				ll_date_item.measure(0, 0);
				item_width = ll_date_item.getMeasuredWidth();
				item_height = ll_date_item.getMeasuredHeight();
				iv_item.getLayoutParams().width = item_width - 1;
				iv_item.getLayoutParams().height = item_height - 1;
			} else {
				// Date cells reuse the measured width so the headers line up with the grid
				// columns.
				ll_date_item.getLayoutParams().width = item_width;
				tv_week.setVisibility(View.VISIBLE);
				tv_day.setVisibility(View.VISIBLE);
				tv_num.setVisibility(View.VISIBLE);
			}
			mLinearLayout.addView(mView);
		}
		mTimeItem.addView(mLinearLayout);
		mItemRoom = new HScrollView(this, mGestureDetector);
		mItemRoom.setListener(this);
		VLayout = new LinearLayout(this);
		VLayout.setOrientation(LinearLayout.VERTICAL);

		// Fills VLayout with the cell rows before VLayout is put into mItemRoom.
		setContent();

		// The row count comes from the first date; if coachDateList is empty, get(0) throws and
		// downloadRun logs the exception.
		int row_count = coachDateList.get(0).getTime_list().size();
		mItemRoom.addView(VLayout);
		mVertical = new ScrollView(this);

		LinearLayout VMain = new LinearLayout(this);
		// VRight is the column of time labels. It sits left of mItemRoom inside VMain, and both
		// scroll together vertically in mVertical.
		LinearLayout VRight = new LinearLayout(this);

		VRight.setBackgroundColor(ContextCompat.getColor(CoachTimeActivity.this,R.color.white));

		VRight.setOrientation(LinearLayout.VERTICAL);

		for (int i = 0; i < row_count; i++) {
			View mView = View.inflate(this, R.layout.time_item, null);
			TextView tv_time = (TextView) mView.findViewById(R.id.tv_time);
			tv_time.getLayoutParams().width = item_width;
			tv_time.getLayoutParams().height = item_height;
			// Labels are taken from the first date's times and sized to the measured cell.
			tv_time.setText(coachDateList.get(0).getTime_list().get(i).getTime());
			VRight.addView(mView);
		}
		VMain.addView(VRight);
		VMain.addView(mItemRoom);
		mVertical.addView(VMain);

		tophlayout = new LinearLayout(this);
		tophlayout.addView(mTimeItem);

		// Views are only created here; MyHandler adds them to the screen on the main looper.
		handler.sendEmptyMessage(1);
	}

	/**
	 * Builds one horizontal row per time slot, with one cell per date. Cell (i, j) shows
	 * coachDateList.get(j).getTime_list().get(i), so every date must list at least as many times
	 * as the first.
	 */
	private void setContent() {
		VLayout.removeAllViews();
		int row_count = coachDateList.get(0).getTime_list().size();
		for (int i = 0; i < row_count; i++) {
			LinearLayout mLinearLayout = new LinearLayout(this);
			for (int j = 0; j < coachDateList.size(); j++) {
				View mView = View.inflate(this, R.layout.time_item, null);
				TextView tv_time = (TextView) mView.findViewById(R.id.tv_time);
				LinearLayout ll_time_item = (LinearLayout) mView.findViewById(R.id.ll_time_item);
				// The "row,column" tag lets the shared click lambdas find the slot: tag "2,3"
				// means the third time of the fourth date.
				ll_time_item.setTag(i + "," + j);
				RoundImageView iv_head_image = (RoundImageView) mView.findViewById(R.id.iv_head_image);
				LinearLayout ll_public_class = (LinearLayout) mView.findViewById(R.id.ll_public_class);
				TextView tv_public_class_num = (TextView) mView.findViewById(R.id.tv_public_class_num);
				LinearLayout ll_tuan_class = (LinearLayout) mView.findViewById(R.id.ll_tuan_class);
				TextView tv_tuan_num = (TextView) mView.findViewById(R.id.tv_tuan_num);
				// This local ct shadows the field and is captured by the lambdas below.
				CoachTime ct = coachDateList.get(j).getTime_list().get(i);
				// A negative person count selects this branch. A count of -3 is drawn in
				// color_bbbbbb with no click handler. Any other negative count is drawn in
				// color_e8e8e8, and tapping it opens the booking dialog in booking mode, or open
				// otherwise.
				if (ct.getPerson_count() < 0) {
					if(ct.getPerson_count()==-3){
						ll_time_item.setBackgroundColor(ContextCompat.getColor(CoachTimeActivity.this, R.color.color_bbbbbb));
					} else {
						ll_time_item.setBackgroundColor(ContextCompat.getColor(CoachTimeActivity.this, R.color.color_e8e8e8));
						ll_time_item.setOnClickListener(v -> {
							String str_ = (String) v.getTag();
							String[] split_ = str_.split(",");
							int row = StringUtils.stringToInt(split_[0]);
							int arrary = StringUtils.stringToInt(split_[1]);
							if (infoBean != null) {
								openBookingStudent(CoachTimeActivity.this, row, arrary);
							} else {
								open(row, arrary);
							}
						});
					}
				} else if (ct.getPerson_count() == 0) {

					// With a count of 0, type 2 shows the tuan count and opens its list dialog,
					// and type 3 shows the public class count on a badge that opens
					// TopicPraiseActivity. Any other type is a free cell that books a member or
					// offers book and close.
					if (ct.getClass_type() == 2) {
						ll_tuan_class.setVisibility(View.VISIBLE);

						tv_tuan_num.setText(ct.getPerson_count() + "");

						ll_time_item.setOnClickListener(v -> {
							String str_ = (String) v.getTag();
							String[] split_ = str_.split(",");
							int row = StringUtils.stringToInt(split_[0]);
							int arrary = StringUtils.stringToInt(split_[1]);
							lookTaun(row, arrary);
						});
					} else if (ct.getClass_type() == 3) {
						ll_public_class.setVisibility(View.VISIBLE);

						tv_public_class_num.setText(ct.getPerson_count() + "");

						ll_public_class.setOnClickListener(v->{
							Intent mIntent = new Intent(this, TopicPraiseActivity.class);
							mIntent.putExtra("from", 1);
							mIntent.putExtra("public_class_id", ct.getPublic_class_id());
							mIntent.putExtra("count", ct.getPerson_count());
							startActivity(mIntent);
						});

					} else {
						ll_time_item.setBackgroundResource(R.color.line_white_color);
						ll_time_item.setOnClickListener(v -> {
							String str_ = (String) v.getTag();
							String[] split_ = str_.split(",");
							int row = StringUtils.stringToInt(split_[0]);
							int arrary = StringUtils.stringToInt(split_[1]);
							if (infoBean != null) {
								openBookingStudent(CoachTimeActivity.this, row, arrary);
							} else {
								// The count is checked at tap time, not render time; a count that
								// changed since the grid was built sends the tap to open instead.
								if (ct.getPerson_count() == 0) {
									bookOrClose(row, arrary);
								} else {
									open(row, arrary);
								}
							}
						});
					}
				} else if (ct.getPerson_count() > 0) {
					// For types 1 and 4 the first reservation's head image is shown, and the cell
					// is clickable only when the reservation list has an entry.
					if (ct.getClass_type() == 1 || ct.getClass_type() == 4) {
						iv_head_image.setVisibility(View.VISIBLE);
						if (ct.getReservation_list() != null && !ct.getReservation_list().isEmpty()) {
							Reservation reservation = ct.getReservation_list().get(0);
							MyBitmapUtils.getBitmapUtils(getApplicationContext(), true)
									.display(iv_head_image, reservation.getHead_image());
							ll_time_item.setOnClickListener(v -> {
								String str_ = (String) v.getTag();
								String[] split_ = str_.split(",");
								int row = StringUtils.stringToInt(split_[0]);
								int arrary = StringUtils.stringToInt(split_[1]);
								lookState(CoachTimeActivity.this, row, arrary);
							});
						}
					} else if (ct.getClass_type() == 2) {
						ll_tuan_class.setVisibility(View.VISIBLE);

						tv_tuan_num.setText(ct.getPerson_count() + "");

						ll_time_item.setOnClickListener(v -> {
							String str_ = (String) v.getTag();
							String[] split_ = str_.split(",");
							int row = StringUtils.stringToInt(split_[0]);
							int arrary = StringUtils.stringToInt(split_[1]);
							lookTaun(row, arrary);
						});
					} else if (ct.getClass_type() == 3) {
						ll_public_class.setVisibility(View.VISIBLE);

						tv_public_class_num.setText(ct.getPerson_count() + "");

						ll_public_class.setOnClickListener(v->{
							Intent mIntent = new Intent(this, TopicPraiseActivity.class);
							mIntent.putExtra("from", 1);
							mIntent.putExtra("public_class_id", ct.getPublic_class_id());
							mIntent.putExtra("count", ct.getPerson_count());
							startActivity(mIntent);
						});

					}
				}
				// Every cell gets the same measured size so the grid matches the header and the
				// time column.
				tv_time.getLayoutParams().width = item_width;
				tv_time.getLayoutParams().height = item_height;
				mLinearLayout.addView(mView);
			}
			VLayout.addView(mLinearLayout);
		}
	}

	@Override
	public void onScrollChanged(HScrollView w, int t, int oldt, int l, int oldl) {
		if (w == mItemRoom) {
			mTimeItem.scrollTo(t, oldt);
		} else if (w == mTimeItem) {
			mItemRoom.scrollTo(t, oldt);

		}
	}

	/**
	 * Handed to both HScrollView instances. onScroll returns true when the move is more horizontal
	 * than vertical: distanceX 12 with distanceY 5 gives true, while 4 with 9 gives false.
	 */
	private final GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			if (Math.abs(distanceX) > Math.abs(distanceY)){
				return true;
			}
			return false;
		}

	};

	/**
	 * Used in booking mode. It stores the slot in ct and its date in select_date, then shows
	 * BookingStudentDialog; confirming reserves the class from infoBean in that slot.
	 */
	private void openBookingStudent(Context context, int row, int arrary){
		CoachTime ct = coachDateList.get(arrary).getTime_list().get(row);
		CoachDate cd = coachDateList.get(arrary);
		CoachTimeActivity.this.ct = ct;
		select_date = cd.getDate();
		BookingStudentDialog dialog = new BookingStudentDialog(context, infoBean, cd.getDate(), ct.getTime());
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnConfirmBookingListener(()->{
			class_id = infoBean.getClassId();
			running.setVisibility(View.VISIBLE);
			run(TEACHING_MEMBER_CLASS_RESERVE);

		});
		dialog.show();
	}

	/**
	 * For a closed slot, shows the slot's date and time range, and on confirm sends an open update
	 * (operation 0) for that single time.
	 */
	private void open(int row, int arrary) {
		CoachTime ct = coachDateList.get(arrary).getTime_list().get(row);
		CoachDate cd = coachDateList.get(arrary);
		CoachTimeActivity.this.ct = ct;
		CommonDialog.Builder builder = new CommonDialog.Builder(this);
		View v_open_coach_time = View.inflate(this, R.layout.coach_time_open, null);
		builder.setContentView(v_open_coach_time);
		CommonDialog dialog = builder.create();
		TextView tv_date_time = (TextView) v_open_coach_time.findViewById(R.id.tv_date_time);
		// The end of the range comes from DateUtil.setHour applied to the start time.
		tv_date_time.setText(DateUtil.getMonthAndDay(cd.getDate()) + "   " + ct.getTime() + "~" + DateUtil.setHour(ct.getTime()));

		TextView tv_open = (TextView) v_open_coach_time.findViewById(R.id.tv_open);
		tv_open.setOnClickListener(v -> {
			date = cd.getDate();
			time = ct.getTime();
			operation = 0;
			running.setVisibility(View.VISIBLE);
			run(TEACHING_UPDATE_TIMEABLE);
			dialog.dismiss();
		});

		dialog.show();
	}

	/**
	 * For a free slot, book opens the member picker under request 3 with the coach, date and time,
	 * and close sends operation -2 for that single time. ct and select_date are stored first
	 * because the result of request 3 reserves into them.
	 */
	private void bookOrClose(int row, int arrary) {
		CoachTime ct = coachDateList.get(arrary).getTime_list().get(row);
		CoachDate cd = coachDateList.get(arrary);
		CoachTimeActivity.this.ct = ct;
		select_date = cd.getDate();
		CommonDialog.Builder builder = new CommonDialog.Builder(this);
		View v_open_coach_time = View.inflate(this, R.layout.coach_time_book_close, null);
		builder.setContentView(v_open_coach_time);
		CommonDialog dialog = builder.create();
		TextView tv_date_time = (TextView) v_open_coach_time.findViewById(R.id.tv_date_time);
		tv_date_time.setText(DateUtil.getMonthAndDay(cd.getDate()) + "   " + ct.getTime() + "~" + DateUtil.setHour(ct.getTime()));

		TextView tv_book = (TextView) v_open_coach_time.findViewById(R.id.tv_book);
		tv_book.setOnClickListener(v -> {
			Intent mIntent = new Intent(CoachTimeActivity.this, TeachingSelectMemberActivity.class);
			mIntent.putExtra("coach_id", coach_id);
			mIntent.putExtra("date", cd.getDate());
			mIntent.putExtra("time", ct.getTime());
			startActivityForResult(mIntent, 3);
			dialog.dismiss();
		});

		TextView tv_un_open = (TextView) v_open_coach_time.findViewById(R.id.tv_un_open);
		tv_un_open.setOnClickListener(v -> {
			date = cd.getDate();
			time = ct.getTime();
			operation = -2;
			running.setVisibility(View.VISIBLE);
			run(TEACHING_UPDATE_TIMEABLE);
			dialog.dismiss();
		});
		dialog.show();
	}

	/**
	 * Shows the first reservation of a booked one-person slot with its state. v_reservation_item
	 * is kept so that a completion result can update this dialog.
	 */
	private void lookState(Activity context, int row, int arrary) {
		CoachTime ct = coachDateList.get(arrary).getTime_list().get(row);
		CoachDate cd = coachDateList.get(arrary);
		CoachTimeActivity.this.ct = ct;
		CommonDialog.Builder builder = new CommonDialog.Builder(this);
		v_reservation_item = View.inflate(this, R.layout.coach_time_reservation, null);
		builder.setContentView(v_reservation_item);
		CommonDialog dialog = builder.create();
		Reservation reservation = ct.getReservation_list().get(0);

		RelativeLayout rl_reservation = (RelativeLayout) v_reservation_item.findViewById(R.id.rl_reservation);
		rl_reservation.setOnClickListener(v -> {
			Intent mIntent = new Intent(CoachTimeActivity.this, ArchivesDetailClassHourActivity.class);
			mIntent.putExtra("student_or_coach", 1);
			// The extra is the first reservation's period_id as an Integer, or an empty string
			// when the list or its first entry is null. The cast gives both branches the
			// Serializable type that putExtra needs.
			mIntent.putExtra("teaching_class_hour_id", coachDateList.get(arrary).getTime_list().get(row).getReservation_list() != null &&
					coachDateList.get(arrary).getTime_list().get(row).getReservation_list().get(0) != null ?
					(Serializable) Integer.valueOf(coachDateList.get(arrary).getTime_list().get(row).getReservation_list().get(0).getPeriod_id()) : "");
			startActivityForResult(mIntent, 1);
			dialog.dismiss();
		});

		TextView bt_teached = (TextView) v_reservation_item.findViewById(R.id.bt_teached);
		TextView tv_state = (TextView) v_reservation_item.findViewById(R.id.tv_state);
		TextView tv_nick_name = (TextView) v_reservation_item.findViewById(R.id.tv_nick_name);
		TextView tv_date_time = (TextView) v_reservation_item.findViewById(R.id.tv_date_time);
		tv_date_time.setText(DateUtil.getMonthAndDay(cd.getDate()) + "   " + ct.getTime() + "~" + DateUtil.setHour(ct.getTime()));
		tv_nick_name.setText(reservation.getNick_name());
		// Status codes map to labels: 1 to text_wait_teaching, 6 to text_wait_comment, 3 to
		// text_un_teaching, 2 to text_book_status_finish and 4 to text_order_status_canceled. Only
		// status 5 shows the bt_teached button instead of a label.
		if (reservation.getReservation_status() == 1) {
			bt_teached.setVisibility(View.GONE);
			tv_state.setVisibility(View.VISIBLE);
			tv_state.setText(context.getResources().getString(R.string.text_wait_teaching));
		} else if (reservation.getReservation_status() == 5) {
			bt_teached.setVisibility(View.VISIBLE);
			tv_state.setVisibility(View.GONE);
		} else if (reservation.getReservation_status() == 6) {
			bt_teached.setVisibility(View.GONE);
			tv_state.setVisibility(View.VISIBLE);
			tv_state.setText(context.getResources().getString(R.string.text_wait_comment));
		} else if(reservation.getReservation_status()==3){
		    bt_teached.setVisibility(View.GONE);
		    tv_state.setVisibility(View.VISIBLE);
		    tv_state.setText(context.getResources().getString(R.string.text_un_teaching));
		} else if(reservation.getReservation_status() == 2){
		    bt_teached.setVisibility(View.GONE);
		    tv_state.setVisibility(View.VISIBLE);
		    tv_state.setText(context.getResources().getString(R.string.text_book_status_finish));
		} else if(reservation.getReservation_status() == 4){
		    bt_teached.setVisibility(View.GONE);
		    tv_state.setVisibility(View.VISIBLE);
		    tv_state.setText(context.getResources().getString(R.string.text_order_status_canceled));
		}

		// position -1 tells doProcessData to update this dialog rather than the adapter.
		bt_teached.setOnClickListener(v -> {
			position = -1;
			confirmReservation(reservation.getReservation_id(), reservation.getPeriod_id());
		});
		dialog.show();
	}

	/**
	 * period_id is stored at once, and reservation_id only when the user confirms, after which the
	 * completion request runs. Cancelling sends nothing.
	 */
	private void confirmReservation(int reservation_id, int period_id) {
		CoachTimeActivity.this.period_id = period_id;
		DialogManager.OnDialogListener mDialogListener = new DialogManager.OnDialogListener() {

			@Override
			public void onSure() {
				CoachTimeActivity.this.reservation_id = reservation_id;
				running.setVisibility(View.VISIBLE);
				run(TEACHING_MEMBER_RESERVATION_COMPLETE);
			}

		};
		DialogManager.systemDialogShow(this, mDialogListener, R.string.text_confirm_teaching, R.string.text_confirm, R.string.text_cancel, R.string.text_confirm);
	}

	/**
	 * Lists every reservation of a group slot. lv_reservation, tv_empty and prAdapter become the
	 * views that the result of request 2 refreshes.
	 */
	private void lookTaun(int row, int arrary) {
		CoachTime ct = coachDateList.get(arrary).getTime_list().get(row);
		CoachDate cd = coachDateList.get(arrary);
		CoachTimeActivity.this.ct = ct;
		CommonDialog.Builder builder = new CommonDialog.Builder(this);
		View v_open_coach_time = View.inflate(this, R.layout.coach_time_tuan, null);
		builder.setContentView(v_open_coach_time);
		CommonDialog dialog = builder.create();
		tv_empty = (TextView) v_open_coach_time.findViewById(R.id.tv_empty);

		TextView tv_date_time = (TextView) v_open_coach_time.findViewById(R.id.tv_date_time);
		tv_date_time.setText(DateUtil.getMonthAndDay(cd.getDate()) + "   " + ct.getTime() + "~" + DateUtil.setHour(ct.getTime()));
		lv_reservation = (ListView) v_open_coach_time.findViewById(R.id.lv_reservation);

		if (ct.getReservation_list() != null && !ct.getReservation_list().isEmpty()) {
			prAdapter = new ProductReservationAdapter(CoachTimeActivity.this);
			lv_reservation.setAdapter(prAdapter);
			prAdapter.setData(ct.getReservation_list());
			prAdapter.notifyDataSetChanged();
			// Sizes the ListView to its rows so the whole list shows inside the dialog.
			HQUtil.setListViewHeightBasedOnChildren(lv_reservation);
			tv_empty.setVisibility(View.GONE);
		} else {
			tv_empty.setVisibility(View.VISIBLE);
		}
		dialog.show();
	}

	/**
	 * Opens or closes the whole tapped header date. time is set to empty so doProcessData skips
	 * the local patch and afterProcess reloads the timetable.
	 */
	private void openCloseDay(String date) {
		CommonDialog.Builder builder = new CommonDialog.Builder(this);
		View v_open_coach_time = View.inflate(this, R.layout.coach_time_open_close_day, null);
		builder.setContentView(v_open_coach_time);
		CommonDialog dialog = builder.create();
		TextView tv_date = (TextView) v_open_coach_time.findViewById(R.id.tv_date);
		TextView tv_open = (TextView) v_open_coach_time.findViewById(R.id.tv_open);
		TextView tv_un_open = (TextView) v_open_coach_time.findViewById(R.id.tv_un_open);
		tv_date.setText(date);
		tv_open.setOnClickListener(v -> {
			// The parameter shadows the field, so the field is assigned through
			// CoachTimeActivity.this.
			CoachTimeActivity.this.date = date;
			time = "";
			operation = 0;
			running.setVisibility(View.VISIBLE);
			run(TEACHING_UPDATE_TIMEABLE);
			dialog.dismiss();
		});

		tv_un_open.setOnClickListener(v -> {
			CoachTimeActivity.this.date = date;
			time = "";
			operation = -2;
			running.setVisibility(View.VISIBLE);
			run(TEACHING_UPDATE_TIMEABLE);
			dialog.dismiss();
		});

		dialog.show();
	}

	/**
	 * Bound to the main looper and holds the activity only weakly, so a pending message does not
	 * keep the activity strongly reachable.
	 */
	static class MyHandler extends Handler {
		WeakReference<CoachTimeActivity> mActivity;

		MyHandler(CoachTimeActivity activity) {
			super(Looper.getMainLooper());
			mActivity = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			CoachTimeActivity theActivity = mActivity.get();
			switch (msg.what) {
			// Message 1 comes from makeItems: it replaces mContain's children with the new header
			// and grid and hides the spinner.
			case 1:
				theActivity.mContain.removeAllViews();
				theActivity.mContain.addView(theActivity.tophlayout);
				theActivity.mContain.addView(theActivity.mVertical);
				theActivity.running.setVisibility(View.GONE);
				break;
			}
			super.handleMessage(msg);
		}
	}

	/**
	 * Rows of the group-slot dialog, each showing a member's head image, nickname and state.
	 * Clicks use the tagged position to index ct's reservation list.
	 */
	class ProductReservationAdapter extends BaseAdapter implements View.OnClickListener {
		private final Context context;
		private List<Reservation> reservation_list;
		public ProductReservationAdapter(Context context) {
			this.context = context;
			reservation_list = new ArrayList<>();
		}

		/**
		 * Keeps the given list itself, so later edits to that list show after
		 * notifyDataSetChanged.
		 */
		public void setData(List<Reservation> reservation_list) {
			this.reservation_list = reservation_list;
		}

		@Override
		public int getCount() {
			return reservation_list.size();
		}

		@Override
		public Object getItem(int position) {
			return reservation_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates the row views and caches them once per new row; a reused row gets its
			// holder back from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.coach_time_reservation_item, null);
				holder.rl_reservation = (RelativeLayout) convertView.findViewById(R.id.rl_reservation);
				holder.iv_head_image = (RoundImageView) convertView.findViewById(R.id.iv_head_image);
				holder.tv_nick_name = (TextView) convertView.findViewById(R.id.tv_nick_name);
				holder.bt_teached = (TextView) convertView.findViewById(R.id.bt_teached);
				holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Reservation reservation = reservation_list.get(position);
			// A null head image falls back to the default header image, so a recycled row does not
			// keep another member's picture.
			if (reservation.getHead_image() != null) {
				MyBitmapUtils.getBitmapUtils(CoachTimeActivity.this.getApplicationContext(), true)
						.display(holder.iv_head_image, reservation.getHead_image());
			} else {
				holder.iv_head_image.setImageResource(R.mipmap.default_personer_header);
			}
			holder.tv_nick_name.setText(reservation.getNick_name());
			// Uses the same status mapping as lookState; a status outside 1 to 6 leaves the row's
			// button and label as the recycled view had them.
			if (reservation.getReservation_status() == 1) {
				holder.bt_teached.setVisibility(View.GONE);
				holder.tv_state.setVisibility(View.VISIBLE);
				String wait_teaching = context.getResources().getString(R.string.text_wait_teaching);
				holder.tv_state.setText(wait_teaching);
			} else if (reservation.getReservation_status() == 5) {
				holder.bt_teached.setVisibility(View.VISIBLE);
				holder.tv_state.setVisibility(View.GONE);
			} else if (reservation.getReservation_status() == 6) {
				holder.bt_teached.setVisibility(View.GONE);
				holder.tv_state.setVisibility(View.VISIBLE);
				String wait_comment = context.getResources().getString(R.string.text_wait_comment);
				holder.tv_state.setText(wait_comment);
			} else if(reservation.getReservation_status()==3){
			    holder.bt_teached.setVisibility(View.GONE);
			    holder.tv_state.setVisibility(View.VISIBLE);
			    holder.tv_state.setText(context.getResources().getString(R.string.text_un_teaching));
			} else if(reservation.getReservation_status() == 2){
			    holder.bt_teached.setVisibility(View.GONE);
			    holder.tv_state.setVisibility(View.VISIBLE);
			    holder.tv_state.setText(context.getResources().getString(R.string.text_book_status_finish));
			} else if(reservation.getReservation_status() == 4){
			    holder.bt_teached.setVisibility(View.GONE);
			    holder.tv_state.setVisibility(View.VISIBLE);
			    holder.tv_state.setText(context.getResources().getString(R.string.text_order_status_canceled));
			}
			// The row position is stored as the tag so the shared onClick knows which reservation
			// was tapped.
			holder.bt_teached.setTag(position);
			holder.bt_teached.setOnClickListener(this);
			holder.rl_reservation.setTag(position);
			holder.rl_reservation.setOnClickListener(this);
			return convertView;
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.bt_teached) {
				position = (int) v.getTag();
				confirmReservation(ct.getReservation_list().get(position).getReservation_id(), ct.getReservation_list().get(position).getPeriod_id());
			} else if (id == R.id.rl_reservation) {
				position = (int) v.getTag();
				Intent mIntent = new Intent(context, CoachTeachingReservationDetailActivity.class);
				mIntent.putExtra("coach_id", coach_id);
				mIntent.putExtra("reservation_id", ct.getReservation_list().get(position).getReservation_id());
				startActivityForResult(mIntent, 2);
			}
		}

		/**
		 * Cached child views of one row, stored in that row's tag.
		 */
		static class ViewHolder {
			private RelativeLayout rl_reservation;
			private RoundImageView iv_head_image;
			private TextView tv_nick_name, bt_teached, tv_state;
		}
	}
}
