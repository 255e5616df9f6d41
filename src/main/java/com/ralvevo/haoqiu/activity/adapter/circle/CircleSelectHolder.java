/*
 * Row holder shared by circle lists and circle pickers. fillData shows a CircleSimpleBean's image,
 * name, member count and introduction, and sets the selector from isIsSelected. A tap on
 * circle_select_layout posts the bound bean to the default EventBus.
 */
package com.ralvevo.haoqiu.activity.adapter.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.util.GlideImageUtil;

import de.greenrobot.event.EventBus;

/**
 * 圈子和选择圈子公用
 */
public class CircleSelectHolder extends BaseRecyclerViewHolder<CircleSimpleBean> implements View.OnClickListener {
    /**
     * The views are looked up once in the constructor and reused on each fillData.
     */
    ImageView mCircleSelectItemImg;
    TextView mCircleSelectItemTitle;
    TextView mCircleSelectItemNum;
    TextView mCircleSelectItemDes;
    ImageView mTopicCircleSelector;

    public CircleSelectHolder(View convertView, Context mContext, BaseRecyclerViewHeadFootAdapter adapter) {
        super(convertView, mContext, adapter);

        mCircleSelectItemImg = (ImageView) convertView
                .findViewById(R.id.circle_select_item_img);
        mCircleSelectItemTitle = (TextView) convertView
                .findViewById(R.id.circle_select_item_title);
        mCircleSelectItemNum = (TextView) convertView
                .findViewById(R.id.circle_select_item_num);
        mCircleSelectItemDes = (TextView) convertView
                .findViewById(R.id.circle_select_item_des);
        mTopicCircleSelector = (ImageView) convertView
                .findViewById(R.id.topic_circle_selector);
    }


    @Override
    public void fillData(CircleSimpleBean data, int position) {
        super.fillData(data, position);


        // With null data nothing below runs, so the row keeps the views and click listener of its
        // previous binding.
        if (data == null) {
            return;
        }

        itemView.findViewById(R.id.circle_select_layout).setOnClickListener(this);

        GlideImageUtil.Load(context, mCircleSelectItemImg, data
                .getCircleImage());

        mCircleSelectItemTitle.setText(data.getCircleName());

        // The int count is turned into text by concatenation, because setText given a plain int
        // would treat it as a resource id.
        mCircleSelectItemNum.setText(data.getMemberCount()+"");
        mCircleSelectItemDes.setText(data.getIntroduce());
        // The selector is cleared first so a recycled row that was selected does not stay
        // selected.
        mTopicCircleSelector.setSelected(false);
        if(data.isIsSelected()){
            mTopicCircleSelector.setSelected(true);
        }

    }

    @Override
    public void onClick(View v) {
        // Posts the holder's data field, so subscribers receive the CircleSimpleBean last bound to
        // this row.
        EventBus.getDefault().post(data);
    }
}
