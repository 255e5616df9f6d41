/*
 * Shows one name row per traveller and writes typed names back into the shared item list. Each
 * inflated row's EditText gets its own TPILATextWatcher, and getView points that watcher at the
 * row's current position on every bind. afterTextChanged therefore stores text into the item the
 * row currently shows. getCount shows at most three rows while collapsed and allCount rows after
 * setIsopen(true), indexing the item list supplied via setTravelPeopleInfoListItems.
 */
package com.ralvevo.haoqiu.activity.adapter.travel;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class TravelPeopleInfoListAdapter extends BaseAdapter {
	private static String TAG = "TravelPeopleInfoListAdapter";
	
	public List<TravelPeopleInfoListItem> travelPeopleInfoListItems;
	private LayoutInflater layoutInflater;
	private Context context;
	/**
	 * Number of travellers. It drives getCount independently of the item list's size.
	 */
	private int allCount;

	private boolean isOpen = false; //是否展开
	
	private boolean canEdit = true; //是否可编辑(默认可编辑)
	
	
	
	public TravelPeopleInfoListAdapter(Context context,int allCount){
		travelPeopleInfoListItems = new ArrayList<TravelPeopleInfoListItem>();
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.allCount = allCount;
	}

	public void setAllCount(int count) {
		allCount = count;
	}
	
	/**
	 * Appends allCount new items with 1-based titles, using the colon form when rows are not
	 * editable. Existing items are kept.
	 */
	private void initData() {
		for (int i=0; i < allCount; i++){
			TravelPeopleInfoListItem travelPeopleInfoListItem = new TravelPeopleInfoListItem();
			if(canEdit){
				travelPeopleInfoListItem.setTitle("出行人"+(i+1));
			}else{
				travelPeopleInfoListItem.setTitle("出行人:"+(i+1));
			}
			travelPeopleInfoListItem.setName("");
			travelPeopleInfoListItems.add(travelPeopleInfoListItem);
		}
	}
	
	public void setIsopen(boolean isOpen){
		this.isOpen = isOpen;
		notifyDataSetChanged();
	}
	
	public List<TravelPeopleInfoListItem> getTravelPeopleInfoListItems() {
		return travelPeopleInfoListItems;
	}
	
	public void setTravelPeopleInfoListItems(List<TravelPeopleInfoListItem> travelPeopleInfoListItems) {
		this.travelPeopleInfoListItems = travelPeopleInfoListItems;
	}

	@Override
	public int getCount() {
		// For example, allCount 5 gives 3 rows while collapsed and 5 when open, and allCount 2
		// gives 2 either way.
		if (allCount <= 3) {
			return allCount;
		}
		else {
			if (!isOpen){
				return 3;
			}
			else{
				return allCount;
			}
		}
	
	}
	
	/**
	 * 设置是否可编辑
	 * @param canEdit
	 */
	public void setEditable(boolean canEdit){
		this.canEdit = canEdit;
	}
	
	
	
	@Override
	public Object getItem(int position) {
		return travelPeopleInfoListItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		try {
			if(convertView == null){
				convertView = layoutInflater.inflate(R.layout.item_travel_people_info_list, null);
				viewHolder=new ViewHolder();
				viewHolder.travelPeopleTitle=(TextView) convertView.findViewById(R.id.travel_people_title);
				viewHolder.etTravelPeopleName=(EditText) convertView.findViewById(R.id.et_travel_people_name);

				viewHolder.mTextWatcher = new TPILATextWatcher();
				viewHolder.etTravelPeopleName.addTextChangedListener(viewHolder.mTextWatcher);

				viewHolder.updatePosition(position);
				convertView.setTag(viewHolder);
				AutoUtils.autoSize(convertView);
			}
			else{
				viewHolder=(ViewHolder) convertView.getTag();
				// The position must be updated before the setText below, because setText fires the
				// watcher. With the new position, it writes the item's own name back to that item
				// instead of into the row's previous item.
				viewHolder.updatePosition(position);
			}
	
			// Focusability follows canEdit on every bind, since recycled rows keep their earlier
			// state.
			viewHolder.etTravelPeopleName.setFocusable(canEdit);
			viewHolder.travelPeopleTitle.setText(travelPeopleInfoListItems.get(position).getTitle());
			viewHolder.etTravelPeopleName.setText(travelPeopleInfoListItems.get(position).getName());
			viewHolder.etTravelPeopleName.setInputType(InputType.TYPE_CLASS_TEXT);
			viewHolder.etTravelPeopleName.setTag(position);


		} catch (Exception e) {
			// Binding errors, such as an index past the item list, are printed, and the view is
			// returned as far as it was built.
			e.printStackTrace();
		}
		return convertView;
	}

	static final class ViewHolder {
		TextView travelPeopleTitle;
		EditText etTravelPeopleName;

		TPILATextWatcher mTextWatcher;

		public void updatePosition(int position) {
			mTextWatcher.updatePosition(position);
		}
	}

	class TPILATextWatcher implements TextWatcher {
		private int mPosition;

		public void updatePosition(int position) {
			mPosition = position;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Writes into whichever item this row was last bound to, through the outer adapter's
			// list field.
			travelPeopleInfoListItems.get(mPosition).setName(s.toString());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
	}
}
