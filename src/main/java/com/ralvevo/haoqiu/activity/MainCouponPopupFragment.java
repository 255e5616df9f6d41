/*
 * Shows a promotional coupon dialog with no title bar and a transparent window, filled from a
 * CouponBeanList passed in through the fragment arguments. newInstance packs the bean and a type
 * code into the arguments. onCreateView binds the views, initGetIntentData reads the arguments
 * back into fields, and initData picks the coupon group by type (2 or 3) and lays out up to three
 * coupons according to the list size. Tapping the close control dismisses the dialog; tapping the
 * background first opens the bean's link page when one is set.
 */
package com.ralvevo.haoqiu.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.teetime.InformActivity;
import com.ralvevo.haoqiu.domain.teetime.CouponBeanList;
import com.ralvevo.haoqiu.domain.teetime.NewCouponList;
import com.ralvevo.haoqiu.widget.LOGV4DialogFragment;

public class MainCouponPopupFragment extends LOGV4DialogFragment implements View.OnClickListener {
    LinearLayout ivClosePopup;
    TextView tv_dis;
    LinearLayout item_dis1, item_dis2;
    LinearLayout ll_district;
    TextView tv_item__one_price, tv_item__one_type, tv_item__two_price, tv_item__two_type;
    TextView tv_coupon_price, tv_coupon_type;
    TextView tv_title;
    /**
     * Read from the arguments in initGetIntentData. It stays null when no arguments were set;
     * initData then leaves the layout untouched and the background tap opens nothing.
     */
    private CouponBeanList couponBean;
    /**
     * Selects the coupon group: 2 reads getNew_member() and 3 reads getTwo_month_not_consumer().
     * Any other value, including the default 0 when arguments are missing, leaves the layout as
     * inflated.
     */
    private int type;
    RelativeLayout rl_bg;
    TextView tv_dis1;

    /**
     * The bean and type go into the arguments Bundle rather than into fields, so the framework can
     * hand them back when it recreates the fragment. The keys must match the ones read in
     * initGetIntentData.
     */
    public static MainCouponPopupFragment newInstance(CouponBeanList couponBean, int type) {
        MainCouponPopupFragment frag = new MainCouponPopupFragment();
        Bundle args = new Bundle();
        args.putSerializable("CouponBean", couponBean);
        args.putInt("type", type);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before the dialog's content view is set, and that
        // happens after onCreateView returns, so it is called here. The transparent background
        // removes the default dialog frame so the layout's own background shows.
        Window window = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside do not close the dialog, while setCancelable(true) still lets the back key
        // cancel it.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(true);
        View view = inflater
                .inflate(R.layout.fragment_main_coupon_popup, null);
        rl_bg = view.findViewById(R.id.rl_bg);
        ivClosePopup = view.findViewById(R.id.iv_close_popup);
        tv_title = view.findViewById(R.id.tv_title);
        tv_dis = view.findViewById(R.id.tv_dis);
//        item1
        item_dis1 = view.findViewById(R.id.item_dis1);
        tv_item__one_price = view.findViewById(R.id.tv_item__one_price);
        tv_item__one_type = view.findViewById(R.id.tv_item__one_type);
//        item2
        item_dis2 = view.findViewById(R.id.item_dis2);
        tv_item__two_price = view.findViewById(R.id.tv_item__two_price);
        tv_item__two_type = view.findViewById(R.id.tv_item__two_type);
        tv_coupon_price = view.findViewById(R.id.tv_coupon_price);
        tv_coupon_type = view.findViewById(R.id.tv_coupon_type);
//        正常
        ll_district = view.findViewById(R.id.ll_district);
        tv_dis1 = view.findViewById(R.id.tv_dis1);

        // Both clickable views route to onClick, which tells them apart by id.
        view.findViewById(R.id.iv_close_popup).setOnClickListener(this);
        view.findViewById(R.id.rl_bg).setOnClickListener(this);
        // The order matters: views are bound first and the arguments are read next, because
        // initData writes into those views using couponBean and type.
        initGetIntentData();
        initData();
        return view;
    }

    /**
     * Copies the arguments into couponBean and type. With no arguments, both keep their defaults
     * of null and 0.
     */
    public void initGetIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            couponBean = (CouponBeanList) bundle.getSerializable("CouponBean");
            type = bundle.getInt("type");
        }
    }

    /**
     * The title is set whenever the bean exists, and it is empty if the chosen group is null. The
     * layout then follows the list size. With one coupon, the ll_district block shows the
     * description in tv_dis1, the coupon goes into the main tv_coupon slot, and tv_dis is hidden.
     * With two, tv_dis shows the description, the first coupon fills item two and the second fills
     * the main slot. An empty list sets nothing beyond the title.
     */
    private void initData() {
        if (couponBean != null) {
            if (type == 2) {//新用户赠送
                tv_title.setText(couponBean.getNew_member() != null ? couponBean.getNew_member().getTitle() : "");
                if (couponBean.getNew_member() != null && couponBean.getNew_member().getCoupon_list() != null) {
                    if (couponBean.getNew_member().getCoupon_list().size() == 1) {
                        ll_district.setVisibility(View.VISIBLE);
                        tv_dis.setVisibility(View.GONE);
                        tv_dis1.setText(couponBean.getNew_member().getDescription());
                        // String.valueOf turns the amount into text; an int passed straight to
                        // setText would be read as a string resource id.
                        tv_coupon_price.setText(String.valueOf(couponBean.getNew_member().getCoupon_list().get(0).getCoupon_amount()));
                        tv_coupon_type.setText(couponBean.getNew_member().getCoupon_list().get(0).getSub_type());
                    } else if (couponBean.getNew_member().getCoupon_list().size() == 2) {
                        ll_district.setVisibility(View.GONE);
                        tv_dis.setVisibility(View.VISIBLE);
                        tv_dis.setText(couponBean.getNew_member().getDescription());
                        item_dis2.setVisibility(View.VISIBLE);
                        // Item one is hidden, so only the second row and the main slot carry
                        // coupons.
                        item_dis1.setVisibility(View.GONE);
                        tv_item__two_price.setText(String.valueOf(couponBean.getNew_member().getCoupon_list().get(0).getCoupon_amount()));
                        tv_item__two_type.setText(couponBean.getNew_member().getCoupon_list().get(0).getSub_type());
                        tv_coupon_price.setText(String.valueOf(couponBean.getNew_member().getCoupon_list().get(1).getCoupon_amount()));
                        tv_coupon_type.setText(couponBean.getNew_member().getCoupon_list().get(1).getSub_type());
                    } else if (couponBean.getNew_member().getCoupon_list().size() >= 3) {
                        ll_district.setVisibility(View.GONE);
                        tv_dis.setVisibility(View.VISIBLE);
                        tv_dis.setText(couponBean.getNew_member().getDescription());
                        item_dis1.setVisibility(View.VISIBLE);
                        item_dis2.setVisibility(View.VISIBLE);
                        tv_item__one_price.setText(String.valueOf(couponBean.getNew_member().getCoupon_list().get(0).getCoupon_amount()));
                        tv_item__one_type.setText(couponBean.getNew_member().getCoupon_list().get(0).getSub_type());
                        tv_item__two_price.setText(String.valueOf(couponBean.getNew_member().getCoupon_list().get(1).getCoupon_amount()));
                        tv_item__two_type.setText(couponBean.getNew_member().getCoupon_list().get(1).getSub_type());
                        tv_coupon_price.setText(String.valueOf(couponBean.getNew_member().getCoupon_list().get(2).getCoupon_amount()));
                        tv_coupon_type.setText(couponBean.getNew_member().getCoupon_list().get(2).getSub_type());
                    }
                }
            }else if (type == 3) {//两个月未消费赠送
                tv_title.setText(couponBean.getTwo_month_not_consumer()!=null ?couponBean.getTwo_month_not_consumer().getTitle():"");
                if (couponBean.getTwo_month_not_consumer()!=null && couponBean.getTwo_month_not_consumer().getCoupon_list() != null) {
                    if (couponBean.getTwo_month_not_consumer().getCoupon_list().size() == 1) {
                        ll_district.setVisibility(View.VISIBLE);
                        tv_dis.setVisibility(View.GONE);
                        tv_dis1.setText(couponBean.getTwo_month_not_consumer().getDescription());
                        tv_coupon_price.setText(String.valueOf(couponBean.getTwo_month_not_consumer().getCoupon_list().get(0).getCoupon_amount()));
                        tv_coupon_type.setText(couponBean.getTwo_month_not_consumer().getCoupon_list().get(0).getSub_type());
                    } else if (couponBean.getTwo_month_not_consumer().getCoupon_list().size() == 2) {
                        item_dis2.setVisibility(View.VISIBLE);
                        ll_district.setVisibility(View.GONE);
                        tv_dis.setVisibility(View.VISIBLE);
                        tv_dis.setText(couponBean.getTwo_month_not_consumer().getDescription());
                        tv_item__two_price.setText(String.valueOf(couponBean.getTwo_month_not_consumer().getCoupon_list().get(0).getCoupon_amount()));
                        tv_item__two_type.setText(couponBean.getTwo_month_not_consumer().getCoupon_list().get(0).getSub_type());
                        tv_coupon_price.setText(String.valueOf(couponBean.getTwo_month_not_consumer().getCoupon_list().get(1).getCoupon_amount()));
                        tv_coupon_type.setText(couponBean.getTwo_month_not_consumer().getCoupon_list().get(1).getSub_type());
                    } else if (couponBean.getTwo_month_not_consumer().getCoupon_list().size() >= 3) {
                        ll_district.setVisibility(View.GONE);
                        tv_dis.setVisibility(View.VISIBLE);
                        tv_dis.setText(couponBean.getTwo_month_not_consumer().getDescription());
                        item_dis1.setVisibility(View.VISIBLE);
                        item_dis2.setVisibility(View.VISIBLE);
                        tv_item__one_price.setText(String.valueOf(couponBean.getTwo_month_not_consumer().getCoupon_list().get(0).getCoupon_amount()));
                        tv_item__one_type.setText(couponBean.getTwo_month_not_consumer().getCoupon_list().get(0).getSub_type());
                        tv_item__two_price.setText(String.valueOf(couponBean.getTwo_month_not_consumer().getCoupon_list().get(1).getCoupon_amount()));
                        tv_item__two_type.setText(couponBean.getTwo_month_not_consumer().getCoupon_list().get(1).getSub_type());
                        tv_coupon_price.setText(String.valueOf(couponBean.getTwo_month_not_consumer().getCoupon_list().get(2).getCoupon_amount()));
                        tv_coupon_type.setText(couponBean.getTwo_month_not_consumer().getCoupon_list().get(2).getSub_type());
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id; only the close control and the background have this listener.
        switch (v.getId()) {
            case R.id.iv_close_popup:
                dismiss();
                break;
            case R.id.rl_bg:
                // The link page opens only when the bean carries a non-empty welfare link; the
                // dialog is dismissed in either case.
                if (couponBean != null && !TextUtils.isEmpty(couponBean.getWelfare_cash_coupon_link_url())) {
                    InformActivity.startIntentActivity(getActivity(), couponBean.getWelfare_cash_coupon_link_url(), "mainFragment");
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * This and the two overrides below only call the superclass and add no behaviour.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
