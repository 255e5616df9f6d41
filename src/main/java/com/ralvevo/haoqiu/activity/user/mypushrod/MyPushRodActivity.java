/*
 * Hosts a PushRodFragment under a header with a range tab strip and a club picker. onCreate reads
 * the "club_data" ClubBean, wires clicks, adds the fragment with the DAY range and that club, then
 * shows the club's image. A tab tap maps the child index to dayTypes, reloads the fragment and
 * restyles the strip. Tapping the header center opens ClubTypeActivity, and its result updates the
 * image and is handed to the fragment. clubName, which is sent to the picker, is set only by
 * setCenterImage.
 */
package com.ralvevo.haoqiu.activity.user.mypushrod;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.valralia.tf.simulate.ClubBean;
import cn.com.valralia.tf.simulate.DayType;
import cn.com.valralia.tf.simulate.PlayTimeBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*推杆页面*/
public class MyPushRodActivity extends BaseActivity implements View.OnClickListener {
	private static final Logger log = LoggerFactory.getLogger(MyPushRodActivity.class);

	/**
	 * Matched in onActivityResult to recognise the club picker's reply.
	 */
	private final int REQUEST_CODE = 1000;

	/*顶部的布局*/
	ImageView back;
	LinearLayout llTop;
	ImageView ivCenter;
	ImageView ivShare;
	RelativeLayout rlTitle;
	TextView tvTopDay;
	TextView tvTopWeek;
	TextView tvTopMonth;
	TextView tvTopAll;
	ImageView ivPulldown;
	LinearLayout llTopCenter;
	FrameLayout flContainer;

	private PushRodFragment mPushRodFragment;

	/**
	 * Indexed by llTop child position, so child i selects dayTypes[i]; the strip must have at most
	 * four children, or a tap on a later child indexes past the array.
	 */
	private final DayType[] dayTypes = new DayType[]{DayType.DAY, DayType.WEEK, DayType.MONTH, DayType.TOTAL};
	private ClubBean clubBean;
	/**
	 * Last image URL loaded into ivCenter; starting empty makes the first non-empty URL always
	 * load.
	 */
	private String clubPhoto = "";
	/**
	 * Stays null until setCenterImage gets a non-null bean, so until then the picker receives a
	 * null "club_name".
	 */
	private String clubName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_push_rod);
		back = this.findViewById(R.id.back);
		llTop = this.findViewById(R.id.ll_top);
		ivCenter = this.findViewById(R.id.iv_center);
		ivShare = this.findViewById(R.id.iv_share);
		rlTitle = this.findViewById(R.id.rl_title);
		tvTopDay = this.findViewById(R.id.tv_top_day);
		tvTopWeek = this.findViewById(R.id.tv_top_week);
		tvTopMonth = this.findViewById(R.id.tv_top_month);
		tvTopAll = this.findViewById(R.id.tv_top_all);
		ivPulldown = this.findViewById(R.id.iv_pulldown);
		llTopCenter = this.findViewById(R.id.ll_top_center);
		flContainer = this.findViewById(R.id.fl_container);
		initGetIntent();
		initView();
		initData();
	}

	private void initGetIntent() {
		clubBean = (ClubBean) getIntent().getSerializableExtra("club_data");
	}

	private void initData() {
		// Without a bean the image, the pulldown arrow and clubName all stay as they are.
		if (clubBean == null) return;

		setCenterImage(clubBean);
	}


	private void initView() {
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		ivCenter.setVisibility(View.VISIBLE);
		llTopCenter.setVisibility(View.VISIBLE);
		llTopCenter.setOnClickListener(this);

		ivShare.setOnClickListener(this);

		for (int i = 0; i < llTop.getChildCount(); i++) {
			llTop.getChildAt(i).setOnClickListener(this);
		}

		mPushRodFragment = new PushRodFragment();
		Bundle bundle = new Bundle();
		// The fragment starts on DAY; setTopCheck is not called here, so the strip's first look
		// comes from the layout.
		bundle.putSerializable("day_type", DayType.DAY);
		bundle.putSerializable("club_data", clubBean);
		mPushRodFragment.setArguments(bundle);
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.add(R.id.fl_container, mPushRodFragment, "pushRodFragment_fragment");
		transaction.commit();
	}


	@Override
	public void onClick(View view) {
		if (view == back) {
			finish();
		} else if (view == llTopCenter) {
			Intent intent = new Intent(this, ClubTypeActivity.class);
			intent.putExtra("club_name", clubName);

			startActivityForResult(intent, REQUEST_CODE);
		} else if (view == ivShare) {
			Intent intent = new Intent(this, PushRodCollectActivity.class);
			startActivity(intent);
		} else {
			// Any other view lands here; one that is not a child of llTop matches no index and is
			// ignored.
			for (int i = 0; i < llTop.getChildCount(); i++) {
				if (view == llTop.getChildAt(i)) {
					mPushRodFragment.initData(dayTypes[i]);
					setTopCheck(i);
				}
			}
		}

	}

	/**
	 * Styles child check as selected and the rest as unselected, with separate drawables for the
	 * first and last child; e.g. with four children and check 2, child 0 gets left_no_check, 1 the
	 * plain top, 2 top_check and 3 right_no_check. Each child is cast to TextView, and any
	 * exception is logged, leaving the later children unstyled.
	 */
	private void setTopCheck(int check) {
		try {
			for (int i = 0; i < llTop.getChildCount(); i++) {
				if (i == check) {
					if (i == 0) {
						llTop.getChildAt(i).setBackgroundResource(R.drawable.bg_push_rod_top_left_check);
					} else if (i == llTop.getChildCount() - 1) {
						llTop.getChildAt(i).setBackgroundResource(R.drawable.bg_push_rod_top_right_check);
					} else {
						llTop.getChildAt(i).setBackgroundResource(R.drawable.bg_push_rod_top_check);
					}
					((TextView) llTop.getChildAt(i)).setTextColor(ContextCompat.getColor(this, R.color.white));
				} else {
					if (i == 0) {
						llTop.getChildAt(i).setBackgroundResource(R.drawable.bg_push_rod_top_left_no_check);
					} else if (i == llTop.getChildCount() - 1) {
						llTop.getChildAt(i).setBackgroundResource(R.drawable.bg_push_rod_top_right_no_check);
					} else {
						llTop.getChildAt(i).setBackgroundResource(R.drawable.bg_push_rod_top);
					}
					((TextView) llTop.getChildAt(i)).setTextColor(ContextCompat.getColor(this, R.color.color_333333));
				}
			}
		} catch (Exception ex) {
			log.error(ex.getMessage(), ex);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or another request code is ignored.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			ClubBean  club = (ClubBean) data.getSerializableExtra("club_data");
			setCenterImage(club);
			//根据选择的球杆进行重新请求
			mPushRodFragment.setClubBean(club);
		}
	}

	/**
	 * 点击打球或者查看打球
	 *
	 * @param playTimeBean
	 */
	public void setPlayingOnClick(PlayTimeBean playTimeBean) {
		mPushRodFragment.setPlaytimeBean(playTimeBean);
	}

	/**
	 * 设置中间图片
	 *
	 * @param clubBean
	 */
	public void setCenterImage(ClubBean clubBean) {
		if (clubBean == null) return;
		// A URL equal to the last loaded one skips reloading; a differing but empty URL leaves the
		// old image and clubPhoto unchanged.
		if (!clubPhoto.equals(clubBean.getClubImage())) {
			if (!StringUtils.isEmpty(clubBean.getClubImage())) {
				MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_default_vertical_temp_image)
						.display(ivCenter, clubBean.getClubImage());
				clubPhoto = clubBean.getClubImage();
			}
		}
		// The arrow and clubName update for every non-null bean, even when the image is unchanged.
		ivPulldown.setVisibility(View.VISIBLE);
		clubName = clubBean.getClubName();
	}

}
