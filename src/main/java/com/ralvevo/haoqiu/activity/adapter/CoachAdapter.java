/*
 * Binds CoachBase records into coach_item rows for display only, with no click handling and no
 * academy panel. getView inflates the layout once per row, caches the child views in a ViewHolder
 * kept as the row tag, and then rebinds every field on each call. Name truncation, gender icon,
 * status icon and fee text follow the same rules as the academy-aware coach adapter.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.coach.CoachBase;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class CoachAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty; setData replaces the reference without copying, and the list must not be null
     * because getCount reads its size.
     */
    private List<CoachBase> listContents;

    /**
     * 默认构造函数
     *
     * @param context
     */
    public CoachAdapter(Context context) {
        this.context = context;
        this.listContents = new ArrayList<CoachBase>();
    }

    public void setData(List<CoachBase> listContents) {
        this.listContents = listContents;
    }

    @Override
    public int getCount() {
        return listContents.size();
    }

    @Override
    public Object getItem(int position) {
        return listContents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        private TextView tv_coach_name;
        private TextView tv_distance;
        private ImageView iv_sex;
        private ImageView iv_status;
        private RoundAngleImageView iv_head_image;
        private TextView tv_praise_count;
        private TextView tv_coach_level;
        private TextView tv_seniority;
        private TextView tv_class_fee;
        private TextView tv_checkin_description;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows share the coach_item layout, so ids such as tv_travel_cost map to the distance
        // field.
        CoachBase coach = listContents.get(position);
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.coach_item, null);
            holder.iv_head_image = (RoundAngleImageView) view.findViewById(R.id.iv_head_image);
            holder.tv_coach_name = (TextView) view.findViewById(R.id.tv_coach_name);
            holder.tv_distance = (TextView) view.findViewById(R.id.tv_travel_cost);
            holder.iv_sex = (ImageView) view.findViewById(R.id.iv_sex);
            holder.tv_praise_count = (TextView) view.findViewById(R.id.tv_praise_count);
            holder.tv_coach_level = (TextView) view.findViewById(R.id.tv_coach_level);
            holder.tv_seniority = (TextView) view.findViewById(R.id.tv_seniority);
            holder.tv_class_fee = (TextView) view.findViewById(R.id.tv_class_fee);
            holder.iv_status = (ImageView) view.findViewById(R.id.iv_status);
            holder.tv_checkin_description = (TextView) view.findViewById(R.id.tv_checkin_description);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The head image is loaded only for a non-empty URL. The URL is set as the view tag before
        // display, as the image utility is called elsewhere.
        if (!StringUtils.isEmpty(coach.getHead_image())) {
            holder.iv_head_image.setTag(coach.getHead_image());
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_personer_header).display(holder.iv_head_image, coach.getHead_image());
        }
        // Truncates to 10 characters plus "..." only when the name has 10 or more characters and
        // more than 20 bytes. For example, 11 Chinese characters are 33 UTF-8 bytes and get cut,
        // while 11 ASCII letters are 11 bytes and do not.
        if (coach.getCoach_name().length() >= 10 && coach.getCoach_name().getBytes().length > 20) {
            holder.tv_coach_name.setText(coach.getCoach_name().substring(0, 10) + "...");
        } else {
            holder.tv_coach_name.setText(coach.getCoach_name());
        }
        holder.tv_distance.setText(coach.getDistance() + "km");
        // "0" means female; any other gender value shows the male icon.
        if ("0".equals(coach.getGender())) {
            holder.iv_sex.setImageResource(R.mipmap.ic_female_icon);
        } else {
            holder.iv_sex.setImageResource(R.mipmap.ic_man_icon);
        }
        holder.tv_checkin_description.setText(coach.getCheckin_description());
        holder.tv_praise_count.setText(String.valueOf(coach.getPraise_count()));
        holder.tv_coach_level.setText(StringUtils.getLevelStr(context, coach.getCoach_level()));
        holder.tv_seniority.setText(context.getResources().getString(R.string.text_coach_seniority) + coach.getSeniority() + context.getResources().getString(R.string.text_year));
        // Only status 3 shows the status icon; every other value removes it with GONE.
        if(coach.getCurrent_status() == 3){
            holder.iv_status.setVisibility(View.VISIBLE);
        }else{
            holder.iv_status.setVisibility(View.GONE);
        }
        // The fee text is the raw class_fee value followed by the per-class money suffix string.
        String money = coach.getClass_fee()+context.getResources().getString(R.string.text_pre_class_fee_money);
        holder.tv_class_fee.setText(money);
        return view;
    }

}
