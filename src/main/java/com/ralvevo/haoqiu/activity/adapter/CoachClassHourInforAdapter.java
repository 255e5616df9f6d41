/*
 * Supplies the hooks of BaseRecyclerViewHeadFootAdapter for a list of
 * TeachingMemberClassPeriodBean entries in mDataList. Each entry is drawn with item_coach_archives
 * through CoachClassHourInforHolder, which receives the fromMember flag and the row position.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.teaching.TeachingMemberClassPeriodBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.viewholder.CoachClassHourInforHolder;

public class CoachClassHourInforAdapter extends BaseRecyclerViewHeadFootAdapter{

    /**
     * Passed unchanged to every holder. It stays 0 when the one-argument constructor is used.
     */
    private int fromMember;

    public CoachClassHourInforAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public CoachClassHourInforAdapter(Context context,int from) {
        super(context);
        this.context = context;
        fromMember = from;
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType){
        View v = LayoutInflater.from(context).inflate(R.layout.item_coach_archives,null);
        return new CoachClassHourInforHolder(v,context,fromMember);
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder holder, int position){
        // Elements of mDataList must be TeachingMemberClassPeriodBean, or this cast throws
        // ClassCastException.
        TeachingMemberClassPeriodBean bean = (TeachingMemberClassPeriodBean) mDataList.get(position);
        ((CoachClassHourInforHolder)holder).fillData(bean,position);
    }

    @Override
    public int itemCount(){
        return mDataList.size();
    }

    @Override
    public int getItemType(int position){
        // Every row reports type 0, so one holder type serves all items.
        return 0;
    }
}
