/*
 * Feeds a ViewPager banner with image views the screen has already built, held as given. Each page
 * view is its own page key; it is added on instantiate and removed on destroy. The tap listener is
 * attached whenever a page is instantiated and reports that page's position.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 订场首页的活动图轮播: 每页是一张已建好的图片视图，点一页把它的位置告诉监听者。
 */
public class PagerAdapter_BookGround extends PagerAdapter {
    private final Context context;
    private final List<View> imageList;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public PagerAdapter_BookGround(Context context, List<View> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = imageList.get(position);
        // A page view can still have an old parent after the banner reloads. Adding a view that
        // already has a parent throws IllegalStateException, so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Set at each instantiation so the reported position matches this page; with no listener
        // set, a tap does nothing.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // the images are replaced when the banner reloads
        return POSITION_NONE;
    }
}
