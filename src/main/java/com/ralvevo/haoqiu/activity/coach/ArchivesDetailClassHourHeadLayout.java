/*
 * Builds the header of a class-hour detail screen from a TeachingMemberClassPeriodBean and shows
 * it in either a student view (mStudentOrCoach == 0) or a coach view (any positive value). The
 * host sets the role first and then passes the period bean through setclassPeriodData, which runs
 * the header, centre and coach-comment fillers in that order. Recommended articles and the
 * archives flag arrive through their own setters and only toggle their own rows. All clicks go
 * through one onClick, which either opens other screens for result or calls methods on the hosting
 * ArchivesDetailClassHourActivity. A HeadListener is handed the background image view once, after
 * the first layout that has data.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.teaching.TeachingMemberClassPeriodBean;
import cn.com.valralia.tf.yuedu.ArticleType;
import cn.com.valralia.tf.yuedu.YueduArticleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.RecommendAdapter;
import com.ralvevo.haoqiu.activity.adapter.SpaceItemDecoration;
import com.ralvevo.haoqiu.activity.news.NewsDetailActivity;
import com.ralvevo.haoqiu.activity.news.NewsPhotoDetailActivity;
import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ImageLoaderUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课时详情头部View
 */
public class ArchivesDetailClassHourHeadLayout extends LinearLayout  implements View.OnClickListener , RecommendAdapter.OnClickListener {
    /**
     * Kept from the constructor because the click handlers cast it to
     * ArchivesDetailClassHourActivity, BaseActivity or Activity, so this view must be placed in
     * such an activity.
     */
    private final Context context;
    /**
     * Inserted into the address string format; it stays at its last value, or "", when the
     * one-argument setclassPeriodData overload is used.
     */
    private String distance = "";


    /**
     * Role switch read at fill time and click time: 0 gives the student view and values above 0
     * give the coach view; setclassPeriodData fills nothing for negative values.
     */
    private int mStudentOrCoach = 0; // 0是Student 1是coach
    /**
     * Read only in coach mode when the header image is tapped: 0 opens CoachMembersDetailActivity,
     * and any other value opens the user detail page through IntentUtils.
     */
    private int fromMember = 0;

    ImageView ivBack;
    LinearLayout llBack;
    TextView tvTitle;
    TextView tvStatus;
    RoundImageView ivHeader;
    RelativeLayout rlHead;
    TextView tvClassTime;
    TextView tvPlace;
    TextView tvAddress;
    ImageView ivNext;
    LinearLayout llPlace;
    LinearLayout llStudentBooking;
    TextView tvCancelClass;
    TextView tvTip;
    TextView tvUnArchives;
    TextView tvAddArchives;
    TextView tvEditTip;
    LinearLayout llArchives;
    View viewLineArchives;
    LinearLayout llCoachContent;
    TextView tvUnComment;
    RoundImageView ivHead;
    TextView tvCoach;
    LinearLayout llRecommend;
    RecyclerView recylerview;
    LinearLayout llConfirmStatus;
    TextView tvConfirm;
    TextView tvUnPresent;
    TextView tvAddComment;
    TextView tvCancelBooking;

    private RecommendAdapter adapter;

    /**
     * Replaced by reference in setYueduDataList and handed to the adapter only when it is
     * non-empty and the view is in student mode.
     */
    private List<YueduArticleBean> mYueduDataList = new ArrayList<>();

    /**
     * Null until setclassPeriodData runs; the fillers are skipped, clicks are ignored and the head
     * listener is not fired while it is null.
     */
    private TeachingMemberClassPeriodBean classPeriodBean;

    public ArchivesDetailClassHourHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public ArchivesDetailClassHourHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ArchivesDetailClassHourHeadLayout(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Call this before setclassPeriodData and setYueduDataList, because the role is read when they
     * fill the views; changing it later does not refill anything already shown.
     */
    public void setStudentOrCoach(int studentOrCoach) {
        mStudentOrCoach = studentOrCoach;
    }

    public void setFromMember(int fromMember) {
        this.fromMember = fromMember;
    }

    /**
     * Stores the distance text for the address line, then refills every section for the current
     * role.
     */
    public void setclassPeriodData(TeachingMemberClassPeriodBean data , String distance) {
        this.classPeriodBean = data;
        this.distance = distance;
        if(mStudentOrCoach == 0){
            fillData();
        }else if(mStudentOrCoach > 0){
            fillCoachData();
        }

    }

    /**
     * Same as the two-argument overload but keeps the previously stored distance.
     */
    public void setclassPeriodData(TeachingMemberClassPeriodBean data) {
        this.classPeriodBean = data;
        if(mStudentOrCoach == 0){
            fillData();
        }else if(mStudentOrCoach > 0){
            fillCoachData();
        }

    }

    /**
     * Also decides whether the recommendation row is visible, so the role must already be set.
     */
    public void setYueduDataList(List<YueduArticleBean> yueduDataList) {
        this.mYueduDataList = yueduDataList;
        initYueduListData();
    }

    private boolean isHaveArchives = false;
    /**
     * When no archives exist, the edit tip is shown; otherwise it is hidden.
     */
    public void setIsHaveArchives(boolean isHaveArchives) {
        this.isHaveArchives = isHaveArchives;
        initAddArchivesData();
    }

    /**
     * Child views are created here, so they exist only when this layout is inflated from XML; none
     * of the setters can be used before this point.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        // Inflated with no parent and attached with addView only after sizing and listeners are
        // set up, so every field below is ready before the content appears.
        View view = View.inflate(context, R.layout.fragment_detail_class_head, null);
        ivBack = view.findViewById(R.id.iv_back);
        llBack = view.findViewById(R.id.ll_back);
        tvTitle = view.findViewById(R.id.tv_title);
        tvStatus = view.findViewById(R.id.tv_status);
        ivHeader = view.findViewById(R.id.iv_header);
        rlHead = view.findViewById(R.id.rl_head);
        tvClassTime = view.findViewById(R.id.tv_class_time);
        tvPlace = view.findViewById(R.id.tv_place);
        tvAddress = view.findViewById(R.id.tv_address);
        ivNext = view.findViewById(R.id.iv_next);
        llPlace = view.findViewById(R.id.ll_place);
        llStudentBooking = view.findViewById(R.id.ll_student_booking);
        tvCancelClass = view.findViewById(R.id.tv_cancel_class);
        tvTip = view.findViewById(R.id.tv_tip);
        tvUnArchives = view.findViewById(R.id.tv_un_archives);
        tvAddArchives = view.findViewById(R.id.tv_add_archives);
        tvEditTip = view.findViewById(R.id.tv_edit_tip);
        llArchives = view.findViewById(R.id.ll_archives);
        viewLineArchives = view.findViewById(R.id.view_line_archives);
        llCoachContent = view.findViewById(R.id.ll_coach_content);
        tvUnComment = view.findViewById(R.id.tv_un_comment);
        ivHead = view.findViewById(R.id.iv_head);
        tvCoach = view.findViewById(R.id.tv_coach);
        llRecommend = view.findViewById(R.id.ll_recommend);
        recylerview = view.findViewById(R.id.recylerview);
        llConfirmStatus = view.findViewById(R.id.ll_confirm_status);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvUnPresent = view.findViewById(R.id.tv_un_present);
        tvAddComment = view.findViewById(R.id.tv_add_comment);
        tvCancelBooking = view.findViewById(R.id.tv_cancel_booking);


        setView();
        setViewListener();
        addView(view);
    }

    private void setView() {
        int width = ScreenUtils.getScreenWidth(context);
        // The head area is given a 2:1 ratio based on screen width; for example, a width of 1080
        // px gives a height of 540 px.
        rlHead.getLayoutParams().height = width * 5 / 10;
        rlHead.getLayoutParams().width = width;
        rlHead.requestLayout();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Recommended articles scroll horizontally, with the spacing dimension applied between
        // items.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.recyclerview_spacing);
        recylerview.addItemDecoration(new SpaceItemDecoration(spacingInPixels, 4));
        recylerview.setLayoutManager(linearLayoutManager);

        adapter = new RecommendAdapter(context);
        // Item taps come back to onItemClick in this class.
        adapter.setOnClickListener(this);
        recylerview.setAdapter(adapter);
    }

    private void setViewListener() {
        ivHeader.setOnClickListener(this);
        llPlace.setOnClickListener(this);
        tvAddArchives.setOnClickListener(this);
        tvCancelClass.setOnClickListener(this);
        tvStatus.setOnClickListener(this);

        tvConfirm.setOnClickListener(this);
        tvUnPresent.setOnClickListener(this);
        tvAddComment.setOnClickListener(this);
        tvCancelBooking.setOnClickListener(this);
    }

    /**
     * 填充数据
     */
    private void fillData() {
        // Does nothing until a period bean has been supplied.
        if(classPeriodBean == null){
            return;
        }

        setHeadData();

        setCenterData();

        setCoachComment();

    }
    /**
     * 教练课时详情
     */
    private void fillCoachData() {
        // Runs the same three fillers as the student path; the role checks inside them produce the
        // coach layout.
        if(classPeriodBean == null){
            return;
        }

        setHeadData();

        setCenterData();

        setCoachComment();

        // In coach mode the archives label is renamed after the fillers have run.
        tvUnArchives.setText("学员档案");
    }

    /**
     * 上方的数据
     */
    private void setHeadData() {
        if(classPeriodBean.getClassInfo() != null) {
            // The view tag holds the last loaded URL, so refilling with the same image does not
            // start a new load.
            if (!classPeriodBean.getClassInfo().getProductImage().equals(ivBack.getTag())) {
                ImageLoaderUtil.getImageLoaderInstance().displayImage(classPeriodBean.getClassInfo().getProductImage(), ivBack, ImageLoaderUtil.getIMageOptions());
                ivBack.setTag(classPeriodBean.getClassInfo().getProductImage());
            }
        }

        // The title is built by formatting the archives_class_hour string with the period number,
        // converted to text, and the period title.
        tvTitle.setText(getResources().getString(R.string.archives_class_hour, classPeriodBean.getPeriodNo()+"" , classPeriodBean.getPeriodTitle()));

        // Student branch: it shows the coach's avatar, and the status text acts as a booking
        // button only while the period is waiting to be booked.
        if(mStudentOrCoach == 0) {
            if (classPeriodBean.getClassInfo() != null && classPeriodBean.getClassInfo().getCoach() != null && !classPeriodBean.getClassInfo().getCoach().getHeadImage().equals(ivHeader.getTag())) {
                ImageLoaderUtil.getImageLoaderInstance().displayImage(classPeriodBean.getClassInfo().getCoach().getHeadImage(), ivHeader, ImageLoaderUtil.getHeadEmptyOptions());
                ivHeader.setTag(classPeriodBean.getClassInfo().getCoach().getHeadImage());
            }



            // These defaults are restored before the switch so a refill after a status change does
            // not keep views hidden by an earlier state.
            tvClassTime.setVisibility(VISIBLE);

            tvStatus.setEnabled(false);
            tvStatus.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            llStudentBooking.setVisibility(VISIBLE);
            tvCancelClass.setVisibility(VISIBLE);
            // Each case changes only what differs from the defaults above; any status not listed
            // keeps them.
            switch (classPeriodBean.getClassPeriodStatus()){
                //待预约
                case CLASS_PERIOD_STATUS_WAIT_APPOINTMENT:
                    // Only this state enables the status view, centres it and gives it a button
                    // background, so a tap reaches gotoProductTime.
                    tvStatus.setText("预约");
                    tvStatus.setBackgroundResource(R.drawable.bg_round_249df3);
                    tvStatus.setTextColor(ContextCompat.getColor(context , R.color.white));
                    tvStatus.setGravity(Gravity.CENTER);
                    tvStatus.setEnabled(true);
                    tvClassTime.setVisibility(GONE);
                    llStudentBooking.setVisibility(GONE);
                    break;
                case CLASS_PERIOD_STATUS_WAIT_COMPLETED:
                    tvStatus.setText("待上课");
                    // The threshold is 2 × 60 × 60 × 1000 = 7,200,000 ms. If the start time is 90
                    // minutes away, now plus 2 hours is already past it, so cancelling is hidden
                    // and the tip is shown; the same happens once the start time has passed.
                    if(System.currentTimeMillis() + 2 * 60 * 60 * 1000 > classPeriodBean.getStartTime()) {
                        tvCancelClass.setVisibility(GONE);
                        tvTip.setText("距离课程开始低于2小时，课程已经不可取消，将会消耗1课时。");
                    }
                    tvStatus.setTextColor(ContextCompat.getColor(context , R.color.color_65baf7));
                    tvStatus.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    tvStatus.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case CLASS_PERIOD_STATUS_COMPLETED:
                    tvStatus.setText("已完成");
                    tvStatus.setTextColor(ContextCompat.getColor(context , R.color.white));
                    tvStatus.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    tvStatus.setBackgroundColor(Color.TRANSPARENT);
                    llStudentBooking.setVisibility(GONE);
                    break;
                case CLASS_PERIOD_STATUS_EXPIRED: //已过期
                    tvStatus.setText("已过期");
                    tvStatus.setTextColor(ContextCompat.getColor(context , R.color.white));
                    tvStatus.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    tvStatus.setBackgroundColor(Color.TRANSPARENT);
                    tvClassTime.setVisibility(GONE);
                    llStudentBooking.setVisibility(GONE);
                    break;
            }
        }else{
            // Coach branch: it shows the member's avatar and uses the same tag check to avoid
            // reloading.
            if(classPeriodBean.getClassInfo() != null && !classPeriodBean.getClassInfo().getMemberHeadImage().equals(ivHeader.getTag())) {
                ImageLoaderUtil.getImageLoaderInstance().displayImage(classPeriodBean.getClassInfo().getMemberHeadImage(), ivHeader, ImageLoaderUtil.getHeadEmptyOptions());
                ivHeader.setTag(classPeriodBean.getClassInfo().getMemberHeadImage());
            }
            // Every action button starts hidden and each reservation state below reveals only its
            // own buttons; the container itself starts visible.
            llConfirmStatus.setVisibility(VISIBLE);
            tvCancelBooking.setVisibility(GONE);
            tvConfirm.setVisibility(GONE);
            tvUnPresent.setVisibility(GONE);
            tvAddComment.setVisibility(GONE);
            tvClassTime.setVisibility(VISIBLE);
            viewLineArchives.setVisibility(VISIBLE);
            tvStatus.setEnabled(false);
            tvStatus.setBackgroundColor(Color.TRANSPARENT);
            tvStatus.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            //预约的状态
            if(classPeriodBean.getReservationStatus() != null) {
                switch (classPeriodBean.getReservationStatus()) {
                    case PERIOD_STATUS_WAIT_TEACHING:
                        tvStatus.setText("待上课");
                        tvStatus.setTextColor(ContextCompat.getColor(context , R.color.color_65baf7));
                        // A booked lesson that has not yet been taught can only be cancelled.
                        tvCancelBooking.setVisibility(VISIBLE);
                        break;
                    case PERIOD_STATUS_WAIT_COMFIRM:
                        tvStatus.setText("待确认");
                        tvStatus.setTextColor(ContextCompat.getColor(context , R.color.color_65baf7));
                        // While attendance awaits confirmation, the coach can mark the member as
                        // present or absent.
                        tvConfirm.setVisibility(VISIBLE);
                        tvUnPresent.setVisibility(VISIBLE);
                        break;
                    case PERIOD_STATUS_UN_PRESENT:
                        tvStatus.setText("未到场");
                        tvStatus.setTextColor(ContextCompat.getColor(context , R.color.white));
                        llConfirmStatus.setVisibility(GONE);
                        break;
                    case PERIOD_STATUS_COMPLETED:
                        tvStatus.setText("已完成");
                        tvStatus.setTextColor(ContextCompat.getColor(context, R.color.white));
                        // A completed lesson shows the action row and the add-comment button only
                        // while no coach evaluation exists; once one is written, both disappear.
                        llConfirmStatus.setVisibility(classPeriodBean.getCoachEvaluate() != null && !classPeriodBean.getCoachEvaluate().isEmpty() ? GONE : VISIBLE);
                        tvAddComment.setVisibility(classPeriodBean.getCoachEvaluate() != null && !classPeriodBean.getCoachEvaluate().isEmpty() ? GONE : VISIBLE);
                        break;
                    // Shown with the same completed label, but the comment button is always
                    // offered, whatever the evaluation text holds.
                    case PERIOD_STATUS_WAIT_EVALUATE: //待点评
                        tvStatus.setText("已完成");
                        tvStatus.setTextColor(ContextCompat.getColor(context, R.color.white));
                        tvAddComment.setVisibility(VISIBLE);
                        break;
                    // Unlisted states keep every action button hidden, as set by the reset above.
                    default:
                        break;
                }
            }else if(classPeriodBean.getReservationStatus() == null){
                // The status view becomes an enabled, centred button that leads to
                // gotoProductTime's coach branch; the time line and archives divider are hidden
                // because nothing is booked.
                tvStatus.setText("为他预约");
                tvStatus.setEnabled(true);
                tvStatus.setTextColor(ContextCompat.getColor(context , R.color.white));
                tvStatus.setBackgroundResource(R.drawable.bg_round_249df3);
                tvStatus.setGravity(Gravity.CENTER);
                llConfirmStatus.setVisibility(GONE);

                tvClassTime.setVisibility(GONE);
                viewLineArchives.setVisibility(GONE);
            }
        }

    }

    /**
     * 中部数据
     */
    private void setCenterData() {
        //约课信息
        if(mStudentOrCoach == 0) {
            // The student sees the teaching site name, or an empty text when class info is
            // missing.
            tvPlace.setText(classPeriodBean.getClassInfo() != null ? classPeriodBean.getClassInfo().getTeachingSite() : "");

            if(classPeriodBean.getClassInfo() != null && classPeriodBean.getClassInfo().getAcademyLocation() != null) {
                // The address is written only when a location exists; otherwise the view keeps
                // whatever text it already had.
                tvAddress.setText(context.getResources().getString(R.string.archives_class_hour_address, distance, classPeriodBean.getClassInfo().getAcademyLocation().getLocation()));
            }
        }else if(mStudentOrCoach > 0){
            // The coach view hides the place and booking rows, overriding the visibility set in
            // setHeadData.
            llPlace.setVisibility(GONE);
            llStudentBooking.setVisibility(GONE);
        }
        // The start is formatted with date and hour, the end with hour only, joined by "-" and
        // followed by "上课"; this is set in both roles even when the line is hidden.
        tvClassTime.setText(DateUtil.formatDateHour(classPeriodBean.getStartTime()) + "-" + DateUtil.formathour(classPeriodBean.getEndTime()) + "上课");

    }

    /**
     * 填充教练点评内容
     */
    private void setCoachComment() {
        // Hidden first so that a refill whose evaluation is now empty removes the section shown
        // before.
        llCoachContent.setVisibility(GONE);
        if(classPeriodBean.getCoachEvaluate() != null && !classPeriodBean.getCoachEvaluate().isEmpty()){
            llCoachContent.setVisibility(VISIBLE);
            tvCoach.setText(classPeriodBean.getCoachEvaluate());
            // The label and avatar visibility depend on the role; the avatar is still loaded in
            // coach mode, where the view is hidden.
            tvUnComment.setText(mStudentOrCoach == 0 ? "教练点评" : "我的点评");
            ivHead.setVisibility(mStudentOrCoach == 0 ? VISIBLE : GONE);
            ImageLoaderUtil.getImageLoaderInstance().displayImage(classPeriodBean.getClassInfo().getCoach() != null ? classPeriodBean.getClassInfo().getCoach().getHeadImage() : "" , ivHead);
        }
    }

    /**
     * 初始化阅读数据
     */
    private void initYueduListData(){
        // Recommendations appear only for students with at least one article; a null or empty
        // list, or coach mode, hides the row.
        if(mYueduDataList != null && !mYueduDataList.isEmpty()  && mStudentOrCoach == 0){
            llRecommend.setVisibility(VISIBLE);
            adapter.refreshData(mYueduDataList);
        }else{
            llRecommend.setVisibility(GONE);
        }
    }

    /**
     * 初始化没有档案数据
     */
    private void initAddArchivesData(){
        if(isHaveArchives){
            tvEditTip.setVisibility(GONE);
        }else{
            tvEditTip.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before data is set are ignored, so every handler below can read
        // classPeriodBean.
        if(classPeriodBean == null){
            return;
        }
        // Views are matched by identity; the booking, presence and cancel taps further down are
        // passed to the hosting ArchivesDetailClassHourActivity.
        if (v == ivHeader) {
            gotoCoachStudentDetail();
        } else if (v == tvStatus) {
            gotoProductTime();
        } else if (v == tvAddArchives) {
            gotoSend();
        } else if (v == llPlace) {
            gotoMap();
        } else if(v == tvCancelClass){
            ((ArchivesDetailClassHourActivity)context).onClickBooking();
        } else if(v == tvConfirm){
            ((ArchivesDetailClassHourActivity)context).confirmPresence();
        } else if(v == tvUnPresent){
            ((ArchivesDetailClassHourActivity)context).unPresence();
        } else if(v == tvCancelBooking){
            ((ArchivesDetailClassHourActivity)context).cancalBooking();
        } else if(v == tvAddComment){
            addRemark();
        }
    }

    /**
     * Makes the head listener fire at most once for the life of this view.
     */
    private boolean ishead = false;
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The listener fires on the first layout pass after both the listener and the data are
        // present; if the listener is set later, it fires on the next layout.
        if(mHeadlistener != null && classPeriodBean != null && !ishead && rlHead != null) {
            mHeadlistener.onHeadHeight(ivBack);
            ishead = true;
        }
    }

    @Override
    public void onItemClick(YueduArticleBean bean) {
        // Normal and video articles open the same news detail page, picture articles open the
        // photo page, and any other type does nothing.
        if (bean.getType() == ArticleType.NORMAL) {
            NewsDetailActivity.startIntentActivity(context, bean.getId());
        } else if (bean.getType() == ArticleType.VIDEO) {
            NewsDetailActivity.startIntentActivity(context, bean.getId());
        } else if (bean.getType() == ArticleType.PICTURE) {
            NewsPhotoDetailActivity.toNewsNormalDetail(context, bean.getId());
        }
    }

    /**
     * Implemented by the host, which receives the head background image view once it has been laid
     * out.
     */
    public interface HeadListener{
        void onHeadHeight(ImageView view);
    }

    private HeadListener mHeadlistener;
    public void setHeadListener(HeadListener listener){
        mHeadlistener = listener;
    }

    /**
     * 课程修改.改约
     */
    private void gotoProductTime() {
        // Student mode needs class info for every extra, so it returns early without it. The
        // result comes back to the host activity with request code 8001.
        if(mStudentOrCoach == 0) {
            if (classPeriodBean.getClassInfo() == null) {
                return;
            }
            Intent intent = new Intent(context, CoachProductTimeActivity.class);
            Bundle bundle = new Bundle();
            Coach coach = new Coach();
            // Coach fields stay unset when coach info is missing; the product extras below need
            // class info, which is present past the check above.
            if (classPeriodBean != null && classPeriodBean.getClassInfo() != null && classPeriodBean.getClassInfo().getCoach() != null) {
                coach.setCoach_id(classPeriodBean.getClassInfo().getCoach().getCoachId());
                coach.setHead_image(classPeriodBean.getClassInfo().getCoach().getHeadImage());
                coach.setNick_name(classPeriodBean.getClassInfo().getCoach().getCoachName());
                coach.setAddress(classPeriodBean.getClassInfo().getProductName());
            }
            bundle.putSerializable("coach", coach);
            intent.putExtra("product_id", classPeriodBean.getClassInfo().getProductId());
            // The price is always sent as 0 from this screen.
            intent.putExtra("selling_price", 0);
            intent.putExtra("product_name", classPeriodBean.getClassInfo().getProductName());
            intent.putExtra("class_id", classPeriodBean.getClassInfo().getClassId());
            // This gives the number of the next hour to book: for example, with 10 hours in total
            // and 7 remaining, 10 − 7 + 1 = 4.
            intent.putExtra("class_no", classPeriodBean.getClassInfo().getClassHour() - classPeriodBean.getClassInfo().getRemainHour() + 1);
            intent.putExtra("period_id", classPeriodBean.getPeriodId());
            intent.putExtras(bundle);
            ((BaseActivity) context).startActivityForResult(intent, 8001);
        }else{
            // Coach mode passes the whole class info and the coach id, or 0 when it is missing;
            // the result returns with request code 8009.
            Intent intent = new Intent(context, CoachTimeActivity.class);
            intent.putExtra("teaching_class_data" , classPeriodBean.getClassInfo());
            intent.putExtra("coach_id", classPeriodBean.getClassInfo() != null && classPeriodBean.getClassInfo().getCoach() != null ? classPeriodBean.getClassInfo().getCoach().getCoachId() : 0);
            ((BaseActivity)context).startActivityForResult(intent, 8009);
        }
    }

    /**
     * 教练或学员详情
     */
    private void gotoCoachStudentDetail() {
        // Student mode opens the coach's page with coach id 0 when coach info is missing. In coach
        // mode fromMember chooses the target page, and the result codes are 8016 and 8015.
        if(mStudentOrCoach == 0) {
            Intent intent = new Intent(context, CoachDetailActivity.class);
            intent.putExtra("coach_id", (classPeriodBean.getClassInfo() != null && classPeriodBean.getClassInfo().getCoach() != null) ? classPeriodBean.getClassInfo().getCoach().getCoachId() : 0);
            ((BaseActivity)context).startActivityForResult(intent , 8016);
        }else {
            if (fromMember == 0) {
                Intent intent = new Intent(context, CoachMembersDetailActivity.class);
                intent.putExtra("student_remarks_name", classPeriodBean.getClassInfo() != null ? classPeriodBean.getClassInfo().getMemberNickName() : "");
                intent.putExtra("student_id", classPeriodBean.getClassInfo() != null ? classPeriodBean.getClassInfo().getMemberId() : 0);
                intent.putExtra("coach_id", classPeriodBean.getClassInfo() != null && classPeriodBean.getClassInfo().getCoach() != null ? classPeriodBean.getClassInfo().getCoach().getCoachId() : 0);
                ((BaseActivity) context).startActivityForResult(intent, 8015);
            } else {
                // This path takes the member id from the period bean itself rather than from class
                // info.
                IntentUtils.toUserDetail((Activity) context, classPeriodBean.getMemberId());
            }
        }
    }


    private void gotoMap(){
        // Does nothing without an academy location; longitude is passed before latitude, with an
        // empty string between them and the academy name.
        if(classPeriodBean != null && classPeriodBean.getClassInfo() != null && classPeriodBean.getClassInfo().getAcademyLocation() != null) {
            IntentUtils.toMapNav(context, classPeriodBean.getClassInfo().getAcademyLocation().getLongitude(), classPeriodBean.getClassInfo().getAcademyLocation().getLatitude(), "", classPeriodBean.getClassInfo().getAcademyName(), classPeriodBean.getClassInfo().getAcademyLocation().getLocation());
        }
    }

    /**
     * 添加点评
     */
    private void addRemark(){
        // Sent with student_or_coach fixed to 1 and the period's reservation and hour ids; the
        // result returns to the host with request code 8012.
        Intent intent = new Intent(context, CoachAddRemarkActivity.class);
        intent.putExtra("reservation_id", classPeriodBean.getReservationId());
        intent.putExtra("teaching_class_hour_id", classPeriodBean.getPeriodId());
        intent.putExtra("student_or_coach", 1);
        ((BaseActivity)context).startActivityForResult(intent , 8012);
    }

    /**
     * 发档案
     */
    private void gotoSend(){

    }
}
