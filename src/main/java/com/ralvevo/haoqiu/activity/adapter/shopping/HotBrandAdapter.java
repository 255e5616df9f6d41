/*
 * Shows hot brands in a ListView and opens CommodityActivity for a tapped brand. The adapter
 * creates its own list at construction, so getCount never sees null. refreshData replaces the
 * list's contents and triggers a redraw. getView binds each row through a ViewHolder kept in the
 * row's tag.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.commodity.CommodityActivity;
import com.ralvevo.haoqiu.domain.commodity.HotBrand;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ViewInjector;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门品牌圈适配器
 */
public class HotBrandAdapter extends BaseAdapter {
    private List<HotBrand> list;
    private Context context;

    public HotBrandAdapter(Context context) {
        this.context = context;
        // Starts empty, so no rows appear until refreshData is called.
        list =new ArrayList<>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_hot_brand,null);
            holder=new ViewHolder(convertView);
            ViewInjector.initInjectedView(holder,convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        final HotBrand data=list.get(position);
        setHolderData(holder,data);

        return convertView;
    }


    private void setHolderData(ViewHolder holder,final HotBrand data){
        // A null entry is skipped, so a recycled row keeps the logo, name and click listener of
        // whatever brand it showed before.
        if(data==null) return;
        MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app,true,R.mipmap.ic_default_vertical_temp_image)
                .display(holder.ivBrank, data.getBrand_logo());
        holder.tvBrankName.setText(data.getBrand_name());
        // The listener is replaced on every bind and captures this row's brand, so a recycled row
        // opens the brand it currently shows.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int brand_id = data.getBrand_id();
                Intent intent = new Intent(context, CommodityActivity.class);
                // The id is sent as an int extra under brand_id, and the name as a String extra
                // under brand_name.
                intent.putExtra("brand_id", brand_id);
                intent.putExtra("brand_name",data.getBrand_name());
                context.startActivity(intent);
            }
        });

    }

    //刷新适配器数据
    public void refreshData(List<HotBrand> list){
        // Copies the given items into the adapter's own list instead of keeping the caller's list,
        // so later changes to the argument do not change the rows; a null argument makes addAll
        // throw.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    static class ViewHolder {
        LinearLayout llAll;
        ImageView ivBrank;
        TextView tvBrankName;

        ViewHolder(View view) {
            llAll=(LinearLayout)view.findViewById(R.id.ll_all);
            ivBrank=(ImageView) view.findViewById(R.id.iv_brank);
            tvBrankName=(TextView)view.findViewById(R.id.tv_brank_name);
        }
    }

}
