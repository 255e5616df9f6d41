/*
 * Shows a list of packages, one row per `Pack`, with its logo, name, current price and a cashback
 * label. The host replaces the backing list with setListContents and reads it back with getData.
 * getCount, getItem and getView all index that same list, and nothing here notifies the list view,
 * so the caller has to do that after swapping data. getView inflates a row only when none is
 * recycled and caches its child views in a ViewHolder stored as the row's tag. It then refills
 * every field, because a recycled row still shows the previous item's values.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.teetime.Pack;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PackageAdapter extends BaseAdapter {

    private Activity mContext;

    @Override
    public int getCount() {
        return listContents.size();
    }

    /**
     * The caller's list is kept by reference, so later changes to it appear in the rows. A null
     * argument would make getCount throw.
     */
    public void setListContents(List<Pack> listContents) {
        List<Pack> pack = new ArrayList<Pack>();
        this.listContents = listContents;
    }

    @Override
    public Object getItem(int postion) {
        return listContents.get(postion);
    }

    @Override
    public long getItemId(int arg0) {
        // The row position doubles as the item id, so an item's id changes when rows are inserted
        // or removed above it.
        return arg0;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    private final class ViewHolder {
        private ImageView iImage;
        private TextView tPackageName, tCurrentPrice,tvFanyunbi;
        private RelativeLayout lSelect;
    }

    private List<Pack> listContents;

    public PackageAdapter(Activity mContext) {
        this.mContext = mContext;
        // Starting with an empty list lets getCount return 0 before any data is set.
        listContents = new ArrayList<>();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final Pack pack = listContents.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.pack_item, null);

            holder.iImage = (ImageView) convertView.findViewById(R.id.iImage);
            holder.tPackageName = (TextView) convertView.findViewById(R.id.tPackageName);
            holder.tCurrentPrice = (TextView) convertView.findViewById(R.id.tCurrentPrice);
            holder.lSelect = (RelativeLayout) convertView.findViewById(R.id.lSelect);
            holder.tvFanyunbi = (TextView) convertView.findViewById(R.id.tv_fanyunbi);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The logo is loaded for every row, including recycled ones.
        if (!StringUtils.isEmpty(pack.getPackage_logo())) {
            holder.iImage.setTag(pack.getPackage_logo());
            MyBitmapUtils.getBitmapUtils(mContext, true, R.mipmap.ic_default_temp_image)
                    .display(holder.iImage, pack.getPackage_logo());
        } else {
            // Without this reset, a recycled row whose new item has no logo would keep the
            // previous item's image.
            holder.iImage.setImageResource(R.mipmap.ic_default_temp_image);
        }

        if (listContents.get(position) instanceof Pack) {
            // The label appears only for a positive `giveCoupon`, and the value is divided by 100
            // before being formatted into the string. Setting visibility in both branches keeps a
            // recycled row from showing a stale label.
            if (pack.getGiveCoupon()>0){
                holder.tvFanyunbi.setVisibility(View.VISIBLE);
                holder.tvFanyunbi.setText(String.format(mContext.getResources().getString(R.string.text_fan_yunbi),String.valueOf(pack.getGiveCoupon()/100)));
            }else {
                holder.tvFanyunbi.setVisibility(View.GONE);
            }
            holder.tPackageName.setText(pack.getPackage_name());
            holder.tCurrentPrice.setText("￥" + listContents.get(position).getCurrent_price() / 100);
            // Each row's select area gets its position as its view id, so a click handler can read
            // the row index from getId(). The holder already keeps the reference, so the original
            // layout id is not needed afterwards.
            holder.lSelect.setId(position);
        }

        return convertView;
    }

    public List<Pack> getData() {
        return this.listContents;
    }
}
