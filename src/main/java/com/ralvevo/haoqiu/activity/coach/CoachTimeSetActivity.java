/*
 * Lets a coach mark which of 16 hourly slots, from 7:00 to 22:00, can be booked, and saves the
 * choice. It reads the coach id and a list of "0"/"1" flags from the launching intent, builds a
 * 4×4 grid of hour cells, and flips a cell's flag and colours on each tap. The title-bar save
 * button passes step TEACHING_UPDATE_TIMESET to run, which doDataConnection handles by sending the
 * flags to CoachService as one comma-separated string. On success, the edited list goes back to
 * the caller as the activity result.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 
 * @desc:教练可预约时间设置
 */
public class CoachTimeSetActivity extends BaseActivity implements View.OnClickListener {
	private static final int TEACHING_UPDATE_TIMESET = 1;

	private TextView right_btn;
	private ProgressBar running;

	private int coach_id;

	/**
	 * One entry per hour cell, indexed like the grid; "0" means not bookable and any other value
	 * means bookable. onCreate replaces this list with the intent's list, so taps edit that list
	 * in place.
	 */
	private ArrayList<String> timeSetArray = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coach_time_set);

		coach_id = Objects.requireNonNull(getIntent().getExtras()).getInt("coach_id");
		// The grid reads indexes 0 to 15, so the list passed in must hold at least 16 entries.
		timeSetArray = getIntent().getExtras().getStringArrayList("time_set");

		int mScreenWidth = ScreenUtils.getScreenWidth(this);
		ImageView back = (ImageView) findViewById(R.id.back);
		TextView title = (TextView) findViewById(R.id.center_text);
		title.setText(getResources().getString(R.string.text_set_can_book_hour));

		LinearLayout ll_hour = (LinearLayout) findViewById(R.id.ll_hour);
		running = (ProgressBar) findViewById(R.id.running);
		Button refresh = (Button) findViewById(R.id.refresh);

		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		refresh.setOnClickListener(this);

		right_btn = (TextView) findViewById(R.id.titlebar_right_btn);
		right_btn.setText(getResources().getString(R.string.text_save));
		right_btn.setVisibility(View.VISIBLE);
		right_btn.setOnClickListener(this);

		ll_hour.removeAllViews();
		// Four rows of four cells, each row followed by a divider image, give index = i * 4 + j;
		// for example, row 2, column 3 is index 11.
		for (int i = 0; i < 4; i++) {
			LinearLayout mLayout = new LinearLayout(this);
			LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			mLayout.setLayoutParams(mLayoutParams);
			mLayout.setOrientation(LinearLayout.HORIZONTAL);

			for (int j = 0; j < 4; j++) {
				View v = getLayoutInflater().inflate(R.layout.coach_time_set_item, null);
				final int index = i * 4 + j;

				final TextView tv_hour = (TextView) v.findViewById(R.id.tv_hour);
				tv_hour.getLayoutParams().width = mScreenWidth / 4;
				// The integer sum happens before string concatenation, so index 0 shows "7:00" and
				// index 15 shows 7 + 15 = "22:00".
				tv_hour.setText(7 + index + ":00");
				tv_hour.setTag(Integer.valueOf(index));

				if ("0".equals(timeSetArray.get(index))) {
					tv_hour.setBackgroundColor(ContextCompat.getColor(this, R.color.un_enabled));
					tv_hour.setTextColor(ContextCompat.getColor(this, R.color.dialog_bg));
				} else {
					tv_hour.setBackgroundResource(R.color.line_white_color);
					tv_hour.setTextColor(ContextCompat.getColor(this, R.color.font_333333));
				}

				// Each listener captures its own index and TextView, so a tap recolours only that
				// cell and writes its new flag back into timeSetArray.
				tv_hour.setOnClickListener(v1 -> {
                    right_btn.setEnabled(true);
                    if ("0".equals(timeSetArray.get(index))) {
                        tv_hour.setBackgroundResource(R.color.line_white_color);
                        tv_hour.setTextColor(ContextCompat.getColor(CoachTimeSetActivity.this, R.color.font_333333));
                        timeSetArray.set(index, "1");
                    } else {
                        right_btn.setEnabled(true);
                        tv_hour.setBackgroundColor(ContextCompat.getColor(CoachTimeSetActivity.this, R.color.un_enabled));
                        tv_hour.setTextColor(ContextCompat.getColor(CoachTimeSetActivity.this, R.color.dialog_bg));
                        timeSetArray.set(index, "0");
                    }
                });

				mLayout.addView(v);
			}
			ll_hour.addView(mLayout);
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(mLayoutParams);
			imageView.setImageResource(R.mipmap.ic_white_line);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ll_hour.addView(imageView);
		}

	}

	@Override
	public Object doDataConnection(int step, Object... params) throws Exception {
		Object result = null;
		StringBuilder sb = new StringBuilder();
		// The flags are joined in index order with a comma after each one, and the last comma is
		// then cut off. For example, ["1","0","1"] becomes "1,0,1". An empty list would make the
		// substring end -1, so at least one entry is assumed.
		for (int i = 0; i < timeSetArray.size(); i++) {
			sb.append(timeSetArray.get(i)).append(",");
		}
		sb = new StringBuilder(sb.substring(0, sb.length() - 1));

		switch (step) {
		case TEACHING_UPDATE_TIMESET:
			result = CoachService.udateTeachingTimeset(UserManager.getSessionId(this), coach_id, sb.toString());
			break;
		}

		return result;
	}

	@Override
	public void doProcessData(int step, Object... params) {
		running.setVisibility(View.GONE);
		// The second parameter is read as the success flag. When it is false, only the progress
		// bar is hidden and the screen stays open.
		boolean success = (Boolean) params[1];
		if (success) {
			Intent intent = new Intent();
			intent.putStringArrayListExtra("time_set", timeSetArray);
			// -1 is the value of Activity.RESULT_OK.
			setResult(-1, intent);
			finish();
		}

	}

	@Override
	public void doProcessError(int step, String errorMsg) {
		super.doProcessError(step, errorMsg);
		running.setVisibility(View.GONE);
		ToastUtil.show(errorMsg);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back) {
			finish();
		} else if (id == R.id.titlebar_right_btn) {
			// The progress bar is shown before the request starts, and both doProcessData and
			// doProcessError hide it again.
			running.setVisibility(View.VISIBLE);
			run(TEACHING_UPDATE_TIMESET);
		}

	}

}
