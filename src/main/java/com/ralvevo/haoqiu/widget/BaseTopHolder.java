/*
 * Holds one RecyclerView row and reports taps on its parent panel to an ActionPasser.
 */
package com.ralvevo.haoqiu.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.membership.listener.ActionPasser;

public class BaseTopHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	public TextView textView;
	public RelativeLayout parent;
	ActionPasser mActionPasser;
	public BaseTopHolder(View itemView, ActionPasser actionPasser) {
		super(itemView);
		textView = (TextView) itemView.findViewById(R.id.item_view);
		parent = (RelativeLayout) itemView.findViewById(R.id.parent_panel);
		parent.setOnClickListener(this);
		mActionPasser = actionPasser;
	}

	@Override
	public void onClick(View v) {
		// Acts only when the clicked view's tag is an Integer, which is passed on as the position
		// with code 0. A null passer ignores the tap.
		if (v.getTag() instanceof Integer && mActionPasser != null) {
			int position = (Integer) v.getTag();
			mActionPasser.onResult(0, position);
		}
	}
}
