/*
 * Lays out bookable times as grids under sticky headers. Row 0 holds the first 16 entries of
 * timeList and priceList, and row 1 holds the rest. Each bind builds a SearchTimeGridviewAdapter
 * over its slice and passes in the shared map, the selected date and selectedTime. It also
 * registers this adapter as the grid's click listener, so a tapped time goes through onClcik to
 * the OnGridItemClickListener the host set.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.view.MyGrideView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SearchTimeAdapter extends BaseAdapter implements StickyListHeadersAdapter,SearchTimeGridviewAdapter.OnTimeItemClickListener {
	private Context context;
	private List<String> headList;
	private List<String> timeList;
	private List<String> priceList;
	private List<String> timeList1;
	private List<String> timeList2;
	private List<String> priceList1;
	private List<String> priceList2;
	/**
	 * Passed unchanged to every grid adapter.
	 */
	private Map<String, String> map;
	/**
	 * Reaches grid adapters only when getView builds them, so a new value shows after the list
	 * redraws.
	 */
	private String selectedTime = "";
	/**
	 * Reassigned on each bind of row 0 or 1; a bind at any other position reuses the adapter built
	 * last.
	 */
	SearchTimeGridviewAdapter gridviewAdapter = null;
	private String selectedDate = "";
	public SearchTimeAdapter(Context context,List<String> headList,List<String> timeList,List<String> priceList, Map<String, String> map, String selectedDate) {

		this.context = context;
		this.headList = headList;
		this.timeList = timeList;
		this.priceList = priceList;
		this.map = map;
		// Kept as fields and cleared before each refill, so the same list objects go to every grid
		// adapter built for a row.
		this.timeList1 = new ArrayList<String>();
		this.timeList2 = new ArrayList<String>();
		this.priceList1 = new ArrayList<String>();
		this.priceList2 = new ArrayList<String>();
		this.selectedDate = selectedDate;
	}
	public String getSelectedTime() {
		return selectedTime;
	}
	public void setSelectedTime(String selectedTime) {
		this.selectedTime = selectedTime;
	}
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeadViewHolder holderHeader;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_head_listview_search_time, null);
			holderHeader = new HeadViewHolder();
			holderHeader.tv = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holderHeader);
		} else {
			holderHeader = (HeadViewHolder) convertView.getTag();
		}
		
		holderHeader.tv.setText(headList.get(position));
		return convertView;
	}
	
	@Override
	public int getCount() {
		// One row per header; a null headList gives no rows.
		return headList==null ? 0 :headList.size()  ;
	}
	
	@Override
	public Object getItem(int position) {
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_listview_search_time, null);
			holder = new ViewHolder();
			holder.gridView = (MyGrideView) convertView.findViewById(R.id.gridView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 第一组显示前16个时间，第二组显示其余时间
		if (position == 0) {
			timeList1.clear();
			priceList1.clear();
			// Copies at most 16 entries; for example, with 20 times, row 0 gets indices 0 to 15.
			for (int i = 0; i < 16; i++) {
				if (timeList.size() > i)
					timeList1.add(timeList.get(i));
				if(priceList.size()>i){
					priceList1.add(priceList.get(i));
				}
			}
			gridviewAdapter = new SearchTimeGridviewAdapter(context, timeList1, priceList1, map, selectedDate);
		} else if (position == 1) {
			timeList2.clear();
			priceList2.clear();
			// In the same example, row 1 gets indices 16 to 19; with 16 or fewer times it stays
			// empty.
			for (int i = 16; i < timeList.size(); i++) {
				timeList2.add(timeList.get(i));
				// When priceList has entries, it must be at least as long as timeList, because it
				// is read at the same index i.
				if (priceList.size()>0) {
					priceList2.add(priceList.get(i));
				}
			}
			gridviewAdapter = new SearchTimeGridviewAdapter(context, timeList2, priceList2, map, selectedDate);
		}
		gridviewAdapter.setSelectedTime(selectedTime);
		gridviewAdapter.setOnTimeItemClickListener(this);
		holder.gridView.setAdapter(gridviewAdapter);
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Each row has its own header.
		return position;
	}
	
	private OnGridItemClickListener onGridItemClickListener;
	private class HeadViewHolder{
		private TextView tv;
	}
	public void setOnGridItemClickListener(
			OnGridItemClickListener onGridItemClickListener) {
		this.onGridItemClickListener = onGridItemClickListener;
	}
	public interface OnGridItemClickListener {
		public void onClick(String id);
	}
	private class ViewHolder {
		private MyGrideView gridView;
	}
	@Override
	public void onClcik(String time) {
		if(onGridItemClickListener !=null){
			onGridItemClickListener.onClick(time);
		} 
	}
}
