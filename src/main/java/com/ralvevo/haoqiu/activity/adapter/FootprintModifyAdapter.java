/*
 * Binds a flat list of FootprintInfo records to rows showing gross score, tee date, club name and
 * a topic preview built from text and the first picture. The list starts empty, and setData
 * replaces it. setUserDetail supplies the member whose fields every row click forwards. Each bind
 * reuses views through a ViewHolder tag and sets every visibility and padding explicitly, because
 * rows are recycled. It also attaches a click listener that opens FootprintDetailActivity for a
 * result, passing the record and the member fields.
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
import com.ralvevo.haoqiu.activity.footprint.FootprintDetailActivity;
import com.ralvevo.haoqiu.domain.footprint.FootprintInfo;
import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FootprintModifyAdapter extends BaseAdapter {

    /**
     * Starts as an empty list from the constructor, so getCount returns 0 before setData. setData
     * then swaps in the caller's list reference.
     */
    private List<FootprintInfo> data;
    private Activity context;
    /**
     * Read only inside the row click listener, so it must be set before any row is tapped. A null
     * value there throws NullPointerException.
     */
    private UserDetail userDetail;
    private int delete_position;



    public int getDelete_position() {
        return delete_position;
    }


    public UserDetail getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }

    public void setData(List<FootprintInfo> data) {
        this.data = data;
    }

    /**
     * 构造方法
     *
     * @param context
     */
    public FootprintModifyAdapter(Activity context) {
        this.context = context;
        data = new ArrayList<>();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            // Inflated without a parent, so layout attributes on the XML root are not applied as
            // layout params. The ListView supplies its own.
            convertView = View.inflate(context, R.layout.item_footprint_modify, null);
            mViewHolder.footprint_gross = (TextView) convertView.findViewById(R.id.footprint_gross);
            mViewHolder.footprint_date = (TextView) convertView.findViewById(R.id.footprint_date);
            mViewHolder.footprint_club_name = (TextView) convertView.findViewById(R.id.footprint_club_name);
            mViewHolder.footprint_content = (LinearLayout) convertView.findViewById(R.id.footprint_content);
            mViewHolder.footprint_content_image = (ImageView) convertView.findViewById(R.id.footprint_content_image);
            mViewHolder.footprint_content_right = (RelativeLayout) convertView.findViewById(R.id.footprint_content_right);
            mViewHolder.footprint_content_text = (TextView) convertView.findViewById(R.id.footprint_content_text);
            mViewHolder.footprint_image_count = (TextView) convertView.findViewById(R.id.footprint_image_count);
            mViewHolder.footprint_top_layout = (LinearLayout) convertView.findViewById(R.id.footprint_top_layout);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        FootprintInfo fi = data.get(position);
        int gross = fi.getGross();
        // Zero and negative gross values both show as 0. The trailing space is part of the
        // displayed text.
        if (gross > 0) {
            mViewHolder.footprint_gross.setText(gross + " ");
        } else if (gross <= 0) {
            mViewHolder.footprint_gross.setText("0 ");
        }

        // Converts 20 dp to pixels for the screen density. Only the first row gets no top padding;
        // later rows pad on all four sides. Padding is reset on each bind, because a recycled view
        // may come from the other case.
        int dip_20 = DataTools.dip2px(context, 20);
        if (position == 0) {
            mViewHolder.footprint_top_layout.setPadding(dip_20, 0, dip_20, dip_20);
        } else if (position != 0) {
            mViewHolder.footprint_top_layout.setPadding(dip_20, dip_20, dip_20, dip_20);
        }

        // An empty tee date hides the date view. Otherwise the text is the getMonth result, then
        // text_month, then the getDay result, then text_day.
        if (StringUtils.isEmpty(fi.getTee_date())) {
            mViewHolder.footprint_date.setVisibility(View.GONE);
        } else if (!StringUtils.isEmpty(fi.getTee_date())) {
            mViewHolder.footprint_date.setVisibility(View.VISIBLE);
            // Appending "" turns the getMonth result into the string that seeds the buffer.
            StringBuffer sb = new StringBuffer(DateUtil.getMonth(fi.getTee_date()) + "");
            sb.append(context.getResources().getString(R.string.text_month)).append(DateUtil.getDay(fi.getTee_date())).append(context.getResources().getString(R.string.text_day));
            mViewHolder.footprint_date.setText(sb.toString());
        }

        mViewHolder.footprint_club_name.setText(fi.getClub_name());

        // Four cases on text and pictures. Text and pictures both missing hides the block. Text
        // only hides the image. Pictures only makes the text INVISIBLE so the layout keeps its
        // space. Both shows everything. An empty but non-null picture list counts as missing
        // pictures.
        if (StringUtils.isEmpty(fi.getTopic_content()) && (fi.getTopic_pictures() == null || fi.getTopic_pictures().size() <= 0)) {
            mViewHolder.footprint_content.setVisibility(View.GONE);
        } else if (!StringUtils.isEmpty(fi.getTopic_content()) && (fi.getTopic_pictures() == null || ( fi.getTopic_pictures()!= null && fi.getTopic_pictures().size() <= 0))) {
            mViewHolder.footprint_content.setVisibility(View.VISIBLE);
            mViewHolder.footprint_content_image.setVisibility(View.GONE);
            mViewHolder.footprint_image_count.setVisibility(View.GONE);
            mViewHolder.footprint_content_text.setVisibility(View.VISIBLE);
            mViewHolder.footprint_content_text.setText(fi.getTopic_content());
        } else if (StringUtils.isEmpty(fi.getTopic_content()) && (fi.getTopic_pictures() != null && fi.getTopic_pictures().size() > 0)) {
            mViewHolder.footprint_content.setVisibility(View.VISIBLE);
            mViewHolder.footprint_content_image.setVisibility(View.VISIBLE);
            mViewHolder.footprint_content_text.setVisibility(View.INVISIBLE);
            mViewHolder.footprint_image_count.setVisibility(View.VISIBLE);
            // The count label fills text_num_of_coupon with the picture count, so 3 pictures put 3
            // into that resource's format.
            mViewHolder.footprint_image_count.setText(String.format(context.getResources().getString(R.string.text_num_of_coupon), fi.getTopic_pictures().size()));
            // Only the first picture url is loaded into the preview image, through the
            // MyBitmapUtils instance built with the default_personer_header resource.
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_personer_header).display(mViewHolder.footprint_content_image, fi.getTopic_pictures().get(0));
        } else if ((!StringUtils.isEmpty(fi.getTopic_content())) && (fi.getTopic_pictures() != null && fi.getTopic_pictures().size() > 0)) {
            mViewHolder.footprint_content.setVisibility(View.VISIBLE);
            mViewHolder.footprint_content_image.setVisibility(View.VISIBLE);
            mViewHolder.footprint_image_count.setVisibility(View.VISIBLE);
            mViewHolder.footprint_content_text.setVisibility(View.VISIBLE);
            mViewHolder.footprint_content_text.setText(fi.getTopic_content());
            mViewHolder.footprint_image_count.setText(String.format(context.getResources().getString(R.string.text_num_of_coupon), fi.getTopic_pictures().size()));
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_personer_header).display(mViewHolder.footprint_content_image, fi.getTopic_pictures().get(0));
        }

        //点击查看足迹详情
        mViewHolder.footprint_top_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(context, FootprintDetailActivity.class);
                // Looks the record up again by the position captured at bind time, not by reusing
                // the outer fi. It therefore reads whatever the list holds at that index when the
                // click happens.
                final FootprintInfo fi = data.get(position);
                Bundle bundle = new Bundle();
                // The detail screen gets the whole record as a Serializable under "fi", plus six
                // userDetail fields, each under its own key.
                bundle.putSerializable("fi", fi);
                bundle.putInt("member_id", userDetail.getMember_id());
                bundle.putInt("is_followed", userDetail.getIs_followed());
                bundle.putString("display_name", userDetail.getDisplay_name());
                bundle.putString("head_image", userDetail.getHead_image());
                bundle.putInt("rank", userDetail.getMember_rank());
                bundle.putInt("vip", userDetail.getYungaoVipLevel());
                intent.putExtras(bundle);
                // Request code 40 tags this launch for the hosting activity's onActivityResult.
                context.startActivityForResult(intent, 40);
            }
        });
        return convertView;
    }

    /**
     * Cached child views of one row, kept in the row's tag so the lookups happen once per inflated
     * view.
     */
    private class ViewHolder {
        private TextView footprint_gross, footprint_date, footprint_club_name;
        private LinearLayout footprint_content;
        private ImageView footprint_content_image;
        private RelativeLayout footprint_content_right;
        private TextView footprint_content_text, footprint_image_count;
        private LinearLayout footprint_top_layout;
    }
}
