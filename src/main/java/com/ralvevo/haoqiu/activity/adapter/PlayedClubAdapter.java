/*
 * Lists the courses a user has played, each row showing the club image and name and opening the
 * course detail screen when tapped. The adapter is its own click listener. getView stores the
 * row's `UserPlayedCourse` as the tag of the row container and registers this adapter on it, and
 * onClick reads that tag back to get the club id. The last row shows a different decorative image
 * from the others, so a list ends with a distinct bottom piece.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedCourse;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class PlayedClubAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<UserPlayedCourse> data;

    /**
     * Starts with an empty list so getCount returns 0 until setData is called.
     */
    public PlayedClubAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    /**
     * Replaces the data by reference without notifying the list view; the caller must call
     * notifyDataSetChanged.
     */
    public void setData(List<UserPlayedCourse> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayedClubAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new PlayedClubAdapter.ViewHolder();
            convertView = View.inflate(context, R.layout.played_club_item, null);
            holder.rl_club = (RelativeLayout) convertView.findViewById(R.id.rl_club);
            holder.iv_header_image = (RoundImageView) convertView.findViewById(R.id.iv_header_image);
            holder.tv_club_name = (TextView) convertView.findViewById(R.id.tv_club_name);
            holder.iv_bottom = (ImageView) convertView.findViewById(R.id.iv_bottom);
            holder.iv_middle = (ImageView) convertView.findViewById(R.id.iv_middle);
            convertView.setTag(holder);
        } else {
            holder = (PlayedClubAdapter.ViewHolder) convertView.getTag();
        }
        UserPlayedCourse course = data.get(position);
        // The tag is rewritten on every bind, so a recycled row opens the course it now shows
        // rather than the one it was first built for.
        holder.rl_club.setTag(course);
        // An empty club image shows the default picture directly, which also clears any image left
        // on a recycled row.
        if (StringUtils.isEmpty(course.getClub_image())) {
            holder.iv_header_image.setImageResource(R.mipmap.default_yungao);
        } else {
            holder.iv_header_image.setTag(course.getClub_image());
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_yungao)
                    .display(holder.iv_header_image, course.getClub_image());
        }
        holder.rl_club.setOnClickListener(this);
        holder.tv_club_name.setText(course.getClub_name());
        // Only the final position shows the bottom image; every other row shows the middle one.
        // For a one-item list, position 0 equals size - 1, so that single row shows the bottom
        // piece.
        if (data.size()-1 == position){
            holder.iv_bottom.setVisibility(View.VISIBLE);
            holder.iv_middle.setVisibility(View.GONE);
        }else {
            holder.iv_middle.setVisibility(View.VISIBLE);
            holder.iv_bottom.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        private RelativeLayout rl_club;
        private RoundImageView iv_header_image;
        private TextView tv_club_name;
        private ImageView iv_bottom;
        private ImageView iv_middle;
    }

    @Override
    public void onClick(View v) {
        // Only the row container is handled. The cast is valid because getView always sets the tag
        // before registering this listener.
        switch (v.getId()){
            case R.id.rl_club:
                UserPlayedCourse tag = (UserPlayedCourse) v.getTag();
                // Opens the course detail screen for the club id carried by the tapped row's
                // course.
                GroundCourtDetailActivity.startIntentActivity(context, tag.getClub_id());
                break;
        }
    }

}
