/*
 * Binds a club category row: its type name and a grid of that type's clubs. The selected club name
 * is read from the owning adapter's tag at construction, and the inner grid adapter shows each
 * club's selected image when its name matches, otherwise its normal image. Tapping a club returns
 * it to the calling screen as the "club_data" result and closes the activity, so the holder's
 * context must be an Activity.
 */
package com.ralvevo.haoqiu.activity.adapter.pushrod.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.simulate.ClubBean;
import cn.com.valralia.tf.simulate.ClubTypeList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.widget.view.MyGrideView;

import java.io.Serializable;
import java.util.List;

public class ClubPushRodHolder extends BaseRecyclerViewHolder<ClubTypeList> {
    TextView tvClubName;
    LinearLayout llTop;
    MyGrideView gvView;
    ClubChildrenAdapter adapter;
    /**
     * Club name to show as selected, read once from the adapter tag; null means no club is
     * highlighted.
     */
    String name;

    public ClubPushRodHolder(View view, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(view, context, adapter);
        View.inflate(context, R.layout.item_club_list, null);
        tvClubName = (TextView) view.findViewById(R.id.tv_club_name);
        llTop = (LinearLayout) view.findViewById(R.id.ll_top);
        gvView = (MyGrideView) view.findViewById(R.id.gv_view);
        name = (String) adapter.getTag();
    }

    @Override
    public void fillData(final ClubTypeList data, int position) {
        super.fillData(data, position);
        // The item is stored before the null check, so a null item becomes the current item while
        // the views keep their old content.
        this.data = data;
        if (data == null) return;
        tvClubName.setText(data.getClubType());
        // A new grid adapter is made on each bind, over this category's club list.
        adapter = (new ClubChildrenAdapter(data.getClubList()));
        gvView.setAdapter(adapter);
        gvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Sends the club at the tapped position if the list exists and is long enough,
                // otherwise null; the cast needs the club object to be Serializable.
                intent.putExtra("club_data", data.getClubList() != null && data.getClubList().size() > position ? (Serializable) data.getClubList().get(position) : null);
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                ((Activity) context).finish();
            }
        });
    }

    /**
     * Grid adapter over one category's clubs, reading the outer holder's name and context.
     */
    class ClubChildrenAdapter extends BaseAdapter {
        List<ClubBean> clubList;

        public ClubChildrenAdapter(List<ClubBean> clubList) {
            this.clubList = clubList;
        }

        @Override
        public int getCount() {
            return clubList.size();
        }

        @Override
        public Object getItem(int position) {
            return clubList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates only when no view is recycled; the ViewHolder kept in the tag avoids
            // repeated lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_club_children_list, null, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ClubBean club = clubList.get(position);
            // With name "X", only the club named "X" shows its selected image and every other club
            // shows its plain image, both with the vertical placeholder.
            if(name!=null && club.getClubName().equals(name)){
                MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_default_vertical_temp_image).display(holder.ivClub, club.getClubSelectedImage());
            }else{
                MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_default_vertical_temp_image).display(holder.ivClub, club.getClubImage());
            }
            return convertView;
        }

        class ViewHolder {
            ImageView ivClub;

            ViewHolder(View convertView) {
                ivClub = (ImageView) convertView.findViewById(R.id.iv_club);
            }
        }
    }
}
