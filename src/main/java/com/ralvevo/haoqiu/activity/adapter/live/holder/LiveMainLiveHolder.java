/*
 * Binds one LiveVideoSimpleBean to a row of the live screen's list: a square cover, the host's
 * avatar, name and gender, location, watch count, title, price, and an icon marking live or
 * replay. The constructor binds views through ButterKnife and sizes the cover, and fillData is
 * then called for each position. To place section dividers, fillData asks the fragment tagged
 * "LiveMainLiveFragment" whether the row is the first playback. Tapping the cover routes by video
 * status to the playback screen, the live detail screen or the login screen.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.content.Context;
import android.os.AsyncTask;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.valralia.tf.User;
import cn.com.valralia.tf.live.index.LiveVideoSimpleBean;
import cn.com.valralia.tf.live.index.LiveVideoStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.live.activity.detail.LiveDetailActivity;
import com.ralvevo.haoqiu.activity.live.activity.main.LiveMainActivity;
import com.ralvevo.haoqiu.activity.live.activity.playback.LivePlaybackMainActivity;
import com.ralvevo.haoqiu.activity.live.fragment.main.LiveMainLiveFragment;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class LiveMainLiveHolder extends BaseRecyclerViewHolder<LiveVideoSimpleBean> {
    /**
     * Fields are package-private so the view binder in the same package can assign them. Each one
     * is null until ButterKnife.bind runs.
     */
    View mItemOffset;
    LinearLayout mItemDivider;
    TextView mTvName;
    TextView mTvAddress;
    ImageView mIvCover;
    TextView mTvDescDivider;
    HeadImageLayout mIvHead;
    ImageView mIvGender;
    TextView mTvWatchNumber;
    TextView mTvCost;
    TextView mTvDesc;
    ConstraintLayout mClCover;
    RelativeLayout mRlHead;
    ImageView mIvStatusBroadcast;
    ImageView mIvStatusReplay;


    public LiveMainLiveHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        // Binding must come first, because mClCover is read on the next lines and would still be
        // null otherwise.
        ButterKnife.bind(this, itemView);

        int screenWidth = ScreenUtils.getScreenWidth(context);
        ViewGroup.LayoutParams clCoverLayoutParams = mClCover.getLayoutParams();
        // Gives the cover container a height equal to the screen width in pixels, for example 1080
        // on a screen 1080 pixels wide.
        clCoverLayoutParams.height = screenWidth;
        mClCover.setLayoutParams(clCoverLayoutParams);
    }

    @Override
    public void fillData(final LiveVideoSimpleBean data, int position) {
        super.fillData(data, position);
        // A null bean returns here, so every view keeps what the previous binding of this reused
        // holder set.
        if (data == null) {
            return;
        }
        LiveVideoStatus liveVideoStatus = data.getLiveVideoStatus();

        // A replay in row 0 gets the divider with the live_not_live text in place of the top
        // offset.
        if(position == 0 && liveVideoStatus == LiveVideoStatus.playBack){
            mItemOffset.setVisibility(View.GONE);
            mItemDivider.setVisibility(View.VISIBLE);
            mTvDescDivider.setText(context.getString(R.string.live_not_live));
        }else{
            // This cast requires the holder's context to be a LiveMainActivity; any other context
            // throws ClassCastException here.
            LiveMainActivity liveMainActivity = (LiveMainActivity) context;
            FragmentManager supportFragmentManager = liveMainActivity.getSupportFragmentManager();
            Fragment liveMainLiveFragment = supportFragmentManager.findFragmentByTag("LiveMainLiveFragment");
            // If no fragment has that tag, or it is of another type, the offset and divider
            // visibility stay as the last binding left them.
            if (liveMainLiveFragment instanceof LiveMainLiveFragment) {
                LiveMainLiveFragment fragment = (LiveMainLiveFragment) liveMainLiveFragment;
                // The fragment decides from the position whether this row is the first playback. A
                // true result swaps the offset for the divider carrying the live_not_more_live
                // text.
                boolean firstPlayback = fragment.isFirstPlayback(position);
                if(firstPlayback){
                    mItemOffset.setVisibility(View.GONE);
                    mItemDivider.setVisibility(View.VISIBLE);
                    mTvDescDivider.setText(context.getString(R.string.live_not_more_live));
                }else{
                    mItemOffset.setVisibility(View.VISIBLE);
                    mItemDivider.setVisibility(View.GONE);
                }
            }
        }

        final User user = data.getUser();
        int price = data.getPrice();
        // The avatar, name, gender, cover image and both click listeners are set only when the
        // bean has a user. Otherwise those views keep their earlier content and listeners.
        if (user != null) {
            //用户信息
            mIvHead.setHeadData(user);
            mTvName.setText(user.getNick());
            //gender
            mIvGender.setImageResource(user.getGender() == 0 ? R.drawable.icon_gender_female : R.drawable.icon_gender_man);
            GlideImageUtil.Load(context, mIvCover, data.getImageUrl());

            mRlHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserMainActivity.startUserMainActivity(context, (user.getMemberId()));
                }
            });
            mClCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user is checked again at click time, because the listener reads the bean
                    // when the cover is tapped, not when it is bound.
                    if (data.getUser() != null) {
                        // Routing by status: playBack reports point 8003 and opens the playback
                        // screen. living opens the detail screen only for a logged-in user. Any
                        // other status only shows a toast.
                        if (data.getLiveVideoStatus() == LiveVideoStatus.playBack) {//回放
                            BuriedPointApi.setPoint(8003, String.valueOf(data.getVideoId()));
                            LivePlaybackMainActivity.startIntentActivity(context, data.getVideoId());
                        } else if (data.getLiveVideoStatus() == LiveVideoStatus.living) {//直播
                            if (UserManager.isLogin(context)) {
                                BuriedPointApi.setPoint(8002, String.valueOf(data.getVideoId()));
                                LiveDetailActivity.startIntentActivity(context, data.getVideoId(), data.getImageUrl());
                            } else {
                                // Without a login, the login screen is started with request code
                                // 2071. The video id and image url are then put into mapParams and
                                // handed to the adapter's connectionTaskRun with 0.
                                LoginActivity.statrtIntentActivityForResult(context, 2071);
                                mapParams.put("videoId", data.getVideoId());
                                mapParams.put("imageUrl",data.getImageUrl());
                                adapter.connectionTaskRun(mapParams, 0);
                            }
                        } else {
                            ToastUtil.show("直播已结束~");
                        }
                    }

                }
            });
        }
        // Shows the text_sex_unknow string when the bean has no location or its location text is
        // empty; otherwise it shows the location text itself.
        mTvAddress.setText((data.getLocation() != null ? (data.getLocation().getLocation().equals("") ? context.getResources().getString(R.string.text_sex_unknow) : data.getLocation().getLocation()) : context.getResources().getString(R.string.text_sex_unknow)));
        // The watch count takes the live suffix for living videos and the playback suffix for
        // every other status.
        mTvWatchNumber.setText(data.getWatchNumber() + (liveVideoStatus == LiveVideoStatus.living ? context.getString(R.string.live_watch_num) : context.getString(R.string.live_playback_watch_num)));//观看人数
        // Exactly one of the two status icons is visible: the broadcast icon for living and the
        // replay icon for all other statuses.
        mIvStatusBroadcast.setVisibility(liveVideoStatus == LiveVideoStatus.living ? View.VISIBLE : View.GONE);
        mIvStatusReplay.setVisibility(liveVideoStatus == LiveVideoStatus.living ? View.GONE : View.VISIBLE);
        mTvDesc.setText(data.getTitle());//描述
        // A negative price shows the live_buy text and zero shows the free text, both in grey. A
        // positive price is divided by 100 with integer division, so 250 shows as 2 followed by
        // the text_yunbi suffix, in blue.
        if (price < 0) {
            mTvCost.setText(context.getString(R.string.live_buy));
            mTvCost.setTextColor(context.getResources().getColor(R.color.color_999999));
        } else if (price == 0) {
            mTvCost.setText(context.getString(R.string.text_free));
            mTvCost.setTextColor(context.getResources().getColor(R.color.color_999999));
        } else {
             mTvCost.setText(price / 100 + context.getString(R.string.text_yunbi));
            mTvCost.setTextColor(context.getResources().getColor(R.color.color_1288ff));
        }
    }


    private class ImageCacheAsyncTask extends AsyncTask<String, Void, File> {
        private final Context context;

        public ImageCacheAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected File doInBackground(String... params) {
            String imgUrl = params[0];

            try {
                FutureTarget<File> future =
                        Glide.with(context).load(imgUrl)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                return future.get();
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(File result) {
            if (result == null) return;
            String path = result.getPath();
            LiveDetailActivity.startIntentActivity(context, data.getVideoId(), path);
        }
    }

}
