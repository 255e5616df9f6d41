/*
 * Binds one entry in a circle detail page's row of column buttons. fillData sets the label text,
 * background resource and red-dot visibility from the bean, and makes the holder the label's click
 * listener. onClick chooses the destination by the holder's adapter position, not by the bean's
 * content, so the entries must appear in the order notice, activity, album, game group. Each
 * branch hides the red dot, records a tracking point with the circle id, and starts the matching
 * screen.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.circle.activity.action.CircleActivityColumnActivity;
import com.ralvevo.haoqiu.activity.circle.activity.album.CircleAlbumActivity;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleActionGroupActivity;
import com.ralvevo.haoqiu.activity.circle.activity.notice.CircleNoticeActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleDetailColumnBean;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.quaroto.golfbaselibrary.utils.log.GLog;

public class CircleDetailColumnHolder extends BaseRecyclerViewHolder<CircleDetailColumnBean> implements View.OnClickListener{

    private int circleId = -1;

    TextView mTvCircleDetailColumn;
    View mViewHotDot;
    public CircleDetailColumnHolder(View convertView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(convertView, context, adapter);
        mTvCircleDetailColumn = (TextView) convertView.findViewById(R.id.tv_circle_detail_column);
        mViewHotDot = convertView.findViewById(R.id.view_hot_dot);
    }

    @Override
    public void fillData(CircleDetailColumnBean bean, int position) {
        super.fillData(bean, position);
        GLog.json("CircleDetailColumnHolder.fillData", "null");
        if(bean == null)
            return;

        // The null check guards only the listener; the lines below use the label without a check.
        if(mTvCircleDetailColumn != null){
            mTvCircleDetailColumn.setOnClickListener(this);
        }

        GLog.json("CircleDetailColumnHolder.fillData", bean);
        mTvCircleDetailColumn.setText(bean.getColumnName());
        mTvCircleDetailColumn.setBackgroundResource(bean.getBg());
        mViewHotDot.setVisibility(bean.isShowRedDot() ? View.VISIBLE : View.INVISIBLE);
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    @Override
    public void onClick(View v) {
        // The id is taken from the bound bean on each click, so it replaces whatever setCircleId
        // stored.
        circleId = data.getCircleId();
        // Any position beyond 3 falls to default and does nothing.
        switch (position){
            case 0://公告
                // The dot is hidden locally once tapped. A later fillData sets it again from the
                // bean's isShowRedDot.
                mViewHotDot.setVisibility(View.INVISIBLE);
                BuriedPointApi.setPoint(7006, ""+circleId);
                CircleNoticeActivity.startIntentActivity(context, circleId);
                break;
            case 1://活动
                mViewHotDot.setVisibility(View.INVISIBLE);
                BuriedPointApi.setPoint(7007, ""+circleId);
                CircleActivityColumnActivity.startIntentActivity(context, circleId);
                break;
            case 2://相册
                mViewHotDot.setVisibility(View.INVISIBLE);
                BuriedPointApi.setPoint(7008, ""+circleId);
                CircleAlbumActivity.start(context, circleId);
                break;
            case 3://球局
                mViewHotDot.setVisibility(View.INVISIBLE);
                BuriedPointApi.setPoint(7009, ""+circleId);
                CircleActionGroupActivity.startIntentActivity(context, circleId);
                break;
            default:
                break;
        }
    }
}
