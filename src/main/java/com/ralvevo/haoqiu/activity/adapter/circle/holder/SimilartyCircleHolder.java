/*
 * Renders one similar-circle tile, showing its round cover image, its name and a member count.
 * Each tile is sized so that four fit across the screen. Tapping the cover opens that circle's
 * detail screen through CircleDetailLoadingActivity.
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
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;

public class SimilartyCircleHolder extends BaseRecyclerViewHolder<CircleSimpleBean> implements View.OnClickListener {

    ImageView mIvCircleHeadPic;
    TextView mTvCircleName;
    TextView mTvCircleMemberNumber;
    LinearLayout mLlAll;

    /**
     * Tile edge length in pixels. It is an instance field, so it is 0 when the constructor runs
     * and each holder computes it once.
     */
    private int width;
    private LinearLayout.LayoutParams params;

    public SimilartyCircleHolder(View view, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(view, context, adapter);
        mIvCircleHeadPic = (ImageView) view.findViewById(R.id.iv_circle_head_pic);
        mTvCircleName = (TextView) view.findViewById(R.id.tv_circle_name);
        mTvCircleMemberNumber = (TextView) view.findViewById(R.id.tv_circle_member_number);
        mLlAll = (LinearLayout) view.findViewById(R.id.ll_all);

        if (width == 0) {
            // Screen width minus two outer margins and three gaps between four tiles, divided by 4
            // with integer division. For example, a 1080 px screen with dimens of 40 px and 19 px
            // gives (1080 - 80 - 57) / 4 = 943 / 4 = 235 px.
            width = (ScreenUtils.getScreenWidth(context) -
                    2 * context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px)
                    - 3 * context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_14px)) / 4;
            // The cover is made a width-by-width square. The layout params are edited in place, so
            // requestLayout is needed to apply them.
            params = (LinearLayout.LayoutParams) mIvCircleHeadPic.getLayoutParams();
            params.height = width;
            params.width = width;
            mIvCircleHeadPic.requestLayout();

            // The whole tile column is set to the same width so the name and count line up under
            // the cover.
            params = (LinearLayout.LayoutParams) mLlAll.getLayoutParams();
            params.width = width;
            mLlAll.setLayoutParams(params);
        }
    }

    @Override
    public void fillData(final CircleSimpleBean data, int position) {
        super.fillData(data, position);
        if (data == null)
            return;
        if (mIvCircleHeadPic != null) {
            // Only the cover image is clickable. The rest of the tile does not open the circle.
            mIvCircleHeadPic.setOnClickListener(this);
        }
        GlideImageUtil.LoadRound(context, data.getCircleImage(), mIvCircleHeadPic);
        mTvCircleName.setText(data.getCircleName());
        // The member count is shown with the 人 suffix, so 12 members shows "12人".
        mTvCircleMemberNumber.setText(data.getMemberCount() + "人");
    }

    @Override
    public void onClick(View v) {
        // The listener is registered only on the cover, but the id check keeps other views from
        // triggering navigation.
        if (v.getId() == R.id.iv_circle_head_pic) {
            // Reads the item stored by the latest fillData, so a tap opens whichever circle the
            // row currently shows.
            if (data == null) {
                return;
            }
            CircleDetailLoadingActivity.startIntentActivity(context, 1807, "圈子详情", data.getCircleId());
        }
    }
}
