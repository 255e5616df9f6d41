/*
 * Binds member search results into a list with one row type. Each row shows the avatar, the name
 * with keywords highlighted by the base adapter, and the location. A tap on the row opens that
 * member's main page by member id.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.MemberResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.viewholder.UserResultViewHolder;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;

import java.util.List;

public class UserResultGlobalAdapter extends BaseGlobalAdapter<MemberResultBean, UserResultViewHolder> {

    public UserResultGlobalAdapter(Context context, List<MemberResultBean> dataList) {
        super(context, dataList);
    }

    @Override
    public UserResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UserResultViewHolder vHolder = new UserResultViewHolder(layoutInflater.inflate(R.layout.item_user_result, parent, false));
        return vHolder;
    }

    @Override
    public void onBindViewHolder(UserResultViewHolder holder, int position) {
        final MemberResultBean memberResultBean = mDataList.get(position);
        // INVISIBLE keeps the divider's space on the first row while hiding the line itself.
        holder.user_result_split.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.ll_HeadImageLayout.setHeadData(memberResultBean.getUser());
        if (!TextUtils.isEmpty(memberResultBean.getDisplayName())) {
            holder.user_result_name.setText(setKeywordsColor(memberResultBean.getDisplayName()));
        }
        // Name and location are written only when non-empty; otherwise the view keeps its current
        // text.
        if (!TextUtils.isEmpty(memberResultBean.getLocation())) {
            holder.user_result_location.setText(memberResultBean.getLocation());
        }
        // Set on every bind so a recycled row opens the member now shown in it.
        holder.user_result_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMainActivity.startUserMainActivity(context, memberResultBean.getMemberId());
            }
        });
    }
}
