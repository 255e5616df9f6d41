/*
 * Shows the contact phone of an Address in an editable field and returns whatever is in that field
 * when asked. updateViewWithData fills the field from data.getLink_phone and puts the cursor at
 * the end. getPhone reads the current text, so any user edits are included.
 */
package com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderConfirm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.domain.commodity.Address;

public class CommodityOrderPhoneLayout extends BaseXMLLayout<Address>{

    EditText tvPhoneNumber;
    LinearLayout llPhoneNumber;
    public CommodityOrderPhoneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void findViewById(View view) {
        tvPhoneNumber = (EditText) view.findViewById(R.id.tv_phone_number);
        llPhoneNumber = (LinearLayout) view.findViewById(R.id.ll_phone_number);
    }

    @Override
    protected void updateViewWithData() {
        // A null address leaves the field as it was.
        if (data != null){
            tvPhoneNumber.setText(data.getLink_phone());
            tvPhoneNumber.setSelection(data.getLink_phone().length());
        }
    }

    public String getPhone(){
        return tvPhoneNumber.getText().toString();
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_commodity_order_confirm_phone;
    }
}
