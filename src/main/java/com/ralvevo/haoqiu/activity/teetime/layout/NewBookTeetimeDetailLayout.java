/*
 * Shows a Teetime2's booking notes: what the price includes, the description and the cancellation
 * note. When getGiveCoupon is positive it also shows two coupon-return lines whose amount is
 * divided by 100.
 */
package com.ralvevo.haoqiu.activity.teetime.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.domain.teetime.Teetime2;

/**
 * 预定信息
 */
public class NewBookTeetimeDetailLayout extends BaseXMLLayout<Teetime2> {

    TextView mTvPriceContain ;
    TextView mTvBookNote ;
    TextView mTvCancelNote ;
    TextView mTvBackYunbi ;
    TextView mTvBackYunbiDesc ;
    TextView mTvFastBook ;
    TextView mTvFastBookDesc ;

    public NewBookTeetimeDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void updateViewWithData() {
        mTvPriceContain.setText(data.getPrice_content());
        mTvBookNote.setText(data.getDescription());
        mTvCancelNote.setText(data.getCancel_note());
        // A coupon of zero or less hides both lines. Otherwise a coupon of 500 puts 5 into both
        // the text_give_yunbi_back and text_give_yunbi_book_note formats.
        if(data.getGiveCoupon() > 0){
            mTvBackYunbi.setVisibility(View.VISIBLE);
            mTvBackYunbiDesc.setVisibility(View.VISIBLE);
            mTvBackYunbi.setText(context.getString(R.string.text_give_yunbi_back,data.getGiveCoupon()/100));
            mTvBackYunbiDesc.setText(context.getString(R.string.text_give_yunbi_book_note,data.getGiveCoupon()/100));
        }else{
            // The lines are hidden explicitly so that a view reused for a slot without a coupon
            // does not keep showing an earlier slot's amount.
            mTvBackYunbi.setVisibility(View.GONE);
            mTvBackYunbiDesc.setVisibility(View.GONE);
        }
    }

    @Override
    protected void findViewById(View self) {
        mTvPriceContain = (TextView) self.findViewById(R.id.tv_price_contain);
        mTvBookNote = (TextView) self.findViewById(R.id.tv_book_note);
        mTvCancelNote = (TextView) self.findViewById(R.id.tv_cancel_note);
        mTvBackYunbi = (TextView) self.findViewById(R.id.tv_back_yunbi);
        mTvBackYunbiDesc = (TextView) self.findViewById(R.id.tv_back_yunbi_desc);
        mTvFastBook = (TextView) self.findViewById(R.id.tv_fast_book);
        mTvFastBookDesc = (TextView) self.findViewById(R.id.tv_fast_book_desc);
    }


    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_new_book_teetime_detail;
    }
}
