/*
 * Lists golf courses with a checkbox each and lets the user toggle selection by tapping a row.
 * setTotal records the club ids already selected in the full list; each tap flips the row's
 * selected flag, then getChangeedNum counts the selected rows in data that are not in that record,
 * and the count goes into the confirm button text. The search field, selected bar and confirm
 * button arrive through setters and, with setTotal, must be set before the first tap, because
 * onClick uses all of them. Selection lives on the UserPlayedCourse objects themselves, so getView
 * only mirrors it.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedCourse;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchClubAdapter extends BaseAdapter implements View.OnClickListener {
	private Context context;
	private List<UserPlayedCourse> data;
	/**
	 * Count of newly selected clubs as of the last tap; the host can read it or reset it.
	 */
	private int change_num = 0;
	private EditText et_search ;
	private RelativeLayout rl_selected;
	private Button bt_confirm;
	/**
	 * Club ids that were selected when setTotal ran; the baseline that getChangeedNum compares
	 * against.
	 */
	private List<Integer> idArray;
	private List<UserPlayedCourse> total;
	public int getChange_num() {
		return change_num;
	}
	public void setChange_num(int change_num) {
		this.change_num = change_num;
	}
	/**
	 * Rebuilds idArray from scratch on each call and skips entries flagged as city menu rows; a
	 * null or empty list leaves it empty, so every selected row then counts as changed.
	 */
	public void setTotal(List<UserPlayedCourse> total) {
		this.total = total;
		idArray = new ArrayList<Integer>();
		if(total != null && total.size() > 0){
			for(int i= 0;i<this.total.size();i++){
				if(this.total.get(i).isSelected()&&!this.total.get(i).isCity_menu()){
					idArray.add(this.total.get(i).getClub_id());//保存原始选中的球场id
				}
			}
		}
	}
	public void setEt_search(EditText et_search) {
		this.et_search = et_search;
	}
	public void setRl_selected(RelativeLayout rl_selected) {
		this.rl_selected = rl_selected;
	}
	public void setBt_confirm(Button bt_confirm) {
		this.bt_confirm = bt_confirm;
	}
	public List<UserPlayedCourse> getData() {
		return data;
	}
	/**
	 * Replaces the list reference without calling notifyDataSetChanged, so the caller must do
	 * that.
	 */
	public void setData(List<UserPlayedCourse> data) {
		this.data = data;
	}
	public SearchClubAdapter(Context context){
		this.context = context;
		data = new ArrayList<UserPlayedCourse>();
	}
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View conView, ViewGroup parent) {
		ViewHolder holder = null;
		if(conView == null){
			holder = new ViewHolder();
			conView = View.inflate(context, R.layout.search_club_item, null);
			holder.ll_selected = (LinearLayout) conView.findViewById(R.id.ll_selected);
			holder.ck_club = (CheckBox) conView.findViewById(R.id.ck_club);
			holder.iv_club_image = (RoundImageView) conView.findViewById(R.id.iv_ground_head);
			holder.tv_club_name = (TextView) conView.findViewById(R.id.tv_club_name);
			holder.iv_middle = (ImageView) conView.findViewById(R.id.iv_middle);
			holder.iv_bottom = (ImageView) conView.findViewById(R.id.iv_bottom);
			conView.setTag(holder);
		}else{
			holder = (ViewHolder) conView.getTag();
		}
		UserPlayedCourse uc = data.get(position);
		// The item rides on the row's tag so onClick finds it without a position lookup; setting
		// it on every bind keeps recycled rows pointing at their current item.
		holder.ll_selected.setTag(uc);
		holder.ll_selected.setOnClickListener(this);
		if(uc.isSelected()){
			holder.ck_club.setChecked(true);
		}else{
			holder.ck_club.setChecked(false);
		}
		if (StringUtils.isEmpty(uc.getClub_image())) {
			holder.iv_club_image.setImageResource(R.mipmap.default_yungao);
		} else {
			holder.iv_club_image.setTag(uc.getClub_image());
			MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_yungao).display(holder.iv_club_image, uc.getClub_image());
		}
		holder.tv_club_name.setText(uc.getClub_name());
		// Only the last row shows the bottom divider; every other row shows the middle one.
		if(position == data.size()-1){
			holder.iv_bottom.setVisibility(View.VISIBLE);
			holder.iv_middle.setVisibility(View.GONE);
		}else{
			holder.iv_middle.setVisibility(View.VISIBLE);
			holder.iv_bottom.setVisibility(View.GONE);
		}
		return conView;
	}
	private class ViewHolder{
		private CheckBox ck_club;
		private RoundImageView iv_club_image;
		private TextView tv_club_name; 
		private ImageView iv_middle;
		private ImageView iv_bottom;
		private LinearLayout ll_selected;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_selected:
			// Hides the keyboard first, whichever row is tapped.
			InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
			UserPlayedCourse uc = (UserPlayedCourse) v.getTag();
			if(uc.isSelected()){
				uc.setSelected(false);
			}else{
				uc.setSelected(true);
			}
			// Example: with baseline ids {3, 7} and clubs 3, 5 and 9 selected, the count is 2, so
			// the button shows the numbered text.
			change_num = getChangeedNum();
			if(change_num>0){
				bt_confirm.setText(context.getResources().getString(R.string.text_commplete1,change_num));
			}else{
				bt_confirm.setText(context.getResources().getString(R.string.text_commplete));
			}
			bt_confirm.setVisibility(View.VISIBLE);
			rl_selected.setVisibility(View.VISIBLE);
			// Redraws the rows so each checkbox matches its flipped flag.
			notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	// 统计选中但不在原始选中列表中的球场数
	private int getChangeedNum() {
		int num = 0;
		for(int i=0;i<data.size();i++){
			if(data.get(i).isSelected()){
				if(idArray.size() >0){
					int notMatched = 0;
					// notMatched reaches idArray.size() only on the last pass and only when no
					// baseline id equals this club's id, so each selected row adds at most one.
					for(int j= 0;j<idArray.size();j++){
						data.get(i).getClub_id();
						if(data.get(i).getClub_id() != idArray.get(j)){
							notMatched++;
						}
						if(notMatched == idArray.size()){
							num ++;
						}
					}
				}else{
					// With no baseline, every selected row counts.
					num ++;
				}
			} 
		}
		return num;
	}
	
}
