/*
 * Wraps the caller's adapter in LoopAdapter, which repeats its pages LOOP times, and starts in the
 * middle so the user can swipe far either way. setCurrentItem maps a real index into the current
 * round. A data-set observer moves back to the middle when new data would leave the pager near the
 * start. The wrapped adapter gets loop positions unchanged and must reduce them itself with
 * toRealPosition; only page titles and widths are reduced here.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 无限循环的 ViewPager：多于一页时把适配器放大成 LOOP 倍的页数，并从中间开始。
 * 适配器收到的是循环后的位置，用 toRealPosition(position, count) 换成真实下标。
 */
public class LoopViewPager extends ViewPager {

    /** 真实页数放大的倍数 */
    private static final int LOOP = 200;

    private PagerAdapter realAdapter;

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 循环位置换成 [0, count) 内的真实下标。 */
    public static int toRealPosition(int position, int count) {
        if (count <= 0) {
            return 0;
        }
        // Adding count before the second modulo keeps negative positions in range:
        // toRealPosition(-1, 3) is 2 and toRealPosition(7, 3) is 1. A count of 0 or less gives 0.
        return ((position % count) + count) % count;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        realAdapter = adapter;
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        super.setAdapter(new LoopAdapter(adapter));
        int real = adapter.getCount();
        if (real > 1) {
            // Example: 3 real pages give 600 loop pages, and the pager starts at 300, which is
            // real page 0. With one page or none there is no looping and the pager stays at 0.
            super.setCurrentItem(real * (LOOP / 2), false);
        }
    }

    /** 调用方设置的原始适配器。 */
    public PagerAdapter getRealAdapter() {
        return realAdapter;
    }

    public int getRealCount() {
        return realAdapter == null ? 0 : realAdapter.getCount();
    }

    /** 传入真实下标（小于真实页数）时，跳到当前这一圈里的那一页。 */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(toLoopPosition(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(toLoopPosition(item), smoothScroll);
    }

    private int toLoopPosition(int item) {
        int real = getRealCount();
        if (real > 1 && item >= 0 && item < real) {
            int current = getCurrentItem();
            // Example: with 3 pages, current 302 (real 2) and item 1 give 302 - 2 + 1 = 301, in
            // the same round. Items outside [0, real), and all items when there is one page or
            // none, pass through as loop positions.
            return current - toRealPosition(current, real) + item;
        }
        return item;
    }

    /** 把原始适配器放大成 LOOP 倍页数，位置原样交给原始适配器。 */
    private class LoopAdapter extends PagerAdapter {
        private final PagerAdapter adapter;

        LoopAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // The pager is told of the change before it moves, so the jump uses the new
                    // page count.
                    notifyDataSetChanged();
                    // 数据从无到有（或只剩开头几页）时，跳到中间那一圈，左右都能滑
                    int real = LoopAdapter.this.adapter.getCount();
                    int current = getCurrentItem();
                    // Example: data grows to 4 pages while on loop page 1, so the pager jumps to 4
                    // * 100 + 1 = 401, which is real page 1 again. The jump calls super so that
                    // toLoopPosition does not remap it.
                    if (real > 1 && current < real) {
                        LoopViewPager.super.setCurrentItem(real * (LOOP / 2) + current, false);
                    }
                }
            });
        }

        @Override
        public int getCount() {
            int real = adapter.getCount();
            // Only more than one page is multiplied. Otherwise the counts match and loop positions
            // equal real indices.
            return real > 1 ? real * LOOP : real;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The position here is the loop position, ranging up to real * LOOP - 1.
            return adapter.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, position, object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            adapter.setPrimaryItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return adapter.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(toRealPosition(position, adapter.getCount()));
        }

        @Override
        public float getPageWidth(int position) {
            return adapter.getPageWidth(toRealPosition(position, adapter.getCount()));
        }

        @Override
        public Parcelable saveState() {
            return adapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            adapter.restoreState(state, loader);
        }
    }
}
