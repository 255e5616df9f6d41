/*
 * Pages through prebuilt views, one per page. A page's view is added to the pager when the page is
 * created and removed when it is destroyed. The page key is the view itself, which
 * isViewFromObject compares by identity.
 */
package com.ralvevo.haoqiu.activity.adapter.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 礼物面板的分页: 每页是一个礼物 GridView
 */
public class LiveGiftViewPageAdapter extends PagerAdapter {

    private final List<View> mViewList;
    private final Context mContext;

    public LiveGiftViewPageAdapter(List<View> viewList, Context context) {
        this.mViewList = viewList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViewList.get(position);
        // addView fails if the view already has a parent, so the removal in destroyItem is what
        // lets the same view be added again later.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
