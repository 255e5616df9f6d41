/*
 * Shows two footprint counters on a profile, course footprints recorded and rounds played, and
 * opens the matching list screen when either one is tapped. updateViewWithData fills the counters
 * from UserPlayedInfo and takes the member id from the hosting UserMainActivity.
 * UserFootPrintEvent later overwrites both numbers without reloading the data.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.footprint.CourseRecordActivity;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserFootPrintEvent;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedInfo;

public class UserMainFootprintLayout extends BaseXMLLayout<UserPlayedInfo>
        implements View.OnClickListener{

    LinearLayout llRecordFootprint;

    LinearLayout llWasBoll;
    LinearLayout llAllFootprint;

    TextView tvRecordFootprintCount;

    TextView tvWasBollCount;

    private int member_id;
    UserPlayedInfo userPlayedInfo;
    public UserMainFootprintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View view) {
        llRecordFootprint = (LinearLayout) view.findViewById(R.id.ll_record_footprint);

        llWasBoll = (LinearLayout) view.findViewById(R.id.ll_was_boll);

        llAllFootprint = (LinearLayout) view.findViewById(R.id.ll_all_footprint);

        tvRecordFootprintCount = (TextView) view.findViewById(R.id.tv_record_footprint_count);

        tvWasBollCount = (TextView) view.findViewById(R.id.tv_was_boll_count);
    }

    @Override
    protected void initView() {

        llRecordFootprint.setOnClickListener(this);
        llWasBoll.setOnClickListener(this);
    }

    @Override
    protected void updateViewWithData() {
        userPlayedInfo = data;
        // The context is cast to UserMainActivity, so this layout only works inside that activity;
        // the id is read before the null check, so clicks still pass a member id when data is
        // null.
        member_id = ((UserMainActivity)context).getMember_id();
        if(userPlayedInfo == null){
            return;
        }
        // The counter block is made visible only once real data arrives.
        llAllFootprint.setVisibility(View.VISIBLE);
        // Concatenating with an empty string turns the int into text; passing a bare int would be
        // treated as a resource id.
        tvRecordFootprintCount.setText(""+userPlayedInfo.getFootprint_count());
        tvWasBollCount.setText(""+userPlayedInfo.getPlay_count());
    }

    @Override
    public void onClick(View view) {
        // Each counter opens its own list screen for the stored member id; any other view does
        // nothing.
        if(view == llRecordFootprint){
            UserFootPrintActivity.startIntentActivity(context,member_id) ;
        }else if(view == llWasBoll){
            CourseRecordActivity.startIntentActivity(context,member_id);
        }
    }

    /**
     * Updates both numbers in place, for example after footprints change elsewhere, and does not
     * touch visibility.
     */
    public void onEventMainThread(UserFootPrintEvent event){
        tvRecordFootprintCount.setText(""+event.getFootprint_count());
        tvWasBollCount.setText(""+event.getPlay_count());
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_user_main_footprint;
    }
}
