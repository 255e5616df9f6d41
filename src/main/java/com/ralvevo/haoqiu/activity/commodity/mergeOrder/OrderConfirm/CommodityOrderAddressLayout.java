/*
 * Shows the delivery-address part of the order confirmation screen, switching between an empty
 * panel that invites adding an address and a filled panel with receiver, phone and full address.
 * After the inherited setup calls findViewById and then initView, updateViewWithData reads the
 * inherited data field (an Address), fills the texts and caches the joined address and phone for
 * the host activity to read through the getters. A tap on the empty panel opens the address editor
 * for a result under request code 1. A tap on the filled panel opens the address list.
 */
package com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderConfirm;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.commodity.DeliveryAddressEditActivity;
import com.ralvevo.haoqiu.activity.commodity.GolfDeliveryAddressActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.domain.commodity.Address;
import com.ralvevo.haoqiu.util.StringUtils;

public class CommodityOrderAddressLayout extends BaseXMLLayout<Address> implements View.OnClickListener{
    TextView tvNone;
    LinearLayout llAddressNone;
    TextView tvTakeGoodPeople;
    TextView tvNumber;
    TextView tvPeopleAddress;
    LinearLayout llAddressData;
    RelativeLayout rlAddress;
    /**
     * Starts empty, so the activity's submit check rejects a physical order until an address has
     * been shown here.
     */
    private String addressStr = "";
    private String phoneNumber = "";

    public CommodityOrderAddressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View view) {
        tvNone = (TextView) view.findViewById(R.id.tv_none);
        llAddressNone = (LinearLayout) view.findViewById(R.id.ll_address_none);
        tvTakeGoodPeople = (TextView) view.findViewById(R.id.tv_take_good_people);
        tvNumber = (TextView) view.findViewById(R.id.tv_number);
        tvPeopleAddress = (TextView) view.findViewById(R.id.tv_people_address);
        llAddressData = (LinearLayout) view.findViewById(R.id.ll_address_data);
        rlAddress = (RelativeLayout) view.findViewById(R.id.rl_address);
    }

    @Override
    protected void initView() {
        llAddressNone.setOnClickListener(this);
        llAddressData.setOnClickListener(this);
    }

    @Override
    protected void updateViewWithData() {
        // Province, city, district and street are joined with no separators, and a null part
        // becomes the text "null" under Java string concatenation.
        addressStr = data.getProvince_name() + data.getCity_name() + data.getDistrict_name() + data.getAddress();
        phoneNumber = data.getLink_phone();
        tvTakeGoodPeople.setText("收货人:" + "" + data.getLink_man());
        tvNumber.setText("" + phoneNumber);
        String strPeopleAddress = "收货地址:" + data.getProvince_name() + data.getCity_name() + data.getDistrict_name() + data.getAddress();
        // The postcode is appended after a run of spaces only when it is non-null and non-empty.
        if (data.getPost_code() != null && !StringUtils.isEmpty(data.getPost_code())) {
            tvPeopleAddress.setText(strPeopleAddress + "        " + "邮编:" + data.getPost_code());
        } else {
            tvPeopleAddress.setText(strPeopleAddress);
        }
        // Showing data always switches to the filled panel.
        setVisibilityNone(false);
    }

    @Override
    public void onClick(View v) {
        if (v == llAddressNone) {
            // The editor gets operation 1, and request code 1 matches the case 1 branch of the
            // activity's onActivityResult, which reads an "address" extra; the cast requires the
            // hosting context to be a BaseActivity.
            Intent addAddressIntent = new Intent(context, DeliveryAddressEditActivity.class);
            int operation = 1;
            addAddressIntent.putExtra("operation", operation);
            ((BaseActivity) context).startActivityForResult(addAddressIntent, 1);
        } else if (v == llAddressData) {
            GolfDeliveryAddressActivity.start(context, 1);
        }
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_commodity_order_confirm_address;
    }

    /**
     * true 显示无地址视图，false 显示地址数据
     *
     * @param b 是否没有地址
     */
    public void setVisibilityNone(boolean b) {
        // The two panels are always set to opposite visibility.
        llAddressNone.setVisibility(b ? View.VISIBLE : View.GONE);
        llAddressData.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    public String getAddressStr() {
        return addressStr;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
