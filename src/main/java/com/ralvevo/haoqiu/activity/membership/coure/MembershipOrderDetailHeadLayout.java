/*
 * Shows the head of a membership order detail. updateViewWithData maps the order state to a status
 * text and icon, fills the order number and time, and fills a card summary with picture, club
 * name, up to two type labels and price. Last, setTradeTimeLine draws a timeline of two or three
 * steps inside the centre row. initView looks up the timeline rows, and updateViewWithData writes
 * into them, so initView must run before any bind. Tapping the centre row opens
 * MemberShipOrderTimeDetailActivity with the currently bound order.
 */
package com.ralvevo.haoqiu.activity.membership.coure;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.CommonOldMembershipService.RecommendMembershipCardBean;
import cn.com.valralia.tf.OrderOldMembershipService.OrderDetailInfoBean;
import cn.com.valralia.tf.OrderOldMembershipService.TransactionProcessInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipOrderTimeDetailActivity;
import com.ralvevo.haoqiu.util.GlideImageUtil;

import java.util.List;

public class MembershipOrderDetailHeadLayout extends BaseXMLLayout<OrderDetailInfoBean> implements View.OnClickListener {

    TextView txtStatus;
    TextView txtOrderNum;
    TextView txtOrderTime;
    ImageView imgStatus;
    View line5;
    ImageView ivIcon;
    TextView tvCourtInfo;
    TextView tvCourtClubType;
    TextView tvCourtCardType;
    TextView tvCourtCardPrice;
    RelativeLayout rlCenter;
    /**
     * The next twelve fields are the line, content text, time text and status icon of the three
     * timeline rows include1 to include3; they are filled in initView, not in findViewById.
     */
    View tLine1;
    View tLine2;
    View tLine3;
    TextView tContent1;
    TextView tContent2;
    TextView tContent3;
    TextView tTime1;
    TextView tTime2;
    TextView tTime3;
    View imgStatus1;
    View imgStatus2;
    View imgStatus3;
    /**
     * The whole include3 row; hiding it removes the third timeline step at once.
     */
    View bottomPart;

    /**
     * Cached getResources() used for colours and formatted strings; assigned in initView.
     */
    Resources mResources;

    public MembershipOrderDetailHeadLayout(Context context) {
        super(context);
    }

    public MembershipOrderDetailHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MembershipOrderDetailHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void findViewById(View view) {
        txtStatus = (TextView) view.findViewById(R.id.txt_status);
        txtOrderNum = (TextView) view.findViewById(R.id.txt_order_num);
        txtOrderTime = (TextView) view.findViewById(R.id.txt_order_time);
        imgStatus = (ImageView) view.findViewById(R.id.img_status);
        line5 = view.findViewById(R.id.line5);
        ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        tvCourtInfo = (TextView) view.findViewById(R.id.tv_court_info);
        tvCourtClubType = (TextView) view.findViewById(R.id.tv_court_club_type);
        tvCourtCardType = (TextView) view.findViewById(R.id.tv_court_card_type);
        tvCourtCardPrice = (TextView) view.findViewById(R.id.tv_court_card_price);
        rlCenter = (RelativeLayout) view.findViewById(R.id.rl_center);

        // Any tap on the centre row, which holds the timeline, is routed to onClick.
        view.findViewById(R.id.rl_center).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mResources = getResources();
        // The three included rows reuse the same child ids (line, tv_content, tv_time,
        // img_status), so each child is reached through its include container; a lookup straight
        // from this layout would return the first row's view every time.
        tLine1 = findViewById(R.id.include1).findViewById(R.id.line);
        tLine2 = findViewById(R.id.include2).findViewById(R.id.line);
        tLine3 = findViewById(R.id.include3).findViewById(R.id.line);
        tContent1 = (TextView) findViewById(R.id.include1).findViewById(R.id.tv_content);
        tContent2 = (TextView) findViewById(R.id.include2).findViewById(R.id.tv_content);
        tContent3 = (TextView) findViewById(R.id.include3).findViewById(R.id.tv_content);
        tTime1 = (TextView) findViewById(R.id.include1).findViewById(R.id.tv_time);
        tTime2 = (TextView) findViewById(R.id.include2).findViewById(R.id.tv_time);
        tTime3 = (TextView) findViewById(R.id.include3).findViewById(R.id.tv_time);
        imgStatus1 = findViewById(R.id.include1).findViewById(R.id.img_status);
        imgStatus2 = findViewById(R.id.include2).findViewById(R.id.img_status);
        imgStatus3 = findViewById(R.id.include3).findViewById(R.id.img_status);
        bottomPart = findViewById(R.id.include3);
    }

    @Override
    protected void updateViewWithData() {
        // With no order the whole header is hidden; visibility is set back on each bind.
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // Both ids start at 0 and stay 0 for any order state not listed below; the status text
        // then keeps its old value and setImageResource receives 0.
        int statusResId = 0;
        int iconResId = 0;
        switch (data.orderState) {
            case WAIT_CONTRACT:
                statusResId = R.string.text_order_status_wait;
                iconResId = R.drawable.icon_transaction_wait;
                break;
            case TRANSACTION:
                statusResId = R.string.text_order_status_doing;
                iconResId = R.drawable.icon_in_transaction;
                break;
            case CLOSED_TRANSACTION:
                statusResId = R.string.text_order_status_close;
                iconResId = R.drawable.icon_transaction_close;
                break;
            case SUCCESS_TRANSACTION:
                statusResId = R.string.text_order_status_success;
                iconResId = R.drawable.icon_transaction_success;
                break;
        }

        if (statusResId > 0) txtStatus.setText(statusResId);
        imgStatus.setImageResource(iconResId);
        // Order id and order time are formatted into the text_order_num_tip and
        // text_order_time_tip strings.
        txtOrderNum.setText(mResources.getString(R.string.text_order_num_tip, data.orderId ));
        txtOrderTime.setText(mResources.getString(R.string.text_order_time_tip, data.orderTime));

        RecommendMembershipCardBean bean = data.getMembershipInfo();
        // Without membership info, the club picture, name, type labels and price keep whatever
        // they showed before.
        if (bean != null){
            GlideImageUtil.Load(context, ivIcon, bean.getClubPicUrl());
            tvCourtInfo.setText(bean.getClubNameWithMembership());
            // Each type label is hidden when empty, so a missing first or second type leaves no
            // blank tag.
            if (TextUtils.isEmpty(bean.getFirstTypecardName())){
                tvCourtClubType.setVisibility(GONE);
            }else {
                tvCourtClubType.setVisibility(VISIBLE);
                tvCourtClubType.setText(bean.getFirstTypecardName());
            }

            if (TextUtils.isEmpty(bean.getSecondTypeCardName())){
                tvCourtCardType.setVisibility(GONE);
            }else {
                tvCourtCardType.setVisibility(VISIBLE);
                tvCourtCardType.setText(bean.getSecondTypeCardName());
            }

            tvCourtCardPrice.setText(getResources().getString(R.string.text_money_explam, bean.getCardPriceWithMembership()));
        }

        // The timeline is filled last and shows or hides rlCenter on its own.
        setTradeTimeLine(data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_center:
                // Opens the order time detail screen with the bound order.
                MemberShipOrderTimeDetailActivity.start(getContext(), data);
                break;
        }
    }

    /**
     * 设置交易进度条
     *
     * @param orderBean
     */
    private void setTradeTimeLine(OrderDetailInfoBean orderBean) {
        // The timeline needs at least two non-null steps; a null list, fewer than two entries, or
        // a null first or second entry hides the centre row altogether.
        if (orderBean == null || orderBean.getTranscationProcessBar()==null) {
            rlCenter.setVisibility(GONE);
            return;
        }
        List<TransactionProcessInfoBean> tradeTimeInfoBeanList = orderBean.getTranscationProcessBar();

        if (tradeTimeInfoBeanList == null || tradeTimeInfoBeanList.size() < 2 || tradeTimeInfoBeanList.get(0) == null ||
                tradeTimeInfoBeanList.get(1) == null) {
            rlCenter.setVisibility(GONE);
            return;
        }

        rlCenter.setVisibility(VISIBLE);
        //第一个
        boolean selected1 = !TextUtils.isEmpty(tradeTimeInfoBeanList.get(0).getTransactionTime());
        tLine1.setBackgroundColor(mResources.getColor(selected1 ? R.color.blue_font_color : R.color.color_999999));
        tContent1.setSelected(selected1);
        imgStatus1.setSelected(selected1);

        tContent1.setText(tradeTimeInfoBeanList.get(0).getProcessInfoStr());
        tTime1.setText(tradeTimeInfoBeanList.get(0).getTransactionTime());

        //第二个
        boolean selected2 = !TextUtils.isEmpty(tradeTimeInfoBeanList.get(1).getTransactionTime());
        tLine2.setBackgroundColor(mResources.getColor(selected2 ? R.color.blue_font_color : R.color.color_999999));
        tContent2.setSelected(selected2);
        imgStatus2.setSelected(selected2);

        tContent2.setText(tradeTimeInfoBeanList.get(1).getProcessInfoStr());
        tTime2.setText(tradeTimeInfoBeanList.get(1).getTransactionTime());

        //第三个
        if (tradeTimeInfoBeanList.size() <= 2 || !tradeTimeInfoBeanList.get(1).isIsHasMore() ||
                tradeTimeInfoBeanList.get(2) == null) {
            bottomPart.setVisibility(GONE);

            //下面部分设为不可见
            tContent3.setVisibility(GONE);
            imgStatus3.setVisibility(GONE);
            tLine2.setVisibility(GONE);//第二条竖线也被隐藏
            tLine3.setVisibility(GONE);
            return;
        }

        // The third line's colour does not follow selected3; only its icon and text get the
        // selected state.
        boolean selected3 = !TextUtils.isEmpty(tradeTimeInfoBeanList.get(2).getTransactionTime());

        imgStatus3.setSelected(selected3);
        tContent3.setSelected(selected3);
        tContent3.setText(tradeTimeInfoBeanList.get(2).getProcessInfoStr());
        tTime3.setText(tradeTimeInfoBeanList.get(2).getTransactionTime());

        // If the third step reports no more steps, its line is hidden; otherwise the line gets the
        // gradient_gray_line background.
        if (!tradeTimeInfoBeanList.get(2).isIsHasMore()) {
            tLine3.setVisibility(GONE);
            return;
        }
        tLine3.setBackgroundResource(R.drawable.gradient_gray_line);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.item_ershou_detail_top;
    }
}
