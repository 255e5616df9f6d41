/*
 * Binds one course row: a cover image, the course name and price, a post count and a coupon badge,
 * plus a click that opens the course detail screen. The cover URL is stored as the image view's
 * tag, so rebinding the same URL skips a reload.
 */
package com.ralvevo.haoqiu.activity.adapter.main.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.HotCourseBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;

public class MainBollListHolder extends BaseRecyclerViewHolder<HotCourseBean> {

    ImageView ivHead;
    TextView tvTitle,tvPrice,tvRight,tvBackYunbi;
    LinearLayout llAll;
    public MainBollListHolder(View rootView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(rootView, context, adapter);
        ivHead = (ImageView) rootView.findViewById(R.id.iv_head);
        tvTitle= (TextView) rootView.findViewById(R.id.tv_title);
        tvPrice= (TextView) rootView.findViewById(R.id.tv_price);
        tvRight= (TextView) rootView.findViewById(R.id.tv_right);
        llAll= (LinearLayout) rootView.findViewById(R.id.ll_all);
        tvBackYunbi= (TextView) rootView.findViewById(R.id.tv_back_yunbi);



        View.inflate(context, R.layout.item_main_boll_list, null);


    }

    @Override
    public void fillData(final HotCourseBean data, final int position) {
        super.fillData(data, position);

        if(data==null){
            return;
        }
        if(!StringUtils.isEmpty(data.getCourseImg())){
            // The tag holds the URL last loaded into this view. A matching tag means that image is
            // already shown, so neither the load nor the scale type is redone.
            if(!data.getCourseImg().equals(ivHead.getTag())) {
                MyBitmapUtils.getBitmapUtils(context, true).display(ivHead, data.getCourseImg());
                ivHead.setScaleType(ImageView.ScaleType.FIT_XY);
                ivHead.setTag(data.getCourseImg());
            }
        }else{
            // The tag is cleared here, so a later bind with the earlier URL loads it again.
            ivHead.setImageResource(R.mipmap.main_defeat_booking_pic);
            ivHead.setTag(null);
            ivHead.setScaleType(ImageView.ScaleType.CENTER);
        }
        tvTitle.setText(data.getCourseName());
        // Integer division drops the remainder: a price of 12345 shows as 123, and anything under
        // 100 shows 0.
        tvPrice.setText(data.getPrice()/100+"");

        // The post-count label is hidden when the count is zero or less, though its text is still
        // set.
        tvRight.setVisibility(data.getTopicNum()>0?View.VISIBLE:View.GONE);
        tvRight.setText(data.getTopicNum()+"条动态");
        // The coupon badge follows the same rule. Its amount is also divided by 100, so 250 shows
        // "返2".
        tvBackYunbi.setVisibility(data.getGiveCoupon()>0?View.VISIBLE:View.GONE);
        tvBackYunbi.setText("返"+data.getGiveCoupon()/100);

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only positions 0 to 8 report a tracking point, with ids 111 to 119. Later rows
                // just open the detail screen.
                if(position+111<=119){
                    BuriedPointApi.setPoint(position+111,data.getCourseId()+"");
                }
                GroundCourtDetailActivity.startIntentActivity(context, data.getCourseId());

            }
        });
    }
}
