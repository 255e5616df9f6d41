/*
 * Shows the current location name from data, with a link to change it. Tapping the link calls
 * resetBall on the hosting DateInfoMainActivity, calls BuriedPointApi.setPoint, then opens the
 * location search screen for a result.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.IntentUtils;

/**
 * Must be placed inside a DateInfoMainActivity, because the click handler casts context to that
 * type and to Activity.
 */
public class DateInfoMainLocationLayout extends BaseXMLLayout<String> {


    LinearLayout llLocationicon;
    TextView tvLocationName;
    TextView tvchangeLocation;
    RelativeLayout changeLocation;

    public DateInfoMainLocationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View view) {
        llLocationicon = (LinearLayout) view.findViewById(R.id.ll_locationicon);
        tvLocationName = (TextView) view.findViewById(R.id.tv_location_name);
        tvchangeLocation = (TextView) view.findViewById(R.id.tvchangeLocation);
        changeLocation = (RelativeLayout) view.findViewById(R.id.changeLocation);
    }

    @Override
    protected void initView() {
        tvchangeLocation.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
               ((DateInfoMainActivity)context).resetBall();
                BuriedPointApi.setPoint(16);
                // The search screen is started for a result under request code 52, so the host
                // activity receives the chosen location.
                IntentUtils.toSearchLocationActivity((Activity) context,52);
            }
        });
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_date_info_main_location;
    }

    @Override
    protected void updateViewWithData() {
        // data is the location name itself and is shown as is.
        tvLocationName.setText(data);
    }
}
