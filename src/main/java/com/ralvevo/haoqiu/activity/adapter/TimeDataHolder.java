/*
 * Binds one LocalVirtualSeatSpecBean to a price cell and toggles its selection when the cell is
 * tapped. fillData sizes the inner text block, picks the selected or plain background, and either
 * shows the price or marks the cell disabled. onClick flips the bean's isSelect flag, restyles the
 * cell directly, records the row and reports the bean to the listener. While the host is
 * VirtualCoursetActivity, selection is capped at six.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.teaching.SeatSpecStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.coach.VirtualCoursetActivity;
import com.ralvevo.haoqiu.data.LocalVirtualSeatSpecBean;
import com.ralvevo.haoqiu.widget.WrapContentTextView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

public class TimeDataHolder extends BaseViewHolder<LocalVirtualSeatSpecBean> implements View.OnClickListener {
    WrapContentTextView tvMoney;
    LinearLayout llText;
    LinearLayout llAll;
    private OnChildrenClick onChildrenClick;

    /**
     * The context must be a BaseActivity, because it is cast here; position is set after init so
     * the holder knows its first row.
     */
    public TimeDataHolder(Context context, View convertView,
                          TimeDataAdapter adapter, int position) {
        super.init((BaseActivity) context, convertView, data);
        this.position = position;
    }


    @Override
    protected void setupView() {
        tvMoney = (WrapContentTextView) mView.findViewById(R.id.tv_money);
        llText = (LinearLayout) mView.findViewById(R.id.ll_text);
        llAll = (LinearLayout) mView.findViewById(R.id.ll_all);
    }

    @Override
    protected void fillData(LocalVirtualSeatSpecBean data) {
        llAll.setOnClickListener(this);
        // The inner block is sized from llAll's layout params, inset by margin_val_20px in height
        // and margin_val_10px in width, and requestLayout applies the new size.
        llText.getLayoutParams().height = llAll.getLayoutParams().height - mActivity.getResources().getDimensionPixelOffset(R.dimen.margin_val_20px);
        llText.getLayoutParams().width = llAll.getLayoutParams().width - mActivity.getResources().getDimensionPixelOffset(R.dimen.margin_val_10px);
        llText.requestLayout();
        llText.setBackgroundResource(data.isSelect() ? R.drawable.bg_round_virtual_booking : R.drawable.bg_round_virtual_data);
        // A cell is bookable only when its status is VALID and its price is at least 100; a price
        // of 99 or any other status disables the cell and shows "无".
        if (data.getStatus() == SeatSpecStatus.VALID && data.getPrice() >= 100) {
            llAll.setEnabled(true);
            tvMoney.setText(String.format(mActivity.getResources().getString(R.string.playing_data), "" + data.getPrice() / 100));
            tvMoney.setTextColor(ContextCompat.getColor(mActivity, data.isSelect() ? R.color.white : R.color.color_249df3));
        } else {
            llAll.setEnabled(false);
            tvMoney.setText("无");
            tvMoney.setTextColor(ContextCompat.getColor(mActivity, R.color.color_bbbbbb));
            // The "none" background is set after the selection background, so it replaces it
            // for disabled cells.
            llText.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_round_virtual_none));
        }
    }

    @Override
    public void onClick(View view) {
        // Taps do nothing until a listener is set.
        if (llAll == view) {
            GLog.e("位置", "" + position);
            if (null != onChildrenClick) {
                if (mActivity instanceof VirtualCoursetActivity) {
                    // At six or more selected cells only a further selection is refused;
                    // deselecting a selected cell still goes through, so the count can go down.
                    if (((VirtualCoursetActivity) mActivity).localCount >= 6) {
                        if (!data.isSelect()) {
                            ToastUtil.show("打位规格每次最多选择6个");
                            return;
                        }
                    }
                }
                // This styling matches fillData, so the cell updates without a rebind.
                data.setSelect(!data.isSelect());
                llText.setBackgroundResource(data.isSelect() ? R.drawable.bg_round_virtual_booking : R.drawable.bg_round_virtual_data);
                tvMoney.setTextColor(ContextCompat.getColor(mActivity, data.isSelect() ? R.color.white : R.color.color_249df3));
                // The stored position is the row this holder was last bound to.
                data.setPosition(position);
                onChildrenClick.onClick(data);
            }
        }
    }

    /**
     * 封装回调
     */
    public interface OnChildrenClick {
        void onClick(LocalVirtualSeatSpecBean data);
    }

    public void setOnChildrenClick(OnChildrenClick onChildrenClick) {
        this.onChildrenClick = onChildrenClick;
    }

}
