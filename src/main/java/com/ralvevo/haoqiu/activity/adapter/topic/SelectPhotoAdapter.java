/*
 * Grid adapter for picked photo URLs, drawn as square tiles four to a row, with a trailing add
 * tile while fewer than nine photos are held. refreshData and clear replace the list and redraw.
 * For each position, getView picks either a photo tile or the add tile. A photo tile opens a
 * preview and the add tile opens the album picker; both are started for a result from the hosting
 * Activity.
 */
package com.ralvevo.haoqiu.activity.adapter.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.common.AlbumActivity1;
import com.ralvevo.haoqiu.activity.topic.ImageViewActivity;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPhotoAdapter extends BaseAdapter {
    /**
     * Photo URLs in display order; the add tile sits at index size(), one past the last photo.
     */
    private List<String> list_url;
    private Context context;
    private int width;
    private int photo_width;

    public SelectPhotoAdapter(Context context) {

        this.context = context;
        list_url = new ArrayList<>();
        // width is the screen width minus one 30px-dimension margin on each side; photo_width
        // splits it into four columns with three 20px-dimension gaps. With a 1080px screen and
        // dimensions of 30 and 20, width is 1020 and each tile is (1020 - 60) / 4 = 240.
        width = ScreenUtils.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px) * 2;
        photo_width = (width - context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_20px) * 3) / 4;
    }

    @Override
    public int getCount() {
        // An empty list shows nothing, not even the add tile. From 1 to 8 photos there is one
        // extra cell for it, so 3 photos give 4 cells. At 9 or more only photos show.
        if (list_url.size() == 0) {
            return 0;
        } else if (list_url.size() < 9) {
            return list_url.size() + 1;
        } else {
            return list_url.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return list_url.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_topic_select_photo, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled view may still hold the other tile's state, so size and visibility are reset
        // before choosing.
        holder.ivPhoto.setLayoutParams(new LinearLayout.LayoutParams(photo_width, photo_width));
        holder.addlayout.setVisibility(View.GONE);
        holder.ivPhoto.setVisibility(View.VISIBLE);
        if (position == list_url.size()) {
            holder.addlayout.setVisibility(View.VISIBLE);
            holder.ivPhoto.setVisibility(View.GONE);
            holder.addlayout.setLayoutParams(new LinearLayout.LayoutParams(photo_width, photo_width));
            // The add tile casts the context to an Activity and passes the current list to the
            // album picker with request code 51.
            holder.addlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //打开相册
                    AlbumActivity1.startAlbumActivity1((Activity) context, (ArrayList<String>) list_url, 51);
                }
            });
        } else {
            String url = list_url.get(position);

            GlideImageUtil.Load(context, holder.ivPhoto, url);
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The preview list skips the "add_photo_position" marker, and any such marker
                    // is also removed from the adapter's own list.
                    ArrayList<String> arrayList = new ArrayList<>();
                    for (String url : list_url) {
                        if (!url.equals("add_photo_position")) {
                            arrayList.add(url);
                        }
                    }
                    if (list_url.contains("add_photo_position")) {
                        list_url.remove("add_photo_position");
                    }
                    Intent intent = new Intent(context, ImageViewActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("edit", true);
                    // pos is this tile's adapter position; the preview is started with request
                    // code 54.
                    intent.putExtra("pos", position);
                    intent.putStringArrayListExtra("image_list", arrayList);

                    ((Activity) context).startActivityForResult(intent, 54);
                }
            });
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView ivPhoto;
        LinearLayout addlayout;

        ViewHolder(View itemView) {
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            addlayout = (LinearLayout) itemView.findViewById(R.id.fl_add_photo);
        }
    }

    public void refreshData(List list) {
        list_url.clear();
        list_url.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        list_url.clear();
        notifyDataSetChanged();
    }
}
