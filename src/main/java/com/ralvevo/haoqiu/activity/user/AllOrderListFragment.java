/*
 * Shows a two-column grid of order categories, each tile carrying its count of orders awaiting
 * payment, and refreshes those counts through a chain of requests. initData builds the tiles from
 * AllTypeOrderListsActivity.mOrderViewParam and starts the chain at id 1301. afterProcess then
 * fires 1307, 1303, 1305 and 3009 in turn, each started only after the previous one is handled.
 * doProcessData stores each module's count in its own field, and refreshData copies all the fields
 * into the tiles. Pull-to-refresh, onResume and the two EventBus events all restart the same
 * chain.
 */
package com.ralvevo.haoqiu.activity.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailListBean;
import cn.com.valralia.tf.sendgolfbag.GolfBagOrderType;
import cn.com.valralia.tf.teaching.VirtualCourseOrderList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.RecyclerItemAnimator;
import com.ralvevo.haoqiu.activity.adapter.SpaceItemDecoration;
import com.ralvevo.haoqiu.activity.adapter.user.AllOrdListAdapter;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderPaySuccessEvent;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderRefreshEvent;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderList;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderTotal;
import com.ralvevo.haoqiu.domain.order.OrderStationList;
import com.ralvevo.haoqiu.domain.user.AllOrderData;
import com.ralvevo.haoqiu.response.coach.TeachingOrderListResponse;
import com.ralvevo.haoqiu.response.order.OrderListResponse;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * [所有订单列表]
 */
public class AllOrderListFragment extends BaseFragment {

    /**
     * Bound in onCreateView, so these are null until the view exists.
     */
    RecyclerMoreView recyclerview;
    SwipeRefreshLayout swiperefresh;
    /**
     * Paging settings sent only with the golf bag request (id 3009), and replaced on every
     * initData.
     */
    private PageBean mPageBean;
    /**
     * refreshData writes positions 0 to 5 by fixed index (court, commodity, teaching, virtual,
     * bag, membership), so this list must hold at least six entries in that order.
     */
    private List<AllOrderData> orderDataList = new ArrayList<>();
    private AllOrdListAdapter adapter;
    private String[] strings = new String[]{"球场订单", "商城订单", "教学订单", "练习场订单", "寄包订单"};
    private int[] drawables = new int[]{R.drawable.icon_all_order_boll, R.drawable.icon_all_order_commodity,
            R.drawable.icon_all_order_teach, R.drawable.icon_all_order_virtual,
            R.mipmap.image_ball_truck};

    //以下是记录各个模块各自的订单数量
    //球场订单数量
    private int bollPayOrderCounts = 0;
    //教学订单数量
    private int teachPayOrderCounts = 0;
    //商城订单数量
    private int commodityPayOrderCounts = 0;
    //虚拟场订单数量
    private int virtualPayOrderCounts = 0;
    //寄包订单数量
    private int bagPayOrderCounts = 0;
    //会员订单
    private int membershipOrderCounts = 0;
    //查询订单的list条数
    private int LIST_SIZE = 0;

    private int memberCount = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment, and initView attaches it to each newly
        // inflated RecyclerView.
        adapter = new AllOrdListAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_all_order, null);
        recyclerview = (RecyclerMoreView) view.findViewById(R.id.recyclerview);
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        initView();
        initData();
        // Registration here is paired with the unregister in onDestroyView, so each view lifetime
        // registers exactly once.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (mPageBean != null) mPageBean = null;
        mPageBean = new PageBean();
        // Six rows per page for the golf bag order query.
        mPageBean.setRowNumber(6);

        // Cleared before rebuilding so repeated calls from events do not append duplicate tiles;
        // the count fields keep their old values until new responses arrive.
        orderDataList.clear();
        for (int i = 0; i < AllTypeOrderListsActivity.mOrderViewParam.allShowString.length; i++) {
            AllOrderData orderData = new AllOrderData();
            orderData.setOrderStr(AllTypeOrderListsActivity.mOrderViewParam.allShowString[i]);
            orderData.setDrawable(AllTypeOrderListsActivity.mOrderViewParam.allShowRes[i]);
            orderDataList.add(orderData);
        }
        adapter.refreshData(orderDataList);
        // Starts the request chain with court orders; afterProcess continues it.
        run(1301);
    }

    private void initView() {
        swiperefresh.setColorSchemeResources(R.color.blue_font_color);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts the whole chain; the existing tiles stay in place while counts are
                // reloaded.
                run(1301);
            }
        });
        // Two columns, and getSpanSize returns 1 for every position, so each tile fills one
        // column; six tiles form three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.margin_val_28px);
        recyclerview.addItemDecoration(new SpaceItemDecoration(spacingInPixels, 3));
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setItemAnimator(new RecyclerItemAnimator());
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        recyclerview.setAdapter(adapter);
        recyclerview.goneFootView();
    }


    @Override
    public Object doDataConnection(int connectionId, Object... param) throws Exception {
        Object result = null;
        switch (connectionId) {
            case 1301:
                // LIST_SIZE is 0 here and in the other list calls; only the per-state totals of
                // each response are read later.
                result = OrderService.getOrderList(UserManager.getSessionId(activity), 0, 1, LIST_SIZE);
                break;
            case 1303:
                result = CoachService.teachingOrderList(UserManager.getSessionId(activity),
                        0,1, LIST_SIZE, 0, 0, "");
                break;
            case 1305:
                result = ShowUtil
                        .getTFTeachingInstance().client().virtualCourseOrderList(
                        ShowUtil.getHeadBean(activity, null), null, 1, LIST_SIZE);
                break;
            case 1307:
                result = CommodityService.commodityOrderList(UserManager.getSessionId(activity),
                        0, 1, LIST_SIZE);
                break;
            case 3009:
                // Queries all golf bag order types with mPageBean; only the status-count map of
                // the reply is used.
                result = ShowUtil.getTFSendGolfBagInstance().client().getGolfBagOrderList(ShowUtil.getHeadBean(activity, null), GolfBagOrderType.ALL_ORDER, mPageBean);
                break;
            default:
                break;
        }
        return result;
    }


    @Override
    public void doProcessData(int connectionId, Object... datas) {
        super.doProcessData(connectionId, datas);
        // Runs on every response, so the refresh spinner stops after the first request of the
        // chain even though later ones are still pending.
        swiperefresh.setRefreshing(false);
        dismissLoadingDialog();
        switch (connectionId) {
            case 1301: {//球场订单
                OrderListResponse.Data response = (OrderListResponse.Data) datas[1];
                // A null payload returns without touching the court count, which keeps its
                // previous value.
                if (response == null) {
                    return;
                }
                addOrderCounts(response.getTotal_list());
                break;
            }
            case 1303: {//教学订单
                TeachingOrderListResponse.TeachingOrderData response = (TeachingOrderListResponse.TeachingOrderData) datas[1];
                if (response == null) {
                    return;
                }
                addTeachCounts(response.getTotal_list());
                break;
            }
            case 1305: {//虚拟场订单
                VirtualCourseOrderList response = (VirtualCourseOrderList) datas[1];
                if (response == null) {
                    return;
                }
                // A nonzero error code shows the server message and leaves virtualPayOrderCounts
                // unchanged.
                if (response.getErr() != null && response.getErr().getCode() != 0) {
                    ToastUtil.show(activity, response.getErr().getErrorMsg());
                    return;
                }
                addVirtualCounts(response);
                break;
            }
            case 1307://商城订单
            {
                CommodityOrderList commodityOrderList = (CommodityOrderList) datas[1];
                if (commodityOrderList == null) {
                    return;
                }
                addCommodityCounts(commodityOrderList.getTotal_list());
                break;
            }
            case 3009: {//寄包订单
                GolfBagOrderDetailListBean golfBagOrderDetailListBean = (GolfBagOrderDetailListBean) datas[1];
                if (golfBagOrderDetailListBean == null) {
                    return;
                }
                // Same error handling as the virtual-course case: show the message and keep the
                // old bag count.
                if (golfBagOrderDetailListBean.getErr() != null && golfBagOrderDetailListBean.getErr().getCode() != 0) {
                    ToastUtil.show(activity, golfBagOrderDetailListBean.getErr().getErrorMsg());
                    return;
                }
                addGolfBagCount(golfBagOrderDetailListBean);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void afterProcess(int connectionId, Object... datas) {
        super.afterProcess(connectionId, datas);
        // 依次请求：球场 -> 商城 -> 教学 -> 虚拟场 -> 寄包
        switch (connectionId) {
            case 1301:
                run(1307);
                break;
            case 1303:
                run(1305);
                break;
            case 1305:
                run(3009);
                break;
            case 1307://商城订单
                run(1303);
                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int connectionId, String error) {
        super.doProcessError(connectionId, error);
        swiperefresh.setRefreshing(false);
        dismissLoadingDialog();
        ToastUtil.show(activity, error);
        refreshData();
    }

    @Override
    public void onResume() {
        // Restarts the chain whenever the fragment resumes, so counts reflect payments made on
        // other screens.
        super.onResume();
        run(1301);
    }

    /**
     * 添加球场订单数量
     */
    private void addOrderCounts(List<OrderStationList> dataList) {
        // A null list leaves bollPayOrderCounts at its previous value instead of resetting it.
        if (dataList == null) {
            return;
        }
        //只计算状态为6的订单数量
        bollPayOrderCounts = 0;
        // The last entry with state 6 wins; for example [{state 2, count 4}, {state 6, count 3}]
        // gives 3, and a list with no state 6 gives 0.
        for (OrderStationList mOrder : dataList) {
            if (mOrder.getOrder_state() == 6) {
                bollPayOrderCounts = mOrder.getOrder_count();
            }
        }

    }

    /**
     * 添加商城订单数量
     */
    private void addCommodityCounts(List<CommodityOrderTotal> orderTotalList) {
        // As with court orders, a null list keeps the previous commodity count.
        if (orderTotalList == null) {
            return;
        }
        //只计算状态为6的订单数量
        commodityPayOrderCounts = 0;
        // Same rule: the count of the last state-6 entry, or 0 if there is none.
        for (CommodityOrderTotal mOrder : orderTotalList) {
            if (mOrder.getOrder_state() == 6) {
                commodityPayOrderCounts = mOrder.getOrder_count();
            }
        }

    }

    /**
     * 添加教学订单数量
     */
    private void addTeachCounts(List<OrderStationList> dataList) {
        // A null list keeps the previous teaching count; the court, commodity and teaching
        // handlers do not redraw the tiles themselves.
        if (dataList == null) {
            return;
        }
        //只计算状态为6的订单数量
        teachPayOrderCounts = 0;
        for (OrderStationList mOrder : dataList) {
            if (mOrder.getOrder_state() == 6) {
                teachPayOrderCounts = mOrder.getOrder_count();
            }
        }
    }

    /**
     * 添加虚拟场订单数量
     */
    private void addVirtualCounts(VirtualCourseOrderList response) {
        // Unlike the list-based handlers, this one reads the server's ready-made
        // waiting-for-payment count.
        if (response == null) {
            return;
        }
        //虚拟场待支付订单数量
        virtualPayOrderCounts = response.getWaitPayCount();
        // The first redraw in a successful chain, so the court, commodity and teaching counts
        // fetched earlier also appear on screen at this point.
        refreshData();
    }

    private void addGolfBagCount(GolfBagOrderDetailListBean golfBagOrderDetailListBean) {
        // Looks up the WAIT_PAY entry in the server's status-count map.
        bagPayOrderCounts = golfBagOrderDetailListBean.getOrderStatusCountMap().get(GolfBagOrderType.WAIT_PAY);
        // Final redraw of the chain with the bag count included.
        refreshData();
    }

    /**
     * Copies every count field into its fixed tile and hands the list back to the adapter;
     * membershipOrderCounts is never changed in this fragment, so that tile shows 0.
     */
    private void refreshData() {
        /**
         * 刷新所有订单数据
         */
        orderDataList.get(0).setPayOrderCounts(bollPayOrderCounts);
        orderDataList.get(1).setPayOrderCounts(commodityPayOrderCounts);
        orderDataList.get(2).setPayOrderCounts(teachPayOrderCounts);
        orderDataList.get(3).setPayOrderCounts(virtualPayOrderCounts);
        orderDataList.get(4).setPayOrderCounts(bagPayOrderCounts);
        orderDataList.get(5).setPayOrderCounts(membershipOrderCounts);
        adapter.refreshData(orderDataList);
    }


    /**
     * [支付成功后重新请求订单数量]
     */
    public void onEventMainThread(OrderPaySuccessEvent event) {
        // Rebuilds the tiles and restarts the chain; any exception is printed rather than thrown
        // back into the event dispatch.
        try {
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * [订单状态改变时刷新]
     */
    public void onEventMainThread(OrderRefreshEvent event) {
        // Same rebuild-and-reload as after a payment, triggered when an order's state changes
        // elsewhere.
        try {
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 与 onCreateView 中的注册对应，避免视图重建时重复注册
        EventBus.getDefault().unregister(this);
    }

}
