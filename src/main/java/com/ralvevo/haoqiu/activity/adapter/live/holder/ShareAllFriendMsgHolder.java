/*
 * Shows one user as a row in a share-to-friend list, with the user's head image and display name,
 * and hands the whole UserDetailBase back to the adapter when the row is tapped. fillData is the
 * entry point and delegates to setHolderData, which reads everything from data.getUser() and
 * installs the click listener.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;

public class ShareAllFriendMsgHolder extends BaseRecyclerViewHolder<UserDetailBase> {
   @Bind(R.id.ll_HeadImageLayout)
   HeadImageLayout mLlHeadImageLayout;
   @Bind(R.id.tv_item_friends_list_name)
   TextView mTvNickName;
   @Bind(R.id.view_line)
   View mViewLine;
   @Bind(R.id.root_item_friends_list)
   LinearLayout mAllLayout;

   public ShareAllFriendMsgHolder(View view, Context ctx, BaseRecyclerViewHeadFootAdapter adapter) {
      super(view, ctx, adapter);
      ButterKnife.bind(this, view);
   }

   @Override
   public void fillData(final UserDetailBase data,int position) {
      super.fillData(data,position);
      // Null data leaves the row as it was, and any exception while filling is printed and
      // swallowed so that one bad item does not stop list binding.
      if (data != null){
         try {
            setHolderData(data);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   private void setHolderData(final UserDetailBase data){
      if (data.getUser() == null) return;
      mLlHeadImageLayout.setHeadData(data.getUser());
      mLlHeadImageLayout.setTag(data);
      mTvNickName.setText(data.getUser().getDisplay_name());

      mAllLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            BundleMap mMap = new BundleMap();
            mMap.put("share_bean",data);
            // The map carries the item under "share_bean" and goes out with the fixed code 12054;
            // the listener captures data, so each bind replaces it with one for the current item.
            adapter.connectionTaskRun(mMap,12054);
         }
      });
   }
}
