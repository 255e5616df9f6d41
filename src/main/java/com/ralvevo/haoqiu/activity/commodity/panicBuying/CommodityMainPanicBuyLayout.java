/*
 * Shows a panic-buying strip: a horizontally scrolling list of auctions and an
 * hours/minutes/seconds countdown, inflated from layout_commodity_main_auction and filled through
 * the BaseXMLLayout hooks. initView wires the list and the click listeners, and updateViewWithData
 * and updateViewNoData push the auction list into the adapter. setLast_time feeds an ActionTime
 * into setTimeData, which starts the countdown on a MyHandler. That handler posts message 101 once
 * per second while seconds remain, then message 102, which asks CommodityMainActivity for new
 * times. Clicking the header, tapping the scroll view or scrolling to its end each open
 * PanicBuyingListActivity.
 */
package com.ralvevo.haoqiu.activity.commodity.panicBuying;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.SpaceItemDecoration;
import com.ralvevo.haoqiu.activity.adapter.shopping.PanicBuyingHorizontalAdapter;
import com.ralvevo.haoqiu.activity.commodity.CommodityMainActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.domain.commodity.ActionTime;
import com.ralvevo.haoqiu.domain.commodity.Auction;
import com.ralvevo.haoqiu.widget.FlexibleHorizontaScrollView;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentLinearLayoutManager;

import java.util.List;

public class CommodityMainPanicBuyLayout extends BaseXMLLayout<List<Auction>> implements View.OnClickListener, FlexibleHorizontaScrollView.MyOnClickListener,FlexibleHorizontaScrollView.TranEndListener{
    @Bind(R.id.tv_head)
    TextView tvHead;
    @Bind(R.id.tv_day_panic)
    TextView tvDayPanic;
    private PanicBuyingHorizontalAdapter adapter;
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
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.ll_more)
    LinearLayout llMore;
    @Bind(R.id.ll_recyclerview)
    LinearLayout llRecyclerview;
    @Bind(R.id.scrollview)
    FlexibleHorizontaScrollView scrollview;
    /**
     * Seconds left in the current countdown. setTimeData sets it, and each 101 message lowers it
     * by one.
     */
    private long auction_internal_time;

    private Handler handler;
    private int position;
    @Bind(R.id.ll_time)
    LinearLayout llTime;
    private  ActionTime actionTime;
    /**
     * While true, messages 101 and 102 act. Once setNo_destory sets it false, both do nothing, so
     * 101 stops rescheduling itself and the tick chain ends.
     */
    private boolean no_destory = true;

    /**
     * Stores the times and calls setTimeData at once, so every call restarts the countdown.
     */
    public void setLast_time(ActionTime last_time) {
        this.actionTime = last_time;
        setTimeData();
    }

    public void setNo_destory(boolean no_destory) {
        this.no_destory = no_destory;
    }

    public CommodityMainPanicBuyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_commodity_main_auction;
    }

    @Override
    protected void initView() {
        llAll.setOnClickListener(this);
        llTop.setOnClickListener(this);
        WrapContentLinearLayoutManager lm = new WrapContentLinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.recyclerview_spacing);
        // Item spacing comes from the recyclerview_spacing dimension, converted to pixels.
        recyclerview.addItemDecoration(new SpaceItemDecoration(spacingInPixels, 4));
        recyclerview.setLayoutManager(lm);

        adapter = new PanicBuyingHorizontalAdapter(context);
         recyclerview.setAdapter(adapter);
        // With nested scrolling off, the horizontal list does not dispatch its scrolls to a
        // nested-scrolling parent.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setFocusable(false);

        scrollview.setTranEndListener(this);
        scrollview.setMyOnClickListener(this);
    }

    @Override
    protected void updateViewWithData() {
        // An empty list hides the whole scroll view. llMore shows only for more than two auctions,
        // so with exactly two the list shows but llMore stays hidden.
        scrollview.setVisibility(data.size() ==  0 ? GONE : VISIBLE);
        adapter.refreshData(data);
        llMore.setVisibility(data.size() <= 2 ? GONE : VISIBLE);
    }

    @Override
    protected void updateViewNoData() {
        super.updateViewNoData();
        // Empties the list the adapter returns from getData and redraws, so no earlier auctions
        // stay on screen after the base class handles the no-data case.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Picks the countdown target. If next_flash_time is above zero, the time row is visible and
     * the target is that time; otherwise the row is hidden and the target is refresh_time. Both
     * times go from milliseconds to whole seconds before server_time is subtracted, e.g.
     * 1000090000 ms minus 1000000000 ms gives 90 seconds. A null actionTime leaves the views
     * untouched.
     */
    public void setTimeData(){
        if (actionTime != null){
            llTime.setVisibility(actionTime.getNext_flash_time() <= 0 ? GONE : VISIBLE);
            tvDayPanic.setText(actionTime.getText());
            if (actionTime.getNext_flash_time() > 0){
                long timestemp1 = actionTime.getNext_flash_time() / 1000;
                long timestemp2 = actionTime.getServer_time() / 1000;
                auction_internal_time = timestemp1 - timestemp2;
                setWaitForAuction(auction_internal_time);
            }
            if (actionTime.getNext_flash_time() <= 0){
                long timestemp1 = actionTime.getRefresh_time() / 1000;
                long timestemp2 = actionTime.getServer_time() / 1000;
                auction_internal_time = timestemp1 - timestemp2;
                setWaitForAuction(auction_internal_time);
            }
        }
    }
    /**
     * 等待拍卖时间计时
     *
     * @param auction_time
     */
    private void setWaitForAuction(final long auction_time) {

        // Removes the previous handler's pending 101 ticks before replacing it, so they do not
        // keep lowering the count alongside the new handler.
        if (handler != null){
            handler.removeMessages(101);
            handler = null;
        }

        handler = new MyHandler();
        // The first message fires after 200 ms. A span of zero or less skips counting and goes
        // straight to the refresh message 102.
        if (auction_time > 0) {
            handler.sendEmptyMessageDelayed(101, 200);
        } else if(auction_time <= 0) {
            handler.sendEmptyMessageDelayed(102, 200);
        }
    }


    /**
     * 安排下一次倒计时，时间到则通知刷新
     *
     * @param auction_time
     */
    private void setWaitForAuctionHolder(final long auction_time) {

        // Runs after each tick. While seconds remain, the next tick comes one second later; once
        // the count reaches zero, a 102 follows after 200 ms.
        if (auction_time > 0) {
            handler.sendEmptyMessageDelayed(101, 1000);
        } else if(auction_time <= 0) {
            handler.sendEmptyMessageDelayed(102, 200);
        }
    }



    /**
     * 设置倒计时数字
     *
     * @param auction_internal_time
     */
    private void setCountDownNum(long auction_internal_time) {
        // Splits total seconds into parts, e.g. 3725 gives hours 3725/3600 = 1, minutes 125/60 = 2
        // and seconds 5, shown as 01, 02 and 05.
        String hours = String.valueOf((int) (auction_internal_time / 3600));// 格式转换成小时，分，秒
        String minute = String.valueOf((int) ((auction_internal_time % 3600) / 60));
        String second = String.valueOf((int) (auction_internal_time % 60));
        if (hours.length() == 1) {// 如果时间是个位数，前面加0
            hours = "0" + hours;
        }
        // Hours above 99 are capped to fit two digits, e.g. 360000 seconds gives 100 hours, shown
        // as 99.
        if (Integer.valueOf(hours)>99){
            hours="99";
        }
        if (minute.length() == 1) {// 如果时间是个位数，前面加0
            minute = "0" + minute;
        }
        if (second.length() == 1) {// 如果时间是个位数，前面加0
            second = "0" + second;
        }
        // 显示时分秒
        tvHours.setText(hours);
        tvMinute.setText(minute);
        tvSecond.setText(second);
    }
    @Override
    public void onClick(View v) {
        // Only llTop opens the list here. Other views registered with this listener, such as
        // llAll, reach this method with no action.
        if (v == llTop){
            Intent intent = new Intent(context, PanicBuyingListActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void MyOnClick() {
        Intent intent = new Intent(context, PanicBuyingListActivity.class);
        context.startActivity(intent);
    }

    @Override
    //滑到最后时进入抢购列表
    public void opera() {
        Intent intent = new Intent(context, PanicBuyingListActivity.class);
        context.startActivity(intent);

    }

    class  MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:

                    // Lowers the count, redraws it, then reschedules. When the count reaches zero
                    // here, the next message is 102.
                    if (no_destory){
                        auction_internal_time = auction_internal_time - 1;
                        setCountDownNum(auction_internal_time);
                        setWaitForAuctionHolder(auction_internal_time);
                    }
                    break;
                case 102:
                    // The cast needs context to be a CommodityMainActivity and throws otherwise.
                    // That activity is asked to refresh the flash times.
                    if (no_destory){
                        ((CommodityMainActivity) context).setnext_flash_time();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
