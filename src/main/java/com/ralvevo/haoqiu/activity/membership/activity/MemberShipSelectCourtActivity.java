/*
 * Shows the course list the caller passes as "club_info" and lets the user toggle each course's
 * selected flag. Toggle events from the item holder arrive in onConnectParameter and are written
 * straight into courseInfoList. The confirm button returns that same list, with its flags, as
 * "club_bean". The holder's shared static type is set to 1 here before the adapter is built.
 */
package com.ralvevo.haoqiu.activity.membership.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.valralia.tf.CommonOldMembershipService.CourseInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.membership.holder.MemberShipSelectClubHolder;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;

import java.io.Serializable;
import java.util.List;

public class MemberShipSelectCourtActivity extends BaseActivity implements BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener, View.OnClickListener {
    ImageView back;
    TextView centerText;
    TextView moreTv;
    RecyclerMoreView rvCourt;
    private BaseRecylerViewItemAdapter mAdapter;
    private List<CourseInfoBean> courseInfoList;
    public static void startActivityForResult(Activity context, int requestCode, List<CourseInfoBean> clubName) {
        Intent intent = new Intent(context, MemberShipSelectCourtActivity.class);
        // The list travels as a Serializable extra and is read back under the same "club_info" key
        // in onCreate.
        intent.putExtra("club_info", (Serializable )clubName);
        context.startActivityForResult(intent, requestCode);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_select_court);
        back = findViewById(R.id.back);
        centerText = findViewById(R.id.center_text);
        moreTv = findViewById(R.id.more_tv);
        rvCourt = findViewById(R.id.rv_court);
        back.setOnClickListener(this);
        moreTv.setOnClickListener(this);
        // Unchecked cast. A missing extra gives null, and initData then leaves the list empty.
        courseInfoList = (List<CourseInfoBean>) getIntent().getSerializableExtra("club_info");
        initData();
    }

    private void initData() {
        back.setVisibility(View.VISIBLE);
        centerText.setText(getResources().getString(R.string.text_membership_select_court));
        centerText.setTextColor(ContextCompat.getColor(this,R.color.color_333333));
        moreTv.setVisibility(View.VISIBLE);
        moreTv.setText(getResources().getString(R.string.text_confrim));
        moreTv.setTextColor(ContextCompat.getColor(this,R.color.color_249df3));
        // Shared static with the club screen, which sets 0; it must be set before the adapter
        // creates its holders.
        MemberShipSelectClubHolder.type = 1;
        mAdapter = new BaseRecylerViewItemAdapter(this, MemberShipSelectClubHolder.class, R.layout.item_membership_select_club_or_court);
        rvCourt.setLayoutManager(new LinearLayoutManager(this));
        rvCourt.setAdapter(mAdapter);
        mAdapter.setOnConnectionTaskListener(this);
        if (courseInfoList != null) {
            mAdapter.refresh(courseInfoList);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.more_tv:
                Intent intent = new Intent();
                // Returns the list passed in, including every flag changed through
                // onConnectParameter.
                intent.putExtra("club_bean", (Serializable) courseInfoList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConnectParameter(BundleMap parameter, int position) {
        if (position == 0) {
            // The item position indexes courseInfoList directly, which holds because the adapter
            // was filled from this same list in the same order.
            int itemPosition = parameter.getInt("position");
            boolean isSelect = parameter.getBoolean("isSelect");
            courseInfoList.get(itemPosition).setIsSelectState(isSelect);
        }

    }
}
