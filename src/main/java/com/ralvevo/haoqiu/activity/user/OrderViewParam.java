/*
 * Maps order list items to RecyclerView view types, builds the matching view holder for each type
 * and binds list elements to it. getItemTypeByData picks the type from the element's class, and
 * getBaseRecyclerViewHolder inflates a layout and creates the holder. bindHolder casts the
 * element, unwrapping an AllOrderChildrenBean when needed, and calls the holder's fill method. The
 * instance arrays describe six order categories in one shared order, so index i in internetParam,
 * allShowString, orderType and allShowRes and case i in gotoJump all refer to the same category.
 * Golf bag items use the private types 64 and 65 rather than VIEW_TYPE_GOLF_BAG.
 */
package com.ralvevo.haoqiu.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.com.valralia.tf.OrderOldMembershipService.OrderSampleInfoBean;
import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailBean;
import cn.com.valralia.tf.teaching.VirtualCourseOrderBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder.OrderListCommdityHolder;
import com.ralvevo.haoqiu.activity.adapter.teetime.holder.BallLatelyBagOrderHolder;
import com.ralvevo.haoqiu.activity.adapter.teetime.holder.BallSendBagOrderHolder;
import com.ralvevo.haoqiu.activity.adapter.teetime.holder.MembershipOrderHolder;
import com.ralvevo.haoqiu.activity.adapter.user.viewHolder.BollOrderHolder;
import com.ralvevo.haoqiu.activity.adapter.user.viewHolder.TeachOrderHolder;
import com.ralvevo.haoqiu.activity.adapter.user.viewHolder.VirtualOrderHolder;
import com.ralvevo.haoqiu.activity.coach.CoachMainActivity;
import com.ralvevo.haoqiu.activity.commodity.CommodityMainActivity;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipHomepageActivity;
import com.ralvevo.haoqiu.activity.teetime.BookGroundMainActivity;
import com.ralvevo.haoqiu.activity.teetime.activity.BallSendBagDetailActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.coach.GolfBag;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.domain.membership.MemberNewlyBean;
import com.ralvevo.haoqiu.domain.order.AllOrderChildrenBean;
import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.domain.order.Order;

import java.util.List;

/**
 * 适配一下 全部订单的数据
 */

public class OrderViewParam {
    /**
     * 订单详情数据
     */
    public static final int VIEW_TYPE_ORDER = 0;
    /**
     * 商品订单条目类型
     */
    public static final int VIEW_TYPE_COMMODITY_ORDER = 1;
    /**
     * 老教学订单（陪练指导）
     */
    public static final int VIEW_TYPE_PRO_DETAIL = 2;
    /**
     * 新教学订单 。。
     */
    public static final int VIEW_TYPE_VIR_COURSE = 3;
    /**
     * 寄包订单 。。
     */
    public static final int VIEW_TYPE_GOLF_BAG = 4;
    /**
     * 会籍订单 。。
     */
    public static final int VIEW_TYPE_MEMBER_SHIP = 5;
    /**
     * 各订单类型对应的接口参数
     */
    final int[] internetParam = {1301,
            1307,
            1303,
            1305
            , 3009
            , 30091};
    /**
     * 全部订单的左侧显示列表
     */
    public final String[] allShowString = {"球场订单", "商城订单", "教学订单", "练习场订单", "寄包订单", "会籍订单"};
    /**
     * Item view types for the two golf bag item classes: 64 for GolfBagOrderDetailBean, bare or
     * wrapped, and 65 for GolfBag. They lie outside 0 to 5, so they never clash with the other
     * types; category 4 in the arrays still means golf bag, but no item reports type 4.
     */
    private static final int YYPE_BAG_1 = 64;
    private static final int YYPE_BAG_2 = 65;
    /**
     * 各订单类型的状态筛选标签
     */
    final String[][] orderType = {
            {"全部", "待确认", "待付款", "已完成"},
            {"全部", "待付款", "待发货", "已发货", "已完成"},
            {"全部", "待付款", "教学中", "已完成"},
            {"全部", "待付款", "待使用", "已完成"},
            {"全部", "待付款", "待取包", "运送中", "已签收", "已取消"},
            {"购买", "售出"}};
    /**
     * Icons per category, mixing drawable and mipmap resources; this array must keep the same
     * length and order as allShowString.
     */
    public int[] allShowRes = {R.drawable.icon_all_order_boll,
            R.drawable.icon_all_order_commodity,
            R.drawable.icon_all_order_teach,
            R.drawable.icon_all_order_virtual,
            R.mipmap.image_ball_truck,
            R.mipmap.icon_member_order};

    /**
     * Branches are tried in order and the first match wins; for example a GolfBag instance returns
     * 65 and an Order returns 0. An AllOrderChildrenBean is only inspected for golf bag data, and
     * any object matching no branch falls back to type 1.
     */
    public static int getItemTypeByData(Object address) {

        if (address instanceof Order) {
            return VIEW_TYPE_ORDER;
        } else if (address instanceof CommodityOrder) {
            return VIEW_TYPE_COMMODITY_ORDER;
        } else if (address instanceof ProductOrderDetail) {
            return VIEW_TYPE_PRO_DETAIL;
        } else if (address instanceof VirtualCourseOrderBean) {
            return VIEW_TYPE_VIR_COURSE;
        } else if (address instanceof GolfBagOrderDetailBean
                || (address instanceof AllOrderChildrenBean && ((AllOrderChildrenBean) address).getData() instanceof GolfBagOrderDetailBean)) {
            // A wrapped bean reaches this type only when its getData is a GolfBagOrderDetailBean,
            // which bindHolder then unwraps.
            return YYPE_BAG_1;
        } else if (address instanceof GolfBag) {
            return YYPE_BAG_2;
        } else if (address instanceof OrderSampleInfoBean || address instanceof MemberNewlyBean) {
            return VIEW_TYPE_MEMBER_SHIP;
        } else {

            return VIEW_TYPE_COMMODITY_ORDER;
        }
    }

    /**
     * Type 65 gets a BallLatelyBagOrderHolder on the bag layout; every other type goes to
     * getAllOrderViewHolder, which returns null for a type it has no case for, such as 4.
     */
    public static BaseRecyclerViewHolder getBaseRecyclerViewHolder(Context activity, BaseRecyclerViewHeadFootAdapter mybaseRecyclerViewHeadFootAdapter, int i, LOCATION lately) {
        BaseRecyclerViewHolder holder = null;
        View itemView = View.inflate(activity, R.layout.item_order_manager_bag, null);
        if (i == YYPE_BAG_2) {
            holder = new BallLatelyBagOrderHolder(itemView, activity, mybaseRecyclerViewHeadFootAdapter, lately);
        } else {
            holder = getAllOrderViewHolder(activity, mybaseRecyclerViewHeadFootAdapter, i, lately);
        }

        return holder;
    }

    private static BaseRecyclerViewHolder getAllOrderViewHolder(Context activity, BaseRecyclerViewHeadFootAdapter mybaseRecyclerViewHeadFootAdapter, int i, LOCATION lately) {
        BaseRecyclerViewHolder holder = null;
        View itemView;
        switch (i) {
            //球单(分 已订 和以往)
            case VIEW_TYPE_ORDER:
                // The Order, teaching and virtual course holders share item_order_manager and
                // differ only in holder class; of the holders built in this switch, only
                // BollOrderHolder, BallSendBagOrderHolder and MembershipOrderHolder also receive
                // the adapter.
                itemView = View.inflate(activity, R.layout.item_order_manager, null);
                holder = new BollOrderHolder(itemView, activity, mybaseRecyclerViewHeadFootAdapter, lately);
                break;
            //商品订单
            case VIEW_TYPE_COMMODITY_ORDER:
                itemView = View.inflate(activity, R.layout.item_commodity_one_order, null);
                holder = new OrderListCommdityHolder(itemView, activity, lately);
                break;
            //教学陪练
            case VIEW_TYPE_PRO_DETAIL:
                itemView = View.inflate(activity, R.layout.item_order_manager, null);
                holder = new TeachOrderHolder(itemView, activity, lately);
                break;
            //练习场
            case VIEW_TYPE_VIR_COURSE:
                itemView = View.inflate(activity, R.layout.item_order_manager, null);
                holder = new VirtualOrderHolder(itemView, activity, lately);
                break;
            //寄包
            case YYPE_BAG_1:
                itemView = View.inflate(activity, R.layout.item_order_manager_bag, null);
                holder = new BallSendBagOrderHolder(itemView, activity, mybaseRecyclerViewHeadFootAdapter, lately);
                break;
            //会籍
            case VIEW_TYPE_MEMBER_SHIP:
                itemView = View.inflate(activity, R.layout.item_huyiji_order, null);
                holder = new MembershipOrderHolder(itemView, activity, mybaseRecyclerViewHeadFootAdapter, lately);
                break;
            default:
                break;
        }

        return holder;
    }

    /**
     * viewType must be the value getItemTypeByData gave for list.get(viewPos). Each branch accepts
     * either the bean itself or an AllOrderChildrenBean whose getData holds it, casts it, and
     * calls the matching holder's fill method. Any exception thrown while casting or filling is
     * caught and dropped, so that row gets no new data.
     */
    public static void bindHolder(int viewType, BaseRecyclerViewHolder holder, int viewPos, List list) {
        try {
            if (viewType == 0) {
                Order bean;
                if (list.get(viewPos) instanceof Order) {
                    bean = (Order) list.get(viewPos);
                } else {
                    // The wrapped form is used when the list holds AllOrderChildrenBean items;
                    // getData is cast straight to Order.
                    bean = (Order) ((AllOrderChildrenBean) list.get(viewPos)).getData();
                }
                ((BollOrderHolder) holder).fillData(bean, viewPos);
            } else if (viewType == 1) {
                CommodityOrder bean;
                if (list.get(viewPos) instanceof CommodityOrder) {
                    bean = (CommodityOrder) list.get(viewPos);
                } else {
                    bean = (CommodityOrder) ((AllOrderChildrenBean) list.get(viewPos)).getData();
                }
                ((OrderListCommdityHolder) holder).fillData(bean, viewPos);
            } else if (viewType == 2) {
                ProductOrderDetail bean;
                if (list.get(viewPos) instanceof ProductOrderDetail) {
                    bean = (ProductOrderDetail) list.get(viewPos);
                } else {
                    bean = (ProductOrderDetail) ((AllOrderChildrenBean) list.get(viewPos)).getData();
                }
                ((TeachOrderHolder) holder).fillData(bean, viewPos);
            } else if (viewType == 3) {
                VirtualCourseOrderBean bean;
                if (list.get(viewPos) instanceof VirtualCourseOrderBean) {
                    bean = (VirtualCourseOrderBean) list.get(viewPos);
                } else {
                    bean = (VirtualCourseOrderBean) ((AllOrderChildrenBean) list.get(viewPos)).getData();
                }
                ((VirtualOrderHolder) holder).fillData(bean, viewPos);
            } else if (viewType == 64) {
                // Golf bag rows check the wrapped data's class before casting, so a wrapper
                // holding some other bean is passed over without a fill call.
                if (list.get(viewPos) instanceof GolfBagOrderDetailBean) {
                    GolfBagOrderDetailBean bean = (GolfBagOrderDetailBean) list.get(viewPos);
                    ((BallSendBagOrderHolder) holder).fillData(bean, viewPos);
                } else if ((((AllOrderChildrenBean) list.get(viewPos)).getData() instanceof GolfBagOrderDetailBean)) {
                    GolfBagOrderDetailBean bean = (GolfBagOrderDetailBean) ((AllOrderChildrenBean) list.get(viewPos)).getData();
                    ((BallSendBagOrderHolder) holder).fillData(bean, viewPos);
                }
            } else if (viewType == 65) {
                GolfBag bean = list.get(viewPos) instanceof GolfBag ? (GolfBag) list.get(viewPos)
                        : (GolfBag) ((AllOrderChildrenBean) list.get(viewPos)).getData();
                ((BallLatelyBagOrderHolder) holder).fillData(bean, viewPos);
            }
            // Membership rows come in two bean classes: OrderSampleInfoBean goes to fillData and
            // MemberNewlyBean to fillData2, whether bare or wrapped.
            if (viewType == 5) {
                if (list.get(viewPos) instanceof OrderSampleInfoBean) {
                    OrderSampleInfoBean bean = (OrderSampleInfoBean) list.get(viewPos);
                    ((MembershipOrderHolder) holder).fillData(bean, viewPos);
                } else if (list.get(viewPos) instanceof MemberNewlyBean) {
                    MemberNewlyBean bean = (MemberNewlyBean) list.get(viewPos);
                    ((MembershipOrderHolder) holder).fillData2(bean, viewPos);
                } else if ((((AllOrderChildrenBean) list.get(viewPos)).getData() instanceof OrderSampleInfoBean)) {
                    OrderSampleInfoBean bean = (OrderSampleInfoBean) ((AllOrderChildrenBean) list.get(viewPos)).getData();
                    ((MembershipOrderHolder) holder).fillData(bean, viewPos);
                } else if ((((AllOrderChildrenBean) list.get(viewPos)).getData() instanceof MemberNewlyBean)) {
                    MemberNewlyBean bean = (MemberNewlyBean) ((AllOrderChildrenBean) list.get(viewPos)).getData();
                    ((MembershipOrderHolder) holder).fillData2(bean, viewPos);
                }
            }
        } catch (Exception e) {
        }


    }

    /**
     * pos is a category index from 0 to 5; e.g. 4 gives 3009. A value outside that range throws
     * ArrayIndexOutOfBoundsException.
     */
    int getInternetParaFromWhere(int pos) {
        return internetParam[pos];
    }

    /**
     * viewType here is the category index, not an item view type: 4 opens the golf bag screen,
     * while 64 or 65 match no case and give null. Category 4 also passes the address from
     * Constants.getThriftGolfBagUrl under the webview_url extra, and 2 and 3 both open
     * CoachMainActivity.
     */
    Intent gotoJump(Activity activity, int viewType) {
        Intent intent = null;
        switch (viewType) {
            case 0:
                intent = new Intent(activity, BookGroundMainActivity.class);
                break;
            case 1:
                intent = new Intent(activity, CommodityMainActivity.class);
                break;
            case 2:
                intent = new Intent(activity, CoachMainActivity.class);
                break;
            case 3:
                intent = new Intent(activity, CoachMainActivity.class);
                break;
            case 4:
                intent = new Intent(activity, BallSendBagDetailActivity.class);
                intent.putExtra("webview_url", Constants.getThriftGolfBagUrl());
                break;

            case 5:
                intent = new Intent(activity, MemberShipHomepageActivity.class);
                break;
            default:
                break;
        }

        return intent;
    }

    /**
     * Passed into every holder built above so each row knows which of the two lists it is shown
     * in.
     */
    public enum LOCATION {
        LATELY,//我的最近
        KIND//订单总类
    }
}
