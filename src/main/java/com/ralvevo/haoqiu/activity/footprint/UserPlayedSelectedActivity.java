/*
 * Lets the user choose which golf clubs they have played and submits only the changes. The screen
 * fetches every province with its clubs through FootprintService. setData then inserts a city
 * header row before each run of clubs and preselects the clubs passed in the "pc" extra. The user
 * toggles rows in the expandable list, or picks them in UserFilterSelectActivity, whose result is
 * merged back into the adapter. The right title button compares the current selection with
 * old_data to build comma-separated add and remove id strings for the edit call. The screen
 * finishes with RESULT_OK only when the server's success count equals the number of changed ids.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.AllClubAdapter;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedClubEdit;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedCourse;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedInfo;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedProvince;
import com.ralvevo.haoqiu.service.FootprintService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 修改去过的球场
 */
public class UserPlayedSelectedActivity extends BaseActivity implements View.OnClickListener {
	private TextView tTitle, right_btn;
	private ProgressBar running;
	private Button refresh;
	private ListView lv_search;
	private ExpandableListView el_province_course;
	private AllClubAdapter adapter;
	private RelativeLayout rlSearch;
	private ArrayList<UserPlayedProvince> pc_list;
	/**
	 * Compared with each province's id in setData; the matching index becomes pos, so that
	 * province opens already expanded.
	 */
	private int province_id;//从上一页面通过球场找球场，点进来带该参数
	/**
	 * Holds the ids of clubs passed in, so setData can mark them selected when the full list
	 * arrives.
	 */
	private Hashtable<Integer, Boolean> ht=  new Hashtable<Integer, Boolean>();
	/**
	 * Stays -1 when no province matches province_id; groups are expanded only when pos is 0 or
	 * more.
	 */
	private int pos = -1;// 存储当前选中标题的位置
	private ArrayList<UserPlayedCourse> course_list = new ArrayList<UserPlayedCourse>();
	
	private static final int USER_PLAYED_COURSE_ALL = 1;
	private static final int USER_PLAY_CLUB_EDIT = 2;
	
	private String add_id = "";// 新增的id,逗号分隔
	private String remove_id = "";// 删除的id,逗号分隔
	/**
	 * Holds the number of added plus removed ids, which doProcessData compares with the server's
	 * success count.
	 */
	private int total_ids=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.user_played_selected);
		ImageView leftButton = (ImageView) findViewById(R.id.back);
		leftButton.setOnClickListener(this);
		leftButton.setVisibility(View.VISIBLE);
		tTitle = (TextView) findViewById(R.id.center_text);
		running = (ProgressBar) findViewById(R.id.running);;
		refresh = (Button) findViewById(R.id.refresh);
		tTitle.setText(getResources().getString(R.string.text_select_played_club));
		rlSearch = (RelativeLayout)findViewById(R.id.rl_search);
		lv_search = (ListView)findViewById(R.id.lv_search);
		el_province_course = (ExpandableListView) findViewById(R.id.el_province_course);
		
		right_btn=(TextView)findViewById(R.id.titlebar_right_btn);
		right_btn.setOnClickListener(this);
		right_btn.setEnabled(false);
		right_btn.setText(getResources().getString(R.string.text_commplete));
		right_btn.setVisibility(View.VISIBLE);
		rlSearch.setOnClickListener(this);
		adapter = new AllClubAdapter(this);
		el_province_course.setAdapter(adapter);
		adapter.setRight_btn(right_btn);
		// getInt returns 0 when the key is absent, and 0 is then matched against province ids in
		// setData.
		province_id = this.getIntent().getExtras().getInt("province_id");
		UserPlayedInfo pc = (UserPlayedInfo) this.getIntent().getExtras().getSerializable("pc");
		if(pc != null){
			// Only positive club ids are recorded, both in ht for preselection and in old_data as
			// the baseline that the submit diff is measured against.
			for(int i=0;i<pc.getPlay_list().size();i++){
				for(int j=0;j<pc.getPlay_list().get(i).getClub_list().size();j++){
					if(pc.getPlay_list().get(i).getClub_list().get(j).getClub_id()>0){
						ht.put(pc.getPlay_list().get(i).getClub_list().get(j).getClub_id(), true);
						old_data.add(pc.getPlay_list().get(i).getClub_list().get(j).getClub_id());
					}
				}
			}
		}
		if(old_data.size()>0){
			right_btn.setText(getResources().getString(R.string.text_commplete_num,old_data.size()));
		}else{
			right_btn.setText(getResources().getString(R.string.text_commplete));
		}
		// The USER_PLAYED_COURSE_ALL code selects the fetch branch in doDataConnection and the
		// list-building branch in doProcessData.
		run(USER_PLAYED_COURSE_ALL);
		showLoadingDialog();
		
		// 二级列表展开只展开当前项
		el_province_course.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// The flag is true when the group is currently collapsed, so it means "should
				// expand". Tapping an open group collapses it and leaves it closed.
				Boolean isExpanded = !el_province_course
						.isGroupExpanded(groupPosition);
				// Collapsing the last clicked group first keeps at most one group open at a time.
				el_province_course.collapseGroup(lastClickedPosition);
				if (isExpanded) {
					el_province_course.expandGroup(groupPosition);
					el_province_course.setSelectionFromTop(groupPosition, 0);
				}
				lastClickedPosition = groupPosition;
				// Returning true consumes the click, so the list's own expand toggle does not run
				// and undo this handling.
				return true;
			}
		});
	}
	private int lastClickedPosition = 0;
	@Override
	public Object doDataConnection(int what, Object... param) throws Exception {
		Object obj = null;
		switch (what) {
		case USER_PLAYED_COURSE_ALL:
			obj = FootprintService.getUserPlayedAll();
			break;
		case USER_PLAY_CLUB_EDIT:
			obj = FootprintService.editUserPlayed(UserManager.getSessionId(this), add_id, remove_id);
			break;
		default:
			break;
		}
		return obj;
	}

	@Override
	public void doProcessData(int what, Object... param) {
		switch (what) {
		case USER_PLAYED_COURSE_ALL:
			// The fetched list is read from param[1]. setData must run before the adapter gets it,
			// so header rows and preselection are already in place.
			pc_list =(ArrayList<UserPlayedProvince>) param[1];
			setData();
			adapter.setData(pc_list);
			adapter.notifyDataSetChanged();
			el_province_course.setSelection(pos);
			if(pos>=0){
				el_province_course.expandGroup(pos);
				lastClickedPosition = pos;
			}
			break;
		case USER_PLAY_CLUB_EDIT:
			running.setVisibility(View.GONE);
			UserPlayedClubEdit userPlayedClubEdit = (UserPlayedClubEdit) param[1];
			// Only an exact match between the success count and total_ids closes the screen. On
			// any mismatch the screen stays open, with the progress bar hidden.
			if(userPlayedClubEdit!=null && userPlayedClubEdit.getSuccess_count()==total_ids){
				this.setResult(RESULT_OK);
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void doProcessError(int what, String errorMsg) {
		super.doProcessError(what, errorMsg);
		ToastUtil.show(this, errorMsg);
		refresh.setVisibility(View.GONE);
		running.setVisibility(View.GONE);
		dismissLoadingDialog();
	}
	@Override
	public void afterProcess(int what, Object... param) {
		super.afterProcess(what, param);
		// The selection is applied again once processing ends, after the adapter has been
		// refreshed.
		el_province_course.setSelection(pos);
		dismissLoadingDialog();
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
		case R.id.rl_search:
			getFilterData();
			Intent intent_filter_search = new Intent(this, UserFilterSelectActivity.class);
			Bundle bundle_filter_search = new Bundle();
			UserPlayedProvince play = new UserPlayedProvince();
			play.setClub_list(course_list);
			bundle_filter_search.putSerializable("pc", play);
			intent_filter_search.putExtras(bundle_filter_search);
			// Request code 1 is the one onActivityResult checks before it merges the filter
			// result.
			this.startActivityForResult(intent_filter_search, 1);
			break;
			
		case R.id.bt_cancel:
			lv_search.setVisibility(View.GONE);
			el_province_course.setVisibility(View.VISIBLE);
			break;
		case R.id.titlebar_right_btn:
			
			// Resets the diff state on each press, so earlier submissions leave nothing behind.
			add_id = "";// 新增的id,逗号分隔
			remove_id = ""; // 删除的id,逗号分隔
			total_ids = 0;
			List<UserPlayedProvince> adapter_data=adapter.getData();
			List<Integer> adapter_list=new ArrayList<Integer>();
			
			for(int i=0;i<adapter_data.size();i++){
				for(int j=0;j<adapter_data.get(i).getClub_list().size();j++){
					// City header rows are skipped, so only real clubs that are selected count as
					// the current selection.
					if(adapter_data.get(i).getClub_list().get(j).isCity_menu()==false && adapter_data.get(i).getClub_list().get(j).isSelected()==true)
					adapter_list.add(adapter_data.get(i).getClub_list().get(j).getClub_id());
				}
			}
			// For example, with old_data [5, 8] and selection [8, 12], add_id becomes "12," and
			// remove_id becomes "5,".
			for(int i=0;i<adapter_list.size();i++){
				if(old_data.contains(adapter_list.get(i))==false){
					add_id += adapter_list.get(i) + ",";
				}
			}
			
			for(int i=0;i<old_data.size();i++){
				if(adapter_list.contains(old_data.get(i))==false){
					remove_id += old_data.get(i) + ",";
				}
			}
			// The trailing comma is removed, and the split count is added to total_ids. In the
			// example above, "12" and "5" give total_ids 2.
			if (add_id.length() > 0) {
				add_id = add_id.substring(0, add_id.length() - 1);
				total_ids=add_id.split(",").length;
			}

			if (remove_id.length() > 0) {
				remove_id = remove_id.substring(0, remove_id.length() - 1);
				total_ids+=remove_id.split(",").length;
			}

			// This call is made even with no changes. Both strings are then empty and total_ids is
			// 0.
			run(USER_PLAY_CLUB_EDIT);
			// 提交到服务器
			
		
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * 设置数据
	 */
	private void setData() {
		if(pc_list != null){
			for(int i=0;i<pc_list.size();i++){
				UserPlayedProvince pro = pc_list.get(i);
				if(province_id == pro.getProvince_id()){
					pos = i;
				}
				ArrayList<UserPlayedCourse> club_list = new ArrayList<UserPlayedCourse>();
				// Starting at 0 means a club whose city id is 0 gets no header row before it.
				int city_id = 0;
				for(int j=0;j<pro.getClub_list().size();j++){
					UserPlayedCourse course_city = pro.get(j);
					// A header row is added each time the city id differs from the previous
					// club's. A city that appears again later in the list gets a second header.
					if(city_id != course_city.getCity_id()){
						UserPlayedCourse club = new UserPlayedCourse();
						club.setCity_id(course_city.getCity_id());
						club.setCity_name(course_city.getCity_name());
						club.setCity_menu(true);
						city_id = course_city.getCity_id();
						club_list.add(club);
					}
					// Marks a club selected when its id was among those passed in, so old picks
					// show as ticked.
					if(ht.containsKey(course_city.getClub_id())){
						course_city.setSelected(true);
					}
					club_list.add(course_city);
				}
				// Replacing the club list puts the header rows into the adapter's data. That is
				// why every other loop over the data skips isCity_menu rows.
				pro.setClub_list(club_list);
			}
		}
		running.setVisibility(View.GONE);
	}
	
	/**
	 * 获取搜索框的数据
	 */
	private void getFilterData(){
		// Starts a new list on each call and gathers every non-header row from all provinces, to
		// pass to the filter screen.
		course_list = new ArrayList<UserPlayedCourse>();
		List<UserPlayedProvince> list_temp = adapter.getData();
		for(int i=0;i<list_temp.size();i++){
			for(int j=0;j<list_temp.get(i).getClub_list().size();j++){
				if(!list_temp.get(i).getClub_list().get(j).isCity_menu()){
					course_list.add(list_temp.get(i).getClub_list().get(j));
				}
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==1 && resultCode==RESULT_OK){
			UserPlayedProvince play_temp = (UserPlayedProvince) data.getExtras().getSerializable("p");
			int num_temp = data.getExtras().getInt("num");
			if(num_temp>0){
				ToastUtil.show(this, getResources().getString(R.string.text_select_played_club_num,num_temp));
			}
			if(play_temp!=null){
				List<UserPlayedCourse> list = play_temp.getClub_list();
				// This local map shadows the field. It records each returned club as true or
				// false, so deselections made on the filter screen also apply; clubs not returned
				// keep their state.
				Hashtable<Integer,Boolean> ht =  new Hashtable<Integer, Boolean>();
				for(int i=0;i<list.size();i++){
					if(list.get(i).isSelected()){
						ht.put(list.get(i).getClub_id(), true);
					}else{
						ht.put(list.get(i).getClub_id(), false);
					}
				}
				
				List<UserPlayedProvince> prov = adapter.getData();
				for(int i=0;i<prov.size();i++){
					for(int j=0;j<prov.get(i).getClub_list().size();j++){
						if(!prov.get(i).getClub_list().get(j).isCity_menu() && ht.containsKey(prov.get(i).getClub_list().get(j).getClub_id())){
							if(ht.get(prov.get(i).getClub_list().get(j).getClub_id())){
								prov.get(i).getClub_list().get(j).setSelected(true);
							}else{
								prov.get(i).getClub_list().get(j).setSelected(false);
							}
						}
					}
				}
				adapter.setData(prov);
				adapter.notifyDataSetChanged();
				
				// The button becomes enabled here, after a filter result is merged.
				right_btn.setEnabled(true);
				if(getEditNum()>0){
					right_btn.setText(getResources().getString(R.string.text_commplete_num,getEditNum()));
				}else{
					right_btn.setText(getResources().getString(R.string.text_commplete));
				}
			}
		}
	}
	
	/**
	 * 获取提交数量
	 * @return
	 */
	private int getEditNum(){
		// Counts the selected non-header rows across all provinces, for the count shown on the
		// button.
		int num = 0;
		for(int i=0;i<adapter.getData().size();i++){
			for(int j=0;j<adapter.getData().get(i).getClub_list().size();j++){
				if(!adapter.getData().get(i).getClub_list().get(j).isCity_menu() && adapter.getData().get(i).getClub_list().get(j).isSelected()){
					num += 1;
				}
			}
		}
		return num;
	}
	
	/**
	 * Holds the club ids selected when the screen opened. The submit diff compares the adapter's
	 * selection against this list.
	 */
	private List<Integer> old_data=new ArrayList<Integer>();
}
