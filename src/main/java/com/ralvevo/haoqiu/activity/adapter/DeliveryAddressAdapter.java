/*
 * Shows delivery addresses as selectable rows and handles the two tap targets on each row. getView
 * fills in the contact, phone, joined address and optional postcode. It also marks the row whose
 * id equals address_id with the selected radio icon. The adapter is itself the click listener, and
 * each clickable view carries its Address in its tag, so onClick knows which row was tapped.
 * Tapping the row returns that address to the host Activity as the "address" extra and finishes
 * it, while tapping the edit icon opens DeliveryAddressEditActivity for a result.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.DeliveryAddressEditActivity;
import com.ralvevo.haoqiu.domain.commodity.Address;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAddressAdapter extends BaseAdapter implements View.OnClickListener {
    private Activity context;
    private List<Address> data;
    /**
     * Id of the address drawn as selected. getView compares it with each row's id, and it is set
     * by setAddress_id or by a row tap.
     */
    private int address_id;

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public DeliveryAddressAdapter(Activity context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * Keeps the given list itself rather than copying it, and does not notify, so the caller must
     * call notifyDataSetChanged afterwards.
     */
    public void setData(List<Address> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.delivery_address_item, null);
            holder.rl_address = (RelativeLayout) view.findViewById(R.id.rl_address);
            holder.iv_check = (ImageView) view.findViewById(R.id.iv_check);
            holder.tv_link_man = (TextView) view.findViewById(R.id.tv_link_man);
            holder.iv_edit = (ImageView) view.findViewById(R.id.iv_edit);
            holder.tv_link_phone = (TextView) view.findViewById(R.id.tv_link_phone);
            holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
            holder.tv_postcode = (TextView) view.findViewById(R.id.tv_postcode);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        Address address = data.get(position);
        // Tags are rewritten on every bind because a reused row's views would otherwise still
        // point at the address they showed before.
        holder.rl_address.setTag(address);
        holder.rl_address.setOnClickListener(this);
        holder.iv_edit.setTag(address);
        holder.iv_edit.setOnClickListener(this);
        holder.tv_link_man.setText(address.getLink_man());
        holder.tv_link_phone.setText((address.getLink_phone()));
        // Province, city, district and street are joined with no separator between them.
        String position_info = address.getProvince_name() + address.getCity_name() + address.getDistrict_name() + address.getAddress();
        holder.tv_address.setText(position_info);
        // The postcode line is hidden when empty and made visible again otherwise, because a
        // reused row may have hidden it.
        if (!StringUtils.isEmpty(address.getPost_code())) {
            holder.tv_postcode.setVisibility(View.VISIBLE);
            holder.tv_postcode.setText(context.getResources().getString(R.string.text_email_code) + address.getPost_code());
        } else {
            holder.tv_postcode.setVisibility(View.GONE);
        }

        if (address.getAddress_id() == address_id) {
            holder.iv_check.setImageResource(R.mipmap.ic_radio_selected_icon);
        } else {
            holder.iv_check.setImageResource(R.mipmap.ic_radio_nor);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_address) {
            // This local data shadows the adapter's list inside this branch only.
            Address data = (Address) view.getTag();
            address_id = data.getAddress_id();
            notifyDataSetChanged();
            Intent address = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("address", data);
            address.putExtras(bundle);
            context.setResult(Activity.RESULT_OK, address);
            context.finish();
        } else if (id == R.id.iv_edit) {
            Address bean = (Address) view.getTag();
            Intent intent = new Intent(context, DeliveryAddressEditActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("address", bean);
            // The editor receives operation 2 and the current number of addresses. Here data is
            // the adapter's list, because the same-named local exists only in the row branch. The
            // result returns to the host Activity with request code 2.
            bundle1.putInt("operation", 2);
            bundle1.putInt("size", data.size());
            intent.putExtras(bundle1);
            context.startActivityForResult(intent, 2);
        }
    }

    class ViewHolder {
        private RelativeLayout rl_address;
        private ImageView iv_check;
        private TextView tv_link_man;
        private ImageView iv_edit;
        private TextView tv_link_phone;
        private TextView tv_address;
        private TextView tv_postcode;
    }
}
