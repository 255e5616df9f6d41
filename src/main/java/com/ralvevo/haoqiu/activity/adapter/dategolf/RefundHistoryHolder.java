/*
 * Renders one refund-history entry as a step on a vertical timeline: a top connector, a centre dot
 * and a bottom connector, along with the user's head image, nickname, time and refund reason.
 * fillData hides the top connector on the first entry and the bottom connector on the last, using
 * the size of the adapter's data. After layout, a one-shot listener measures the reason block and
 * stretches the bottom connector to fit it, so the line spans the entry whatever the reason's
 * height.
 */
package com.ralvevo.haoqiu.activity.adapter.dategolf;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.invite.ReturnBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.domain.user.UserThriftData;

public class RefundHistoryHolder extends BaseRecyclerViewHolder<ReturnBean> {
	/**
	 * Height in pixels of the reason block from the most recent layout pass; it stays 0 until the
	 * listener runs.
	 */
	int reason_view_height = 0;
	TextView tvTopLine;
	TextView tvCenterRound;
	TextView tvBottomLine;
	HeadImageLayout llHeadImageLayout;
	TextView tvName;
	TextView tvTime;
	TextView tvRefundReason;
	LinearLayout llRefundReason;

	public RefundHistoryHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
		super(itemView, context, adapter);
		
		tvTopLine=(TextView)itemView.findViewById(R.id.tv_top_line);
        
        tvCenterRound=(TextView)itemView.findViewById(R.id.tv_center_round);
        
        tvBottomLine=(TextView)itemView.findViewById(R.id.tv_bottom_line);

        llHeadImageLayout = (HeadImageLayout) itemView.findViewById(R.id.ll_HeadImageLayout);

        tvName = (TextView) itemView.findViewById(R.id.tv_name);

        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        
        tvRefundReason = (TextView) itemView.findViewById(R.id.tv_refund_reason);
        
        llRefundReason = (LinearLayout) itemView.findViewById(R.id.ll_refund_reason);
	}
	
	@Override
	public void fillData(ReturnBean data, int position) {
		super.fillData(data, position);
		
		// INVISIBLE rather than GONE keeps the connector's space, so the dot stays aligned on the
		// first entry.
		tvTopLine.setVisibility(position>0?View.VISIBLE:View.INVISIBLE);
        tvCenterRound.setVisibility(View.VISIBLE);
        // The last index of the adapter's data hides the bottom connector; for example, with 3
        // entries, position 2 hides it.
        tvBottomLine.setVisibility(position==adapter.getData().size()-1?View.INVISIBLE:View.VISIBLE);
        
        // With no user, the head is hidden and the name cleared so a recycled holder shows nothing stale.
        if (data.getUser() != null) {
        	UserThriftData userThriftData = new UserThriftData(data.getUser());
            llHeadImageLayout.setVisibility(View.VISIBLE);
            llHeadImageLayout.setHeadData(userThriftData);
            tvName.setText(userThriftData.getNick());
		} else {
            llHeadImageLayout.setVisibility(View.INVISIBLE);
            tvName.setText("");
		}
        
        tvTime.setText(data.getTime());
        
        tvRefundReason.setText(data.getReturnContent());
        
        // The reason block's height is known only after layout, so measuring waits for a global
        // layout pass; each bind adds a new listener, and it removes itself on its first call.
        llRefundReason.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            	llRefundReason.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                reason_view_height = llRefundReason.getHeight();
                
                // The connector's height is the measured reason height plus the 20px dimen and two
                // 32px dimens; with a 100 px reason block, the line is 100 px plus those three
                // margins.
                tvBottomLine.getLayoutParams().height = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_20px)
                		+ context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_32px)
                		+ reason_view_height
                		+ context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_32px);
                // Changing the LayoutParams height alone does not re-measure the view, so a layout
                // request is needed for the new height to show.
                tvBottomLine.requestLayout();
            }
        });
	}
}
