/*
 * Binds one EvaluateBean in an order's evaluation list: photo, name, and an evaluate button whose
 * look and enabled state follow comment_status. Tapping the enabled button starts
 * CommodityCommentAddActivity for a result, using the order id read from the hosting activity. The
 * holder therefore has to be created with a CommodityEvaluateListActivity as its context.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.commodity.CommodityCommentAddActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.CommodityEvaluateListActivity;
import com.ralvevo.haoqiu.domain.commodity.EvaluateBean;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

public class EvaluayeListHolder extends BaseRecyclerViewHolder implements View.OnClickListener {
    ImageView  ivHead;
    TextView  tvHead;
    ImageView  ivEvaluate;
    TextView  tvEvaluate;
    LinearLayout  llEvaluate;
    LinearLayout  llAll;
    /**
     * Kept from the last fillData so that onClick can read the bound row's commodity id.
     */
    private EvaluateBean data;

    public EvaluayeListHolder(View convertView, Context context) {
        super(convertView, context);
        View.inflate(context, R.layout.item_commodity_evaluate, null);
        ivHead = (ImageView) convertView.findViewById(R.id.iv_head);
        tvHead = (TextView) convertView.findViewById(R.id.tv_head);
        ivEvaluate = (ImageView) convertView.findViewById(R.id.iv_evaluate);
        tvEvaluate = (TextView) convertView.findViewById(R.id.tv_evaluate);
        llEvaluate = (LinearLayout) convertView.findViewById(R.id.ll_evaluate);
        llAll = (LinearLayout) convertView.findViewById(R.id.ll_all);
    }

    public void fillData(EvaluateBean data, int position) {
        super.fillData(data, position);
        this.data = data;
        MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_default_vertical_temp_image).display(ivHead, data.getPhoto_image());
        tvHead.setText(data.getCommodity_name());
        // comment_status 0 selects the not-yet-evaluated look (evaluate icon, blue 评价 label); any
        // other value shows the grey 已评价 label.
        ivEvaluate.setImageResource(data.getComment_status() == 0 ? R.drawable.icon_evaluat : R.drawable.icon_evaluated);
        tvEvaluate.setTextColor(context.getResources().getColor(data.getComment_status() == 0 ? R.color.color_249df3 : R.color.color_bbbbbb));
        tvEvaluate.setText(data.getComment_status() == 0 ? "评价" : "已评价");
        // Disabling the layout for evaluated rows keeps its click from reaching onClick, so only
        // status 0 rows open the comment screen.
        llEvaluate.setEnabled(data.getComment_status() == 0 ? true : false);
        llEvaluate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == llEvaluate) {
            Intent intent = new Intent(context, CommodityCommentAddActivity.class);
            // The context must be a CommodityEvaluateListActivity and a BaseActivity, or these
            // casts throw ClassCastException.
            intent.putExtra("order_id", ((CommodityEvaluateListActivity) context).getOrder_id());
            // The extras carry the row position, commodity id and a from_evaluate_list flag; the
            // result returns to the host activity with request code 10001.
            intent.putExtra("position", position);
            intent.putExtra("commodity_id",data.getCommodity_id());
            intent.putExtra("from_evaluate_list", true);
            ((BaseActivity) context).startActivityForResult(intent, 10001);
        }
    }

}
