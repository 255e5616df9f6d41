/*
 * Shows one nearby-place search result (a Baidu map PoiInfo) as a list row with its name and
 * address, and highlights the row whose position matches the adapter's tag. A click puts the row's
 * position into the holder's inherited mapParams and calls the adapter's connectionTaskRun with
 * code 0, so the adapter decides what selection means. Every fillData works out the highlight
 * again from adapter.tag, so a recycled view never keeps another row's look.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.Objects;

public class BallNearAddressHolder extends BaseRecyclerViewHolder<PoiInfo> {

    TextView mTvName,mTvAddress;
    ImageView ivIcon;
    LinearLayout llRoot;
    private boolean isSelected = false;
    
    public BallNearAddressHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mTvName = (TextView)itemView.findViewById(R.id.tv_name);
        mTvAddress = (TextView)itemView.findViewById(R.id.tv_address);
        ivIcon = (ImageView)itemView.findViewById(R.id.iv_icon);
        llRoot = (LinearLayout)itemView.findViewById(R.id.ll_root);
        
        itemView.setOnClickListener(v->{
            mapParams.put("position",position);
            adapter.connectionTaskRun(mapParams,0);
        });
    }

    @Override
    public void fillData(PoiInfo info, int position) {
        super.fillData(info,position);
        mTvName.setText(info.name);
        mTvAddress.setText(info.address);
        
        // 检查是否是当前选中的项
        int selectedPosition = -1;
        // If the adapter is null or its tag is not an Integer, selectedPosition stays -1, which
        // matches no list position, so the row draws unselected.
        if (adapter != null && adapter.tag instanceof Integer) {
            selectedPosition = (Integer) adapter.tag;
        }
        
        Log.d("BallNearAddressHolder", "fillData - position: " + position + ", selectedPosition: " + selectedPosition + ", adapter.tag: " + Objects.requireNonNull(adapter).tag);
        // Example: with adapter.tag set to 2, only the row bound at position 2 is highlighted, and
        // rows 0, 1 and 3 are set back to the default style.
        setSelected(selectedPosition == position);
    }
    
    /**
     * 设置选中状态
     * @param selected true表示选中，false表示未选中
     */
    public void setSelected(boolean selected) {
        this.isSelected = selected;
        updateSelectedState();
    }
    
    /**
     * 更新选中状态的视觉效果
     */
    private void updateSelectedState() {
        // Both branches set the background, both text colours and the icon, so switching either
        // way fully overwrites the previous state.
        if (isSelected) {
            // 选中状态：使用浅蓝色背景和主题色图标
            llRoot.setBackgroundColor(Color.parseColor("#E3F2FD"));
            mTvName.setTextColor(Color.parseColor("#1976D2"));
            mTvAddress.setTextColor(Color.parseColor("#64B5F6"));
            ivIcon.setImageResource(R.mipmap.icon_activity_location); // 使用选中状态的图标
        } else {
            // 未选中状态：恢复默认样式
            llRoot.setBackgroundColor(Color.TRANSPARENT);
            mTvName.setTextColor(Color.parseColor("#333333"));
            mTvAddress.setTextColor(Color.parseColor("#666666"));
            ivIcon.setImageResource(R.mipmap.icon_fujindizhi);
        }
    }
}
