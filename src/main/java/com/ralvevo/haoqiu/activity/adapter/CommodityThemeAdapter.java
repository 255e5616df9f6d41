/*
 * Feeds the theme list on the commodity main page: each row shows one CommodityTheme's name,
 * subtitle and picture. A tap sends analytics events, records a buried point chosen by row
 * position, and opens CommodityThemeCommodityActivity with the whole theme passed as a
 * serializable extra. The context is the main activity itself, which is used both to inflate rows
 * and to start the next page.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.CommodityMainActivity;
import com.ralvevo.haoqiu.activity.commodity.CommodityThemeCommodityActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.commodity.CommodityTheme;
import com.ralvevo.haoqiu.util.GolfMobiclickAgent;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.baidu.mobstat.StatService;

import java.util.List;

public class CommodityThemeAdapter extends BaseAdapter {
    /**
     * This is null until setData is called, and getCount reads its size.
     */
    private List<CommodityTheme> data;
    private CommodityMainActivity context;

    public CommodityThemeAdapter(CommodityMainActivity context) {
        this.context = context;
    }

    public void setData(List<CommodityTheme> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_commodity_theme, parent, false);
            viewHolder.llRoot = (LinearLayout) convertView.findViewById(R.id.root_item_commodity_theme);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_commodity_theme_title);
            viewHolder.tvMsg = (TextView) convertView.findViewById(R.id.tv_item_commodity_theme_msg);
            viewHolder.ivPic = (ImageView) convertView.findViewById(R.id.iv_item_commodity_theme_pic);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final CommodityTheme commodityTheme = data.get(position);
        viewHolder.tvTitle.setText(commodityTheme.getTheme_name());
        viewHolder.tvMsg.setText(commodityTheme.getSubtitle());
        // The image load is skipped when the view's tag already holds this URL, which avoids
        // loading it again when a row is rebound to the same theme.
        if (commodityTheme.getPhoto_image() != null && !commodityTheme.getPhoto_image().equals(viewHolder.ivPic.getTag())) {
            MyBitmapUtils.getBitmapUtils(context, true).display(viewHolder.ivPic, commodityTheme.getPhoto_image());
            viewHolder.ivPic.setTag(commodityTheme.getPhoto_image());
        }

        // A new listener is created on each bind and captures this position and theme, so a
        // recycled row always opens the theme it now shows.
        viewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GolfMobiclickAgent.onEvent("CommodityCartOuYuList");
                StatService.onEvent(context, "CommodityMainThemeList", "从商城主页主题列表点击");
                setPoint(position);
                Intent intent = new Intent(context, CommodityThemeCommodityActivity.class);
                Bundle bundle = new Bundle();
                // The whole theme goes in under the key "theme", which is why CommodityTheme has
                // to be Serializable for putSerializable.
                bundle.putSerializable("theme", commodityTheme);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    // 商城首页主题列表点击埋点，按位置区分
    private void setPoint(int position) {
        // Positions 0 to 5 map to points 58 to 63, so position 3 records 61, and rows from
        // position 6 on record nothing.
        if (position == 0) {
            BuriedPointApi.setPoint(58);
        } else if (position == 1) {
            BuriedPointApi.setPoint(59);
        } else if (position == 2) {
            BuriedPointApi.setPoint(60);
        } else if (position == 3) {
            BuriedPointApi.setPoint(61);
        } else if (position == 4) {
            BuriedPointApi.setPoint(62);
        } else if (position == 5) {
            BuriedPointApi.setPoint(63);
        }
    }

    class ViewHolder {
        LinearLayout llRoot;
        TextView tvTitle;
        TextView tvMsg;
        ImageView ivPic;
    }
}
