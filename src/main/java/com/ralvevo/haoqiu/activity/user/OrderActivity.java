/*
 * Shows the user's orders in four swipeable tabs: all, waiting for confirmation, waiting for
 * payment and waiting for comment. Each tab is a page built from the same list layout. Orders are
 * fetched 20 at a time. run(ORDER_LIST) leads to doDataConnection, which calls OrderService.
 * doProcessData then appends the page to allOrderList and calls getData, which splits it by
 * order_state into three filtered lists and binds the visible tab's list to orderListAdapter. The
 * single orderListAdapter and lv_order fields refer to the visible tab's list, and pager_position
 * records which tab that is, so page changes, deletions and broadcasts all act on whatever that
 * adapter shows. Deletion goes through a confirmation dialog and ORDER_DELETE, after which the
 * local lists and the per-state counts from the response's total_list are adjusted without
 * refetching.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.OrderListAdapter;
import com.ralvevo.haoqiu.activity.teetime.BookGroundMainActivity;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.domain.order.OrderStationList;
import com.ralvevo.haoqiu.response.order.OrderListResponse;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.widget.view.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click listener for the refresh button, the back arrow and each page's empty-view link;
 * the fields below are shared between the pager callbacks, the request callbacks and the broadcast
 * receiver.
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request types passed to run and switched on in doDataConnection, doProcessData and
     * doProcessError.
     */
    private static final int ORDER_LIST = 1;
    private static final int ORDER_DELETE = 2;
    /**
     * Set while the pager is settling (scroll state 2) and cleared when dragging starts (state 1);
     * while it is set, onPageScrolled leaves the indicator alone so the settle animation is not
     * overwritten.
     */
    private boolean isEnd;
    /**
     * item_width is one tab's width in pixels; beginPosition and endPosition are the indicator's
     * current and target x offsets, carried between scroll callbacks because each zero-duration
     * TranslateAnimation starts where the previous one ended.
     */
    private int item_width, beginPosition, endPosition;
    /**
     * Last page requested from the server; it is raised before each list request and lowered again
     * when that request fails or returns nothing, so after the first successful load it is 1.
     */
    private int page_no = 0;
    /**
     * Index of the tab the indicator is tracking, set in onPageSelected and read by the scroll
     * callbacks.
     */
    private int currentFragmentIndex = 0;
    private Button refresh;
    private ProgressBar running;
    private ListView lv_order;
    /**
     * Adapter of the visible tab's list; getData replaces it when the tab changes, so edits made
     * through this field only reach that tab.
     */
    private OrderListAdapter orderListAdapter;
    /**
     * allOrderList holds every loaded order; getData rebuilds the other three from it, holding
     * orders in state 5 (confirm), 6 (payment) and 2 (comment).
     */
    private List<Order> allOrderList, commentOrderList, confirmOrderList, payOrderList;
    private List<View> status_views;
    private List<View> views;
    private List<View> footerList = new ArrayList<>();
    private TextView tTitle;
    private ImageView back;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver orderReceiver;
    private ViewPager pager;
    private ImageView iv_item;
    private LinearLayout ll_item;
    private HorizontalScrollView hs_item;
    private int currentPosition = 0;
    private TextView tv_order_count0, tv_order_count1, tv_order_count6, tv_order_count3;
    private int count = 0;
    /**
     * Last list response; its total_list supplies the per-state counts and is decremented in place
     * after a deletion.
     */
    private OrderListResponse.Data allData;
    private TextView tv_empty;
    private TextView tv_go;
    private View ll_empty;
    /**
     * Id of the order awaiting deletion, stored by delete so doDataConnection can read it for the
     * ORDER_DELETE call.
     */
    private int order_id;
    /**
     * Tab whose list the current orderListAdapter is attached to; getData compares against it to
     * decide whether to attach a new adapter.
     */
    private int pager_position = 0;
    private int lastItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commodity_order);
        // Order matters: initView looks up the widgets that setListener and initItem use, and
        // initItem and initPage fill status_views and views, which are read below.
        initData();
        initView();
        setListener();
        initItem();
        initPage();
        // Rounds a quarter of the screen width to the nearest pixel: 1080 gives 270.0 + 0.5, which
        // truncates to 270; 1082 gives 270.5 + 0.5, which is 271.
        item_width = (int) (ScreenUtils.getScreenWidth(this) / 4.0 + 0.5);
        iv_item.getLayoutParams().width = item_width;
        pager.setAdapter(new MyPageAdapter());
        pager.setOnPageChangeListener(new MyOnPageChangeListener());
        pager.setCurrentItem(0);
        // Counter labels by tab index: 0 all, 1 waiting confirmation, 2 waiting payment, 3 waiting
        // comment; setCount_station fills them by order_state.
        tv_order_count0 = (TextView) status_views.get(0).findViewById(R.id.tv_order_count);
        tv_order_count3 = (TextView) status_views.get(1).findViewById(R.id.tv_order_count);
        tv_order_count1 = (TextView) status_views.get(2).findViewById(R.id.tv_order_count);
        tv_order_count6 = (TextView) status_views.get(3).findViewById(R.id.tv_order_count);
        // The first page's list gets the initial adapter. getData keeps reusing it while
        // pager_position is still 0.
        lv_order = (ListView) views.get(currentFragmentIndex).findViewById(R.id.lv_order);
        orderListAdapter = new OrderListAdapter(OrderActivity.this);
        lv_order.setAdapter(orderListAdapter);
        // The loading dialog is dismissed in afterProcess or doProcessError.
        showLoadingDialog();
        run(ORDER_LIST);

    }

    /**
     * Creates the order lists before any callback can touch them, because both the receiver
     * registered in setListener and the first getData read them.
     */
    private void initData() {
        allOrderList = new ArrayList<>();
        confirmOrderList = new ArrayList<>();
        payOrderList = new ArrayList<>();
        commentOrderList = new ArrayList<>();
        broadcastManager = LocalBroadcastManager.getInstance(this);
    }

    /**
     * Sets the title and back button and registers the order update receiver; it runs after
     * initView because it uses refresh, back and tTitle.
     */
    private void setListener() {
        refresh.setOnClickListener(this);
        tTitle.setText(getResources().getString(R.string.text_teetime_order));
        back.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
        refresh.setOnClickListener(this);
        // Listens for local "teetime_order_data_update" broadcasts whose extras carry an Order
        // under "order" and an isDelete flag. In each of the four lists only the first entry with
        // the same order_id is removed (isDelete true) or replaced (false), and the current
        // adapter is notified; counts and empty views are not recomputed here.
        broadcastManager.registerReceiver(orderReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getExtras();
                // A missing isDelete defaults to false, so a broadcast carrying only an order
                // replaces it in place.
                boolean isDelete = bundle.getBoolean("isDelete", false);
                Order order;
                if (isDelete) {
                    order = (Order) bundle.getSerializable("order");
                    if (order != null) {
                        for (int i = 0; i < allOrderList.size(); i++) {
                            if (allOrderList.get(i).getOrder_id() == order.getOrder_id()) {
                                allOrderList.remove(i);
                                orderListAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        // The filtered lists are searched too because getData has already split
                        // allOrderList into them, and the visible adapter may be showing any of
                        // the four.
                        for (int i = 0; i < confirmOrderList.size(); i++) {
                            if (confirmOrderList.get(i).getOrder_id() == order.getOrder_id()) {
                                confirmOrderList.remove(i);
                                orderListAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        for (int i = 0; i < payOrderList.size(); i++) {
                            if (payOrderList.get(i).getOrder_id() == order.getOrder_id()) {
                                payOrderList.remove(i);
                                orderListAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        for (int i = 0; i < commentOrderList.size(); i++) {
                            if (commentOrderList.get(i).getOrder_id() == order.getOrder_id()) {
                                commentOrderList.remove(i);
                                orderListAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                } else {
                    order = (Order) bundle.getSerializable("order");
                    if (order != null) {
                        for (int i = 0; i < allOrderList.size(); i++) {
                            if (allOrderList.get(i).getOrder_id() == order.getOrder_id()) {
                                allOrderList.set(i, order);
                                orderListAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        for (int i = 0; i < confirmOrderList.size(); i++) {
                            if (confirmOrderList.get(i).getOrder_id() == order.getOrder_id()) {
                                confirmOrderList.set(i, order);
                                orderListAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        for (int i = 0; i < payOrderList.size(); i++) {
                            if (payOrderList.get(i).getOrder_id() == order.getOrder_id()) {
                                payOrderList.set(i, order);
                                orderListAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        for (int i = 0; i < commentOrderList.size(); i++) {
                            if (commentOrderList.get(i).getOrder_id() == order.getOrder_id()) {
                                commentOrderList.set(i, order);
                                orderListAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }

            }
        }, new IntentFilter("teetime_order_data_update"));
    }


    /**
     * Looks up the activity's widgets; it must run before setListener and initItem.
     */
    private void initView() {
        tTitle = (TextView) findViewById(R.id.center_text);
        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);
        hs_item = (HorizontalScrollView) findViewById(R.id.hs_item);
        ll_item = (LinearLayout) findViewById(R.id.ll_item);
        iv_item = (ImageView) findViewById(R.id.iv_item);
        pager = (ViewPager) findViewById(R.id.pager);
        back = (ImageView) findViewById(R.id.back);
    }

    /**
     * Inflates one page view per tab, four in all, each with its own list and empty view.
     * MyPageAdapter hands out these same instances, so a page keeps its content when the pager
     * drops it and adds it again.
     */
    private void initPage() {
        views = new ArrayList<>();
        footerList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.commodity_order_view, null);
            views.add(view);
            final View moreView = getLayoutInflater().inflate(R.layout.load, null);
            footerList.add(moreView);
        }
    }

    /**
     * Builds the four tab headers in pager order: all, waiting confirmation, waiting payment,
     * waiting comment. Each header is a quarter of the screen wide and selects its page when
     * clicked.
     */
    private void initItem() {
        status_views = new ArrayList<>();
        // Integer division, so a 1080-pixel screen gives 270 per tab.
        int width = ScreenUtils.getScreenWidth(this) / 4;
        View v0 = LayoutInflater.from(this).inflate(R.layout.commodity_order_status_item, null);
        TextView tv_order_status0 = (TextView) v0.findViewById(R.id.tv_order_status);
        tv_order_status0.setText(getResources().getString(R.string.text_all_image));
        v0.setMinimumWidth(width);
        status_views.add(v0);
        v0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pager.setCurrentItem(0);
            }
        });
        View v6 = LayoutInflater.from(this).inflate(R.layout.commodity_order_status_item, null);
        TextView tv_order_status6 = (TextView) v6.findViewById(R.id.tv_order_status);
        tv_order_status6.setText(getResources().getString(R.string.text_wait_confirm));
        v6.setMinimumWidth(width);
        status_views.add(v6);
        v6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pager.setCurrentItem(1);
            }
        });

        View v3 = LayoutInflater.from(this).inflate(R.layout.commodity_order_status_item, null);
        TextView tv_order_status3 = (TextView) v3.findViewById(R.id.tv_order_status);
        tv_order_status3.setText(getResources().getString(R.string.text_wait_payment));
        v3.setMinimumWidth(width);
        status_views.add(v3);
        v3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pager.setCurrentItem(2);
            }
        });

        View v1 = LayoutInflater.from(this).inflate(R.layout.commodity_order_status_item, null);
        TextView tv_order_status1 = (TextView) v1.findViewById(R.id.tv_order_status);
        tv_order_status1.setText(getResources().getString(R.string.text_wait_comment));
        v1.setMinimumWidth(width);
        status_views.add(v1);
        v1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pager.setCurrentItem(3);
            }
        });
        // Measuring with zero specs (unspecified) yields the header's natural height before
        // layout, so the scroll strip can be sized to exactly one row of headers and placed below
        // R.id.top.
        v0.measure(0, 0);
        hs_item.setMinimumHeight(v0.getMeasuredHeight());
        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, v0.getMeasuredHeight());
        params.addRule(RelativeLayout.BELOW, R.id.top);
        hs_item.setLayoutParams(params);
        // Added in the same order as status_views, so a header's child index equals its pager
        // index.
        ll_item.addView(v0);
        ll_item.addView(v6);
        ll_item.addView(v3);
        ll_item.addView(v1);
    }


    @Override
    public Object doDataConnection(int type, Object... p) throws Exception {
        Object mObject = null;
        switch (type) {
            case ORDER_LIST:
                // The page number advances before the request. doProcessData steps it back when
                // the page comes back empty or null, and doProcessError when the request fails, so
                // the next scroll or refresh retries the same page.
                page_no++;
                mObject = OrderService.getOrderList(UserUtil.getSessionId(this), page_no, 20);
                break;
            case ORDER_DELETE:
                mObject = OrderService.deleteOrder(UserUtil.getSessionId(this), order_id);
                break;
        }
        return mObject;
    }

    @Override
    public void doProcessData(int type, Object... values) {
        super.doProcessData(type, values);
        // Hides the small progress bar that delete shows.
        running.setVisibility(View.GONE);
        switch (type) {
            case ORDER_LIST:
                allData = (OrderListResponse.Data) values[1];
                // A null payload is treated as a failed page: the page number is handed back and
                // the refresh button is shown.
                if (allData != null) {
                    // Counts are taken from total_list on each non-null response, so they update
                    // even when the page brings no new orders.
                    setCount_station();
                    List<Order> data_list = allData.getData_list();
                    if (data_list != null && data_list.size() > 0) {
                        // Only page 1 clears the list, so loaded pages accumulate: page 1 gives 20
                        // orders and page 2 appends 20 more for 40.
                        if (page_no == 1) {
                            allOrderList.clear();
                        }
                        allOrderList.addAll(data_list);
                        // The filtered lists are rebuilt from allOrderList. The visible page's
                        // index is passed, so its adapter is reused.
                        getData(pager_position);
                    } else {
                        // An empty page means no more orders. Stepping back means the next scroll
                        // to the bottom asks for the same page again.
                        page_no--;
                    }
                } else {
                    page_no--;
                    refresh.setVisibility(View.VISIBLE);
                }
                break;
            case ORDER_DELETE:
                // When the result is false, nothing changes.
                boolean result = (Boolean) values[1];
                if (result) {
                    // Before the order is removed, the count entry matching its state is lowered
                    // by one, so the tab counters drop without a refetch; this relies on allData
                    // from an earlier list response.
                    List<OrderStationList> total_list = allData.getTotal_list();
                    for (int i = 0; i < allOrderList.size(); i++) {
                        if (allOrderList.get(i).getOrder_id() == order_id) {
                            for (int j = 0; j < total_list.size(); j++) {
                                if (total_list.get(j).getOrder_state() == allOrderList.get(i).getOrder_state()) {
                                    total_list.get(j).setOrder_count(total_list.get(j).getOrder_count() - 1);
                                }
                            }
                        }
                    }
                    // Removes the deleted order from the master list that getData rebuilds the
                    // filtered lists from.
                    for (int i = 0; i < allOrderList.size(); i++) {
                        if (allOrderList.get(i).getOrder_id() == order_id) {
                            allOrderList.remove(i);
                        }
                    }
                    // allOrderList and the list of the visible tab are edited here. The other
                    // filtered lists are rebuilt from allOrderList by the next getData.
                    switch (pager_position) {
                        case 0:
                            for (int i = 0; i < allOrderList.size(); i++) {
                                if (allOrderList.get(i).getOrder_id() == order_id) {
                                    allOrderList.remove(i);
                                }
                            }
                            orderListAdapter.setData(allOrderList);
                            break;
                        case 1:
                            for (int i = 0; i < confirmOrderList.size(); i++) {
                                if (confirmOrderList.get(i).getOrder_id() == order_id) {
                                    confirmOrderList.remove(i);
                                }
                            }
                            orderListAdapter.setData(confirmOrderList);
                            break;
                        case 2:
                            for (int i = 0; i < payOrderList.size(); i++) {
                                if (payOrderList.get(i).getOrder_id() == order_id) {
                                    payOrderList.remove(i);
                                }
                            }
                            orderListAdapter.setData(payOrderList);
                            break;
                        case 3:
                            for (int i = 0; i < commentOrderList.size(); i++) {
                                if (commentOrderList.get(i).getOrder_id() == order_id) {
                                    commentOrderList.remove(i);
                                }
                            }
                            orderListAdapter.setData(commentOrderList);
                            break;
                    }
                    orderListAdapter.notifyDataSetChanged();
                    // Recomputes the tab counters from the decremented total_list.
                    setCount_station();
                }
                break;
        }
    }

    /**
     * Writes per-tab counts from total_list: state 2 goes to the comment tab, 5 to confirm, 6 to
     * payment, and the sum of all entries to the All tab. The three state counters are reset to 0
     * first because total_list may lack a state. Example: entries (2,3), (5,1) and (9,4) show
     * comment 3, confirm 1, payment 0 and all 8.
     */
    private void setCount_station() {
        List<OrderStationList> total_list = allData.getTotal_list();
        tv_order_count6.setText("0");
        tv_order_count3.setText("0");
        tv_order_count1.setText("0");
        int total = 0;
        for (int i = 0; i < total_list.size(); i++) {
            switch (total_list.get(i).getOrder_state()) {
                case 2:
                    tv_order_count6.setText(total_list.get(i).getOrder_count() + "");
                    break;
                case 5:
                    tv_order_count3.setText(total_list.get(i).getOrder_count() + "");
                    break;
                case 6:
                    tv_order_count1.setText(total_list.get(i).getOrder_count() + "");
                    break;
            }
            total = total + total_list.get(i).getOrder_count();
        }
        tv_order_count0.setText(total + "");
    }

    @Override
    public void doProcessError(int type, String errorMsg) {
        super.doProcessError(type, errorMsg);
        dismissLoadingDialog();
        // A failed list request gives its page back, so the retry asks for the same page.
        if (type == ORDER_LIST) {
            page_no--;
        }
        refresh.setVisibility(View.VISIBLE);
        AndroidUtils.Toast(this, errorMsg);

    }

    @Override
    public void afterProcess(int type, Object... values) {
        dismissLoadingDialog();
        super.afterProcess(type, values);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in setListener, which holds references to this
        // activity's lists and adapter.
        if (orderReceiver != null) {
            broadcastManager.unregisterReceiver(orderReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.refresh:
                // Refresh retries only for a logged-in user; otherwise LoginActivity is opened
                // with request code 1 and the extra "from".
                if (UserUtil.isLogin(this)) {
                    showLoadingDialog();
                    // Hides the button before retrying, so it reappears only after another failure
                    // or a null page.
                    refresh.setVisibility(View.GONE);
                    mConnectionTask.connection();
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("from", "from");
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.back:
                this.finish();
                break;
            case R.id.tv_go:
                intent = new Intent(this, BookGroundMainActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Serves the four pre-built page views by position; isViewFromObject compares identity because
     * instantiateItem returns the view itself as the page key.
     */
    private class MyPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the container but keeps it in views, so it can be added again
            // later.
            container.removeView(views.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
    }

    /**
     * Keeps the indicator image under the selected tab header and moves the shared adapter to the
     * selected page's list.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Moves the indicator from where the last drag left it to the selected tab's slot.
            // Duration 0 with fill-after makes this a jump rather than a visible animation.
            Animation animation = new TranslateAnimation(endPosition, item_width * position, 0, 0);
            beginPosition = item_width * position;
            currentFragmentIndex = position;
            // getData runs before pager_position is updated, so it still sees the old tab,
            // attaches a new adapter to the new page's list and loads that tab's orders.
            getData(currentFragmentIndex);
            pager_position = position;
            if (animation != null) {
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(0);
                iv_item.startAnimation(animation);
                // Scrolls the header strip so the tab to the left of the selected one sits at the
                // left edge.
                hs_item.smoothScrollTo((currentFragmentIndex - 1) * item_width, 0);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (!isEnd) {
                if (currentFragmentIndex == position) {
                    endPosition = item_width * currentFragmentIndex + (int) (item_width * positionOffset);
                }
                if (currentFragmentIndex == position + 1) {
                    endPosition = item_width * currentFragmentIndex - (int) (item_width * (1 - positionOffset));
                }
                Animation mAnimation = new TranslateAnimation(beginPosition, endPosition, 0, 0);
                mAnimation.setFillAfter(true);// True:图片停在动画结束位置
                mAnimation.setDuration(0);
                iv_item.startAnimation(mAnimation);
                hs_item.invalidate();
                // The next frame starts from where this one ended.
                beginPosition = endPosition;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // In ViewPager's scroll states, 1 is dragging and 2 is settling.
            if (state == 1) {
                isEnd = false;
            } else if (state == 2) {
                isEnd = true;
                beginPosition = currentFragmentIndex * item_width;
                // If the swipe settles back on the same tab, onPageSelected does not fire, so the
                // indicator is snapped back to that tab's slot here.
                if (pager.getCurrentItem() == currentFragmentIndex) {
                    iv_item.clearAnimation();
                    Animation animation = new TranslateAnimation(endPosition, currentFragmentIndex * item_width, 0, 0);
                    animation.setFillAfter(true);// True:图片停在动画结束位置
                    animation.setDuration(1);
                    iv_item.startAnimation(animation);
                    hs_item.invalidate();
                    endPosition = currentFragmentIndex * item_width;
                }
            }
        }
    }

    /**
     * Rebuilds the three filtered lists from allOrderList, then shows the given tab's list in its
     * page. It binds that page's empty view and link, attaches a fresh adapter when the tab
     * differs from pager_position, and switches between the list and the empty view. Orders in
     * states other than 2, 5 and 6 appear only on the All tab.
     */
    private void getData(int currentFragmentIndex) {
        commentOrderList.clear();
        confirmOrderList.clear();
        payOrderList.clear();
        for (int i = 0; i < allOrderList.size(); i++) {
            switch (allOrderList.get(i).getOrder_state()) {
                case 2://等待评论
                    commentOrderList.add(allOrderList.get(i));
                    break;
                case 5://.等待确认
                    confirmOrderList.add(allOrderList.get(i));
                    break;
                case 6://等待付款
                    payOrderList.add(allOrderList.get(i));
                    break;
            }
        }
        // The empty-view widgets are looked up in the given tab's page each time, since each page
        // has its own copy.
        tv_empty = (TextView) views.get(currentFragmentIndex).findViewById(R.id.tv_empty);
        ll_empty = views.get(currentFragmentIndex).findViewById(R.id.ll_empty);
        tv_go = (TextView) views.get(currentFragmentIndex).findViewById(R.id.tv_go);
        tv_go.setText(R.string.text_watch_club);
        tv_go.setOnClickListener(this);
        // When called for the visible tab, as after a list page loads, the existing adapter is
        // kept, so the list is refreshed by notifyDataSetChanged rather than reset by a new
        // adapter.
        if (pager_position != currentFragmentIndex) {
            lv_order = (ListView) views.get(currentFragmentIndex).findViewById(R.id.lv_order);
            orderListAdapter = new OrderListAdapter(OrderActivity.this);
            lv_order.setAdapter(orderListAdapter);
        }
        switch (currentFragmentIndex) {
            case 0:
                orderListAdapter.setData(allOrderList);
                break;
            case 1:
                orderListAdapter.setData(confirmOrderList);
                break;
            case 2:
                orderListAdapter.setData(payOrderList);
                break;
            case 3:
                orderListAdapter.setData(commentOrderList);
                break;
        }
        orderListAdapter.notifyDataSetChanged();
        // Example: on the payment tab with no state-6 orders, the empty view replaces the list.
        if (orderListAdapter.getData().size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            lv_order.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            lv_order.setVisibility(View.VISIBLE);
        }
        // Replaces the list's scroll listener on each call. When scrolling stops with the last row
        // visible, the next page is requested; with 20 rows, that happens when the last visible
        // position is 19, which equals the count minus 1.
        lv_order.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (view.getCount() - 1 == view.getLastVisiblePosition()) {
                            showLoadingDialog();
                            run(ORDER_LIST);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Asks for confirmation before deleting an order, showing the order id after the text_orders
     * label. Cancel only closes the dialog. Delete closes it, stores the id, shows the progress
     * bar and runs ORDER_DELETE, whose result doProcessData applies to the lists and counts.
     */
    public void delete(final Order order) {
        final CommonDialog.Builder builder = new CommonDialog.Builder(OrderActivity.this);
        View view_input = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null);
        builder.setContentView(view_input);
        final CommonDialog myDialog = builder.create();
        TextView tv_display_name = (TextView) view_input.findViewById(R.id.tv_display_name);
        tv_display_name.setText(getResources().getString(R.string.text_orders) + order.getOrder_id());
        TextView tv_cancel = (TextView) view_input.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        TextView tv_delete = (TextView) view_input.findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // Must be set before run, because doDataConnection reads order_id for the delete
                // call.
                order_id = order.getOrder_id();
                running.setVisibility(View.VISIBLE);
                run(ORDER_DELETE);
            }
        });
        myDialog.show();
    }
}
