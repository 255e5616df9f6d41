/*
 * Binds coach, rating and product data to Android views and opens the screens that follow from
 * them. The level helpers map an integer level 0..5 to one of six certification icons. The star
 * helpers turn a numeric grade or level into five ImageViews showing on, half or off, and the text
 * and status helpers map small integer codes to strings or enum values. bookClass builds a
 * full-screen booking popup whose button routes to one of two activities by class type. The three
 * share methods fill a ShareDialog.Builder on the calling thread, load a 70x70 thumbnail in a
 * SimpleAsyncTask, and show the dialog once that task finishes; the logger is the only shared
 * state.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.valralia.tf.teaching.ArchiveImageBean;
import cn.com.valralia.tf.teaching.ClassPeriodReservationStatus;
import cn.com.valralia.tf.teaching.TeachingMemberClassInfoBean;
import cn.com.valralia.tf.teaching.TeachingMemberClassPeriodBean;
import cn.com.valralia.tf.teaching.TeachingMemberPeriodArchiveBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.teetime.InformActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.data.ImageCached;
import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.domain.coach.ProductList;
import com.ralvevo.haoqiu.domain.order.DepositInfo;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.SimpleAsyncTask;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.ralvevo.haoqiu.widget.view.ShareDialog;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holder of static helpers only; every method writes straight into the views it is given and keeps
 * no state between calls apart from the logger.
 */
public class CoachUtils {

    /**
     * Used only by the share methods, to record exceptions from image loading and task start-up
     * without letting them reach the caller.
     */
    private static final Logger log = LoggerFactory.getLogger(CoachUtils.class);

    /**
     * Shows the VIP badge carried by info and makes the badge open the inform screen, or the login
     * screen when no user is logged in; does nothing when info or image_view is null.
     */
    public static void setCoach(Context context, ImageView image_view, Object info) {
        GLog.here();
        if (info != null && image_view != null) {
            // Starts empty so that an unsupported type, or a getter that returns null, ends in the
            // hidden branch below.
            String vipSmallCover = "";
            if (info instanceof DepositInfo) {
                vipSmallCover = ((DepositInfo) info).getVipSmallCover();
            } else if (info instanceof TopicInfo) {
                vipSmallCover = ((TopicInfo) info).getVipSmallCover();
            } else if (info instanceof UserDetail) {
                vipSmallCover = ((UserDetail) info).getVipSmallCover();
            } else {
                // An unsupported type is only logged; the still-empty cover then hides the view
                // instead of throwing.
                GLog.e("CoachUtils", "setCoachLevel: " + info.getClass().getName() + " 没有 vipSmallCover 属性");
            }
            // TextUtils.isEmpty treats null and "" alike, so a missing cover hides the view with
            // GONE, which also frees its layout space.
            if (TextUtils.isEmpty(vipSmallCover)) {
                image_view.setVisibility(View.GONE);
            } else {
                image_view.setVisibility(View.VISIBLE);
                GlideImageUtil.Load(context, image_view, vipSmallCover);
            }
            // The listener is attached whether or not the badge is shown, and it checks login
            // state at click time, not at bind time, so a user who logs in later reaches
            // InformActivity without the view being bound again.
            image_view.setOnClickListener((v) -> {
                if (UserManager.isLogin()) {
                    InformActivity.start(context);
                } else {
                    LoginActivity.startIntentActivity(context);
                }
            });
        }
    }

    /**
     * 设置级别
     *
     * @param textViewLevel
     * @param coach_level
     */
    public static void setCoachLevel(Context context, TextView textViewLevel,
                                     int coach_level) {
        // Draws the level icon in the right-hand slot (third argument) and clears the other three;
        // a level outside 0..5 matches no branch and leaves the TextView's previous drawables in
        // place, so a reused view given 6 keeps its old icon.
        if (coach_level == 0) {
            textViewLevel.setCompoundDrawablesWithIntrinsicBounds(0,
                    0, R.mipmap.ic_un_renzhen_icon, 0);

        } else if (coach_level == 1) {
            textViewLevel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_renzhen_a_icon,
                    0);
        } else if (coach_level == 2) {
            textViewLevel.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.mipmap.ic_renzhen_aa_icon, 0);
        } else if (coach_level == 3) {
            textViewLevel.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.mipmap.ic_renzhen_aaa_icon, 0);
        } else if (coach_level == 4) {
            textViewLevel.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.mipmap.ic_renzhen_aaaa_icon,
                    0);
        } else if (coach_level == 5) {
            textViewLevel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_renzhen_aaaaa_icon, 0);
        }
    }

    /**
     * 设置教练级别
     *
     * @param context
     * @param textView
     * @param coach_level
     */
    public static void setCoachLevelLeft(Context context, TextView textView,
                                         int coach_level) {
        // Same mapping as the TextView form of setCoachLevel, but the icon goes in the left slot
        // (first argument); levels outside 0..5 again change nothing.
        if (coach_level == 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_un_renzhen_icon, 0,
                    0, 0);

        } else if (coach_level == 1) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_renzhen_a_icon, 0, 0,
                    0);
        } else if (coach_level == 2) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_renzhen_aa_icon, 0,
                    0, 0);
        } else if (coach_level == 3) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_renzhen_aaa_icon, 0,
                    0, 0);
        } else if (coach_level == 4) {
            textView.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_renzhen_aaaa_icon,
                    0,
                    0,
                    0);
        } else if (coach_level == 5) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_renzhen_aaaaa_icon,
                    0, 0, 0);
        }
    }

    /**
     * 设置教练级别
     *
     * @param context
     * @param textView
     * @param coach_level
     */
    public static void setCoachLevel(Context context, ImageView textView,
                                     int coach_level) {
        // Sets the level icon as the ImageView content; a level outside 0..5 leaves the current
        // image, and level 0 still shows an icon here, unlike setCoachLevel2.
        if (coach_level == 0) {
            textView.setImageResource(R.mipmap.ic_un_renzhen_icon);
        } else if (coach_level == 1) {
            textView.setImageResource(R.mipmap.ic_renzhen_a_icon);
        } else if (coach_level == 2) {
            textView.setImageResource(R.mipmap.ic_renzhen_aa_icon);
        } else if (coach_level == 3) {
            textView.setImageResource(R.mipmap.ic_renzhen_aaa_icon);
        } else if (coach_level == 4) {
            textView.setImageResource(R.mipmap.ic_renzhen_aaaa_icon);
        } else if (coach_level == 5) {
            textView.setImageResource(R.mipmap.ic_renzhen_aaaaa_icon);
        }
    }

    /**
     * 设置教练级别
     *
     * @param context
     * @param textView
     * @param coach_level
     */
    public static void setCoachLevel2(Context context, ImageView textView,
                                      int coach_level) {
        // Made visible first so that a view hidden by an earlier level-0 call shows again for
        // levels 1..5, and for out-of-range values, which keep their old image.
        textView.setVisibility(View.VISIBLE);
        if (coach_level == 0) {
            // Level 0 clears the image with resource 0 and hides the view, so this variant shows
            // no icon for an uncertified level.
            textView.setImageResource(0);
            textView.setVisibility(View.GONE);
        } else if (coach_level == 1) {
            textView.setImageResource(R.mipmap.ic_renzhen_a_icon);
        } else if (coach_level == 2) {
            textView.setImageResource(R.mipmap.ic_renzhen_aa_icon);
        } else if (coach_level == 3) {
            textView.setImageResource(R.mipmap.ic_renzhen_aaa_icon);
        } else if (coach_level == 4) {
            textView.setImageResource(R.mipmap.ic_renzhen_aaaa_icon);
        } else if (coach_level == 5) {
            textView.setImageResource(R.mipmap.ic_renzhen_aaaaa_icon);
        }
    }

    /**
     * 设置星级level
     *
     * @param context
     * @param star1
     * @param star2
     * @param star3
     * @param star4
     * @param star5
     * @param grade   值
     */
    public static void setStarLevel(Context context, ImageView star1,
                                    ImageView star2, ImageView star3, ImageView star4, ImageView star5,
                                    double grade) {
        // Each of the five half-star branches covers one open interval (n, n+1) for n = 0..4. For
        // example, 2.5 falls in (2, 3): stars 1 and 2 on, star 3 half, stars 4 and 5 off. Whole
        // numbers, zero, negatives and values of 5 or more fail every open interval and fall to
        // the final branch.
        if (grade > 0 && grade < 1) {
            // 半星
            if (grade <= 0) {
                star1.setImageResource(R.mipmap.ic_abc_star_off_icon);
            } else {
                star1.setImageResource(R.mipmap.ic_abc_star_half_icon);
            }
            star2.setImageResource(R.mipmap.ic_abc_star_off_icon);
            star3.setImageResource(R.mipmap.ic_abc_star_off_icon);
            star4.setImageResource(R.mipmap.ic_abc_star_off_icon);
            star5.setImageResource(R.mipmap.ic_abc_star_off_icon);
        } else if (grade > 1 && grade < 2) {
            // 半星
            star1.setImageResource(R.mipmap.ic_abc_star_on_icon);
            if (grade <= 1) {
                star2.setImageResource(R.mipmap.ic_abc_star_off_icon);
            } else {
                star2.setImageResource(R.mipmap.ic_abc_star_half_icon);
            }

            star3.setImageResource(R.mipmap.ic_abc_star_off_icon);
            star4.setImageResource(R.mipmap.ic_abc_star_off_icon);
            star5.setImageResource(R.mipmap.ic_abc_star_off_icon);
        } else if (grade > 2 && grade < 3) {
            // 半星
            star1.setImageResource(R.mipmap.ic_abc_star_on_icon);
            star2.setImageResource(R.mipmap.ic_abc_star_on_icon);
            if (grade <= 2) {
                star3.setImageResource(R.mipmap.ic_abc_star_off_icon);
            } else {
                star3.setImageResource(R.mipmap.ic_abc_star_half_icon);
            }

            star4.setImageResource(R.mipmap.ic_abc_star_off_icon);
            star5.setImageResource(R.mipmap.ic_abc_star_off_icon);
        } else if (grade > 3 && grade < 4) {
            // 半星
            star1.setImageResource(R.mipmap.ic_abc_star_on_icon);
            star2.setImageResource(R.mipmap.ic_abc_star_on_icon);
            star3.setImageResource(R.mipmap.ic_abc_star_on_icon);
            if (grade <= 3) {
                star4.setImageResource(R.mipmap.ic_abc_star_off_icon);
            } else {
                star4.setImageResource(R.mipmap.ic_abc_star_half_icon);
            }

            star5.setImageResource(R.mipmap.ic_abc_star_off_icon);
        } else if (grade > 4 && grade < 5) {
            // 半星
            star1.setImageResource(R.mipmap.ic_abc_star_on_icon);
            star2.setImageResource(R.mipmap.ic_abc_star_on_icon);
            star3.setImageResource(R.mipmap.ic_abc_star_on_icon);
            star4.setImageResource(R.mipmap.ic_abc_star_on_icon);
            if (grade <= 4) {
                star5.setImageResource(R.mipmap.ic_abc_star_off_icon);
            } else {
                star5.setImageResource(R.mipmap.ic_abc_star_half_icon);
            }

        } else {
            // 全星
            if (grade <= 0) {
                star1.setImageResource(R.mipmap.ic_abc_star_off_icon);
            } else {
                star1.setImageResource(R.mipmap.ic_abc_star_on_icon);
            }

            // In the final branch star k turns on only when grade exceeds k-1, so an exact 1.0
            // shows one full star and no half, and 3.0 lights stars 1..3.
            if (grade <= 1) {
                star2.setImageResource(R.mipmap.ic_abc_star_off_icon);
            } else {
                star2.setImageResource(R.mipmap.ic_abc_star_on_icon);
            }

            if (grade <= 2) {
                star3.setImageResource(R.mipmap.ic_abc_star_off_icon);
            } else {
                star3.setImageResource(R.mipmap.ic_abc_star_on_icon);
            }

            if (grade <= 3) {
                star4.setImageResource(R.mipmap.ic_abc_star_off_icon);
            } else {
                star4.setImageResource(R.mipmap.ic_abc_star_on_icon);
            }

            // Star 5 needs a grade above 4, so 4.0 shows four stars while 5.0 or 7 shows all five;
            // 0 or -1 leaves every star off.
            if (grade <= 4) {
                star5.setImageResource(R.mipmap.ic_abc_star_off_icon);
            } else {
                star5.setImageResource(R.mipmap.ic_abc_star_on_icon);
            }

        }
    }

    /**
     * Uses the same interval rules as setStarLevel with the larger remark icons: _sel for on,
     * _half for half and _nor for off. For example, 4.2 gives four selected stars and a half
     * fifth, and 4.0 gives four selected stars and one plain one.
     */
    public static void setBigStarLevel(Context context, ImageView star1,ImageView star2,ImageView star3,ImageView star4,ImageView star5,double grade) {
        if (grade > 0 && grade < 1) {
            // 半星
            if (grade <= 0) {
                star1.setImageResource(R.mipmap.ic_remark_star_nor);
            } else {
                star1.setImageResource(R.mipmap.ic_remark_star_half);
            }
            star2.setImageResource(R.mipmap.ic_remark_star_nor);
            star3.setImageResource(R.mipmap.ic_remark_star_nor);
            star4.setImageResource(R.mipmap.ic_remark_star_nor);
            star5.setImageResource(R.mipmap.ic_remark_star_nor);
        } else if (grade > 1 && grade < 2) {
            // 半星
            star1.setImageResource(R.mipmap.ic_remark_star_sel);
            if (grade <= 1) {
                star2.setImageResource(R.mipmap.ic_remark_star_nor);
            } else {
                star2.setImageResource(R.mipmap.ic_remark_star_half);
            }
            star3.setImageResource(R.mipmap.ic_remark_star_nor);
            star4.setImageResource(R.mipmap.ic_remark_star_nor);
            star5.setImageResource(R.mipmap.ic_remark_star_nor);
        } else if (grade > 2 && grade < 3) {
            // 半星
            star1.setImageResource(R.mipmap.ic_remark_star_sel);
            star2.setImageResource(R.mipmap.ic_remark_star_sel);
            if (grade <= 2) {
                star3.setImageResource(R.mipmap.ic_remark_star_nor);
            } else {
                star3.setImageResource(R.mipmap.ic_remark_star_half);
            }
            star4.setImageResource(R.mipmap.ic_remark_star_nor);
            star5.setImageResource(R.mipmap.ic_remark_star_nor);
        } else if (grade > 3 && grade < 4) {
            // 半星
            star1.setImageResource(R.mipmap.ic_remark_star_sel);
            star2.setImageResource(R.mipmap.ic_remark_star_sel);
            star3.setImageResource(R.mipmap.ic_remark_star_sel);
            if (grade <= 3) {
                star4.setImageResource(R.mipmap.ic_remark_star_nor);
            } else {
                star4.setImageResource(R.mipmap.ic_remark_star_half);
            }
            star5.setImageResource(R.mipmap.ic_remark_star_nor);
        } else if (grade > 4 && grade < 5) {
            // 半星
            star1.setImageResource(R.mipmap.ic_remark_star_sel);
            star2.setImageResource(R.mipmap.ic_remark_star_sel);
            star3.setImageResource(R.mipmap.ic_remark_star_sel);
            star4.setImageResource(R.mipmap.ic_remark_star_sel);
            if (grade <= 4) {
                star5.setImageResource(R.mipmap.ic_remark_star_nor);
            } else {
                star5.setImageResource(R.mipmap.ic_remark_star_half);
            }

        } else {
            // 全星
            if (grade <= 0) {
                star1.setImageResource(R.mipmap.ic_remark_star_nor);
            } else {
                star1.setImageResource(R.mipmap.ic_remark_star_sel);
            }
            if (grade <= 1) {
                star2.setImageResource(R.mipmap.ic_remark_star_nor);
            } else {
                star2.setImageResource(R.mipmap.ic_remark_star_sel);
            }
            if (grade <= 2) {
                star3.setImageResource(R.mipmap.ic_remark_star_nor);
            } else {
                star3.setImageResource(R.mipmap.ic_remark_star_sel);
            }
            if (grade <= 3) {
                star4.setImageResource(R.mipmap.ic_remark_star_nor);
            } else {
                star4.setImageResource(R.mipmap.ic_remark_star_sel);
            }
            // The thresholds match setStarLevel: any grade of 5 or more selects all five large
            // stars.
            if (grade <= 4) {
                star5.setImageResource(R.mipmap.ic_remark_star_nor);
            } else {
                star5.setImageResource(R.mipmap.ic_remark_star_sel);
            }
        }
    }

    /**
     * Whole-star form with no halves: star k is selected when level >= k, so 3 selects stars 1..3,
     * zero or below selects none, and 5 or above selects all five.
     */
    public static void setChangeIcon(ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, int level) {
        star1.setImageResource(level > 0 ? R.mipmap.ic_remark_star_sel : R.mipmap.ic_remark_star_nor);
        star2.setImageResource(level > 1 ? R.mipmap.ic_remark_star_sel : R.mipmap.ic_remark_star_nor);
        star3.setImageResource(level > 2 ? R.mipmap.ic_remark_star_sel : R.mipmap.ic_remark_star_nor);
        star4.setImageResource(level > 3 ? R.mipmap.ic_remark_star_sel : R.mipmap.ic_remark_star_nor);
        star5.setImageResource(level > 4 ? R.mipmap.ic_remark_star_sel : R.mipmap.ic_remark_star_nor);
    }

    public static void bookClass(final Activity mContext, Coach
            mData, ImageCached mImageCached, View view, ProductList productList) {
        // Inflated with no parent, so the layout root's own size params are not applied and the
        // PopupWindow's MATCH_PARENT size decides the window.
        View viewpager = View.inflate(mContext,
                R.layout.book_class, null);
        // The final true makes the window focusable from the start, so it takes key and touch
        // input while shown.
        final PopupWindow pop = new PopupWindow(viewpager, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The translucent black background dims the screen behind the popup content.
        pop.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        ImageView close = (ImageView) viewpager.findViewById(R.id.close);
        TextView name = (TextView) viewpager.findViewById(R.id.tv_product_name);
        RoundImageView leftImage = (RoundImageView) viewpager.findViewById(R.id.iv_head_image);
        TextView nickName = (TextView) viewpager.findViewById(R.id.tv_nick_name);
        TextView tv_original_price = (TextView) viewpager.findViewById(R.id.tv_original_price);
        TextView tv_date = (TextView) viewpager.findViewById(R.id.tv_date);
        Button bt_book = (Button) viewpager.findViewById(R.id.bt_book);
        TextView tint = (TextView) viewpager.findViewById(R.id.tv_tint);
        TextView tv_product_detail = (TextView) viewpager.findViewById(R.id.tv_product_detail);
        TextView tv_selling_price = (TextView) viewpager.findViewById(R.id.tv_selling_price);
        TextView tv_product_guide = (TextView) viewpager.findViewById(R.id.tv_product_guide);

        // The close button only dismisses; no screen is started.
        close.setOnClickListener((v) -> {
            pop.dismiss();

        });
        name.setText(productList.getProduct_name());
        // The head image is loaded through the bitmap utility bound to HaoQiuApplication.app
        // rather than to mContext.
        MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true).display(leftImage, mData.getHead_image());
        // The string resource is a format string that receives the product's valid-days count.
        tv_date.setText(mContext.getResources().getString(R.string.text_validate_days, productList.getValid_days()));
        nickName.setText(mData.getNick_name());
        // Prices are in cents and shown in yuan with their fraction.
        tv_original_price.setText("￥" + StringUtils.yuan(productList.getOriginal_price()));
        tv_selling_price.setText("￥" + StringUtils.yuan(productList.getSelling_price()));

        tv_product_detail.setText(productList.getProduct_intro());
        // The intro and buying guide are shown as given; a null value clears the TextView.
        tv_product_guide.setText(productList.getBuy_guide());

        //如果课时为1  则显示预约，否则则就为购买
        if (productList.getClass_hour() == 1) {
            // Only the single-hour case hides the tint text; for any other hour count its
            // visibility stays as the layout set it.
            tint.setVisibility(View.GONE);
            bt_book.setText(mContext.getResources().getString(R.string.text_booking_now));
        } else {
            bt_book.setText(mContext.getResources().getString(R.string.text_commodity_buy_right_now));
        }
        bt_book.setOnClickListener((v) -> {
            // Dismissed before the next activity starts, so the popup does not remain over this
            // screen when the user comes back.
            pop.dismiss();
            Intent intent;
            Bundle bundle = new Bundle();
            // Class type 4 goes straight to CoachConfirmActivity with the whole coach and product.
            // Every other type first goes to CoachProductTimeActivity with the product's id, price
            // and name plus the coach.
            if (productList.getClass_type() != 4) {
                intent = new Intent(mContext, CoachProductTimeActivity.class);
                bundle.putInt("product_id", productList.getProduct_id());
                bundle.putInt("selling_price", productList.getSelling_price());
                bundle.putString("product_name", productList.getProduct_name());
                // class_id -1 and class_no 1 are fixed values, passed for every product launched
                // from here.
                bundle.putInt("class_id", -1);
                bundle.putInt("class_no", 1);
                // Coach, and for type 4 the product, are stored with putSerializable, so at
                // runtime they must be Serializable for the Bundle to be written when the activity
                // starts.
                bundle.putSerializable("coach", mData);
            } else {
                intent = new Intent(mContext, CoachConfirmActivity.class);
                bundle.putSerializable("coach", mData);
                bundle.putSerializable("product", productList);
            }
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
        // Centred with zero offsets; view only supplies the window the popup attaches to.
        pop.showAtLocation(view,
                Gravity.CENTER, 0, 0);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // ACTION_OUTSIDE events are consumed by dismissing the popup; returning false for every
        // other event lets normal touches reach the popup content.
        pop.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                pop.dismiss();
                return true;
            }
            return false;
        });
    }

    /**
     * Resets all five stars to off first, so a view reused from a higher level is cleared, then
     * selects the first level stars. Only 1..5 select anything: 0, negatives and values above 5
     * leave all five off, unlike setChangeIcon, where 7 selects all.
     */
    public static void setChangeIconSmall(ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, int level) {
        star1.setImageResource(R.mipmap.ic_remark_star_nor_small);
        star2.setImageResource(R.mipmap.ic_remark_star_nor_small);
        star3.setImageResource(R.mipmap.ic_remark_star_nor_small);
        star4.setImageResource(R.mipmap.ic_remark_star_nor_small);
        star5.setImageResource(R.mipmap.ic_remark_star_nor_small);
        if (level == 1) {
            star1.setImageResource(R.mipmap.ic_remark_star_sel_small);
        } else if (level == 2) {
            star1.setImageResource(R.mipmap.ic_remark_star_sel_small);
            star2.setImageResource(R.mipmap.ic_remark_star_sel_small);
        } else if (level == 3) {
            star1.setImageResource(R.mipmap.ic_remark_star_sel_small);
            star2.setImageResource(R.mipmap.ic_remark_star_sel_small);
            star3.setImageResource(R.mipmap.ic_remark_star_sel_small);
        } else if (level == 4) {
            star1.setImageResource(R.mipmap.ic_remark_star_sel_small);
            star2.setImageResource(R.mipmap.ic_remark_star_sel_small);
            star3.setImageResource(R.mipmap.ic_remark_star_sel_small);
            star4.setImageResource(R.mipmap.ic_remark_star_sel_small);
        } else if (level == 5) {
            star1.setImageResource(R.mipmap.ic_remark_star_sel_small);
            star2.setImageResource(R.mipmap.ic_remark_star_sel_small);
            star3.setImageResource(R.mipmap.ic_remark_star_sel_small);
            star4.setImageResource(R.mipmap.ic_remark_star_sel_small);
            star5.setImageResource(R.mipmap.ic_remark_star_sel_small);
        }
    }

    /**
     * Maps message type codes 1..4 to string resources; any other code leaves the TextView's
     * current text untouched.
     */
    public static void setMessageType(Context mContext, TextView mTextView, int type) {
        switch (type) {
            case 1:
                mTextView.setText(mContext.getResources().getString(R.string.text_order_payed));
                break;
            case 2:
                mTextView.setText(mContext.getResources().getString(R.string.text_new_reservation_order));
                break;
            case 3:
                mTextView.setText(mContext.getResources().getString(R.string.text_cancel_reservation_order));
                break;
            case 4:
                mTextView.setText(mContext.getResources().getString(R.string.text_new_comment));
                break;
        }
    }

    /**
     * Maps a 1-based position to a reservation status; position 0, negatives or anything above 6
     * return null, so callers must check the result before using it.
     */
    public static ClassPeriodReservationStatus positionToSatus(int position) {
        ClassPeriodReservationStatus status = null;
        switch (position) {
            case 1: //待上课
                status = ClassPeriodReservationStatus.PERIOD_STATUS_WAIT_TEACHING;
                break;
            case 2: //已完成
                status = ClassPeriodReservationStatus.PERIOD_STATUS_COMPLETED;
                break;
            case 3: //未出课
                status = ClassPeriodReservationStatus.PERIOD_STATUS_UN_PRESENT;
                break;
            case 4:// 已取消
                status = ClassPeriodReservationStatus.PERIOD_STATUS_HAS_CANCLE;
                break;
            case 5: //待确认
                status = ClassPeriodReservationStatus.PERIOD_STATUS_WAIT_COMFIRM;
                break;
            case 6: //待评价
                status = ClassPeriodReservationStatus.PERIOD_STATUS_WAIT_EVALUATE;
                break;
        }
        return status;
    }

    /**
     * 分享档案到站内，站外
     *
     * @param context
     * @param archiveCacheBean
     */
    public static void shareArchives(Context context, TeachingMemberPeriodArchiveBean archiveCacheBean) {
        // Returns without showing anything when the bean is null or no network is available; the
        // caller gets no signal of either case.
        if (archiveCacheBean == null || !NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        // context must be an Activity; any other Context throws ClassCastException here, before
        // any dialog work.
        final ShareDialog.Builder builder = new ShareDialog.Builder((Activity) context);
        builder.setShare_url(archiveCacheBean.getShareUrl());
        // Empty or missing archive text falls back to the fixed placeholder string, so the share
        // content is never blank.
        builder.setContent(StringUtils.isEmpty(archiveCacheBean.getArchiveContent()) ? "示例应用" : archiveCacheBean.getArchiveContent());
        // The three title fields get the same text built from the student's name; the builder is
        // filled here so that the task only has to add the bitmap.
        builder.setShare_wechat_title("分享来自" + archiveCacheBean.getStudentName() + "的档案动态");
        builder.setShare_wx_title("分享来自" + archiveCacheBean.getStudentName() + "的档案动态");
        builder.setTitle("分享来自" + archiveCacheBean.getStudentName() + "的档案动态");
        try {
            // Image loading runs in doInBackground; onPostExecute then creates and shows the
            // dialog, so the dialog appears whether or not a bitmap was set.
            new SimpleAsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        String url;
                        // Uses the first archive photo when the list is non-empty; otherwise it
                        // uses the URL stored under "head_image" in shared preferences.
                        if (archiveCacheBean.getArchivePhotoImages() != null && !archiveCacheBean.getArchivePhotoImages().isEmpty()) {
                            ArchiveImageBean imageBean = archiveCacheBean.getArchivePhotoImages().get(0);
                            url = imageBean.getPicUrl();
                        } else {
                            url = SharedPreferencesManager.getStringByKey(context, "head_image");
                        }
                        // A failure while loading or scaling jumps to the catch below, which only
                        // logs it; setShare_bitmap is then never called.
                        Bitmap mBitmap = FileUtil.getBitmap(context, url);
                        // Scaled to a fixed 70x70 thumbnail with filtering; the aspect ratio is
                        // not kept, so a 140x70 image becomes a squashed square.
                        Bitmap newBitmap = Bitmap.createScaledBitmap(mBitmap, 70, 70, true);
                        builder.setShare_bitmap(newBitmap);
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    builder.create().show();
                }
            }.execute();

        } catch (Exception e) {
            // Catches exceptions thrown while creating or starting the task, so the caller never
            // sees them.
            log.error(e.getMessage(), e);
        }
    }


    /**
     * 分享课程到站内，站外
     * @param context
     * @param periodGroupCacheBean
     */
    public static void shareClassDetail(Context context, TeachingMemberClassInfoBean periodGroupCacheBean){
        // Follows the same flow as shareArchives for a whole class: a null bean or no network
        // returns silently, and context must be an Activity for the cast below.
        if (periodGroupCacheBean == null || !NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        final ShareDialog.Builder builder = new ShareDialog.Builder((Activity) context);
        builder.setShare_url(periodGroupCacheBean.getShareUrl());
        // The product name becomes the content, with the placeholder string used when it is empty.
        builder.setContent(StringUtils.isEmpty(periodGroupCacheBean.getProductName()) ? "示例应用" : periodGroupCacheBean.getProductName());
        // Each of the three titles embeds the member nickname between fixed text.
        builder.setShare_wechat_title("来自示例应用"+periodGroupCacheBean.getMemberNickName()+"的课程分享");
        builder.setShare_wx_title("来自示例应用"+periodGroupCacheBean.getMemberNickName()+"的课程分享");
        builder.setTitle("来自示例应用"+periodGroupCacheBean.getMemberNickName()+"的课程分享");
        try {
            new SimpleAsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        String url = "";
                        // Only a null image path takes the bundled icon. An empty string still
                        // goes to FileUtil.getBitmap, and a failure there leaves no bitmap rather
                        // than falling back to the icon.
                        if (periodGroupCacheBean.getProductImage() != null) {
                            url = periodGroupCacheBean.getProductImage();
                            Bitmap mBitmap = FileUtil.getBitmap(context, url);
                            Bitmap newBitmap = Bitmap.createScaledBitmap(mBitmap, 70, 70, true);
                            builder.setShare_bitmap(newBitmap);
                        }else{
                            // The bundled golf_icon resource is decoded and scaled to the same
                            // 70x70 thumbnail.
                            Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.golf_icon);
                            Bitmap newBitmap = Bitmap.createScaledBitmap(mBitmap, 70, 70, true);
                            builder.setShare_bitmap(newBitmap);
                        }
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    builder.create().show();
                }
            }.execute();

        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * 分享课程到站内，站外
     * @param context
     * @param periodGroupCacheBean
     */
    public static void shareClassHourDetail(Context context, TeachingMemberClassPeriodBean periodGroupCacheBean){
        // Follows the same flow for a single class hour: a null bean or no network returns before
        // any builder work.
        if (periodGroupCacheBean == null || !NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        final ShareDialog.Builder builder = new ShareDialog.Builder((Activity) context);
        builder.setShare_url(periodGroupCacheBean.getShareUrl());
        // The titles use the member nickname from class info when class info is present.
        if (periodGroupCacheBean.getClassInfo() != null) {
            builder.setShare_wechat_title(periodGroupCacheBean.getClassInfo().getMemberNickName());
            builder.setShare_wx_title(periodGroupCacheBean.getClassInfo().getMemberNickName());
            builder.setTitle(periodGroupCacheBean.getClassInfo().getMemberNickName());
        }
        // The period title becomes the content, or the placeholder when it is empty; without class
        // info the three titles are never set.
        builder.setContent(StringUtils.isEmpty(periodGroupCacheBean.getPeriodTitle()) ? "示例应用" : periodGroupCacheBean.getPeriodTitle());
        try {
            new SimpleAsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        String url = "";
                        // The thumbnail comes from the class info's product image whenever class
                        // info exists, even if that path is null or empty; the bundled icon is
                        // used only when class info itself is null.
                        if (periodGroupCacheBean.getClassInfo()!= null) {
                            url = periodGroupCacheBean.getClassInfo().getProductImage();
                            Bitmap mBitmap = FileUtil.getBitmap(context, url);
                            Bitmap newBitmap = Bitmap.createScaledBitmap(mBitmap, 70, 70, true);
                            builder.setShare_bitmap(newBitmap);
                        }else{
                            Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.golf_icon);
                            Bitmap newBitmap = Bitmap.createScaledBitmap(mBitmap, 70, 70, true);
                            builder.setShare_bitmap(newBitmap);
                        }
                    } catch (Exception e) {
                        // A failed load from class info is logged and leaves the dialog without a
                        // thumbnail; the bundled icon is not tried in that case.
                        log.error(e.getMessage(), e);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // Runs after the background step in every case, so the share dialog shows even
                    // when no thumbnail was set.
                    builder.create().show();
                }
            }.execute();

        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }
}
