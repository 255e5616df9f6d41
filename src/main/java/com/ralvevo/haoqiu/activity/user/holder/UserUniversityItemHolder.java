/*
 * Binds one name entry into a list row. It shows the name and hides the divider for the row
 * holding the adapter's last data object. On tap it puts the name into mapParams under "item_name"
 * and hands that map to the adapter's connection task with code 0.
 */
package com.ralvevo.haoqiu.activity.user.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.domain.user.UserUniversityOrSpecialty;

public class UserUniversityItemHolder extends BaseRecyclerViewHolder<UserUniversityOrSpecialty>{

	private Context context;
	LinearLayout ll_item_name;//item_name
	TextView tv_name;
	View viewLine;
	public UserUniversityItemHolder(View v, Context context,
			BaseRecyclerViewHeadFootAdapter adapter) {
		super(v, context, adapter);
		this.context = context;
		ll_item_name = (LinearLayout)v.findViewById(R.id.ll_item_name);
		tv_name = (TextView)v.findViewById(R.id.tv_name);
		viewLine = (View)v.findViewById(R.id.view_line);
	}

	public void fillData(final UserUniversityOrSpecialty data,final int position){
		super.fillData(data, position);
		if(data == null){
			return;
		}
		tv_name.setText(data.getName());
		// The check is by identity, so only the exact instance at the end of the adapter's list
		// hides the line; an equal but distinct object elsewhere keeps its line visible.
		if(data == adapter.getData().get(adapter.getData().size()-1)){
			viewLine.setVisibility(View.INVISIBLE);
		}else{
			viewLine.setVisibility(View.VISIBLE);
		}
		ll_item_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mapParams.put("item_name", data.getName());
				adapter.connectionTaskRun(mapParams, 0);
			}
		});
		

	}
	
}
