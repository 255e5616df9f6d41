/*
 * Fills the bottom line of a topic row with the club name and a distance text, and opens the club
 * page when a club with a positive id is tapped. fillData hands each non-null item to
 * setItemBottom, which sets text, colour, click target and visibility. onClick then reads the
 * holder's current data and checks the id and name again before starting DynamicActivity.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseViewHolder;
import com.ralvevo.haoqiu.activity.teetime.activity.DynamicActivity;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.util.StringUtils;

/**
 *  距离距离展示holder
 */
public class TopicMianDistanceFromHolder extends BaseViewHolder<TopicInfo> implements View.OnClickListener{

    TextView tv_distance;//距离
    TextView mTvClubName;//名字
    LinearLayout tv_distance_layout;

    public TopicMianDistanceFromHolder(Activity context, View view, int type, BaseAdapter adapter) {
        super(context,view,type,adapter);
    }

    @Override
    protected void setupView() {
        tv_distance = (TextView)mView.findViewById(R.id.tv_distance);
        mTvClubName = (TextView)mView.findViewById(R.id.tv_club_name);
        tv_distance_layout = (LinearLayout)mView.findViewById(R.id.tv_distance_layout);
    }

    @Override
    protected void fillData(TopicInfo data) {
        if(data == null)
            return;

        setItemBottom(data);
    }

    private void setItemBottom(TopicInfo data){

        if(StringUtils.isEmpty(data.getClub_name())){
            mTvClubName.setVisibility(View.GONE);
        }else{
            mTvClubName.setText(data.getClub_name());
            mTvClubName.setVisibility(View.VISIBLE);
            mTvClubName.setTag(data);
            // Id 0 shows the name greyed out and not clickable, and a positive id makes it
            // clickable. A negative id matches neither branch, so colour and listener stay as an
            // earlier binding left them.
            if (data.getClub_id() == 0) {//dim--gray
                mTvClubName.setTextColor(context.getResources().getColor(R.color.color_999999));
                mTvClubName.setOnClickListener(null);
            } else if(data.getClub_id() > 0){//验证场馆id
                mTvClubName.setTextColor(-14067304);
                mTvClubName.setOnClickListener(this);
            }
        }

        String distance;
        // A distance of -1 means unknown and shows the unknown-distance text. The location is
        // appended only when it is present and the club id is not positive; for example distance
        // 3, location "X" and club id 0 give "3km   X".
        if(StringUtils.isEmpty(data.getLocation())){
            distance = data.getDistance()!=-1? data.getDistance()+ "km":"未知距离";
            tv_distance.setText(distance);
        }else if(data.getClub_id()>0){
            distance = data.getDistance()!=-1? data.getDistance()+"km":"未知距离";
            tv_distance.setText(distance);
        }else{
            distance = (data.getDistance()!=-1? data.getDistance()+"km":"未知距离")+"   "+data.getLocation();
            tv_distance .setText(distance);
        }

        // Hides the row only when name, location and distance are all missing. Otherwise it is
        // set back to VISIBLE, so a recycled row shows again.
        if(StringUtils.isEmpty(data.getClub_name()) && StringUtils.isEmpty(data.getLocation()) && data.getDistance() == -1 ){
            tv_distance_layout.setVisibility(View.GONE);
        }else{
            tv_distance_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tv_club_name:
                // Checked again at tap time, because the listener stays on the view and acts on
                // whatever item the holder holds when tapped.
                if(data.getClub_id() > 0 && !StringUtils.isEmpty(data.getClub_name())){
                    DynamicActivity.startIntentActivity(context,data.getClub_id());
                }
                break;
        }
    }
}
