/*
 * Finds the best usable coupon for the goods on the order confirmation screen and lets the user
 * open a coupon picker. updateViewWithData collects the commodity ids from the cart groups into a
 * comma-joined string and starts the COUPON_MATE_LIST request. doDataConnection sends those ids
 * with the order total. doProcessData passes the returned list to getCouponData, which reports the
 * chosen coupon to the hosting activity and shows its name. The context is cast to
 * CommodityOrderConfirmActivity, so the layout must be hosted in that activity.
 */
package com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderConfirm;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.user.CouponActivity;
import com.ralvevo.haoqiu.domain.commodity.CommodityNewCart;
import com.ralvevo.haoqiu.domain.order.CouponAward;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CommodityOrderCouponLayout extends BaseXMLLayout<List<CommodityNewCart>> implements View.OnClickListener{

    /**
     * Request tag passed to run and matched in doDataConnection and doProcessData; all three must
     * use the same value.
     */
    private final int COUPON_MATE_LIST = 3;

    TextView tvCoupon;
    TextView tvCouponStatus;
    LinearLayout llCoupon;
    TextView tvCouponCount;

    /**
     * Built once in updateViewWithData and reused by both the request and the picker intent.
     */
    private String idStrs = "";

    private List<Integer> idList = new ArrayList<>();
    /**
     * Fen amount of the chosen coupon, and also the running maximum during selection, so a later
     * coupon must be strictly larger to replace it.
     */
    private int maxCouponPrice = 0;
    private int maxCouponId = 0;

    /**
     * Whole yuan, truncated by integer division, e.g. 850 becomes 8.
     */
    private int couponPrice = 0;
    /**
     * Stays null when no coupon qualifies, which makes setCouponText show the status text.
     */
    private String maxCouponName ;
    private List<CouponAward> list_coupon_data;
    public CommodityOrderCouponLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void initView() {
        llCoupon.setOnClickListener(this);
    }

    @Override
    protected void findViewById(View view) {
        tvCoupon = (TextView) view.findViewById(R.id.tv_coupon);
        tvCouponStatus = (TextView) view.findViewById(R.id.tv_coupon_status);
        llCoupon = (LinearLayout) view.findViewById(R.id.ll_coupon);
        tvCouponCount = (TextView) view.findViewById(R.id.tv_coupon_count);
    }

    @Override
    protected void updateViewWithData() {
        // Every commodity in every cart group adds its id, so a product that appears in two groups
        // is listed twice.
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getCommodity().size(); j++) {
                idList.add(data.get(i).getCommodity().get(j).getCommodity_id());
            }
        }

        idStrs = StringUtils.join(",", idList);
        run(COUPON_MATE_LIST);
    }

    @Override
    public Object doDataConnection(int tag, Object... params) throws Exception {
        switch (tag) {
            case COUPON_MATE_LIST:
                // getAllPrice() returns the order total in fen, e.g. 12850, and is sent as is.
                return OrderService.getCouponMateList(UserManager.getSessionId(context), 1, 1, 1, ((CommodityOrderConfirmActivity) context).getAllPrice(), idStrs);
        }
        return null;
    }

    @Override
    public void doProcessData(int tag, Object... params) {
        super.doProcessData(tag, params);
        switch (tag) {
            case COUPON_MATE_LIST:
                // The result list is read from the second parameter; a null result leaves the
                // views as they were.
                list_coupon_data = (List<CouponAward>) params[1];
                if (list_coupon_data == null) {
                    return;
                }
                getCouponData();
                break;
        }
    }

    @Override
    public void doProcessError(int tag, String errorMessage) {
        super.doProcessError(tag, errorMessage);
        ToastUtil.show(errorMessage);
    }
    private void getCouponData() {
        // An empty list shows the no-coupon status and reports nothing to the activity.
        if (list_coupon_data.isEmpty()) {
            tvCouponStatus.setVisibility(VISIBLE);
            tvCouponCount.setVisibility(GONE);
            return;
        }
        for (int i = 0; i < list_coupon_data.size(); i++) {
            //就选择集合中最大的可用优惠券
            if (list_coupon_data.get(i)!=null && list_coupon_data.get(i).getUse_status() == 1 && list_coupon_data.get(i).getCoupon_status() == 1 && list_coupon_data.get(i).getCoupon_amount()  > maxCouponPrice) {
                maxCouponPrice = list_coupon_data.get(i).getCoupon_amount() ;
                maxCouponId = list_coupon_data.get(i).getCoupon_id();
                couponPrice = list_coupon_data.get(i).getCoupon_amount() / 100;
                maxCouponName = list_coupon_data.get(i).getCoupon_name();
            }
        }
        ((CommodityOrderConfirmActivity) context).setCouponData(maxCouponId, maxCouponPrice);
        setCouponText(maxCouponName, couponPrice);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // The picker gets the order total, the ids and the current coupon id; its result goes back
        // to the activity under request code 3, not to this view.
        if (v == llCoupon){
            intent = new Intent(context, CouponActivity.class);
            intent.putExtra("coupons_types", 1);
            intent.putExtra("order_price", ((CommodityOrderConfirmActivity) context).getAllPrice());
            intent.putExtra("idStrs",idStrs);
            intent.putExtra("coupon_id",maxCouponId);
            ((BaseActivity) context).startActivityForResult(intent, 3);
        }
    }


    public void setCouponText(String coupon_name, int price) {
        // A blank name shows the status text. Otherwise a positive yuan amount is appended, e.g.
        // the name plus 8元. An amount under 100 fen truncates to 0, so only the name is shown.
        if (StringUtils.isEmpty(coupon_name)) {
            tvCouponStatus.setVisibility(VISIBLE);
            tvCouponCount.setVisibility(GONE);
        } else {
            tvCouponStatus.setVisibility(GONE);
            tvCouponCount.setVisibility(VISIBLE);
            if (price > 0) {
                tvCouponCount.setText(coupon_name + price + "元");
            } else {
                tvCouponCount.setText(coupon_name);
            }
        }
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_commodity_order_confirm_coupon;
    }

    /**
     * Changes only the id sent to the picker on the next click; the shown text and maxCouponPrice
     * are not touched.
     */
    public void setCouponId(int couponId) {
        maxCouponId = couponId ;

    }
}
