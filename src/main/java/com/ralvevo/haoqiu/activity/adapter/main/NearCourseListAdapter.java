/*
 * Lists nearby golf courses from HotCourseBean items, with one fixed row layout per item. Binding
 * fills in the name, price, cashback, topic count and picture. A tap on the row records analytics
 * point 26 and opens the course detail screen for that course id.
 */
package com.ralvevo.haoqiu.activity.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.HotCourseBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.List;

/**
 * 附近球场适配器
 */
public class NearCourseListAdapter extends RecyclerView.Adapter<NearCourseListAdapter.NearCourseListViewHolder> {

	private String TAG = "NearCourseListAdapter";

	private Context mcontext;

	/**
	 * Stored as passed; a null or empty list yields zero rows and no binding.
	 */
	private List<HotCourseBean> hotCourseBeanlist;

	private LayoutInflater mLayoutInflater;

	@Override
	public NearCourseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new NearCourseListViewHolder(mLayoutInflater.inflate(R.layout.item_near_course_list, parent, false));
	}
	
	public NearCourseListAdapter(Context mcontext, List<HotCourseBean> hotCourseBeanlist) {
		this.mcontext = mcontext;
		this.hotCourseBeanlist = hotCourseBeanlist;
		mLayoutInflater = LayoutInflater.from(mcontext);
	}

	@Override
	public void onBindViewHolder(NearCourseListViewHolder holder, int position) {

		try {
			if (hotCourseBeanlist != null && hotCourseBeanlist.size() > 0) {
				final HotCourseBean hotCourseBean = hotCourseBeanlist.get(position);
				if (!StringUtils.isEmpty(hotCourseBean.getCourseName())) {
					// The name is trimmed of leading and trailing whitespace before display, and
					// it is left unchanged when empty.
					holder.tv_course_name.setText(hotCourseBean.getCourseName().trim());
				}
				// The stored price is divided by 100 before display, so 15000 becomes 150.
				// Prefixing the empty string turns the number into text.
				holder.tv_course_price.setText("" + hotCourseBean.getPrice() / 100);
				// A zero giveYunbi amount hides the cashback label; any other amount shows it
				// after the 返 character, so 20 shows as 返20.
				if (hotCourseBean.getGiveYunbi() == 0) {
					holder.tv_course_back_price.setVisibility(View.GONE);
				} else {
					holder.tv_course_back_price.setVisibility(View.VISIBLE);
					holder.tv_course_back_price.setText("返" + hotCourseBean.getGiveYunbi());
				}
				// The topic count is only shown when non-zero; otherwise the text is cleared.
				if (hotCourseBean.getTopicNum() != 0) {
					// A count of 12 reads 12条动态.
					holder.tv_topic_count.setText(hotCourseBean.getTopicNum() + "条动态");
				} else {
					holder.tv_topic_count.setText("");
				}
				holder.ll_all_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						BuriedPointApi.setPoint(26);
						// Analytics point 26 is sent before the detail screen opens with the
						// course id captured at bind time.
						GroundCourtDetailActivity.startIntentActivity(mcontext, hotCourseBean.getCourseId());
					}
				});
				// Without an image URL the scale type changes and the old bitmap is cleared.
				if (!StringUtils.isEmpty(hotCourseBean.getCourseImg())) {
					holder.iv_course_pic.setScaleType(ImageView.ScaleType.FIT_XY);
					// Images load through MyBitmapUtils, and FIT_XY stretches the picture to the
					// view bounds.
					MyBitmapUtils.getBitmapUtils(mcontext, true).display(holder.iv_course_pic, hotCourseBean.getCourseImg());
				} else {
					holder.iv_course_pic.setScaleType(ImageView.ScaleType.CENTER);
					holder.iv_course_pic.setImageDrawable(null);
				}
			}
		} catch (Exception e) {
			// Any binding exception is printed and swallowed, leaving the row partly filled.
			e.printStackTrace();
		}
	}

	@Override
	public int getItemCount() {
		return hotCourseBeanlist == null ? 0 : hotCourseBeanlist.size();
	}

	/**
	 * Looks up the row's views once per inflated item, so later binds reuse them.
	 */
	public static class NearCourseListViewHolder extends RecyclerView.ViewHolder{

		ImageView iv_course_pic;
		TextView tv_course_name, tv_course_price, tv_course_back_price, tv_topic_count, money_flag;
		LinearLayout ll_all_item;

		public NearCourseListViewHolder(View itemView) {
			super(itemView);
			iv_course_pic = (ImageView)itemView.findViewById(R.id.iv_course_pic);
			tv_course_name = (TextView)itemView.findViewById(R.id.tv_course_name);
			tv_course_price = (TextView) itemView.findViewById(R.id.tv_course_price);
			tv_course_back_price = (TextView) itemView.findViewById(R.id.tv_course_back_price);
			tv_topic_count = (TextView) itemView.findViewById(R.id.tv_topic_count);
			money_flag = (TextView) itemView.findViewById(R.id.money_flag);
			ll_all_item = (LinearLayout)itemView.findViewById(R.id.ll_all_item);
		}
	}
}
