/*
 * Shows a paged list of the user's recent orders of several kinds, and opens the matching detail
 * or payment screen when a row asks for it. onCreateView builds the list and starts the first
 * run(ALL). The `what` codes ALL, SEND_GOLF_GOMMODITY_ORDER and SEND_GOLF_GOMMODITY_DETAILS tie
 * each run(...) to its branch in doDataConnection, which fetches the data, and to its branch in
 * doProcessData, which handles the result. lastId is the paging cursor shared by refresh,
 * load-more and the result handler. The adapter's onConnectParameter callbacks and EventBus events
 * edit rows in place or reload from the first page.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailBean;
import cn.com.valralia.tf.sendgolfbag.SendGolfBagService;
import cn.com.valralia.tf.teaching.OrderStatus;
import cn.com.valralia.tf.teaching.VirtualCourseOrderBean;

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
import com.ralvevo.haoqiu.domain.coach.GolfBag;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.domain.membership.MemberNewlyBean;
import com.ralvevo.haoqiu.domain.order.AllOrderBean;
import com.ralvevo.haoqiu.domain.order.AllOrderChildrenBean;
import com.ralvevo.haoqiu.domain.order.CommodityOrder;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewlyOrderListFragment extends BaseFragment implements BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener {

    /**
     * These view references are set in onCreateView, so they are null before it and must not be
     * touched from onCreate.
     */
    RecyclerMoreView recyclerview;
    SwipeRefreshLayout swiperefresh;
    TextView tvEmpty;
    LinearLayout llEmpty;

    /**
     * Created in onCreate so that it already exists when initView attaches it to the RecyclerView
     * and registers this fragment as its listener.
     */
    private OrderListAdapter adapter;

    /**
     * Replaced on every parse by setJsonStr; a null data_list on it means there is no usable page,
     * which doProcessData handles as empty.
     */
    private AllOrderBean allOrderBean;
    private List<AllOrderChildrenBean> mAllOrderList;
    /**
     * Paging cursor: 0 means the first page, so the next result replaces the rows; after each page
     * it takes max_order_id from the response, so the next request continues from there.
     */
    private int lastId;
    /**
     * Request codes used with run, doDataConnection and doProcessData, next to ALL.
     */
    private static final int SEND_GOLF_GOMMODITY_ORDER = 3007;//发包订单商品
    private static final int SEND_GOLF_GOMMODITY_DETAILS= 3015;//发包订单详情

    /**
     * Set by onConnectParameter just before run(SEND_GOLF_GOMMODITY_ORDER) reads it in
     * doDataConnection.
     */
    private int mGolfBagId;
    //最新的列表状态
    private static final int ALL = 1309;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // The adapter gets the LATELY location of OrderViewParam.
         adapter = new OrderListAdapter(getActivity(), OrderViewParam.LOCATION.LATELY);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_all_order, null);
        recyclerview = view.findViewById(R.id.recyclerview);
        swiperefresh = view.findViewById(R.id.swiperefresh);
        tvEmpty = view.findViewById(R.id.tv_empty);
        llEmpty = view.findViewById(R.id.ll_empty);
        initView();
        initData();
        // Registered only after the views exist and unregistered in onDestroyView, so the
        // onEventMainThread handlers below only touch live views.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);

        adapter.setOnConnectionTaskListener(this);


        swiperefresh.setColorSchemeColors(getResources().getColor(R.color.color_249df3));
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to cursor 0 makes the next ALL result replace the list instead of
                // appending to it.
                lastId = 0;
                run(ALL);
            }
        });
        // Load-more keeps lastId as it is, so the request asks for the page after the last
        // max_order_id.
        recyclerview.setOnScrollListener(new RecyclerMoreView.OnScrollListener() {

            @Override
            public void onScrollMore() {
                run(ALL);

            }
        });
    }

    private void initData() {
        // The dialog is closed by doProcessData or doProcessError, whichever runs for this
        // request.
        showLoadingDialog();
        run(ALL);

    }

    /**
     * Set by onConnectParameter (id 3021) before run(SEND_GOLF_GOMMODITY_DETAILS).
     */
    private int mOrderId;
    @Override
    public Object doDataConnection(int what, Object... obj) throws Exception {
        if (what == ALL) {
            // The same call serves the first page and every later page, because only lastId
            // differs. doProcessData reads its result as a JSON string.
            return OrderService.getNewlyOrder(UserManager.getSessionId(activity), 0, lastId, 12);
        } else if (what == SEND_GOLF_GOMMODITY_ORDER) {
            SendGolfBagService.Iface client = ShowUtil.getTFSendGolfBagInstance().client();
            // Fetches the send-bag order for mGolfBagId; doProcessData casts the result to
            // GolfBagOrderDetailBean.
            return client.getGolfBagOrderDetail(ShowUtil.getHeadBean(getActivity(), null), mGolfBagId);
        }else if (what == SEND_GOLF_GOMMODITY_DETAILS){
            return OrderService.getOrderDetail(UserManager.getSessionId(getActivity()), mOrderId);
        }
        // Any other code returns null and does no fetching.
        return null;
    }

    @Override
    public void doProcessData(int what, Object... o) {
        super.doProcessData(what, o);
        // The spinner and dialog are stopped for every code, before branching, so neither stays on
        // screen.
        swiperefresh.setRefreshing(false);
        dismissLoadingDialog();
        if (what == ALL) {
            // The result is read from o[1]; a null string ends the handling with no change to the
            // list.
            String json = (String) o[1];
            if (json == null) {
                return;
            }
            GLog.e("json", json);
            setJsonStr(json);

            // data_list is null when setJsonStr got a non-zero errorcode or an empty "data", or
            // when it threw. The empty view is shown only for a first page with no rows yet; on a
            // later page the loaded rows stay and only the footer is reset.
            if (allOrderBean == null || allOrderBean.getData_list() == null) {
                if (lastId == 0 && (adapter.getData() == null || adapter.getData().size() == 0)) {
                    llEmpty.setVisibility(View.VISIBLE);
                    swiperefresh.setVisibility(View.GONE);
                }
                recyclerview.setFootViewStatus(0);
                return;
            }
            mAllOrderList = allOrderBean.getData_list();
            // A cursor of 0 replaces the rows and a positive one appends them; a negative cursor
            // would do neither.
            if (lastId == 0) {
                adapter.refreshData(mAllOrderList);
            } else if (lastId > 0) {
                adapter.addData(mAllOrderList);
            }
            // The footer is told how many items this page brought.
            recyclerview.setFootViewStatus(mAllOrderList.size());
            // The cursor moves on only after the page is applied, so the next load-more starts
            // after this page.
            lastId = allOrderBean.getMax_order_id();
            // The empty view and the list are shown in turn: exactly one of them is visible,
            // depending on whether the adapter holds rows.
            llEmpty.setVisibility(adapter.getData() != null && adapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
            swiperefresh.setVisibility(adapter.getData() == null || adapter.getData().size() <= 0 ? View.GONE : View.VISIBLE);
        }else if (what == SEND_GOLF_GOMMODITY_ORDER){

            GolfBagOrderDetailBean data = (GolfBagOrderDetailBean) o[1];
            if (data == null) return;
            if (data.getErr() != null) {
                ToastUtil.show(data.getErr().getErrorMsg());
                return;
            } else {
                // Only a tee-time booking id above 0 together with booking status 6 opens the ball
                // order detail; every other result goes to the payment screen with the bag order
                // id and its price.
                if (data.getTeeTimeBookId()> 0 && data.getTeeTimeBookStatus()==6) {
                    BallOrderDetailActivity.startActivity(getActivity(),data.getGolfBagOrderId(),false,true);
                }else {
                    //付款
                    OrderAllPayActivity.startIntentActivity(getActivity(),1,data.getGolfBagOrderId(),data.getPriceCount(),8);
                }
            }
        }else if (what == SEND_GOLF_GOMMODITY_DETAILS){
            Order order  = (Order)o[1];
            if (order != null){
                // A golf-bag order id above 0 with bag status 6 opens the order detail with its
                // pay dialog. Otherwise order_type 3 goes to OrderAllPayActivity and every other
                // type to OrderPayActivity.
                if (order.getGolfBagOrderId()>0&&order.getGolfBagOrderStatus()==6){
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("order_id", order.getOrder_id());
                    intent.putExtra("isShowPayDialog", true);
                    startActivity(intent);
                }else{
                    if (order.getOrder_type()==3){
                        Intent intent = new Intent(getActivity(), OrderAllPayActivity.class);
                        intent.putExtra("order_id",order.getOrder_id());
                        // The cast drops the fraction, so a total of 99.9 is passed as 99.
                        intent.putExtra("order_price", (int) order.getOrder_total());
                        intent.putExtra("order_type", 4);
                        // Started for a result with request code 10008; unlike the other screens
                        // here, this one reports back to the fragment.
                        startActivityForResult(intent, 10008);
                    }else{
                        Intent intent = new Intent(getActivity(), OrderPayActivity.class);
                        Bundle bun = new Bundle();
                        bun.putSerializable("order",order);
                        intent.putExtra("type",order.getTeeTimeBookType());
                        intent.putExtra("return_main", true);
                        intent.putExtras(bun);
                        startActivity(intent);
                    }

                }

            }
        }

    }

    @Override
    public void doProcessError(int what, String errormsg) {
        // Also reached from setJsonStr when the server returns a non-zero errorcode; doProcessData
        // then goes on to treat that page as empty.
        super.doProcessError(what, errormsg);
        swiperefresh.setRefreshing(false);
        dismissLoadingDialog();
        ToastUtil.show(errormsg);
    }


    /**
     * Builds a fresh AllOrderBean and sets its data_list only after every entry has parsed, so an
     * exception in any entry drops the whole page. Example: if the third entry's "data" is
     * malformed, data_list stays null and doProcessData shows no new rows.
     */
    private void setJsonStr(String jsonStr) {
        allOrderBean = new AllOrderBean();
        List<AllOrderChildrenBean> allOrderChildrenList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int errorcode = jsonObject.getInt("errorcode");
            String errormessage = jsonObject.getString("errormessage");
            if (errorcode != 0) {
                doProcessError(ALL, errormessage);
                return;
            }
            JSONObject data = (JSONObject) jsonObject.get("data");
            // An empty "data" object ends the parse early, which leaves data_list null.
            if (data == null || data.toString().equals("{}")) return;
            JSONArray dataList = data.getJSONArray("data_list");
            if (dataList == null) return;//根据type类型区分订单类型
            for (int i = 0; i < dataList.length(); i++) {
                AllOrderChildrenBean allOrderChildren = new AllOrderChildrenBean();
                // The numeric type picks the bean class. Types other than 1, 2, 3, 4, 7 and 8
                // still add an entry, with its type set but no data; for example, type 5 gives
                // such an empty row.
                int type = dataList.getJSONObject(i).getInt("type");
                allOrderChildren.setType(type);
                if (type == 1) {
                    Gson gson = new Gson();
                    CommodityOrder commodityOrder = gson.fromJson(dataList.getJSONObject(i).get("data").toString(), CommodityOrder.class);
                    allOrderChildren.setData(commodityOrder);
                } else if (type == 2) {
                    Gson gson = new Gson();
                    ProductOrderDetail productOrderDetail = gson.fromJson(dataList.getJSONObject(i).get("data").toString(), ProductOrderDetail.class);
                    allOrderChildren.setData(productOrderDetail);
                } else if (type == 3) {
                    Gson gson = new Gson();
                    Order order = gson.fromJson(dataList.getJSONObject(i).get("data").toString(), Order.class);
                    allOrderChildren.setData(order);
                }else if (type == 4) {
                    //orderStatus 字段需要单独转换
                    VirtualCourseOrderBean virtualCourseOrderBean = setGsonForInt(dataList, i);
                    // Type 4 needs setGsonForInt because its orderStatus arrives as an integer
                    // that is mapped to OrderStatus by hand.
                    allOrderChildren.setData(virtualCourseOrderBean);
                }else if (type == 7){
                    Gson gson = new Gson();
                    GolfBag golfBagOrderBean = gson.fromJson(dataList.getJSONObject(i).get("data").toString(), GolfBag.class);
                    allOrderChildren.setData(golfBagOrderBean);
                }else if (type == 8){
                    Gson gson = new Gson();
                    MemberNewlyBean memberNewlyBean = gson.fromJson(dataList.getJSONObject(i).get("data").toString(),MemberNewlyBean.class);
                    allOrderChildren.setData(memberNewlyBean);
                }
                // Entries are added in server order, so adapter positions follow the JSON array.
                allOrderChildrenList.add(allOrderChildren);
            }
            allOrderBean.setData_list(allOrderChildrenList);
            // max_order_id is read after the list is stored and becomes the next lastId in
            // doProcessData.
            allOrderBean.setMax_order_id(data.getInt("max_order_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     *   解析虚拟课程订单：跳过 orderStatus 字段，
     *   再把其整数值手动转换为 OrderStatus。
     *
     *   @param datalist list集合
     *   @param index  循环的第几个
     */
    private VirtualCourseOrderBean setGsonForInt(JSONArray dataList, int index) throws Exception {

        // Skips every field whose name contains "orderStatus", so a field such as
        // "orderStatusDesc" would be skipped as well.
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {

                        if (f.getName().contains("orderStatus"))//通过字段名过滤
                            return true;

                        return false;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();
        VirtualCourseOrderBean virtualCourseOrderBean = gson.fromJson(dataList.getJSONObject(index).get("data").toString(), VirtualCourseOrderBean.class);
        OrderStatus orderStatus;
        // The raw integer is read from the same "data" object. If it is missing, getInt throws,
        // and setJsonStr's catch drops the whole page.
        int orderStatusstr = (((JSONObject) dataList.getJSONObject(index).get("data")).getInt("orderStatus"));
        // Only 1, 2, 4, 6 and 8 are mapped; any other value leaves the bean's orderStatus as Gson
        // left it with that field skipped.
        if (orderStatusstr == 1) {
            orderStatus = OrderStatus.WAIT_COMPLETE;
            virtualCourseOrderBean.setOrderStatus(orderStatus);
        } else if (orderStatusstr == 2) {
            orderStatus = OrderStatus.COMPLETED;
            virtualCourseOrderBean.setOrderStatus(orderStatus);
        } else if (orderStatusstr == 4) {
            orderStatus = OrderStatus.CLOSED;
            virtualCourseOrderBean.setOrderStatus(orderStatus);

        } else if (orderStatusstr == 6) {
            orderStatus = OrderStatus.WAIT_PAY;
            virtualCourseOrderBean.setOrderStatus(orderStatus);

        } else if (orderStatusstr == 8) {
            orderStatus = OrderStatus.RETURNED;
            virtualCourseOrderBean.setOrderStatus(orderStatus);

        }
        return virtualCourseOrderBean;
    }

    @Override
    public void onConnectParameter(BundleMap param, int id) {

        // The adapter reports id 3020 with a golfBagId and id 3021 with an order_id; each stores
        // its id in a field and then starts the matching request with the loading dialog.
        if(id == 3020){
            mGolfBagId = (int) param.get("golfBagId");
            showLoadingDialog();
            run(SEND_GOLF_GOMMODITY_ORDER);

        }else if(id == 3021){
            mOrderId = (int) param.get("order_id");
            showLoadingDialog();
            run(SEND_GOLF_GOMMODITY_DETAILS);

        }
    }

    public void onEventMainThread(OrderDeleteEvent event) {
        try {
            // A position out of range throws; the catch prints it and the list stays unchanged.
            adapter.getData().remove(event.getPosition());
            adapter.notifyDataSetChanged();
            // After a removal, the empty view shows once the last row is gone.
            llEmpty.setVisibility(adapter.getData() != null && adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
            swiperefresh.setVisibility(adapter.getData() != null && adapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    public void onEventMainThread(OrderCancelApplyEvent event) {
        try {
            // Redraws only the affected row, so the data of that row must already have been
            // changed by the sender.
            adapter.notifyItemChanged(event.getPosition());
        } catch (Exception E) {
            E.printStackTrace();
        }

    }

    public void onEventMainThread(OrderOperaEvent event) {
        try {
            // Only CommodityOrder and Order rows take the new state; rows of any other data type
            // are left as they are.
            if (adapter.getData().get(event.getPosition()) instanceof AllOrderChildrenBean &&
                    ((AllOrderChildrenBean) adapter.getData().get(event.getPosition())).getData() instanceof CommodityOrder) {
                ((CommodityOrder) ((AllOrderChildrenBean) adapter.getData().get(event.getPosition())).getData()).setOrder_state(event.getOrderState());
                adapter.notifyDataSetChanged();
            } else if (adapter.getData().get(event.getPosition()) instanceof AllOrderChildrenBean &&
                    ((AllOrderChildrenBean) adapter.getData().get(event.getPosition())).getData() instanceof Order) {
                ((Order) ((AllOrderChildrenBean) adapter.getData().get(event.getPosition())).getData()).setOrder_state(event.getOrderState());
                adapter.notifyDataSetChanged();
            }
        } catch (Exception E) {
            E.printStackTrace();
        }

    }

    public void onEventMainThread(OrderPaySuccessEvent event) {
        try {
            // A successful payment reloads from the first page, which replaces the rows and shows
            // the loading dialog.
            lastId = 0;
            initData();
        } catch (Exception E) {
            E.printStackTrace();
        }

    }

    public void onEventMainThread(OrderRefreshEvent event){
        try{
            // Same reload as after payment: the cursor goes back to 0 and the first page is
            // fetched again.
            lastId = 0;
            initData();
        }catch (Exception E){
            E.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView, so no events arrive after the views are gone.
        EventBus.getDefault().unregister(this);
    }

}
