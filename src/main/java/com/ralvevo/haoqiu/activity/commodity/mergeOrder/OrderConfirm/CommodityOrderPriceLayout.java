/*
 * Computes and shows the goods total, freight, discount and, for an existing order, the amount
 * payable. The layout inflates its own child in onFinishInflate, so the setters must be called
 * after inflation; before that the text views are null. setCommodityCartList works out goods and
 * freight from the cart. setOrderDetail takes them from the order detail and also fills the
 * discount and pay rows. setDiscount and setCoup change only the discount figures, and getAllPrice
 * and getAllPriceView return the totals in fen.
 */
package com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderConfirm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder.ShopingCartHolder;
import com.ralvevo.haoqiu.domain.commodity.CommodityNewCart;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrderDetail;
import com.ralvevo.haoqiu.domain.commodity.CommodityOrders;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.List;

public class CommodityOrderPriceLayout extends LinearLayout{

    TextView tvAllPrice;
    LinearLayout llAllPrice;
    TextView tvFreightPrice;
    LinearLayout llFreightPrice;
    TextView tvDiscountPrice;
    LinearLayout llDiscountPrice;
    TextView tvPayPrice;
    LinearLayout llAllPay;
    TextView tvPreferentialPrice;
    LinearLayout llPreferentialPrice;
    TextView tvStatusPay;

    /**
     * Goods total in fen, excluding freight; setData and setOrderData both reset it before
     * refilling.
     */
    private int allPrice = 0;
    private int allFreight = 0;
    private Context context;
    /**
     * Scratch value that holds the highest freight within one cart group during setData.
     */
    private int freight = 0;
    private List<CommodityNewCart> CommodityCartList;
    private CommodityOrderDetail orderDetail;

    /**
     * Discount in fen that getAllPriceView subtracts; the amount setCoup stores in mGiveDis is not
     * part of that subtraction.
     */
    private int mDiscount = 0;
    private int mGiveDis = 0;//优惠券

    private List<CommodityOrders> CommodityOrderList;


    public CommodityOrderPriceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setCommodityCartList(List<CommodityNewCart> commodityCartList) {
        CommodityCartList = commodityCartList;

        setData();
    }

    public void setOrderDetail(CommodityOrderDetail orderDetail) {
        this.orderDetail = orderDetail;
        setOrderData();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }
    private void initView(){
        // Inflated with a null parent and then added, so this layout becomes the container of the
        // inflated child.
        View mView = View.inflate(context,R.layout.layout_commodity_order_confirm_price,null);
        tvAllPrice = (TextView) mView.findViewById(R.id.tv_all_price);
        llAllPrice = (LinearLayout) mView.findViewById(R.id.ll_all_price);
        tvFreightPrice = (TextView) mView.findViewById(R.id.tv_freight_price);
        llFreightPrice = (LinearLayout) mView.findViewById(R.id.ll_freight_price);
        tvDiscountPrice = (TextView) mView.findViewById(R.id.tv_discount_price);
        llDiscountPrice = (LinearLayout) mView.findViewById(R.id.ll_discount_price);
        tvPayPrice = (TextView) mView.findViewById(R.id.tv_pay_price);
        llAllPay = (LinearLayout) mView.findViewById(R.id.ll_all_pay);
        tvPreferentialPrice = (TextView) mView.findViewById(R.id.tv_preferential_price);
        llPreferentialPrice = (LinearLayout) mView.findViewById(R.id.ll_preferential_price);
        tvStatusPay = (TextView) mView.findViewById(R.id.tv_status_pay);
        addView(mView);
    }



    private void setData(){
        if (CommodityCartList == null)return;
        allPrice = 0;
        allFreight = 0;

        for (int i = 0;i<CommodityCartList.size();i++){
            for (int  j = 0;j<CommodityCartList.get(i).getCommodity().size();j++){
                // Each line adds its shown unit price times its quantity, e.g. 4800 × 2 plus 3000
                // × 1 gives 12600 fen.
                allPrice = allPrice + ShopingCartHolder.getShowMoney(CommodityCartList.get(i).getCommodity().get(j)) * CommodityCartList.get(i).getCommodity().get(j).getQuantity();
            }
        }

        for (int i = 0;i<CommodityCartList.size();i++){
            // Freight is charged once per group, at the group's highest item freight. For example,
            // items at 500 and 800 in one group and 300 in another give 800 + 300 = 1100.
            freight = 0;
            for (int  j = 0;j<CommodityCartList.get(i).getCommodity().size();j++){
                if (CommodityCartList.get(i).getCommodity().get(j).getFreight() > freight)freight = CommodityCartList.get(i).getCommodity().get(j).getFreight();
            }
            allFreight = allFreight + freight;
        }

        tvAllPrice.setText(getResources().getString(R.string.commodity_price, StringUtils.yuan(allPrice)));
        // Freight is shown as whole yuan by integer division, so 1150 fen displays as 11, while
        // the goods total goes through StringUtils.yuan.
        tvFreightPrice.setText("+  "+ getResources().getString(R.string.commodity_price, allFreight/100+""));
    }
    private void setOrderData(){
        if (orderDetail == null || orderDetail.getOrder()==null) return;
        CommodityOrderList = orderDetail.getOrder();
        allPrice = 0;
        allFreight = 0;

        allFreight = orderDetail.getFreight();
        // Goods price is the order total minus freight, clamped at 0, e.g. 12800 - 800 = 12000; a
        // freight larger than the total gives 0.
        allPrice = orderDetail.getOrder_total() -allFreight < 0  ? 0 : orderDetail.getOrder_total() -allFreight;
        tvAllPrice.setText(getResources().getString(R.string.commodity_price, StringUtils.yuan(allPrice)));
        tvFreightPrice.setText("+  "+ getResources().getString(R.string.commodity_price, allFreight/100+""));

        // The paid coupon amount becomes the discount that getAllPriceView subtracts.
        mDiscount = orderDetail.getCouponPayAmount();
        tvDiscountPrice.setText("-  "+ getResources().getString(R.string.commodity_price, orderDetail.getCouponPayAmount()/100+""));

        // Only order mode makes the pay row visible; cart mode never changes its visibility.
        llAllPay.setVisibility(VISIBLE);
        tvStatusPay.setText(getTvStatus(orderDetail));
        tvPayPrice.setText(context.getResources().getString(R.string.commodity_price, StringUtils.yuan(getAllPriceView())));
    }

    public int getAllPriceView(){
        // Fen after subtracting the discount, clamped at 0, e.g. 12000 + 800 - 1550 = 11250.
        return allPrice + allFreight - mDiscount < 0 ? 0  : allPrice + allFreight - mDiscount;
    }
    /**
     * Returns fen without the discount.
     */
    public int getAllPrice(){
        return allPrice + allFreight < 0 ? 0  : allPrice + allFreight;
    }

    public void setDiscount(int discount){
        mDiscount = discount;
        // The shown figure adds mGiveDis to the new discount, e.g. 300 and 1200 display as 15, but
        // only the 1200 goes into mDiscount.
        tvDiscountPrice.setText("-  "+ getResources().getString(R.string.commodity_price, (mGiveDis + discount)/100+""));
    }

    public void setCoup(int discount){
        mGiveDis = discount;
        // Replaces the discount text with mGiveDis alone, e.g. 1550 shows as ¥15, and leaves
        // mDiscount unchanged.
        tvDiscountPrice.setText("-  " + "¥" + mGiveDis/100);
    }

    private String getTvStatus(CommodityOrderDetail orderDetail) {
        // States 1 to 5, 7 and any unlisted value give the paid label; 6 gives the
        // awaiting-payment label and 8 the refunded label.
        if (orderDetail.getOrder_state() == 1
                || orderDetail.getOrder_state() == 2
                || orderDetail.getOrder_state() == 3
                || orderDetail.getOrder_state() == 4
                || orderDetail.getOrder_state() == 5) {
            return "实付款";
        } else if (orderDetail.getOrder_state() == 6) {
            return "待付款";
        } else if (orderDetail.getOrder_state() == 7) {
            return "实付款";
        } else if (orderDetail.getOrder_state() == 8) {
            return "已退款";
        }
        return "实付款";
    }

}
