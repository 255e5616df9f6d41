/*
 * Fills a list of coach rows from CoachBase records, and places a panel of up to two nearby
 * academies, taken from academyList with a heading built from academyCount, on one row. getView
 * inflates coach_item once per row, caches its child views in a ViewHolder, and on every call
 * rebinds text, icons and images. It also stores the coach or academy object as a view tag and
 * registers the adapter itself as click listener. onClick reads those tags back and starts
 * CoachDetailActivity for a result, AcademyActivity, or AcademyDetailActivity with an academy_id
 * extra. The academy setters must be called before rows are drawn for the panel to appear.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.coach.AcademyActivity;
import com.ralvevo.haoqiu.activity.coach.AcademyDetailActivity;
import com.ralvevo.haoqiu.activity.coach.CoachDetailActivity;
import com.ralvevo.haoqiu.domain.coach.AcademyBase;
import com.ralvevo.haoqiu.domain.coach.CoachBase;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class CoachAcademyAdapter extends BaseAdapter implements View.OnClickListener {
    private Activity context;
    private List<CoachBase> listContents;
    /**
     * Nearby academies for the panel. Only indexes 0 and 1 are read, and a null or empty list
     * leaves the panel views as they were.
     */
    private List<AcademyBase> academyList;
    /**
     * Value formatted into the panel heading. It is set apart from academyList, so it is not tied
     * to that list's size.
     */
    private int academyCount;

    /**
     * Index of the last tapped coach row, copied from CoachBase.getPos in onClick and readable
     * through getPos.
     */
    private int pos;

    /**
     * 默认构造函数
     *
     * @param context
     */
    public CoachAcademyAdapter(Activity context) {
        this.context = context;
        // Starts empty so getCount returns 0 before setData is called.
        this.listContents = new ArrayList<CoachBase>();
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setAcademyCount(int academyCount) {
        this.academyCount = academyCount;
    }

    public void setAcademyList(List<AcademyBase> academyList) {
        this.academyList = academyList;
    }

    public List<CoachBase> getData() {
        return listContents;
    }

    /**
     * Keeps the caller's list reference as is. It must not be null, since getCount and getView
     * call it directly.
     */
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
        // The id is just the index, so ids move when the list changes.
        return position;
    }

    /**
     * Holds a row's child views, looked up once when the row is inflated and stored as the row's
     * tag, so recycled rows skip findViewById.
     */
    private class ViewHolder {
        private TextView tv_academy_nums;
        private RelativeLayout rl_coach;
        private TextView tv_coach_name;
        private TextView tv_distance;
        private ImageView iv_sex;
        private ImageView iv_status;
        private RoundAngleImageView iv_head_image;
        private TextView tv_praise_count;
        private TextView tv_coach_level;
        private TextView tv_seniority;
        private TextView tv_class_fee;
        private LinearLayout ll_academy;
        private RelativeLayout rl_academys;

        private RoundAngleImageView iv_academy1;
        private TextView tv_academy1;
        private TextView tv_academy1_num;
        private RelativeLayout rl_academy1;

        private RoundAngleImageView iv_academy2;
        private TextView tv_academy2;
        private TextView tv_academy2_num;
        private RelativeLayout rl_academy2;
        private TextView tv_checkin_description;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Read before the inflate-or-reuse branch because both branches load this coach's head
        // image.
        final CoachBase coach = listContents.get(position);
        View view = convertView;
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // views are looked up once.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.coach_item, null);
            holder.rl_coach = (RelativeLayout) view.findViewById(R.id.rl_coach);
            holder.iv_head_image = (RoundAngleImageView) view.findViewById(R.id.iv_head_image);
            holder.tv_coach_name = (TextView) view.findViewById(R.id.tv_coach_name);
            // The distance text goes into the view with id tv_travel_cost.
            holder.tv_distance = (TextView) view.findViewById(R.id.tv_travel_cost);
            holder.iv_sex = (ImageView) view.findViewById(R.id.iv_sex);
            holder.tv_praise_count = (TextView) view.findViewById(R.id.tv_praise_count);
            holder.tv_coach_level = (TextView) view.findViewById(R.id.tv_coach_level);
            holder.tv_seniority = (TextView) view.findViewById(R.id.tv_seniority);
            holder.tv_class_fee = (TextView) view.findViewById(R.id.tv_class_fee);
            holder.iv_status = (ImageView) view.findViewById(R.id.iv_status);

            holder.ll_academy = (LinearLayout) view.findViewById(R.id.ll_academy);
            holder.rl_academys = (RelativeLayout) view.findViewById(R.id.rl_academys);
            holder.tv_academy_nums = (TextView) view.findViewById(R.id.tv_academy_nums);
            holder.rl_academy1 = (RelativeLayout) view.findViewById(R.id.rl_academy1);
            holder.iv_academy1 = (RoundAngleImageView) view.findViewById(R.id.iv_academy1);
            holder.tv_academy1 = (TextView) view.findViewById(R.id.tv_academy1);
            holder.tv_academy1_num = (TextView) view.findViewById(R.id.tv_academy1_num);
            holder.rl_academy2 = (RelativeLayout) view.findViewById(R.id.rl_academy2);
            holder.iv_academy2 = (RoundAngleImageView) view.findViewById(R.id.iv_academy2);
            holder.tv_academy2 = (TextView) view.findViewById(R.id.tv_academy2);
            holder.tv_academy2_num = (TextView) view.findViewById(R.id.tv_academy2_num);

            holder.tv_checkin_description = (TextView) view.findViewById(R.id.tv_checkin_description);
            // The head image is only loaded when the URL is non-empty; a reused view whose
            // coach has no image is reset to the default picture. The URL is set as the tag
            // before display, matching how the image utility is called everywhere in this file.
            if (!StringUtils.isEmpty(coach.getHead_image())) {
                holder.iv_head_image.setTag(coach.getHead_image());
                MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_personer_header).display(holder.iv_head_image, coach.getHead_image());
            }
            view.setTag(holder);
        } else {
            // Recycled row: the cached holder comes back from the tag set when the row was first
            // inflated.
            holder = (ViewHolder) view.getTag();
            if (!StringUtils.isEmpty(coach.getHead_image())) {
                holder.iv_head_image.setTag(coach.getHead_image());
                MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_personer_header).display(holder.iv_head_image, coach.getHead_image());
            } else {
                holder.iv_head_image.setImageResource(R.mipmap.default_personer_header);
            }
        }
        // Writes the row index into the coach and the coach into the clickable container, so
        // onClick can recover both from the tapped view.
        coach.setPos(position);
        holder.rl_coach.setTag(coach);
        holder.rl_coach.setOnClickListener(this);
        // A name is cut only when it has at least 10 characters and more than 20 bytes in the
        // platform default charset, which is UTF-8 on Android. For example, a 12-letter Latin name
        // (12 bytes) is shown whole, while 12 Chinese characters (36 bytes) become the first 10
        // plus "...".
        if (coach.getCoach_name().length() >= 10 && coach.getCoach_name().getBytes().length > 20) {
            holder.tv_coach_name.setText(coach.getCoach_name().substring(0, 10) + "...");
        } else {
            holder.tv_coach_name.setText(coach.getCoach_name());
        }
        holder.tv_distance.setText(coach.getDistance() + "km");
        // Gender "0" selects the female icon; any other value, null included, gets the male icon.
        if ("0".equals(coach.getGender())) {
            holder.iv_sex.setImageResource(R.mipmap.ic_female_icon);
        } else {
            holder.iv_sex.setImageResource(R.mipmap.ic_man_icon);
        }
        // The status icon is shown only when current_status equals 3 and is removed from layout
        // otherwise.
        if (coach.getCurrent_status() == 3) {
            holder.iv_status.setVisibility(View.VISIBLE);
        } else {
            holder.iv_status.setVisibility(View.GONE);
        }
        holder.tv_praise_count.setText(String.valueOf(coach.getPraise_count()));
        holder.tv_coach_level.setText(StringUtils.getLevelStr(context, coach.getCoach_level()));
        // Seniority text is the prefix string, then the raw seniority value, then the year suffix
        // string.
        holder.tv_seniority.setText(context.getResources().getString(R.string.text_coach_seniority)+coach.getSeniority()+context.getResources().getString(R.string.text_year));
        String money = coach.getClass_fee()+context.getResources().getString(R.string.text_pre_class_fee_money);
        holder.tv_class_fee.setText(money);

        holder.tv_checkin_description.setText(coach.getCheckin_description());

        // The panel is filled only when academies are present. The heading formats academyCount
        // into text_nearby_academy_num.
        if(academyList != null && academyList.size()>0){
            holder.tv_academy_nums.setText(context.getResources().getString(R.string.text_nearby_academy_num,academyCount));
            // With exactly one coach the panel sits on row 0; otherwise it sits on row 1. For
            // example, with 5 coaches the second row shows it and the other four hide it.
            if(listContents.size() == 1){
                if(position == 0){
                    holder.ll_academy.setVisibility(View.VISIBLE);
                    holder.iv_academy1.setTag(academyList.get(0).getHead_image());
                    MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image).display(holder.iv_academy1, academyList.get(0).getHead_image());
                    holder.tv_academy1.setText(academyList.get(0).getAcademy_name());
                    holder.tv_academy1_num.setText(context.getResources().getString(R.string.text_coach_num,academyList.get(0).getCoach_count()));

                    // A second academy fills the right slot. Otherwise that slot is made
                    // INVISIBLE, which keeps its space in the layout.
                    if(academyList.size() >= 2){
                        holder.iv_academy2.setTag(academyList.get(1).getHead_image());
                        MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image).display(holder.iv_academy2, academyList.get(1).getHead_image());
                        holder.tv_academy2.setText(academyList.get(1).getAcademy_name());
                        holder.tv_academy2_num.setText(context.getResources().getString(R.string.text_coach_num,academyList.get(1).getCoach_count()));
                        holder.rl_academy2.setTag(academyList.get(1));
                        holder.rl_academy2.setOnClickListener(this);
                    }else{
                        holder.rl_academy2.setVisibility(View.INVISIBLE);
                    }
                    // The academy object is tagged onto its container so onClick can read its
                    // academy_id.
                    holder.rl_academy1.setTag(academyList.get(0));
                    holder.rl_academy1.setOnClickListener(this);
                }else{
                    // Rows other than the chosen one hide the whole panel with GONE, so it takes
                    // no space.
                    holder.ll_academy.setVisibility(View.GONE);
                }
            }else{
                if(position == 1){
                    holder.ll_academy.setVisibility(View.VISIBLE);
                    holder.iv_academy1.setTag(academyList.get(0).getHead_image());
                    MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image).display(holder.iv_academy1, academyList.get(0).getHead_image());
                    holder.tv_academy1.setText(academyList.get(0).getAcademy_name());
                    holder.tv_academy1_num.setText(context.getResources().getString(R.string.text_coach_num,academyList.get(0).getCoach_count()));
                    if(academyList.size() >= 2){
                        holder.iv_academy2.setTag(academyList.get(1).getHead_image());
                        MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image).display(holder.iv_academy2, academyList.get(1).getHead_image());
                        holder.tv_academy2.setText(academyList.get(1).getAcademy_name());
                        holder.tv_academy2_num.setText(context.getResources().getString(R.string.text_coach_num,academyList.get(1).getCoach_count()));
                        holder.rl_academy2.setTag(academyList.get(1));
                        holder.rl_academy2.setOnClickListener(this);
                    }else{
                        holder.rl_academy2.setVisibility(View.INVISIBLE);
                    }
                    holder.rl_academy1.setTag(academyList.get(0));
                    holder.rl_academy1.setOnClickListener(this);
                }else{
                    holder.ll_academy.setVisibility(View.GONE);
                }
            }
        }

        // The "all academies" listener is attached on every row, whether or not that row shows the
        // panel.
        holder.rl_academys.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id. The data for each case comes from the tag getView
        // put on that view.
        switch (v.getId()) {
            case R.id.rl_coach:
                CoachBase coach = (CoachBase) v.getTag();
                // The position is recorded before the detail screen starts, so it is already set
                // when the result comes back.
                pos = coach.getPos();
                Intent detailsIntent = new Intent(context, CoachDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("coach_base", coach);
                detailsIntent.putExtras(bundle);
                // The whole coach is passed serialized under "coach_base". The result, with
                // request code 1, is delivered to the host Activity's onActivityResult.
                context.startActivityForResult(detailsIntent, 1);
                break;
            case R.id.rl_academys:
                // Opens the academy list with no extras.
                Intent intent = new Intent(context, AcademyActivity.class);
                context.startActivity(intent);
                break;
            case R.id.rl_academy1:
                AcademyBase academyBase = (AcademyBase) v.getTag();
                Intent intent1 = new Intent(context, AcademyDetailActivity.class);
                intent1.putExtra("academy_id", academyBase.getAcademy_id());
                context.startActivity(intent1);
                break;
            case R.id.rl_academy2:
                AcademyBase academyBase1 = (AcademyBase) v.getTag();
                Intent intent2 = new Intent(context, AcademyDetailActivity.class);
                intent2.putExtra("academy_id", academyBase1.getAcademy_id());
                context.startActivity(intent2);
                break;
        }
    }


}
