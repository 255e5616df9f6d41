/*
 * Lists public coaching classes with image, name, time, distance and address, a price or status
 * label, and a join-progress bar. The host sets the list with setData and may pass null, which
 * getCount treats as zero rows. Tapping a row stores its position in a field and starts
 * PublicClassDetailActivity for a result with request code 7. The hosting Activity then gets the
 * result in onActivityResult and can call getPosition to find which row was opened. The bar's
 * width is the measured width of the join-count text scaled by the fraction of places taken.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.coach.PublicClassDetailActivity;
import com.ralvevo.haoqiu.domain.coach.PublicClass;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:公开教学的适配器 <br>
 */
public class PublicTeachAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Set through setFrom and checked in onClick; defaults to an empty string.
     */
    private String from = "";


    /**
     * Returns the position of the last row tapped. It is 0 until a tap happens, because only
     * onClick assigns it.
     */
    public int getPosition() {
        return position;
    }

    private int position;

    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    public int getCount() {
        // A null list set through setData gives zero rows instead of an exception.
        if (public_class_list != null) {
            return public_class_list.size();
        }
        return 0;
    }

    public List<PublicClass> getData() {
        return this.public_class_list;
    }

    /**
     * Keeps the caller's list by reference and does not notify the list view.
     */
    public void setData(List<PublicClass> public_class_list) {
        this.public_class_list = public_class_list;
    }


    @Override
    public Object getItem(int position) {
        return public_class_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.public_teach_item, null);
            holder.iv_product_image = (ImageView) convertView.findViewById(R.id.iv_product_image);
            holder.ll_public = (LinearLayout) convertView.findViewById(R.id.ll_public);
            holder.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.tv_public_time = (TextView) convertView.findViewById(R.id.tv_public_time);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_travel_detail);
            holder.tv_public_address = (TextView) convertView.findViewById(R.id.tv_public_address);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.iv_join = (ImageView) convertView.findViewById(R.id.iv_join);
            holder.fl_join = (FrameLayout) convertView.findViewById(R.id.fl_join);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PublicClass pc = public_class_list.get(position);
        // The row index travels in the tag so the shared onClick can find which class was tapped.
        holder.ll_public.setTag(position);
        holder.ll_public.setOnClickListener(this);

        MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_big_temp_image)
                .display(holder.iv_product_image, pc.getProduct_image());
        holder.tv_product_name.setText(pc.getProduct_name());
        holder.tv_public_time.setText(pc.getOpen_date() + " " + pc.getOpen_time());
        holder.tv_public_address.setText(pc.getDistance() + "km " + pc.getShort_address());
        // Status 0 shows the price, or the free label when the selling price is 0, in orange.
        // Statuses 1, 2 and 3 show grey status labels. Any other status leaves the text and colour
        // a recycled row already had.
        if (pc.getClass_status() == 0) {
            if (pc.getSelling_price() == 0) {
                holder.tv_price.setText(context.getResources().getString(R.string.text_free));
                holder.tv_price.setTextColor(context.getResources().getColor(R.color.font_orianges));
            } else {
                holder.tv_price.setText("￥" + pc.getSelling_price() / 100);
                holder.tv_price.setTextColor(context.getResources().getColor(R.color.font_orianges));
            }
        } else if (pc.getClass_status() == 1) {
            holder.tv_price.setText(context.getResources().getString(R.string.text_block_over));
            holder.tv_price.setTextColor(context.getResources().getColor(R.color.font_999999));
        } else if (pc.getClass_status() == 2) {
            holder.tv_price.setText(context.getResources().getString(R.string.text_block_limit_over));
            holder.tv_price.setTextColor(context.getResources().getColor(R.color.font_999999));
        } else if (pc.getClass_status() == 3) {//已经上课
            holder.tv_price.setText(context.getResources().getString(R.string.text_class_over));
            holder.tv_price.setTextColor(context.getResources().getColor(R.color.font_999999));
        }

        // Only an open class (status 0) enables the count text and colours the progress bar
        // orange; every other status greys both.
        if (pc.getClass_status() == 0) {
            holder.tv_num.setEnabled(true);
            holder.iv_join.setBackgroundColor(context.getResources().getColor(R.color.oriange_ff7e1f));
        } else {
            holder.tv_num.setEnabled(false);
            holder.iv_join.setBackgroundColor(context.getResources().getColor(R.color.font_999999));
        }

        holder.tv_num.setText(pc.getPerson_join() + "/" + pc.getPerson_limit() + context.getResources().getString(R.string.text_people));
        // measure(0, 0) passes an UNSPECIFIED spec, so the text reports its natural width before
        // the row is laid out.
        holder.tv_num.measure(0, 0);
        int width = holder.tv_num.getMeasuredWidth();
        if (pc.getPerson_limit() > 0) {
            // Multiplying before dividing keeps integer precision. For example, a 120 px text with
            // 3 of 10 places taken gives 120 * 3 / 10 = 36 px. A limit of 0 skips scaling, so the
            // bar spans the full text width.
            width = width * (pc.getPerson_join()) / (pc.getPerson_limit());
        }
        holder.iv_join.getLayoutParams().width = width;
        holder.fl_join.measure(0, 0);
        // The bar is made 4 dp shorter than its frame's measured height, converted to pixels with
        // dip2px.
        holder.iv_join.getLayoutParams().height = holder.fl_join.getMeasuredHeight() - DataTools.dip2px(context, 4);
        return convertView;
    }

    /**
     * Typed as Activity rather than Context because onClick needs startActivityForResult.
     */
    private Activity context;
    private List<PublicClass> public_class_list;

    public PublicTeachAdapter(Activity context) {
        this.context = context;
        this.public_class_list = new ArrayList<>();
    }

    private class ViewHolder {
        private ImageView iv_product_image;
        private LinearLayout ll_public;
        private TextView tv_product_name;
        private TextView tv_public_time;
        private TextView tv_price;
        private TextView tv_public_address;
        private TextView tv_num;
        private ImageView iv_join;//进度条
        private FrameLayout fl_join;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_public:
                if ("coach".equals(from)) {

                } else if ("academy".equals(from)) {

                }
                // The tapped row's index is saved to the field so getPosition can report it when
                // the result comes back.
                this.position = (int) v.getTag();
                PublicClass pc = public_class_list.get(position);
                Intent intent = new Intent(context, PublicClassDetailActivity.class);
                intent.putExtra("product_id", pc.getProduct_id());
                intent.putExtra("public_class_id", pc.getPublic_class_id());
                // Request code 7 is what the hosting Activity's onActivityResult receives for this
                // screen.
                context.startActivityForResult(intent, 7);
                break;
        }
    }
}
