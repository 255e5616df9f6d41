/*
 * Serves a fixed list of picture views to a ViewPager. Each page's key object is the view itself,
 * so the pager matches a page to its view by identity. Views are added to and removed from the
 * container as pages come and go, and they stay in the list for reuse.
 */
package com.ralvevo.haoqiu.activity.adapter.travel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of ready-made picture views for a travel package's picture pager.
 */
public class PicViewPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * The caller builds these views. A null list gives zero pages.
     */
    private List<View> views;

    public PicViewPagerAdapter(Context context, List<View> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works only because instantiateItem returns the view itself as the key object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view from the pager. The view stays in the list, so the same instance
        // is added again when its page returns.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // The same view instance is added each time its page is shown. It must not still be
        // attached elsewhere when this runs.
        container.addView(view);
        return view;
    }
}
