/*
 * A header view for a class-archive screen. It builds its own child layout once it is inflated
 * from XML, then fills in the course title, expiry line, product image, person header, progress
 * bar, booking button and comment area from a TeachingMemberClassInfoDetail. Callers must set the
 * viewing side with setStudentOrCoach, and optionally setFromMember, before setheadData, because
 * rendering branches on that side only once. Taps on location, booking, reply and head all go
 * through onClick. onClick reads the stored infoBean and casts the context to the hosting activity
 * classes to start screens for a result.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.teaching.ClassStatus;
import cn.com.valralia.tf.teaching.TeachingMemberClassInfoBean;
import cn.com.valralia.tf.teaching.TeachingMemberClassInfoDetail;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ImageLoaderUtil;
import com.ralvevo.haoqiu.util.ImageUtils;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

public class ArchivesMainClassHeadLayout extends LinearLayout implements View.OnClickListener {
	ImageView ivBack;
	RoundImageView ivHead;
	TextView tvCoach;
	TextView tvAddress;
	TextView tvLocation;
	TextView tvCourseName;
	TextView tvTime;
	TextView tvClassProgress;
	TextView tvBooking;
	ProgressBar progressClass;
	RelativeLayout llContent;
	ImageView ivStar1;
	ImageView ivStar2;
	ImageView ivStar3;
	ImageView ivStar4;
	ImageView ivStar5;
	TextView tvRemark;
	TextView tvReply;
	TextView tvReplyContent;
	LinearLayout llRemark;
	LinearLayout llRemarkStar;
	LinearLayout llPeople;
	LinearLayout llMask;
	LinearLayout llReplyContent;
	/**
	 * Any positive value takes the coach branch everywhere. A negative value matches neither
	 * branch, so setheadData draws nothing.
	 */
	private int mStudentOrCoach = 0; // 0 为student--->coach, 1 为coach--->student
	/**
	 * Starts as an empty detail and is replaced on each setheadData. The comment, reply and
	 * class-period data are read from it.
	 */
	private TeachingMemberClassInfoDetail infoDetail = new TeachingMemberClassInfoDetail();
	/**
	 * Null until setheadData pulls it from the detail. While null, both rendering and onClick
	 * return early.
	 */
	private TeachingMemberClassInfoBean infoBean;
	private final Context context;
	/**
	 * Read only in coach mode by gotoCoachDetail. 0 opens CoachMembersDetailActivity; any other
	 * value opens the user detail screen.
	 */
	private int mFromMember;

	public ArchivesMainClassHeadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public ArchivesMainClassHeadLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public ArchivesMainClassHeadLayout(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Must be set before setheadData. Changing it afterwards does not re-render the views already
	 * filled in.
	 */
	public void setStudentOrCoach(int studentOrCoach){
		this.mStudentOrCoach = studentOrCoach;
	}

	public void setFromMember(int fromMember) {
		this.mFromMember = fromMember;
	}

	/**
	 * The side chosen by mStudentOrCoach decides which render path runs. Calling it again
	 * re-renders over the current views, and image reloads are skipped when the URL tag is
	 * unchanged.
	 */
	public void setheadData(TeachingMemberClassInfoDetail infoDetail) {
		this.infoDetail = infoDetail;
		this.infoBean = infoDetail.getClassInfo();
		if (mStudentOrCoach == 0){
			intheadViewData();
		} else if (mStudentOrCoach > 0) {
			intheadViewCoachData();
		}
	}

	/**
	 * The child views exist only after this runs, which happens when the view is inflated from
	 * XML. Every setter and click handler relies on the fields assigned here.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initView();
	}

	private void initView() {
		// Inflated without a parent and then added with addView as this layout's child, so the
		// header content lives inside this LinearLayout.
		View view = View.inflate(context, R.layout.layout_archives_main_class_head, null);
		ivBack = (ImageView) view.findViewById(R.id.iv_back);
		llMask = (LinearLayout) view.findViewById(R.id.ll_mask);
		tvCourseName = (TextView) view.findViewById(R.id.tv_course_name);
		ivHead = (RoundImageView) view.findViewById(R.id.iv_head);
		tvCoach = (TextView) view.findViewById(R.id.tv_coach);
		llPeople = (LinearLayout) view.findViewById(R.id.ll_people);
		tvAddress = (TextView) view.findViewById(R.id.tv_address);
		tvLocation = (TextView) view.findViewById(R.id.tv_location);
		tvTime = (TextView) view.findViewById(R.id.tv_time);
		tvClassProgress = (TextView) view.findViewById(R.id.tv_class_progress);
		progressClass = (ProgressBar) view.findViewById(R.id.progress_class);
		tvBooking = (TextView) view.findViewById(R.id.tv_booking);
		llContent = (RelativeLayout) view.findViewById(R.id.ll_content);
		ivStar1 = (ImageView) view.findViewById(R.id.iv_star1);
		ivStar2 = (ImageView) view.findViewById(R.id.iv_star2);
		ivStar3 = (ImageView) view.findViewById(R.id.iv_star3);
		ivStar4 = (ImageView) view.findViewById(R.id.iv_star4);
		ivStar5 = (ImageView) view.findViewById(R.id.iv_star5);
		tvRemark = (TextView) view.findViewById(R.id.tv_remark);
		llRemark = (LinearLayout) view.findViewById(R.id.ll_remark);
		tvReply = (TextView) view.findViewById(R.id.tv_reply);
		tvReplyContent = (TextView) view.findViewById(R.id.tv_reply_content);
		llRemarkStar = (LinearLayout) view.findViewById(R.id.ll_remark_star);
		llReplyContent = (LinearLayout) view.findViewById(R.id.ll_reply_content);
		setViewListener();
		addView(view);
	}

	private void setViewListener() {
		tvLocation.setOnClickListener(this);
		tvBooking.setOnClickListener(this);
		tvReply.setOnClickListener(this);
		ivHead.setOnClickListener(this);
		// Without a movement method the ClickableSpan set on the course name in setHeadData would
		// not receive taps.
		tvCourseName.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void intheadViewData() {
		if (infoBean == null)
			return;
		setHeadData();
		setCenterData();
		setCoachComment();
	}

	/**
	 * Same steps as the student path, then the teaching site is hidden, so the coach side shows no
	 * address.
	 */
	private void intheadViewCoachData() {
		if (infoBean == null)
			return;
		setHeadData();
		setCenterData();
		setCoachComment();

		tvAddress.setVisibility(GONE);
	}

	private void setHeadData() {
		SpannableStringBuilder builder = new SpannableStringBuilder(infoBean.getProductName() + " %photo%");
		// 图标及点击区域覆盖末尾的 "%photo%" 占位符
		final ImageSpan imageSpan = new ImageSpan(context,R.drawable.ic_details);
		// The span starts one character after the space. For a product named "Golf" the text "Golf
		// %photo%" has length 12, so the span runs from 12 - 8 + 1 = 5 to 12, covering "%photo%"
		// exactly.
		builder.setSpan(imageSpan,builder.length() - (" %photo%").length() + 1,builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,ArchivesDetailClassExplainActivity.class);
				// The context is cast to ArchivesMainClassActivity, so this span only works inside
				// that activity. The decor view is turned into bytes by ImageUtils.getBlurByte,
				// and its drawing cache is destroyed before the explain screen starts.
				intent.putExtra("bitmap",ImageUtils.getBlurByte(((ArchivesMainClassActivity)context).getWindow().getDecorView()));
				intent.putExtra("teach_detial_explain_url",infoBean.getProductDetailUrl());

				((ArchivesMainClassActivity)context).getWindow().getDecorView().destroyDrawingCache();
				context.startActivity(intent);
			}
		};
		builder.setSpan(clickableSpan,builder.length() - (" %photo%").length() + 1,builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvCourseName.setText(builder);
		// Only an expired class gets the bold text and the "课程已于" prefix. Any other status shows
		// just the formatted expiry date followed by " 过期".
		tvTime.getPaint().setFakeBoldText(infoBean.classStatus == ClassStatus.CLASS_STATUS_EXPIRED);
		tvTime.setText((infoBean.classStatus == ClassStatus.CLASS_STATUS_EXPIRED ? "课程已于" : "")
				+ DateUtil.formatDateYear(infoBean.getExpireDate()) + " 过期");
		tvAddress.setText(infoBean.getTeachingSite());
		// The view tag stores the last URL loaded, so re-rendering with the same product image
		// does not reload it.
		if (!infoBean.getProductImage().equals(ivBack.getTag())){
			ImageLoaderUtil.getImageLoaderInstance().displayImage(infoBean.getProductImage(), ivBack, ImageLoaderUtil.getEmptyOptions());
			ivBack.setTag(infoBean.getProductImage());
		}

		if (mStudentOrCoach == 0) {
			// With no coach, an empty string is used consistently for the comparison, the image
			// load and the stored tag.
			if (!(infoBean.getCoach() != null ? infoBean.getCoach().getHeadImage() : "").equals(ivHead.getTag())) {
				ImageLoaderUtil.getImageLoaderInstance().displayImage(infoBean.getCoach() != null
						? infoBean.getCoach().getHeadImage() : "", ivHead, ImageLoaderUtil.getHeadEmptyOptions());
				ivHead.setTag(infoBean.getCoach() != null ? infoBean.getCoach().getHeadImage() : "");
			}
			tvCoach.setText(infoBean.getCoach() != null ? infoBean.getCoach().getCoachName() : "");
			tvLocation.setVisibility(VISIBLE);
		} else if (mStudentOrCoach > 0) {
			if (!infoBean.getMemberHeadImage().equals(ivHead.getTag())) {
				ImageLoaderUtil.getImageLoaderInstance().displayImage(infoBean.getMemberHeadImage(), ivHead, ImageLoaderUtil.getHeadEmptyOptions());
				ivHead.setTag(infoBean.getMemberHeadImage());
			}
			tvLocation.setVisibility(GONE);
			tvCoach.setText(infoBean.getMemberNickName());
			// Size unit 0 means pixels, taken from a dimen. The head is resized to a square of the
			// 80px dimen using this class's LinearLayout.LayoutParams.
			tvCourseName.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.text_size_32pt));
			ivHead.setLayoutParams(new LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.margin_val_80px),
					context.getResources().getDimensionPixelSize(R.dimen.margin_val_80px)));
		}
	}

	private void setCenterData() {
		// The resource is formatted with the remaining hours first and the total hours second,
		// both passed as strings.
		String str = context.getResources().getString(R.string.archives_class_progress,
				infoBean.getRemainHour() + "", infoBean.getClassHour() + "");
		SpannableString spannableString = new SpannableString(str);
		RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.4f);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_65baf7));
		// The size and colour spans start at index 2 and end after the digits of the remaining
		// hours. 7 gives end 3, 42 gives end 4, and 150 gives end 5. This relies on that number
		// starting at the third character of the formatted string.
		spannableString.setSpan(relativeSizeSpan, 2, infoBean.getRemainHour() < 10? 3 : (infoBean.getRemainHour() >= 10 && infoBean.getRemainHour() < 100) ? 4 : 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(colorSpan, 2, infoBean.getRemainHour() < 10? 3 : (infoBean.getRemainHour() >= 10 && infoBean.getRemainHour() < 100) ? 4 : 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// The button is reset to enabled, blue, white-text and visible before the switch, because
		// the expired case disables and greys it. A repeated render must start from this default.
		tvBooking.setEnabled(true);
		tvBooking.setBackgroundResource(R.drawable.bg_round_249df3);
		tvBooking.setVisibility(View.VISIBLE);
		tvBooking.setTextColor(ContextCompat.getColor(context, R.color.white));

		// A status not listed in the switch keeps the default button and leaves the progress text
		// and bar untouched.
		if (mStudentOrCoach == 0) {
			switch (infoBean.classStatus) {
				case CLASS_STATUS_TEACHING:
					tvClassProgress.setText(str);
					tvClassProgress.setText(spannableString);
					// Used share of hours as an integer percent. Total 10 and remaining 4 give (10
					// - 4) * 100 / 10 = 60.
					progressClass.setProgress(((infoBean.getClassHour() - infoBean.getRemainHour()) * 100 / infoBean.getClassHour()));
					// The next class number is the used hours plus one. Total 10 and remaining 4
					// give 第7节课. The button hides once no hours remain.
					tvBooking.setText("预约   第" + (infoBean.getClassHour() - infoBean.getRemainHour() + 1) + "节课");
					tvBooking.setVisibility(infoBean.getRemainHour() <= 0 ? GONE : VISIBLE);
					break;
				case CLASS_STATUS_COMPLETED:
					tvClassProgress.setText(getResources().getString(R.string.archives_class_finish, infoBean.getClassHour() + ""));
					progressClass.setVisibility(GONE);
					tvBooking.setVisibility(GONE);
					break;
				case CLASS_STATUS_EXPIRED:
					tvClassProgress.setText(str);
					tvClassProgress.setText(spannableString);
					progressClass.setProgress(((infoBean.getClassHour() - infoBean.getRemainHour()) * 100 / infoBean.getClassHour()));
					tvBooking.setText(getResources().getString(R.string.archives_class_expire_booking));
					tvBooking.setBackgroundResource(R.drawable.bg_round_c8c8c8_all);
					tvBooking.setEnabled(false);
					break;
			}
		} else if (mStudentOrCoach > 0) {
			switch (infoBean.getClassStatus()) {
				case CLASS_STATUS_TEACHING:
					tvClassProgress.setText(str);
					tvClassProgress.setText(spannableString);
					progressClass.setProgress(((infoBean.getClassHour() - infoBean.getRemainHour()) * 100 / infoBean.getClassHour()));
					tvBooking.setText("为他预约   第" + (infoBean.getClassHour() - infoBean.getRemainHour() + 1) + "节课");
					tvBooking.setVisibility(infoBean.getRemainHour() <= 0 ? GONE : VISIBLE);
					break;
				case CLASS_STATUS_COMPLETED:
					tvClassProgress.setText(getResources().getString(R.string.archives_class_finish, infoBean.getClassHour() + ""));
					progressClass.setVisibility(GONE);
					tvBooking.setVisibility(GONE);
					break;
				// Unlike the student side, the button stays enabled with the delay text, and
				// coachOnClick routes an expired class to CoachDelayCourseActivity.
				case CLASS_STATUS_EXPIRED:
					tvClassProgress.setText(str);
					tvClassProgress.setText(spannableString);
					progressClass.setProgress(((infoBean.getClassHour() - infoBean.getRemainHour()) * 100 / infoBean.getClassHour()));
					tvBooking.setText(getResources().getString(R.string.archives_class_hour_expire_delay));
					break;
			}
		}
	}

	/**
	 * Runs after setCenterData, so it can override the booking button set there. A student's
	 * existing comment hides it, and a completed class with no comment turns it into the
	 * rate-coach button.
	 */
	private void setCoachComment() {
		if (mStudentOrCoach == 0) {
			llReplyContent.setVisibility(GONE);
			if (infoDetail.getCoachCommentContent() != null && !StringUtils.isEmpty(infoDetail.getCoachCommentContent())) {
				llRemark.setVisibility(VISIBLE);
				CoachUtils.setChangeIconSmall(ivStar1, ivStar2, ivStar3, ivStar4, ivStar5,
						(int) infoDetail.coachCommentStarLevel);
				tvRemark.setText(infoDetail.getCoachCommentContent());
				tvBooking.setVisibility(GONE);
				llReplyContent.setVisibility(infoDetail.getCoachReplyContent() != null && !StringUtils.isEmpty(infoDetail.getCoachReplyContent()) ? View.VISIBLE : GONE);
				// When the reply is empty the text is made INVISIBLE rather than GONE, so its
				// space is kept. The label text is still set in either case.
				tvReplyContent.setVisibility(infoDetail.getCoachReplyContent() != null && !StringUtils.isEmpty(infoDetail.getCoachReplyContent()) ? View.VISIBLE : View.INVISIBLE);
				tvReplyContent.setText("[回复]:" + infoDetail.getCoachReplyContent());
			} else {
				if ((infoDetail.getCoachCommentContent() == null || StringUtils.isEmpty(infoDetail.getCoachCommentContent()))
						&& infoBean.classStatus == ClassStatus.CLASS_STATUS_COMPLETED) {
					tvBooking.setText("给教练评价");
					tvBooking.setVisibility(VISIBLE);
				}
			}
		} else if (mStudentOrCoach > 0) {
			if (infoDetail.getCoachCommentContent() != null && !StringUtils.isEmpty(infoDetail.getCoachCommentContent())) {
				llRemark.setVisibility(VISIBLE);
				llRemarkStar.setVisibility(VISIBLE);
				CoachUtils.setChangeIconSmall(ivStar1, ivStar2, ivStar3, ivStar4, ivStar5,
						(int) infoDetail.coachCommentStarLevel);
				tvRemark.setText(infoDetail.getCoachCommentContent());
				tvReplyContent.setText("[回复]:" + infoDetail.getCoachReplyContent());
				llReplyContent.setVisibility(View.VISIBLE);
				tvReplyContent.setVisibility(infoDetail.getCoachReplyContent() != null && !StringUtils.isEmpty(infoDetail.getCoachReplyContent()) ? View.VISIBLE : View.INVISIBLE);
				// The coach's reply button shows only while no reply exists yet.
				tvReply.setVisibility(infoDetail.getCoachReplyContent() == null || StringUtils.isEmpty(infoDetail.getCoachReplyContent()) ? View.VISIBLE : View.GONE);
			} else {
				// With no comment, the coach side hides the whole remark block. The student side
				// leaves it as it was.
				llRemark.setVisibility(GONE);
			}
		}
	}

	/**
	 * Shows a comment and star level passed in directly and hides the booking button. infoDetail
	 * is not updated, so studentonClick still decides from the old detail.
	 */
	public void setCoachView(String commentContent, int commentStarLevel) {
		tvBooking.setVisibility(GONE);
		llRemark.setVisibility(VISIBLE);
		tvRemark.setText(commentContent);
		CoachUtils.setChangeIconSmall(ivStar1, ivStar2, ivStar3, ivStar4, ivStar5,
				commentStarLevel);
	}

	/**
	 * Shows the passed reply and hides the reply button. As with setCoachView, infoDetail is left
	 * unchanged.
	 */
	public void setCoachReplyStudent(String coachReplyContent) {
		tvReplyContent.setText("[回复]:" + coachReplyContent);
		tvReplyContent.setVisibility(View.VISIBLE);
		tvReply.setVisibility(GONE);
	}

	@Override
	public void onClick(View v) {
		// Before setheadData has supplied class info there is nothing to act on, so every tap is
		// ignored.
		if (infoBean == null) {
			return;
		}
		if (v == tvLocation) {
			gotoMap();
		} else if (v == tvBooking) {
			gotoBook();
		} else if (v == tvReply) {
			((ArchivesMainClassActivity) context).setVisibilityCommentView(true);
		} else if (v == ivHead) {
			gotoCoachDetail();
		}
	}

	private void gotoBook() {
		if (mStudentOrCoach == 0) {
			studentonClick();
		} else {
			coachOnClick();
		}
	}

	private void studentonClick() {
		// Opens the remark screen when the button is visible, the class is completed and the
		// detail has no coach reply. Every other tap on the button books the next class.
		if (tvBooking.getVisibility() == VISIBLE
				&& (infoDetail.getCoachReplyContent() == null || StringUtils.isEmpty(infoDetail.getCoachReplyContent()))
				&& infoBean.getClassStatus() == ClassStatus.CLASS_STATUS_COMPLETED
				) { //去评价
			Intent intent = new Intent(context, CoachAddRemarkActivity.class);
			// Request code 8011 returns the remark result to the hosting BaseActivity. The booking
			// branch uses 8001.
			intent.putExtra("teaching_class_id", infoBean.getClassId() );
			((BaseActivity) context).startActivityForResult(intent, 8011);
		} else {//去预约
			Intent intent = new Intent(context, CoachProductTimeActivity.class);
			Bundle bundle = new Bundle();
			Coach coach = new Coach();
			// Without a coach, an empty Coach object is still put in the bundle.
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
			// Total 10 and remaining 4 give classNo 7. That is period index 6 when the period list
			// has at least 7 entries; otherwise no period_id extra is sent.
			final int classNo = infoBean.getClassHour() - infoBean.getRemainHour() + 1;
			intent.putExtra("class_no", classNo);
			if ( infoDetail.getClassPeriodList() != null && infoDetail.getClassPeriodList().size() >= classNo) {
				intent.putExtra("period_id", infoDetail.getClassPeriodList().get(classNo - 1).getPeriodId());
			}
			intent.putExtras(bundle);
			((BaseActivity) context).startActivityForResult(intent, 8001);
		}
	}

	/**
	 * Only teaching and expired classes react. A completed class does nothing on the coach side.
	 */
	private void coachOnClick() {
		if (infoBean.getClassStatus() == ClassStatus.CLASS_STATUS_TEACHING) {
			Intent intent = new Intent(context, CoachTimeActivity.class);
			intent.putExtra("teaching_class_data", infoBean);
			intent.putExtra("coach_id", infoBean != null && infoBean.getCoach() != null ? infoBean.getCoach().getCoachId() : 0);
			((BaseActivity) context).startActivityForResult(intent, 8009);
		} else if (infoBean.getClassStatus() == ClassStatus.CLASS_STATUS_EXPIRED) {
			Intent intent = new Intent(context, CoachDelayCourseActivity.class);
			// The "teach_id" extra carries the expiry date value, next to the class id.
			intent.putExtra("teach_id", infoBean != null ? infoBean.getExpireDate() : 0L);
			intent.putExtra("teaching_class_id", infoBean != null ? infoBean.getClassId() : 0);
			((BaseActivity) context).startActivityForResult(intent, 8008);
		}
	}

	private void gotoMap() {
		// Navigation starts only when the academy has a location. Longitude is passed before
		// latitude, with an empty third argument.
		if (infoBean != null && infoBean.getAcademyLocation() != null) {
			IntentUtils.toMapNav(context, infoBean.getAcademyLocation().getLongitude(),
					infoBean.getAcademyLocation().getLatitude(),
					"", infoBean.getAcademyName(),
					infoBean.getAcademyLocation().getLocation());
		}
	}

	/**
	 * Student mode opens the coach's detail, or passes an empty string as the coach id when the
	 * class has no coach. Coach mode opens a screen for the member, chosen by mFromMember.
	 */
	private void gotoCoachDetail() {
		if (mStudentOrCoach == 0) {
			Intent intent = new Intent(context, CoachDetailActivity.class);
			intent.putExtra("coach_id", infoBean.getCoach() != null ? infoBean.getCoach().getCoachId() : "");
			((BaseActivity) context).startActivityForResult(intent, 8016);
		} else {
			if (mFromMember == 0) {
				Intent intent = new Intent(context, CoachMembersDetailActivity.class);
				intent.putExtra("student_remarks_name", infoBean.getMemberNickName());
				intent.putExtra("student_id", infoBean.getMemberId());
				intent.putExtra("coach_id", infoBean.getCoach() != null ? infoBean.getCoach().getCoachId() : "");
				((BaseActivity) context).startActivityForResult(intent, 8015);
			} else {
				// The context is cast to Activity here, so the header must be hosted by an
				// activity.
				IntentUtils.toUserDetail(((Activity) context), infoBean.getMemberId());
			}
		}
	}
}
