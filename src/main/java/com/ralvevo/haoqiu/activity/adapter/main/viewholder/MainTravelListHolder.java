/*
 * Binds one travel package row: the first picture, the package name, price and description, plus a
 * click that opens the package detail screen. The loaded URL is kept as the image view's tag, so
 * rebinding with the same picture skips the reload.
 */
package com.ralvevo.haoqiu.activity.adapter.main.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.travelpackage.TravelPackageBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.travel.TravelDetailActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

public class MainTravelListHolder extends BaseRecyclerViewHolder<TravelPackageBean> {

    ImageView ivHead;
    TextView tvTitle,moneyFlag,tvPrice,tvRight;
    LinearLayout llAll;
    public MainTravelListHolder(View rootView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(rootView, context, adapter);
        ivHead = (ImageView) rootView.findViewById(R.id.iv_head);
        tvTitle= (TextView) rootView.findViewById(R.id.tv_title);
        moneyFlag= (TextView) rootView.findViewById(R.id.money_flag);
        tvPrice= (TextView) rootView.findViewById(R.id.tv_price);
        tvRight= (TextView) rootView.findViewById(R.id.tv_right);
        llAll= (LinearLayout) rootView.findViewById(R.id.ll_all);

        View.inflate(context, R.layout.item_main_boll_list, null);


    }

    @Override
    public void fillData(final TravelPackageBean data, final int position) {
        super.fillData(data, position);

        if(data==null){
            return;
        }
        // A picture is used only when the size field is positive and the list really holds at
        // least one entry. Otherwise the placeholder is shown centered and the tag is cleared, so
        // a later bind with a picture loads it again.
        if(data.getPicturesSize()>0&&data.getPictures()!=null&&data.getPictures().size()>0){
            if(!data.getPictures().get(0).equals(ivHead.getTag())){
                MyBitmapUtils.getBitmapUtils(context,true,R.mipmap.ic_default_temp_image_yungao).display(ivHead, data.getPictures().get(0));
                ivHead.setTag(data.getPictures().get(0));
            }
            // The scale type is set on every bind that has a picture, even when the load itself is
            // skipped.
            ivHead.setScaleType(ImageView.ScaleType.FIT_XY);
        }else{
            ivHead.setImageResource(R.mipmap.main_defeat_booking_pic);
            ivHead.setTag(null);
            ivHead.setScaleType(ImageView.ScaleType.CENTER);
        }
        tvTitle.setText(data.getPackageName());

        // Integer division drops the remainder: 9999 shows "99".
        tvPrice.setText(data.getPrice()/100+"");


        tvRight.setText(data.getPackageDesc());

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A package id of 0 or less makes the click do nothing, not even tracking.
                if(data.getPackageId()>0){
                    // Positions 0 to 8 report tracking ids 121 to 129. Later rows open the detail
                    // screen without one.
                    if(position+121<=129){
                        BuriedPointApi.setPoint(position+121,data.getPackageId()+"");
                    }
                    Intent intent=new Intent(context, TravelDetailActivity.class);
                    intent.putExtra("package_id",data.getPackageId());
                    context.startActivity(intent);
                }

            }
        });
    }
}
