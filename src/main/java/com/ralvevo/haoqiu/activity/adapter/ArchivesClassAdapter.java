/*
 * Binds a RecyclerView of class-hour rows from TeachingMemberClassPeriodBean items held in the
 * base adapter's mDataList, using a single view type. The constructor's studentOrCoach flag picks
 * which status drives the styling: zero uses the class-period status, while a positive value uses
 * the reservation status. mSpecial, together with a nonzero flag, reveals an edit link. Taps
 * either open an EditClassHourDialog that reports back through the hosting
 * ArchivesMainClassActivity or start the detail screen for a result, so the context must be that
 * activity.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.teaching.TeachingMemberClassPeriodBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.coach.ArchivesDetailClassHourActivity;
import com.ralvevo.haoqiu.activity.coach.ArchivesMainClassActivity;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.widget.dialog.EditClassHourDialog;

import java.util.Objects;

public class ArchivesClassAdapter extends BaseRecyclerViewHeadFootAdapter {
    /**
     * Zero and positive values select different status fields in setHolderData, and the value is
     * forwarded to the detail screen as student_or_coach.
     */
    private final int mStudentOrCoach;
    private int mSpecial = 0;


    public ArchivesClassAdapter(Context context, int studentOrCoach) {
        super(context);
        mStudentOrCoach = studentOrCoach;
    }

    /**
     * Refreshes every row because the edit link's visibility depends on this value.
     */
    public void setSpecial(int special) {
        mSpecial = special;
        notifyDataSetChanged();
    }

    @Override
    public int getItemType(int position) {
        // A single view type, so every row goes through genViewHolder and bindHolder the same way.
        return 0;
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_archives_class, null);
        return new ArchivesClassAdapter.ViewHolder(view);
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder holder, int position) {
        setHolderData(holder, (TeachingMemberClassPeriodBean) mDataList.get(position), position);
    }

    @Override
    public int itemCount() {
        return mDataList.size();
    }

    private void setHolderData(final BaseRecyclerViewHolder holder, final TeachingMemberClassPeriodBean classPeriodBean, final int mPosition) {
        final ViewHolder vh = ((ViewHolder) holder);
        // Visibility and bold are reset first because recycled holders keep whatever the previous
        // row set.
        vh.tvClassHourTime.setVisibility(View.GONE);
        TextPaint TvCoutPaint = vh.tvCount.getPaint();
        TextPaint classHourPean = vh.tvClassHourTime.getPaint();
        TvCoutPaint.setFakeBoldText(false);
        classHourPean.setFakeBoldText(false);
        // A period waiting to be completed is dark and bold, with a time range made of the start
        // date and hour, a dash, the end hour and a fixed suffix. A period awaiting appointment is
        // dark with no time shown, and any other status is grey.
        if (classPeriodBean.getClassPeriodStatus() != null && mStudentOrCoach == 0) {
            switch (classPeriodBean.getClassPeriodStatus()) {
                case CLASS_PERIOD_STATUS_WAIT_COMPLETED:
                    vh.tvCount.setTextColor(ContextCompat.getColor(context, R.color.font_333333));
                    vh.tvClassHourTime.setVisibility(View.VISIBLE);
                    vh.tvClassHourTime.setText(DateUtil.formatDateHour(classPeriodBean.getStartTime())
                            + "-" + DateUtil.formathour(classPeriodBean.getEndTime()) + "上课");
                    TvCoutPaint.setFakeBoldText(true);
                    classHourPean.setFakeBoldText(true);
                    break;
                case CLASS_PERIOD_STATUS_WAIT_APPOINTMENT:
                    vh.tvCount.setTextColor(ContextCompat.getColor(context, R.color.font_333333));
                    break;
                default:
                    vh.tvCount.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                    break;
            }
        }
        if (classPeriodBean.getReservationStatus() != null && mStudentOrCoach > 0) {
            switch (Objects.requireNonNull(classPeriodBean.getReservationStatus())) {
                case PERIOD_STATUS_WAIT_TEACHING:
                    vh.tvCount.setTextColor(ContextCompat.getColor(context, R.color.font_333333));
                    vh.tvClassHourTime.setVisibility(View.VISIBLE);
                    vh.tvClassHourTime.setText(DateUtil.formatDateHour(classPeriodBean.getStartTime())
                            + "-" + DateUtil.formathour(classPeriodBean.getEndTime()) + "上课");
                    TvCoutPaint.setFakeBoldText(true);
                    classHourPean.setFakeBoldText(true);
                    break;
                default:
                    vh.tvCount.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                    break;
            }
        } else if (classPeriodBean.getReservationStatus() == null && mStudentOrCoach > 0) {
            vh.tvCount.setTextColor(ContextCompat.getColor(context, R.color.font_333333));
        }

        // The edit link shows only when both the flag and mSpecial are nonzero.
        if (mStudentOrCoach == 0 || mSpecial == 0) {
            vh.tvEdit.setVisibility(View.GONE);
        } else {
            vh.tvEdit.setVisibility(View.VISIBLE);
        }
        vh.tvEdit.setOnClickListener(view -> {
            // The dialog receives the period number and the hosting activity's data. The chosen
            // reason comes back together with the period id and row position, so the activity can
            // update that row.
            EditClassHourDialog editClassHourDialog = new EditClassHourDialog(context,
                    classPeriodBean.getPeriodNo(), ((ArchivesMainClassActivity) context).editClassHourData());
            editClassHourDialog.setEditDataListener((reasonType, reason) -> {
                if (context instanceof ArchivesMainClassActivity) {
                    ((ArchivesMainClassActivity) context)
                            .setClassHourName(classPeriodBean.getPeriodId(), reason, mPosition, reasonType);
                }
            });
            editClassHourDialog.show();
        });

        vh.tvCount.setText(context.getResources().getString(R.string.archives_class_hour,
                "" + classPeriodBean.getPeriodNo(), classPeriodBean.getPeriodTitle()));
        vh.llAllItem.setOnClickListener(view -> {
            Intent intent = new Intent(context, ArchivesDetailClassHourActivity.class);
            // The detail screen is started with request code 8013, so its result returns to the
            // hosting activity's onActivityResult.
            intent.putExtra("teaching_class_hour_id", classPeriodBean.getPeriodId());
            intent.putExtra("student_or_coach", mStudentOrCoach);
            ((ArchivesMainClassActivity) context).startActivityForResult(intent, 8013);
        });
    }

    /**
     * Holds the row's text views and clickable container, looked up once per inflated view.
     */
    static class ViewHolder extends BaseRecyclerViewHolder {

        TextView tvCount;
        TextView tvClassHourTime;
        TextView tvEdit;
        LinearLayout llAllItem;


        public ViewHolder(View itemView) {
            super(itemView);
            this.tvCount = itemView.findViewById(R.id.tv_count);
            this.tvClassHourTime = itemView.findViewById(R.id.tv_class_hour_time);
            this.llAllItem = itemView.findViewById(R.id.ll_all_item);
            this.tvEdit = itemView.findViewById(R.id.tv_edit);
        }
    }

}
