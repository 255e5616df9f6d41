/*
 * Binds member search results in a list that can end in a load-more row. onCreateViewHolder picks
 * the holder type by view type. onBindViewHolder fills only user rows, with the highlighted name,
 * the avatar and the location, and sets a tap that opens that member's main page.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.MemberResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.viewholder.LoadMoreViewHolder;
import com.ralvevo.haoqiu.activity.adapter.viewholder.UserResultViewHolder;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;

import java.util.List;

public class UserResultCategoryAdapter extends BaseCategoryAdapter<MemberResultBean, RecyclerView.ViewHolder> {

    /**
     * dataList is a raw List, so the compiler does not check that its elements are
     * MemberResultBean. A wrong element type fails only when a row is bound.
     */
    public UserResultCategoryAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the GENERAL ordinal gets a user row; every other view type value inflates the
        // load-more layout.
        if (viewType == ITEM_TYPE.GENERAL.ordinal()) {
            UserResultViewHolder vHolder = new UserResultViewHolder(layoutInflater.inflate(R.layout.item_user_result, parent, false));
            return vHolder;
        } else {
            LoadMoreViewHolder vHolder = new LoadMoreViewHolder(layoutInflater.inflate(R.layout.item_load_more, parent, false));
            return vHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Load-more holders pass through without binding. For user rows, position indexes
        // mDataList directly, so it must be a data position.
        if (holder instanceof UserResultViewHolder) {
            final MemberResultBean userDetailBase = mDataList.get(position);
            if (!TextUtils.isEmpty(userDetailBase.getDisplayName())) {
                ((UserResultViewHolder) holder).user_result_name.setText(setKeywordsColor
                        (userDetailBase.getDisplayName()));
            }

            UserResultViewHolder userResultViewHolder = (UserResultViewHolder) holder;
            // The avatar is set on every bind, unlike the name and location, which are set only
            // when non-empty.
            userResultViewHolder.ll_HeadImageLayout.setHeadData(userDetailBase.getUser());

            if (!TextUtils.isEmpty(userDetailBase.getLocation())) {
                userResultViewHolder.user_result_location.setText(userDetailBase.getLocation());
            }

            // A new listener on each bind makes the tap open the member currently shown, not the
            // one this holder showed before.
            userResultViewHolder.user_result_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserMainActivity.startUserMainActivity(context, userDetailBase.getMemberId());
                }
            });
        }

    }
}
