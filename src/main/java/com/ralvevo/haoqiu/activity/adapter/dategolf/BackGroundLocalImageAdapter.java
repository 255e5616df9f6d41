/*
 * Shows a fixed set of eighteen drawable resources, added in order in the constructor, as image
 * cells of an AdapterView. getCount, getItem and getView all read that one list, and getItem
 * returns the resource id as an Integer.
 */
package com.ralvevo.haoqiu.activity.adapter.dategolf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralvevo.haoqiu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地背景adapter
 */
public class BackGroundLocalImageAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Filled once in the constructor and never changed afterwards, so positions 0 to 17 always map
     * to the same drawables.
     */
    private List<Integer> localPics = new ArrayList<>();

    public BackGroundLocalImageAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        localPics.add(R.drawable.head_default01s);
        localPics.add(R.drawable.head_default02s);
        localPics.add(R.drawable.head_default03s);
        localPics.add(R.drawable.head_default04s);
        localPics.add(R.drawable.head_default05s);
        localPics.add(R.drawable.head_default06s);
        localPics.add(R.drawable.head_default07s);
        localPics.add(R.drawable.head_default08s);
        localPics.add(R.drawable.head_default09s);
        localPics.add(R.drawable.head_default10s);
        localPics.add(R.drawable.head_default11s);
        localPics.add(R.drawable.head_default12s);
        localPics.add(R.drawable.head_default13s);
        localPics.add(R.drawable.head_default14s);
        localPics.add(R.drawable.head_default15s);
        localPics.add(R.drawable.head_default16s);
        localPics.add(R.drawable.head_default17s);
        localPics.add(R.drawable.head_default18s);
    }

    @Override
    public int getCount() {
        return localPics.size();
    }

    @Override
    public Object getItem(int position) {
        return localPics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BackGroudImageViewHolder holder;
        // A row is inflated only when none is recycled; otherwise the holder kept in the tag is
        // reused, avoiding another findViewById.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_backgroud_imageview, null);
            holder = new BackGroudImageViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (BackGroudImageViewHolder) convertView.getTag();
        // Every call sets the image, so a recycled row never keeps its previous picture.
        holder.image.setImageResource(localPics.get(position));
        return convertView;
    }

    /**
     * A non-static inner class, so each holder also keeps a reference to the enclosing adapter;
     * its only job is to cache the ImageView.
     */
    class BackGroudImageViewHolder {
        ImageView image;

        BackGroudImageViewHolder(View convertView) {
            image = (ImageView) convertView.findViewById(R.id.image);

        }
    }
}
