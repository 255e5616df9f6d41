/*
 * Lists the users who praised a topic and opens a user's detail screen when a row is tapped.
 * getView fills each new or recycled row through a ViewHolder from one TopicPraise: head image
 * layout, name, age from birthday, gender icon, handicap and VIP icon. The row carries the member
 * id as its view tag, and onClick reads it back to open the detail page. setData replaces the list
 * reference without notifying the list view.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.topic.TopicPraise;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicPraiseAdapter extends BaseAdapter implements View.OnClickListener {

    private Activity context;
    private List<TopicPraise> data;
    private BitmapUtils bitmapUtils;

    public TopicPraiseAdapter(Activity context) {
        this.context = context;
        this.data = new ArrayList<>();
        // The loader shows the default header image both while an image loads and when loading
        // fails.
        bitmapUtils = new BitmapUtils(context);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.default_personer_header);
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.default_personer_header);
    }

    /**
     * Replaces the list; call notifyDataSetChanged afterwards for the change to show.
     */
    public void setData(List<TopicPraise> data) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.topic_praise_item, null);
            holder.rl_praise = (RelativeLayout) convertView.findViewById(R.id.rl_praise);
            holder.iv_header_image = (RoundAngleImageView) convertView.findViewById(R.id.iv_header_image);
            holder.iv_sex = (ImageView) convertView.findViewById(R.id.iv_sex);
            holder.tv_display_name = (TextView) convertView.findViewById(R.id.tv_display_name);
            holder.iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);

            holder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
            holder.tv_handicap = (TextView) convertView.findViewById(R.id.tv_handicap);
            holder.ll_HeadImageLayout = (HeadImageLayout) convertView.findViewById(R.id.ll_HeadImageLayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each optional field below sets visibility in both branches, so a recycled row never
        // keeps the previous user's age, gender or handicap.
        TopicPraise topicPraise = data.get(position);
        holder.ll_HeadImageLayout.setHeadData(topicPraise.getUser());
        holder.tv_display_name.setText(topicPraise.getDisplay_name());

        // Age is shown only when there is a birthday; StringUtils.getAge turns the birthday into
        // the number displayed.
        if (StringUtils.isEmpty(topicPraise.getBirthday())) {
            holder.tv_age.setVisibility(View.GONE);
        } else {
            holder.tv_age.setVisibility(View.VISIBLE);
            holder.tv_age.setText("" + StringUtils.getAge(topicPraise.getBirthday()));
        }

        // Gender 0 gets the female icon on a pink background and 1 the male icon on a blue one;
        // any other value hides the icon.
        if(topicPraise.getGender()==0){
            holder.iv_sex.setImageResource(R.mipmap.ic_female_icon);
            holder.iv_sex.setVisibility(View.VISIBLE);
            holder.iv_sex.setBackgroundColor(context.getResources()
                    .getColor(R.color.color_f994ab));
        }else if(topicPraise.getGender()==1){
            holder.iv_sex.setImageResource(R.mipmap.ic_man_icon);
            holder.iv_sex.setVisibility(View.VISIBLE);
            holder.iv_sex.setBackgroundColor(context.getResources()
                    .getColor(R.color.color_97bcf0));
        }else{
            holder.iv_sex.setVisibility(View.GONE);
        }

        // Handicap is shown only above -100, so -100 and lower mean no handicap, e.g. -99 shows
        // and -100 hides.
        if (topicPraise.getHandicap() > -100) {
            holder.tv_handicap.setText(context.getResources()
                    .getString(R.string.text_handicap) + ":" + topicPraise.getHandicap());      //差点
            holder.tv_handicap.setVisibility(View.VISIBLE);
        } else {
            holder.tv_handicap.setVisibility(View.GONE);
        }
        // A praise without a user object uses level 0 for the VIP icon.
        int vipLevel = 0;
        if(topicPraise.getUser()!=null){
            vipLevel = topicPraise.getUser().getYungaoVipLevel();
        }
        VipManager.setIconShow(holder.iv_vip,vipLevel);

        // The member id is stored on the row as its tag for onClick.
        holder.rl_praise.setTag(topicPraise.getMember_id());
        holder.rl_praise.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_praise:
                // The tag is read back as an Integer, so it must be the member id set in getView.
                int userId = (Integer) v.getTag();
                IntentUtils.toUserDetail(context,userId);
                break;
        }
    }

    /**
     * Caches child views so the lookups run only on first inflation.
     */
    private class ViewHolder {
        private RoundAngleImageView iv_header_image;
        private RelativeLayout rl_praise;
        private TextView tv_display_name;
        private ImageView iv_sex;
        private ImageView iv_vip;

        private TextView tv_handicap;
        private TextView tv_age;
        private HeadImageLayout ll_HeadImageLayout;
    }
}
