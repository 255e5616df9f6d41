/*
 * Shows the flash-sale panel of a commodity page: the sale price, the stock left, and a countdown
 * to either the sale's start or its end. updateViewWithData drops the old handler and computes
 * both intervals in whole seconds from the sale's flash, end and server timestamps. It then sets
 * the texts and starts a main-thread MyHandler. The handler ticks once a second, with what 1 for
 * the start countdown and 2 for the end countdown. When a count reaches zero it sends message 3,
 * which asks the hosting CommodityDetailActivity to reload the detail. Ticks do nothing while
 * no_destory is false or the network is unavailable.
 */
package com.ralvevo.haoqiu.activity.commodity.panicBuying;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.CommodityDetailActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.commodity.CommodityInfo;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.TextViewUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommodityDetailPanicLayout extends BaseXMLLayout<CommodityInfo> {

    LinearLayout llAll;

    TextView tvPriceLimitPrice;
    TextView tvPanicTip;
    TextView tvPanicStatus;
    TextView tvPanicEndTip;
    TextView tvHoursTen;
    TextView tvMinuteTen;
    TextView tvSecondTen;

    TextView tvVipTip;
    TextView tvClickToVip;


    /**
     * Holds 86,400,000, one day in milliseconds; setTitleData compares it with millisecond
     * timestamps.
     */
    public static long SECONDS_IN_DAY = 1000 * 60 * 60 * 24;

    private MyHandler handler;
    private long auction_internal_time;//距离开始抢购的秒数
    private long auction_end_time;//距离结束抢购的秒数

    private CommodityInfo commodityInfo;
    /**
     * While false, handled messages do nothing and schedule nothing, so the countdown stops.
     */
    private boolean no_destory = true;
    /**
     * The flash price in whole units, as last set by setVipPrice.
     */
    private int tradePrice = 0;

    public CommodityDetailPanicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setNo_destory(boolean no_destory) {
        this.no_destory=no_destory;
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_commodity_detail_auction;
    }

    @Override
    protected void findViewById(View rootView) {
        tvPriceLimitPrice = (TextView) rootView.findViewById(R.id.tv_price_limit_price);
        tvPanicTip = (TextView) rootView.findViewById(R.id.tv_panic_tip);
        tvPanicStatus = (TextView) rootView.findViewById(R.id.tv_panic_status);
        tvPanicEndTip = (TextView) rootView.findViewById(R.id.tv_panic_end_tip);
        llAll = rootView.findViewById(R.id.ll_all);
        tvHoursTen = (TextView) rootView.findViewById(R.id.tv_hours_ten);
        tvMinuteTen = (TextView) rootView.findViewById(R.id.tv_minute_ten);
        tvSecondTen = (TextView) rootView.findViewById(R.id.tv_second_ten);

        tvVipTip = (TextView) rootView.findViewById(R.id.tv_vip_tip);
        tvClickToVip = (TextView) rootView.findViewById(R.id.tv_click_to_vip);
    }

    @Override
    protected void initView() {
        llAll.setBackgroundResource(R.drawable.bg_commodity_detail_purchase);
    }

    @Override
    protected void updateViewWithData() {
        commodityInfo = data;
        // Drops pending ticks of the previous handler before a new one is made for the new data.
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler = null;
        }
        if(commodityInfo == null) {
            if(handler != null) {
                handler.removeMessages(1);
                handler = null;
            }
            llAll.setVisibility(GONE);
            return;
        }

        llAll.setVisibility(VISIBLE);



        // Example: quantity 3 shows 仅剩3件; 0 or less shows 已抢空.
        tvPanicStatus.setText(commodityInfo.getFlash_sale().getQuantity() > 0 ? "仅剩" + (commodityInfo.getFlash_sale().getQuantity()) + "件" : "已抢空");
        // Each timestamp is divided by 1000 before subtracting, so the result is whole seconds:
        // flash 125,500 and server 60,900 give 125 − 60 = 65.
        auction_internal_time = (commodityInfo.getFlash_sale().getFlash_time() / 1000) - (commodityInfo.getFlash_sale().getServer_time() / 1000);
        auction_end_time = (commodityInfo.getFlash_sale().getEnd_time() / 1000) - (commodityInfo.getFlash_sale().getServer_time() / 1000);

        // A positive interval means the sale has not started yet.
        boolean isAuctionStart = auction_internal_time > 0;
        setAuctionText(isAuctionStart);
        setWaitForAuction(auction_internal_time, auction_end_time);

        GLog.json(commodityInfo);
        setVipPrice(commodityInfo);
    }


    private void setVipPrice(CommodityInfo commodityInfo) {
        int level = commodityInfo.getYungaoVipLevel();
        // Integer division by 100 drops the remainder, e.g. 12,345 gives 123; p2 to p4 are only
        // logged.
        int p1 = commodityInfo.getFlash_sale().getFlash_price() / 100;
        int p2 = commodityInfo.getCommon_vip_price() / 100;
        int p3 = commodityInfo.getVip_price() / 100;
        int p4 = commodityInfo.getNewVipPrice() / 100;

        GLog.e("CommodityDetailPanicLayout","setVipPrice: level = " + level + ", p1 = " + p1 + ", p2 = " + p2 + ", p3 = " + p3 + ", p4 = " + p4 );
        // Side effect: the level from this commodity is stored globally through UserManager.
        UserManager.setVipLevel(level);
        VipManager.setVIPClickView(tvClickToVip,level,null,commodityInfo.getActiveIntroduction(),commodityInfo.getActiveLink());

        // getTradePrice later returns this value.
        tradePrice = p1;
        TextViewUtil.setStartSmall(tvPriceLimitPrice, 0.5F, getResources().getString(R.string.text_auction_price) + "￥", p1 + "");

    }

    public int getTradePrice(){
        GLog.e("CommodityDetailPanicLayout","抢购.tradePrice = " + tradePrice );
        return tradePrice;
    }

    /*********************Handler 抢拍****************/


    /**
     * 等待抢购
     *
     * @param auction_internal_time 抢拍时间间隔
     * @param auction_end_time      活动结束时间间隔
     */
    private void setWaitForAuction(long auction_internal_time, long auction_end_time) {
        handler = new MyHandler();
        // The first tick comes after 200 ms. When both intervals are 0 or less, nothing is
        // scheduled and the bottom bar is not switched.
        if (auction_internal_time > 0) {
            handler.sendEmptyMessageDelayed(1, 200);
        }
        if (auction_internal_time <= 0 && auction_end_time > 0) {
            handler.sendEmptyMessageDelayed(2, 200);
            ((CommodityDetailActivity) context).setAuctionBottom(commodityInfo,true);
        }

    }

    /**
     * 继续倒计时，时间到后刷新详情
     */
    private void setWaitForAuctionHolder(long time, int type) {
        // Once the count reaches zero, message 3 follows after 100 ms to reload the detail.
        if (time > 0) {
            handler.sendEmptyMessageDelayed(type, 1000);
        } else if (time <= 0) {
            handler.sendEmptyMessageDelayed(3, 100);
        }
    }


    private void setAuctionText(boolean isAuctionStart) {

        // A sale that has not started shows its start time, built by setTitleData.
        if (isAuctionStart) {
            //抢购未开始
            tvPanicEndTip.setText(R.string.text_julikaishihaiyou);
            //设置抢购开始时间
            tvPanicTip.setText(setTitleData());
        }
        if (!isAuctionStart) {
            //抢购进行中
            tvPanicEndTip.setText(R.string.text_julijieshuhaiyou);
            tvPanicTip.setText(R.string.text_qianggouzhong);
        }
    }

    /*
     *  设置活动标题内容
     */
    public String setTitleData() {
        if (commodityInfo == null || commodityInfo.getFlash_sale() == null) {
            return "";
        }
        String titleData = "";
        // With M the value from DateUtil.getTodayMaxTimeMillis, M − 3,600,000 counts as today and
        // M + 3,600,000 as tomorrow. Exactly M matches neither and falls through to formatDate2.
        if (commodityInfo.getFlash_sale().getFlash_time() < DateUtil.getTodayMaxTimeMillis() && commodityInfo.getFlash_sale().getFlash_time() > DateUtil.getTodayMaxTimeMillis() - SECONDS_IN_DAY) {
            titleData = "今天" + new SimpleDateFormat("HH:mm").format(new Date(commodityInfo.getFlash_sale().getFlash_time())) + "开抢";
        } else if (commodityInfo.getFlash_sale().getFlash_time() > DateUtil.getTodayMaxTimeMillis() && commodityInfo.getFlash_sale().getFlash_time() < DateUtil.getTodayMaxTimeMillis() + SECONDS_IN_DAY) {
            titleData = "明天" + new SimpleDateFormat("HH:mm").format(new Date(commodityInfo.getFlash_sale().getFlash_time())) + "开抢";
        } else {
            titleData = DateUtil.formatDate2(commodityInfo.getFlash_sale().getFlash_time()) + "开抢";
        }

        return titleData;
    }


    class MyHandler extends Handler {
        MyHandler() {
            // Bound to the main looper so handleMessage can update the views.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Returning here schedules no next tick, so a tick without network ends the countdown.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                return;
            }
            switch (msg.what) {
                case 1:
                    if (no_destory) {
                        // One second is taken off per tick, matching the 1000 ms delay set in
                        // setWaitForAuctionHolder.
                        auction_internal_time = auction_internal_time - 1;
                        setCountDownNum(auction_internal_time);
                        setWaitForAuctionHolder(auction_internal_time, 1);
                    }
                    break;
                case 2:
                    if (no_destory) {
                        auction_end_time = auction_end_time - 1;
                        setCountDownNum(auction_end_time);

                        setWaitForAuctionHolder(auction_end_time, 2);
                    }
                    break;
                case 3:
                    if (no_destory) {
                        ((CommodityDetailActivity) context).setDetailData();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置倒计时时钟
     */
    private void setCountDownNum(long time) {
        int hoursTen;
        int minuteTen, secondTen;
        String hoursTenStr, minuteTenStr, secondTenStr;

        // Example: 3,725 s gives 3725/3600 = 1 hour, (3725 % 3600)/60 = 125/60 = 2 minutes, and
        // 3725 % 60 = 5 seconds, shown as 01:02:05.
        hoursTen = (int) (time / 3600);
        minuteTen = (int) ((time % 3600) / 60);
        secondTen = (int) (time % 60);

        //时
        hoursTenStr = String.valueOf(hoursTen);
        //分
        minuteTenStr = String.valueOf(minuteTen);
        //秒
        secondTenStr = String.valueOf(secondTen);


        if (hoursTenStr.length() == 1) {
            hoursTenStr = "0" + hoursTenStr;
        }
        // Hours are capped for display: 360,000 s is 100 hours and shows 99. Minutes and seconds
        // are always below 60.
        if (Integer.valueOf(hoursTenStr) > 99) {
            hoursTenStr = "99";
        }
        if (minuteTenStr.length() == 1) {
            minuteTenStr = "0" + minuteTenStr;
        }

        if (secondTenStr.length() == 1) {
            secondTenStr = "0" + secondTenStr;
        }
        tvHoursTen.setText(hoursTenStr);
        tvMinuteTen.setText(minuteTenStr);
        tvSecondTen.setText(secondTenStr);
    }


}
