/*
 * Shows a two-tab ranking screen whose body is a single fragment in fl_container, swapped when
 * either tab label is tapped. onCreate binds the back button and both tabs to one click handler,
 * then opens the super-star tab. showRank builds a new fragment on each call and always marks
 * exactly one tab as selected.
 */
package com.ralvevo.haoqiu.activity.live.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.live.fragment.main.LiveFuJiaFragment;
import com.ralvevo.haoqiu.activity.live.fragment.main.LiveSuperStarFragment;

/**
 * 直播排行榜: "明星榜"(主播)和"富豪榜"(送礼)两个页签, 每个页签内再分日/周/总榜。
 */
public class LiveRankActivity extends BaseActivity implements View.OnClickListener {

    ImageView mBack;
    TextView mTvSuperStar;
    TextView mTvFuJia;

    /**
     * Static launcher. It needs no extras, so any Context can open the screen.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LiveRankActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_rank);
        mBack = (ImageView) findViewById(R.id.back);
        mTvSuperStar = (TextView) findViewById(R.id.tv_rank_super_star);
        mTvFuJia = (TextView) findViewById(R.id.tv_rank_fujia);
        mBack.setOnClickListener(this);
        mTvSuperStar.setOnClickListener(this);
        mTvFuJia.setOnClickListener(this);
        // The super-star tab is the default. After recreation, onCreate runs again and replaces
        // whatever fragment was restored.
        showRank(true);
    }

    private void showRank(boolean superStar) {
        // A fresh fragment is built even when the active tab is tapped again, so the previous
        // tab's scroll or paging state is not kept.
        Fragment fragment = superStar ? new LiveSuperStarFragment() : new LiveFuJiaFragment();
        // commitAllowingStateLoss lets the replace go through after state is saved instead of
        // throwing; the cost is that this change may not survive a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
        // The two selected flags are always opposite, so exactly one tab appears active.
        mTvSuperStar.setSelected(superStar);
        mTvFuJia.setSelected(!superStar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_rank_super_star:
                showRank(true);
                break;
            case R.id.tv_rank_fujia:
                showRank(false);
                break;
        }
    }
}
