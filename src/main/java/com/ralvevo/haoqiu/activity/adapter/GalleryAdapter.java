/*
 * Shows a grid of image urls in two modes chosen by edit_add. When edit_add is true, checkboxes
 * are hidden, and tapping an image opens a viewer over all images at their large url, starting at
 * the tapped one. When it is false, each cell shows a checkbox whose state is kept per position in
 * mSelectArray, and tv_add_image is relabeled with the count of checked positions from
 * getSelectItems. tv_add_image must be set before the first getView, since every bind writes to
 * it.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.graphics.Point;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.album.MyImageView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Shared by all cells. Each MyImageView measure callback fills it, and later binds read it. It
     * holds the last measured size and stays 0, 0 until some cell has been measured.
     */
    private Point mPoint = new Point(0, 0);// 用来封装ImageView的宽和高的对象

    private List<String> list;

    /**
     * Keyed by list position, not by url. An entry stays after it is unchecked, holding false.
     */
    public SparseBooleanArray mSelectArray = new SparseBooleanArray();// 用来控制CheckBox的选中状况
    private boolean edit_add = true;

    private TextView tv_add_image;

    private Activity context;

    public GalleryAdapter(Activity context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setTv_add_image(TextView tv_add_image) {
        this.tv_add_image = tv_add_image;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setEdit_add(boolean edit_add) {
        this.edit_add = edit_add;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.gallery_grid_item, null);
            viewHolder.child_image = (MyImageView) convertView.findViewById(R.id.child_image);
            viewHolder.child_checkbox = (CheckBox) convertView.findViewById(R.id.child_checkbox);
            viewHolder.iv_selected = (ImageView) convertView.findViewById(R.id.iv_selected);
            // Registered once per inflated view, since the listener only updates the shared
            // mPoint.
            viewHolder.child_image.setOnMeasureListener(new MyImageView.OnMeasureListener() {

                @Override
                public void onMeasureSize(int width, int height) {
                    mPoint.set(width, height);
                }
            });
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String url = list.get(position);
        // An empty url skips loading. The tag is set again below in either case, and onClick reads
        // it to find the tapped image.
        if (!StringUtils.isEmpty(url)) {
            viewHolder.child_image.setTag(url);
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image).display(viewHolder.child_image, url);
        }

        // Applies the size last measured by any cell, so newly bound cells take on the grid's cell
        // size.
        viewHolder.child_image.setMinimumHeight(mPoint.y);
        viewHolder.child_image.setMaxWidth(mPoint.x);
        viewHolder.child_image.setTag(url);
        viewHolder.child_image.setOnClickListener(this);
        if (edit_add) {
            viewHolder.child_checkbox.setVisibility(View.GONE);
        } else {
            viewHolder.child_checkbox.setVisibility(View.VISIBLE);
        }
        // Hidden on every bind. The checked listener shows it again when setChecked below restores
        // a true state.
        viewHolder.iv_selected.setVisibility(View.GONE);

        final ViewHolder holder = viewHolder;
        // The listener is replaced before setChecked below. Because of this order, the
        // checked state restored for a recycled view goes into this position's entry in
        // mSelectArray and not into the entry of the view's previous position.
        viewHolder.child_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the new state first, so the read that follows returns isChecked. The
                // animation therefore runs only when a box becomes unchecked.
                mSelectArray.put((Integer) position, isChecked);// 同步
                if (mSelectArray.get((Integer) position, false) == false) {
                    addAnimation(holder.child_checkbox);// 添加动画效果
                }

                if (isChecked) {
                    holder.iv_selected.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_selected.setVisibility(View.GONE);
                }

                // Refreshed on each toggle so the count follows user taps. Two checked positions,
                // for example, pass 2 to text_deal_with_photo_delete.
                if (!edit_add) {
                    tv_add_image.setText(context.getResources().getString(R.string.text_deal_with_photo_delete, getSelectItems().size()));
                } else {
                    tv_add_image.setText(context.getResources().getString(R.string.text_add_topic_photo));
                }

            }
        });

        viewHolder.child_checkbox.setChecked(mSelectArray.get(position, false));

        // The same label is written on every bind, which keeps it in step with mSelectArray when
        // rows scroll back into view.
        if (!edit_add) {
            tv_add_image.setText(context.getResources().getString(R.string.text_deal_with_photo_delete, getSelectItems().size()));
        } else {
            tv_add_image.setText(context.getResources().getString(R.string.text_add_topic_photo));
        }
        return convertView;
    }

    private class ViewHolder {
        private MyImageView child_image;
        private CheckBox child_checkbox;// 多选框控件
        private ImageView iv_selected;// 选中图标
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.child_image) {
            if (edit_add) {
                // Builds the viewer list in list order, each entry converted by
                // AndroidUtils.getLargeUrl, and finds the tapped url's index along the way. If the
                // url appears more than once, the last match wins; if none matches, the index
                // stays 0.
                String imageUrl = (String) v.getTag();
                ArrayList<String> images = new ArrayList<>();
                int i = 0;
                for (int j = 0; j < list.size(); j++) {
                    images.add(AndroidUtils.getLargeUrl(list.get(j)));
                    if (imageUrl.equals(list.get(j))) {
                        i = j;
                    }
                }

                IntentUtils.toImageView(context, 0, false, i, images);
            }
        }
    }

    /**
     * <p>Title: getSelectItems</p> <p>Description: 根据mSelectArray选中状况来返回该集合中相对应位置为true
     * 的position(选中的在原集合中的位置)</p>
     *
     * @return 选中的集合
     */
    public List<Integer> getSelectItems() {

        List<Integer> mList = new ArrayList<Integer>();
        // SparseBooleanArray keeps its keys in ascending order, so the result is sorted. Entries 5
        // false, 0 true and 2 true give [0, 2], whatever order they were put in.
        for (int i = 0; i < mSelectArray.size(); i++) {
            if (mSelectArray.valueAt(i)) {
                mList.add(mSelectArray.keyAt(i));// 获取已经被选中position
            }
        }
        return mList;
    }

    /**
     * <p>Title: addAnimation</p> <p>Description: 给CheckBox加点击动画，利用开源动画库nineoldandroids</p>
     *
     * @param view 动画执行的控件
     */
    private void addAnimation(View view) {
        // Scale keyframes grow from half size past full size to 1.3, then settle back to 1.0. Both
        // axes play the same frames together over 150 ms.
        float[] vaules = new float[]{0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1.0f};
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", vaules), ObjectAnimator.ofFloat(view, "scaleY", vaules));
        set.setDuration(150);
        set.start();
    }
}
