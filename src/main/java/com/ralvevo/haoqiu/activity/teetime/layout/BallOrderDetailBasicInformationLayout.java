/*
 * Renders the sender, receiver, bag count, pickup and arrival times, tee time and remark of a golf
 * bag delivery order from a GolfBagOrderDetailBean, reading only the first GolfBagSimpleBean. A
 * contact-course link is placed when the receiver address is a course address with a non-empty
 * course phone. The link goes either beside the receiver's name and phone or on its own line
 * below, decided after layout by comparing measured widths with the screen width. The receiver
 * address is kept in a field so that tapping either link dials its course phone.
 */
package com.ralvevo.haoqiu.activity.teetime.layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.valralia.tf.manageaddress.AddressType;
import cn.com.valralia.tf.manageaddress.DeliveryAddressBean;
import cn.com.valralia.tf.sendgolfbag.GolfBagAddressBean;
import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailBean;
import cn.com.valralia.tf.sendgolfbag.GolfBagSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.teetime.view.BallOrderDetailItemView;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;

import java.util.List;

public class BallOrderDetailBasicInformationLayout extends BaseXMLLayout<GolfBagOrderDetailBean> implements View.OnClickListener {

    BallOrderDetailItemView mDivSend;
    TextView mTvSendAddress;
    TextView mTvGetName;
    TextView mTvGetPhone;
    TextView mTvLinkClub;
    TextView mTvLinkClubBottom;
    TextView mTvGetAddress;
    BallOrderDetailItemView mDivBagCount;
    BallOrderDetailItemView mDivGetBagTime;
    BallOrderDetailItemView mDivPlanArriveTime;
    BallOrderDetailItemView mDivStartTime;
    BallOrderDetailItemView mDivRemark;
    ConstraintLayout mClGetbagItem;

    /**
     * Set during updateViewWithData from the first bag's receive address and read by onClick for
     * the course phone. It is replaced only when an address bean exists, and may then become null.
     */
    private DeliveryAddressBean mReceiveAddress;

    public BallOrderDetailBasicInformationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_ball_order_detail_basic_information;
    }

    @Override
    protected void findViewById(View view) {
        mDivSend = view.findViewById(R.id.div_send);
        mTvSendAddress = view.findViewById(R.id.tv_send_address);
        mTvGetName = view.findViewById(R.id.tv_get_name);
        mTvGetPhone = view.findViewById(R.id.tv_get_phone);
        mTvGetAddress = view.findViewById(R.id.tv_get_address);
        mDivBagCount = view.findViewById(R.id.div_bag_count);
        mDivGetBagTime = view.findViewById(R.id.div_get_bag_time);
        mDivPlanArriveTime = view.findViewById(R.id.div_plan_arrive_time);
        mDivStartTime = view.findViewById(R.id.div_start_time);
        mDivRemark = view.findViewById(R.id.div_remark);
        mTvLinkClub = view.findViewById(R.id.tv_link_club);
        mTvLinkClubBottom = view.findViewById(R.id.tv_link_club_bottom);
        mClGetbagItem = view.findViewById(R.id.cl_getbag_item);

        // Both link views share this class as listener; onClick tells them apart by id.
        view.findViewById(R.id.tv_link_club).setOnClickListener(this);
        view.findViewById(R.id.tv_link_club_bottom).setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateViewWithData() {
        // Requires data to be set. Only index 0 of the bag list is shown, and a null or empty list
        // leaves every view unchanged.
        List<GolfBagSimpleBean> golfBagSimpleBeanList = data.getGolfBagSimpleBeanList();
        if (null != golfBagSimpleBeanList && golfBagSimpleBeanList.size() > 0) {
            GolfBagSimpleBean mGolfBagSimpleBean = golfBagSimpleBeanList.get(0);
            if (mGolfBagSimpleBean != null) {
                // 寄件地址
                GolfBagAddressBean mGolfBagAddressBean = mGolfBagSimpleBean.getGolfBagAddressBean();
                if (mGolfBagAddressBean != null) {
                    DeliveryAddressBean mSendAddress = mGolfBagAddressBean.getSendAddress();
                    if (mSendAddress != null) {
                        // The sender shows as name and phone joined by a space. The address line
                        // concatenates province, city, district and street with no separator
                        // between them.
                        mDivSend.setDesc(mSendAddress.getLink_man() + " " + mSendAddress.getLink_phone());
                        mTvSendAddress.setText(mSendAddress.getProvince_name() + mSendAddress.getCity_name() + mSendAddress.getDistrict_name() + mSendAddress.getAddress());
                    }

                    // 收货地址
                    mReceiveAddress = mGolfBagAddressBean.getReceiveAddress();
                    // The receiver rows and link handling run only when a receive address exists;
                    // otherwise the two link views keep their previous visibility.
                    if (mReceiveAddress != null) {
                        mTvGetName.setText(mReceiveAddress.getLink_man());
                        mTvGetPhone.setText(mReceiveAddress.getLink_phone());
                        mTvGetAddress.setText(mReceiveAddress.getProvince_name() + mReceiveAddress.getCity_name() + mReceiveAddress.getDistrict_name() + mReceiveAddress.getAddress());
                        // 寄到球场，显示 “联系球场”
                        AddressType mAddressType = mReceiveAddress.getAddressType();
                        // The link appears only for AddressType.COURSE_ADDRESS with a non-null,
                        // non-empty course phone; in every other case both link views are hidden
                        // at once.
                        if (null != mAddressType && mAddressType == AddressType.COURSE_ADDRESS && null != mReceiveAddress.getCourse_phone() && !mReceiveAddress.getCourse_phone().equals("")) {
                            // The visibility of the two link views is left to switchLinkClubView,
                            // which decides only after the next layout pass.
                            switchLinkClubView();
                        } else {
                            mTvLinkClub.setVisibility(View.GONE);
                            mTvLinkClubBottom.setVisibility(View.GONE);
                        }
                    }
                }
                // 球包数量
                mDivBagCount.setDesc(context.getString(R.string.text_ge, mGolfBagSimpleBean.getBagNum()));

                // 取包时间
                mDivGetBagTime.setDesc(mGolfBagSimpleBean.getSendTime());

                // 预计送达时间
                mDivPlanArriveTime.setDesc(mGolfBagSimpleBean.getPromiseArriveTime());

                // Tee time and remark rows are hidden when their text is null or empty; their
                // descriptions are still set just below.
                mDivStartTime.setVisibility((null != data.getTeeTime() && !data.getTeeTime().equals("")) ? VISIBLE : GONE);
                mDivRemark.setVisibility((data.getRemark() == null || data.getRemark().equals(""))? GONE : VISIBLE);

                // 开球时间
                mDivStartTime.setDesc(data.getTeeTime());

                // 备注
                mDivRemark.setDesc(data.getRemark());
            }
        }
    }

    /**
     * 计算 mTvLinkClub 显示还是 mTvLinkClubBottom 显示
     */
    private void switchLinkClubView() {
        // Widths are known only after measurement, so the choice waits for a global layout pass on
        // the receiver item.
        mClGetbagItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The link moves below when name width + phone width + link width + twice
            // margin_val_i6_20px exceeds the screen width minus margin_val_i6_220px. For example,
            // with name 120, phone 200, link 150 and two margins of 20, the row needs 510 px. If
            // the available width is 500, the bottom link is shown.
            @Override
            public void onGlobalLayout() {

                // mTvGetPhone  +  mTvGetName  +  margin  +  mTvLinkClub  +  margin
                if (mTvGetName.getWidth() + getResources().getDimensionPixelSize(R.dimen.margin_val_i6_20px) * 2 + mTvGetPhone.getWidth() + mTvLinkClub.getWidth() > ScreenUtils.getScreenWidth(context) - getResources().getDimensionPixelSize(R.dimen.margin_val_i6_220px)) {
                    // 盛不下，显示在下面
                    mTvLinkClub.setVisibility(View.GONE);
                    mTvLinkClubBottom.setVisibility(View.VISIBLE);
                } else {
                    mTvLinkClub.setVisibility(View.VISIBLE);
                    mTvLinkClubBottom.setVisibility(View.GONE);
                }
                // The listener removes itself after the first pass, so later layouts, including
                // the one its own visibility change triggers, do not re-run the check.
                mClGetbagItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both ids dial the same course phone from mReceiveAddress. context is cast to Activity,
        // so this layout must be hosted by an Activity.
        switch (v.getId()) {
            case R.id.tv_link_club:
                AndroidUtils.phone((Activity) context, mReceiveAddress.getCourse_phone());
                break;
            case R.id.tv_link_club_bottom:
                AndroidUtils.phone((Activity) context, mReceiveAddress.getCourse_phone());
                break;
        }
    }
}
