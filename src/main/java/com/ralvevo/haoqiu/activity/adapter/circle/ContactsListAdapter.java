/*
 * Binds share contacts to RecyclerView rows showing name and phone, and sends a row tap to one
 * listener set from outside. The list is held by reference, so the owner must notify the adapter
 * after changing it. The listener can be set or swapped at any time because it is read when the
 * tap happens.
 */
package com.ralvevo.haoqiu.activity.adapter.circle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.utils.ShareContactsBean;

import java.util.List;

/**
 * 通讯录列表：每行显示联系人名字和电话，点一行回调该联系人。
 */
public class ContactsListAdapter extends RecyclerView.Adapter<ContactsListAdapter.ContactsViewHolder> {

    /**
     * Receives the contact that was bound at the tapped row when its click listener was set.
     */
    public interface OnContactsBeanClickListener {
        void onContactsBeanClicked(ShareContactsBean contactsBean);
    }

    private final LayoutInflater mInflater;
    private final List<ShareContactsBean> mList;
    private OnContactsBeanClickListener mListener;

    public ContactsListAdapter(LayoutInflater inflater, List<ShareContactsBean> list) {
        mInflater = inflater;
        mList = list;
    }

    public void setOnContactsBeanClickListener(OnContactsBeanClickListener listener) {
        mListener = listener;
    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the row gets the RecyclerView's
        // layout params but is attached by the RecyclerView itself.
        return new ContactsViewHolder(mInflater.inflate(R.layout.item_circle_address_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactsViewHolder holder, int position) {
        final ShareContactsBean bean = mList.get(position);
        holder.mTvName.setText(bean.getName());
        holder.mTvPhone.setText(bean.getPhone());
        // The listener is set again on every bind, so a recycled holder reports the contact it now
        // shows and not the one it first held.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onContactsBeanClicked(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    static class ContactsViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvPhone;

        ContactsViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
        }
    }
}
