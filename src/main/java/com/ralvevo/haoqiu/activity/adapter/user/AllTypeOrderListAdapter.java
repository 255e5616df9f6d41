/*
 * Adapter for an order list that holds mixed order objects and picks a holder by each element's
 * runtime class. getItemType maps Order, CommodityOrder, ProductOrderDetail,
 * VirtualCourseOrderBean and GolfBagOrderDetailBean to types 0 to 4. genViewHolder builds the
 * matching layout and holder for each type, and bindHolder repeats the type test to cast the
 * element and call that holder's fillData. The three methods must stay in step, since a type
 * number has to mean the same class in each.
 */
package com.ralvevo.haoqiu.activity.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailBean;
import cn.com.valralia.tf.teaching.VirtualCourseOrderBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder.OrderListCommdityHolder;
import com.ralvevo.haoqiu.activity.adapter.teetime.holder.BallSendBagOrderHolder;
import com.ralvevo.haoqiu.activity.adapter.user.viewHolder.BollOrderHolder;
import com.ralvevo.haoqiu.activity.adapter.user.viewHolder.TeachOrderHolder;
import com.ralvevo.haoqiu.activity.adapter.user.viewHolder.VirtualOrderHolder;
import com.ralvevo.haoqiu.activity.user.OrderViewParam;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.util.ShowUtil;

/**
 * 订单列表数据
 */
public class AllTypeOrderListAdapter extends BaseRecyclerViewHeadFootAdapter {

    /**
     * 从哪里进入到订单界面的
     */
    private int fromWhere;


    public AllTypeOrderListAdapter(Context context) {
        super(context);
    }

    public AllTypeOrderListAdapter(Context context, int fromWhere) {
        super(context);
        this.fromWhere = fromWhere;
    }

    @Override
    public int getItemType(int position) {
        // The tests run in order, and an element matching none of the classes falls back to type
        // 1; for example an Order gives 0 and a GolfBagOrderDetailBean gives 4.
        try {
            if (mDataList.get(position) instanceof Order) {
                //球场
                return 0;
            } else if (mDataList.get(position) instanceof CommodityOrder) {
                //商品
                return 1;
            } else if(mDataList.get(position) instanceof ProductOrderDetail){
                //私教
                return 2;
            }else if(mDataList.get(position) instanceof VirtualCourseOrderBean){
                //虚拟课程
                return 3;
            }else if(mDataList.get(position) instanceof GolfBagOrderDetailBean){
                //球包
                return 4;
            }else{
                //默认返回商品
                return 1;
            }
        } catch (Exception e) {
        }
        // Reached only when get throws, for example at a position past the list end or with a null
        // list; the catch above is empty, so such a row gets type 1.
        return 1;
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(final ViewGroup parent, int viewType) {
        // Stays null for a viewType outside 0 to 4, but getItemType here yields only 0 to 4.
        BaseRecyclerViewHolder tempViewHolder = null;
        // the holders take the list's place (recent list or one kind of order)
        OrderViewParam.LOCATION fromWhere = OrderViewParam.LOCATION.KIND;
        // Types 0, 2 and 3 share item_order_manager, type 1 uses item_commodity_one_order and type
        // 4 uses item_order_manager_bag; all are inflated with no parent.
        if (viewType == 0) {
            View view = View.inflate(context, R.layout.item_order_manager, null);
            // BollOrderHolder and the bag holder also receive this adapter, unlike the commodity,
            // coaching and virtual holders.
            tempViewHolder = new BollOrderHolder(view, context, this, fromWhere);
        } else if (viewType == 1) {
            View view = View.inflate(context, R.layout.item_commodity_one_order, null);
            tempViewHolder = new OrderListCommdityHolder(view, context, fromWhere);
        } else if(viewType == 2){
            View view = View.inflate(context, R.layout.item_order_manager, null);
            tempViewHolder = new TeachOrderHolder(view, context, fromWhere);
        } else if(viewType == 3){
            View view = View.inflate(context, R.layout.item_order_manager, null);
            tempViewHolder = new VirtualOrderHolder(view, context, fromWhere);
        }else if(viewType == 4){
            View view = View.inflate(context, R.layout.item_order_manager_bag, null);
            tempViewHolder = new BallSendBagOrderHolder(view, context, this, fromWhere);
        }

        return tempViewHolder;
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder viewHolder, int position) {
        try {
            // getItemType is called again in each branch, so the cast below matches the holder
            // genViewHolder made for that type as long as the element at this position has not
            // changed class.
            if (getItemType(position) == 0) {
                Order data = (Order) mDataList.get(position);
                ((BollOrderHolder) viewHolder).fillData(data, position);
            } else if(getItemType(position) ==1){
                CommodityOrder data = (CommodityOrder) mDataList.get(position);
                ((OrderListCommdityHolder) viewHolder).fillData(data, position);
            } else if(getItemType(position) == 2){
                ProductOrderDetail data = (ProductOrderDetail)mDataList.get(position);
                ((TeachOrderHolder) viewHolder).fillData(data, position);
            } else if(getItemType(position) == 3){
                VirtualCourseOrderBean data = (VirtualCourseOrderBean)mDataList.get(position);
                ((VirtualOrderHolder) viewHolder).fillData(data, position);
            } else if(getItemType(position) == 4){
                GolfBagOrderDetailBean data = (GolfBagOrderDetailBean)mDataList.get(position);
                ((BallSendBagOrderHolder) viewHolder).fillData(data, position);
            }

        } catch (Exception e) {
            // Any cast or fillData failure shows a toast instead of propagating out of binding.
            ShowUtil.showToast(context, "数据异常");
        }
    }

}
