/*
 * Lists members with their course product, each row showing avatar, nick name, product name and
 * remaining hours. Tapping a row opens a CommonDialog that repeats the member's details alongside
 * the date, weekday and time range set through setDate and setTime, so both setters must be called
 * before any click. Cancel only closes the dialog. Confirm returns the member's class_id to the
 * hosting activity as RESULT_OK and finishes it.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.widget.view.CommonDialog;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class TeachingMemberClassAdapter extends BaseAdapter implements View.OnClickListener{
    /**
     * Held as an Activity rather than a plain Context because confirm calls setResult and finish
     * on it.
     */
    private Activity context;
    private List<ProductOrderDetail> data;
    private String date;//日期
    private String time;//时间

    public TeachingMemberClassAdapter(Activity context) {
        this.context = context;
        data = new ArrayList<>();
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Replaces the list without notifyDataSetChanged, so the caller must notify for a visible list
     * to redraw.
     */
    public void setData(List<ProductOrderDetail> data) {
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
        View view = null;
        ViewHolder holder = null;
        if(null == convertView){
            holder = new ViewHolder();
            // Inflated with a null parent, so the root element's layout parameters from the XML
            // are not applied.
            view = View.inflate(context, R.layout.coach_select_member_item, null);
            holder.rl_item=(RelativeLayout)view.findViewById(R.id.rl_item);
            holder.tv_member_name = (TextView) view.findViewById(R.id.tv_member_name);
            holder.iv_head_image = (RoundImageView) view.findViewById(R.id.iv_head_image);
            holder.tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
            holder.tv_remain_hour = (TextView) view.findViewById(R.id.tv_remain_hour);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        ProductOrderDetail pod = data.get(position);
        // The avatar URL is set as the image view's tag before MyBitmapUtils loads it, with
        // default_personer_header as the placeholder resource.
        holder.iv_head_image.setTag(pod.getHead_image());
        MyBitmapUtils.getBitmapUtils(context, true,
                R.mipmap.default_personer_header).display(holder.iv_head_image, pod.getHead_image());
        holder.tv_member_name.setText(pod.getNick_name());
        holder.tv_product_name.setText(pod.getProduct_name());
        // Concatenating with an empty string passes a CharSequence to setText, so a numeric value
        // is shown as text rather than read as a string resource id.
        holder.tv_remain_hour.setText(pod.getRemain_hour() + "");
        // The position tag is rewritten on every bind so a recycled row reports its current index
        // to onClick.
        holder.rl_item.setTag(position);
        holder.rl_item.setOnClickListener(this);

        return view;
    }

    class ViewHolder{
        private RelativeLayout rl_item;
        private TextView tv_member_name;
        private RoundImageView iv_head_image;
        private TextView tv_product_name;
        private TextView tv_remain_hour;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_item:
                // Unboxes the Integer position tag set in getView and reads that entry from the
                // current data list.
                int position = (int) view.getTag();
                final ProductOrderDetail pod = data.get(position);
                CommonDialog.Builder builder = new CommonDialog.Builder(context);
                View dialog = View.inflate(context, R.layout.coach_select_member, null);
                builder.setContentView(dialog);
                final CommonDialog myDialog = builder.create();

                RoundImageView iv_head_image = (RoundImageView) dialog.findViewById(R.id.iv_head_image);
                TextView tv_member_name= (TextView) dialog.findViewById(R.id.tv_member_name);
                TextView tv_product_name =(TextView) dialog.findViewById(R.id.tv_product_name);
                TextView tv_date_time =(TextView) dialog.findViewById(R.id.tv_date_time);
                Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
                Button bt_confirm = (Button) dialog.findViewById(R.id.bt_confirm);

                iv_head_image.setTag(pod.getHead_image());
                MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_personer_header).
                        display(iv_head_image, pod.getHead_image());

                tv_member_name.setText(pod.getNick_name());
                tv_product_name.setText(pod.getProduct_name());
                // Shows the date, its weekday from DateUtil.getWeekStr, and a range running from
                // time to whatever DateUtil.setHour derives from time.
                tv_date_time.setText(date + "   " + DateUtil.getWeekStr(date) + "   " + time +"~" + DateUtil.setHour(time));

                bt_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                });

                // pod is declared final so this anonymous listener can read its class_id.
                bt_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("class_id", pod.getClass_id());
                        // The result is set before finish so it reaches the caller's
                        // onActivityResult; the dialog is then dismissed as the activity closes.
                        context.setResult(Activity.RESULT_OK, intent);
                        context.finish();
                        myDialog.dismiss();
                    }
                });
                myDialog.show();
                break;
        }
    }
}
