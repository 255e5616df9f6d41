package com.ralvevo.haoqiu.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments given (and replaced) with setData.
 */
public class CommonFragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    /**
     * The adapter's own list; setData replaces its contents instead of keeping the caller's list.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public CommonFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * A null argument leaves no pages; setData does not call notifyDataSetChanged itself.
     */
    public void setData(List<? extends Fragment> data) {
        fragments.clear();
        if (data != null) {
            fragments.addAll(data);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
