/*
 * Binds one half-screen theme tile with a title, a subtitle and a picture, and opens the themed
 * commodity screen on click. Tile sizes are worked out once per holder from the screen width and
 * applied to the tile on every bind. The holder itself is the click listener. onClick copies the
 * bound data into a CommodityTheme and passes it in a Bundle under "theme", with from_where set to
 * 1.
 */
package com.ralvevo.haoqiu.activity.adapter.main.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.ThemeCommodityBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.commodity.CommodityThemeCommodityActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.commodity.CommodityTheme;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;

public class MainGoodsListHolder extends BaseRecyclerViewHolder<ThemeCommodityBean> implements View.OnClickListener {

    TextView tvHead, tvTip;
    LinearLayout llLeft;
    ImageView ivHead;
    LinearLayout llAll;

    private int width;
    private int height;

    private LinearLayout.LayoutParams allParams;
    private LinearLayout.LayoutParams photoParams;

    public MainGoodsListHolder(View rootView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(rootView, context, adapter);
        tvHead = (TextView) rootView.findViewById(R.id.tv_head);
        tvTip = (TextView) rootView.findViewById(R.id.tv_tip);
        llLeft = (LinearLayout) rootView.findViewById(R.id.ll_left);
        ivHead = (ImageView) rootView.findViewById(R.id.iv_head);
        llAll = (LinearLayout) rootView.findViewById(R.id.ll_all);

        View.inflate(context, R.layout.item_main_goods, null);


        // Tile width is half the screen, and height keeps a 200:375 ratio less 2 px. On a 1080 px
        // screen the width is 540 and the height is 540*200/375-2 = 286, so the tile gets 538 by
        // 284.
        width = ScreenUtils.getScreenWidth(context) / 2;
        height = width * 200 / 375 - 2;
        allParams = new LinearLayout.LayoutParams(width - 2, height - 2);
        photoParams = new LinearLayout.LayoutParams(height - context.getResources().getDimensionPixelOffset(R.dimen.margin_val_20px) - 2, height - context.getResources().getDimensionPixelOffset(R.dimen.margin_val_20px) - 2);

    }

    @Override
    public void fillData(ThemeCommodityBean data, int position) {
        super.fillData(data, position);
        // Keeps the bound bean so onClick can read it later.
        this.data = data;
        // The size is applied before the null check, so even a row with no data keeps the fixed
        // tile size.
        llAll.setLayoutParams(allParams);
        if (data == null) {
            return;
        }
        tvHead.setText(data.getThemeName());
        tvTip.setText(data.getSubTitle());

        // Loads through the application context, with a vertical placeholder image.
        MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app,true, R.mipmap.ic_default_vertical_temp_image).display(ivHead, data.getPhotoImage());


        llAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Acts only when the tile layout itself was clicked.
        if (llAll == v) {

            // The first tile reports tracking id 28 and all others 29. A missing data
            // reports commodity id 0, like the fields below.
            BuriedPointApi.setPoint(position == 0 ? 28 : 29, (data != null ? data.getCommodityId() : 0) + "");
            CommodityTheme theme = new CommodityTheme();
            theme.setCommodity_id(data != null ? data.getCommodityId() : 0);
            theme.setTheme_id(data != null ? data.getThemeId() : 0);
            theme.setTheme_name(data != null ? data.getThemeName() : "");
            theme.setSubtitle(data != null ? data.getSubTitle() : "");
            theme.setPhoto_image(data != null ? data.getPhotoImage() : "");
            // The theme object travels as a Serializable inside the extras Bundle, next to the
            // from_where integer extra.
            Intent intent = new Intent(context, CommodityThemeCommodityActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("theme", theme);
            intent.putExtra("from_where", 1);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
