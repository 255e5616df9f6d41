/*
 * Lists members with a checkbox, a name and an edit icon, and shows a top marker on the first row
 * only. The checked state lives on each Member, so ticking the box or tapping the name both write
 * to the model. The edit icon opens MemberMaintainActivity for result, passing the row's Member as
 * a serialized extra. update swaps in a new list and refreshes. getData returns that same list, so
 * callers read the current check states from it.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.teetime.MemberMaintainActivity;
import com.ralvevo.haoqiu.domain.teetime.Member;

import java.util.List;

public class MemberAdapter extends BaseAdapter implements OnClickListener {

	private Activity context;
	private List<Member> listContent;

	public MemberAdapter(Activity context, List<Member> list) {
		super();
		this.context = context;
		this.listContent = list;
	}

	@Override
	public int getCount() {
		return listContent.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, and getItemId always returns 0, so neither identifies a member.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * The list is kept by reference, so check changes made here show in the caller's list.
	 */
	public void update(List<Member> list) {
		this.listContent = list;
		notifyDataSetChanged();

	}
	public List<Member> getData(){
		return listContent;
		
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		Member member = listContent.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.member_item, null);
			holder.lLine = (RelativeLayout) convertView.findViewById(R.id.lLine);
			holder.cMember = (CheckBox) convertView.findViewById(R.id.cMember);
			holder.tMember = (TextView) convertView.findViewById(R.id.tMember);
			holder.delete_member = convertView.findViewById(R.id.delete_member);
			holder.iv_top=convertView.findViewById(R.id.iv_top);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.delete_member.setVisibility(View.VISIBLE);

		holder.cMember.setOnClickListener(this);
		// The position tag is read back by onClick to find the Member behind this checkbox.
		holder.cMember.setTag(position);
		holder.cMember.setChecked(member.isChecked());

		holder.tMember.setOnClickListener(this);
		holder.tMember.setTag(position);
		// The name view also carries its row's checkbox under R.id.temp, so a name tap can update
		// the box without rebinding.
		holder.tMember.setTag(R.id.temp, holder.cMember);

		holder.lLine.setTag(position);
		// The row gets the same two tags but no click listener in this adapter.
		holder.lLine .setTag(R.id.temp, holder.cMember);
		
		holder.delete_member.setOnClickListener(this);
		// The delete view carries the Member itself, which is passed on to the edit screen.
		holder.delete_member.setTag(listContent.get(position));

		if(position==0){
			holder.iv_top.setVisibility(View.VISIBLE);
		}else {
			holder.iv_top.setVisibility(View.GONE);
		}
		holder.tMember.setText(member.getName());

		
		return convertView;
	}

	class ViewHolder {
		private RelativeLayout lLine;
		private CheckBox cMember;
		private TextView tMember;
		private ImageView delete_member,iv_top;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The checkbox has already toggled itself when this runs, so its new state is copied into
		// the model and the list is redrawn.
		case R.id.cMember:
			Object obj =  v.getTag();
			CheckBox checkBox = (CheckBox) v;
			int po = (Integer) obj;
			listContent.get(po).setChecked(checkBox.isChecked());
			this.notifyDataSetChanged();
			break;
		case R.id.tMember:
			// A name tap flips both the model and the checkbox directly, without
			// notifyDataSetChanged.
			int position = (Integer) v.getTag();	
			CheckBox cMember = (CheckBox) v.getTag(R.id.temp);
			final boolean isChecked = listContent.get(position).isChecked();
			listContent.get(position).setChecked(!isChecked);
			cMember.setChecked(!isChecked);
			break;
		case R.id.delete_member:
			Member member= (Member) v.getTag();
			Intent intent=new Intent(context, MemberMaintainActivity.class);
			Bundle bundle=new Bundle();
			// putSerializable requires Member to be Serializable.
			bundle.putSerializable("member",member);
			intent.putExtras(bundle);
			// Request code 2 is the code the hosting activity receives the edit result under.
			context.startActivityForResult(intent,2);
			break;
		}
				
	}
}
