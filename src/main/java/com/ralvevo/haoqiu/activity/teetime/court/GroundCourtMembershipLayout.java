/*
 * Shows the membership-card market section of a course page from a ClubMemberShipResultBeanList.
 * updateViewWithData rebuilds the card rows on each bind: it inflates one row per bean, puts a
 * thin divider between rows, and hides the whole block when the list is empty. Each row shows a
 * sale or buying label with the card's club, type names and price, and a tap opens the sell or buy
 * detail for that card. The title opens the buying-and-selling list for clubId, and the release
 * row opens the release screen for cityId. Both ids are read at tap time, and the card count shown
 * comes from setMembership_count, not from the list size.
 */
package com.ralvevo.haoqiu.activity.teetime.court;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.ChangeOldMembershipService.ClubMemberShipBean;
import cn.com.valralia.tf.ChangeOldMembershipService.ClubMemberShipResultBeanList;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.CommonOldMembershipService.RecommendMembershipCardBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipBuyCardActivity;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipBuyingAndSellingActivity;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipReleaseActivity;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipSellCardActivity;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.zhy.autolayout.attr.MaxWidthAttr;

import java.util.List;

public class GroundCourtMembershipLayout extends BaseXMLLayout<ClubMemberShipResultBeanList> implements View.OnClickListener{
    TextView tvCourtMembershipCount;
    LinearLayout llCourtMembershipTitle;
    LinearLayout llCourtMembershipList;
    LinearLayout llMembershipRelease;
    LinearLayout llMembership;
    TextView memberTip;

    /**
     * Kept in a field so the count can be written both by its setter and again on each bind.
     */
    private int membership_count = 0;
    private int clubId;
    private String cityId;
    public GroundCourtMembershipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
    @Override
    protected void findViewById(View view) {
        tvCourtMembershipCount = view.findViewById(R.id.tv_court_membership_count);
        llCourtMembershipTitle = view.findViewById(R.id.ll_court_membership_title);
        llCourtMembershipList = view.findViewById(R.id.ll_court_membership_list);
        llMembershipRelease = view.findViewById(R.id.ll_membership_release);
        llMembership = view.findViewById(R.id.ll_membership);
        memberTip = view.findViewById(R.id.member_tip);
        view.findViewById(R.id.ll_court_membership_title).setOnClickListener(this);
        view.findViewById(R.id.ll_membership_release).setOnClickListener(this);
    }

    /**
     * Writes the label at once when the views exist; before findViewById the label is null and the
     * stored count is applied later in updateViewWithData, so either call order shows the right
     * number.
     */
    public void setMembership_count(int membership_count) {
        this.membership_count = membership_count;
        if (tvCourtMembershipCount != null) {
            tvCourtMembershipCount.setText(context.getString(R.string.text_court_membership_count, "" + membership_count));
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateViewWithData() {
        List<ClubMemberShipBean> member_list = data.getClubMemberShipList();
        // A null or empty list hides the whole section and leaves any earlier rows inside the
        // hidden container.
        if (member_list == null || member_list.size() == 0) {
            llMembership.setVisibility(GONE);
        }else {
            llMembership.setVisibility(VISIBLE);
            tvCourtMembershipCount.setText(context.getString(R.string.text_court_membership_count, "" + membership_count));
            // Clearing first stops rows from a previous bind from piling up.
            llCourtMembershipList.removeAllViews();
            for (final ClubMemberShipBean bean : member_list) {
                // Inflated with no parent, so the row root's layout attributes are not applied and
                // addView gives it the list's default layout params.
                View child = LayoutInflater.from(context).inflate(R.layout.item_membership_other_info_adapter_32_title, null);
                ImageView iv_icon = (ImageView) child.findViewById(R.id.iv_icon);
                TextView tv_court_info = (TextView) child.findViewById(R.id.tv_court_info);
                TextView tv_court_club_type = (TextView) child.findViewById(R.id.tv_court_club_type);
                TextView tv_court_card_type = (TextView) child.findViewById(R.id.tv_court_card_type);
                TextView tv_court_card_price = (TextView) child.findViewById(R.id.tv_court_card_price);

                RecommendMembershipCardBean cardBean = bean.getRecommendMembershipCardBean();
                GLog.json(cardBean);
                // A null card bean leaves the inflated row with its layout defaults, but the row
                // is still added to the list.
                if (cardBean != null) {
                    // The prefix stays empty for any type other than sell or buy; a sell card
                    // reads as "[", the text_sale string and "] ", followed by the club name.
                    String s = "";
                    MembershipCardOfOperateType type = cardBean.getMembershipInfoType();
                    if (type == MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD) {
                        s = "[" + context.getResources().getString(R.string.text_sale) + "] ";
                    } else if (type == MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD) {
                        s = "[" + context.getResources().getString(R.string.text_buying) + "] ";
                    }
                    GlideImageUtil.Load(context,iv_icon,cardBean.getClubPicUrl());
                    tv_court_info.setText(s + cardBean.getClubNameWithMembership());
                    // Each type name hides its view when null or empty, so a row may show zero,
                    // one or both type labels.
                    if (TextUtils.isEmpty(cardBean.getFirstTypecardName())) {
                        tv_court_club_type.setVisibility(GONE);
                    } else {
                        tv_court_club_type.setVisibility(VISIBLE);
                        tv_court_club_type.setText(cardBean.getFirstTypecardName());
                    }
                    if (TextUtils.isEmpty(cardBean.getSecondTypeCardName())) {
                        tv_court_card_type.setVisibility(GONE);
                    } else {
                        tv_court_card_type.setVisibility(VISIBLE);
                        tv_court_card_type.setText(cardBean.getSecondTypeCardName());
                    }
                    tv_court_card_price.setText(cardBean.getCardPriceWithMembership());
                }

                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the card bean again at tap time; a row with a null card bean
                        // ignores the tap, and every non-sell type opens the buy screen.
                        if (bean.getRecommendMembershipCardBean() == null) {
                            return;
                        }
                        if (bean.getRecommendMembershipCardBean().getMembershipInfoType() == MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD) {
                            MemberShipSellCardActivity.startActivity(context, bean.getRecommendMembershipCardBean().getCardInfoId());
                        } else {
                            MemberShipBuyCardActivity.startActivity(context, bean.getRecommendMembershipCardBean().getCardInfoId());
                        }
                    }
                });

                // A divider goes before every row except the first; three beans give row, divider,
                // row, divider, row, for five children in all.
                if (llCourtMembershipList.getChildCount() > 0) {
                    View split_line = new View(getContext());
                    split_line.setMinimumHeight(1);
                    split_line.setMinimumWidth(MaxWidthAttr.getMaxWidth(llCourtMembershipList));
                    split_line.setBackground(new ColorDrawable(Color.parseColor("#e6e6e6")));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 1
                    );
                    // The list's left padding is reused as the divider's top and bottom margin,
                    // and its height is 1 pixel, set by both the minimum height and the layout
                    // params.
                    int margin = llCourtMembershipList.getPaddingLeft();
                    layoutParams.setMargins(0, margin, 0, margin);
                    llCourtMembershipList.addView(split_line, layoutParams);
                }
                llCourtMembershipList.addView(child);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_court_membership_title:
                MemberShipBuyingAndSellingActivity.startActivity(context, clubId, MembershipCardOfOperateType.FIND_SELLANDBUYMEMBERSHIP);
                break;
            case R.id.ll_membership_release:
                MemberShipReleaseActivity.startActivity(context, cityId);
                break;
        }
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_ground_court_membership;
    }
}
