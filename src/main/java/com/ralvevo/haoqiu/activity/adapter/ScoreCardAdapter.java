/*
 * Feeds prebuilt score card pages to a ViewPager from a list the screen owns. Each view serves as
 * its own page key; it is added to the pager on instantiate and removed on destroy. Together with
 * POSITION_NONE, this lets pages be swapped after the list changes.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 记分卡的分页: 每页是一个已经建好的视图(按洞或按人一页)。
 * The list is held as given; the screen adds pages to it and then calls notifyDataSetChanged.
 */
public class ScoreCardAdapter extends PagerAdapter {
    private final List<View> viewList;

    public ScoreCardAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so comparing identity is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewList.get(position);
        // a page view may still sit in the pager from before a data change
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // addView throws IllegalStateException if the view is still attached elsewhere, hence the
        // detach above it.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // pages are rebuilt when the players change, so let the pager look them up again
        return POSITION_NONE;
    }
}
