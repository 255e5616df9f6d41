/*
 * Pages through time labels in a ViewPager, one TextView page per PlayTimeBean. instantiateItem
 * inflates a page, adds it to the container and returns the view itself as the page key, which
 * isViewFromObject matches by identity and destroyItem removes. Because getItemPosition reports
 * every page as gone, each refreshData makes the pager rebuild all pages.
 */
package com.ralvevo.haoqiu.activity.adapter.pushrod;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.valralia.tf.simulate.PlayTimeBean;

import com.ralvevo.haoqiu.R;

import java.util.ArrayList;
import java.util.List;

public class TimeGalleryAdapter extends PagerAdapter {
    List<PlayTimeBean> playTimeBeenList = new ArrayList<>();
    private final Context context;

    public TimeGalleryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return playTimeBeenList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_push_rod_scroll_item, container, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_time);
        PlayTimeBean playTimeBean = playTimeBeenList.get(position);
        // A null bean gives a blank label.
        tv.setText(playTimeBean != null ? playTimeBean.getText() : "");
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void refreshData(List<PlayTimeBean> playTimeBeen){
        // Copies the given items into this adapter's own list, so later changes to the caller's
        // list do not reach the pager until refreshData runs again.
        playTimeBeenList.clear();
        playTimeBeenList.addAll(playTimeBeen);
        notifyDataSetChanged();
    }

    public PlayTimeBean getItem(int position){
        return playTimeBeenList.get(position);
    }
}
