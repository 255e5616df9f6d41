/*
 * Shows a member's period archive entries in a RecyclerView through
 * BaseRecyclerViewHeadFootAdapter. Each row is an ArchivesMineNormalHolder that fills itself from
 * a TeachingMemberPeriodArchiveBean. Every holder receives the same collapse-state map and the
 * student-or-coach flag given at construction.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.teaching.TeachingMemberPeriodArchiveBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.viewholder.ArchivesMineNormalHolder;

public class ArchivesMineTopicAdapter extends BaseRecyclerViewHeadFootAdapter {

    private static final int STATE_TOPIC_NORMAL = 100;

    /**
     * Shared by all holders created here, so collapse states outlive any single holder.
     */
    private final SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();

    private final int mStudentOrCoach;

    public ArchivesMineTopicAdapter(Context context,int studentOrCoach) {
        super(context);
        mStudentOrCoach = studentOrCoach;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemType(int position) {
        // Every position reports the same type, so genViewHolder always builds the normal holder.
        return STATE_TOPIC_NORMAL;
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_archives_mine_normal, null);
        return new ArchivesMineNormalHolder(itemView, context,mCollapsedStatus,mStudentOrCoach);
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder holder, int position) {
        final TeachingMemberPeriodArchiveBean data = (TeachingMemberPeriodArchiveBean) mDataList.get(position);
        // Null entries are skipped, and the holder keeps whatever it showed before.
        if (data == null) {
            return;
        }
        ((ArchivesMineNormalHolder) holder).fillData(data,position);
    }

    /**
     * 在列表最前面添加一条数据
     * @param bean 添加的数据
     */
    public void addFirstData(TeachingMemberPeriodArchiveBean bean){
        // Inserts at index 0 and refreshes the whole list, which shifts every existing position by
        // one.
        mDataList.add(0,bean);
        notifyDataSetChanged();
    }
}
