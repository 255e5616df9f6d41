/*
 * Binds the panic-buy module of the course main page: header icon and title, two 'more' buttons
 * and a nested two-column grid of packages. The constructor sets up the grid once per holder, with
 * a spacing decoration and an item adapter that builds CourtMainPanicChildrenHolder cells from
 * item_court_main_panic_children. fillData only swaps the adapter's data, limited to four items,
 * so a recycled row reuses the same grid.
 */
package com.ralvevo.haoqiu.activity.adapter.teetime;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.GridItemDecoration;
import com.ralvevo.haoqiu.activity.teetime.activity.RushBuyActivity;
import com.ralvevo.haoqiu.domain.teetime.ClubSpreeList;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentGridLayoutManager;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;

public class CourtMainPanicHolder extends BaseRecyclerViewHolder<ClubSpreeList> {
    ImageView mIvType;
    TextView mTvTitle;
    TextView mTvPanicTitle;
    TextView mTvMore;
    RecyclerMoreView mRecyclerview;
    TextView mTvBottomMore;

    /**
     * Nested adapter owned by this holder; it lasts as long as the holder and is refilled on each
     * bind.
     */
    private BaseRecylerViewItemAdapter mAdapter;

    public CourtMainPanicHolder(View view, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(view, context, adapter);
        mIvType = (ImageView)view.findViewById(R.id.iv_type);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvPanicTitle = (TextView) view.findViewById(R.id.tv_panic_title);
         mTvMore = (TextView) view.findViewById(R.id.tv_more);
        mRecyclerview = (RecyclerMoreView) view.findViewById(R.id.recyclerview);
        mTvBottomMore = (TextView) view.findViewById(R.id.tv_bottom_more);
        initView();
    }

    private void initView(){
        // Two columns; with at most four items, the grid has at most two rows.
        WrapContentGridLayoutManager linearLayoutManager = new WrapContentGridLayoutManager(context, 2);
        mRecyclerview.setLayoutManager(linearLayoutManager);

        // Read from dimens as a pixel offset, so the spacing scales with screen density. The same
        // value is used for both spacing arguments below.
        int dp6_3px = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_3px);

        mRecyclerview.addItemDecoration(new GridItemDecoration(dp6_3px, dp6_3px, context.getResources().getColor(R.color.color_e6e6e6), false));

        mAdapter = new BaseRecylerViewItemAdapter(context, CourtMainPanicChildrenHolder.class, R.layout.item_court_main_panic_children);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void fillData(ClubSpreeList data, int position) {
        super.fillData(data, position);
       final ClubSpreeList clubSpreeList = data;
        if(clubSpreeList == null){
            return;
        }
        // The panic subtitle is shown on each bind that gets past the null check. A null bean
        // returns before this point and leaves the earlier state.
        mTvPanicTitle.setVisibility(View.VISIBLE);
        GlideImageUtil.Load(HaoQiuApplication.app, mIvType, clubSpreeList.getIcon());
        mTvTitle.setText(clubSpreeList.getTitle());

        // Both buttons open the same rush-buy list screen, and their listeners are reset on each
        // bind.
        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RushBuyActivity.startIntentActivity(context);
            }
        });

        mTvBottomMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RushBuyActivity.startIntentActivity(context);
            }
        });

        if(clubSpreeList.getData_list() != null){
            // subList returns a view backed by the bean's list, so seven items show as entries 0
            // to 3. Four or fewer items pass through whole.
            if(clubSpreeList.getData_list().size()>4){
                mAdapter.refreshData(clubSpreeList.getData_list().subList(0,4));
            }else {
                mAdapter.refreshData(clubSpreeList.getData_list());
            }
        }else {
            // A null list clears the grid, so a recycled row does not keep the previous module's
            // cells.
            mAdapter.clearData();
        }




    }
}
