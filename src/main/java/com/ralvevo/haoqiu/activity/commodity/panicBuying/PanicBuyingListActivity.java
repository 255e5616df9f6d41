/*
 * Shows a paged, pull-to-refresh list of flash-sale auctions, with a title bar that floats over
 * the list and follows its section rows, and lets the user set or cancel a start reminder for one
 * item. onCreate binds the views, asks for the first page, then wires the list. The request ids
 * are switched on in doDataConnection, which builds the service call, and in doProcessData and
 * doProcessError, which apply the result. page_no is shared by refresh, scroll paging and result
 * handling: it moves forward before a page request and moves back when that page fails, comes back
 * null or comes back empty. setNowRemindrer stores position, opera and commodity_id in fields
 * before its request, and the reminder result reads them back to update that row.
 */
package com.ralvevo.haoqiu.activity.commodity.panicBuying;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.shopping.PanicBuyingListAdapter;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.CommodityUtils;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.commodity.Auction;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.recyclerview.MoreFootView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;

/**
 * 限时抢购列表
 */
public class PanicBuyingListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request ids; the same values pick the branch in doDataConnection, doProcessData and
     * doProcessError.
     */
    private final int PANIC_LIST = 1;
    private final int REMINDRER = 2;

    ImageView back;
    TextView centerText;
    ImageView ivMore;
    RelativeLayout mTitleBar;
    SwipeRefreshLayout pullToRefresh;
    RecyclerView recyclerview;
    TextView tvTopTime;

    private PanicBuyingListAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    private MoreFootView moreView;
    /**
     * Adapter position of the last visible row, updated on every scroll and read when scrolling
     * stops to decide whether to load the next page.
     */
    private int lastVisibleItem;
    private int fromWhere;
    // 当前页码
    private int page_no = 1;
    /**
     * The row index, commodity id and operation of the latest reminder request live in fields,
     * because the request and its result read them rather than parameters.
     */
    private int position;
    private int commodity_id;
    private int opera = 1;//设置还是取消，0是设置 1是取消

    /**
     * Opens the list with no from_where extra, so fromWhere stays 0.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PanicBuyingListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panic_buying_list);
        back = findViewById(R.id.back);
        centerText = findViewById(R.id.center_text);
        ivMore = findViewById(R.id.iv_more);
        mTitleBar = findViewById(R.id.rl_top_time);
        pullToRefresh = findViewById(R.id.pullToRefresh);
        recyclerview = findViewById(R.id.recyclerview);
        tvTopTime = findViewById(R.id.tv_top_time);
        BuriedPointApi.setPoint(52);
        // intentData runs first so fromWhere is set before any click reaches the menu dialog.
        intentData();
        initData();
        initView();
    }

    private void intentData() {
        fromWhere = getIntent().getIntExtra("from_where", 0);
    }

    private void initData() {
        showLoadingDialog();
        run(PANIC_LIST);
    }

    private void initView() {
        back.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
        ivMore.setOnClickListener(this);
        ivMore.setVisibility(View.VISIBLE);

        centerText.setText("限时抢购");

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);
        adapter = new PanicBuyingListAdapter(this);
        setHeadFootView(recyclerview);
        recyclerview.setAdapter(adapter);

        pullToRefresh.setColorSchemeResources(R.color.blue_font_color);
        // A refresh restarts at page 1, whose result replaces the adapter data instead of
        // appending to it.
        pullToRefresh.setOnRefreshListener(() -> {
            page_no = 1;
            run(PANIC_LIST);
        });
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling has stopped, the last visible position
                // is the adapter's final item and there are more than 8 items; with 21 items,
                // lastVisibleItem 20 gives 20 + 1 == 21 and triggers page_no++.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem +1 == adapter.getItemCount() && adapter.getItemCount() > 8) {
                    page_no++;
                    run(PANIC_LIST);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

        /**
         * 滚动时更新悬浮的时间标题
         */
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int headTypePos = 2;
                int legTypePos = 3;
                // Probes at the title bar's measured width, 5 pixels below the list top; the row
                // found there supplies the floating time text through its content description.
                View view = recyclerView.findChildViewUnder(mTitleBar.getMeasuredWidth(), 5);
                if (null != view && view.getContentDescription() != null) {
                    tvTopTime.setText(String.valueOf(view.getContentDescription()));
                }
                int measuredHeight = tvTopTime.getMeasuredHeight();
                // Probes just below the floating text's height for the next row, whose integer tag
                // is compared with headTypePos (2) and legTypePos (3).
                View viewTag = recyclerView.findChildViewUnder(mTitleBar.getMeasuredWidth(), measuredHeight + 1);
                if (null != viewTag && viewTag.getTag() != null) {
                    int tag = (int) viewTag.getTag();
                    // With a bar height of 100 and a tag-2 row top of 40, dealtY is -60, so the
                    // bar shifts up 60 pixels as that row pushes in; once the row's top reaches 0
                    // or less the bar returns to place.
                    int dealtY = viewTag.getTop() - mTitleBar.getMeasuredHeight();
                    if (tag == headTypePos) {
                        if (viewTag.getTop() > 0) {
                            mTitleBar.setTranslationY(dealtY);
                        } else {
                            mTitleBar.setTranslationY(0);
                        }
                    } else if (tag == legTypePos) {
                        mTitleBar.setTranslationY(0);
                    }
                }
            }
        });
    }

    @Override
    public Object doDataConnection(int id, Object... loadParams) throws Exception {
        Object obj = null;
        switch (id) {
            case PANIC_LIST:
                obj = CommodityService.getAuctionSale(UserManager.getSessionId(this),
                        page_no, 20,0);
                break;
            case REMINDRER:
                // The same call sets or cancels the reminder depending on opera, and also sends
                // the stored device token and the user's phone number.
                obj = CommodityService.commodityAutionNotice(UserManager.getSessionId(this), commodity_id, 0,
                        SharedPreferencesManager.getStringByKey(this, "DeviceToken"),
                        UserManager.getPhoneNum(this),1,opera);
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int id, Object... loadResult) {
        super.doProcessData(id, loadResult);
        dismissLoadingDialog();
        pullToRefresh.setRefreshing(false);
        switch (id) {
            case PANIC_LIST:
                // Index 1 of the result holds the page's list.
                List<Auction> objects = (List<Auction>) loadResult[1];
                // A null list rolls back the page that was asked for and leaves the rows, title
                // bar and footer as they were.
                if (objects == null) {
                    if (page_no > 1) {
                        page_no--;
                    }
                    return;
                }
                // An empty first page clears rows left over from before the refresh.
                if (objects.isEmpty() && page_no == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                if (page_no == 1) {
                    // The floating title starts from the first item's flash time, or the current
                    // time when the page is empty or that item has no flash sale.
                    tvTopTime.setText(setTitleData(!objects.isEmpty()&&objects.get(0) != null && objects.get(0).getFlash_sale() != null ? objects.get(0).getFlash_sale().getFlash_time() : System.currentTimeMillis()));
                    adapter.refreshData(objects);
                } else if (page_no > 1) {
                    adapter.addData(objects);
                }
                mTitleBar.setVisibility(adapter.getData()==null||adapter.getData().isEmpty()?View.GONE:View.VISIBLE);
                // An empty later page means no more rows, so the next scroll asks for the same page again.
                if (objects.isEmpty() && page_no > 1) {
                    page_no--;
                }
                // The footer status is set from the size of the page just received.
                moreView.setFootViewStatus(objects.size());
                break;

            case REMINDRER:
                // On success the row at the stored position gets flash status 3 after a set (opera
                // 0) or 2 after a cancel (opera 1), then the whole list redraws.
                if ((boolean) loadResult[1]) {
                    if(opera == 0){
                        ToastUtil.centerShow("设置成功，开抢前10分钟\n会提醒你", 0);
                        ((Auction) adapter.getData().get(position)).getFlash_sale().setFlash_status(3);
                    }
                    if(opera == 1){
                        ToastUtil.centerShow("提醒已取消", R.drawable.bg_toast_icon_nopay);
                        ((Auction) adapter.getData().get(position)).getFlash_sale().setFlash_status(2);
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.centerShow("设置失败", R.drawable.icon_toast_fail);
                }
                break;
        }
    }

    @Override
    public void doProcessError(int id, String errorMsg) {
        super.doProcessError(id, errorMsg);
        // Only a failed list page rolls back page_no, and page 1 is never lowered, so a refresh
        // still starts there.
        if (id == PANIC_LIST && page_no > 1) {
            page_no--;
        }
        dismissLoadingDialog();
        pullToRefresh.setRefreshing(false);
        ToastUtil.show(errorMsg);
    }

    private void setHeadFootView(RecyclerView mRecyclerView) {
        // moreView must be set here, before any list result calls setFootViewStatus on it.
        View foot_view = LayoutInflater.from(this).inflate(R.layout.layout_load_more, mRecyclerView, false);
        moreView = (MoreFootView) foot_view.findViewById(R.id.ll_load_view);
        moreView.setFootViewTextView("看完啦，不要错过抢购哦!");
        adapter.setFootView(foot_view);
    }

    //开抢提醒
    public void setNowRemindrer(int position, Auction auction, int opera) {
        // When not logged in, the login screen opens; a logged-in user with no phone number, or a
        // null auction, gets no request and no message.
        if (!UserManager.isLogin(this)) {
            Intent intent = new Intent(this, LoginActivity.class);
            this.startActivity(intent);
        } else if (StringUtils.isEmpty(UserManager.getPhoneNum(this))) {
            return;
        } else {
            if (auction == null) {
                return;
            }
            // These fields must be set before run, since doDataConnection and doProcessData read
            // them.
            this.position = position;
            this.opera = opera;
            this.commodity_id = auction.getCommodity_id();
            showLoadingDialog();
            run(REMINDRER);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == ivMore) {
            CommodityUtils.showListDialog(context, ivMore, fromWhere);
        }
    }

    public String setTitleData(long  todayTime ) {
        // The today label needs a time strictly below today's maximum and strictly above that
        // maximum minus SECONDS_IN_DAY * 2; a value equal to getTodayMaxTimeMillis() fails both
        // first branches and is shown as a formatted date.
        if (todayTime < DateUtil.getTodayMaxTimeMillis() && todayTime > DateUtil.getTodayMaxTimeMillis() - DateUtil.SECONDS_IN_DAY * 2L) {
            return context.getResources().getString(R.string.today_panic_buy);
        } else if (todayTime > DateUtil.getTodayMaxTimeMillis() && todayTime < DateUtil.getTodayMaxTimeMillis() + DateUtil.SECONDS_IN_DAY) {
            return context.getResources().getString(R.string.tomorrow_panic_buy);
        } else {
            // Any other time shows its formatted date followed by the suffix text.
            return DateUtil.formatDate2(todayTime) + context.getResources().getString(R.string.panic_buy);
        }
    }
}
