/*
 * Shows a fan ranking screen for one live room: a title bar with a back button above a
 * LiveContributionFragment placed in fl_container. The room id arrives in the "liveVideoId" extra
 * and is handed to the fragment before the transaction commits.
 */
package com.ralvevo.haoqiu.activity.live.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.live.fragment.main.LiveContributionFragment;

/**
 * Description:  粉信榜
 *
 */
public class LiveContributionActivity extends BaseActivity implements View.OnClickListener {
    ImageView mBack;        // 返回按钮
    TextView mCenterText;   // 标题

    /**
     * Defaults to 0 when the extra is missing.
     */
    private int mLiveVideoId;   // 当前直播间id

    public static void startActivity(Context mContext, int liveVideoId){
        Intent startIntent = new Intent(mContext,LiveContributionActivity.class);
        startIntent.putExtra("liveVideoId", liveVideoId);
        mContext.startActivity(startIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_contribution);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);

        mBack.setOnClickListener(this);

        if (getIntent() != null){
            mLiveVideoId = getIntent().getIntExtra("liveVideoId", 0);
        }
        initView();
    }


    private void initView(){
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setText(getString(R.string.live_contribution_rank));
        mCenterText.setTextColor(Color.BLACK);

        LiveContributionFragment liveContributionFragment = new LiveContributionFragment();
        // The id must be set here, before commit, because the fragment is built with its
        // no-argument constructor and receives no bundle.
        liveContributionFragment.setData(mLiveVideoId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, liveContributionFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so any click closes the screen.
        finish();
    }


}
