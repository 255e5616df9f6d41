/*
 * Lists cart items on the order-submission screen in a ListView. getCount sizes the list from
 * carList. getView reuses recycled rows through a ViewHolder kept in each row's tag, then fills
 * the image, name, optional spec, price and quantity from the CommodityCartBean at that position.
 * The constructor stores the caller's list reference as is, without copying it.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.commodity.CommodityCartBean;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.List;

/**
 * 订单提交界面 商品列表适配器
 */

public class CommodidyOneAdapter extends BaseAdapter{

    private List<CommodityCartBean> carList;
    private Context context;

    public CommodidyOneAdapter(List<CommodityCartBean> carList, Context context){
        this.context=context;
        this.carList=carList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and getItem and getView
        // never index into it.
        return carList!=null?carList.size():0;
    }

    @Override
    public Object getItem(int i) {
        return carList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so an item's id changes when items before it are inserted or
        // removed.
        return i;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when the list view has none to recycle; a recycled row already
        // carries its ViewHolder in its tag, which avoids repeating the findViewById lookups.
        if(convertView==null){
            // Inflating with a null parent means the layout root's layout parameters are not
            // resolved against a parent.
            convertView= LayoutInflater.from(context).inflate(R.layout.item_commodity_order,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        CommodityCartBean bean=carList.get(position);
        GlideImageUtil.loadRoundImg(context,holder.ivHead,bean.getPhoto_image(),8);
        holder.tvHead.setText(bean.getCommodity_name());
        // Visibility is set in both branches because a recycled row may still show the spec of the
        // item it held before.
        if (!TextUtils.isEmpty(bean.getSpec_name())) {
            holder.tvAttribute.setVisibility(View.VISIBLE);
            holder.tvAttribute.setText(bean.getSpec_name());
        }else{
            holder.tvAttribute.setVisibility(View.GONE);

        }
        // Prefers selling_price and falls back to sellingPrice when it is zero or negative; both
        // are in cents and shown in yuan with their fraction, so 12345 shows as "¥123.45".
        if (bean.getSelling_price() >0) {
            holder.tvPrice.setText("¥" + StringUtils.yuan(bean.getSelling_price()));
        }else{
            holder.tvPrice.setText("¥" + StringUtils.yuan(bean.getSellingPrice()));
        }
        // Quantity is prefixed with x, so a quantity of 3 shows as x3.
        holder.tvAmount.setText("x"+bean.getQuantity());
        return convertView;
    }


    /**
     * Caches the row's child views, looked up once when the row is inflated; every later bind of
     * that row reuses these references.
     */
    static class ViewHolder {
        LinearLayout llAll;
        ImageView ivHead;
        TextView tvHead;
        TextView tvPrice;
        TextView tvAttribute;
        TextView tvAmount;
        TextView tvDuihuan;


        ViewHolder(View view) {
            llAll= (LinearLayout) view.findViewById(R.id.ll_all);
            ivHead= (ImageView) view.findViewById(R.id.iv_head);
            tvHead= (TextView) view.findViewById(R.id.tv_head);
            tvPrice= (TextView) view.findViewById(R.id.tv_price);
            tvAttribute= (TextView) view.findViewById(R.id.tv_attribute);
            tvAmount= (TextView) view.findViewById(R.id.tv_amount);
            tvDuihuan= (TextView) view.findViewById(R.id.tv_duihuan);

        }
    }
}
