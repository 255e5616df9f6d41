/*
 * Binds one album tile in a circle's album grid. The constructor sizes the square cover area from
 * the screen width. It also reads the member type and the cover-picking mode from the
 * UploadAlbumEvent stored as the adapter's tag, so the adapter must carry that tag before any
 * holder is created. fillData writes the name, image count and creator. It then picks the cover
 * loader and the lock, permission and gradient overlays from the album's private status and the
 * member type, and shows the selection stroke from the bean's checked flag. Finally it installs a
 * click handler that either marks the album as the chosen cover or opens its detail page.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.circle.CircleAlbumBean;
import cn.com.valralia.tf.circle.PrivateStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.circle.activity.album.AlbumDetailActivity;
import com.ralvevo.haoqiu.activity.circle.event.ShowStrokeViewEvent;
import com.ralvevo.haoqiu.activity.circle.event.UploadAlbumEvent;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class CircleAlbumHolder extends BaseRecyclerViewHolder<CircleAlbumBean> {
    TextView mTvName;
    TextView mTvNum;
    TextView mTvBuilder;
    LinearLayout mLlItem;
    LinearLayout mLlPermission;
    ImageView mIvLock;
    RelativeLayout mRlBg;
    View mViewStroke;
    ImageView mIvIcon;
    View mViewGradient;
    RelativeLayout mRlIcon;

    private int mType;
    private final boolean mIscheck;

    public CircleAlbumHolder(View convertView, final Context context, final BaseRecyclerViewHeadFootAdapter adapter) {
        super(convertView, context, adapter);
        LayoutInflater.from(context).inflate(R.layout.item_album, null);
        mTvName = (TextView) convertView.findViewById(R.id.tv_name);
        mTvNum = (TextView) convertView.findViewById(R.id.tv_num);
        mTvBuilder = (TextView) convertView.findViewById(R.id.tv_builder);
        mLlItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
        mLlPermission = (LinearLayout) convertView.findViewById(R.id.ll_permission);
        mIvLock = (ImageView) convertView.findViewById(R.id.iv_lock);
        mRlBg = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
        mViewStroke = convertView.findViewById(R.id.view_stroke);
        mIvIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
        mViewGradient = convertView.findViewById(R.id.view_gradient);
        mRlIcon = (RelativeLayout) convertView.findViewById(R.id.rl_icon);

        //画廊图片大小
        int width = ScreenUtils.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px) * 3 + context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_6px) * 4;
        // The tile side is half of the screen width, minus the margin_val_i6_30px offset three
        // times, plus the margin_val_i6_6px offset four times. For example, a 1080 px screen with
        // offsets of 30 and 6 px gives 1080 − 90 + 24 = 1014, which halves to 507 px.
        width = width / 2;
        ViewGroup.LayoutParams layoutParams = mRlBg.getLayoutParams();
        layoutParams.width = width;
        // Width and height get the same value, so the cover area is square.
        layoutParams.height = width;
        mRlBg.setLayoutParams(layoutParams);

        // A tag that is not an UploadAlbumEvent throws ClassCastException here, and a missing tag
        // makes the next line throw NullPointerException.
        UploadAlbumEvent uploadAlbumEvent = (UploadAlbumEvent) adapter.getTag();

        mType = uploadAlbumEvent.getMemberType();
        //是否是传照片选择封面   true为选图片页面  false是相册页面
        mIscheck = uploadAlbumEvent.isCheck();
    }

    @Override
    public void fillData(final CircleAlbumBean circleAlbumBean, final int position) {
        super.fillData(circleAlbumBean, position);
        if (circleAlbumBean == null) {
            return;
        }

        mTvName.setText(circleAlbumBean.getAlbumName());
        mTvNum.setText(circleAlbumBean.getImageCount() + "张");
        if (circleAlbumBean.getUser() != null) {
            mTvBuilder.setText("创建者 " + circleAlbumBean.getUser().getNick());
        } else {
            mTvBuilder.setText("");
        }

            // When the private status is null, none of the cover or overlay calls run, so a reused
            // holder keeps the previous album's image and overlays.
            if (circleAlbumBean.getPrivateStatus() != null) {
                if (circleAlbumBean.getPrivateStatus().getValue() == 1) {
                    //相册加密
                    if (mType == 3) {
                        GlideImageUtil.LoadRoundBlur(context, circleAlbumBean.getAlbumCover(), mIvIcon);
                        mLlPermission.setVisibility(View.VISIBLE);
                        mIvLock.setVisibility(View.GONE);
                        mViewGradient.setVisibility(View.GONE);
                    } else {
                        GlideImageUtil.LoadRound(context, circleAlbumBean.getAlbumCover(), mIvIcon);
                        mLlPermission.setVisibility(View.GONE);
                        mIvLock.setVisibility(View.VISIBLE);

                        mViewGradient.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-encrypted album loads the plain rounded cover and hides all three
                    // overlays.
                    GlideImageUtil.LoadRound(context, circleAlbumBean.getAlbumCover(), mIvIcon);
                    mLlPermission.setVisibility(View.GONE);
                    mIvLock.setVisibility(View.GONE);
                    mViewGradient.setVisibility(View.GONE);
                }
            }

            // The stroke follows the bean's flag on every bind, so a recycled holder never keeps
            // another album's selection.
            if (circleAlbumBean.isIsChecked()) {//有边框
                mViewStroke.setVisibility(View.VISIBLE);
            } else {
                mViewStroke.setVisibility(View.GONE);
            }

            //这个点击事件只是为了传照片选择封面
            if (mIscheck) {
                // A new listener is set on each bind, so the bean and position it captures always
                // match the album currently shown.
                mLlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new ShowStrokeViewEvent());

                        // The checked flag is stored on the bean, so when this row is rebound the
                        // isIsChecked branch above keeps the stroke visible.
                        circleAlbumBean.setIsChecked(true);
                        mViewStroke.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                mLlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a closed album seen by member type 3 is blocked, with the toast
                        // "Only circle members may view". Every other case opens the album detail
                        // with the row position and album id.
                        if (circleAlbumBean.getPrivateStatus() == PrivateStatus.close && mType == 3) {
                            ToastUtil.show(context, "仅圈内人允许查看");
                        } else {
                            AlbumDetailActivity.startIntentActivity(context, position, circleAlbumBean.getCircleAlbumId());
                        }
                    }
                });
            }
    }
}
