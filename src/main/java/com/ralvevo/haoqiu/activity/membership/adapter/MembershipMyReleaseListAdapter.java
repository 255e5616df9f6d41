/*
 * Lists the current user's published membership cards and uses each card's state value as the
 * RecyclerView view type. genViewHolder hands that type and the action passer to
 * MembershipMyReleaseListHolder, and bindHolder fills the holder from the bean at the same
 * position. replace swaps in refreshed beans whose state has changed, keeping their positions.
 */
package com.ralvevo.haoqiu.activity.membership.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.MainOldMembershipService.PublishedMembershipInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.membership.holder.MembershipMyReleaseListHolder;
import com.ralvevo.haoqiu.activity.membership.listener.ActionPasser;

import java.util.List;

public class MembershipMyReleaseListAdapter extends BaseRecyclerViewHeadFootAdapter {
    Activity activity;
    private ActionPasser mActionPasser;
    @Override
    public int getItemType(int position) {
        // Positions past the end of the data, and beans without a state, fall back to type 0.
        if (position < getData().size()) {
            PublishedMembershipInfoBean bean = (PublishedMembershipInfoBean) getData().get(position);
            if (bean != null && bean.getState() != null) {
                return bean.getState().getValue();
            }

        }
        return 0;

    }

    public MembershipMyReleaseListAdapter(Activity context,ActionPasser mActionPasser) {
        super(context);
        this.activity = context;
        this.mActionPasser = mActionPasser;
    }



    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        // Every state inflates the same layout, and the viewType passed on lets the holder decide
        // what to show.
        View v = ((Activity) context).getLayoutInflater().inflate(R.layout.item_huyiji, parent, false);
        BaseRecyclerViewHolder holder = new MembershipMyReleaseListHolder(v,mActionPasser,viewType);

        return holder;
    }


    @Override
    public void bindHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof MembershipMyReleaseListHolder) {
            ((MembershipMyReleaseListHolder) holder).fillData((PublishedMembershipInfoBean) mDataList.get(position));
        }
    }
    /**
     * Walks the held data from the end. For each incoming bean with the same card info id but a
     * different state, it replaces that entry in place and redraws. For example, if position 3
     * holds card 42 and the list has card 42 in another state, position 3 now holds the new bean.
     * Incoming beans with no match are not added.
     */
    public void replace(List<PublishedMembershipInfoBean> list){
        if(getData() != null && list != null){
            List<PublishedMembershipInfoBean> data = getData();
            for (int i = data.size()-1; i >= 0; i--) {
                for (PublishedMembershipInfoBean bean : list) {
                    if (bean.getCardInfoId() == data.get(i).getCardInfoId() && bean.getState() != data.get(i).getState()) {
                        data.remove(i);
                        data.add(i, bean);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
