/*
 * Shows the price breakdown of an order. Four amounts come from the price part's getFrontMoney,
 * getSecondMoney, getLastMoney and getTotalMoney, each written with the money_symbol string
 * through TextViewUtil.setStartSmall. A remark line is built from two fee values. The layout hides
 * itself when the order, its price info or the price part is missing.
 */
package com.ralvevo.haoqiu.activity.membership.coure;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.com.valralia.tf.OrderOldMembershipService.OrderDetailInfoBean;
import cn.com.valralia.tf.OrderOldMembershipService.PricePartWithMembershipInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.quaroto.golfbaselibrary.utils.TextViewUtil;

public class MembershipOrderDetailMoneyLayout extends BaseXMLLayout<OrderDetailInfoBean> {

    TextView tvDeposit;
    TextView tvSecondMoney;
    TextView tvRemainMoney;
    TextView tvRemind;
    TextView tvTotalPrice;

    public MembershipOrderDetailMoneyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void findViewById(View view) {
        tvDeposit = (TextView) view.findViewById(R.id.tv_deposit);
        tvSecondMoney = (TextView) view.findViewById(R.id.tv_second_money);
        tvRemainMoney = (TextView) view.findViewById(R.id.tv_remain_money);
        tvRemind = (TextView) view.findViewById(R.id.tv_remind);
        tvTotalPrice = (TextView) view.findViewById(R.id.tv_total_price);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateViewWithData() {
        // Each link of the chain is checked before getPricePartBean is read below; any missing
        // link hides the layout.
        if (data==null || data.getTransPriceInfoWithOrderBean()==null||data.getTransPriceInfoWithOrderBean().getPricePartBean()==null) {
            setVisibility(GONE);
            return;
        }

        PricePartWithMembershipInfoBean bean = data.getTransPriceInfoWithOrderBean().getPricePartBean();
        setVisibility(VISIBLE);

        Resources resources = getResources();
        // The layout is already visible at this point, so a null Resources leaves it showing with
        // its previous texts.
        if (resources == null)return;

        // The money_symbol string goes in as a separate argument beside each amount rather than
        // joined to it.
        TextViewUtil.setStartSmall(tvDeposit, resources.getString(R.string.money_symbol), bean.getFrontMoney());
        TextViewUtil.setStartSmall(tvSecondMoney, resources.getString(R.string.money_symbol), bean.getSecondMoney());
        TextViewUtil.setStartSmall(tvRemainMoney, resources.getString(R.string.money_symbol), bean.getLastMoney());
        TextViewUtil.setStartSmall(tvTotalPrice, resources.getString(R.string.money_symbol), bean.getTotalMoney());

        // Both fee values fall back to text_money_null when empty, and they fill the two arguments
        // of text_hangengmingfei in this order.
        String hangengmingfei = TextUtils.isEmpty(bean.getChangeNameMoney()) ? resources.getString(R.string.text_money_null) : bean.getChangeNameMoney();
        String weiquanfei = TextUtils.isEmpty(bean.getServiceMoney()) ? resources.getString(R.string.text_money_null) : bean.getServiceMoney();
        tvRemind.setText(resources.getString(R.string.text_hangengmingfei, hangengmingfei, weiquanfei));
    }


    @Override
    protected int getViewLayoutId() {
        return R.layout.item_ershou_detail_money;
    }
}
