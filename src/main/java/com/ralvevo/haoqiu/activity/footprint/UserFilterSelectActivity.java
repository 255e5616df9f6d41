/*
 * Lets the user narrow a list of played courses by typing and send the chosen result back to the
 * caller. onCreate reads a UserPlayedProvince from the "pc" extra and gives its course list to a
 * SearchClubAdapter, which also holds the confirm button, the selection bar and the search box.
 * Each edit of the search box either swaps in a filtered list or restores the full one. Confirm
 * returns a fresh UserPlayedProvince built from the adapter's current data, plus the adapter's
 * change count. The title-bar button closes the screen without setting a result.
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

public class UserFilterSelectActivity extends BaseActivity implements View.OnClickListener {
	private EditText et_search;
	private Button bt_confirm;
	private ListView lv_filter;
	private SearchClubAdapter searchAdapter;
	private RelativeLayout rl_selected;
	private TextView right_btn;

	/**
	 * Full course list from the caller; it is never modified here.
	 */
	private List<UserPlayedCourse> course_list;
	/**
	 * Rebuilt from scratch on every non-empty edit, so earlier keystrokes leave no stale entries.
	 */
	private List<UserPlayedCourse> filter_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_filter);
		right_btn = (TextView) findViewById(R.id.user_filter_titlebar_right_btn);
		et_search = (EditText) findViewById(R.id.et_search);
		lv_filter = (ListView) findViewById(R.id.lv_filter);
		rl_selected = (RelativeLayout) findViewById(R.id.rl_selected);
		bt_confirm = (Button) findViewById(R.id.bt_confirm);

		right_btn.setOnClickListener(this);
		bt_confirm.setOnClickListener(this);

		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry a UserPlayedProvince under "pc"; otherwise course_list
		// cannot be set.
		UserPlayedProvince upp = (UserPlayedProvince) bundle.getSerializable("pc");
		course_list = upp.getClub_list();

		searchAdapter = new SearchClubAdapter(UserFilterSelectActivity.this);
		searchAdapter.setBt_confirm(bt_confirm);
        searchAdapter.setTotal(course_list);

		searchAdapter.setRl_selected(rl_selected);
		lv_filter.setAdapter(searchAdapter);
		searchAdapter.setEt_search(et_search);

		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {  //输入不为空时，筛选名称包含输入内容的球场
				// Clearing the box restores the full list and shows the selection bar again.
				if (!StringUtils.isEmpty(s.toString())) {
					rl_selected.setVisibility(View.GONE);
					filter_list = new ArrayList<UserPlayedCourse>();
					for (int i = 0; i < course_list.size(); i++) {
						// The match is a case-sensitive substring test: typing "Lake" matches
						// "Green Lake", but "lake" does not.
						if (course_list.get(i).getClub_name().contains(s.toString())) {
							filter_list.add(course_list.get(i));
						}
					}
					searchAdapter.setData(filter_list);
					searchAdapter.notifyDataSetChanged();
				} else {
					rl_selected.setVisibility(View.VISIBLE);
					searchAdapter.setData(course_list);
					searchAdapter.notifyDataSetChanged();
				}
			}
		});

		initEditor();
	}

	/**
	 * Focuses the search box and asks for the keyboard twice: once at once, and again 998 ms
	 * later.
	 */
	private void initEditor() {
		et_search.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) et_search.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(et_search, 0);

		Timer timer = new Timer();
		// This task runs once on the Timer's own thread, not on the UI thread.
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) et_search.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et_search, 0);
			}
		}, 998);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.user_filter_titlebar_right_btn:
				// No setResult call here, so the caller receives Android's default
				// RESULT_CANCELED.
				finish();
				break;
			case R.id.bt_confirm:
				Intent data = new Intent();
				Bundle bundle = new Bundle();
				UserPlayedProvince p = new UserPlayedProvince();
				// getData reflects any filter in effect. For example, if 2 of 5 courses match the
				// typed text, only those 2 are returned.
				List<UserPlayedCourse> clubList = searchAdapter.getData();
				// The courses are copied into a new list, so the returned province does not share
				// the adapter's list instance.
				List<UserPlayedCourse> list = new ArrayList<UserPlayedCourse>();
				for (int i = 0; i < clubList.size(); i++) {
					list.add(clubList.get(i));
				}
				p.setClub_list(list);
				bundle.putSerializable("p", p);
				// The caller receives whatever change count the adapter has kept.
				bundle.putInt("num", searchAdapter.getChange_num());
				data.putExtras(bundle);
				setResult(RESULT_OK, data);
				finish();
				break;
			default:
				break;
		}

	}

}
