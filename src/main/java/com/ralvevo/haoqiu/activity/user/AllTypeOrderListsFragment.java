/*
 * Shows one tab of a user's order list for one order category, chosen by fromWhere, with ordernum
 * naming the tab inside that category. Each load runs a request code obtained from the activity's
 * mOrderViewParam: doDataConnection makes the service call for that code, and doProcessData fills
 * OrderListAdapter, sets the footer and the empty view, and passes tab counts up to
 * AllTypeOrderListsActivity. Most categories page with pageNo, while golf bag and membership
 * orders also carry a PageBean. EventBus events from list rows either patch rows in place or
 * reload, and row taps come back through onConnectParameter to fetch a detail and open a pay or
 * detail screen.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.OrderOldMembershipService.OrderSampleInfoBean;
import cn.com.valralia.tf.OrderOldMembershipService.OrderSampleInfoBeanList;
import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailBean;
import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailListBean;
import cn.com.valralia.tf.sendgolfbag.GolfBagOrderType;
import cn.com.valralia.tf.teaching.OrderStatus;
import cn.com.valralia.tf.teaching.VirtualCourseOrderList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.adapter.user.OrderListAdapter;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderCancelApplyEvent;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderDeleteEvent;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderOperaEvent;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderPaySuccessEvent;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderRefreshEvent;
import com.ralvevo.haoqiu.activity.commodity.OrderAllPayActivity;
import com.ralvevo.haoqiu.activity.teetime.OrderDetailActivity;
import com.ralvevo.haoqiu.activity.teetime.OrderPayActivity;
import com.ralvevo.haoqiu.activity.teetime.activity.BallOrderDetailActivity;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderList;
import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.response.coach.TeachingOrderListResponse;
import com.ralvevo.haoqiu.response.order.OrderListResponse;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One instance serves one category and tab, so the activity must call setFragmentData before
 * onActivityCreated, which is where fromWhere and ordernum are first read. Both the request code
 * and its response handler are picked by the same code, so each request code in doDataConnection
 * pairs with the case of the same number in doProcessData.
 */
public class AllTypeOrderListsFragment extends BaseFragment implements View.OnClickListener, BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener {

    private static final Logger log = LoggerFactory.getLogger(AllTypeOrderListsFragment.class);

    /**
     * Order category: 0 to 5 each take their own branch in initGetIntent, initView or the event
     * handlers, and the value is also handed to mOrderViewParam to get the request code and the
     * jump intent.
     */
    private int fromWhere = 0;
    /**
     * Zero-based tab index inside the category; initGetIntent turns it into status or
     * mOrderStatus.
     */
    private int ordernum = 0;
    /**
     * Server-side filter value sent with most list requests; it stays 0 when a category or tab has
     * no mapping in initGetIntent.
     */
    private int status = 0;
    /**
     * One-based page sent to the list services; it is set to 1 on every fresh load and is
     * increased by one on each scroll-to-end outside the golf bag category.
     */
    private int pageNo;
    /**
     * Starts true and is changed only by golf bag (3009) and membership (30091) responses. For the
     * other categories it gates scroll paging.
     */
    private boolean hasMore = true;
    /**
     * Coach filter passed to both teaching order requests; it is set only by the three-argument
     * setFragmentData and is 0 otherwise.
     */
    private int coachId;
    /**
     * Paging state for golf bag and membership requests. After a golf bag page arrives,
     * setGolfBagData replaces it with the bean the server returned, so the next scroll request
     * sends that bean back.
     */
    private PageBean mPageBean = new PageBean();
    private OrderListAdapter adapter;
    /**
     * Virtual course filter for request 1305; the first tab leaves it null, which is the same
     * value request 1306 passes.
     */
    private OrderStatus mOrderStatus;
    /**
     * Holds the tapped tee time order id between onConnectParameter and the 3015 request that
     * reads it.
     */
    private int mOrderId;
    /**
     * Holds the tapped golf bag order id between onConnectParameter and the 3007 request that
     * reads it.
     */
    private int mGolfBagId;

    /**
     * Stores the category and tab for initGetIntent to map. It must run before the view is
     * created, since nothing re-maps later values.
     */
    public void setFragmentData(int fromWhere, int ordernum) {
        this.fromWhere = fromWhere;
        this.ordernum = ordernum;
    }

    /**
     * Same as the two-argument form but also sets the coach id that the teaching order requests
     * send.
     */
    public void setFragmentData(int fromWhere, int ordernum, int coachId) {
        this.fromWhere = fromWhere;
        this.ordernum = ordernum;
        this.coachId = coachId;
    }

    RecyclerMoreView recyclerview;
    SwipeRefreshLayout swiperefresh;
    TextView tvEmpty;
    TextView tvGo;
    LinearLayout llEmpty;
    TextView mTvDiscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout parameters are not applied
        // against the container.
        View rootView = View.inflate(getActivity(), R.layout.fragment_type_order, null);
        recyclerview = (RecyclerMoreView) rootView.findViewById(R.id.recyclerview);
        swiperefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
        tvEmpty = (TextView) rootView.findViewById(R.id.tv_empty);
        tvGo = (TextView) rootView.findViewById(R.id.tv_go);
        llEmpty = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        mTvDiscription = (TextView) rootView.findViewById(R.id.tv_discription);
        // Registration is tied to the view's life and is undone in onDestroyView, so the fragment
        // receives order events only while it has a view.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: status must be mapped before any request is built, and the views must
        // exist before initView styles them and before the first response is shown.
        initGetIntent();
        initView();
        initFirstData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may call this before the view exists; initFirstData checks for that, so only
        // the call that finds the tab both visible and created starts the load.
        initFirstData();
    }

    private void initFirstData() {
        // Loads only a visible tab whose view exists, which keeps hidden tabs from requesting on
        // their own.
        if (getUserVisibleHint() && (getView() != null)) {
            showLoadingDialog();
            pageNo = 1;
            // Reuses the current page bean and forces it to page 1 with 10 rows, whereas
            // initPageBean builds a new one.
            mPageBean.setPageNumber(1);
            mPageBean.setRowNumber(10);
            // Same request as initDataResult: the activity maps fromWhere to the request code that
            // doDataConnection switches on.
            run(AllTypeOrderListsActivity.mOrderViewParam.getInternetParaFromWhere(fromWhere));
        }
    }

    private void initGetIntent() {
        // Each category maps a tab index to its own status code, and the mapping differs per
        // category. For example fromWhere 1 with ordernum 2 gives status 5, while fromWhere 0 with
        // ordernum 2 gives status 6. A tab index with no branch leaves status at 0.
        if (fromWhere == 0) {
            if (ordernum == 0) {
                status = 0;
            } else if (ordernum == 1) {
                status = 5;
            } else if (ordernum == 2) {
                status = 6;
            } else if (ordernum == 3) {
                status = 2;
            }
            // initView runs right after this, and for any fromWhere other than 5 its setText
            // replaces the label set here.
            tvGo.setText("查看球场");
        }
        if (fromWhere == 1) {
            if (ordernum == 0) {
                status = 0;
            } else if (ordernum == 1) {
                status = 6;
            } else if (ordernum == 2) {
                status = 5;
            } else if (ordernum == 3) {
                status = 3;
            } else if (ordernum == 4) {
                status = 2;
            }
            tvGo.setText("逛逛商城");
        }
        if (fromWhere == 2) {
            if (ordernum == 0) {
                status = 0;
            } else if (ordernum == 1) {
                status = 6;
            } else if (ordernum == 2) {
                status = 1;
            } else if (ordernum == 3) {
                status = 2;
            }
            tvGo.setText("查看教学");
        }

        // Virtual course orders filter by the OrderStatus enum instead of the numeric status, so
        // status stays 0 for this category.
        if (fromWhere == 3) {
            if (ordernum==0){
                // Tab 0 sends no status filter at all.
                mOrderStatus = null;
            }else if (ordernum==1){
                mOrderStatus = OrderStatus.WAIT_PAY;
            }else if (ordernum==2){
                mOrderStatus = OrderStatus.WAIT_COMPLETE;
            }else if (ordernum==3){
                mOrderStatus = OrderStatus.COMPLETED;
            }
            tvGo.setText("查看学院");
        }

        // Golf bag tabs use the tab index itself as the status, which request 3009 and request
        // 3010 turn into a GolfBagOrderType through findByValue.
        if (fromWhere == 4) {
            if (ordernum == 0) {
                status = 0;
            } else if (ordernum == 1) {
                status = 1;
            } else if (ordernum == 2) {
                status = 2;
            } else if (ordernum == 3) {
                status = 3;
            } else if (ordernum == 4) {
                status = 4;
            } else if (ordernum == 5) {
                status = 5;
            }
        }
    }

    public void initView() {
        GLog.e("AllTypeOrderListsFragment", "initView: fromWhere c = "+fromWhere);
        // Category 5 is not mapped in initGetIntent, so it hides the go button and shows only the
        // no-order text in the empty view.
        if (fromWhere == 5) {
            tvGo.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("");
            mTvDiscription.setVisibility(View.VISIBLE);
            mTvDiscription.setText(R.string.no_order);
        } else {
            // The golf bag category gets its own label and hides the description; every other
            // category except 5 gets the shop label.
            tvGo.setText(getString(fromWhere == 4 ? R.string.ball_send_bag : R.string.text_go_shop));
            mTvDiscription.setVisibility(fromWhere == 4 ? View.GONE : View.VISIBLE);
        }
        tvGo.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        // One adapter holds whatever row type the current category loads, and it reports row
        // actions back through onConnectParameter.
        adapter = new OrderListAdapter(activity, OrderViewParam.LOCATION.KIND);
        adapter.setOnConnectionTaskListener(this);
        recyclerview.setAdapter(adapter);
        swiperefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(),R.color.color_249df3));
        // Pull-to-refresh restarts at page 1 with a fresh page bean, so a golf bag request asks
        // for the first page too.
        swiperefresh.setOnRefreshListener(() -> {
            // Only the page counter and bean are reset here, without the loading dialog, because
            // the swipe spinner already shows progress and doProcessData stops it.
            pageNo = 1;
            initPageBean();
            initDataResult();
        });
        // Fires when the list is scrolled to its end and asks for the next page.
        recyclerview.setOnScrollListener(() -> {
            if(fromWhere == 4){
                // Golf bag paging follows the hasMore flag of the page bean from the last
                // response, not the hasMore field.
                if(mPageBean != null && mPageBean.hasMore){
                    // load the next page of golf bag orders
                    run(3009);
                }
            }else {
                if (!hasMore) {
                    return;
                }
                // Incremented before the request so the services receive the next page; for
                // example after page 1, the next call sends 2 and the response is appended.
                pageNo = pageNo + 1;
                initDataResult();
            }
        });
    }

    public void initData(){
        // Resets the page state, shows the loading dialog and runs the category's list request
        // from page 1.
        againWork();
        showLoadingDialog();
        pageNo = 1;
        // A fresh bean has no page number set, and setGolfBagData treats a page number of 1 or
        // less as a first page.
        initPageBean();
        initDataResult();
    }

    public void initDataResult() {
        // Uses whatever pageNo and mPageBean currently hold, so callers set the page first.
        run(AllTypeOrderListsActivity.mOrderViewParam.getInternetParaFromWhere(fromWhere));
    }

    private void initPageBean() {
        // Only the row count is set here, so any page data from the previous response is dropped.
        mPageBean = new PageBean();
        mPageBean.setRowNumber(10);
    }

    /**
     * Asks for page 1 again after a local edit so the tab counts in the activity update. Golf bag
     * orders reset their page bean first, so this request and the next scroll start over.
     */
    private void initTopData() {
        pageNo = 1;
        if(fromWhere == 4){
            initPageBean();
        }
        run(AllTypeOrderListsActivity.mOrderViewParam.getInternetParaFromWhere(fromWhere));
    }

    @Override
    public Object doDataConnection(int i, Object... objects) throws Exception {
        // Returns null for unknown codes. Each list call asks for 10 rows, matching the page size
        // set on mPageBean.
        Object obj = null;
        switch (i) {
            case 1301: {
                // 1301 and 1302 send the same request: 1301's response fills the list and counts,
                // and 1302's only updates the tab counts.
                obj = OrderService.getOrderList(UserManager.getSessionId(activity), status, pageNo, 10);
            }
            break;
            case 1302: {
                // Same call as 1301; doProcessData uses the result only for the activity's tab
                // counts.
                obj = OrderService.getOrderList(UserManager.getSessionId(activity), status, pageNo, 10);
            }
            break;
            case 1303: {
                // The teaching pair 1303/1304 splits the same way: 1303 fills the list and 1304
                // only updates counts.
                obj = CoachService.teachingOrderList(UserManager.getSessionId(activity), status, pageNo, 10, coachId, 0, "");
            }
            break;
            case 1304: {
                obj = CoachService.teachingOrderList(UserManager.getSessionId(activity), status, pageNo, 10, coachId, 0, "");
            }
            break;
            case 1305: {
                // Virtual course orders filter by mOrderStatus instead of status.
                obj = ShowUtil.getTFTeachingInstance().client().virtualCourseOrderList(ShowUtil.getHeadBean(activity, null), mOrderStatus, pageNo, 10);
            }
            break;
            // Always asks for page 1 with no status filter; its result is used only for the
            // virtual course tab counts.
            case 1306:
                //学院全部
               obj = ShowUtil.getTFTeachingInstance().client().virtualCourseOrderList(ShowUtil.getHeadBean(activity,null),null,1,10);
                break;
            case 1307:
                // Commodity pair: 1307 fills the list through setCommodityData, 1308 only updates
                // counts.
                obj = CommodityService.commodityOrderList(UserManager.getSessionId(activity), status, pageNo, 10);
                break;
            case 1308:
                obj = CommodityService.commodityOrderList(UserManager.getSessionId(activity), status, pageNo, 10);
                break;
            case 3010:{
                // Golf bag count request: the response only feeds setGolfBagCounts and never
                // touches the list.
                obj = ShowUtil.getTFSendGolfBagInstance().client().getGolfBagOrderList(ShowUtil.getHeadBean(activity,null), GolfBagOrderType.findByValue(status),mPageBean);
            }
            break;
            case 3009:{
                // Golf bag list request; it sends mPageBean as it stands, so its page number comes
                // from initPageBean, initFirstData or the previous response.
                obj = ShowUtil.getTFSendGolfBagInstance().client().getGolfBagOrderList(ShowUtil.getHeadBean(activity,null), GolfBagOrderType.findByValue(status),mPageBean);
            }
            break;
            case 3015:{
                // Detail lookup for a tapped tee time order, using the id stored by
                // onConnectParameter.
                obj = OrderService.getOrderDetail(UserManager.getSessionId(getActivity()),mOrderId);
            }
            break;
            case 3007:{
                obj = ShowUtil.getTFSendGolfBagInstance().client().getGolfBagOrderDetail(ShowUtil.getHeadBean(getActivity(),null),mGolfBagId);
            }
            break;
            case 30091: {
                // Tab 0 asks for buy orders and any other tab for sell orders.
                MembershipCardOfOperateType operateType = MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD;
                if (ordernum != 0) {
                    operateType = MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD;
                }
                // Copies pageNo into the bean, since this request pages through mPageBean but the
                // scroll handler only advances pageNo.
                mPageBean.setPageNumber(pageNo);
                obj = ShowUtil.getMembershipDetailInstance().client().getAllOrderByMemberIdAndOrderType(ShowUtil.getHeadBean(getActivity(),null),operateType,mPageBean);
            }
            break;
            default:
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int i, Object... objects) {
        // The spinner and loading dialog are cleared before the switch, so every case, including
        // early returns on empty or failed data, leaves the screen idle.
        super.doProcessData(i, objects);
        swiperefresh.setRefreshing(false);
        dismissLoadingDialog();
        switch (i) {
            case 1301: {
                OrderListResponse.Data orderListResponseData = (OrderListResponse.Data) objects[1];
                if (orderListResponseData != null && orderListResponseData.getData_list() != null) {
                    // Page 1 replaces the adapter's rows and later pages append; a page number
                    // below 1 does neither.
                    if (pageNo == 1) {
                        adapter.refreshData(orderListResponseData.getData_list());
                    } else if (pageNo > 1) {
                        adapter.addData(orderListResponseData.getData_list());
                    }
                    // The footer gets this page's row count.
                    recyclerview.setFootViewStatus(orderListResponseData.getData_list().size());
                } else {
                    // A null page stops paging at the footer and clears the rows only when it was
                    // the first page, then returns before counts and empty-view updates.
                    recyclerview.setFootViewStatus(0);
                    if (pageNo == 1) {
                        adapter.clearData();
                    }
                    return;
                }
                ((AllTypeOrderListsActivity) activity).setTopBollCounts(orderListResponseData.getTotal_list());
                // The empty view shows only on page 1 when this page or the adapter is empty. For
                // example, an empty page 1 gives llEmpty visible and the refresh layout gone,
                // while an empty page 3 leaves llEmpty gone and the list visible.
                llEmpty.setVisibility((orderListResponseData.getData_list() == null || orderListResponseData.getData_list().isEmpty() || (adapter.getData() != null && adapter.getData().isEmpty())) && pageNo == 1 ? View.VISIBLE : View.GONE);
                swiperefresh.setVisibility((orderListResponseData.getData_list() == null || orderListResponseData.getData_list().isEmpty() || (adapter.getData() != null && adapter.getData().isEmpty())) && pageNo == 1 ? View.GONE : View.VISIBLE);
            }
            break;
            case 1302: {
                OrderListResponse.Data orderListResponseData = (OrderListResponse.Data) objects[1];
                // Counts only: a null body or list leaves the tab counts as they were.
                if (orderListResponseData == null || orderListResponseData.getData_list() == null) {
                    return;
                }
                ((AllTypeOrderListsActivity) activity).setTopBollCounts(orderListResponseData.getTotal_list());
            }
            break;
            case 1303: {
                TeachingOrderListResponse.TeachingOrderData teachingOrderData = (TeachingOrderListResponse.TeachingOrderData) objects[1];
                setTeachData(teachingOrderData);
            }
            break;
            case 1304: {
                TeachingOrderListResponse.TeachingOrderData teachingOrderData = (TeachingOrderListResponse.TeachingOrderData) objects[1];
                if (teachingOrderData == null || teachingOrderData.getData_list() == null) {
                    return;
                }
                ((AllTypeOrderListsActivity) activity).setTopTeachCounts(teachingOrderData.getTotal_list());
            }
            break;
            case 1305: {
                VirtualCourseOrderList virtualCourseOrderListDatas = (VirtualCourseOrderList) objects[1];
                if (virtualCourseOrderListDatas == null) {
                    return;
                }
                // Errors are reported only for a non-zero code; an error object whose code is 0 is
                // treated as success.
                if (virtualCourseOrderListDatas.getErr() != null && virtualCourseOrderListDatas.getErr().getCode() != 0) {
                    ToastUtil.show(virtualCourseOrderListDatas.getErr().getErrorMsg());
                    return;
                }

                // A null order list is treated as no more rows; only on page 1 does it also clear
                // the list and show the empty view.
                if (virtualCourseOrderListDatas.getOrderList() == null) {
                    recyclerview.setFootViewStatus(0);

                    if (pageNo == 1) {
                        adapter.clearData();
                        llEmpty.setVisibility(View.VISIBLE);
                        swiperefresh.setVisibility(View.GONE);
                    }

                    return;
                }


                // Tab counts are refreshed only with a first page, so appended pages keep the
                // counts from page 1.
                if (pageNo == 1) {
                    adapter.refreshData(virtualCourseOrderListDatas.getOrderList());
                    ((AllTypeOrderListsActivity) activity).setTopVirCounts(virtualCourseOrderListDatas);
                } else if (pageNo > 1) {
                    adapter.addData(virtualCourseOrderListDatas.getOrderList());
                }
                recyclerview.setFootViewStatus(virtualCourseOrderListDatas.getOrderList().size());

                // Any non-null list, even an empty one, hides the empty view here.
                llEmpty.setVisibility(View.GONE);
                swiperefresh.setVisibility(View.VISIBLE);
            }
            break;
            case 1306: {
                VirtualCourseOrderList virtualCourseOrderList = (VirtualCourseOrderList) objects[1];
                if (virtualCourseOrderList == null) {
                    return;
                }
                // Same error rule as 1305: a non-zero code shows the server's message and skips
                // the count update.
                if (virtualCourseOrderList.getErr() != null && virtualCourseOrderList.getErr().getCode() != 0) {
                    ToastUtil.show(virtualCourseOrderList.getErr().getErrorMsg());
                    return;
                }
                ((AllTypeOrderListsActivity) activity).setTopVirCounts(virtualCourseOrderList);
            }
            break;
            case 1307: {
                CommodityOrderList commodityOrderListResponseData = (CommodityOrderList) objects[1];
                setCommodityData(commodityOrderListResponseData);
            }
            break;
            case 1308: {
                CommodityOrderList commodityOrderListResponseData = (CommodityOrderList) objects[1];
                if (commodityOrderListResponseData == null || commodityOrderListResponseData.getData_list() == null) {
                    return;
                }
                ((AllTypeOrderListsActivity) activity).setTopCommodityCounts(commodityOrderListResponseData.getTotal_list());
            }
            break;
            case 3010:{
                GolfBagOrderDetailListBean bagOrderDetailBeanList = (GolfBagOrderDetailListBean) objects[1];
                if (bagOrderDetailBeanList == null) {
                    return;
                }
                // Golf bag responses treat any non-null error object as a failure, with no code
                // check.
                if(bagOrderDetailBeanList.getErr() != null){
                    ToastUtil.show(bagOrderDetailBeanList.getErr().getErrorMsg());
                    return;
                }
                ((AllTypeOrderListsActivity) activity).setGolfBagCounts(bagOrderDetailBeanList);
            }
            break;
            case 3009:{
                GolfBagOrderDetailListBean bagOrderDetailBeanList = (GolfBagOrderDetailListBean) objects[1];
                if (bagOrderDetailBeanList == null) {
                    return;
                }
                if(bagOrderDetailBeanList.getErr() != null){
                    ToastUtil.show(bagOrderDetailBeanList.getErr().getErrorMsg());
                    return;
                }
                // Keeps hasMore in step with the server's page bean for golf bag pages.
                if(bagOrderDetailBeanList.getPageBean() != null){
                    hasMore = bagOrderDetailBeanList.getPageBean().isHasMore();
                }
                setGolfBagData(bagOrderDetailBeanList);
            }
            break;
            case 3007:{
                GolfBagOrderDetailBean bagOrderDetailBean = (GolfBagOrderDetailBean) objects[1];
                if (bagOrderDetailBean == null) {
                    return;
                }
                if(bagOrderDetailBean.getErr() != null){
                    ToastUtil.show(bagOrderDetailBean.getErr().getErrorMsg());
                    return;
                }
                // A golf bag order tied to a tee time booking in status 6 opens the ball order
                // detail; every other case opens the pay screen with that order's total.
                if(bagOrderDetailBean.getTeeTimeBookId() > 0 && bagOrderDetailBean.getTeeTimeBookStatus() == 6){
                    BallOrderDetailActivity.startActivity(getActivity(),bagOrderDetailBean.getGolfBagOrderId(),false,true);
                }else {
                    OrderAllPayActivity.startIntentActivity(getActivity(),1, bagOrderDetailBean.getGolfBagOrderId(),bagOrderDetailBean.getPriceCount(),8);
                }
            }
            break;
            case 3015:{
                Order order = (Order) objects[1];
                if(order != null){
                    // A tee time order carrying a golf bag order in status 6 opens its detail with
                    // the pay dialog requested; otherwise order type 3 goes to the all-pay screen
                    // and every other type to the tee time pay screen.
                    if(order.getGolfBagOrderId() > 0 && order.getGolfBagOrderStatus() == 6){
                        Intent intent = new Intent(getActivity(),OrderDetailActivity.class);
                        intent.putExtra("order_id",order.getOrder_id());
                        intent.putExtra("isShowPayDialog",true);
                        startActivity(intent);
                    }else {
                        // Only this branch waits for a result, under request code 10008.
                        if(order.getOrder_type() == 3){
                            Intent intent = new Intent(getActivity(), OrderAllPayActivity.class);
                            intent.putExtra("order_id", order.getOrder_id());
                            intent.putExtra("order_price", (int) order.getOrder_total());
                            intent.putExtra("order_type", 4);
                            startActivityForResult(intent, 10008);
                        }else {
                            Intent intent = new Intent(getActivity(), OrderPayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("order", order);
                            intent.putExtra("type", order.getTeeTimeBookType());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
            }
            break;
            case 30091: {
                OrderSampleInfoBeanList orderSampleInfoBeanList = (OrderSampleInfoBeanList) objects[1];
                // hasMore keeps its previous value when the response or its page bean is null.
                if (orderSampleInfoBeanList != null && orderSampleInfoBeanList.getPageBean() != null) {
                    hasMore = orderSampleInfoBeanList.getPageBean().isHasMore();
                }

                // Rows are applied first, then the activity's counts are taken from the same
                // response's status count map.
                setMembershipData(Objects.requireNonNull(orderSampleInfoBeanList).getOrderList());
                ((AllTypeOrderListsActivity) activity).setMemberCounts(orderSampleInfoBeanList.getOrderStatusCountMap());
            }
            break;
            default:
                break;
        }
    }

    /**
     * The page bean that was sent decides between replacing and appending, and only afterwards is
     * it swapped for the server's copy. A null row list clears the adapter on any page, not only
     * on the first.
     */
    private void setGolfBagData(GolfBagOrderDetailListBean bagOrderDetailBeanList) {
        List<GolfBagOrderDetailBean> data_list = bagOrderDetailBeanList.getGolfBagOrderDetailBeanList();
        if (data_list == null) {
            recyclerview.setFootViewStatus(0);
            adapter.clearData();
            return;
        }
        // A first-page bean (page 1, or no page set) replaces the rows; any later page appends.
        if (mPageBean.getPageNumber() <= 1) {
            adapter.refreshData(data_list);
        } else {
            adapter.addData(data_list);
        }
        if(bagOrderDetailBeanList.getPageBean() != null){
            // Keeping the server's bean lets the scroll handler read its hasMore flag and send it
            // back with the next request.
            mPageBean = bagOrderDetailBeanList.getPageBean();
            recyclerview.setFootViewStatus(mPageBean.hasMore, adapter.getData().size(),0);
        }
        ((AllTypeOrderListsActivity) activity).setGolfBagCounts(bagOrderDetailBeanList);
        // Here the empty view depends only on the adapter's total, not on which page arrived.
        llEmpty.setVisibility((adapter.getData() != null && adapter.getData().isEmpty()) ? View.VISIBLE : View.GONE);
        swiperefresh.setVisibility((adapter.getData() != null && adapter.getData().isEmpty()) ? View.GONE : View.VISIBLE);
    }


    /**
     * Applies a virtual course page the same way case 1305 does: errors with a non-zero code toast
     * and stop, a null list on page 1 shows the empty view, page 1 replaces rows and refreshes
     * counts, and later pages append.
     */
    private void setVirtualData(VirtualCourseOrderList virtualCourseOrderList) {
        if (virtualCourseOrderList == null) {
            return;
        }
        if (virtualCourseOrderList.getErr() != null && virtualCourseOrderList.getErr().getCode() != 0) {
            ToastUtil.show(virtualCourseOrderList.getErr().getErrorMsg());
            return;
        }

        if (virtualCourseOrderList.getOrderList() == null) {
            recyclerview.setFootViewStatus(0);
            if (pageNo == 1) {
                adapter.clearData();
                llEmpty.setVisibility(View.VISIBLE);
                swiperefresh.setVisibility(View.GONE);
            }
            return;
        }

        if (pageNo == 1) {
            adapter.refreshData(virtualCourseOrderList.getOrderList());
            ((AllTypeOrderListsActivity) activity).setTopVirCounts(virtualCourseOrderList);
        } else if (pageNo > 1) {
            adapter.addData(virtualCourseOrderList.getOrderList());
        }
        recyclerview.setFootViewStatus(virtualCourseOrderList.getOrderList().size());

        llEmpty.setVisibility(View.GONE);
        swiperefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Commodity pages follow the tee time rules: page 1 replaces, later pages append, and a null
     * page only clears on page 1. Counts are updated for every non-null page, not just the first.
     */
    private void setCommodityData(CommodityOrderList commodityOrderListResponseData) {
        if (commodityOrderListResponseData != null && commodityOrderListResponseData.getData_list() != null) {
            if (pageNo == 1) {
                adapter.refreshData(commodityOrderListResponseData.getData_list());
            } else if (pageNo > 1) {
                adapter.addData(commodityOrderListResponseData.getData_list());
            }
            ((AllTypeOrderListsActivity) activity).setTopCommodityCounts(commodityOrderListResponseData.getTotal_list());
            // The list was already checked non-null above, so this sends this page's row count.
            recyclerview.setFootViewStatus(commodityOrderListResponseData.getData_list() == null ? 0 : commodityOrderListResponseData.getData_list().size());
        } else {
            recyclerview.setFootViewStatus(0);
            if (pageNo == 1) {
                adapter.clearData();
            }
            return;
        }
        // Shows the empty view only for an empty first page or an empty adapter on page 1.
        llEmpty.setVisibility((commodityOrderListResponseData.getData_list() == null || commodityOrderListResponseData.getData_list().isEmpty() || (adapter.getData() != null && adapter.getData().isEmpty())) && pageNo == 1 ? View.VISIBLE : View.GONE);
        swiperefresh.setVisibility((commodityOrderListResponseData.getData_list() == null || commodityOrderListResponseData.getData_list().isEmpty() || (adapter.getData() != null && adapter.getData().isEmpty())) && pageNo == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Membership pages accept a null list: the footer then gets 0, and on page 1 the empty view
     * shows.
     */
    private void setMembershipData(List<OrderSampleInfoBean> list) {
        // A first page goes through the adapter's refresh method, whereas the other categories use
        // refreshData.
        if (pageNo <= 1) {
            adapter.refresh(list);
        } else {
            adapter.addData(list);
        }
        // The footer gets this page's size, with null counted as 0.
        recyclerview.setFootViewStatus(list == null ? 0 : list.size());
        // The empty view shows only when page 1 is empty, either from the response or in the
        // adapter.
        llEmpty.setVisibility(pageNo == 1 && (list == null || list.isEmpty() || (adapter.getData() != null && adapter.getData().isEmpty())) ? View.VISIBLE : View.GONE);
        swiperefresh.setVisibility(pageNo == 1 && (list == null || list.isEmpty() || (adapter.getData() != null && adapter.getData().isEmpty())) ? View.GONE : View.VISIBLE);
    }

    /**
     * Teaching pages use the same replace-or-append and empty-view rules as tee time orders; on a
     * null page nothing is counted and only page 1 is cleared.
     */
    private void setTeachData(TeachingOrderListResponse.TeachingOrderData teachingOrderData) {
        if (teachingOrderData != null && teachingOrderData.getData_list() != null) {
            if (pageNo == 1) {
                adapter.refreshData(teachingOrderData.getData_list());
            } else if (pageNo > 1) {
                adapter.addData(teachingOrderData.getData_list());
            }
            recyclerview.setFootViewStatus(teachingOrderData.getData_list().size());
        }else {
            recyclerview.setFootViewStatus(0);
            if (pageNo == 1) {
                adapter.clearData();
            }
            return;
        }

        ((AllTypeOrderListsActivity) activity).setTopTeachCounts(teachingOrderData.getTotal_list());
        llEmpty.setVisibility((teachingOrderData.getData_list() == null || teachingOrderData.getData_list().isEmpty() || (adapter.getData() != null && adapter.getData().isEmpty())) && pageNo == 1 ? View.VISIBLE : View.GONE);
        swiperefresh.setVisibility((teachingOrderData.getData_list() == null || teachingOrderData.getData_list().isEmpty() || (adapter.getData() != null && adapter.getData().isEmpty())) && pageNo == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Removes the deleted row by its adapter position, refreshes the empty view, then re-requests
     * page 1 to update the counts. Any failure, such as a position outside the list, is logged and
     * skipped.
     */
    public void onEventMainThread(OrderDeleteEvent event) {
        try {
            // The position must still match the adapter's current list; rows before it shift up by
            // one.
            adapter.getData().remove(event.getPosition());
            adapter.notifyDataSetChanged();
            llEmpty.setVisibility((adapter.getData() != null && adapter.getData().isEmpty()) ? View.VISIBLE : View.GONE);
            swiperefresh.setVisibility((adapter.getData() != null && adapter.getData().isEmpty()) ? View.GONE : View.VISIBLE);
            // Runs after the local removal so the counts catch up with the row that was just
            // dropped.
            initTopData();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * Redraws only the changed row, then refreshes the counts.
     */
    public void onEventMainThread(OrderCancelApplyEvent event) {
        try {
            // The position comes from the event and must still be valid for the current data.
            adapter.notifyItemChanged(event.getPosition());
            initTopData();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * Updates the list after an order action without a full reload. For tee time and commodity
     * orders, tabs whose status is 0 or 2 keep the row and update its state, and the filtered tabs
     * drop it. Other categories skip the row update but still refresh the empty view and the
     * counts.
     */
    public void onEventMainThread(OrderOperaEvent event) {

        try {
            // Commodity tabs: for example ordernum 1 maps to status 6, so the acted-on row is
            // removed there, while on status 2 it stays with the new state.
            if(fromWhere == 1){
                switch (status){
                    case 0:
                    case 2:{
                        // The cast assumes commodity rows; a wrong row type throws and is caught
                        // below.
                        CommodityOrder commodityOrder = (CommodityOrder) adapter.getData().get(event.getPosition());
                        commodityOrder.setOrder_state((event.getOrderState()));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    case 6:
                    case 5:
                    case 3:{
                        // Removal shifts the following rows, so a later event must carry positions
                        // from the updated list.
                        adapter.getData().remove(event.getPosition());
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    default:break;
                }
            }else if(fromWhere == 0){
                // Tee time tabs with status 5 and 6 drop the row; status 0 and 2 update it in
                // place.
                switch (status){
                    case 0:
                    case 2:{
                        Order order = (Order) adapter.getData().get(event.getPosition());
                        order.setOrder_state((event.getOrderState()));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    case 5:
                    case 6:{
                        adapter.getData().remove(event.getPosition());
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    default:break;
                }
            }
            // Checked after any change, so removing the last row switches to the empty view.
            llEmpty.setVisibility((adapter.getData() != null && adapter.getData().isEmpty()) ? View.VISIBLE : View.GONE);
            swiperefresh.setVisibility((adapter.getData() != null && adapter.getData().isEmpty()) ? View.GONE : View.VISIBLE);
            initTopData();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }
    /**
     * A paid order can change any tab, so the whole list reloads from page 1 through initData.
     */
    public void onEventMainThread(OrderPaySuccessEvent event){
        try {
            initData();
        }catch (Exception e){
            log.error(e.getMessage(), e);
        }
    }
    /**
     * Every tab reloads on this event: an order cancelled, deleted or paid can leave any of them
     * (a tee time's 待付款 is its third tab).
     */
    public void onEventMainThread(OrderRefreshEvent event) {
        try {
            initData();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }
    @Override
    public void onDestroyView() {
        // Unregistering here matches the registration in onCreateView, so a recreated view can
        // register again.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // The go button in the empty view is the only view wired to this listener.
        if (v == tvGo) {
            gotoJump();
        }
    }

    /**
     * The activity's mOrderViewParam builds the destination intent for the current category.
     */
    private void gotoJump() {
        startActivity(AllTypeOrderListsActivity.mOrderViewParam.gotoJump(activity, fromWhere));

    }

    @Override
    public void onConnectParameter(BundleMap paraMap, int requestCode) {
       // 3020: golf bag order detail, 3021: tee time order detail
       if(requestCode == 3020){
            // The map holds a boxed integer under this key; a missing key or another type would
            // fail in the cast.
            mGolfBagId = (int) paraMap.get("golfBagId");
            showLoadingDialog();
            // Runs after the id is stored, since doDataConnection reads mGolfBagId when building
            // the request.
            run(3007);
        }else if(requestCode == 3021){
            mOrderId = (int) paraMap.get("order_id");
            showLoadingDialog();
            // The result arrives in case 3015 of doProcessData, which picks the pay or detail
            // screen.
            run(3015);
        }
    }
}
