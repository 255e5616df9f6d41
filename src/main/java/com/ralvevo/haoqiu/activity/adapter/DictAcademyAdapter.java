/*
 * Shows academies, each with an image, name, coach count and distance with short address, for
 * picking one. setData swaps the backing list. getView binds a row and stores the academy in the
 * row's holder. onClick reads the holder from the tapped row, puts the academy in a result Intent
 * under "academy", sets RESULT_OK and finishes the host Activity.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.coach.Academy;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学院列表。Tapping an academy returns it to the screen that asked (extra "academy", the
 * Academy) and closes the picker.
 */
public class DictAcademyAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * An Activity rather than a plain Context, because onClick calls setResult and finish on it.
     */
    private final Activity context;
    private List<Academy> listContent = new ArrayList<>();

    public DictAcademyAdapter(Activity context) {
        this.context = context;
    }

    /** Held as given; the caller calls notifyDataSetChanged. */
    public void setData(List<Academy> listContent) {
        // A null list becomes an empty one, so getCount never sees null.
        this.listContent = listContent == null ? new ArrayList<Academy>() : listContent;
    }

    @Override
    public int getCount() {
        return listContent.size();
    }

    @Override
    public Object getItem(int position) {
        return listContent.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Academy academy = listContent.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.academy_item, null);
            holder = new ViewHolder();
            holder.iv_head_image = (ImageView) convertView.findViewById(R.id.iv_head_image);
            holder.tv_academy_name = (TextView) convertView.findViewById(R.id.tv_academy_name);
            holder.tv_academy_coach_num = (TextView) convertView.findViewById(R.id.tv_academy_coach_num);
            holder.tv_academy_address = (TextView) convertView.findViewById(R.id.tv_academy_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With no head image the default picture is set directly; a recycled row would otherwise
        // keep the previous academy's image.
        if (!StringUtils.isEmpty(academy.getHead_image())) {
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image)
                    .display(holder.iv_head_image, academy.getHead_image());
        } else {
            holder.iv_head_image.setImageResource(R.mipmap.ic_default_temp_image);
        }
        holder.tv_academy_name.setText(academy.getAcademy_name());
        // The coach count is formatted into the text_coach_academy_num string resource.
        holder.tv_academy_coach_num.setText(context.getResources().getString(R.string.text_coach_academy_num, academy.getCoach_count()));
        // Distance and short address are joined as is; a distance of 2.5 and address "Nanshan"
        // show as "2.5km Nanshan".
        holder.tv_academy_address.setText(academy.getDistance() + "km " + academy.getShort_address());
        // Rewritten on every bind so a recycled row returns the academy it currently shows, not an
        // earlier one.
        holder.academy = academy;
        // The row itself is the click target, and its tag is the holder that onClick reads.
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("academy", holder.academy);
        intent.putExtras(bundle);
        // The result is set before finish so the calling screen receives the chosen academy in
        // onActivityResult.
        context.setResult(Activity.RESULT_OK, intent);
        context.finish();
    }

    /**
     * Holds the row's views and the academy last bound to it; onClick depends on the academy
     * field.
     */
    private static class ViewHolder {
        ImageView iv_head_image;
        TextView tv_academy_name;
        TextView tv_academy_coach_num;
        TextView tv_academy_address;
        Academy academy;
    }
}
