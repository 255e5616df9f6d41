/*
 * Binds a home-feed cell holding a title and a horizontal list of recommended items, shown in a
 * nested RecyclerView driven by an IndexRecommendAdapter. Each fillData call builds a new layout
 * manager and adapter. It passes the cell's buried-point id as the adapter tag and the bean list
 * as its data, then sets the bottom margin from the position in the outer adapter.
 */
package com.ralvevo.haoqiu.activity.adapter.homeupdate.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.IndexInfoService.IndexCellBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.homeupdate.IndexRecommendAdapter;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentLinearLayoutManager;

public class CommendRecommendViewHodler extends BaseRecyclerViewHolder<IndexCellBean> {
    TextView tv_type;
    LinearLayout ll_to_more_user;
    RecyclerView recommend_recyclerview;
    LinearLayout mLlNewAll;

    /**
     * Replaced on every bind, so it always belongs to the current cell.
     */
    private IndexRecommendAdapter mAdapter;


    public CommendRecommendViewHodler(View layout, Context context, BaseRecyclerViewHeadFootAdapter baseAdapter) {
        super(layout, context, baseAdapter);
        tv_type = (TextView) layout.findViewById(R.id.tv_type);
        ll_to_more_user = (LinearLayout) layout.findViewById(R.id.ll_to_more_user);
        recommend_recyclerview = (RecyclerView) layout.findViewById(R.id.recommend_recyclerview);
        mLlNewAll = (LinearLayout) layout.findViewById(R.id.ll_new_all);
    }



    @Override
    public void fillData(IndexCellBean indexCellBean, int position) {
        super.fillData(indexCellBean, position);
        // A new manager and adapter on each bind mean a recycled row never keeps the previous
        // cell's items.
        recommend_recyclerview.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new IndexRecommendAdapter(context);
        recommend_recyclerview.setAdapter(mAdapter);

        // With a null cell or no recommend bean, the new adapter gets no data, so the nested list
        // stays empty and the title keeps its earlier text.
        if  (indexCellBean != null && indexCellBean.getRecommendListBean() != null  ){
            mAdapter.setTag(indexCellBean.getRecommendListBean().getBuriedPointId());
            tv_type.setText(indexCellBean.getRecommendListBean().getRecommendTitle());
            mAdapter.refreshData(indexCellBean.getRecommendListBean().getBeanList());
        }

        setLayoutBottom();
    }

    /**
     * Position n-1 of n gets a zero bottom margin and the others get the margin_val_i6_18px
     * dimension. The cast needs mLlNewAll to carry RecyclerView.LayoutParams.
     */
    public void setLayoutBottom(){
        if (position == adapter.getData().size()-1){
            int bottomMargin = 0;
            ((RecyclerView.LayoutParams) (mLlNewAll.getLayoutParams())).bottomMargin = bottomMargin;
        }else{
            int bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_18px);
            ((RecyclerView.LayoutParams) (mLlNewAll.getLayoutParams())).bottomMargin = bottomMargin;
        }
        mLlNewAll.requestLayout();
    }

}
