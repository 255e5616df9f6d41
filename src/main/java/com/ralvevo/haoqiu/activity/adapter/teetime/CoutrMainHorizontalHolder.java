/*
 * Binds one titled row of the course main list, and each row holds its own horizontal RecyclerView
 * of child cards. The constructor looks up the views and builds the nested list once, using a
 * BaseRecylerViewItemAdapter that creates CoutrMainHorizontaChildrenlHolder items. Each fillData
 * then only swaps that adapter's data. Tapping the "more" view opens RecommendThemeActivity with
 * the whole row bean.
 */
package com.ralvevo.haoqiu.activity.adapter.teetime;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.teetime.activity.RecommendThemeActivity;
import com.ralvevo.haoqiu.domain.teetime.CourseTableListBean;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentLinearLayoutManager;

public class CoutrMainHorizontalHolder extends BaseRecyclerViewHolder<CourseTableListBean> {

    ImageView mIvType;
    TextView mTvTitle;
    TextView mTvPanicTitle;
    TextView mTvMore;
    RecyclerView mRecyclerview;

    private BaseRecylerViewItemAdapter mAdapter;
    public CoutrMainHorizontalHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mIvType = itemView.findViewById(R.id.iv_type);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvPanicTitle = itemView.findViewById(R.id.tv_panic_title);
        mTvMore = itemView.findViewById(R.id.tv_more);
        mRecyclerview = itemView.findViewById(R.id.recyclerview);
        initView();
    }

    /**
     * Runs once per holder, so the layout manager and adapter survive recycling and are reused for
     * every row bound here.
     */
    private void initView(){
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mAdapter = new BaseRecylerViewItemAdapter(context, CoutrMainHorizontaChildrenlHolder.class,R.layout.item_court_main_horizontal_children);
        mRecyclerview.setAdapter(mAdapter);
    }
    @Override
    public void fillData(CourseTableListBean data, int position) {
        super.fillData(data, position);
        if(data == null){
            return ;
        }
        GlideImageUtil.Load(HaoQiuApplication.app,mIvType,data.getIcon());
        mTvTitle.setText(data.getTitle());
        // show at most the first 7 children
        if(data.getData_list() != null){
            if(data.getData_list().size() > 7){
                // subList(0, 7) covers indices 0 to 6. For example, a list of 10 children passes
                // 7, while a list of exactly 7 goes through the else branch unchanged.
                mAdapter.refreshData(data.getData_list().subList(0,7));
            }else{
                mAdapter.refreshData(data.getData_list());
            }

        }else{
            // Clearing matters because the child adapter is shared across binds. A row without
            // children would otherwise keep showing the previous row's cards.
            mAdapter.clearData();
        }
        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecommendThemeActivity.startIntentActivity(context, data);
            }
        });
    }
}
