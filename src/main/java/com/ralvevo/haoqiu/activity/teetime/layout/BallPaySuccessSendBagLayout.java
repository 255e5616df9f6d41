/*
 * Fills the post-payment golf-bag shipping summary from a Bundle. The serialized
 * GolfBagOrderDetailBean and the "type", "from_where" and "order_state" ints decide which of five
 * title/value rows are shown and what each says. Row one always gets the bag order id. Rows two
 * and three show either bag and parcel counts or arrival and pickup times, and rows four and five
 * appear only with the counts. It also sets up the nested BallWarmTipsLayout by giving it a fresh
 * Bundle instead of the one it received.
 */
package com.ralvevo.haoqiu.activity.teetime.layout;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailBean;
import cn.com.valralia.tf.sendgolfbag.GolfBagSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.teetime.view.BallOrderDetailItemView;

import java.util.List;

public class BallPaySuccessSendBagLayout extends BaseXMLLayout<Bundle> {
    BallOrderDetailItemView mItemOne;
    BallOrderDetailItemView mItemTwo;
    BallOrderDetailItemView mItemThree;
    BallOrderDetailItemView mItemFour;
    BallOrderDetailItemView mItemFive;
    BallWarmTipsLayout mWarmTipsLayout;


    public BallPaySuccessSendBagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void findViewById(View self) {
        mItemOne = self.findViewById(R.id.item_one);
        mItemTwo = self.findViewById(R.id.item_two);
        mItemThree = self.findViewById(R.id.item_three);
        mItemFour = self.findViewById(R.id.item_four);
        mItemFive = self.findViewById(R.id.item_five);
        mWarmTipsLayout = self.findViewById(R.id.wram_tips_layout);

    }

    @Override
    protected void updateViewWithData() {
        // Bundle.getInt returns the default 0 for a missing key, so a bundle without "type" falls
        // into the last else branch below, because 0 is not 6, 9 or 12.
        int type = data.getInt("type", 0);
        int fromWhere = data.getInt("from_where", 0);
        int orderStatus = data.getInt("order_state", 0);
        GolfBagOrderDetailBean detailBean = (GolfBagOrderDetailBean) data.getSerializable("GolfBagOrderDetailBean");
        // Without the detail bean nothing is updated, not even the warm-tips visibility, so every
        // row keeps what the layout XML or an earlier bind left in it.
        if (detailBean == null) {
            return;
        }
        // Only from_where 3022 hides the tips. Otherwise the child gets a bundle holding only
        // from_where 3012, which BallWarmTipsLayout handles like any source other than 3011 and
        // shows the golf-bag warm tip text.
        if (fromWhere == 3022) {
            mWarmTipsLayout.setVisibility(View.GONE);
        } else {
            mWarmTipsLayout.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putInt("from_where", 3012);
            mWarmTipsLayout.fillData(bundle);
        }

        mItemOne.setDesc(String.valueOf(detailBean.getGolfBagOrderId()));
        // Types 6, 9 and 12 use the count layout when order_state is 5 or the source is 3022. For
        // example, type 9 with state 2 from 3011 gets the time layout instead.
        if (type == 6 || type == 9 || type == 12) {
            if (orderStatus == 5 || fromWhere == 3022) {
                mItemFour.setVisibility(View.VISIBLE);
                mItemFive.setVisibility(View.VISIBLE);
                mItemTwo.setTitle(context.getString(R.string.ball_bag_count));
                mItemThree.setTitle(context.getString(R.string.ball_parcel_count));
                mItemFour.setTitle(context.getString(R.string.ball_get_bag_time));
                mItemFive.setTitle(context.getString(R.string.text_pay_style));
                // The counts are passed as the format argument of text_ge, so a bag count of 3
                // fills that argument with 3.
                mItemTwo.setDesc(context.getString(R.string.text_ge, detailBean.getAllGolfBagCount()));
                mItemThree.setDesc(context.getString(R.string.text_ge, detailBean.getChildOrderCount()));
                mItemFour.setDesc(detailBean.getSendTime());
                mItemFive.setDesc(detailBean.getPriceContent());
            } else {
                // Rows four and five are hidden explicitly because an earlier bind on this same
                // view may have shown them in the count layout.
                mItemFour.setVisibility(View.GONE);
                mItemFive.setVisibility(View.GONE);
                mItemTwo.setTitle(context.getString(R.string.ball_arrive_time));
                mItemThree.setTitle(context.getString(R.string.ball_get_bag_time));
                List<GolfBagSimpleBean> simpleBeanList = detailBean.getGolfBagSimpleBeanList();
                // Only the first bag's promised arrival time is shown. If the list is null or
                // empty, rows two and three get their new titles but keep their old descriptions.
                if (simpleBeanList != null && simpleBeanList.size() > 0) {
                    GolfBagSimpleBean bagSimpleBean = simpleBeanList.get(0);
                    if (bagSimpleBean != null) {
                        mItemTwo.setDesc(bagSimpleBean.getPromiseArriveTime());
                        mItemThree.setDesc(detailBean.getSendTime());
                    } else {
                        return;
                    }
                }
            }
        } else {
            // Every type other than 6, 9 or 12 gets the same time layout as the branch above,
            // whatever the order_state or from_where.
            mItemFour.setVisibility(View.GONE);
            mItemFive.setVisibility(View.GONE);
            mItemTwo.setTitle(context.getString(R.string.ball_arrive_time));
            mItemThree.setTitle(context.getString(R.string.ball_get_bag_time));
            List<GolfBagSimpleBean> simpleBeanList = detailBean.getGolfBagSimpleBeanList();
            if (simpleBeanList != null && simpleBeanList.size() > 0) {
                GolfBagSimpleBean bagSimpleBean = simpleBeanList.get(0);
                if (bagSimpleBean != null) {
                    mItemTwo.setDesc(bagSimpleBean.getPromiseArriveTime());
                    mItemThree.setDesc(detailBean.getSendTime());
                } else {
                    return;
                }
            }
        }
    }


    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_ball_pay_success_send_bag;
    }
}
