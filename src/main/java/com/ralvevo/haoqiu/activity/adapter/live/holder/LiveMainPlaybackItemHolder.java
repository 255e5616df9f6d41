/*
 * Binds one PlayBackSimpleBean to a playback item: cover image, host avatar and name, title, price
 * and watch count. The constructor sizes the item from the screen width once ButterKnife has
 * filled the fields. fillData sets the top margin by position, then fills the content and click
 * handlers. Tapping the avatar or name opens the user's page, and tapping the item reports point
 * 8032 and opens the playback screen.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.valralia.tf.User;
import cn.com.valralia.tf.live.index.PlayBackSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.live.activity.playback.LivePlaybackMainActivity;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;

public class LiveMainPlaybackItemHolder extends BaseRecyclerViewHolder<PlayBackSimpleBean> {

    ImageView mIvCover;
    HeadImageLayout mIvIcon;
    RelativeLayout mClBg;
    LinearLayout mLlItem;
    TextView mTvName;
    TextView mTvTitle;
    TextView mTvPrice;
    TextView mTvNumber;

    public LiveMainPlaybackItemHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        ButterKnife.bind(this, itemView);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // If the margin resolves to 30 pixels on a 1080-pixel screen, itemWidth is (1080 - 30) / 2
        // = 525. The inner box below then becomes 525 - 30 = 495 pixels square.
        int itemWidth = (screenWidth - context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_30px)) / 2;

        ViewGroup.LayoutParams clBgLayoutParams = mClBg.getLayoutParams();
        clBgLayoutParams.width = itemWidth - context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_30px);
        clBgLayoutParams.height = itemWidth - context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_30px);
        mClBg.setLayoutParams(clBgLayoutParams);


        // Only the outer item's width is set; its height stays as the layout defines it.
        ViewGroup.LayoutParams llBgLayoutParams = mLlItem.getLayoutParams();
        llBgLayoutParams.width = itemWidth;
        mLlItem.setLayoutParams(llBgLayoutParams);
    }

    @Override
    public void fillData(final PlayBackSimpleBean data, int position) {
        super.fillData(data, position);
        // The cast requires mLlItem's layout params to be RecyclerView.LayoutParams.
        RecyclerView.LayoutParams llItemLayoutParams = (RecyclerView.LayoutParams) mLlItem.getLayoutParams();
        // Positions 0 and 1 get the top margin and all others get 0. The reset matters because
        // holders are reused across positions. This runs before the null check, so even a null
        // bean gets its margin.
        if (position == 0 || position == 1) {
            llItemLayoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_30px);
        } else {
            llItemLayoutParams.topMargin = 0;
        }
        mLlItem.setLayoutParams(llItemLayoutParams);

        if (data == null) {
            return;
        }

        /* 封面 */
        String imageUrl = data.getImageUrl();
        // With a null url, the cover keeps whatever image the reused holder showed before.
        if (imageUrl != null) {
            GlideImageUtil.Load(context, mIvCover, imageUrl);
        }
        final User user = data.getUser();
        if (user != null) {
            mIvIcon.setHeadData(user);
            mTvName.setText(user.getNick());
            mIvIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserMainActivity.startUserMainActivity(context, (user.getMemberId()));
                }
            });
            mTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserMainActivity.startUserMainActivity(context, (user.getMemberId()));
                }
            });
        }
        /* 标题 */
        mTvTitle.setText(data.getPlayBackTitle());
        /* 价格 */
        int price = data.getPlayBackPrice();
        // Only zero counts as free. Any other value, negative included, is divided by 100 with
        // integer division, so 300 shows as 3 plus the text_yunbi suffix.
        if (price == 0) {
            mTvPrice.setText(context.getResources().getString(R.string.text_free));
        } else {
            mTvPrice.setText(price / 100 + context.getResources().getString(R.string.text_yunbi));
        }
        /* 观看人数 */
        String watchNumber = data.getWatchNumber();
        mTvNumber.setText(watchNumber + context.getResources().getString(R.string.live_watch_number));

        // This listener is set on every binding whether or not there is a user, so each item stays
        // tappable even without host info.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedPointApi.setPoint(8032, String.valueOf(data.getVideoId()));
                LivePlaybackMainActivity.startIntentActivity(context, data.getVideoId());
            }
        });
    }

}
