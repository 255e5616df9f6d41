/*
 * Binds one icon tile of a grid: a title, an icon picture, an unread badge, and a click that
 * records a tracking point and opens the tile's link. The unread bean's mark type picks the badge:
 * a number through showDot, a plain red point, or nothing. A tile whose link contains
 * data_type=circle adds the application-wide unread circle count to its own number. Circle digit
 * tiles and red-point tiles both write their position into a static field shared by all holders,
 * which getCirclePosition reads.
 */
package com.ralvevo.haoqiu.activity.adapter.main.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.IndexInfoService.IndexIconStrBean;
import cn.com.valralia.tf.IndexInfoService.UnReadMsgMarkType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.quaroto.golfbaselibrary.utils.log.GLog;

public class GirdTabHolder extends BaseRecyclerViewHolder<IndexIconStrBean> {

    ImageView mImageIcon;
    ImageView iv_red_point;
    TextView mTvTitle;
    TextView viewHotDot;
    /**
     * Static, so one value serves every instance. It stays -1 until some tile sets it, and the
     * last tile bound wins.
     */
    private static int circlePosition = -1;

    public GirdTabHolder(View rootView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(rootView, context, adapter);

        mImageIcon = (ImageView) rootView.findViewById(R.id.image_icon);
        iv_red_point = (ImageView) rootView.findViewById(R.id.iv_red_point);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        viewHotDot = (TextView) rootView.findViewById(R.id.view_hot_dot);

        // Keeps rows built by this holder out of the RecyclerView's recycle pool.
        setIsRecyclable(false);
    }


    public static int getCirclePosition() {
        return circlePosition;
    }

    /**
     * A count above zero shows the badge: 1 to 99 appear as the number itself, and 150 appears as
     * "99+". Zero or a negative count hides the badge and leaves its old text.
     */
    private void showDot(int num) {
        viewHotDot.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        if (num > 0 && num <= 99) {
            viewHotDot.setText(String.valueOf(num));
        } else if (num > 99) {
            viewHotDot.setText("99+");
        }
    }

    @Override
    public void fillData(final IndexIconStrBean data, final int position) {
        super.fillData(data, position);

        GLog.i("-----------IndexIconStrBean:" + data);

        //未读数字
        if (data.getUnReadMsgTypeBean() != null && data.getUnReadMsgTypeBean().getMsgMarkType() == UnReadMsgMarkType.SHOW_DIGIT) {
            if (!TextUtils.isEmpty(data.getIconLink())) {
                if (data.getIconLink().contains("data_type=circle")) {
                    circlePosition = position;
                    // Example: 3 unread on the tile plus 5 app-wide circle unread shows "8".
                    showDot(data.getUnReadMsgTypeBean().getUnReadMsgCount_2() + HaoQiuApplication.app.getUnReadCircleCount());
                } else {
                    showDot(data.getUnReadMsgTypeBean().getUnReadMsgCount_2());
                }
            }
            iv_red_point.setVisibility(View.GONE);
        }
        //红点
        else if (data.getUnReadMsgTypeBean() != null && data.getUnReadMsgTypeBean().getMsgMarkType() == UnReadMsgMarkType.SHOW_RED_POINT) {
            circlePosition = position;
            // The red point depends only on the tile's own count being above zero, and the number
            // badge is hidden.
            iv_red_point.setVisibility(data.getUnReadMsgTypeBean().getUnReadMsgCount_2() > 0 ? View.VISIBLE : View.GONE);
            viewHotDot.setVisibility(View.GONE);
        } else {
            iv_red_point.setVisibility(View.GONE);
            viewHotDot.setVisibility(View.GONE);
        }
        mTvTitle.setText(data.getPicDescription());

        // An empty picture string skips loading, so the icon keeps whatever it showed before.
        if (!TextUtils.isEmpty(data.getPicStr())) {
            GlideImageUtil.Load(context, mImageIcon, data.getPicStr());
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking point gets the tile's own id and its 1-based position as text, so
                // position 0 sends "1".
                BuriedPointApi.setPoint(data.buriedPointId, position + 1 + "");
                MyURLSpan.HandlerUrl(context, data.getIconLink());
            }
        });

    }
}
