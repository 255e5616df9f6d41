/*
 * One header card showing a single teaching class. onCreate reads the screen width. onCreateView
 * inflates the card, sets its height from that width, fills the text, progress and images from the
 * class bean, then sets corner radii and click handlers. The booking button and the image open
 * other screens through the host activity's startActivityForResult, so
 * ArchivesMineTeachActivity.onActivityResult receives codes 8001 and 8014. With the no-arg
 * constructor infoBean stays null, and initData and onClick do nothing.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.teaching.ClassStatus;
import cn.com.valralia.tf.teaching.TeachingMemberClassInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.Gson;

public class ArchivesSeriesClassFragment extends BaseFragment implements View.OnClickListener {

    RoundAngleImageView ivBack;
    RoundAngleImageView ivMask;
    TextView tvTitle;
    RoundImageView ivHead;
    TextView tvCoach;
    LinearLayout llPeople;
    TextView tvClassProgress;
    ProgressBar progressClass;
    TextView tvBooking;
    LinearLayout llBottom;
    RelativeLayout rlAll;
    /**
     * Null when the fragment is built with the no-arg constructor.
     */
    private TeachingMemberClassInfoBean infoBean;
    /**
     * This card's index in the class list, forwarded as teaching_class_position.
     */
    private int position = 0;
    private int width;
    private Context context;
    private int headHeight;

    public ArchivesSeriesClassFragment() {
    }

    public ArchivesSeriesClassFragment(TeachingMemberClassInfoBean infoBean, int position, Context context) {
        this.infoBean = infoBean;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before onCreateView so setView can derive the card height from it.
        width = ScreenUtils.getScreenWidth(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; setView sets the card's height itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_archives_mine_gird, null);
        ivBack = (RoundAngleImageView) view.findViewById(R.id.iv_back);
        ivMask = (RoundAngleImageView) view.findViewById(R.id.iv_mask);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivHead = (RoundImageView) view.findViewById(R.id.iv_head);
        tvCoach = (TextView) view.findViewById(R.id.tv_coach);
        llPeople = (LinearLayout) view.findViewById(R.id.ll_people);
        tvClassProgress = (TextView) view.findViewById(R.id.tv_class_progress);
        progressClass = (ProgressBar) view.findViewById(R.id.progress_class);
        tvBooking = (TextView) view.findViewById(R.id.tv_booking);
        llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        rlAll = (RelativeLayout) view.findViewById(R.id.rl_all);
        // Sizing runs before the data is filled and before the image corner radii are set.
        setView();
        initData(infoBean, getActivity());
        initView();

        return view;
    }

    private void initView() {
        ivBack.setRectAdius(getResources().getDimension(R.dimen.margin_val_10px));
        ivMask.setRectAdius(getResources().getDimension(R.dimen.margin_val_10px));
        ivBack.setOnClickListener(this);
        tvBooking.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * 设置背景图的高度
     */
    private void setView() {
        // Height is 15/32 of the screen width, in integer arithmetic: a width of 1080 gives 16200
        // / 32 = 506.
        headHeight = width * 15 / 32;
        rlAll.getLayoutParams().height = headHeight;
        rlAll.requestLayout();
    }

    /**
     * 更新每条数据
     */
    public void initData(TeachingMemberClassInfoBean infoBean, Context context) {
        if (infoBean == null) {
            return;
        }
        GLog.e("课程卡片数据", new Gson().toJson(infoBean));
        // Teaching classes show remaining and total hours. The spans assume the remaining-hour
        // number starts at the third character of the formatted string. The end index grows with
        // its digit count: 7 covers 2..3, 25 covers 2..4, and 120 covers 2..5.
        if (infoBean.classStatus == ClassStatus.CLASS_STATUS_TEACHING) {
            tvClassProgress.setText(context.getResources().getString(R.string.archives_class_progress, infoBean.getRemainHour(), infoBean.getClassHour()));
            SpannableString span = new SpannableString(tvClassProgress.getText());
            //文字放大
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4F);
            //字体颜色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_65baf7));
            //结束位置随剩余课时数字的位数不同
            span.setSpan(sizeSpan, 2, infoBean.getRemainHour() < 10 ? 3 :
                    infoBean.getRemainHour() >= 10 && infoBean.getRemainHour() < 100 ? 4 : 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Same end index as the size span, with the ternary branches in a different order.
            span.setSpan(foregroundColorSpan, 2, infoBean.getRemainHour() >= 10 ? infoBean.getRemainHour() >= 10 &&
                    infoBean.getRemainHour() < 100 ? 4 : 5 : 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvClassProgress.setText(span);
            // Percentage of hours used, in integer arithmetic, so getClassHour must be non-zero:
            // 20 hours with 5 left gives 15 * 100 / 20 = 75.
            progressClass.setProgress((infoBean.getClassHour() - infoBean.getRemainHour()) * 100 / infoBean.getClassHour());
            // The booking button shows only while hours remain.
            tvBooking.setVisibility(infoBean.getRemainHour() <= 0 ? View.GONE : View.VISIBLE);
        } else if (infoBean.classStatus == ClassStatus.CLASS_STATUS_COMPLETED) {
            tvClassProgress.setText(context.getResources().getString(R.string.archives_class_finish, infoBean.getClassHour()));
            progressClass.setVisibility(View.GONE);
            tvBooking.setVisibility(View.GONE);
        } else if (infoBean.classStatus == ClassStatus.CLASS_STATUS_EXPIRED) {
            tvClassProgress.setText(context.getResources().getString(R.string.archives_class_expire_time, DateUtil.formatDateYear(infoBean.getExpireDate())));
            progressClass.setVisibility(View.GONE);
            tvBooking.setVisibility(View.GONE);
        }
        tvTitle.setText(infoBean.getProductName());
        tvCoach.setText(infoBean.getCoach() != null ? infoBean.getCoach().getCoachName() : "");
        if (infoBean.getCoach() != null) {
            // The product image URL is stored as ivBack's tag, so rebinding the same class skips
            // reloading both images. This runs only when coach data is present.
            if (!infoBean.getProductImage().equals(ivBack.getTag())) {
                MyBitmapUtils.getBitmapUtils(context, true).display(ivHead, infoBean.getCoach() != null ? infoBean.getCoach().getHeadImage() : "");
                MyBitmapUtils.getBitmapUtils(context, true).display(ivBack, infoBean.getProductImage());
                ivBack.setTag(infoBean.getProductImage());
            }
        }

    }

    @Override
    public void onClick(View view) {
        // A card built without class data ignores every tap.
        if (infoBean == null) {
            return;
        }
        if (view == tvBooking) {
            Intent intent = new Intent(getActivity(), CoachProductTimeActivity.class);
            Bundle bundle = new Bundle();
            // Copies the coach fields into a Coach object. The product name goes into its address
            // field.
            Coach coach = new Coach();
            if (infoBean.getCoach() != null) {
                coach.setCoach_id(infoBean.getCoach().getCoachId());
                coach.setHead_image(infoBean.getCoach().getHeadImage());
                coach.setNick_name(infoBean.getCoach().getCoachName());
                coach.setAddress(infoBean.getProductName());
            }
            bundle.putSerializable("coach", coach);
            intent.putExtra("product_id", infoBean.getProductId());
            intent.putExtra("selling_price", 0);
            intent.putExtra("product_name", infoBean.getProductName());
            intent.putExtra("class_id", infoBean.getClassId());
            // Next lesson number is hours used plus one: 10 hours with 4 left gives 7.
            intent.putExtra("class_no", infoBean.getClassHour() - infoBean.getRemainHour() + 1);
            intent.putExtra("period_id", 0);
            intent.putExtras(bundle);
            // Started from the activity, so the result goes to its onActivityResult under 8001.
            getActivity().startActivityForResult(intent, 8001);
        } else if (view == ivBack) {
            // Same extras as the activity's period-row click, but with this card's own position.
            Intent intent = new Intent(getActivity(), ArchivesMainClassActivity.class);
            intent.putExtra("teaching_class_id", infoBean.getClassId());
            intent.putExtra("teaching_class_position", position);
            intent.putExtra("student_or_coach", 0);
            getActivity().startActivityForResult(intent, 8014);
        }
    }
}
