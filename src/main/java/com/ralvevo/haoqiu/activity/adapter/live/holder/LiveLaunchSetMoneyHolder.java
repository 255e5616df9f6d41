/*
 * Draws one price option for launching a live room and marks the selected one. The adapter's tag,
 * read as a String, holds either the free label or a whole amount. The price is shown divided by
 * 100 with a per-minute label, or as the free text when that quotient is 0. A row click passes the
 * raw price to updateUi on the hosting LiveLaunchActivity.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.live.index.VoicePriceBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.live.activity.main.LiveLaunchActivity;

public class LiveLaunchSetMoneyHolder extends BaseRecyclerViewHolder<VoicePriceBean> {
    TextView mTvMoney;
    ImageView mIvSelect;
    View mView;

    public LiveLaunchSetMoneyHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);

        mTvMoney = (TextView) itemView.findViewById(R.id.tv_money);
        mIvSelect = (ImageView) itemView.findViewById(R.id.iv_select);
        mView = itemView.findViewById(R.id.view);
    }

    @Override
    public void fillData(VoicePriceBean coupon, int position) {
        super.fillData(coupon, position);

        // The tag must be a non-null String. Any other type fails this cast, and null fails at
        // equals below whenever the bean is present.
        String tag = (String) adapter.getTag();

        if (coupon != null) {
            // The view with id view is hidden on row 0 and shown on every other row.
            mView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            final int price = coupon.getVoicePrice();
            // Integer division: a price of 250 shows as 2 per minute, and any price under 100
            // shows the free text.
            int money = price / 100;
            mTvMoney.setText(money == 0 ? context.getResources().getString(R.string.text_free) : (money + context.getResources().getString(R.string.live_yunbi_every_minutes)));

            // With the free tag, only row 0 gets the check mark, whatever its price. Otherwise a
            // row is marked when its whole amount equals the tag; for example, tag "2" marks a
            // price of 250.
            if (tag.equals(context.getString(R.string.text_free))) {
                mIvSelect.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            } else {
                mIvSelect.setVisibility(tag.equals(String.valueOf(money)) ? View.VISIBLE : View.GONE);
            }

            // The click assumes context is a LiveLaunchActivity. The cast fails on click in any
            // other host.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((LiveLaunchActivity) context).updateUi(price);
                }
            });
        }
    }
}
