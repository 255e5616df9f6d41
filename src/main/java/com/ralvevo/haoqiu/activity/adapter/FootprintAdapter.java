/*
 * Binds a list of FootprintInfo records to footprint_item rows and sends taps on those rows to
 * other screens. getView picks one of two layouts for each row, based on whether the tee date is
 * empty. An unrecorded row shows only the club logo and name. A recorded row shows the date, club,
 * optional topic text and picture, score and two flag icons. The adapter is the click listener for
 * every clickable view, and onClick tells them apart by view id, reading the FootprintInfo or row
 * position that getView stored as the view's tag. A topic tap needs the UserDetail given to
 * setUserDetail and records the tapped position for getDelete_position.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.footprint.FootprintDetailActivity;
import com.ralvevo.haoqiu.activity.footprint.UserPlayedEditActivity;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.activity.topic.ImageViewActivity;
import com.ralvevo.haoqiu.domain.footprint.FootprintInfo;
import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class FootprintAdapter extends BaseAdapter implements View.OnClickListener{
    /**
     * Held as an Activity rather than a Context because onClick launches screens with
     * startActivityForResult.
     */
    private Activity context;
    /**
     * Rows in display order; it starts empty and is replaced as a whole by setData.
     */
    private List<FootprintInfo> data;
    /**
     * Index of the row whose topic area was tapped last, written in onClick just before the detail
     * screen opens; it stays zero until the first such tap.
     */
    private int delete_position;
    /**
     * User whose id, follow state, name, avatar, rank and VIP level go to the detail screen;
     * onClick reads its fields directly, so it must be set before a topic row can be tapped.
     */
    private UserDetail userDetail;

    public FootprintAdapter(Activity context) {
        this.context = context;
        data = new ArrayList<FootprintInfo>();
    }

    /**
     * Returns the position stored by the latest topic-row tap, the row behind the request with
     * code 40.
     */
    public int getDelete_position() {
        return delete_position;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }

    /**
     * 设置数据
     */
    public void setData(List<FootprintInfo> data) {
        // Swaps in the caller's list by reference and does not refresh the view, so the caller
        // must call notifyDataSetChanged afterwards. The list must not be null, since getCount
        // calls size on it.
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
        // The row position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Views are inflated once per recycled row and cached in a ViewHolder kept as the row's
        // tag. A reused row keeps the text and visibility from its last bind unless the code below
        // sets them again.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.footprint_item, null);
            holder.ll_recode = (LinearLayout) convertView.findViewById(R.id.ll_recode);
            holder.rl_recoded = (RelativeLayout) convertView.findViewById(R.id.rl_recoded);
            holder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            holder.tv_month = (TextView) convertView.findViewById(R.id.tv_month);
            holder.tv_year = (TextView) convertView.findViewById(R.id.tv_year);
            holder.iv_club_logo = (RoundImageView) convertView.findViewById(R.id.iv_club_logo);
            holder.tv_club_name = (TextView) convertView.findViewById(R.id.tv_club_name);
            holder.ll_topic = (LinearLayout) convertView.findViewById(R.id.ll_topic);
            holder.fl_topic_image = (FrameLayout) convertView.findViewById(R.id.fl_topic_image);
            holder.iv_topic_image = (ImageView) convertView.findViewById(R.id.iv_topic_image);
            holder.tv_album_nums = (TextView) convertView.findViewById(R.id.tv_album_nums);
            holder.tv_topic_content = (TextView) convertView.findViewById(R.id.tv_topic_content);
            holder.tv_gross = (TextView) convertView.findViewById(R.id.tv_gross);
            holder.tv_no_gross = (TextView) convertView.findViewById(R.id.tv_no_gross);
            holder.iv_public_mode = (ImageView) convertView.findViewById(R.id.iv_public_mode);
            holder.iv_play_flag = (ImageView) convertView.findViewById(R.id.iv_play_flag);
            holder.ll_un_recode = (LinearLayout) convertView.findViewById(R.id.ll_un_recode);
            holder.rl_top_title = (RelativeLayout) convertView.findViewById(R.id.rl_top_title);
            holder.tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);
            holder.rl_club=(RelativeLayout) convertView.findViewById(R.id.rl_club);
            holder.iv_un_club_logo = (RoundImageView) convertView.findViewById(R.id.iv_un_club_logo);
            holder.tv_un_club_name = (TextView) convertView.findViewById(R.id.tv_un_club_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FootprintInfo fi = data.get(position);

        //判断是否录过足迹 true没录 false 录过
        if (StringUtils.isEmpty(fi.getTee_date())) {
            // An empty tee date marks a club with no footprint recorded yet; such rows show
            // ll_un_recode and hide the recorded layout.
            holder.ll_un_recode.setVisibility(View.VISIBLE);
            holder.rl_recoded.setVisibility(View.GONE);

            //判断上一条数据是否也是没有录足迹
            if (position > 0) {
                // The section title shows only on the first unrecorded row of a run. For rows
                // recorded, unrecorded, unrecorded, position 1 shows it and position 2 hides it;
                // an unrecorded row at position 0 always shows it.
                FootprintInfo lastFootprintInfo = data.get(position - 1);
                if (StringUtils.isEmpty(lastFootprintInfo.getTee_date())) {
                    holder.rl_top_title.setVisibility(View.GONE);
                } else {
                    holder.rl_top_title.setVisibility(View.VISIBLE);
                }
            } else {
                holder.rl_top_title.setVisibility(View.VISIBLE);
            }

            // tv_edit gets no tag because onClick opens the edit screen without any row data.
            holder.tv_edit.setOnClickListener(this);
            holder.rl_club.setOnClickListener(this);
            //没有录制过足迹的球场logo
            String un_club_logo=fi.getClub_image();
            // An empty logo URL falls back to a bundled image; otherwise the URL is set as the
            // view's tag and loaded with ic_default_temp_image as the placeholder.
            if(StringUtils.isEmpty(un_club_logo)){
                holder.iv_un_club_logo.setImageResource(R.mipmap.default_yungao);
            }else {
                holder.iv_un_club_logo.setTag(un_club_logo);
                MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image).display(holder.iv_un_club_logo,un_club_logo);
            }
            holder.tv_un_club_name.setText(fi.getClub_name());
        } else {
            holder.rl_recoded.setVisibility(View.VISIBLE);
            holder.ll_un_recode.setVisibility(View.GONE);
            // Day and month are taken from the tee date by DateUtil, and appending an empty string
            // turns the returned values into text.
            holder.tv_day.setText(DateUtil.getDay(fi.getTee_date()) + "");
            holder.tv_month.setText(DateUtil.getMonth2(fi.getTee_date()) + "");
            int year = DateUtil.getYear(fi.getTee_date());
            // The year label is hidden when the tee year equals the current year and shows the
            // year number otherwise, so only rounds from another year carry a year.
            int current_year = DateUtil.getYear(DateUtil.getCurrentDate());
            if (year == current_year) {
                holder.tv_year.setVisibility(View.GONE);
            } else {
                holder.tv_year.setVisibility(View.VISIBLE);
                holder.tv_year.setText(year + "");
            }
            String club_image_url = fi.getClub_image();
            if (StringUtils.isEmpty(club_image_url)) {
                holder.iv_club_logo.setImageResource(R.mipmap.default_yungao);
            } else {
                holder.iv_club_logo.setTag(club_image_url);
                MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image).display(holder.iv_club_logo, club_image_url);
            }
            holder.tv_club_name.setText(fi.getClub_name());


            // The topic area shows when there is topic text or at least one picture; with neither,
            // the whole area stays hidden.
            if (StringUtils.isEmpty(fi.getTopic_content()) && (fi.getTopic_pictures()==null ||fi.getTopic_pictures().size()<=0)) {
                holder.ll_topic.setVisibility(View.GONE);
            } else {
                holder.ll_topic.setVisibility(View.VISIBLE);
                //话题内容
                holder.tv_topic_content.setText(fi.getTopic_content());
                //图片
                if (fi.getTopic_pictures() != null && fi.getTopic_pictures().size() > 0) {
                    // Only the first picture is shown, with the total beside it: three pictures
                    // show the first one and the label 3张.
                    holder.fl_topic_image.setVisibility(View.VISIBLE);
                    holder.iv_topic_image.setTag(fi.getTopic_pictures().get(0));
                    MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_personer_header).display(holder.iv_topic_image, fi.getTopic_pictures().get(0));
                    holder.tv_album_nums.setText(fi.getTopic_pictures().size() + "张");
                    holder.tv_album_nums.setVisibility(View.VISIBLE);
                } else {
                    holder.fl_topic_image.setVisibility(View.GONE);
                }
                //成绩
                if (fi.getScore_cards() != null && fi.getScore_cards().size() > 0) {
                    // With score cards, the gross label becomes clickable and carries the
                    // FootprintInfo so onClick can open the card images. Without cards, the plain
                    // label shows the gross only when it is above zero: 85 shows 85杆, and 0 hides
                    // both labels.
                    holder.tv_gross.setText(fi.getGross() + "杆");
                    holder.tv_gross.setVisibility(View.VISIBLE);
                    holder.tv_no_gross.setVisibility(View.GONE);
                    holder.tv_gross.setTag(fi);
                    holder.tv_gross.setOnClickListener(this);

                } else {
                    holder.tv_no_gross.setVisibility(View.VISIBLE);
                    holder.tv_gross.setVisibility(View.GONE);
                    if (fi.getGross() > 0) {
                        holder.tv_no_gross.setVisibility(View.VISIBLE);
                        holder.tv_no_gross.setText(fi.getGross() + "杆");
                    } else {
                        holder.tv_no_gross.setVisibility(View.GONE);
                    }
                }
                // This tag is the row position rather than the FootprintInfo, because onClick
                // saves it in delete_position and reads the item back from data.
                holder.ll_topic.setTag(position);
                holder.ll_topic.setOnClickListener(this);
            }

            //是否计分
            if (fi.getPlay_flag() == 0) {
                // A play_flag of 0 hides iv_play_flag; any other value shows it.
                holder.iv_play_flag.setVisibility(View.GONE);
            } else {
                holder.iv_play_flag.setVisibility(View.VISIBLE);
            }
            //公私开关
            if (fi.getPublic_mode() == 0) { //公开
                // A public_mode of 0 shows iv_public_mode; any other value hides it.
                holder.iv_public_mode.setVisibility(View.VISIBLE);
            } else {//私密
                holder.iv_public_mode.setVisibility(View.GONE);
            }


        }
        // These run for both layouts, and both views carry the item itself, so onClick can read
        // the club id whichever one was tapped.
        holder.ll_recode.setOnClickListener(this);
        holder.ll_recode.setTag(fi);
        holder.rl_club.setOnClickListener(this);
        holder.rl_club.setTag(fi);
        return convertView;
    }


    /**
     * Caches the views of one footprint_item row, covering both the recorded and the unrecorded
     * layout.
     */
    private class ViewHolder {
        private RelativeLayout rl_recoded;
        private LinearLayout ll_recode;

        private TextView tv_day;
        private TextView tv_month;
        private TextView tv_year;

        private RoundImageView iv_club_logo;
        private TextView tv_club_name;

        private LinearLayout ll_topic;
        private FrameLayout fl_topic_image;
        private ImageView iv_topic_image;
        private TextView tv_album_nums;
        private TextView tv_topic_content;
        private TextView tv_gross;
        private TextView tv_no_gross;

        private ImageView iv_public_mode;
        private ImageView iv_play_flag;

        private LinearLayout ll_un_recode;
        private RelativeLayout rl_top_title;
        private TextView tv_edit;
        private RelativeLayout rl_club;
        private RoundImageView iv_un_club_logo;
        private TextView tv_un_club_name;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view, so each id handled here must belong to a view
        // that getView gives this listener.
        switch (v.getId()) {
            case R.id.ll_recode:
            case R.id.rl_club:
                //足迹球场item
                FootprintInfo fi = (FootprintInfo) v.getTag();
                // Relies on getView having set this view's tag to the row's FootprintInfo.
                GroundCourtDetailActivity.startIntentActivity(context, fi.getClub_id());
                break;
            case R.id.ll_topic: //足迹动态item
                // The tag is the row position boxed as an Integer; it is kept so the host can find
                // this row later through getDelete_position.
                delete_position=(int) v.getTag();
                FootprintInfo fInfo = data.get(delete_position);
                Intent intent = new Intent(context, FootprintDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("fi", fInfo);
                bundle.putInt("member_id", userDetail.getMember_id());
                bundle.putInt("is_followed", userDetail.getIs_followed());
                bundle.putString("display_name",userDetail.getDisplay_name());
                bundle.putString("head_image",userDetail.getHead_image());
                bundle.putInt("rank",userDetail.getMember_rank());
                bundle.putInt("vip",userDetail.getYungaoVipLevel());


                intent.putExtras(bundle);
                // Request code 40 lets the host Activity recognise this screen's result in
                // onActivityResult.
                context.startActivityForResult(intent,40);

                break;
            case R.id.tv_edit: //编辑足迹
                Intent intent1 = new Intent(context, UserPlayedEditActivity.class);
                // Opens the edit screen with no extras under request code 2, so the screen is not
                // told which row was tapped.
                context.startActivityForResult(intent1, 2);
                break;
            case R.id.tv_gross:
                //查看大图
                FootprintInfo footprint = (FootprintInfo) v.getTag();

                // The tag is the FootprintInfo, which getView sets only on rows that have score
                // cards.
                ArrayList<String> large_list_url = new ArrayList<String>();

                ArrayList<String> small_list_ur = new ArrayList<String>();

                // The two lists stay parallel: index i holds the stored score card URL in the
                // small list and its AndroidUtils.getLargeUrl form in the large one.
                if (footprint.getScore_cards() != null) {
                    for (int i = 0; i < footprint.getScore_cards().size(); i++) {
                        large_list_url.add(AndroidUtils.getLargeUrl(footprint.getScore_cards().get(i)));
                        small_list_ur.add(footprint.getScore_cards().get(i));
                    }
                }

                // Opens the image viewer read-only, starting at the first card.
                Intent thumb_intent = new Intent(context, ImageViewActivity.class);
                thumb_intent.putExtra("type", 0); //type 0是用于查看大图 1是用于编辑(需要传当前选中的图片)
                thumb_intent.putExtra("edit", false);//true可以编辑 false不可编辑
                thumb_intent.putExtra("pos", 0);
                thumb_intent.putExtra("small_list_url", small_list_ur);
                thumb_intent.putStringArrayListExtra("image_list", large_list_url);
                context.startActivity(thumb_intent);
                break;
        }
    }


}
