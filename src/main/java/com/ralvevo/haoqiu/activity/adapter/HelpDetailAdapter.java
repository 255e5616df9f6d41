/*
 * Shows help questions and their answers as list rows. Each row binds the question and answer text
 * of the HelpInfoDetial at its position. The list can be replaced through setArrayList or
 * updateList.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.user.HelpInfoDetial;

import java.util.ArrayList;
import java.util.List;

public class HelpDetailAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<HelpInfoDetial> arrayList;

	public HelpDetailAdapter(Activity context,ArrayList<HelpInfoDetial> arrayList){
		this.context = context;
		this.arrayList = arrayList;
	}
	@Override
	public int getCount() {
		// A null list counts as zero rows. getItem and getView do not check for null, but with
		// zero rows they are not asked for any position.
		return arrayList==null?0:arrayList.size();
	}

	public ArrayList<HelpInfoDetial> getArrayList() {
		return arrayList;
	}

	public void setArrayList(ArrayList<HelpInfoDetial> arrayList) {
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
	 * The cast requires infoList to actually be an ArrayList; any other List implementation throws
	 * ClassCastException.
	 */
	public void updateList(List<HelpInfoDetial> infoList){
		arrayList = (ArrayList<HelpInfoDetial>) infoList;
	}
	
	/**
	 * Inflates a new row on every call and ignores convertView, so the ViewHolder is built fresh
	 * each time and is not stored as a tag.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = new ViewHolder();
		convertView = LayoutInflater.from(context).inflate(R.layout.help_detail_item,null);
		viewHolder.ask = (TextView) convertView.findViewById(R.id.help_ask);
		viewHolder.result = (TextView) convertView.findViewById(R.id.help_result);
		viewHolder.ask.setText(arrayList.get(position).getQuestion());
		viewHolder.result.setText(arrayList.get(position).getAnswer());
		return convertView;
	}

	public final class ViewHolder {
		public TextView ask;		
		public TextView result;
	}

}
