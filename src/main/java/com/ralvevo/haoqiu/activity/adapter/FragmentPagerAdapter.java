/*
 * Serves a list of fragments to a ViewPager through the androidx FragmentPagerAdapter. That class
 * calls getItem only the first time a page is needed and keeps each fragment it created in the
 * FragmentManager afterwards.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pages of a ViewPager made of the given fragments, in order.
 */
public class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    /**
     * Held as given, not copied; a null list gives zero pages.
     */
    private final List<? extends Fragment> fragments;
    protected final Context context;

    public FragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
