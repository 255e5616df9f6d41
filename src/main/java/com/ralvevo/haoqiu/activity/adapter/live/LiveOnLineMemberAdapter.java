/*
 * Lists online room members in a RecyclerView. Each row inflates item_live_microphone_online into
 * a LiveOnlineUserHolder. Binding takes the OnLineMemberInfoBean at the row position from a typed
 * copy of the base adapter's data and hands it to the holder with that position. All rows share
 * view type 0.
 */
package com.ralvevo.haoqiu.activity.adapter.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.live.compereandaudience.OnLineMemberInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.live.holder.LiveOnlineUserHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveOnLineMemberAdapter extends BaseRecyclerViewHeadFootAdapter {

    private int liveId;

    public LiveOnLineMemberAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params declared on the row root are not applied
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.item_live_microphone_online, null);
        LiveOnlineUserHolder liveOnlineUserHolder = new LiveOnlineUserHolder(view, context, this);
        return liveOnlineUserHolder;
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder holder, int position) {
        try {
            if (mDataList == null) {
                return;
            }
            // With the typed copy, an element of another type fails at the assignment below and an
            // out-of-range position throws from get. Both cases land in the catch, which prints
            // the error and leaves the row as it was.
            List<OnLineMemberInfoBean> datas = new ArrayList<>();
            datas.addAll(mDataList);
            OnLineMemberInfoBean liveMikeMemberInfoBean = datas.get(position);
            ((LiveOnlineUserHolder) holder).fillData(liveMikeMemberInfoBean, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }
}
