/*
 * Binds one friend row in a share list from a UserDetailBase. It shows the user's avatar and
 * display name, and a tap on the whole row hands the item to the owning adapter under share_bean
 * with request code 12054.
 */
package com.ralvevo.haoqiu.activity.adapter.share;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;

public class ShareAllFriendMsgHolder extends BaseRecyclerViewHolder<UserDetailBase> {

    LinearLayout mAllLayout;    //整个条目布局
    HeadImageLayout mLlHeadImageLayout; //头像布局
    TextView mTvNickName;       //昵称
    View mViewLine;             //线条

    public ShareAllFriendMsgHolder(View view, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(view, context, adapter);
        mLlHeadImageLayout = view.findViewById(R.id.ll_HeadImageLayout);
        mTvNickName = view.findViewById(R.id.tv_item_friends_list_name);
        mViewLine = view.findViewById(R.id.view_line);
        mAllLayout = view.findViewById(R.id.root_item_friends_list);
    }

    /**
     * The base class records the item before the null check. Any exception while filling views is
     * printed and not rethrown, so it never leaves this method.
     */
    @Override
    public void fillData(final UserDetailBase date, int postion) {
        super.fillData(date,postion);
        if(date == null){
            return;
        }
        try {
            setHolderData(date);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * When the item has no user, nothing here runs, so this bind sets no avatar, name or click
     * listener.
     */
    private void setHolderData(final UserDetailBase data){
        if(data.getUser() != null){

            mLlHeadImageLayout.setHeadData(data.getUser());
            mLlHeadImageLayout.setTag(data);
            mTvNickName.setText(data.getUser().getDisplay_name());

            // A new listener is set on every bind and captures this row's item, so a reused holder
            // reports the item it was bound to last.
            mAllLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BundleMap map = new BundleMap();
                    map.put("share_bean",data);
                    adapter.connectionTaskRun(map, 12054);
                }
            });
        }
    }

}
