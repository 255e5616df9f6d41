/*
 * Lists the logged-in user's donations. onCreate starts the CHARITY_HISTORY_LIST request and shows
 * progress; doDataConnection fetches the list with the session id. doProcessData then shows either
 * the empty view or the filled adapter with the record count in the title. Only the back button
 * reacts to clicks.
 */
package com.ralvevo.haoqiu.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.CharityHistoryAdapter;
import com.ralvevo.haoqiu.domain.user.Donate;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.ArrayList;

/**
 * 爱心捐赠记录
 */
public class CharityHistoryActivity extends BaseActivity implements View.OnClickListener {
	// 功能后台参数
	private static final int CHARITY_HISTORY_LIST = 1;
	private ListView listView;
	private TextView tTitle, emptyView;
	private CharityHistoryAdapter adapter;
	/**
	 * Replaced by the fetched list in doProcessData; the empty list created in onCreate is never
	 * shown.
	 */
	private ArrayList<Donate> listContents;
	private ProgressBar running;
	private Button refresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charity_history);
		tTitle = (TextView) findViewById(R.id.center_text);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		tTitle.setText(getResources().getString(R.string.text_donate_history));
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lListView);
		emptyView = (TextView) findViewById(R.id.emptyView);
		listContents = new ArrayList<Donate>();
		// The adapter starts empty and is filled only when a non-empty list arrives.
		adapter = new CharityHistoryAdapter(this);
		listView.setAdapter(adapter);
		listView.setVerticalFadingEdgeEnabled(false);
		// Started once per creation; returning to this screen does not reload the list.
		run(CHARITY_HISTORY_LIST);
		running.setVisibility(View.VISIBLE);
	}

	@Override
	public Object doDataConnection(int actionID, Object... param) throws Exception {
		Object obj = null;
		switch (actionID) {
		case CHARITY_HISTORY_LIST:
			// The session id comes from UserManager; the returned list reaches doProcessData.
			obj = UserService.charityHisoryList(UserManager.getSessionId(this));
			break;
		default:
			break;
		}
		return obj;
	}

	@Override
	public void doProcessData(int actionID, Object... param) {
		// Progress and refresh are hidden whatever the result.
		running.setVisibility(View.GONE);
		refresh.setVisibility(View.GONE);
		switch (actionID) {
		case CHARITY_HISTORY_LIST: {
			// Unchecked cast of the fetched list; null or empty shows emptyView and leaves the
			// adapter and title unchanged.
			listContents = (ArrayList<Donate>) param[1];
			if (listContents == null || listContents.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				break;
			}
			emptyView.setVisibility(View.GONE);
			adapter.setListContent(listContents);
			// With 3 records the title reads the history label followed by "(3)".
			tTitle.setText(getResources().getString(R.string.text_donate_history) + "(" + listContents.size() + ")");
		}
			break;
		default:
			break;
		}
		// The base class runs after this screen's own handling.
		super.doProcessData(actionID, param);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

}
