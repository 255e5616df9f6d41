/*
 * Serves a caller-built list of fragments as pager pages by index, so the order of the list is the
 * order of the pages.
 */
package com.ralvevo.haoqiu.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 动态页的分页（最新、精选、问答、好友）：给定的 fragment 依次成页，页面一直保留。
 */
public class TopicViewpagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList;

    public TopicViewpagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks getItem for one.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
