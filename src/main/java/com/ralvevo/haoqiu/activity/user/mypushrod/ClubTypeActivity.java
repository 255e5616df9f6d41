/*
 * Loads the club type list from the simulate service and shows it in a vertical list. onCreate
 * binds views, reads "club_name" from the intent, sets up the title and adapter, then shows a
 * loading dialog and runs request 1502. doDataConnection answers 1502 with the service's club
 * list. doProcessData closes the dialog and, on success, fills the adapter.
 */
package com.ralvevo.haoqiu.activity.user.mypushrod;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.simulate.ClubListData;
import cn.com.valralia.tf.simulate.ClubTypeList;
import cn.com.valralia.tf.simulate.SimulateService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.pushrod.viewholder.ClubPushRodHolder;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.Gson;

import java.util.List;

/**
 * 选择球杆列表的Activity
 */
public class ClubTypeActivity extends BaseActivity {



	private BaseRecylerViewItemAdapter adapter;

	/*顶部的布局*/
	ImageView back;
	TextView centerText;
	RecyclerView recyclerview;
	private String clubName;
	private List<ClubTypeList> clubTypeList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_type);
		recyclerview = (RecyclerView) this.findViewById(R.id.recyclerview);
		back = (ImageView) this.findViewById(R.id.back);
		centerText = (TextView) this.findViewById(R.id.center_text);
		// initGetIntent must run first, since initView passes clubName into the adapter's tag; a
		// missing extra leaves it null.
		initGetIntent();
		initView();
	}

	private void initGetIntent() {
		clubName = getIntent().getStringExtra("club_name");
	}


	private void initView() {
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		centerText.setVisibility(View.VISIBLE);
		centerText.setText("球杆");

		adapter = new BaseRecylerViewItemAdapter(this, ClubPushRodHolder.class, R.layout.item_club_list);
		adapter.setTag(clubName);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
		recyclerview.setLayoutManager(mLayoutManager);
		recyclerview.setAdapter(adapter);

		initData();
	}

	private void initData() {
		showLoadingDialog();
		run(1502);
	}

	@Override
	public Object doDataConnection(int requestCode, Object... params)
			throws Exception {
		// Only code 1502 makes a call; any other code yields null.
		if (requestCode == 1502){
			SimulateService.Iface client = ShowUtil.getTFSimulateInstance().client();
			return client.getClubList(ShowUtil.getHeadBean(context, null));
		}
		return null;
	}

	@Override
	public void doProcessData(int requestCode, Object... params) {
		super.doProcessData(requestCode, params);
		// The dialog closes before the request code is checked, so every finished request
		// dismisses it.
		dismissLoadingDialog();
		if (requestCode == 1502){
			// The reply is read from params[1]; a null reply changes nothing once the dialog has
			// closed.
			ClubListData mClubListData = (ClubListData) params[1];
			if (mClubListData != null){
				GLog.d("PushRod+mClubListData",new Gson().toJson(mClubListData));
				// An error with code 0, or no error object at all, counts as success; a non-zero
				// code goes to handleError and the list keeps its current rows.
				if(mClubListData.getErr() != null && mClubListData.getErr().getCode() != 0) {
					ShowUtil.handleError(context,mClubListData.getErr());
				}
				else {
					// A null type list also leaves the rows unchanged.
					if (mClubListData.getClubTypeList() != null){
						adapter.refreshData(mClubListData.getClubTypeList());
					}
				}
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
	}
}
