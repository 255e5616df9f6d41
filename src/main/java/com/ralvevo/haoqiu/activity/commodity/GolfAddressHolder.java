/*
 * Binds one delivery-address row in a RecyclerView and turns taps on that row into calls on the
 * hosting GolfDeliveryAddressActivity. fillData fills in the name, phone, joined address and
 * default flag. It also attaches listeners to the delete, edit, default and row views. onClick
 * either deletes the address, opens it for editing, makes it the default, or copies it into an
 * Address that is returned as the screen's result.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.valralia.tf.manageaddress.AddressType;
import cn.com.valralia.tf.manageaddress.DeliveryAddressBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.domain.commodity.Address;

public class GolfAddressHolder extends BaseRecyclerViewHolder<DeliveryAddressBean> implements View.OnClickListener {

    TextView mTvName;
    TextView mTvPhone;
    TextView mTvAddress;
    CheckBox mCheckBox;
    TextView mTvIsDefault;
    ConstraintLayout mClAddress;
    LinearLayout mLlCheckBox;

    public GolfAddressHolder(View view, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(view, context, adapter);
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mTvPhone = (TextView) view.findViewById(R.id.tv_phone);
        mTvAddress = (TextView) view.findViewById(R.id.tv_address);
        mCheckBox = (CheckBox) view.findViewById(R.id.check_box);
        mTvIsDefault = (TextView) view.findViewById(R.id.tv_isDefault);
        mClAddress = (ConstraintLayout) view.findViewById(R.id.cl_address);
        mLlCheckBox = (LinearLayout) view.findViewById(R.id.ll_check_box);
    }

    @Override
    public void fillData(DeliveryAddressBean data, int position) {
        super.fillData(data, position);

        if (data == null) {
            return;
        }
        // Listeners are attached again on every bind because holders are reused for different
        // rows; all of them go to onClick.
        itemView.findViewById(R.id.iv_delete).setOnClickListener(this);
        itemView.findViewById(R.id.iv_edit).setOnClickListener(this);
        itemView.findViewById(R.id.ll_check_box).setOnClickListener(this);
        itemView.findViewById(R.id.cl_address).setOnClickListener(this);
        // The adapter's tag must be an Integer, because unboxing a null tag throws here.
        int tag = (Integer) adapter.getTag();
        // tag 1: address rows are not selectable
        if (tag == 1) {
            // A disabled row gets no touch clicks, so a list with tag 1 cannot pick and return an
            // address.
            mClAddress.setEnabled(false);
        } else {

            mClAddress.setEnabled(true);
        }

        if (data != null) {
            mTvName.setText(data.getLink_man());
            mTvPhone.setText(data.getLink_phone());

            // Only an is_default value of 1 counts as the default; any other value shows the "set
            // as default" label.
            mCheckBox.setChecked(data.getIs_default() == 1);
            mTvIsDefault.setText((data.getIs_default() == 1 ? context.getString(R.string.ball_default_send_bag_person) : context.getString(R.string.ball_set_default_send_bag_person)));
            // The parts are joined with no separator, in the order province, city, district,
            // street.
            String address = data.getProvince_name() + data.getCity_name() + data.getDistrict_name() + data.getAddress();

            // The course name is added only for a course-type address whose course name is not
            // null.
            if (data.getAddressType() == AddressType.COURSE_ADDRESS && data.getCourse_name() != null) {
                address = address + data.getCourse_name();
            }

            mTvAddress.setText(address);

            // The default row's checkbox area is disabled so tapping it cannot set an address that
            // is already the default.
            mLlCheckBox.setEnabled(!mCheckBox.isChecked());
        }
    }

    @Override
    public void onClick(View view) {
        // Every branch but edit casts context to GolfDeliveryAddressActivity, so the holder must
        // be created with that activity; data and position are the fields of the base holder.
        switch (view.getId()) {
            case R.id.iv_delete:
                ((GolfDeliveryAddressActivity) context).deleteAddress(position);
                break;
            case R.id.iv_edit:
                if (data != null) {
                    // Opens the edit screen for a result and passes it the bound bean and its row
                    // position.
                    DeliveryAddressEditActivity.startActivityForResult((Activity) context, data, position, 2,
                            3003);
                }
                break;
            case R.id.ll_check_box:
                ((GolfDeliveryAddressActivity) context).setDefaultSendBag(position);
                break;
            case R.id.cl_address:
                // Copies the shown fields into a new Address and sends it back as the "address"
                // extra with RESULT_OK, then closes the list. Fields not set here keep the Address
                // defaults.
                Intent intent = new Intent();
                Address address = new Address();
                address.setLink_man(data.getLink_man());
                address.setLink_phone(data.getLink_phone());
                address.setProvince_name(data.getProvince_name());
                address.setCity_name(data.getCity_name());
                address.setDistrict_name(data.getDistrict_name());
                address.setAddress(data.getAddress());
                address.setIs_default(data.getIs_default());
                address.setAddressType(data.getAddressType());
                address.setCourse_name(data.getCourse_name());
                address.setPost_code(data.getPost_code());
                intent.putExtra("address", address);
                ((GolfDeliveryAddressActivity) context).setResult(Activity.RESULT_OK, intent);
                ((GolfDeliveryAddressActivity) context).finish();
                break;
        }
    }
}
