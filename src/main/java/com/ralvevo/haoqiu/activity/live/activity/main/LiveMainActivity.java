/*
 * Switches between a live fragment and a playback fragment in one container; each is created the
 * first time its tab is chosen and afterwards only shown or hidden, so a tab keeps its state while
 * the other is visible. Fragments are looked up by tag on every switch, which makes the same code
 * work after the activity is recreated and its fragments restored. The tab texts' selected state
 * mirrors which fragment is visible, and the search icon opens LiveSearchActivity.
 */
package com.ralvevo.haoqiu.activity.live.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.live.fragment.main.LiveMainLiveFragment;
import com.ralvevo.haoqiu.activity.live.fragment.main.LiveMainPlaybackFragment;

/**
 * 直播首页: "直播"和"回放"两个页签, 右上角进入直播搜索。
 * 直播列表的 item 按 tag "LiveMainLiveFragment" 找到直播页。
 */
public class LiveMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Changing either tag breaks the lookups in showTab.
     */
    private static final String TAG_LIVE = "LiveMainLiveFragment";
    private static final String TAG_PLAYBACK = "LiveMainPlaybackFragment";

    ImageView mBack;
    TextView mTvTabLive;
    TextView mTvTabPlayback;
    ImageView mIvSearch;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LiveMainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_main);
        mBack = (ImageView) findViewById(R.id.back);
        mTvTabLive = (TextView) findViewById(R.id.tv_tab_live);
        mTvTabPlayback = (TextView) findViewById(R.id.tv_tab_playback);
        mIvSearch = (ImageView) findViewById(R.id.iv_live_search);
        mBack.setOnClickListener(this);
        mTvTabLive.setOnClickListener(this);
        mTvTabPlayback.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        // Runs on every creation: after a restore it finds the restored live fragment and shows it
        // instead of adding a second one.
        showTab(TAG_LIVE);
    }

    private void showTab(String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // A null result means that fragment was never added to this FragmentManager.
        Fragment live = manager.findFragmentByTag(TAG_LIVE);
        Fragment playback = manager.findFragmentByTag(TAG_PLAYBACK);
        if (TAG_LIVE.equals(tag)) {
            if (live == null) {
                // Added lazily, so the playback fragment is not created until its tab is first
                // picked.
                transaction.add(R.id.fl_container, new LiveMainLiveFragment(), TAG_LIVE);
            } else {
                transaction.show(live);
            }
            if (playback != null) {
                transaction.hide(playback);
            }
        } else {
            if (playback == null) {
                transaction.add(R.id.fl_container, new LiveMainPlaybackFragment(), TAG_PLAYBACK);
            } else {
                transaction.show(playback);
            }
            if (live != null) {
                transaction.hide(live);
            }
        }
        // Allows the switch even after the activity state has been saved, at the cost that such a
        // switch may be lost on restore.
        transaction.commitAllowingStateLoss();
        // Exactly one tab is marked selected: any tag other than TAG_LIVE counts as playback.
        mTvTabLive.setSelected(TAG_LIVE.equals(tag));
        mTvTabPlayback.setSelected(!TAG_LIVE.equals(tag));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_tab_live:
                showTab(TAG_LIVE);
                break;
            case R.id.tv_tab_playback:
                showTab(TAG_PLAYBACK);
                break;
            case R.id.iv_live_search:
                LiveSearchActivity.startActivity(this);
                break;
        }
    }
}
