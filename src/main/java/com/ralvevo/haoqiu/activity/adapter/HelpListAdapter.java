/*
 * Shows help subjects as list rows. Each row gets its subject text, and a divider line appears
 * only under the last row. The list can be replaced through setArrayList or updateList.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.user.HelpSubject;

import java.util.ArrayList;
import java.util.List;

public class HelpListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<HelpSubject> arrayList;

	public HelpListAdapter(Activity context,ArrayList<HelpSubject> arrayList){
		this.context = context;
		this.arrayList = arrayList;
	}
	@Override
	public int getCount() {
		// Unlike the detail adapter, there is no null check, so the list must be set before the
		// view asks for a count.
		return arrayList.size();
	}

	public ArrayList<HelpSubject> getArrayList() {
		return arrayList;
	}

	public void setArrayList(ArrayList<HelpSubject> arrayList) {
		this.arrayList = arrayList;
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The cast requires infoList to be an ArrayList, or it throws ClassCastException.
	 */
	public void updateList(List<HelpSubject> infoList){
		arrayList = (ArrayList<HelpSubject>) infoList;
	}
	
	/**
	 * Inflates a new row on every call without reusing convertView, so every row is built from
	 * scratch.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.help_list_item,null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.textView = (TextView) convertView.findViewById(R.id.help_subject);
		viewHolder.relative1=(RelativeLayout)convertView.findViewById(R.id.relative1);
		viewHolder.v_line=(ImageView)convertView.findViewById(R.id.v_line);
		viewHolder.textView.setText(arrayList.get(position).getHelp_subject());
		// The divider is shown only on the last row. With 5 subjects getCount() - 1 is 4, so only
		// position 4 shows v_line.
		if ((getCount()-1)==position) {
			viewHolder.v_line.setVisibility(View.VISIBLE);
		}else {
			viewHolder.v_line.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	public final class ViewHolder {
		public RelativeLayout relative1;
		public TextView textView;
		private ImageView v_line;
	}

}
