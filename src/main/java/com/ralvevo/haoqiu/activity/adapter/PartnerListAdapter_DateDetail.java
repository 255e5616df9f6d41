/*
 * Lists the partners who joined a golf date, one row per `YaoJoinBean`. Each row shows avatar,
 * nickname, distance and join time, gender, age, handicap, a preview of the latest message and a
 * reminder icon. The constructor takes two lists that are read at the same position: dataList sets
 * the row count and the user fields, while msgList supplies the message preview. msgList therefore
 * needs at least as many entries as dataList. A map from member id to an integer decides whether
 * the reminder icon shows. Taps on the avatar go to an optional OnPhotoClickListener with the row
 * position.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.User;
import cn.com.valralia.tf.YaoJoinBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.dategolf.DateGolfJoinBean;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

import java.util.List;
import java.util.Map;

/**
 *         约球——详情页——小记录改adapter
 */
public class PartnerListAdapter_DateDetail extends BaseAdapter {
    /**
     * Drives getCount; every row reads its user from this list.
     */
    private List<YaoJoinBean> dataList;
    /**
     * Read by row position in getView, parallel to dataList.
     */
    private List<DateGolfJoinBean> msgList;
    private Map<Integer, Integer> map; //最新消息列表中

    private Context context;

    /**
     * All three collections are stored by reference, so changes the caller makes to them appear
     * after the next redraw.
     */
    public PartnerListAdapter_DateDetail(Context context, List<YaoJoinBean> dataList, List<DateGolfJoinBean> msgList, Map<Integer, Integer> map) {
        this.dataList = dataList;
        this.msgList = msgList;
        this.context = context;
        this.map = map;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a bean, so callers must look the row up in their
        // own lists.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Stays null until set, and avatar taps are ignored while it is null.
     */
    private OnPhotoClickListener onPhotoClickListener;
    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // New rows are inflated and their child views cached in a ViewHolder tag, while recycled
        // rows reuse the cached holder.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_listview_partner_list, null);
            holder.iv_photo = (RoundAngleImageView) convertView.findViewById(R.id.iv_photo);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_instance_and_time = (TextView) convertView.findViewById(R.id.tv_instance_and_time);
            holder.iv_sex = (ImageView) convertView.findViewById(R.id.iv_sex);
            holder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
            holder.tv_almost = (TextView) convertView.findViewById(R.id.tv_almost);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.iv_remind = (ImageView) convertView.findViewById(R.id.iv_remind);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        User user = dataList.get(position).getUser();

        MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_personer_header).display(holder.iv_photo, user.getHeadUrl());
        holder.tv_name.setText("" + user.getNick());
        // Builds text such as "3.2km," followed by the join time formatted by
        // DateUtil.formatDuring.
        holder.tv_instance_and_time.setText(dataList.get(position).getDistance() + "km," + DateUtil.formatDuring(dataList.get(position).getJointime()));
        // Gender 1 gets the male icon and background; any other value, including 0, gets the
        // female ones.
        if (user.getGender() == 1) {
            holder.iv_sex.setImageResource(R.mipmap.ic_man);
            holder.iv_sex.setBackgroundResource(R.drawable.bg_gender_men);
        } else {
            holder.iv_sex.setImageResource(R.mipmap.ic_woman);
            holder.iv_sex.setBackgroundResource(R.drawable.bg_gender_women);
        }
        holder.tv_age.setText("" + user.getAge());
        // Keeps only the first two characters of the handicap label and appends the handicap
        // value, so the label resource must have at least two characters or substring throws.
        holder.tv_almost.setText(context.getResources().getString(R.string.text_detail_handicap).substring(0, 2) + user.getHandicap());
        holder.tv_content.setText("");
        // The reminder icon is hidden only when the map holds an entry for this user's member id
        // and that entry equals the id saved in preferences under "member_id". A null map or a
        // missing entry shows the icon.
        if (map != null && map.get(user.getMemberId()) != null && map.get(user.getMemberId()) == SharedPreferencesManager.getIntByKey(context, "member_id"))
            holder.iv_remind.setVisibility(View.GONE);
        else
            holder.iv_remind.setVisibility(View.VISIBLE);



        // Type 1 and any unlisted type show the raw message text. Types 2, 3 and 4 show fixed
        // placeholders for picture, voice and video, type 5 shows a generic received-message
        // notice, and type 6 shows nothing.
        switch (msgList.get(position).getLastestMsgType()) {
            case 1:
                holder.tv_content.setText(msgList.get(position).getLastestMsg());
                break;
            case 2:
                holder.tv_content.setText("[图片]");
                break;
            case 3:
                holder.tv_content.setText("[语音]");
                break;
            case 4:
                holder.tv_content.setText("[视频]");
                break;
            case 5:
                holder.tv_content.setText("你收到一条信息");
                break;
            case 6:
                holder.tv_content.setText("");
                break;
            default:
                holder.tv_content.setText(msgList.get(position).getLastestMsg());
                break;
        }

        // A fresh listener is attached on every bind and captures this call's final position, so a
        // recycled row reports its current index rather than the one it was first built for.
        holder.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onPhotoClickListener != null){
                    onPhotoClickListener.onClick(position);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        RoundAngleImageView iv_photo;
        TextView tv_name;
        TextView tv_instance_and_time;
        ImageView iv_sex;
        TextView tv_age;
        TextView tv_almost;
        TextView tv_content;
        ImageView iv_remind;
    }

    /**
     * Lets the host react to an avatar tap, receiving the tapped row's position.
     */
    public interface OnPhotoClickListener{
        void onClick(int position);
    }


}
