/*
 * Feeds a ListView with a member's class periods, binding each row from one
 * TeachingMemberClassPeriodBean held in a list the adapter owns. getView reuses rows through
 * ViewHolder tags. It decides whether a row opens a new section by comparing that row's status
 * with the row above. setHolderData then fills the row and wires its click listeners. Sections
 * separate upcoming periods from history, and expired and completed periods share one header.
 * refreshData replaces the rows and addData appends to them, and both trigger a redraw; header
 * placement assumes rows arrive grouped by status.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.teaching.ClassPeriodStatus;
import cn.com.valralia.tf.teaching.CoachBean;
import cn.com.valralia.tf.teaching.TeachingMemberClassPeriodBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.coach.ArchivesDetailClassHourActivity;
import com.ralvevo.haoqiu.activity.coach.ArchivesMineTeachActivity;
import com.ralvevo.haoqiu.activity.coach.CoachDetailActivity;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ImageLoaderUtil;
import com.ralvevo.haoqiu.util.ViewInjector;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArchivesMineAdapter extends BaseAdapter {
    /**
     * Created once in the constructor and never reassigned; refreshData and addData change only
     * its contents.
     */
    private List<TeachingMemberClassPeriodBean> list;
    private Context context;
    private boolean isItem;

    public ArchivesMineAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated and its holder stored as the view tag. A recycled row brings
        // back its holder, whose views still show the previous row's data until setHolderData
        // overwrites them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_archives_mine_list, null);
            viewHolder = new ViewHolder(convertView);
            ViewInjector.initInjectedView(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final TeachingMemberClassPeriodBean data_current = list.get(position);
        // The first row always gets a section header.
        if (position == 0) {
            setHolderData(viewHolder, data_current, true, position);//第一行要显示title
        } else if (position > 0) {
            TeachingMemberClassPeriodBean data_previous = list.get(position - 1);
            // A status change normally starts a new section, but a switch between expired and
            // completed stays inside the history section. For example, statuses WAIT_COMPLETED,
            // WAIT_COMPLETED, COMPLETED, EXPIRED put headers on rows 0 and 2 only. A null status
            // differs from any non-null one, so it also starts a section.
            if (data_previous.getClassPeriodStatus() != data_current.getClassPeriodStatus()) {
                if ((data_previous.getClassPeriodStatus() == ClassPeriodStatus.CLASS_PERIOD_STATUS_EXPIRED || data_previous.getClassPeriodStatus() == ClassPeriodStatus.CLASS_PERIOD_STATUS_COMPLETED)
                        && (data_current.getClassPeriodStatus() == ClassPeriodStatus.CLASS_PERIOD_STATUS_EXPIRED || data_current.getClassPeriodStatus() == ClassPeriodStatus.CLASS_PERIOD_STATUS_COMPLETED)) {
                    setHolderData(viewHolder, data_current, false, position);
                } else {
                    setHolderData(viewHolder, data_current, true, position);
                }
            } else {
                setHolderData(viewHolder, data_current, false, position);
            }
        }
        return convertView;
    }

    /**
     * Binds one period into a holder. isTitle toggles the section header, and position is passed
     * on to the detail screen. A null bean leaves the row untouched.
     */
    public void setHolderData(ViewHolder viewHolder, final TeachingMemberClassPeriodBean data_current, boolean isTitle, final int position) {
        if (data_current == null) {
            return;
        }
        // A zero period id means the member has no periods: the placeholder layout replaces the
        // data layout, though the remaining fields are still bound below.
        if (data_current.getPeriodId() == 0) {//拥有的课时数为0
            viewHolder.llData.setVisibility(View.GONE);
            viewHolder.llNone.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llData.setVisibility(View.VISIBLE);
            viewHolder.llNone.setVisibility(View.GONE);
        }
        // Listeners are attached on every bind so that a recycled row's closures hold the current
        // bean and position. The detail screen is started for a result, which requires context to
        // be a BaseActivity.
        viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ArchivesDetailClassHourActivity.class);
                intent.putExtra("teaching_class_hour_id", data_current.getPeriodId());
                intent.putExtra("teaching_class_hour_position", position);
                ((BaseActivity) context).startActivityForResult(intent, 8013);
            }
        });
        viewHolder.llTitle.setVisibility(isTitle ? View.VISIBLE : View.GONE);//隐藏或显示title
        viewHolder.llTitle.setEnabled(false);
        // viewItem is the inverse of the header: rows with a header hide it and other rows show
        // it.
        viewHolder.viewItem.setVisibility(isTitle ? View.GONE : View.VISIBLE);
        // Any non-null status other than WAIT_COMPLETED labels the section as history. So
        // WAIT_APPOINTMENT rows get the history title, while a null status gets the upcoming
        // title.
        if (data_current.getClassPeriodStatus() != null
                && data_current.getClassPeriodStatus() != ClassPeriodStatus.CLASS_PERIOD_STATUS_WAIT_COMPLETED) {//是历史课时
            viewHolder.tvTitleClass.setText("历史课程");
        } else {
            viewHolder.tvTitleClass.setText("待上课程");
        }
        viewHolder.tvClassHour.setText(context.getResources().getString(R.string.archives_class_hour, data_current.getPeriodNo(), data_current.getPeriodTitle()));
        viewHolder.tvTime.setText(DateUtil.formatDateHour(data_current.getStartTime()) + "-" + DateUtil.formathour(data_current.getEndTime()));
        // Switching on a null enum would throw, hence the null check. A status outside the four
        // cases keeps the text and colour from the previous binding.
        if (data_current.getClassPeriodStatus() != null) {
            switch (data_current.getClassPeriodStatus()) {
                case CLASS_PERIOD_STATUS_WAIT_COMPLETED:
                    viewHolder.tvStatus.setText("待上课");
                    viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_249df3));
                    break;
                case CLASS_PERIOD_STATUS_COMPLETED:
                    viewHolder.tvStatus.setText("已完成");
                    viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_bbbbbb));
                    break;
                case CLASS_PERIOD_STATUS_EXPIRED:
                    viewHolder.tvStatus.setText("已过期");
                    viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_bbbbbb));
                    break;
                case CLASS_PERIOD_STATUS_WAIT_APPOINTMENT:
                    viewHolder.tvStatus.setText("待预约");
                    viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_249df3));
                    break;
            }
        }
        // Without class info, the coach name, address, course text and course listener are not
        // updated here.
        if (data_current.getClassInfo() != null) {
            viewHolder.tvCoachName.setText(data_current.getClassInfo().getCoach() != null ? data_current.getClassInfo().getCoach().getCoachName() : "");
            String imgurl = data_current.getClassInfo().getCoach() != null && data_current.getClassInfo().getCoach().getHeadImage() != null ? data_current.getClassInfo().getCoach().getHeadImage() : "";
            // The image tag remembers the last requested URL, so rebinding the same coach does not
            // restart the load. A missing coach yields an empty URL.
            if (!imgurl.equals(viewHolder.ivHead.getTag())) {//防止重复刷新
                ImageLoaderUtil.getImageLoaderInstance().displayImage(data_current.getClassInfo().getCoach() != null ? data_current.getClassInfo().getCoach().getHeadImage() : "", viewHolder.ivHead, ImageLoaderUtil.getHeadEmptyOptions());
                viewHolder.ivHead.setTag(data_current.getClassInfo().getCoach() != null ? data_current.getClassInfo().getCoach().getHeadImage() : "");
            }

            viewHolder.tvAddress.setText(data_current.getClassInfo().getAcademyLocation() != null ? data_current.getClassInfo().getAcademyLocation().getLocation() : "");
            viewHolder.tvCourse.setText(data_current.getClassInfo().getProductName());
            viewHolder.tvCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The course click reaches the screen only when the adapter's context is an
                    // ArchivesMineTeachActivity; in other contexts it does nothing.
                    if (context instanceof ArchivesMineTeachActivity) {
                        ((ArchivesMineTeachActivity) context).onClickComeToArchivesMainClass(data_current);
                    }
                }
            });
        }
        viewHolder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CoachDetailActivity.class);
                // The coach id is put in as an Integer when a coach exists and as an empty String
                // otherwise. Both are Serializable, so the same putExtra overload accepts either.
                intent.putExtra("coach_id", (data_current.getClassInfo() != null && data_current.getClassInfo().getCoach() != null) ? (Serializable) Integer.valueOf(data_current.getClassInfo().getCoach().getCoachId()) : "");
                context.startActivity(intent);
            }
        });
    }

    /**
     * Returns the live backing list, so changes made by callers alter what the adapter shows.
     */
    public List getData() {
        return list;
    }

    /**
     * 刷新数据列表
     * @param data 数据列表
     */
    public void refreshData(List data) {
        // data must be non-null, since addAll on null throws.
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows. Whether the first new row gets a header still depends on
     * the status of the last old row.
     */
    public void addData(List data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, found once at inflation, so rebinding needs no further lookups.
     */
    class ViewHolder {
        /**
         * 标记了的课时title--title--历史课程/待上课程区分
         */
        TextView tvTitleClass;
        /**
         * 标记了的课时title
         */
        RelativeLayout llTitle;
        /**
         * 填充底部线条和left
         */
        View viewItem;

        /**
         * 课程
         */
        TextView tvCourse;
        /**
         * 课时
         */
        TextView tvClassHour;

        /**
         * 教练头像
         */
        RoundImageView ivHead;
        /**
         * 教练名称
         */
        TextView tvCoachName;
        /**
         * 日期
         */
        TextView tvTime;
        /**
         * 地址
         */
        TextView tvAddress;
        /**
         * 状态
         */
        TextView tvStatus;

        /**
         * 教练头像布局内容
         */
        LinearLayout llContent;
        /**
         * 数据布局
         */
        LinearLayout llData;
        /**
         * 课时为0的图片提示
         */
        ImageView ivNoneClassTip;
        /**
         * 课时为0的布局
         */
        LinearLayout llNone;

        ViewHolder(View view) {
            tvTitleClass = (TextView) view.findViewById(R.id.tv_title_class);
            llTitle = (RelativeLayout) view.findViewById(R.id.ll_title);
            viewItem = view.findViewById(R.id.view_item);

            tvCourse = (TextView) view.findViewById(R.id.tv_course);
            tvClassHour = (TextView) view.findViewById(R.id.tv_class_hour);

            ivHead = (RoundImageView) view.findViewById(R.id.iv_head);
            tvCoachName = (TextView) view.findViewById(R.id.tv_coach_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);

            llContent = (LinearLayout) view.findViewById(R.id.ll_content);
            llData = (LinearLayout) view.findViewById(R.id.ll_data);
            ivNoneClassTip = (ImageView) view.findViewById(R.id.iv_none_class_tip);
            llNone = (LinearLayout) view.findViewById(R.id.ll_none);
        }
    }
}
