/*
 * Displays one Teetime as a RecyclerView row: its time, its price and its remaining stock, plus a
 * book label that forwards taps to the hosting activity. The constructor binds the fields through
 * ButterKnife, and fillData fills them again for each row the adapter binds.
 */
package com.ralvevo.haoqiu.activity.teetime.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.domain.teetime.Teetime;

/**
 * @category 时间切换
 */
public class NewTeeTimeDialogHolder extends BaseRecyclerViewHolder<Teetime> {

    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.tv_book)
    TextView mTvBook;

    public NewTeeTimeDialogHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        // Binding must happen here, before fillData, or the fields are still null.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void fillData(final Teetime data, final int position) {
        super.fillData(data, position);
        // On null data the recycled views keep the previous row's text and listener.
        if (data != null) {
            mTvTime.setText(data.getTime());
            mTvMoney.setText(context.getString(R.string.playing_money,data.getPrice()/100));
            // Remaining stock is shown between the surplus and place strings.
            mTvCount.setText(context.getString(R.string.text_surplus)+data.getStock()+ context.getString(R.string.place));
            // The listener captures the position from this fill and replaces any earlier one; the
            // cast requires the context to be a GroundCourtDetailActivity.
            mTvBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GroundCourtDetailActivity) context).llClubPrice.changeTeetimeBook(position);
                }
            });
        }
    }
}
