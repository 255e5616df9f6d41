/*
 * Bottom bar for booking a tee time: a counter for the number of players, a total price and
 * coupon-return line computed from the bound Teetime2, and a book button. num holds the current
 * count and stays between 1 and mMaxNum (the slot's getMans) because the minus and plus buttons
 * are enabled and disabled at the limits. Every change recomputes both totals. Booking copies the
 * Teetime2 fields into a TeeTimeResult and starts TeetimeInputActivity, or sends the user to log
 * in. It then closes dialogs held by the hosting GroundCourtDetailActivity, so the view has to
 * live inside that activity.
 */
package com.ralvevo.haoqiu.activity.teetime.layout;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.teetime.TeetimeInputActivity;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.teetime.TeeTimeResult;
import com.ralvevo.haoqiu.domain.teetime.Teetime2;
import com.ralvevo.haoqiu.util.TeetimeUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 新球场预定
 */
public class NewBookTeetimeBottomLayout extends BaseXMLLayout<Teetime2> implements View.OnClickListener{

    TextView  mTvPlus ;
    TextView mTvCount ;
    TextView mTvMinus ;
    TextView mTvBook ;
    TextView mTvPrice;
    TextView mTvType;
    TextView mTvBack;
    /**
     * Current player count, reset to 1 on every bind and changed only by the plus and minus
     * clicks.
     */
    private int num;
    /**
     * Upper bound for num, taken from data.getMans() on each bind.
     */
    private int mMaxNum;
    /**
     * Passed to VipManager for pricing. Until setIsNewVip is called this is false and the level is
     * 0.
     */
    private boolean isNewVip;
    private int yungaoVipLevel;

    public NewBookTeetimeBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void initView() {
            // Reads mTvCount and mTvMinus, so findViewById must already have assigned them. The
            // count starts at 1, which is why minus starts disabled.
            num = 1;
            mTvCount.setText(String.valueOf(1));
            mTvMinus.setEnabled(false);
    }

    /**
     * Call this before updateViewWithData for the shown price to reflect it. The price is
     * recomputed only on bind or on a count change, while booking reads these values when tapped.
     */
    public void setIsNewVip(boolean isNew,int yungaoVipLevel){
        this.isNewVip = isNew;
        this.yungaoVipLevel = yungaoVipLevel;
    }

    @Override
    protected void updateViewWithData() {
        // Resetting to 1 on each new slot stops a count chosen for an earlier slot from exceeding
        // the new slot's place limit.
        initView();
        // Total is the per-player price times num, divided by 100. For example, a price of 35000
        // with num 1 gives 350 in the playing_money format.
        mTvPrice.setText(context.getString(R.string.playing_money,VipManager.getPrice(data, isNewVip,yungaoVipLevel)*num/100));
        mTvType.setText(context.getString(R.string.playing_time, TeetimeUtils.getPayType(context,data.getPay_type())));
        mMaxNum = data.getMans();
        // With one place or fewer, plus is disabled from the start and the count cannot rise above
        // 1.
        mTvPlus.setEnabled(mMaxNum>1);
        if (data.getGiveCoupon() > 0) {
            mTvBack.setVisibility(View.VISIBLE);
            // Uses the same scaling as the price: a coupon of 500 with num 1 shows 5.
            mTvBack.setText(context.getString(R.string.text_give_yunbi_back, data.getGiveCoupon() * num/100));
        } else {
            mTvBack.setVisibility(View.GONE);
        }
    }

    @Override
    protected void findViewById(View self) {
        mTvPlus = self.findViewById(R.id.tv_plus);
        mTvCount = self.findViewById(R.id.tv_count);
        mTvMinus = self.findViewById(R.id.tv_minus);
        mTvBook = self.findViewById(R.id.tv_book);
        mTvPrice = self.findViewById(R.id.tv_price);
        mTvType = self.findViewById(R.id.tv_type);
        mTvBack = self.findViewById(R.id.tv_back);
        self.findViewById(R.id.tv_plus).setOnClickListener(this);
        self.findViewById(R.id.tv_minus).setOnClickListener(this);
        self.findViewById(R.id.tv_book).setOnClickListener(this);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_new_book_teetime_bottom;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_book:
                goToTeetimeInputActivity();
                break;
            case R.id.tv_minus:
                mTvPlus.setEnabled(true);
                // Pre-decrement, so the text shows the new count. The button disabled at 1 stops
                // num from dropping lower.
                mTvCount.setText(String.valueOf(--num));
                if(num == 1){
                    mTvMinus.setEnabled(false);
                }
                mTvPrice.setText(context.getString(R.string.playing_money,VipManager.getPrice(data, isNewVip,yungaoVipLevel)*num/100));
                // The coupon line is recomputed even when it is hidden because the coupon is 0.
                mTvBack.setText(context.getString(R.string.text_give_yunbi_back, data.getGiveCoupon() * num/100));
                break;
            case R.id.tv_plus:
                mTvMinus.setEnabled(true);
                // With mMaxNum 4, three presses take num from 1 to 4, and the last press disables
                // plus.
                mTvCount.setText(String.valueOf(++num));
                if(num == mMaxNum){
                    mTvPlus.setEnabled(false);
                }
                mTvPrice.setText(context.getString(R.string.playing_money,VipManager.getPrice(data, isNewVip,yungaoVipLevel)*num/100));
                mTvBack.setText(context.getString(R.string.text_give_yunbi_back, data.getGiveCoupon() * num/100));
                break;
        }
    }

    /**
     * 直接预定（进入确认订单页面）
     */
    private void goToTeetimeInputActivity(){
        if(data.getCan_book() == 1){
            // If the minimum purchase exceeds the places available, no count can meet it, so
            // booking stops with a toast.
            if(data.getMin_buy_quantity() > data.getMans() ){
                ToastUtil.show(R.string.text_canbookcount_less_minbookcount);
                return;
            }
            TeeTimeResult result = new TeeTimeResult();
            result.setDeposit_each_man(data.getPrepay_amount());

            // Pay type 3 marks the booking as credit-card only. The flag is stored as the string
            // "true" or "false".
            if(data.getPay_type() == 3){
                result.setOnly_creditcard("true");
            }else{
                result.setOnly_creditcard("false");
            }
            result.setAgent_id(data.getAgent_id());
            result.setAgent_name(data.getAgent_name());
            result.setCourse_id(data.getCourse_id());
            result.setCourse_name(data.getCourse_name());
            result.setCancel_note(data.getCancel_note());
            result.setTeetime(data.getTeetime() + "");
            // Stores the unit price, not the total. The chosen count goes to TeetimeInputActivity
            // separately as num.
            result.setPrice(VipManager.getPrice(data, isNewVip,yungaoVipLevel));
            // The description is stored joined with the book note, and the note is also stored on
            // its own.
            result.setDescription(data.getDescription() + data.getBook_note());
            result.setBook_note(data.getBook_note());
            result.setPay_type(data.getPay_type());
            result.setPrice_content(data.getPrice_content());
            result.setMans(data.getMans());
            result.setGive_yunbi(data.getGive_yunbi());
            result.setGiveCoupon(data.getGiveCoupon());
            result.setSpree_id(data.getSpree_id());
            result.setMin_buy_quantity(data.getMin_buy_quantity());
            result.setHas_invoice(data.getHas_invoice());
            result.setIsRealTimeBooking(data.getIsRealTimeBooking());
            result.setPriceId(data.getPriceId());
            if(UserManager.isLogin(getContext())){
                TeetimeInputActivity.start(context,
                        result, num, 5,VipManager.usingFirstOrder(data, isNewVip,yungaoVipLevel),yungaoVipLevel);

                // Both dialogs are closed only after the input page has been started. Each is
                // null-checked because either may never have been created.
                if (((GroundCourtDetailActivity)context).llClubPrice.mBookTeetimeDialog!= null) {
                    ((GroundCourtDetailActivity)context).llClubPrice.mBookTeetimeDialog.dismiss();
                }
                if (((GroundCourtDetailActivity)context).llClubPrice.mTeetimeListDialog != null) {
                    ((GroundCourtDetailActivity)context).llClubPrice.mTeetimeListDialog.dismiss();
                }

            }else{
                // When logged out, only LoginActivity is opened, and the booking is not resumed
                // from here.
                Intent intent = new Intent(context,LoginActivity.class);
                context.startActivity(intent);
            }
        }else{
            // Any can_book value other than 1 only shows a notice with the description and book
            // note. Confirming it closes the booking dialog but leaves the list dialog open.
            if(UserManager.isLogin(context)) {
                DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                    @Override
                    public void onSure() {
                        if (((GroundCourtDetailActivity)context).llClubPrice.mBookTeetimeDialog!= null) {
                            ((GroundCourtDetailActivity)context).llClubPrice.mBookTeetimeDialog.dismiss();
                        }
                    }
                }, data.getDescription() + data.getBook_note(), R.string.text_confrim, 0, R.string.text_wenxing_note);

            }else{
                Intent intent = new Intent(context,LoginActivity.class);
                context.startActivity(intent);
            }
        }
    }
}
