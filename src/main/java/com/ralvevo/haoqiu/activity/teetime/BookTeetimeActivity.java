/*
 * Shows a booking confirmation window for one tee time passed in the launching intent, and sends
 * the user on to booking input or to login. onCreate runs initView, initData, setData and
 * setListener in that order: views must be looked up and the Teetime2 and search date read from
 * the extras before setData fills them. setData fills the texts, toggles the coupon and real-time
 * sections, then measures the layout to size the window against the screen height. onClick closes
 * the window or moves on depending on the tapped view.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.teetime.Teetime2;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.TeetimeUtils;
import com.ralvevo.haoqiu.util.UserUtil;

public class BookTeetimeActivity extends BaseActivity implements
		View.OnClickListener {

	private Bundle bundle;
	private Teetime2 teetime2;
	private ImageView iv_cancel;
	private TextView tv_agent_name;
	private TextView tv_book_notes;
	private String search_date;
	private RelativeLayout rl_name;
	private LinearLayout ll_date, ll_content;
	private RelativeLayout rl_bottom;
	private TextView tv_date;
	private TextView tv_week;
	private TextView tv_time;
	private TextView tv_course_name;
	private TextView tv_type;
	private TextView tv_price, tv_yunbi;
	private TextView tv_price_content;
	private TextView tv_book_note;
	private TextView tv_cancle_note;
	private Button bt_next;
	private ImageView iv_middle;
	private RelativeLayout rl_window;
	private LinearLayout ll_give_yunbi, ll_real_time;
	private FrameLayout fl_give_yunbi, fl_real_time;
	private TextView tv_give_yunbi;
	private TextView tv_give_yunbi_note;
	private View tv_close;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, so this runs
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_window);

		initView();
		initData();
		setData();
		setListener();
	}

	private void setListener() {
		tv_agent_name.setOnClickListener(this);
		iv_cancel.setOnClickListener(this);
		bt_next.setOnClickListener(this);
		tv_close.setOnClickListener(this);
	}

	private void setData() {
		tv_date.setText(DateUtil.getMonthAndDay(search_date));
		tv_week.setText(DateUtil.getWeekStr(search_date));
		tv_time.setText(teetime2.getTeetime());
		tv_course_name.setText(teetime2.getCourse_name());
		tv_type.setText(TeetimeUtils.getPayType(this, teetime2.getPay_type()));
		// The price is divided by 100 before display; the coupon amounts below are divided the
		// same way.
		tv_price.setText(String.valueOf(teetime2.getPrice() / 100));
		if (teetime2.getGiveCoupon() > 0) {
			tv_yunbi.setVisibility(View.VISIBLE);
			tv_yunbi.setText(getResources().getString(
					R.string.text_give_yunbi_back,
					teetime2.getGiveCoupon() / 100));
		} else {
			tv_yunbi.setVisibility(View.GONE);
		}
		tv_price_content.setText(teetime2.getPrice_content());
		// measure(0, 0) passes an UNSPECIFIED spec, giving the label's natural width; that width
		// is later the minimum width of the coupon and real-time frames so they line up with it.
		tv_book_notes.measure(0, 0);
		int width = tv_book_notes.getMeasuredWidth();
		tv_book_note.setText(teetime2.getDescription());
		tv_cancle_note.setText(teetime2.getCancel_note());
		// The middle image is hidden only when the tee time has an agent and no coupon; any
		// coupon, or no agent, shows it.
		if (teetime2.getAgent_id() > 0 && teetime2.getGiveCoupon() <= 0) {
			iv_middle.setVisibility(View.GONE);
		} else {
			iv_middle.setVisibility(View.VISIBLE);
		}
		if (teetime2.getGiveCoupon() > 0) {
			ll_give_yunbi.setVisibility(View.VISIBLE);
			fl_give_yunbi.setMinimumWidth(width);
			tv_give_yunbi.setText(getResources().getString(
					R.string.text_give_yunbi_back,
					teetime2.getGiveCoupon() / 100));
			tv_give_yunbi_note.setText(getResources().getString(
					R.string.text_give_yunbi_book_note,
					teetime2.getGiveCoupon() / 100));
		} else {
			ll_give_yunbi.setVisibility(View.GONE);
		}
		// The real-time section appears only when the agent id is zero or negative.
		if (teetime2.getAgent_id() <= 0) {
			ll_real_time.setVisibility(View.VISIBLE);
			fl_real_time.setMinimumWidth(width);
		} else {
			ll_real_time.setVisibility(View.GONE);
		}
		// Each part is measured unconstrained to read its natural height before any layout pass.
		ll_content.measure(0, 0);
		rl_window.measure(0, 0);
		rl_name.measure(0, 0);
		ll_date.measure(0, 0);
		rl_bottom.measure(0, 0);
		int height = rl_window.getMeasuredHeight();
		// With a screen height of 1800, the threshold is 1800 / 3 * 2 - 100 = 1100; a taller
		// window gets a content minimum of 1800 / 9 * 4 = 800, otherwise the window is at least
		// the sum of its name, date and bottom rows.
		if (height > ScreenUtils.getScreenHeight(this)
				/ 3 * 2
				- 100) {
			ll_content.setMinimumHeight(ScreenUtils.getScreenHeight(this)
					/ 9 * 4);
		} else {
			rl_window.setMinimumHeight(rl_name.getMeasuredHeight()
					+ ll_date.getMeasuredHeight()
					+ rl_bottom.getMeasuredHeight());
		}
	}

	private void initData() {
		// Callers must supply both the "teetime2" and "search_date" extras, since setData reads
		// them without a null check.
		bundle = getIntent().getExtras();
		if (bundle != null) {
			teetime2 = (Teetime2) bundle.getSerializable("teetime2");
			search_date = bundle.getString("search_date");
		}
	}

	private void initView() {
		iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
		tv_agent_name = (TextView) findViewById(R.id.tv_agent_name);
		rl_window = (RelativeLayout) findViewById(R.id.rl_window);
		rl_name = (RelativeLayout) findViewById(R.id.rl_name);
		ll_date = (LinearLayout) findViewById(R.id.ll_date);
		rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_week = (TextView) findViewById(R.id.tv_week);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_course_name = (TextView) findViewById(R.id.tv_course_name);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_price = (TextView) findViewById(R.id.tv_order_price);
		tv_yunbi = (TextView) findViewById(R.id.tv_yunbi);
		bt_next = (Button) findViewById(R.id.bt_next);
		tv_price_content = (TextView) findViewById(R.id.tv_price_content);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		tv_book_notes = (TextView) findViewById(R.id.tv_book_notes);
		tv_book_note = (TextView) findViewById(R.id.tv_book_note);
		tv_cancle_note = (TextView) findViewById(R.id.tv_cancle_note);
		iv_middle = (ImageView) findViewById(R.id.iv_middle);
		ll_give_yunbi = (LinearLayout) findViewById(R.id.ll_give_yunbi);
		fl_give_yunbi = (FrameLayout) findViewById(R.id.fl_give_yunbi);
		tv_give_yunbi = (TextView) findViewById(R.id.tv_give_yunbi);
		tv_give_yunbi_note = (TextView) findViewById(R.id.tv_give_yunbi_note);
		ll_real_time = (LinearLayout) findViewById(R.id.ll_real_time);
		fl_real_time = (FrameLayout) findViewById(R.id.fl_real_time);
		tv_close = findViewById(R.id.tv_close);
	}

	@Override
	public void onClick(View v) {
		// The close label and the cancel icon both return RESULT_OK and slide the window down; the
		// agent name just finishes with the default transition.
		switch (v.getId()) {
		case R.id.tv_close:
			setResult(RESULT_OK);
			finish();
			this.overridePendingTransition(0, R.anim.anim_up_to_bottom_300);
			break;
		case R.id.bt_next:
			// Only can_book == 1 allows booking; any other value shows the tee time's book note
			// instead.
			if (teetime2.getCan_book() == 1) {
				// When the user is not logged in, login opens on top and this window stays open,
				// so Next can be tapped again afterwards.
				if (UserUtil.isLogin(this)) {
					Intent intent = new Intent(BookTeetimeActivity.this,
							TeetimeInputActivity.class);
					// This local bundle shadows the field and carries the tee time under the key
					// "teetimeinfor".
					Bundle bundle = new Bundle();
					bundle.putSerializable("teetimeinfor", teetime2);
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}

			} else {
				AndroidUtils.showMessage(this, teetime2.getBook_note());
			}
			break;
		case R.id.iv_cancel:
			setResult(RESULT_OK);
			finish();
			this.overridePendingTransition(0, R.anim.anim_up_to_bottom_300);
			break;
		case R.id.tv_agent_name:
			finish();
			break;
		default:
			break;
		}
	}

}
