/*
 * Adapter for the recent-orders list, where each element is an AllOrderChildrenBean wrapper whose
 * getData holds the actual order. getItemType unwraps the element and maps Order, CommodityOrder,
 * ProductOrderDetail, VirtualCourseOrderBean and GolfBag to types 0 to 4. genViewHolder builds the
 * holder for each type, and bindHolder unwraps again to cast the payload and call fillData.
 * Holders receive LOCATION.LATELY, and the bag type uses BallLatelyBagOrderHolder with a GolfBag
 * rather than the detail bean used by the other order adapter.
 */
package com.ralvevo.haoqiu.activity.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.teaching.VirtualCourseOrderBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder.OrderListCommdityHolder;
import com.ralvevo.haoqiu.activity.adapter.teetime.holder.BallLatelyBagOrderHolder;
import com.ralvevo.haoqiu.activity.adapter.user.viewHolder.BollOrderHolder;
import com.ralvevo.haoqiu.activity.adapter.user.viewHolder.TeachOrderHolder;
import com.ralvevo.haoqiu.activity.adapter.user.viewHolder.VirtualOrderHolder;
import com.ralvevo.haoqiu.activity.user.OrderViewParam;
import com.ralvevo.haoqiu.domain.coach.GolfBag;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.domain.order.AllOrderChildrenBean;
import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.util.ShowUtil;

/**
 * 订单列表数据
 */
public class NewlyOrderListAdapter extends BaseRecyclerViewHeadFootAdapter {

    /**
     * 从哪里进入到订单界面的
     */
    private int fromWhere;


    public NewlyOrderListAdapter(Context context) {
        super(context);
    }

    /**
     * Stores fromWhere, but the holders built in genViewHolder get the LOCATION constant instead.
     */
    public NewlyOrderListAdapter(Context context, int fromWhere) {
        super(context);
        this.fromWhere = fromWhere;
    }

    @Override
    public int getItemType(int position) {
        try {
            // The wrapper check comes first, and inside it the payload tests run in order. A
            // payload matching no class, or a null payload, leaves the if chain and reaches the
            // return of 1 below.
            if (mDataList.get(position) instanceof AllOrderChildrenBean) {
                if (((AllOrderChildrenBean) mDataList.get(position)).getData() instanceof Order) {
                    //球场
                    return 0;
                } else if (((AllOrderChildrenBean) mDataList.get(position)).getData() instanceof CommodityOrder) {
                    //商品
                    return 1;
                } else if(((AllOrderChildrenBean) mDataList.get(position)).getData() instanceof ProductOrderDetail){
                    //私教
                    return 2;
                }else if(((AllOrderChildrenBean) mDataList.get(position)).getData() instanceof VirtualCourseOrderBean){
                    //虚拟
                    return 3;
                }else if(((AllOrderChildrenBean) mDataList.get(position)).getData() instanceof GolfBag){
                    //球包
                    return 4;
                }
            } else {
                // An element that is not a wrapper gets type 0 without further inspection.
                return 0;
            }
        } catch (Exception e) {
        }
        // Reached for an unmatched payload or when get throws, for example at a position past the
        // end; a wrapper holding a String, for instance, gives type 1.
        return 1;
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(final ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder tempViewHolder = null;
        // the holders take the list's place (recent list or one kind of order)
        OrderViewParam.LOCATION fromWhere = OrderViewParam.LOCATION.LATELY;
        // Layouts match the other order adapter: item_order_manager for types 0, 2 and 3,
        // item_commodity_one_order for 1 and item_order_manager_bag for 4; a viewType outside 0 to
        // 4 returns null.
        if (viewType == 0) {
            View view = View.inflate(context, R.layout.item_order_manager, null);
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
            // Like BollOrderHolder, the bag holder also receives this adapter.
            tempViewHolder = new BallLatelyBagOrderHolder(view, context, this, fromWhere);
        }

        return tempViewHolder;
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder viewHolder, int position) {
        try {
            // Each branch calls getItemType again and unwraps the element again through getData,
            // so the payload class and the holder class line up with genViewHolder's mapping for
            // the same type.
            if (getItemType(position) == 0) {
                Order data = (Order) ((AllOrderChildrenBean)mDataList.get(position)).getData();
                ((BollOrderHolder) viewHolder).fillData(data, position);
            } else if(getItemType(position) ==1){
                CommodityOrder data = (CommodityOrder) ((AllOrderChildrenBean)mDataList.get(position)).getData();
                ((OrderListCommdityHolder) viewHolder).fillData(data, position);
            } else if(getItemType(position) == 2){
                ProductOrderDetail data = (ProductOrderDetail)((AllOrderChildrenBean)mDataList.get(position)).getData();
                ((TeachOrderHolder) viewHolder).fillData(data, position);
            } else if(getItemType(position) == 3){
                VirtualCourseOrderBean data = (VirtualCourseOrderBean)((AllOrderChildrenBean)mDataList.get(position)).getData();
                ((VirtualOrderHolder) viewHolder).fillData(data, position);
            }else if(getItemType(position) == 4){
                GolfBag data = (GolfBag)((AllOrderChildrenBean)mDataList.get(position)).getData();
                ((BallLatelyBagOrderHolder) viewHolder).fillData(data, position);
            }
        } catch (Exception e) {
            // A failing cast or fillData, such as a non-wrapper element typed 0 being cast to
            // AllOrderChildrenBean, shows a toast instead of propagating.
            ShowUtil.showToast(context, "数据异常");
        }
    }

}
