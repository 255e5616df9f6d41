/*
 * Shows a flash-sale block in a shopping feed: an icon, up to three child items in a three-column
 * grid, and either an hh:mm:ss countdown or a day text. fillData binds the item and calls
 * setTimeData, which works out the seconds left and starts a MyHandler on the main looper. Message
 * 101 ticks once per second and redraws the clock, and message 102 asks the adapter to reload time
 * data once the count runs out. An attach-state listener pauses ticking while the row is off
 * screen and subtracts the time away when it returns.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.commodity.CommodityMainActivity;
import com.ralvevo.haoqiu.domain.commodity.CommodityMainItemData;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentGridLayoutManager;

public class CommodityMainPanicHolder extends BaseRecyclerViewHolder<CommodityMainItemData> {
    ImageView  ivType;
    TextView  tvTitle;
    TextView  tvHours;
    TextView  tvMinute;
    TextView  tvSecond;
    LinearLayout  llTime;
    TextView  tvMore;
    RecyclerView  recyclerview;
    TextView mTvDayPanic;
    LinearLayout mLlAll;
    BaseRecylerViewItemAdapter mBaseAdapter;
    private Handler handler;
    /**
     * Seconds left in the current countdown; each 101 tick lowers it by one, and reattaching
     * lowers it by the time spent detached.
     */
    private long auction_internal_time;
    /**
     * False while the view is detached; the handler checks it so that ticks and refreshes slipping
     * through are ignored.
     */
    private boolean no_destory = true;
    /**
     * elapsedRealtime in ms at the last detach, or 0 when no catch-up is pending.
     */
    private long detachedAt;

    public CommodityMainPanicHolder(View convertView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(convertView, context, adapter);
        ivType = (ImageView) convertView.findViewById(R.id.iv_type);
        tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        tvHours = (TextView) convertView.findViewById(R.id.tv_hours);
        tvMinute = (TextView) convertView.findViewById(R.id.tv_minute);
        tvSecond = (TextView) convertView.findViewById(R.id.tv_second);
        llTime = (LinearLayout) convertView.findViewById(R.id.ll_time);
        tvMore = (TextView) convertView.findViewById(R.id.tv_more);
        recyclerview = (RecyclerView) convertView.findViewById(R.id.recyclerview);
        mTvDayPanic = (TextView) convertView.findViewById(R.id.tv_day_panic);
        mLlAll = (LinearLayout) convertView.findViewById(R.id.ll_all);
        initView();
        convertView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                no_destory = true;
                if (handler != null) {
                    if (detachedAt > 0) {
                        // Catches up for time off screen, e.g. detached at 10000 ms and reattached
                        // at 25500 ms removes 15500/1000 = 15 seconds; it only runs once
                        // setTimeData has created a handler.
                        auction_internal_time -= (SystemClock.elapsedRealtime() - detachedAt) / 1000;
                    }
                    detachedAt = 0;
                    setWaitForAuction(auction_internal_time);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                no_destory = false;
                detachedAt = SystemClock.elapsedRealtime();
                if (handler != null) {
                    // Drops queued ticks and refreshes so nothing runs for an off-screen row; the
                    // attach callback restarts the countdown.
                    handler.removeMessages(101);
                    handler.removeMessages(102);
                }
            }
        });
    }

    private void initView() {
        WrapContentGridLayoutManager manager = new WrapContentGridLayoutManager(context, 3);
        recyclerview.setLayoutManager(manager);
        // Children are bound by CommodityMainPanicChildrenHolder in a three-column grid, matching
        // the three-item cap in fillData.
        mBaseAdapter=new BaseRecylerViewItemAdapter(context,CommodityMainPanicChildrenHolder.class,R.layout.item_commodity_main_panic_children);
        recyclerview.setAdapter(mBaseAdapter);
    }

    @Override
    public void fillData(final CommodityMainItemData commodityMainItemData, int position) {
        super.fillData(commodityMainItemData, position);
        if (commodityMainItemData == null) {
            return;
        }
        setTimeData();
        if(commodityMainItemData.getItemList()!=null){
            // Only the first three items are shown, e.g. a list of 5 is cut to indices 0..2 by
            // subList; a null list clears the grid so a recycled row shows no stale children.
            if(commodityMainItemData.getItemList().size()>3){
                mBaseAdapter.refreshData(commodityMainItemData.getItemList().subList(0,3));
            }else{
                mBaseAdapter.refreshData(commodityMainItemData.getItemList());
            }
        }else{
            mBaseAdapter.clearData();
        }
        GlideImageUtil.Load(HaoQiuApplication.app, ivType, commodityMainItemData.getItemPic());
        mLlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyURLSpan.HandlerUrl(context, commodityMainItemData.getCategoryJumpUrl());
            }
        });
    }

    public void setTimeData() {
        // A new bind discards the previous item's detach time so it isn't subtracted from the new
        // countdown.
        detachedAt = 0;
        // A positive next_flash_time shows the clock and hides the day text; zero or below does
        // the opposite.
        llTime.setVisibility(data.getNext_flash_time() <= 0 ? View.GONE :  View.VISIBLE);
        mTvDayPanic.setVisibility(data.getNext_flash_time() <= 0 ? View.VISIBLE : View.GONE);
        mTvDayPanic.setText(data.getText());
        if (data.getNext_flash_time() > 0) {
            // Each millisecond value is truncated to whole seconds before subtracting, e.g.
            // next_flash_time 90000 and server_time 30000 give 90 - 30 = 60.
            auction_internal_time = data.getNext_flash_time() / 1000 - data.getServer_time() / 1000;
            setWaitForAuction(auction_internal_time);
        }
        if (data.getNext_flash_time() <= 0) {
            // With no upcoming flash sale the countdown targets refresh_time; the clock stays
            // hidden, but reaching zero still sends the refresh message.
            auction_internal_time = data.getRefresh_time() / 1000 - data.getServer_time() / 1000;
            setWaitForAuction(auction_internal_time);
        }

    }

    private void setWaitForAuction(long auction_internal_time) {
        // Clears the old handler's queue before replacing it, so an earlier bind's countdown can't
        // keep ticking beside the new one.
        if (null != handler) {
            handler.removeMessages(101);
            handler.removeMessages(102);
            handler = null;
        }

        handler = new MyHandler();
        // The first message comes after 200 ms; a positive count starts ticking, zero or below
        // asks for a refresh at once.
        if (auction_internal_time > 0) {
            handler.sendEmptyMessageDelayed(101, 200);
        } else if (auction_internal_time <= 0) {
            //下一轮
            handler.sendEmptyMessageDelayed(102, 200);
        }
    }

    /**
     * Reuses the current handler: another tick in 1000 ms while time remains, or the refresh
     * message 200 ms after the count reaches 0.
     */
    private void setWaitForAuctionHolder(long auction_internal_time) {
        if (auction_internal_time > 0) {
            handler.sendEmptyMessageDelayed(101, 1000);
        } else if (auction_internal_time <= 0) {
            //下一轮
            handler.sendEmptyMessageDelayed(102, 200);
        }
    }

    /**
     * Splits seconds into zero-padded hours, minutes and seconds, e.g. 3725 gives 01, 02, 05.
     */
    private void setCountDownNum(long countDownNum) {
        int hours = (int) (countDownNum / 3600);//得到的小时
        int minutes = (int) (countDownNum % 3600 / 60);//得到的分钟
        int seconds = (int) (countDownNum % 60);//得到的秒
        String hourStr = String.valueOf(hours);
        String minutesStr = String.valueOf(minutes);
        String secondsStr = String.valueOf(seconds);
        if (hourStr.length() == 1) {
            hourStr = "0" + hourStr;
        }
        // Hours are capped at 99, e.g. 400000 seconds is 111 hours and shows as 99; the modulo
        // keeps minutes and seconds below 60.
        if (Integer.valueOf(hourStr) > 99) {
            hourStr = "99";
        }
        if (minutesStr.length() == 1) {
            minutesStr = "0" + minutesStr;
        }
        if (secondsStr.length() == 1) {
            secondsStr = "0" + secondsStr;
        }
        tvHours.setText(hourStr);
        tvMinute.setText(minutesStr);
        tvSecond.setText(secondsStr);
    }

    class MyHandler extends Handler {
        MyHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // Each tick subtracts a second, redraws and schedules the next step, so the
                    // chain runs until the count reaches 0 or the view detaches.
                    if (no_destory) {
                        auction_internal_time -= 1;
                        setCountDownNum(auction_internal_time);
                        setWaitForAuctionHolder(auction_internal_time);
                    }
                    break;
                // Asks the adapter to run the REFRESH_TIME_DATA task with the inherited mapParams,
                // then clears any 102 still queued.
                case 102:
                    if (no_destory) {
                        //刷新数据
                        adapter.connectionTaskRun(mapParams, CommodityMainActivity.REFRESH_TIME_DATA);
                        handler.removeMessages(102);
                    }
                    break;
            }
        }
    }
}
