/*
 * Binds one visitor access record to a list row and forwards taps on it to listeners. fillData
 * wires the click targets, then setTopTimeShow compares the record's time with the previous item
 * in the adapter's data to decide which day and year headers appear. After that it sets the follow
 * state, gender, VIP icon, name and a visit-time line whose wording depends on the holder's extra
 * value. Clicks go to every listener in a static list shared by all instances, which is filled and
 * emptied only through addOnClickListener and removeOnClickListener.
 */
package com.ralvevo.haoqiu.activity.adapter.homeupdate.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.response.user.UserVisitorListResponse;
import com.quaroto.golfbaselibrary.utils.ResourceHelper;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 访客列表
 */
public class VisitorHolder extends BaseRecyclerViewHolder<UserVisitorListResponse.DataBean.AccessRecord> implements View.OnClickListener {

    /**
     * Static, so a listener registered once receives clicks from every VisitorHolder row until it
     * is removed.
     */
    private static List<OnItemClickListener> mOnClickListener = new ArrayList<>();

    View space;
    TextView monthDayTime;
    RelativeLayout llTopTime;
    HeadImageLayout llHeadImageLayout;
    TextView tvListName;
    ImageView ivGender;
    ImageView ivNewVip;
    TextView tvCheckDescribe;
    TextView tvItemFriendsListFollow;
    LinearLayout llContent;
    TextView tvYear;
    View vSpaceSmall;
    View topLine;

    public VisitorHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);

        this.space = itemView.findViewById(R.id.space);
        this.monthDayTime = (TextView) itemView.findViewById(R.id.top_time);
        this.llTopTime = (RelativeLayout) itemView.findViewById(R.id.ll_top_time);
        this.llHeadImageLayout = (HeadImageLayout) itemView.findViewById(R.id.ll_HeadImageLayout);
        this.tvListName = (TextView) itemView.findViewById(R.id.tv_list_name);
        this.ivGender = (ImageView) itemView.findViewById(R.id.iv_gender);
        this.ivNewVip = (ImageView) itemView.findViewById(R.id.iv_new_vip);
        this.tvCheckDescribe = (TextView) itemView.findViewById(R.id.tv_check_describe);
        this.tvItemFriendsListFollow = (TextView) itemView.findViewById(R.id.tv_item_friends_list_follow);
        this.llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
        this.tvYear = (TextView) itemView.findViewById(R.id.tv_year);
        this.vSpaceSmall = itemView.findViewById(R.id.v_space_small);
        this.topLine = itemView.findViewById(R.id.top_line);
    }

    @Override
    public void fillData(UserVisitorListResponse.DataBean.AccessRecord data, int position) {
        super.fillData(data, position);
        if (data == null) return;
        // The same handler serves both views, and onClick tells them apart by view id.
        itemView.findViewById(R.id.tv_item_friends_list_follow).setOnClickListener(this);
        itemView.findViewById(R.id.ll_content).setOnClickListener(this);
        setTopTimeShow(position, data);

        // is_followed values 1 and 4 both count as followed, and any other value leaves the follow
        // button enabled.
        setHasAttention(data.getIs_followed() == 1 || data.getIs_followed() == 4);
        if (data.getUser() != null) {
            // A gender of 0 shows the female icon, and any other value shows the male icon.
            ivGender.setImageResource(data.getUser().getGender() == 0 ? R.drawable.icon_gender_female : R.drawable.icon_gender_man);
        }
        llHeadImageLayout.setHeadData(data.getUser());
        // A null user falls back to level 0, which VipManager then receives like any other level.
        int yungaoVipLevel = data.getUser() != null ?data.getUser().getYungaoVipLevel() : 0;
        VipManager.setIconShow(ivNewVip, yungaoVipLevel);
        tvListName.setText(data.getUser() != null ? data.getUser().getDisplay_name() : "");
        String hhmm = ResourceHelper.formatDateTime(data.getCreateTime(), ResourceHelper.TYPE.hm);
        // When the extra is 2 the line reads as a visit to their homepage, and otherwise as a
        // visit to yours.
        tvCheckDescribe.setText(hhmm + (isISeeWho()?" 访问了TA的主页":" 访问了您的主页"));
    }

    /**
     * Compares only the calendar year, in the device's default time zone.
     */
    private boolean isSameYear(long time1, long time2) {
        java.util.Calendar calupd = java.util.Calendar.getInstance();
        calupd.setTimeInMillis(time1);
        java.util.Calendar caltoday = java.util.Calendar.getInstance();
        caltoday.setTimeInMillis(time2);
        int curUpdYear = calupd.get(Calendar.YEAR);
        int curTodayYear = caltoday.get(Calendar.YEAR);
        return (curUpdYear == curTodayYear);
    }

    /**
     * Both YEAR and DAY_OF_YEAR must match, so the last day of one year and the first day of the
     * next differ in both fields.
     */
    private boolean isSameDay(long time1 ,long time2) {
        java.util.Calendar calupd = java.util.Calendar.getInstance();
        calupd.setTimeInMillis(time1);
        java.util.Calendar caltoday = java.util.Calendar.getInstance();
        caltoday.setTimeInMillis(time2);
        int curUpdYear = calupd.get(Calendar.YEAR);
        int curUpdDay = calupd.get(Calendar.DAY_OF_YEAR);

        int curTodayYear = caltoday.get(Calendar.YEAR);
        int curTodayDay = caltoday.get(Calendar.DAY_OF_YEAR);
        return (curUpdYear == curTodayYear && curUpdDay == curTodayDay);
    }

    /**
     * The extra must be an Integer equal to 2, so null or any other type gives false.
     */
    private boolean isISeeWho() {
        return getExtra() instanceof Integer && (int) getExtra()==2;
    }

    /**
     * Reads adapter.getData().get(pos - 1), so pos is used directly as an index into that data
     * list. For example, if the previous visit is on the last day of one year and this one is on
     * the first day of the next, topLine, tvYear and monthDayTime become visible and space is
     * hidden.
     */
    private void setTopTimeShow(int pos,UserVisitorListResponse.DataBean.AccessRecord data) {

        UserVisitorListResponse.DataBean.AccessRecord data_last = pos == 0 ? null:((UserVisitorListResponse.DataBean.AccessRecord) adapter.getData().get(pos - 1));
        // The first row always gets a day header.
        boolean isDiff_day_show = (pos==0 || !isSameDay(data_last.getCreateTime(),data.getCreateTime()));
        // The first row never gets a year header, because there is no earlier row to compare with.
        boolean isDiff_year_show = (pos>0 && !isSameYear(data_last.getCreateTime(),data.getCreateTime()));
        // 与上一条日期或年份不同时显示顶部分隔线
        boolean isDiff_last_line_show = (pos>0 && (isDiff_day_show || isDiff_year_show));
        topLine.setVisibility(isDiff_last_line_show ? View.VISIBLE: View.GONE);
        // The small spacer appears only above the first row, and only when the extra is 2.
        vSpaceSmall.setVisibility((pos==0 && isISeeWho()) ? View.VISIBLE: View.GONE);
        tvYear.setVisibility(isDiff_year_show?View.VISIBLE: View.GONE);
        if(isDiff_year_show)
            tvYear.setText(ResourceHelper.formatDateTime(data.getCreateTime(), ResourceHelper.TYPE.yC));
        // space shows exactly when the day header is hidden, which groups same-day visits under
        // one header.
        space.setVisibility(isDiff_day_show?View.GONE: View.VISIBLE);
        if(isDiff_day_show) {
            // The day header reads today or yesterday when ResourceHelper says so, and otherwise
            // falls back to the month-day format.
            if(ResourceHelper.isToday(data.getCreateTime())) {
                monthDayTime.setText("今天");
            } else if(ResourceHelper.isYesterday(data.getCreateTime())) {
                monthDayTime.setText("昨天");
            } else {
                monthDayTime.setText(ResourceHelper.formatDateTime(data.getCreateTime(),ResourceHelper.TYPE.mCdC));
            }
        }
        monthDayTime.setVisibility(isDiff_day_show?View.VISIBLE: View.GONE);
    }


    /**
     * There is no duplicate check, so a listener added twice is called twice per click.
     */
    public static void addOnClickListener(OnItemClickListener listener) {
        mOnClickListener.add(listener);
    }

    /**
     * Removes one occurrence and returns whether the listener was in the list.
     */
    public static boolean removeOnClickListener(OnItemClickListener listener) {
        return mOnClickListener.remove(listener);
    }

    public void setHasAttention(boolean hasAttention) {
        GLog.e("VisitorHolder.RAOQIAN",position+"   "+hasAttention);
        tvItemFriendsListFollow.setText(hasAttention? R.string.has_followed : R.string.text_guanzhu);
        // A disabled view does not fire onClick, so a row that is already followed cannot send a
        // follow-button tap.
        tvItemFriendsListFollow.setEnabled(!hasAttention);
    }

    @Override
    public void onClick(View v) {
        if (mOnClickListener.size() > 0) {
            for (int i = 0; i < mOnClickListener.size(); i++) {
                // getExtra() is cast and unboxed to int here, so it must be a non-null Integer
                // while listeners are registered.
                mOnClickListener.get(i).onClickItem((Integer) getExtra(), position, v.getId());
            }
        }
    }

    /**
     * from is the holder's extra, position is the row position, and type is the clicked view id,
     * either tv_item_friends_list_follow or ll_content.
     */
    public interface OnItemClickListener {
        void onClickItem(int from, int position, int type);
    }

}
