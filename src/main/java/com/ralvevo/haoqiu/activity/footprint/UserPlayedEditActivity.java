/*
 * Lets the user edit which golf clubs they have played, shown as provinces that expand into city
 * header rows and club rows. On start it requests the user's played club ids
 * (FOOTPRINT_BATCH_LIST), and afterProcess then starts the request for all clubs
 * (USER_PLAYED_CLUB_ALL). setData turns that list into adapter rows and preselects the played
 * clubs. The search field opens UserPlayedFilterActivity with a flat club list, and
 * onActivityResult merges its selections back. The complete button compares the selection with
 * played_data, sends the changed ids and finishes with RESULT_OK when the server confirms every
 * change.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.AllClubAdapter;
import com.ralvevo.haoqiu.domain.footprint.FootprintClub;
import com.ralvevo.haoqiu.domain.footprint.FootprintSuccess;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedCourse;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedProvince;
import com.ralvevo.haoqiu.service.FootprintService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 修改用户打过道
 */

public class UserPlayedEditActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Also used as the request code for UserPlayedFilterActivity, which onActivityResult checks as
	 * the literal 1.
	 */
	private static final int USER_PLAYED_CLUB_ALL = 1;

	private static final int FOOTPRINT_BATCH_LIST = 2;

	private static final int FOOTPRINT_BATCH_EDIT = 3;

	private TextView tTitle; // title

	private ProgressBar running; // running

	private Button refresh; // refresh
	
	private Button bt_cancel; // 取消

	private ArrayList<UserPlayedProvince> pc_list;

	private TextView right_btn;

	private EditText et_search;
	
	private ExpandableListView el_province_course;

	private AllClubAdapter adapter;

	/**
	 * setData compares this with each province id, and the matching province's index becomes pos.
	 */
	private int province_id;

	/**
	 * Stays -1 when no province matches, so no group is expanded after loading.
	 */
	private int pos = -1;

	private ArrayList<UserPlayedCourse> course_list = new ArrayList<UserPlayedCourse>();

	/**
	 * Comma-separated ids built from scratch on each complete click and sent with
	 * FOOTPRINT_BATCH_EDIT, like remove_id below.
	 */
	private String add_id = "";

	private String remove_id = "";

	// 到的打过的总id数
	private int total_ids = 0;

	/**
	 * The group collapsed before another opens, so at most one group is expanded at a time.
	 */
	private int lastClickedPosition = 0;

	/**
	 * Ids returned by FOOTPRINT_BATCH_LIST; the baseline both for preselection in setData and for
	 * the add/remove comparison.
	 */
	private List<Integer> played_data = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_played_edit);

		ImageView back_btn = (ImageView) findViewById(R.id.back);
		back_btn.setOnClickListener(this);
		back_btn.setVisibility(View.VISIBLE);

		tTitle = (TextView) findViewById(R.id.center_text);
		tTitle.setText(getResources().getString(R.string.text_select_played_club));

		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		bt_cancel = (Button) findViewById(R.id.bt_cancel);
		et_search =  (EditText) findViewById(R.id.et_club_search);
		el_province_course = (ExpandableListView) findViewById(R.id.el_province_course);
		bt_cancel.setOnClickListener(this);
		// titlebar_right_btn
		right_btn = (TextView) findViewById(R.id.titlebar_right_btn);
		right_btn.setOnClickListener(this);
		// onActivityResult enables the button after a return from the filter screen; the adapter
		// is also handed it below.
		right_btn.setEnabled(false);
		right_btn.setText(getResources().getString(R.string.text_commplete));
		right_btn.setVisibility(View.VISIBLE);
		
		et_search.setOnClickListener(this);
		// Enabled only after the full club list has loaded in doProcessData, so the filter screen
		// is not opened before there is data.
		et_search.setEnabled(false);
		adapter = new AllClubAdapter(this);
		el_province_course.setAdapter(adapter);
		adapter.setRight_btn(right_btn);
		
		// 先获取打过的球场id，再获取全部球场数据
		running.setVisibility(View.VISIBLE);
		// Played ids must come first because setData reads played_data to preselect clubs;
		// afterProcess starts the all-clubs request.
		run(FOOTPRINT_BATCH_LIST);

		el_province_course.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Clicking an open group only closes it; clicking a closed one closes the previous
				// group and opens this one scrolled to the top. Returning true stops the list's
				// own toggle.
				Boolean isExpanded = !el_province_course.isGroupExpanded(groupPosition);  
				el_province_course.collapseGroup(lastClickedPosition);
	                if(isExpanded)  
	                {  
	                    el_province_course.expandGroup(groupPosition);  
	                    el_province_course.setSelectionFromTop(groupPosition, 0);
	                }  
	                lastClickedPosition = groupPosition; 
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.refresh:
			refresh.setVisibility(View.GONE);
			running.setVisibility(View.VISIBLE);
			mConnectionTask.connection();
			break;
		case R.id.et_club_search:
			// 带筛选球场
			getFilterData();
			Intent intent = new Intent(UserPlayedEditActivity.this,UserPlayedFilterActivity.class);
			Bundle bundle = new Bundle();
			UserPlayedProvince up = new UserPlayedProvince();
			up.setClub_list(course_list);
			bundle.putSerializable("pc", up);
			intent.putExtras(bundle);
			startActivityForResult(intent, USER_PLAYED_CLUB_ALL);
			break;

		case R.id.titlebar_right_btn:
			// 完成
			add_id = "";
			remove_id = "";
			total_ids = 0;

			// Collects ids of selected club rows, skipping the city header rows that setData
			// inserted.
			List<UserPlayedProvince> up_list = adapter.getData();
			List<Integer> select_ids = new ArrayList<Integer>();

			for (int i = 0; i < up_list.size(); i++) {
				for (int j = 0; j < up_list.get(i).getClub_list().size(); j++) {
					if (!up_list.get(i).getClub_list().get(j).isCity_menu()) {
						if (up_list.get(i).getClub_list().get(j).isSelected()) {
							select_ids.add(up_list.get(i).getClub_list().get(j)
									.getClub_id());
						}
					}
				}
			}

			// Example: played_data [1, 2] and selection [2, 3] give add_id "3," and remove_id
			// "1,", trimmed below to "3" and "1", so total_ids is 2.
			for (int i = 0; i < select_ids.size(); i++) {
				if (!played_data.contains(select_ids.get(i))) {
					add_id += select_ids.get(i) + ",";
				}
			}

			for (int i = 0; i < played_data.size(); i++) {
				if (!select_ids.contains(played_data.get(i))) {
					remove_id += played_data.get(i) + ",";
				}
			}

			// The trailing comma is trimmed before counting; total_ids covers both strings so it
			// can match the server's success count.
			if (add_id.length() > 0) {
				add_id = add_id.substring(0, add_id.length() - 1);
				total_ids = add_id.split(",").length;
			}

			if (remove_id.length() > 0) {
				remove_id = remove_id.substring(0, remove_id.length() - 1);
				total_ids += remove_id.split(",").length;
			}

			running.setVisibility(View.VISIBLE);
			// With no changes both strings are empty and total_ids is 0.
			run(FOOTPRINT_BATCH_EDIT);
			break;
		}
	}

	// 显示搜索框数据
	private void getFilterData() {
		// Collects club rows across all provinces into a fresh list, leaving out city headers, for
		// the filter screen.
		course_list = new ArrayList<UserPlayedCourse>();
		List<UserPlayedProvince> up_list = adapter.getData();
		for (int i = 0; i < up_list.size(); i++) {
			for (int j = 0; j < up_list.get(i).getClub_list().size(); j++) {
				if (!up_list.get(i).getClub_list().get(j).isCity_menu()) {
					course_list.add(up_list.get(i).getClub_list().get(j));
				}
			}
		}
	}

	@Override
	public Object doDataConnection(int flag, Object... params) throws Exception {
		switch (flag) {
		case USER_PLAYED_CLUB_ALL:// 获取全部球场数据
			return FootprintService.getUserPlayedAll();
			
		case FOOTPRINT_BATCH_LIST:// 获取打过的的球场id
			return FootprintService.getFootprintList(UserManager.getSessionId(this));
			
		case FOOTPRINT_BATCH_EDIT:// 修改打过球场id
			return FootprintService.editFootprint(UserManager.getSessionId(this), add_id, remove_id);
			
		default:
			break;

		}
		return null;
	}

	@Override
	public void doProcessData(int flag, Object... params) {
		running.setVisibility(View.GONE);
		switch (flag) {
		case USER_PLAYED_CLUB_ALL:// 获取全部球场数据
			// The result object is read from params[1].
			pc_list = (ArrayList<UserPlayedProvince>) params[1];
			// setData must run before the adapter gets the list, so it receives rows that already
			// have headers and preselection.
			setData();
			adapter.setData(pc_list);
			adapter.notifyDataSetChanged();
			el_province_course.setSelection(pos);
			
			// A pos of -1 means no province matched, so nothing is expanded.
			if(pos >= 0) {
				el_province_course.expandGroup(pos);
				lastClickedPosition = pos;
			}
			et_search.setEnabled(true);
			
			break;
		case FOOTPRINT_BATCH_LIST:// 获取打过的的球场id
			FootprintClub club_list = (FootprintClub) params[1];
			played_data = club_list.getClub_list();
			if (played_data.size() > 0) {
				// Example: with 5 played clubs the label reads "完成(5)".
				right_btn.setText("完成" + "(" + played_data.size() + ")");
			} else {
				right_btn.setText(R.string.text_commplete);
			}
			break;
		case FOOTPRINT_BATCH_EDIT:// 修改打过的球场id
			FootprintSuccess data = (FootprintSuccess) params[1];

			if (data != null) {
				// If the counts differ or data is null, the activity stays open with no message.
				if (data.getSuccess_count() == total_ids) {
					setResult(RESULT_OK);
					finish();
				}
			}

			break;

		default:
			break;

		}
	}

	@Override
	public void afterProcess(int flag, Object... params) {
		switch (flag) {
		case FOOTPRINT_BATCH_LIST:
			running.setVisibility(View.VISIBLE);
			run(USER_PLAYED_CLUB_ALL);
			break;
		}
	}

	@Override
	public void doProcessError(int flag, String msg) {
		super.doProcessError(flag, msg);
		running.setVisibility(View.GONE);
		// Any failed request hides the spinner and shows refresh, whose click calls the inherited
		// connection task again.
		refresh.setVisibility(View.VISIBLE);
		ToastUtil.show(this, msg);
	}
	
	
	/**
	 * In each province, inserts a city header row before a club whenever its city id differs from
	 * the previous club's. Example: clubs in cities 10, 10, 11 become header 10, club, club,
	 * header 11, club. Clubs of one city must be adjacent or the city gets several headers.
	 * city_id starts at 0, so the first club gets a header unless its city id is 0.
	 */
	private void setData() {
		if (pc_list != null) {
			for (int i = 0; i < pc_list.size(); i++) {
				UserPlayedProvince up = pc_list.get(i);
				if (province_id == up.getProvince_id()) {
					pos = i;
				}

				ArrayList<UserPlayedCourse> list = new ArrayList<UserPlayedCourse>();
				int city_id = 0;
				for (int j = 0; j < up.getClub_list().size(); j++) {
					UserPlayedCourse club = up.get(j);
					if (city_id != club.getCity_id()) {
						UserPlayedCourse city_menu = new UserPlayedCourse();
						city_menu.setCity_id(club.getCity_id());
						city_menu.setCity_name(club.getCity_name());
						city_menu.setCity_menu(true);
						city_id = club.getCity_id();
						list.add(city_menu);
					}
					if (played_data.contains(club.getClub_id())) {
						club.setSelected(true);
					}
					list.add(club);
				}

				up.setClub_list(list);

			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 1 && resultCode == RESULT_OK) {
			UserPlayedProvince up = (UserPlayedProvince) data.getExtras().getSerializable("p");
			int num = data.getExtras().getInt("num");
			if (num > 0) {
				ToastUtil.show(this,getResources().getString(R.string.text_select_played_club_num, num));
			}
			if (up != null) {
				List<UserPlayedCourse> list = up.getClub_list();
				
				// Maps each returned club id to its selected state; clubs that are not in the
				// returned list keep their current state.
				Hashtable<Integer, Boolean> ht = new Hashtable<Integer, Boolean>();
				
				
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).isSelected()) {
						ht.put(list.get(i).getClub_id(), true);
					} else {
						ht.put(list.get(i).getClub_id(), false);
					}
				}
				
				List<UserPlayedProvince> pro_list = adapter.getData();
				for (int i = 0; i < pro_list.size(); i++) {
					for (int j = 0; j < pro_list.get(i).getClub_list().size(); j++) {
						if (!pro_list.get(i).getClub_list().get(j).isCity_menu()) {
							if (ht.containsKey(pro_list.get(i).getClub_list().get(j).getClub_id())) {
								if (ht.get(pro_list.get(i).getClub_list().get(j).getClub_id())) {
									pro_list.get(i).getClub_list().get(j).setSelected(true);
								} else {
									pro_list.get(i).getClub_list().get(j).setSelected(false);
								}
							}
						}
					}
				}
				
				adapter.setData(pro_list);
				adapter.notifyDataSetChanged();
				
				// The label shows the total selected across all provinces, not just the clubs
				// changed on the filter screen.
				right_btn.setEnabled(true);
				if (getEditNum() > 0) {
					right_btn.setText(getResources().getString(R.string.text_commplete_num,getEditNum()));
				} else {
					right_btn.setText(getResources().getString(R.string.text_commplete));
				}
					
			}
		}
	}
	
	//选中的球场数
	private int getEditNum() {
		// Counts selected club rows in every province, skipping city headers.
		int select_num = 0;
		for (int i = 0; i < adapter.getData().size(); i++) {
			for (int j = 0; j < adapter.getData().get(i).getClub_list().size(); j++) {
				if (!adapter.getData().get(i).getClub_list().get(j).isCity_menu()) {
					if (adapter.getData().get(i).getClub_list().get(j).isSelected()) {
						select_num ++;
					}
				}
			}
		}
		
		return select_num;
	}
}
