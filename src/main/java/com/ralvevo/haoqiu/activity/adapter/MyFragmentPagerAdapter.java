/*
 * Serves a list of fragments to a ViewPager through FragmentStatePagerAdapter. That class destroys
 * fragments that are far from the current page and keeps only their saved state.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the home screen's tabs; the fragments are dropped when far from view and the pages
 * are rebuilt when the list changes.
 */
public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final List<? extends Fragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged drop all current pages and call getItem
        // again, so changes to the list show at once.
        return POSITION_NONE;
    }
}
