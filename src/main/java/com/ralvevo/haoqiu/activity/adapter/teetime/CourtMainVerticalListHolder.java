/*
 * Binds the vertical recommendation module of the course main page: header icon, title,
 * introduction, two 'more' buttons and a nested vertical list of clubs. The constructor creates
 * the nested list and its item adapter once per holder, using CourtMainVerticalChildrenHolder
 * rows. fillData fills in the header and shows at most four clubs. It also points both buttons at
 * the full recommendation list for this module's data id.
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
import com.ralvevo.haoqiu.activity.teetime.activity.RecommendListActivity;
import com.ralvevo.haoqiu.domain.teetime.ClubList;
import com.ralvevo.haoqiu.util.GlideImageUtil;

public class CourtMainVerticalListHolder extends BaseRecyclerViewHolder<ClubList> {
    ImageView mIvType;
    TextView mTvTitle;
    TextView mTvMore;
    TextView mTvContent;
    RecyclerView mRecyclerview;
    TextView mTvBottomMore;

    /**
     * Nested adapter reused across binds of this holder; only its data changes.
     */
    private BaseRecylerViewItemAdapter mAdapter;

    public CourtMainVerticalListHolder(View view, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(view, context, adapter);
        mIvType = (ImageView)view.findViewById(R.id.iv_type);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvMore = (TextView) view.findViewById(R.id.tv_more);
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mRecyclerview =(RecyclerView) view.findViewById(R.id.recyclerview);
        mTvBottomMore = (TextView) view.findViewById(R.id.tv_bottom_more);
        initView();
    }

    private void initView(){
        // A plain vertical LinearLayoutManager, so the clubs stack one per row in list order.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        mAdapter =new BaseRecylerViewItemAdapter(context, CourtMainVerticalChildrenHolder.class, R.layout.item_court_main_vertical_children);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void fillData(ClubList data, int position) {
        super.fillData(data, position);
        final ClubList clubList = data;
        // A null bean returns before any view is touched, so the row keeps its earlier content and
        // listeners.
        if(clubList == null){
            return;
        }
        GlideImageUtil.Load(HaoQiuApplication.app, mIvType, clubList.getIcon());
        mTvTitle.setText(clubList.getTitle());
        mTvContent.setText(clubList.getIntroduce());
        if(clubList.getData_list() != null){
            // More than four clubs shows only the first four, through a subList view. A list of
            // ten shows entries 0 to 3, and the rest can be reached only through the more buttons.
            if(clubList.getData_list().size()>4){
                mAdapter.refreshData(clubList.getData_list().subList(0,4));
            }else {
                mAdapter.refreshData(clubList.getData_list());
            }
        }else {

            // A null list empties the nested list instead of leaving clubs from a module bound
            // earlier.
            mAdapter.clearData();

        }

        // Both buttons pass the same data id, captured from the bean bound here.
        mTvBottomMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendListActivity.startIntentActivity(context, clubList.getData_id());
            }
        });

        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendListActivity.startIntentActivity(context, clubList.getData_id());
            }
        });
    }
}
