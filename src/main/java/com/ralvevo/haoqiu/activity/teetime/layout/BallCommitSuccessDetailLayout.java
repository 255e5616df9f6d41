/*
 * Shows the order-number block of a booking success page from a Bundle that holds a serialized
 * Order, an optional serialized GolfBagOrderDetailBean, and the ints from_where and type.
 * updateViewWithData first uses the Order to decide whether the whole layout is visible. It then
 * branches on from_where. For 3011 it fills the three rows from the Order and its first OrderX,
 * and toggles the detail container by type. For 3012 it fills the rows from the first golf bag
 * entry. Any other from_where sets visibility but leaves the rows untouched.
 */
package com.ralvevo.haoqiu.activity.teetime.layout;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailBean;
import cn.com.valralia.tf.sendgolfbag.GolfBagSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.teetime.view.BallOrderDetailItemView;
import com.ralvevo.haoqiu.domain.order.Order;
import com.ralvevo.haoqiu.domain.order.OrderX;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;

public class BallCommitSuccessDetailLayout extends BaseXMLLayout<Bundle> {

    /**
     * Three title/description rows; their titles and texts are reassigned on each update according
     * to from_where.
     */
    BallOrderDetailItemView mItemOne;
    BallOrderDetailItemView mItemTwo;
    BallOrderDetailItemView mItemThree;
    LinearLayout mLlOrderDetail;

    public BallCommitSuccessDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_ball_commit_success_detail;
    }

    @Override
    protected void findViewById(View view) {
        mItemOne = view.findViewById(R.id.item_one);
        mItemTwo = view.findViewById(R.id.item_two);
        mItemThree = view.findViewById(R.id.item_three);
        mLlOrderDetail = view.findViewById(R.id.ll_order_detail);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateViewWithData() {
        // Without a Bundle nothing changes, not even the layout's visibility.
        if (null == data) {
            return;
        }
        Order mOrder = (Order) data.getSerializable("order");

        // A missing order hides the whole layout, not only the detail rows.
        if (mOrder == null) {
            this.setVisibility(GONE);
            return;
        }
        GLog.json("BallCommitSuccessDetailLayout.updateViewWithData", mOrder);

        GolfBagOrderDetailBean mGolfBagOrderDetailBean = (GolfBagOrderDetailBean) data.getSerializable("GolfBagOrderDetailBean");

        // Both default to 0 when absent; 0 matches no from_where branch below and no type case.
        int from_where = data.getInt("from_where",0);
        int type = data.getInt("type", 0);
        int order_state;

        // A description equal to the waiting-for-confirmation text forces the layout visible even
        // when showOrderNumInSuccessPage would say no. Otherwise that flag decides, and a false
        // result hides the layout and skips all row filling.
        if ("等待确认".equals(mOrder.getDescription())) {
            // 这时候就必须显示订单编号
            setVisibility(VISIBLE);
        } else if (!mOrder.showOrderNumInSuccessPage()) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        // order_state is consulted only for types 6, 9 and 12.
        order_state = mOrder.getOrder_state();

        // Types 1, 4, 7, 10 and 13 show the detail container; 2, 3, 5, 8 and 11 hide it; 6, 9 and
        // 12 hide it only when order_state is 5. Any other type keeps the container's previous
        // visibility.
        if (from_where == 3011) {
            switch (type) {
                case 1:
                case 4:
                case 7:
                case 10:
                    mLlOrderDetail.setVisibility(VISIBLE);
                    break;
                case 2:
                case 3:
                    mLlOrderDetail.setVisibility(GONE);
                    break;
                case 5:
                case 8:
                case 11:
                    mLlOrderDetail.setVisibility(GONE);
                    break;
                case 6:
                case 9:
                case 12:
                    if (order_state == 5){
                        mLlOrderDetail.setVisibility(GONE);
                    }else {
                        mLlOrderDetail.setVisibility(VISIBLE);
                    }
                    break;
                case 13:
                    mLlOrderDetail.setVisibility(VISIBLE);
                    break;
            }

            // Titles are set even when the order has no OrderX entries; in that case the
            // descriptions keep whatever they held before.
            mItemOne.setTitle(context.getString(R.string.text_commodity_order_no));
            mItemTwo.setTitle(context.getString(R.string.text_club_key_hint));
            mItemThree.setTitle(context.getString(R.string.start_play_time));

            if (mOrder != null) {
                ArrayList<OrderX> orderXList = mOrder.getOrder_x();
                if (null != orderXList && orderXList.size() > 0) {
                    // Only the first OrderX is read: the club name comes from it, while the order
                    // number and tee time come from the Order itself.
                    OrderX orderX = orderXList.get(0);
                    GLog.e("BallCommitSuccessDetailLayout.LINE", "order.getOrder_num() -> " + mOrder.getOrder_num());
                    mItemOne.setDesc(mOrder.getOrder_num());
                    mItemTwo.setDesc(orderX.getClub_name());
                    mItemThree.setDesc(mOrder.getTeeTime());
                }
            }

            GLog.e("BallCommitSuccessDetailLayout.LINE", "mItemOne -> " + mItemOne.isShown());
        } else if (from_where == 3012) {
            mLlOrderDetail.setVisibility(VISIBLE);
            mItemOne.setTitle(context.getString(R.string.text_commodity_order_no));
            mItemTwo.setTitle(context.getString(R.string.ball_arrive_time));
            mItemThree.setTitle(context.getString(R.string.ball_get_bag_time));

            // Descriptions are filled only when the bean exists and its first GolfBagSimpleBean is
            // non-null; for example, an empty list leaves just the titles.
            if (mGolfBagOrderDetailBean != null) {

                List<GolfBagSimpleBean> golfBagSimpleBeanList = mGolfBagOrderDetailBean.getGolfBagSimpleBeanList();
                if (null != golfBagSimpleBeanList && golfBagSimpleBeanList.size() > 0) {
                    GolfBagSimpleBean mGolfBagSimpleBean = golfBagSimpleBeanList.get(0);
                    if (mGolfBagSimpleBean != null) {
                        // The numeric bag order id is turned into text; arrival and pickup times
                        // come from the first simple bean.
                        mItemOne.setDesc(String.valueOf(mGolfBagOrderDetailBean.getGolfBagOrderId()));
                        mItemTwo.setDesc(mGolfBagSimpleBean.getPromiseArriveTime());
                        mItemThree.setDesc(mGolfBagSimpleBean.getSendTime());
                    }
                }
            }
        }
    }
}
