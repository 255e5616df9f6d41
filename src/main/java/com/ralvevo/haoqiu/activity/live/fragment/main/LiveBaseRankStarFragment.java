/*
 * Hosts three child ranking lists, by day, week and total, and switches between them with a radio
 * group. Subclasses supply the rank list and live video id, which are handed to each child once
 * when the children are created. The total list is shown first, and each later check change
 * replaces the container's content with the chosen child.
 */
package com.ralvevo.haoqiu.activity.live.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.valralia.tf.live.index.RankList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;

import java.util.ArrayList;
import java.util.List;

abstract public class LiveBaseRankStarFragment extends BaseFragment {
    RadioButton mRbDayRank;
    RadioButton mRbWeekRank;
    RadioButton mRbTotalRank;
    RadioGroup mRadioGroup;
    FrameLayout mFlContainer;
    /**
     * Index 0 is the day list, 1 the week list and 2 the total list; showFragment and the radio
     * listener rely on this order.
     */
    private List<Fragment> mFragmentList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_super_star, container, false);
        mRbDayRank = (RadioButton) view.findViewById(R.id.rb_day_rank);
        mRbWeekRank = (RadioButton) view.findViewById(R.id.rb_week_rank);
        mRbTotalRank = (RadioButton) view.findViewById(R.id.rb_total_rank);
        mRadioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        mFlContainer = (FrameLayout) view.findViewById(R.id.fl_container);
        initView();
        return view;
    }

    private void initView() {
        initFragmentList();
        // The total list is shown and its button checked before the listener is attached, so this
        // first check does not trigger a second replace.
        showFragment(2);
        mRadioGroup.check(R.id.rb_total_rank);
        RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_day_rank:
                        showFragment(0);
                        break;
                    case R.id.rb_week_rank:
                        showFragment(1);
                        break;
                    case R.id.rb_total_rank:
                        showFragment(2);
                        break;
                    default:
                        break;
                }
            }
        };

        mRadioGroup.setOnCheckedChangeListener(checkedChangeListener);
    }

    private void initFragmentList() {
        mFragmentList = new ArrayList<>();
        LiveDayRankFragment liveDayRankFragment = new LiveDayRankFragment();
        LiveWeekRankFragment liveWeekRankFragment = new LiveWeekRankFragment();
        LiveTotalRankFragment liveTotalRankFragment = new LiveTotalRankFragment();
        // getRankList and getLiveVideoId are read here during view creation, so any subclass value
        // they return must be set before then.
        liveDayRankFragment.setData(getRankList(), getLiveVideoId());
        liveWeekRankFragment.setData(getRankList(), getLiveVideoId());
        liveTotalRankFragment.setData(getRankList(), getLiveVideoId());
        mFragmentList.add(liveDayRankFragment);
        mFragmentList.add(liveWeekRankFragment);
        mFragmentList.add(liveTotalRankFragment);
    }

    //Fragment切换
    public void showFragment(int i) {
        // Replaces whatever fl_container holds with the child at index i, tagged by its index. An
        // index outside 0 to 2 makes the list lookup throw.
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        Fragment fragment = mFragmentList.get(i);
        fragmentTransaction.replace(R.id.fl_container, fragment, String.valueOf(i));
        fragmentTransaction.show(fragment);
        // commit only schedules the transaction, so the switch takes effect after this method
        // returns, not during it.
        fragmentTransaction.commit();
    }

    /**
     * Read once for each child in initFragmentList.
     */
    abstract protected RankList getRankList();

    abstract protected int getLiveVideoId();
}
