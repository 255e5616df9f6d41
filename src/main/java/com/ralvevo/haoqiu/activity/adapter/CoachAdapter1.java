/*
 * Shows Coach records in coach_item1 rows with nickname, teaching count, distance, short address,
 * a five-star rating and a class fee. Each row's container is tagged with its Coach and listens
 * through the adapter itself. A tap opens CoachDetailActivity with only the coach_id extra, using
 * startActivity rather than a result. Level styling and star images are delegated to CoachUtils,
 * which gets the name view, the five star views and the record's level values.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.coach.CoachDetailActivity;
import com.ralvevo.haoqiu.activity.coach.CoachUtils;
import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CoachAdapter1 extends BaseAdapter implements View.OnClickListener {
    private Context context;
    /**
     * Replaced wholesale by setData, with no copy. It must not be null, because getCount and
     * getView read it directly.
     */
    private List<Coach> listContents;


    /**
     * 默认构造函数
     *
     * @param context
     */
    public CoachAdapter1(Context context) {
        this.context = context;
        this.listContents = new ArrayList<Coach>();
    }

    public void setData(List<Coach> listContents) {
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

    /**
     * Keeps the five star ImageViews separately so CoachUtils.setStarLevel can set each one per
     * row.
     */
    private class ViewHolder {
        private TextView tv_display_name;
        private TextView tv_teaching_count;
        private TextView tv_teaching_site;
        private TextView tv_distance;
        private TextView tv_class_fee;
        private RoundImageView iv_head_image;
        private ImageView iv_star1;
        private ImageView iv_star2;
        private ImageView iv_star3;
        private ImageView iv_star4;
        private ImageView iv_star5;
        private RelativeLayout rl_coach;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Coach coach = listContents.get(position);
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.coach_item1, null);
            holder.rl_coach = (RelativeLayout) view.findViewById(R.id.rl_coach);
            holder.iv_head_image = (RoundImageView) view.findViewById(R.id.iv_head_image);
            holder.iv_star1 = (ImageView) view.findViewById(R.id.iv_star1);
            holder.iv_star2 = (ImageView) view.findViewById(R.id.iv_star2);
            holder.iv_star3 = (ImageView) view.findViewById(R.id.iv_star3);
            holder.iv_star4 = (ImageView) view.findViewById(R.id.iv_star4);
            holder.iv_star5 = (ImageView) view.findViewById(R.id.iv_star5);
            holder.rl_coach = (RelativeLayout) view.findViewById(R.id.rl_coach);
            holder.tv_display_name = (TextView) view.findViewById(R.id.tv_display_name);
            holder.tv_teaching_count = (TextView) view.findViewById(R.id.tv_teaching_count);
            holder.tv_distance = (TextView) view.findViewById(R.id.tv_travel_cost);
            holder.tv_teaching_site = (TextView) view.findViewById(R.id.tv_teaching_site);
            holder.tv_class_fee = (TextView) view.findViewById(R.id.tv_class_fee);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The head image is requested on every bind, even when the URL is empty, with
        // default_personer_header as the fallback.
        holder.iv_head_image.setTag(coach.getHead_image());
        MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_personer_header).display(holder.iv_head_image, coach.getHead_image());
        holder.tv_display_name.setText(coach.getNick_name());
        // The tag carries the Coach so onClick can read its coach_id.
        holder.rl_coach.setTag(coach);
        holder.rl_coach.setOnClickListener(this);
        // The teaching count is formatted into the text_teaching_count string resource.
        holder.tv_teaching_count.setText(context.getResources().getString(R.string.text_teaching_count, coach.getTeaching_count()));
        holder.tv_distance.setText(coach.getDistance() + "km");
        holder.tv_teaching_site.setText(coach.getShort_address());

        // The level is applied through the name view itself, so any styling CoachUtils sets lands
        // on tv_display_name.
        CoachUtils.setCoachLevel(context, holder.tv_display_name, coach.getCoach_level());
        CoachUtils.setStarLevel(context, holder.iv_star1, holder.iv_star2, holder.iv_star3, holder.iv_star4, holder.iv_star5, coach.getStar_level());
        // A price shows only when the level is nonzero and class_fee divided by 100 is positive.
        // For example, fee 15000 at level 2 shows 150 in color_money, while any fee at level 0
        // shows the no-price text in font_333333.
        if (coach.getCoach_level() != 0 && coach.getClass_fee() / 100 > 0) {
            holder.tv_class_fee.setTextColor(context.getResources().getColor(R.color.color_money));
            holder.tv_class_fee.setText(context.getResources().getString(R.string.text_coach_teaching_fee,coach.getClass_fee() / 100));
        } else {
            holder.tv_class_fee.setTextColor(context.getResources().getColor(R.color.font_333333));
            holder.tv_class_fee.setText(context.getResources().getString(R.string.text_no_pirce_set));
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_coach:
                // The tag is the Coach that getView stored on this row's container.
                Coach coach = (Coach) v.getTag();
                Intent intent = new Intent(context, CoachDetailActivity.class);
                intent.putExtra("coach_id", coach.getCoach_id());
                context.startActivity(intent);
                break;
        }
    }
}
