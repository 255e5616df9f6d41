/*
 * Feeds a RecyclerView of filter entries. Each row inflates item_live_filter into a
 * LiveFilterHolder. Binding copies the base adapter's data list, takes the entry at the row
 * position and hands it to the holder with that position. Every row reports view type 0, so one
 * holder kind serves the whole list.
 */
package com.ralvevo.haoqiu.activity.adapter.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.live.holder.LiveFilterHolder;
import com.ralvevo.haoqiu.activity.live.entity.LiveFilterBean;

import java.util.ArrayList;
import java.util.List;

public class LiveFilterAdapter extends BaseRecyclerViewHeadFootAdapter{

    public LiveFilterAdapter(Context context){
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params declared on the row's root in XML are not
        // applied against the RecyclerView.
        View view= View.inflate(context, R.layout.item_live_filter,null);
        LiveFilterHolder liveFilterHolder=new LiveFilterHolder(view,context,this);
        return liveFilterHolder;
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder holder, int position) {
        try {
            if (mDataList == null) {
                return;
            }
            // Copies mDataList into a typed list before indexing. A position past the end makes
            // get throw, and the catch below prints the error and leaves the row unbound.
            List<LiveFilterBean> datas = new ArrayList<>();
            datas.addAll(mDataList);
            LiveFilterBean liveFilterBean = datas.get(position);
            ((LiveFilterHolder) holder).fillData(liveFilterBean,position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }
}
