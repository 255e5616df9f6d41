/*
 * Lays out a horizontal Auction list, a two-column ThemeCommodityBean grid and a countdown built
 * from an ActionTime. setView builds both lists with six empty placeholder items; after that,
 * setListAuction and setThemeCommodityList push real data through the adapters. setLast_time
 * computes a number of seconds and starts a Handler loop that ticks once a second, decrementing
 * auction_internal_time and redrawing hours, minutes and seconds until it reaches zero.
 * setNo_destory(false) ends the loop at its next tick. Clicks on the title and top bar open other
 * activities.
 */
package com.ralvevo.haoqiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.valralia.tf.ThemeCommodityBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.RecyclerItemAnimator;
import com.ralvevo.haoqiu.activity.adapter.SpaceItemDecoration;
import com.ralvevo.haoqiu.activity.adapter.main.MainGoodsListAdapter;
import com.ralvevo.haoqiu.activity.adapter.shopping.PanicBuyingHorizontalAdapter;
import com.ralvevo.haoqiu.activity.commodity.CommodityMainActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.commodity.panicBuying.PanicBuyingListActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.commodity.ActionTime;
import com.ralvevo.haoqiu.domain.commodity.Auction;
import com.ralvevo.haoqiu.util.DataTools;

import java.util.ArrayList;
import java.util.List;

public class MainNewCommodityLayout extends BaseXMLLayout implements View.OnClickListener {

    @Bind(R.id.ll_recyler)
    LinearLayout llRecyler;
    @Bind(R.id.ll_time)
    LinearLayout llTime;
    @Bind(R.id.bt_to_more1)
    ImageView btToMore1;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.tv_head)
    TextView tvHead;
    @Bind(R.id.tv_day_panic)
    TextView tvDayPanic;
    @Bind(R.id.tv_hours)
    TextView tvHours;
    @Bind(R.id.tv_minute)
    TextView tvMinute;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.ll_all)
    LinearLayout llAll;
    @Bind(R.id.rv_panic)
    RecyclerView rvPanic;
    @Bind(R.id.rv_commodity_type)
    RecyclerView rvCommodityType;

    private int position;

    private Fragment fragment;

    /**
     * Replaced wholesale by setThemeCommodityList; setView clears and refills whichever list is
     * current at that moment.
     */
    List<ThemeCommodityBean> themeCommodityBeanList = new ArrayList<ThemeCommodityBean>();
    private PanicBuyingHorizontalAdapter panicAdapter;
    private List<Auction> listAuction = new ArrayList<>();

    /**
     * setView must have run first, since setData calls the adapter it creates.
     */
    public void setThemeCommodityList(List<ThemeCommodityBean> themeCommodityBeanList){
        this.themeCommodityBeanList = themeCommodityBeanList;
        setData();
    }

    /**
     * setView must have run first, since setListData calls the panicAdapter it creates.
     */
    public void setListAuction(List<Auction> list){
        this.listAuction = list;
        setListData();
    }
    private MainGoodsListAdapter adapter;


    public MainNewCommodityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_main_new_commodity;
    }

    @Override
    protected void findViewById(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initView() {

    }

    /**
     * Recomputes the countdown and restarts the tick loop on every call.
     */
    public void setLast_time(ActionTime actionTime,Fragment fragment){
        this.fragment = fragment;
        this.actionTime = actionTime;
        setLastTimeData();
    }

    @Override
    protected void updateViewWithData() {

    }

    /**
     * Fills both lists with six empty objects each, so they have rows to show before real data
     * arrives. Nested scrolling is disabled on both lists so they scroll with the enclosing
     * container.
     */
    protected void setView() {
        llAll.setOnClickListener(this);
        llTitle.setOnClickListener(this);
        llTop.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.recyclerview_spacing);
        rvPanic.addItemDecoration(new SpaceItemDecoration(spacingInPixels,4));
        rvPanic.setLayoutManager(manager);
        // Clears the list in place, so a list passed earlier through setListAuction is emptied
        // too.
        listAuction.clear();
        for (int i=0;i<6;i++){
            Auction bean = new Auction();
            listAuction.add(bean);
        }
        panicAdapter = new PanicBuyingHorizontalAdapter(context,listAuction);
        rvPanic.setAdapter(panicAdapter);
        rvPanic.setNestedScrollingEnabled(false);

        GridLayoutManager recyclerHManager = new GridLayoutManager(context, 2);

        int decoration = (DataTools.dip2px(context, 1));
        // Halves the dip2px result with integer division, so 3 becomes 1 and 1 becomes 0.
        int space = decoration/2;
        rvCommodityType.addItemDecoration(new SpaceItemDecoration(space,6));
        rvCommodityType.setLayoutManager(recyclerHManager);
        rvCommodityType.setItemAnimator(new RecyclerItemAnimator());
        // Every item takes one of the two spans, so items always sit two to a row.
        recyclerHManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        themeCommodityBeanList.clear();
        for (int i=0;i<6;i++){
            ThemeCommodityBean bean = new ThemeCommodityBean();
            themeCommodityBeanList.add(bean);
        }
        adapter = new MainGoodsListAdapter(context, themeCommodityBeanList);
        rvCommodityType.setAdapter(adapter);
        rvCommodityType.setNestedScrollingEnabled(false);
    }

    private Handler handler;


    public void setData(){
        // A null list leaves the adapter's current rows unchanged.
        if(themeCommodityBeanList != null){
            adapter.refreshData(themeCommodityBeanList);
        }
    }

    private void setListData() {
        if(listAuction != null){
            panicAdapter.refreshData(listAuction);
        }
    }

    private ActionTime actionTime;
    private boolean no_destory = true;
    private void setLastTimeData() {
        if(actionTime != null){

            //多久后开抢
            llTime.setVisibility(actionTime.getNext_flash_time() <= 0 ? View.GONE : View.VISIBLE);
            tvDayPanic.setText(actionTime.getText());
            //倒计时
            if (actionTime.getNext_flash_time() > 0) {
                // Times are in milliseconds and are cut to whole seconds before subtracting. For
                // example, next_flash_time 5,400,000 and server_time 1,800,000 give 5400 - 1800 =
                // 3600 seconds.
                long start_time = (actionTime.getNext_flash_time() /1000);
                long server_time = actionTime.getServer_time()/1000;
                auction_internal_time = start_time - server_time;
                setWaitForAuction(auction_internal_time);
            }
            //正在刷新
            if (actionTime.getNext_flash_time() <= 0) {
                long start_time =  (actionTime.getRefresh_time() / 1000);
                long server_time = actionTime.getServer_time()/1000;
                auction_internal_time = start_time - server_time;
                setWaitForAuction(auction_internal_time);
            }
        }

    }

    /**
     * Drops the old handler's pending 101 tick before replacing it, so two loops never decrement
     * the same counter. The first tick comes after 200 ms.
     */
    private void setWaitForAuction(long auction_time) {
        if (handler != null) {
            handler.removeMessages(101);
            handler = null;
        }
        handler = new MyHandler();
        if (auction_time > 0) {
            handler.sendEmptyMessageDelayed(101, 200);
            //还要等N分钟
        } else if (auction_time <= 0) {
            handler.sendEmptyMessageDelayed(102, 200);
        }
    }

    /**
     * Later ticks come every 1000 ms, so the count moves in seconds. At zero or below it posts 102
     * instead, and the loop ends.
     */
    private void setWaitForAuctionHolder(long auction_time) {
        if (auction_time > 0) {
            handler.sendEmptyMessageDelayed(101, 1000);
            //还要等N分钟
        } else if (auction_time <= 0) {
            handler.sendEmptyMessageDelayed(102, 200);
        }

    }

    private long auction_internal_time;

    //用于显示倒数时间
    private void setCountDownNum(long auction_internal_time) {
        // Splits the seconds into fields. For example, 3725 gives hour 1, minute 125 / 60 = 2 and
        // second 5, shown as 01, 02 and 05.
        String hour = String.valueOf((int) ((auction_internal_time) / 3600));
        String minute = String.valueOf((int) (((auction_internal_time) % 3600) / 60));
        String second = String.valueOf((int) ((auction_internal_time) % 60));
        if (hour.length() == 1) {
            hour = "0" + hour;
        }
        // Hours are capped at two digits: 360000 seconds computes 100 and shows 99.
        if (Integer.valueOf(hour) > 99) {
            hour = "99";
        }
        if (minute.length() == 1) {
            minute = "0" + minute;
        }
        if (second.length() == 1) {
            second = "0" + second;
        }
        tvHours.setText(hour);
        tvMinute.setText(minute);
        tvSecond.setText(second);
    }


    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //还有N分钟
                case 101:
                    // When no_destory is false, the tick is neither drawn nor rescheduled, which
                    // ends the loop.
                    if (no_destory) {
                        auction_internal_time--;
                        setCountDownNum(auction_internal_time);
                        setWaitForAuctionHolder(auction_internal_time);
                    }
                    break;
                //正在开抢
                case 102:
                    if (no_destory) {

                    }

                    break;
            }
        }
    }

    public void setNo_destory(boolean no_destory) {
        this.no_destory = no_destory;
    }

    @Override
    public void onClick(View v) {
        // llAll is registered in setView but matches neither branch, so its clicks do nothing. A
        // title click reports a point through BuriedPointApi before it opens
        // CommodityMainActivity.
        if (v == llTitle) {
            BuriedPointApi.setPoint(27);
           gotoCommodityMainl();
        }
        if(llTop==v){
            gotoCommodity();
        }
    }

    private void gotoCommodity(){
        Intent intent = new Intent(context, PanicBuyingListActivity.class);
        intent.putExtra("from_where",1);
        context.startActivity(intent);
    }
    private void gotoCommodityMainl() {
        Intent intent = new Intent(context, CommodityMainActivity.class);
        context.startActivity(intent);
    }

}
