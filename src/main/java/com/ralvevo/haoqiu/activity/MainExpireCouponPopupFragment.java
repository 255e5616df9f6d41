/*
 * Shows an expiring cash coupon dialog built from a CouponBeanList passed in through the fragment
 * arguments. newInstance packs the bean and a type code, onCreateView binds the views, and
 * initGetIntentData reads the arguments back. initData then fills up to three coupon slots from
 * getCash_coupon_due() when the type is 1. For each coupon shown, it parses the expiry time,
 * compares its day of year with today's through between(), and labels it as expiring today,
 * tomorrow or the day after. Tapping the background opens the coupon list screen, and both that
 * tap and the close control dismiss the dialog.
 */
package com.ralvevo.haoqiu.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.user.CouponActivity;
import com.ralvevo.haoqiu.domain.teetime.CouponBeanList;
import com.ralvevo.haoqiu.domain.teetime.CouponList;
import com.ralvevo.haoqiu.widget.LOGV4DialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 过期
 */
public class MainExpireCouponPopupFragment extends LOGV4DialogFragment implements View.OnClickListener {
    LinearLayout ivClosePopup;
    TextView tv_dis;
    LinearLayout item_dis1, item_dis2;
    TextView tv_item__one_price, tv_item__one_type, tv_item__two_price, tv_item__two_type;
    TextView tv_coupon_price, tv_coupon_type;
    TextView tv_title;
    /**
     * Null when no arguments were set, in which case initData changes nothing.
     */
    private CouponBeanList couponBean;
    /**
     * Only 1 is handled; any other value, including the default 0, leaves the layout as inflated.
     */
    private int type;
    RelativeLayout rl_bg;
    /**
     * Expiry labels for the item-one row, the item-two row and the main slot. Each is set only
     * when its coupon's day difference is 0, 1 or 2.
     */
    TextView tv_item__one_time, tv_item__two_time, tv_coupon_time;

    /**
     * The values are kept in the arguments Bundle so they come back when the fragment is
     * recreated; the keys must match those in initGetIntentData.
     */
    public static MainExpireCouponPopupFragment newInstance(CouponBeanList couponBean, int type) {
        MainExpireCouponPopupFragment frag = new MainExpireCouponPopupFragment();
        Bundle args = new Bundle();
        args.putSerializable("CouponBean", couponBean);
        args.putInt("type", type);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title feature is removed here because it must happen before the dialog's content is
        // set. The transparent window lets the layout's own background show.
        Window window = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside are ignored, while the back key can still cancel the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(true);
        View view = inflater
                .inflate(R.layout.fragment_main_expiee_coupon_popup, null);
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
        tv_item__one_time = view.findViewById(R.id.tv_item__one_time);
        tv_item__two_time = view.findViewById(R.id.tv_item__two_time);
        tv_coupon_time = view.findViewById(R.id.tv_coupon_time);


        view.findViewById(R.id.iv_close_popup).setOnClickListener(this);
        view.findViewById(R.id.rl_bg).setOnClickListener(this);
        // Views are bound first and the arguments read next, because initData writes into those
        // views using couponBean and type.
        initGetIntentData();
        initData();
        return view;
    }

    public void initGetIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            couponBean = (CouponBeanList) bundle.getSerializable("CouponBean");
            type = bundle.getInt("type");
        }
    }

    // Difference in day-of-year between date1 and date
    private long between(Date date, Date date1) {
        // One Calendar in the default time zone is reused for both dates. For example, expiry on
        // day 120 and today on day 118 returns 2. The year does not enter the result.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        int day1 = cal.get(Calendar.DAY_OF_YEAR);
        cal.setTime(date);
        return day1 - cal.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * All of the work sits inside the bean null check, and only the type 1 branch fills anything.
     * Coupon amounts go through String.valueOf, and names come from getCoupon_name.
     */
    private void initData() {
        if (couponBean != null) {
            // Today's time is formatted and then parsed again with the same pattern, giving a Date
            // at second precision in the same zone used to parse the expiry strings.
            String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date());
            if (type == 1) {//现金劵过期
                // The group title and description are set before the list is checked, so they show
                // even when the list is null or empty.
                tv_title.setText(couponBean.getCash_coupon_due().getTitle());
                tv_dis.setText(couponBean.getCash_coupon_due().getDescription());
                if (couponBean.getCash_coupon_due().getCoupon_list() != null) {
                    // With one coupon, only the main slot is filled; the item rows keep the
                    // visibility the layout gives them.
                    if (couponBean.getCash_coupon_due().getCoupon_list().size() == 1) {
                        tv_coupon_price.setText(String.valueOf(couponBean.getCash_coupon_due().getCoupon_list().get(0).getCoupon_amount()));
                        tv_coupon_type.setText(couponBean.getCash_coupon_due().getCoupon_list().get(0).getCoupon_name());
                        SimpleDateFormat simpleDateFormat = null;
                        try {
                            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // The expiry string must match "yyyy-MM-dd HH:mm:ss". A ParseException
                            // is caught and printed, leaving the time label unset while the price
                            // and name already shown remain.
                            Date oldDate = simpleDateFormat.parse(couponBean.getCash_coupon_due().getCoupon_list().get(0).getExpire_time());
                            Date formDate = null;
                            formDate = simpleDateFormat.parse(dateStr);
                            long between = between(formDate, oldDate);
                            // Only differences of 0, 1 and 2 map to a label. Any other value,
                            // including a negative one for a date already past, leaves
                            // tv_coupon_time as inflated.
                            if (between == 0) {
                                tv_coupon_time.setText(getString(R.string.text_expired_today));
                            } else if (between == 1) {
                                tv_coupon_time.setText(getString(R.string.text_expired_tomorrow));
                            } else if (between == 2) {
                                tv_coupon_time.setText(getString(R.string.text_expired_after_tomorrow));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else if (couponBean.getCash_coupon_due().getCoupon_list().size() == 2) {
                        // With two coupons, the first goes to the item-two row with its time label
                        // and the second to the main slot.
                        item_dis2.setVisibility(View.VISIBLE);
                        tv_item__two_price.setText(String.valueOf(couponBean.getCash_coupon_due().getCoupon_list().get(0).getCoupon_amount()));
                        tv_item__two_type.setText(couponBean.getCash_coupon_due().getCoupon_list().get(0).getCoupon_name());
                        tv_coupon_price.setText(String.valueOf(couponBean.getCash_coupon_due().getCoupon_list().get(1).getCoupon_amount()));
                        tv_coupon_type.setText(couponBean.getCash_coupon_due().getCoupon_list().get(1).getCoupon_name());
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                        try {
                            // Both expiry strings are parsed before any label is written, so one
                            // unparseable string leaves both time labels unset.
                            Date oldDate = sdf1.parse(couponBean.getCash_coupon_due().getCoupon_list().get(0).getExpire_time());
                            Date oldDate1 = sdf1.parse(couponBean.getCash_coupon_due().getCoupon_list().get(1).getExpire_time());
                            Date formDate = sdf1.parse(dateStr);
                            long between = between(formDate, oldDate);
                            long between1 = between(formDate, oldDate1);
                            if (between1 == 0) {
                                tv_coupon_time.setText(getString(R.string.text_expired_today));
                            } else if (between1 == 1) {
                                tv_coupon_time.setText(getString(R.string.text_expired_tomorrow));
                            } else if (between1 == 2) {
                                tv_coupon_time.setText(getString(R.string.text_expired_after_tomorrow));
                            }
                            if (between == 0) {
                                tv_item__two_time.setText(getString(R.string.text_expired_today));
                            } else if (between == 1) {
                                tv_item__two_time.setText(getString(R.string.text_expired_tomorrow));
                            } else if (between == 2) {
                                tv_item__two_time.setText(getString(R.string.text_expired_after_tomorrow));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else if (couponBean.getCash_coupon_due().getCoupon_list().size() >= 3) {
                        // With three or more coupons, the first three fill item one, item two and
                        // the main slot, and later coupons are not shown.
                        item_dis1.setVisibility(View.VISIBLE);
                        item_dis2.setVisibility(View.VISIBLE);
                        tv_item__one_price.setText(String.valueOf(couponBean.getCash_coupon_due().getCoupon_list().get(0).getCoupon_amount()));
                        tv_item__one_type.setText(couponBean.getCash_coupon_due().getCoupon_list().get(0).getCoupon_name());
                        tv_item__two_price.setText(String.valueOf(couponBean.getCash_coupon_due().getCoupon_list().get(1).getCoupon_amount()));
                        tv_item__two_type.setText(couponBean.getCash_coupon_due().getCoupon_list().get(1).getCoupon_name());
                        tv_coupon_price.setText(String.valueOf(couponBean.getCash_coupon_due().getCoupon_list().get(2).getCoupon_amount()));
                        tv_coupon_type.setText(couponBean.getCash_coupon_due().getCoupon_list().get(2).getCoupon_name());
                        SimpleDateFormat simpleDateFormat = null;
                        try {
                            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // All three expiry strings and today's time are parsed up front, so
                            // any ParseException skips every time label in this branch.
                            Date oldDate = simpleDateFormat.parse(couponBean.getCash_coupon_due().getCoupon_list().get(0).getExpire_time());
                            Date oldDate1 = simpleDateFormat.parse(couponBean.getCash_coupon_due().getCoupon_list().get(1).getExpire_time());
                            Date oldDate2 = simpleDateFormat.parse(couponBean.getCash_coupon_due().getCoupon_list().get(2).getExpire_time());
                            Date formDate = simpleDateFormat.parse(dateStr);
                            long between = between(formDate, oldDate);
                            long between1 = between(formDate, oldDate1);
                            long between2 = between(formDate, oldDate2);
                            // Labels are assigned to the main slot first, then item two, then item
                            // one. Each comparison is independent, so the coupons may show
                            // different labels.
                            if (between2 == 0) {
                                tv_coupon_time.setText(getString(R.string.text_expired_today));
                            } else if (between2 == 1) {
                                tv_coupon_time.setText(getString(R.string.text_expired_tomorrow));
                            } else if (between2 == 2) {
                                tv_coupon_time.setText(getString(R.string.text_expired_after_tomorrow));
                            }
                            if (between1 == 0) {
                                tv_item__two_time.setText(getString(R.string.text_expired_today));
                            } else if (between1 == 1) {
                                tv_item__two_time.setText(getString(R.string.text_expired_tomorrow));
                            } else if (between1 == 2) {
                                tv_item__two_time.setText(getString(R.string.text_expired_after_tomorrow));
                            }
                            if (between == 0) {
                                tv_item__one_time.setText(getString(R.string.text_expired_today));
                            } else if (between == 1) {
                                tv_item__one_time.setText(getString(R.string.text_expired_tomorrow));
                            } else if (between == 2) {
                                tv_item__one_time.setText(getString(R.string.text_expired_after_tomorrow));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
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
                // The coupon list screen is opened without any condition on the bean, then the
                // dialog is dismissed.
                CouponActivity.start(getActivity());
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
