/*
 * Search screen over the flat club list that UserPlayedEditActivity passes under "pc". Each
 * non-empty edit of the search text keeps clubs whose name contains it, puts them in the adapter
 * and hides the keyboard. Selection toggling is left to SearchClubAdapter, which is given the full
 * list, the confirm button, the selected-area layout and the search field. Confirm returns the
 * adapter's current list under "p" and its change count under "num" with RESULT_OK. The title
 * button closes without a result.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.SearchClubAdapter;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedCourse;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedProvince;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 搜索打过的球场
 */

public class UserPlayedFilterActivity extends BaseActivity implements View.OnClickListener{

	private TextView right_btn;
	
	private Button bt_confirm;

	private EditText et_search;

	private List<UserPlayedCourse> course_list;

	private List<UserPlayedCourse> filter_list;

	private SearchClubAdapter searchAdapter;

	private ListView lv_filter;

	private RelativeLayout rl_selected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_played_filter);

		right_btn = (TextView) findViewById(R.id.user_played_filter_titlebar_right_btn);
		et_search = (EditText) findViewById(R.id.et_search);
		lv_filter = (ListView) findViewById(R.id.lv_filter);
		rl_selected = (RelativeLayout) findViewById(R.id.rl_selected);
		bt_confirm = (Button) findViewById(R.id.bt_confirm);
		
		right_btn.setOnClickListener(this);
		bt_confirm.setOnClickListener(this);
		
		Intent intent = getIntent();
		UserPlayedProvince up = (UserPlayedProvince) intent.getExtras().getSerializable("pc");
		// Relies on the caller having put the "pc" extra; the filter matches against this list.
		course_list = up.getClub_list();

		searchAdapter = new SearchClubAdapter(this);
		searchAdapter.setBt_confirm(bt_confirm);
		// The adapter receives the full list here and the filtered lists through setData.
		searchAdapter.setTotal(course_list);
		searchAdapter.setRl_selected(rl_selected);
		lv_filter.setAdapter(searchAdapter);
		searchAdapter.setEt_search(et_search);

		// 搜索
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the field does not refilter, so the last results stay shown. Matching
				// is a case-sensitive substring test.
				if (!StringUtils.isEmpty(s.toString())) {
					rl_selected.setVisibility(View.GONE);
					filter_list = new ArrayList<UserPlayedCourse>();
					for (int i = 0; i < course_list.size(); i++) {
						if (course_list.get(i).getClub_name()
								.contains(s.toString())) {
							filter_list.add(course_list.get(i));
						}
					}
					searchAdapter.setData(filter_list);
					searchAdapter.notifyDataSetChanged();

					InputMethodManager imm = (InputMethodManager) et_search
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
				}
			}

		});
		
		initEditor();
	}

	/**
	 * 在Activity启动的时候就准备好Editor残留，弹出框
	 */
	private void initEditor() {
		// 强制显示键盘
		et_search.requestFocus();
		// The request is repeated once 998 ms later from the Timer's own thread, asking for the
		// keyboard again once the window has had time to appear.
		InputMethodManager inputManager = (InputMethodManager) et_search
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(et_search, 0);

		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) et_search
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et_search, 0);
			}
		}, 998);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.user_played_filter_titlebar_right_btn:
			// No result is set, so the caller's onActivityResult sees no RESULT_OK and changes
			// nothing.
			finish();
			break;
			
		case R.id.bt_confirm:
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			UserPlayedProvince pro = new UserPlayedProvince();
			// Returns only the adapter's current, possibly filtered, list, so the caller updates
			// only those clubs.
			List<UserPlayedCourse> list = searchAdapter.getData();
			ArrayList<UserPlayedCourse> clubs = new ArrayList<UserPlayedCourse>();
			for (int i = 0; i < list.size(); i++) {
				clubs.add(list.get(i));
			}
			pro.setClub_list(clubs);
			bundle.putSerializable("p", pro);
			// The caller shows this count in a toast when it is above zero.
			bundle.putInt("num", searchAdapter.getChange_num());
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
			
			break;
		}
	}
}
