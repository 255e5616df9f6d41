/*
 * A display-only image grid: each cell loads its path through Glide and shows a check icon whose
 * state depends on whether that path string is in seletedList. Taps on the icon go to
 * OnCheckChangListener with the position, and the listener must change the list and refresh the
 * grid itself. When showCamera is on and current_pos is 0, the first cell becomes an add-photo
 * tile with no icon.
 */
package com.ralvevo.haoqiu.activity.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;

import java.util.List;

public class AlbumAdapter1 extends BaseAdapter {

    private List<String> imageList;
    private Context context;
    private OnCheckChangListener onCheckChangListener;
    private final BitmapUtils bitmapUtile;
    private List<String> seletedList;
    /**
     * Only compared with 0, to decide whether position 0 is the camera tile.
     */
    private int current_pos;
    private boolean isShowCamera = true;
    private final int width;
    private final int height;

    /**
     * Both lists are kept by reference, so the caller's changes show on the next redraw; each cell
     * is a square a third of the screen width.
     */
    public AlbumAdapter1(Context context, List<String> imageList, List<String> items, int pos, boolean showCamera) {
        this.context = context;
        this.imageList = imageList;
        this.seletedList = items;
        this.current_pos = pos;
        this.width = context.getResources().getDisplayMetrics().widthPixels / 3;
        this.height = context.getResources().getDisplayMetrics().widthPixels / 3;
        bitmapUtile = new BitmapUtils(context);
        bitmapUtile.configDefaultLoadFailedImage(R.drawable.ic_broken_image_black_48dp);
        bitmapUtile.configDefaultBitmapMaxSize(BitmapCommonUtils.getScreenSize(context).scaleDown(5));
        this.isShowCamera = showCamera;
    }

    public void setOnCheckChangListener(OnCheckChangListener onCheckChangListener) {
        this.onCheckChangListener = onCheckChangListener;
    }

    public void setCurrent_pos(int pos) {
        this.current_pos = pos;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public Object getItem(int position) {
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setPicItemView(convertView, position);
    }

    private View setPicItemView(View view, final int position) {

        ViewHolder holder = null;

        if (view == null) {
            view = View.inflate(context, R.layout.album_item1, null);
            holder = new ViewHolder();
            holder.child_checkbox = (ImageView) view.findViewById(R.id.child_checkbox);
            holder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
            view.setLayoutParams(new AbsListView.LayoutParams(width, height));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Selection is matched by path string, not by position, so duplicate paths show the same
        // state.
        if (seletedList.size() > 0) {
            if (seletedList.contains(imageList.get(position))) {
                holder.child_checkbox.setImageResource(R.mipmap.ic_sel_album_check);
            } else {
                holder.child_checkbox.setImageResource(R.mipmap.ic_default_album_check);
            }
        } else {
            holder.child_checkbox.setImageResource(R.mipmap.ic_default_album_check);
        }
        // The position is stored on the icon as well; the click listener below uses the captured
        // position.
        holder.child_checkbox.setTag(position);
        holder.child_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onCheckChangListener) {
                    onCheckChangListener.onChange(position);
                }
            }
        });

        String path = "file://" + imageList.get(position);
        // All three conditions must hold for the camera tile; otherwise position 0 is drawn as a
        // normal image cell.
        if (position == 0 && current_pos == 0 && isShowCamera) {
            holder.child_checkbox.setVisibility(View.GONE);
            holder.iv_image.setImageResource(R.mipmap.ic_default_add_photo);
        } else {
            holder.child_checkbox.setVisibility(View.VISIBLE);
            GlideImageUtil.Load(context, holder.iv_image, path);
        }
        return view;
    }


    /**
     * Receives the adapter position of the tapped check icon.
     */
    public interface OnCheckChangListener {
        void onChange(int pos);
    }

    private class ViewHolder {
        private ImageView child_checkbox;
        private ImageView iv_image;
        private RelativeLayout rl_picture;
    }
}
