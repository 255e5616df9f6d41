/*
 * Shows a CircleSimpleBean as a fixed-width cell in a horizontal list, with the circle image, name
 * and member count. Tapping the image opens the circle detail screen. The constructor sizes the
 * cell from the screen width. fillData sets the content and the image listener, and onClick uses
 * the data and position held by the base holder.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailLoadingActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;

public class HorizontalCircleHolder extends BaseRecyclerViewHolder<CircleSimpleBean> implements
        View.OnClickListener {

    ImageView mIvCircleHeadPic;
    TextView mTvCircleName;
    TextView mTvCircleMemberNumber;
    LinearLayout mLlAll;

    private int width;
    private LinearLayout.LayoutParams params;

    public HorizontalCircleHolder(View itemView, Context context,
            BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mIvCircleHeadPic = itemView.findViewById(R.id.iv_circle_head_pic);
        mTvCircleName = itemView.findViewById(R.id.tv_circle_name);
        mTvCircleMemberNumber = itemView.findViewById(R.id.tv_circle_member_number);
        mLlAll = itemView.findViewById(R.id.ll_all);

        // The cell width is the screen width minus two margin_val_i6_30px margins and three
        // margin_val_i6_14px gaps, divided by four with integer division. For example, a 1080 px
        // screen with dimens of 30 and 14 gives (1080 - 60 - 42) / 4 = 244. The image becomes a
        // 244 px square, and the outer layout gets the same width.
        if (width == 0) {
            width = (ScreenUtils.getScreenWidth(context) - context.getResources()
                    .getDimensionPixelOffset(R.dimen.margin_val_i6_30px) * 2 - context.getResources()
                    .getDimensionPixelOffset(R.dimen.margin_val_i6_14px) * 3) / 4;
            params = (LinearLayout.LayoutParams) mIvCircleHeadPic.getLayoutParams();
            params.height = width;
            params.width = width;
            mIvCircleHeadPic.requestLayout();
            params = (LinearLayout.LayoutParams) mLlAll.getLayoutParams();
            params.width = width;
            mLlAll.setLayoutParams(params);
        }
    }

    @Override
    public void fillData(final CircleSimpleBean data, int Position) {
        super.fillData(data, Position);
        // A null bean leaves the views as they were, and the listener is not set.
        if (null == data) {
            // null == data时 item为空
            return;
        }
        if (mIvCircleHeadPic != null) {
            mIvCircleHeadPic.setOnClickListener(this);
        }

        GlideImageUtil.LoadRound(context, data.getCircleImage(), mIvCircleHeadPic);
        mTvCircleName.setText(data.getCircleName());
        mTvCircleMemberNumber.setText(data.getMemberCount() + "人");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_circle_head_pic:
                if (data == null) {
                    return;
                }
                // The adapter tag must hold a Boolean here. When it is true,
                // BuriedPointApi.setPoint gets 7020 and the position as text before the detail
                // screen opens with 1807, a title and the circle id.
                if ((boolean) adapter.getTag()) {
                    BuriedPointApi.setPoint(7020,
                            position + "");
                }
                CircleDetailLoadingActivity
                        .startIntentActivity(context, 1807, "圈子详情",
                                data.getCircleId());
                break;
            default:
                break;
        }
    }
}
