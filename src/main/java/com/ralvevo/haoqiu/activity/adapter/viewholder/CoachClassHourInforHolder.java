/*
 * Binds one class-period record to a row in a coach's list, showing the product name, period
 * number and title, time range, member name and avatar, and a status panel. fillData stores the
 * record first, because every later step reads it. It then sets the status panels, attaches the
 * click listeners and fills the text. Taps open the class screen, the period screen or the member
 * detail screen through startActivityForResult with request codes 8014, 8013 and 8015. The confirm
 * label hands the record and row position to waitConfim on whichever of four host activities is
 * the context.
 */
package com.ralvevo.haoqiu.activity.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.teaching.TeachingMemberClassPeriodBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.coach.ArchivesDetailClassHourActivity;
import com.ralvevo.haoqiu.activity.coach.ArchivesMainClassActivity;
import com.ralvevo.haoqiu.activity.coach.CoachBookingManagerActivity;
import com.ralvevo.haoqiu.activity.coach.CoachBookingManagerSearchActivity;
import com.ralvevo.haoqiu.activity.coach.CoachManageActivity;
import com.ralvevo.haoqiu.activity.coach.CoachMembersDetailActivity;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ImageLoaderUtil;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.io.Serializable;

public class CoachClassHourInforHolder extends BaseRecyclerViewHolder implements View.OnClickListener {

    View viewHeadLine;
    TextView tvHeadLeft;
    LinearLayout llHead;
    View viewLine;
    TextView tvClass;
    RoundImageView ivHead;
    TextView tvName;
    TextView tvNameBottom;
    LinearLayout llStatus;
    LinearLayout llContent;

    LinearLayout llStatusOther;
    TextView tvStatus;
    TextView tvStatusConfirm;
    LinearLayout llStatusConfirm;

    /**
     * The record from the latest fillData; the click handlers read this field, so a tap always
     * acts on the record currently bound to the row.
     */
    private TeachingMemberClassPeriodBean data;


    /**
     * With this constructor fromMember stays at its default 0, and the archive screens receive 0
     * as "archives_is_from_student_detail".
     */
    public CoachClassHourInforHolder(View itemView, Context context) {
        super(itemView, context);
        viewHeadLine = itemView.findViewById(R.id.view_head_line);
        tvHeadLeft = (TextView) itemView.findViewById(R.id.tv_head_left);
        llHead = (LinearLayout) itemView.findViewById(R.id.ll_head);
        viewLine = itemView.findViewById(R.id.view_line);
        tvClass = (TextView) itemView.findViewById(R.id.tv_class);
        ivHead = (RoundImageView) itemView.findViewById(R.id.iv_head);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvNameBottom = (TextView) itemView.findViewById(R.id.tv_name_bottom);
        llStatus = (LinearLayout) itemView.findViewById(R.id.ll_status);

        llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);

        llStatusOther = (LinearLayout) itemView.findViewById(R.id.ll_status_other);
        tvStatus = (TextView) itemView.findViewById(R.id.tv_status);

        tvStatusConfirm = (TextView) itemView.findViewById(R.id.tv_status_confirm);
        llStatusConfirm = (LinearLayout) itemView.findViewById(R.id.ll_status_confirm);
    }

    /**
     * Passed unchanged to both archive screens as "archives_is_from_student_detail"; it is set
     * only by the three-argument constructor.
     */
    private int fromMember;

    /**
     * Performs the same view lookups as the two-argument constructor and also stores the caller's
     * fromMember flag.
     */
    public CoachClassHourInforHolder(View itemView, Context context, int fromMember) {
        super(itemView, context);

        viewHeadLine = itemView.findViewById(R.id.view_head_line);
        tvHeadLeft = (TextView) itemView.findViewById(R.id.tv_head_left);
        llHead = (LinearLayout) itemView.findViewById(R.id.ll_head);
        viewLine = itemView.findViewById(R.id.view_line);
        tvClass = (TextView) itemView.findViewById(R.id.tv_class);
        ivHead = (RoundImageView) itemView.findViewById(R.id.iv_head);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvNameBottom = (TextView) itemView.findViewById(R.id.tv_name_bottom);
        llStatus = (LinearLayout) itemView.findViewById(R.id.ll_status);

        llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);

        llStatusOther = (LinearLayout) itemView.findViewById(R.id.ll_status_other);
        tvStatus = (TextView) itemView.findViewById(R.id.tv_status);

        tvStatusConfirm = (TextView) itemView.findViewById(R.id.tv_status_confirm);
        llStatusConfirm = (LinearLayout) itemView.findViewById(R.id.ll_status_confirm);
        this.fromMember = fromMember;
    }

    /**
     * data must be assigned before the three helper calls, because each of them dereferences it.
     */
    public void fillData(TeachingMemberClassPeriodBean datas, int position) {
        this.data = datas;
        super.fillData(datas, position);
        // The first row (position 0 or below) hides the separator above it, and every later row
        // shows it; both branches are needed because recycled rows keep their old visibility.
        if (position <= 0) {
            viewHeadLine.setVisibility(View.GONE);
        } else {
            viewHeadLine.setVisibility(View.VISIBLE);
        }
        setItemStatus();
        setOnClick();
        setData();
    }

    private void setData() {
        // When class info is missing, the header shows an empty string, and the name and avatar
        // below are left untouched.
        tvHeadLeft.setText(data.getClassInfo() != null ? data.getClassInfo().getProductName() : "");
        tvHeadLeft.setTextColor(ContextCompat.getColor(context, R.color.font_333333));
        // The period number is turned into a string by concatenation and passed with the title as
        // the two format arguments of the resource string.
        tvClass.setText(context.getResources().getString(R.string.archives_class_hour, data.getPeriodNo() + "", data.getPeriodTitle()));
        // The start is formatted with date and hour, the end with hour only, and the two are
        // joined with a hyphen.
        tvNameBottom.setText(DateUtil.formatDateHour(data.getStartTime()) + "-" + DateUtil.formathour(data.getEndTime()));
        if (data.getClassInfo() != null) {
            tvName.setText(data.getClassInfo().getMemberNickName());
            // The image view's tag holds the URL it last loaded, so rebinding a row with the same
            // avatar skips a reload; getMemberHeadImage() must not be null here, since equals is
            // called on it.
            if (!data.getClassInfo().getMemberHeadImage().equals(ivHead.getTag())) {
                ImageLoaderUtil.getImageLoaderInstance().displayImage(data.getClassInfo().getMemberHeadImage(), ivHead, ImageLoaderUtil.getHeadEmptyOptions());
                ivHead.setTag(data.getClassInfo().getMemberHeadImage());
            }
        }
    }

    /**
     * All three panels are reset first, because a recycled row keeps the visibility from its
     * previous record; a non-null status matching none of the five cases leaves only the empty
     * outer panel shown.
     */
    private void setItemStatus() {
        llStatus.setVisibility(View.VISIBLE);
        llStatusConfirm.setVisibility(View.GONE);
        llStatusOther.setVisibility(View.GONE);
        if (data.getReservationStatus() != null) {
            switch (data.getReservationStatus()) {
                // Waiting-for-class is the only status drawn in blue; the other labelled statuses
                // use grey.
                case PERIOD_STATUS_WAIT_TEACHING:
                    tvStatus.setText("待上课");
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_249df3));
                    llStatusOther.setVisibility(View.VISIBLE);
                    break;
                // Only the confirm panel is shown here, and tvStatus keeps whatever text it last
                // had while its panel stays hidden.
                case PERIOD_STATUS_WAIT_COMFIRM:
                    llStatusConfirm.setVisibility(View.VISIBLE);
                    tvStatusConfirm.setText("待确认");
                    break;
                case PERIOD_STATUS_COMPLETED:
                    llStatusOther.setVisibility(View.VISIBLE);
                    tvStatus.setText("已完成");
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_bbbbbb));
                    break;
                case PERIOD_STATUS_UN_PRESENT:
                    llStatusOther.setVisibility(View.VISIBLE);
                    tvStatus.setText("未到场");
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_bbbbbb));
                    break;
                // Waiting-for-evaluation gets the same label and grey as completed, so the two
                // cannot be told apart in the list.
                case PERIOD_STATUS_WAIT_EVALUATE:
                    llStatusOther.setVisibility(View.VISIBLE);
                    tvStatus.setText("已完成");
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_bbbbbb));
                    break;
            }
        } else if (data.getReservationStatus() == null) {
            llStatusOther.setVisibility(View.VISIBLE);
            tvStatus.setText("待预约");
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_bbbbbb));
        }
    }

    /**
     * Listeners are reattached on every bind; the holder itself is the listener, and onClick tells
     * the views apart.
     */
    private void setOnClick() {
        llHead.setOnClickListener(this);
        llContent.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        tvStatusConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatch compares view references, so only the four views registered in setOnClick
        // trigger an action.
        if (view == llHead) {
            gotoClass();
        } else if (view == llContent) {
            gotoClassHour();
        } else if (view == ivHead) {
            Intent intent = new Intent(context, CoachMembersDetailActivity.class);
            intent.putExtra("student_id", data.getMemberId());
            // The coach id is boxed as an Integer when both the class info and the coach exist,
            // and is otherwise an empty String; the cast picks the Serializable overload because
            // the two branches have different types.
            intent.putExtra("coach_id", data.getClassInfo() != null && data.getClassInfo().getCoach() != null ? (Serializable) Integer.valueOf(data.getClassInfo().getCoach().getCoachId()) : "");
            // The context is cast to Activity for the result request, so this holder must be
            // created with an Activity context.
            intent.putExtra("teaching_position", position);
            ((Activity)context).startActivityForResult(intent, 8015);
        } else if (view == tvStatusConfirm) {
            // The confirmation is forwarded only when the context is one of these four activities;
            // any other host ignores the tap.
            if (context instanceof CoachManageActivity) {
                ((CoachManageActivity) context).waitConfim(data, position);
            } else if (context instanceof CoachBookingManagerActivity) {
                ((CoachBookingManagerActivity) context).waitConfim(data, position);
            } else if (context instanceof CoachBookingManagerSearchActivity) {
                ((CoachBookingManagerSearchActivity) context).waitConfim(data, position);
            } else if (context instanceof CoachMembersDetailActivity) {
                ((CoachMembersDetailActivity) context).waitConfim(data, position);
            }
        }
    }

    /**
     * Opens the period detail in coach mode (student_or_coach 1) with request code 8013; the
     * context must be a BaseActivity, or the cast throws ClassCastException.
     */
    private void gotoClassHour() {
        Intent intent = new Intent(context, ArchivesDetailClassHourActivity.class);
        intent.putExtra("student_or_coach", 1);
        intent.putExtra("teaching_class_hour_id", data.getPeriodId());
        intent.putExtra("teaching_class_hour_position", position);
        intent.putExtra("archives_is_from_student_detail", fromMember);
        ((BaseActivity) context).startActivityForResult(intent, 8013);
    }

    /**
     * Opens the class screen with request code 8014; class id 0 is sent when the record has no
     * class info.
     */
    private void gotoClass() {
        Intent intent = new Intent(context, ArchivesMainClassActivity.class);
        intent.putExtra("student_or_coach", 1);
        intent.putExtra("teaching_class_id", data.getClassInfo() != null ? data.getClassInfo().getClassId() : 0);
        intent.putExtra("teaching_class_position", position);
        intent.putExtra("archives_is_from_student_detail", fromMember);
        ((BaseActivity) context).startActivityForResult(intent, 8014);
    }

}
