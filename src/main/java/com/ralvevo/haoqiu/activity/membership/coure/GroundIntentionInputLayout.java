/*
 * Builds the form where the user enters a name, phone and message, and where the deposit, payment
 * and tail price rows are shown. setType adapts the form to the operation type: it fills the price
 * rows from the order bean's price part, pre-fills the phone from UserManager and checks the
 * message length. Tapping a price row opens an explanation popup. The getters let the hosting
 * screen read the entered values back out.
 */
package com.ralvevo.haoqiu.activity.membership.coure;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.OrderOldMembershipService.TransPriceInfoWithOrderBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.popupwin.MemberSelectWindows;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.EditTextUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 输入信息布局
 */
public class GroundIntentionInputLayout extends BaseXMLLayout implements View.OnClickListener {

    EditText mEtInputName;
    EditText mEtInputPhone;
    EditText mEtInputMsg;
    RelativeLayout mLayoutMessage;
    LinearLayout mLayoutDeposit;
    TextView mTvDepositPrice;

    LinearLayout mLayoutPayment, mLayoutTail;

    TextView mTvPaymentPrice;
    TextView mTvTailPrice;
    TextView mTvContain;
    TextView mTvPrice;

    public GroundIntentionInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.item_membership_commit_step;
    }

    @Override
    protected void initView() {
        // The name field gets its EditTextUtil input restriction once, at init time, with the
        // argument 6.
        EditTextUtil.setEditTextInhibitInputSpeChat(mEtInputName, 6);
    }

    @Override
    protected void updateViewWithData() {

    }

    @Override
    protected void findViewById(View rootView) {
        mEtInputName = rootView.findViewById(R.id.tv_input_name);
        mEtInputPhone = rootView.findViewById(R.id.tv_input_phone);
        mEtInputMsg = rootView.findViewById(R.id.edit_message);
        mLayoutMessage = rootView.findViewById(R.id.layout_leaving_message);

        mLayoutDeposit = rootView.findViewById(R.id.layout_deposit);
        mTvDepositPrice = rootView.findViewById(R.id.tv_deposit_price);

        mLayoutPayment = rootView.findViewById(R.id.layout_payment_column);
        mTvPaymentPrice = rootView.findViewById(R.id.tv_payment_price);

        mLayoutTail = rootView.findViewById(R.id.layout_tail_column);
        mTvTailPrice = rootView.findViewById(R.id.tv_tail_price);

        mTvContain = rootView.findViewById(R.id.tv_contain);
        mTvPrice = rootView.findViewById(R.id.tv_order_price);

        rootView.findViewById(R.id.layout_deposit).setOnClickListener(this);
        rootView.findViewById(R.id.layout_payment_column).setOnClickListener(this);
        rootView.findViewById(R.id.layout_tail_column).setOnClickListener(this);
    }

    /**
     * Each price row opens its own MemberSelectWindows with a different explanation string, placed
     * by fixed x/y offsets. The first two popups are anchored under the message box; the tail
     * popup is anchored under the payment row.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_deposit: //定金
                new MemberSelectWindows(getContext(), R.string.text_membership_deposit_explain).showAsDropDown(
                        mEtInputMsg, -32, -95);
                break;
            case R.id.layout_payment_column: // 中期款
                new MemberSelectWindows(getContext(), R.string.text_membership_payment_explain).showAsDropDown(
                        mEtInputMsg, 52, 55);
                break;
            case R.id.layout_tail_column: // 尾款
                new MemberSelectWindows(getContext(), R.string.text_membership_tail_money_explain).showAsDropDown(
                        mLayoutPayment, -34, -150);
                break;
        }
    }

    /**
     * The message box is hidden only for BUY_OLD_MEMBERSHIP_CARD, so any other value, including
     * null, keeps it visible.
     */
    public void setType(MembershipCardOfOperateType type, TransPriceInfoWithOrderBean orderBean) {
        mLayoutMessage.setVisibility(type == MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD ? View.GONE : View.VISIBLE);
        // The price rows are rewritten only for SELL_OLD_MEMBERSHIP_CARD with a non-null bean and
        // a non-null price part. In every other case they keep whatever text they already had.
        if (type == MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD) {
            if (orderBean != null) {
                if (orderBean.getPricePartBean() != null) {
                    mTvDepositPrice.setText(setTextSize(context.getString(R.string.text_money_explam, orderBean.getPricePartBean().getFrontMoney())));
                    mTvPaymentPrice.setText(setTextSize(context.getString(R.string.text_money_explam, orderBean.getPricePartBean().getSecondMoney())));
                    mTvTailPrice.setText(setTextSize(context.getString(R.string.text_money_explam, orderBean.getPricePartBean().getLastMoney())));
                    // The name-change fee and the service fee are formatted together into one
                    // text_hangengmingfei line.
                    mTvContain.setText(context.getString(R.string.text_hangengmingfei, orderBean.getPricePartBean().getChangeNameMoney(), orderBean.getPricePartBean().getServiceMoney()));
                    mTvPrice.setText(orderBean.getPricePartBean().getTotalMoney());
                }
            }

        }

        // The phone field prefers the stored contact phone and falls back to the account phone
        // number when the contact phone is empty. It is rewritten on every setType call, which
        // replaces anything the user typed.
        String muserTel = UserManager.getContactPhone(context);
        mEtInputPhone.setText(StringUtils.isEmpty(muserTel) ? UserManager.getPhoneNum(context) : muserTel);
        // The message is checked once, when setType runs. Over 100 characters shows
        // text_input_tips; otherwise ToastUtil.show receives an empty string.
        String msssage = mEtInputMsg.getText().toString();
        ToastUtil.show(context, msssage.length() > 100 ? context.getString(R.string.text_input_tips) : "");
    }

    /**
     * Only the first character gets an AbsoluteSizeSpan of 26 pixels, and the rest keeps the
     * view's size. For example, "X200" enlarges just "X". The text must be non-empty, because
     * setSpan rejects the 0–1 range on an empty string.
     */
    private SpannableString setTextSize(String text) {
        SpannableString ss = new SpannableString(text);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(26);
        ss.setSpan(ass, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * The getters return the raw field text, untrimmed, at the moment they are called.
     */
    public String getInputPhone() {
        return mEtInputPhone.getText().toString();
    }

    public String getInputName() {
        return mEtInputName.getText().toString();
    }

    public String getInputMsg() {
        return mEtInputMsg.getText().toString();
    }
}
