/*
 * Binds one flash-sale auction to a list row. fillData fills in the image, the prices, the stock
 * text, the sale-state labels, the header date and the action button, then makes the holder the
 * click listener for the whole row and for the button. setTitleData builds the header text,
 * getTitleData reads it back, and setShowTitle shows or hides the header. A row click opens the
 * commodity detail page, while a button click goes through gotoRight, which either opens that page
 * or calls back into PanicBuyingListActivity for the remind states. setRightStatus and gotoRight
 * each read the flash sale's flash_status on their own, so the button's look and its action stay
 * matched only while both follow the same status codes.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.WebDataExtraActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.commodity.panicBuying.PanicBuyingListActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.commodity.Auction;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;

public class PanicBuyingListHolder extends BaseRecyclerViewHolder implements View.OnClickListener {
    /**
     * 一天的毫秒数
     */
    public long SECONDS_IN_DAY = 24 * 60 * 60 * 1000;
    /**
     * Holds the last item passed to fillData, which the click handlers read later, so gotoRight
     * null-checks it again.
     */
    private Auction data;
    TextView tvTopTime;
    RelativeLayout rlTopTime;
    ImageView ivHead;
    TextView tvStatus;
    RelativeLayout rlHead;
    TextView tvHead;
    TextView tvPanicStatus;
    TextView tvTimeStatus;
    TextView tvPanicPrice;
    TextView tvOriginalPrice;
    TextView tvStatusText;
    TextView tvSellStatus;
    TextView tvRight;
    LinearLayout llBottom;
    LinearLayout llAll;
    private int width;
    /**
     * Holds rlHead's layout params, sized once in the constructor and set back on rlHead at each
     * bind.
     */
    private android.widget.LinearLayout.LayoutParams params;


    public PanicBuyingListHolder(View itemView, Context context) {
        super(itemView, context);
        View.inflate(context, R.layout.item_commodity_panic_buy, null);
        tvTopTime = (TextView) itemView.findViewById(R.id.tv_top_time);
        rlTopTime = (RelativeLayout) itemView.findViewById(R.id.rl_top_time);
        ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
        tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
        rlHead = (RelativeLayout) itemView.findViewById(R.id.rl_head);
        tvHead = (TextView) itemView.findViewById(R.id.tv_head);
        tvPanicStatus = (TextView) itemView.findViewById(R.id.tv_panic_status);
        tvTimeStatus = (TextView) itemView.findViewById(R.id.tv_time_status);
        tvPanicPrice = (TextView) itemView.findViewById(R.id.tv_panic_price);
        tvOriginalPrice = (TextView) itemView.findViewById(R.id.tv_original_price);
        tvStatusText = (TextView) itemView.findViewById(R.id.tv_status_text);
        tvSellStatus = (TextView) itemView.findViewById(R.id.tv_sell_status);
        tvRight = (TextView) itemView.findViewById(R.id.tv_right);
        llBottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
        llAll = (LinearLayout) itemView.findViewById(R.id.ll_all);
        width = ScreenUtils.getScreenWidth(context);
        params = (LinearLayout.LayoutParams) rlHead.getLayoutParams();
        // The image box is the screen width less one margin on each side, but its height is 1.44
        // times the full screen width: on a 1080 px screen the height is (int) 1555.2 = 1555 px.
        params.width = width - context.getResources().getDimensionPixelOffset(R.dimen.margin_val_30px) * 2;//总减去两边空白
        params.height = (int) ((width) * 1.44);
    }

    public void fillData(Auction data, int position) {
        super.fillData(data, position);
        this.data = data;
        // data has already been replaced at this point, but for an item without a flash sale none
        // of the views below is updated, so the row keeps what an earlier bind set.
        if (data == null || data.getFlash_sale() == null) {
            return;
        }
        rlHead.setLayoutParams(params);

        // The view's tag holds the URL last shown, so a rebind with the same URL skips reloading;
        // a new URL is displayed with the vertical placeholder image and then stored as the tag.
        if (!data.getPhoto_image().equals(ivHead.getTag())) {
            MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_default_vertical_temp_image).display(ivHead,
                    data.getPhoto_image());
            ivHead.setTag(data.getPhoto_image());
        }
        // Both prices are divided by 100 before display, so 12900 shows as 129, and the original
        // price is struck through across its whole text including the currency sign.
        tvPanicPrice.setText(data.getFlash_sale().getFlash_price() / 100 + "");
        String money = "￥" + data.getFlash_sale().getSelling_price() / 100;
        SpannableString ss1 = new SpannableString(money);
        ss1.setSpan(new StrikethroughSpan(), 0, money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOriginalPrice.setText(ss1);
        setRightStatus(data.getFlash_sale().getFlash_status());
        tvTimeStatus.setText(data.getFlash_sale().getFlash_text());
        tvTopTime.setText(setTitleData(data.getFlash_sale().getFlash_time()));
        // tvStatus shows when selling_status is above 1 or the quantity is 0; tvStatusText shows
        // only for status 1 with quantity 0; tvSellStatus shows for any status above 1, labelled
        // delisted for 2 and sold out for any other value.
        tvStatus.setVisibility(data.getSelling_status() <= 1 && data.getFlash_sale().getQuantity() != 0 ? View.GONE : View.VISIBLE);
        tvStatusText.setVisibility(data.getSelling_status() == 1 && data.getFlash_sale().getQuantity() == 0 ? View.VISIBLE : View.GONE);
        tvSellStatus.setVisibility(data.getSelling_status() <= 1 ? View.GONE : View.VISIBLE);
        tvSellStatus.setText(data.getSelling_status() == 2 ? "已下架" : "已售罄");
        tvHead.setText(data.getCommodity_name());
        // A positive quantity shows the remaining count; 0 or less shows the sold-out text.
        tvPanicStatus.setText(data.getFlash_sale().getQuantity() > 0 ? "仅剩" + data.getFlash_sale().getQuantity() + "件" : "已抢空");

        // Listeners are set again on each bind and read the current data field when clicked.
        tvRight.setOnClickListener(this);
        llAll.setOnClickListener(this);
    }

    /**
     * Times in the two days ending at today's max timestamp get the today string, and times in the
     * day after it get the tomorrow string. Everything else, including a time exactly equal to
     * today's max, gets the formatted date followed by the generic label.
     */
    public String setTitleData(long time) {
        if (time < DateUtil.getTodayMaxTimeMillis()
                && time > DateUtil.getTodayMaxTimeMillis() - SECONDS_IN_DAY * 2) {
            return context.getResources().getString(R.string.today_panic_buy);
        } else if (time > DateUtil.getTodayMaxTimeMillis() &&
                time < DateUtil.getTodayMaxTimeMillis() + SECONDS_IN_DAY) {
            return context.getResources().getString(R.string.tomorrow_panic_buy);
        } else {
            return DateUtil.formatDate2(time) + context.getResources().getString(R.string.panic_buy);
        }
    }

    public void setShowTitle(boolean isShow) {
        rlTopTime.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns whatever header text the last bind put into tvTopTime.
     */
    public String getTitleData() {
        return tvTopTime.getText().toString();
    }

    private void setRightStatus(int status) {
        // Enabled is reset first because a recycled holder may still be disabled from status 4; a
        // status outside 0 to 4 keeps the previous text and style.
        tvRight.setEnabled(true);
        //0-立即抢购 1-直接购买 2-立即提醒 3-取消提醒 4-暂无货
        //抢购按钮样式 ☆蓝色实心样式：立即抢购、直接购买；☆蓝色描边样式：立即提醒；
        // ☆灰色描边样式：取消提醒；☆灰色实心样式：暂无货（按钮不可用）
        if (status == 0) {
            tvRight.setText("立即抢购");
            tvRight.setTextColor(context.getResources().getColor(R.color.white));
            tvRight.setBackgroundResource(R.drawable.bg_round_249df3);
        }
        if (status == 1) {
            tvRight.setText("直接购买");
            tvRight.setTextColor(context.getResources().getColor(R.color.white));
            tvRight.setBackgroundResource(R.drawable.bg_round_249df3);
        }
        if (status == 2) {
            tvRight.setText("立即提醒");
            tvRight.setTextColor(context.getResources().getColor(R.color.color_249df3));
            tvRight.setBackgroundResource(R.drawable.bg_round_249df3_line_4px);
        }
        if (status == 3) {
            tvRight.setText("取消提醒");
            tvRight.setTextColor(context.getResources().getColor(R.color.color_666666));
            tvRight.setBackgroundResource(R.drawable.bg_round_line_999999);
        }
        if (status == 4) {
            tvRight.setText("暂无货");
            tvRight.setTextColor(context.getResources().getColor(R.color.color_666666));
            tvRight.setBackgroundResource(R.drawable.bg_round_bbbbbb);
            tvRight.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the whole row and the action button are routed here; other views are ignored.
        if (v == llAll) {
            gotoDetail();
        } else if (v == tvRight) {
            gotoRight();
        }
    }

    /**
     * Appends the commodity id as a query parameter to the store detail URL and opens it in
     * WebDataExtraActivity.
     */
    private void gotoDetail() {
        String detailUrl = Constants.getStoreUrl() + "commodityDetail";
        String url = detailUrl + "?commodityId=" + data.getCommodity_id();
        WebDataExtraActivity.start(context, url);
    }

    private void gotoRight() {
        if (data == null || data.getFlash_sale() == null) {
            return;
        }
        // Status 0 and 1 open the detail page; 2 and 3 ask the list activity to set or cancel the
        // reminder, with flag 0 or 1; 4 and any other value do nothing.
        int status = data.getFlash_sale().getFlash_status();
        //0-立即抢购 1-直接购买 2-立即提醒 3-取消提醒 4-暂无货
        if (status == 0) {
            gotoDetail();
        }
        if (status == 1) {
            gotoDetail();
        }

        if (status == 2) {
            // The callback runs only when the holder's context is PanicBuyingListActivity; with
            // any other context the click has no effect.
            if (context instanceof PanicBuyingListActivity) {
                ((PanicBuyingListActivity) context).setNowRemindrer(position, this.data, 0);
            }
        }

        if (status == 3) {
            if (context instanceof PanicBuyingListActivity) {
                ((PanicBuyingListActivity) context).setNowRemindrer(position, this.data, 1);
            }
        }
    }
}
