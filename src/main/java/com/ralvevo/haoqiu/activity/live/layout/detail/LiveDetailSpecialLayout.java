/*
 * Lays out a live stream's beauty and filter settings as two tabs that swap between a beauty panel
 * and a horizontal filter list. initView needs the bound fields to be set already. It registers
 * this class on both seek bars, builds one LiveFilterBean per filter and then applies beauty rank
 * 2. Choosing a rank moves both seek bars together, and each progress change becomes a level from
 * 0 to 9 that is sent to LivePushConfigManager.setBeautyFilter.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.live.LiveFilterAdapter;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.live.entity.LiveFilterBean;
import com.ralvevo.haoqiu.activity.live.mangaer.LivePushConfigManager;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;

public class LiveDetailSpecialLayout extends BaseXMLLayout implements SeekBar.OnSeekBarChangeListener {

    SeekBar mSbWhite;
    SeekBar mSbBeauty;
    LinearLayout mLlBeautyRank;
    LinearLayout mLlBeautyAll;
    RecyclerView mRvFilerAll;
    TextView mTvBeauty;
    View mViewFilterSelect;
    View mViewBeautySelect;
    TextView mTvFilter;
    /**
     * filterImg, filterImgSelect and filterDec are parallel arrays of ten entries indexed by
     * filter position, and they must stay the same length because initView reads all three with
     * filterImg's indices.
     */
    private int[] filterImg = {R.mipmap.ic_live_filter_nothing, R.mipmap.ic_live_filter_meiyanmeibai, R.mipmap.ic_live_filter_langman,
            R.mipmap.ic_live_filter_qingxin, R.mipmap.ic_live_filter_weimei, R.mipmap.ic_live_filter_fennen,
            R.mipmap.ic_live_filter_huaijiu,R.mipmap.ic_live_filter_landiao,R.mipmap.ic_live_filter_qingliang,R.mipmap.ic_live_filter_rixi};

    private int[] filterImgSelect = {R.mipmap.ic_live_filter_nothing_select, R.mipmap.ic_live_filter_meiyanmeibai_select, R.mipmap.ic_live_filter_langman_select,
            R.mipmap.ic_live_filter_qingxin_select, R.mipmap.ic_live_filter_weimei_select, R.mipmap.ic_live_filter_fennen_select,
            R.mipmap.ic_live_filter_huaijiu_select,R.mipmap.ic_live_filter_landiao_select,R.mipmap.ic_live_filter_qingliang_select,R.mipmap.ic_live_filter_rixi_select};

    private String[] filterDec = {"原图", "美白", "浪漫", "清新", "唯美", "粉嫩", "怀旧","蓝调","清凉","日系"};

    public LiveDetailSpecialLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_live_detail_special;
    }

    @Override
    protected void initView() {
        // The listeners are registered before setSelectBeautyRank(2) below, so the initial
        // setProgress calls reach onProgressChanged whenever they change a bar's value.
        mSbWhite.setOnSeekBarChangeListener(this);
        mSbBeauty.setOnSeekBarChangeListener(this);
        List<LiveFilterBean> mList = new ArrayList<>();
        if (filterDec != null) {
            for (int i = 0; i < filterImg.length; i++) {
                LiveFilterBean mBean = new LiveFilterBean();
                mBean.setImgId(filterImg[i]);
                mBean.setImgSelectId(filterImgSelect[i]);
                mBean.setFilterDec(filterDec[i]);
                mList.add(mBean);
            }
        }
        LiveFilterAdapter mAdapter = new LiveFilterAdapter(context);
        mAdapter.setTag(R.mipmap.ic_live_filter_nothing);
        mRvFilerAll.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
        mRvFilerAll.setHasFixedSize(true);
        mRvFilerAll.setAdapter(mAdapter);
        mAdapter.refreshData(mList);
        // An empty listener still makes the view clickable, so taps on this container, and on the
        // filter list below, are handled here rather than passed to views behind them.
        mLlBeautyAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mRvFilerAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Each rank child's index is its rank, so child i sets both seek bars to progress i*25.
        for (int i = 0;i<mLlBeautyRank.getChildCount();i++){
            final int finalI = i;
            mLlBeautyRank.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectBeautyRank(finalI);
                }
            });
        }
        // Rank 2 sets both bars to 50, which onProgressChanged turns into level 5.
        setSelectBeautyRank(2);
    }

    @Override
    protected void updateViewWithData() {

    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_beauty_select:
                setSelectBeautyOrFiler(true);
                break;
            case R.id.ll_filter_select:
                setSelectBeautyOrFiler(false);
                break;
        }
    }

    /**
     * true shows the beauty panel and its indicator and disables the beauty tab text; false does
     * the same for the filter list, so one tab is disabled and one panel is visible.
     */
    private void setSelectBeautyOrFiler(boolean isSelect){
        mLlBeautyAll.setVisibility(isSelect ?View.VISIBLE : View.GONE);
        mViewBeautySelect.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        mTvBeauty.setEnabled(!isSelect);
        mRvFilerAll.setVisibility(isSelect ? View.GONE : View.VISIBLE);
        mViewFilterSelect.setVisibility(isSelect ? View.GONE : View.VISIBLE);
        mTvFilter.setEnabled(isSelect);
    }

    private void setSelectBeautyRank(int rank){
        mSbWhite.setProgress(getSeeBarRank(rank));
        mSbBeauty.setProgress(getSeeBarRank(rank));
        // Assumes mLlBeautyRank holds at least five LinearLayout children; the chosen rank's first
        // inner view is disabled to mark it selected, and the rest are enabled.
        for (int i = 0;i<5;i++){
            if (rank == i){
                ((LinearLayout)mLlBeautyRank.getChildAt(i)).getChildAt(0).setEnabled(false);
            }else{
                ((LinearLayout)mLlBeautyRank.getChildAt(i)).getChildAt(0).setEnabled(true);
            }
        }
    }

    /**
     * Maps ranks 0 to 4 onto progress 0, 25, 50, 75 and 100.
     */
    private int getSeeBarRank(int rank){
        return rank*25;

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // map progress to a filter level, capped at 9
        int i = progress/10;
        // Progress 100 gives 10 and is lowered to 9, the same level as 90 to 99, while 25 gives 2.
        if (i == 10){
            i-=1;
        }
        // Each bar sends its level in its own argument position, with 0 in the other: the beauty
        // bar uses the first, the white bar the second.
        if (seekBar == mSbBeauty){
            LivePushConfigManager.getInstance().setBeautyFilter(i,0);
        }else if (seekBar == mSbWhite){
            LivePushConfigManager.getInstance().setBeautyFilter(0,i);
        }
        GLog.e("progress",""+i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
