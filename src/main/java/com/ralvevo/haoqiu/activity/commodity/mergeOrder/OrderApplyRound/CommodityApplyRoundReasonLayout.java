/*
 * A refund-reason row whose behaviour depends on the operation. In apply mode (2), tapping it
 * opens a RoundReasonDialog, and the entered text is shown and kept for getReason. In any other
 * mode it shows the order's stored return memo in the same style, or hides itself when that memo
 * is empty. setOperation must be called before the data is filled.
 */
package com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderApplyRound;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderDetail;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.dialog.RoundReasonDialog;

public class CommodityApplyRoundReasonLayout  extends BaseXMLLayout<CommodityOrderDetail> implements View.OnClickListener{

    TextView tvReason;
    LinearLayout llAll;
    ImageView ivNext;

    public CommodityApplyRoundReasonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int operation = 2;
    public void setOperation(int operation){
        this.operation = operation;
    }

    @Override
    protected void findViewById(View contentView){
        tvReason = (TextView)contentView.findViewById(R.id.tv_reason);
        llAll = (LinearLayout)contentView.findViewById(R.id.ll_all);
        ivNext = (ImageView)contentView.findViewById(R.id.iv_next);
    }

    protected void initView() {
        llAll.setOnClickListener(this);
    }

    @Override
    protected void updateViewWithData() {
        // For example, operation 5 with an empty return memo hides the whole row and skips the
        // styling below.
        if (operation!= 2 && StringUtils.isEmpty(data.getReturn_memo())){
            llAll.setVisibility(View.GONE);
            return;
        }
        // The arrow appears only in apply mode. The text turns blue with a rounded background when
        // it shows a real reason.
        ivNext.setVisibility(operation == 2? View.VISIBLE:View.GONE);
        tvReason.setBackgroundResource(operation != 2? R.drawable.bg_round_fafafa:0);
        tvReason.setTextColor(operation == 2?getResources().getColor(R.color.color_999999):getResources().getColor(R.color.color_249df3));
        // In apply mode the text keeps the layout's initial value until a reason is entered.
        if (operation!= 2){
            tvReason.setText(data.getReturn_memo());
        }
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_commodity_apply_round_reason;
    }

    @Override
    public void onClick(View v) {
        if (v == llAll){
            RoundReasonDialog dialog = new RoundReasonDialog(context);
            dialog.setEditDataListener(new RoundReasonDialog.EditDataListener() {
                @Override
                public void onEditData(String content) {
                    // The entered text is kept for getReason and gets the same blue, rounded style
                    // as the read-only memo.
                    CommodityApplyRoundReasonLayout.this.content = content;
                    tvReason.setText(content);
                    tvReason.setTextColor(getResources().getColor(R.color.color_249df3));
                    tvReason.setBackgroundResource(R.drawable.bg_round_fafafa);
                }
            });
            dialog.show();
        }
    }
    String content;
    public String getReason(){
        // When nothing was entered this returns an empty string, so the submit never sends null.
        return content == null?"":content;
    }


}
