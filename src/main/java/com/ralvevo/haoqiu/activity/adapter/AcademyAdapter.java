/*
 * Feeds a list of Academy records to a list view and opens AcademyDetailActivity with the
 * academy's id when a row is tapped. Each row shows the head image (or a placeholder), the name,
 * the coach count and the distance-prefixed address. Data comes in through setData, which does not
 * notify, so the caller must call notifyDataSetChanged afterwards. The adapter is the click
 * listener for every row and reads the academy id back from the row view's tag, so getView must
 * bind a row before that row's click can open anything.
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
import com.ralvevo.haoqiu.activity.coach.AcademyDetailActivity;
import com.ralvevo.haoqiu.domain.coach.Academy;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AcademyAdapter extends BaseAdapter implements View.OnClickListener{

    /**
     * Starts empty so getCount returns 0 before setData is called; a null list passed to setData
     * would make getCount throw.
     */
    private List<Academy> listContent;

    private Context context;

    public AcademyAdapter(Context context) {
        super();
        this.context = context;

        listContent = new ArrayList<>();
    }

    /**
     * Keeps the caller's list reference as is.
     */
    public void setData(List<Academy> listContent) {
        this.listContent = listContent;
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
        // The position doubles as the id, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        Academy academy = listContent.get(position);

        // Child views are looked up once per inflated row and cached in the holder, which recycled
        // rows get back from their tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = View.inflate(context, R.layout.academy_item, null);

            holder.rl_academy = (RelativeLayout)convertView.findViewById(R.id.rl_academy);
            holder.iv_head_image = (ImageView)convertView.findViewById(R.id.iv_head_image);
            holder.tv_academy_name = (TextView)convertView.findViewById(R.id.tv_academy_name);
            holder.tv_academy_coach_num = (TextView)convertView.findViewById(R.id.tv_academy_coach_num);
            holder.tv_academy_address = (TextView)convertView.findViewById(R.id.tv_academy_address);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The placeholder must be set explicitly in the empty case, because a recycled ImageView
        // may still show an earlier academy's image.
        if (!StringUtils.isEmpty(academy.getHead_image())) {

            holder.iv_head_image.setTag(academy.getHead_image());
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image)
                    .display(holder.iv_head_image, academy.getHead_image());
        } else {
            holder.iv_head_image.setImageResource(R.mipmap.ic_default_temp_image);
        }

        holder.tv_academy_name.setText(academy.getAcademy_name());
        // The coach count is passed as a format argument to the text_coach_academy_num string
        // resource.
        holder.tv_academy_coach_num.setText(context.getResources().getString(R.string.text_coach_academy_num, academy.getCoach_count()));

        // A distance of 2.5 and a short address "A" give "2.5km A".
        holder.tv_academy_address.setText(academy.getDistance() + "km " + academy.getShort_address());

        // Reset on every bind because rows are recycled; onClick reads this id instead of the
        // position.
        holder.rl_academy.setTag(academy.getAcademy_id());
        holder.rl_academy.setOnClickListener(this);
        return convertView;
    }

    private class ViewHolder {

        private RelativeLayout rl_academy;
        private ImageView iv_head_image;
        private TextView tv_academy_name;
        private TextView tv_academy_coach_num;
        private TextView tv_academy_address;

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_academy) {

            int academy_id = (int)v.getTag();

            Intent intent = new Intent(context, AcademyDetailActivity.class);
            intent.putExtra("academy_id", academy_id);
            context.startActivity(intent);
        }
    }
}
