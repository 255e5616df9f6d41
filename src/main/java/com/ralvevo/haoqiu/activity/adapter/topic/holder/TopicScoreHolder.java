/*
 * Binds one topic's round result into a list row. setupView looks up the score views once. For
 * topics visible to everyone, fillData parses the grade string into per-result counts, shows the
 * best result with a positive count as the main figure and the next positive one as a second row,
 * then fills in gross and push totals. setupView has to have run before fillData, because fillData
 * writes to the view fields it sets. Tapping the score card opens FootprintDetailModifyActivity
 * with the holder's TopicInfo serialized into the intent.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseViewHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.footprint.FootprintDetailModifyActivity;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;

/**
 * The holder is its own click listener, so the card's click handler can reach the holder's data
 * and context fields directly.
 */
public class TopicScoreHolder extends BaseViewHolder<TopicInfo> implements View.OnClickListener {

	/**
	 * Sits beside the main figure; fillData changes its background color and icon according to the
	 * top result category.
	 */
	ImageView mBestGrossImage;
	/**
	 * mBestGross and mBestGrossType hold the top category's count and label, mBetterGross and
	 * mBetterGrossType the runner-up's; mTvAllScore shows the gross and mTvPush the push number.
	 */
	TextView mTvAllScore, mTvPush, mBestGross, mBestGrossType, mBetterGross, mBetterGrossType;
	/**
	 * Wraps both result rows and is the only view that gets this click listener. fillData hides it
	 * for private topics and for an empty grade.
	 */
	LinearLayout mLlScoreCard;
	
	public TopicScoreHolder(Activity activity, View convertView, int categoryType, BaseAdapter adapter) {
		super(activity, convertView, categoryType, adapter);		
	}

	@Override
	protected void setupView() {
		// The views are looked up once here and reused on every fillData call. An id missing from
		// mView makes findViewById return null, and fillData then throws when it writes to that
		// field.
		mBestGrossImage = (ImageView)mView.findViewById(R.id.best_gross_image);
		mTvAllScore = (TextView)mView.findViewById(R.id.tv_all_score);
		mTvPush = (TextView)mView.findViewById(R.id.tv_push);
		mBestGross = (TextView)mView.findViewById(R.id.best_gross);
		mBestGrossType = (TextView)mView.findViewById(R.id.best_gross_type);
		mBetterGross = (TextView)mView.findViewById(R.id.better_gross);
		mBetterGrossType = (TextView)mView.findViewById(R.id.better_gross_type);
		mLlScoreCard = (LinearLayout) mView.findViewById(R.id.ll_score_card);
	}

	@Override
	protected void fillData(TopicInfo data) {
		if(null != data) {
			// Only mode 1 renders the card and the totals. Mode 0 hides the card, and any other
			// mode value leaves the row untouched.
			if(data.getPublic_mode() == 1) {	//所有人可见
				// A null or empty grade hides the card, but the gross and push texts below are
				// still filled in.
				if(!TextUtils.isEmpty(data.getGrade())) {
					// grade is a comma separated list of "code:count" pairs
					String[] grade = data.getGrade().split(",");
					// Every count starts at 0, so a code absent from the string ranks as not
					// present. If a code repeats, its last count wins.
					int acount=0, ecount=0, bcount=0, pcount=0, pnbcount=0, dpnbcount=0, tpnbcount=0, hincount=0;
					int gc = grade.length;
					for (int i = 0; i < gc; i++) {
						// Each entry needs a count after the colon. A missing count throws
						// ArrayIndexOutOfBoundsException and a non-numeric one throws
						// NumberFormatException; neither is caught here.
						String[] gradeDetail = grade[i].split(":");
						// A code that matches none of these tests is skipped and changes no count.
						if (gradeDetail[0].equals("00001")) {
							bcount = Integer.parseInt(gradeDetail[1]);
						}else if (gradeDetail[0].equals("00010")) {
							ecount = Integer.parseInt(gradeDetail[1]);
						}else if (gradeDetail[0].equals("00011")) {
							acount = Integer.parseInt(gradeDetail[1]);
						}else if (gradeDetail[0].equals("10001")) {
							pnbcount = Integer.parseInt(gradeDetail[1]);
						}else if (gradeDetail[0].equals("10010")) {
							dpnbcount = Integer.parseInt(gradeDetail[1]);
						}else if (gradeDetail[0].equals("10011")) {
							tpnbcount = Integer.parseInt(gradeDetail[1]);
						}else if (gradeDetail[0].equals("01111")) {
							hincount = Integer.parseInt(gradeDetail[1]);
						}else if (gradeDetail[0].equals("00000")) {
							pcount = Integer.parseInt(gradeDetail[1]);
						}
					}
					// The chain picks the first category with a positive count, in the order
					// hincount, acount, ecount, bcount, pcount, pnbcount, dpnbcount, tpnbcount.
					// That branch then shows the next positive category after it as the second
					// row. Example: grade "00011:1,00001:3" gives acount 1 and bcount 3, so the
					// acount branch shows 1 under the albatross label and, with ecount 0, shows 3
					// under the birdie label. If no listed code has a positive count, no branch
					// runs.
					if(hincount > 0) {
						// Every branch sets visibility, tag and listener again, because the
						// empty-grade and private paths set the card to GONE.
						mLlScoreCard.setVisibility(View.VISIBLE);
						mLlScoreCard.setTag(data);
						mLlScoreCard.setOnClickListener(this);
						// The hincount, acount and ecount branches share this background and the
						// text color 0xFFFFC64B; bcount and the lower categories use other colors.
						mBestGrossImage.setBackgroundColor(0xFFFFC74A);
						mBestGrossImage.setImageResource(R.mipmap.hio);
						mBestGross.setText(String.valueOf(hincount));
						mBestGross.setTextColor(0xFFFFC64B);
						mBestGrossType.setText(R.string.text_hole_in_one);
						
						// The second row only checks categories ranked below the main one, so the
						// same category never fills both rows.
						if(acount > 0) {
							mBetterGross.setText(String.valueOf(acount));
							mBetterGross.setTextColor(0xFFFFC64B);
							mBetterGrossType.setText(R.string.text_albatross);
						} else if(ecount > 0) {
							mBetterGross.setText(String.valueOf(ecount));
							mBetterGross.setTextColor(0xFFFFC64B);
							mBetterGrossType.setText(R.string.text_eagle);
						} else if(bcount > 0) {
							mBetterGross.setText(String.valueOf(bcount));
							mBetterGross.setTextColor(0xFFED5736);
							mBetterGrossType.setText(R.string.text_birdie);
						} else if(pcount > 0) {
							mBetterGross.setText(String.valueOf(pcount));
							mBetterGross.setTextColor(0xFF333333);
							mBetterGrossType.setText(R.string.text_par);
						} else if(pnbcount > 0) {
							mBetterGross.setText(String.valueOf(pnbcount));
							mBetterGross.setTextColor(0xFF333333);
							mBetterGrossType.setText(R.string.text_bogey);
						} else if(dpnbcount > 0) {
							mBetterGross.setText(String.valueOf(dpnbcount));
							mBetterGross.setTextColor(0xFF333333);
							mBetterGrossType.setText(R.string.text_double_bogey);
						} else if(tpnbcount > 0) {
							mBetterGross.setText(String.valueOf(tpnbcount));
							mBetterGross.setTextColor(0xFF333333);
							mBetterGrossType.setText(R.string.text_triple_bogey);
						} else {
							mBetterGross.setText("");
							mBetterGrossType.setText("");
						}
					} else if(acount>0) {
						mLlScoreCard.setVisibility(View.VISIBLE);
						mLlScoreCard.setTag(data);
						mLlScoreCard.setOnClickListener(this);
						mBestGrossImage.setBackgroundColor(0xFFFFC74A);
						mBestGrossImage.setImageResource(R.mipmap.albatross);
						mBestGross.setText(String.valueOf(acount));
						mBestGross.setTextColor(0xFFFFC64B);
						mBestGrossType.setText(R.string.text_albatross);
						
						if(ecount > 0) {
							mBetterGross.setText(String.valueOf(ecount));
							mBetterGross.setTextColor(0xFFFFC64B);
							mBetterGrossType.setText(R.string.text_eagle);
						} else if(bcount > 0) {
							mBetterGross.setText(String.valueOf(bcount));
							mBetterGross.setTextColor(0xFFED5736);
							mBetterGrossType.setText(R.string.text_birdie);
						} else if(pcount > 0) {
							mBetterGross.setText(String.valueOf(pcount));
							mBetterGross.setTextColor(0xFF333333);
							mBetterGrossType.setText(R.string.text_par);
						} else if(pnbcount > 0) {
							mBetterGross.setText(String.valueOf(pnbcount));
							mBetterGross.setTextColor(0xFF333333);
							mBetterGrossType.setText(R.string.text_bogey);
						} else if(dpnbcount > 0) {
							mBetterGross.setText(String.valueOf(dpnbcount));
							mBetterGross.setTextColor(0xFF333333);
							mBetterGrossType.setText(R.string.text_double_bogey);
						} else if(tpnbcount > 0) {
							mBetterGross.setText(String.valueOf(tpnbcount));
							mBetterGross.setTextColor(0xFF333333);
							mBetterGrossType.setText(R.string.text_triple_bogey);
						} else {
							mBetterGross.setText("");
							mBetterGrossType.setText("");
						}
					} else if(ecount > 0) {
						mLlScoreCard.setVisibility(View.VISIBLE);
						mLlScoreCard.setTag(data);
						mLlScoreCard.setOnClickListener(this);
						mBestGrossImage.setBackgroundColor(0xFFFFC74A);
						mBestGrossImage.setImageResource(R.mipmap.eagle);
						mBestGross.setText(String.valueOf(ecount));
						mBestGross.setTextColor(0xFFFFC64B);
						mBestGrossType.setText(R.string.text_eagle);
						
						if(bcount > 0) {
							mBetterGross.setText(String.valueOf(bcount));
							mBetterGross.setTextColor(0xFFED5736);
							mBetterGrossType.setText(R.string.text_birdie);
						} else if(pcount > 0) {
							mBetterGross.setText(String.valueOf(pcount));
							mBetterGross.setTextColor(0xFF333333);
							mBetterGrossType.setText(R.string.text_par);
						} else if(pnbcount > 0) {
							mBetterGross.setText(String.valueOf(pnbcount));
							mBetterGross.setTextColor(0xFF333333);
							mBetterGrossType.setText(R.string.text_bogey);
						} else if(dpnbcount > 0) {
							mBetterGross.setText(String.valueOf(dpnbcount));
							mBetterGross.setTextColor(0xFF333333);
							mBetterGrossType.setText(R.string.text_double_bogey);
						} else if(tpnbcount > 0) {
							mBetterGross.setText(String.valueOf(tpnbcount));
							mBetterGross.setTextColor(0xFF333333);
							mBetterGrossType.setText(R.string.text_triple_bogey);
						} else {
							mBetterGross.setText("");
							mBetterGrossType.setText("");
						}
					} else if(bcount > 0) {
						mLlScoreCard.setVisibility(View.VISIBLE);
						mLlScoreCard.setTag(data);
						mLlScoreCard.setOnClickListener(this);
						mBestGrossImage.setBackgroundColor(0xFFED5653);
						mBestGrossImage.setImageResource(R.mipmap.birdie);
						mBestGross.setText(String.valueOf(bcount));
						mBestGross.setTextColor(0xFFED5736);
						mBestGrossType.setText(R.string.text_birdie);
						
						if(pcount > 0) {
							mBetterGross.setText(String.valueOf(pcount));
							mBetterGross.setTextColor(0xFF333333);
							mBetterGrossType.setText(R.string.text_par);
						} else if(pnbcount > 0) {
							mBetterGross.setText(String.valueOf(pnbcount));
							mBetterGross.setTextColor(0xFF333333);
							mBetterGrossType.setText(R.string.text_bogey);
						} else if(dpnbcount > 0) {
							mBetterGross.setText(String.valueOf(dpnbcount));
							mBetterGross.setTextColor(0xFF333333);
							mBetterGrossType.setText(R.string.text_double_bogey);
						} else if(tpnbcount > 0) {
							mBetterGross.setText(String.valueOf(tpnbcount));
							mBetterGross.setTextColor(0xFF333333);
							mBetterGrossType.setText(R.string.text_triple_bogey);
						} else {
							mBetterGross.setText("");
							mBetterGrossType.setText("");
						}
					} else if(pcount > 0) {
						mLlScoreCard.setVisibility(View.VISIBLE);
						mLlScoreCard.setTag(data);
						mLlScoreCard.setOnClickListener(this);
						mBestGrossImage.setBackgroundColor(0xFF069DD9);
						mBestGrossImage.setImageResource(R.mipmap.card);
						mBestGross.setText(String.valueOf(pcount));
						mBestGross.setTextColor(0xFF333333);
						mBestGrossType.setText(R.string.text_par);
						
						if(pnbcount > 0) {
							mBetterGross.setText(String.valueOf(pnbcount));
							mBetterGross.setTextColor(0xFF333333);
							mBetterGrossType.setText(R.string.text_bogey);
						} else if(dpnbcount > 0) {
							mBetterGross.setText(String.valueOf(dpnbcount));
							mBetterGross.setTextColor(0xFF333333);
							mBetterGrossType.setText(R.string.text_double_bogey);
						} else if(tpnbcount > 0) {
							mBetterGross.setText(String.valueOf(tpnbcount));
							mBetterGross.setTextColor(0xFF333333);
							mBetterGrossType.setText(R.string.text_triple_bogey);
						} else {
							mBetterGross.setText("");
							mBetterGrossType.setText("");
						}
					} else if(pnbcount > 0) {
						mLlScoreCard.setVisibility(View.VISIBLE);
						mLlScoreCard.setTag(data);
						mLlScoreCard.setOnClickListener(this);
						mBestGrossImage.setBackgroundColor(0xFF069DD9);
						mBestGrossImage.setImageResource(R.mipmap.card);
						mBestGross.setText(String.valueOf(pnbcount));
						mBestGross.setTextColor(0xFF333333);
						mBestGrossType.setText(R.string.text_bogey);
						
						if(dpnbcount > 0) {
							mBetterGross.setText(String.valueOf(dpnbcount));
							mBetterGross.setTextColor(0xFF333333);
							mBetterGrossType.setText(R.string.text_double_bogey);
						} else if(tpnbcount > 0) {
							mBetterGross.setText(String.valueOf(tpnbcount));
							mBetterGross.setTextColor(0xFF333333);
							mBetterGrossType.setText(R.string.text_triple_bogey);
						} else {
							mBetterGross.setText("");
							mBetterGrossType.setText("");
						}
					} else if(dpnbcount > 0) {
						mLlScoreCard.setVisibility(View.VISIBLE);
						mLlScoreCard.setTag(data);
						mLlScoreCard.setOnClickListener(this);
						mBestGrossImage.setBackgroundColor(0xFF069DD9);
						mBestGrossImage.setImageResource(R.mipmap.card);
						mBestGross.setText(String.valueOf(dpnbcount));
						mBestGross.setTextColor(0xFF333333);
						mBestGrossType.setText(R.string.text_double_bogey);
						// Only tpnbcount can follow dpnbcount as the second row.
						if(tpnbcount > 0) {
							mBetterGross.setText(String.valueOf(tpnbcount));
							mBetterGross.setTextColor(0xFF333333);
							mBetterGrossType.setText(R.string.text_triple_bogey);
						} else {
							mBetterGross.setText("");
							mBetterGrossType.setText("");
						}
					}else if(tpnbcount > 0) {
						mLlScoreCard.setVisibility(View.VISIBLE);
						mLlScoreCard.setTag(data);
						mLlScoreCard.setOnClickListener(this);
						mBestGrossImage.setBackgroundColor(0xFF069DD9);
						mBestGrossImage.setImageResource(R.mipmap.card);
						mBestGross.setText(String.valueOf(tpnbcount));
						mBestGross.setTextColor(0xFF333333);
						mBestGrossType.setText(R.string.text_triple_bogey);
					}
				} else {
					mLlScoreCard.setVisibility(View.GONE);
				}

				// A gross or push value of zero or below shows as blank text rather than a number.
				if(data.getGross() > 0) {
					mTvAllScore.setText(String.valueOf(data.getGross()));
				} else {
					mTvAllScore.setText("");
				}
				if(data.getPushnum() > 0) {
					mTvPush.setText(String.valueOf(data.getPushnum()));
				} else {
					mTvPush.setText("");
				}
			} else if(data.getPublic_mode() == 0) {	//仅自己可见
				// On this path only the card is hidden; mTvAllScore and mTvPush are not written.
				mLlScoreCard.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the score card registers this listener, so every other id falls through to the
		// no-op default.
		switch (v.getId()) {
			case R.id.ll_score_card:
				Bundle mBundle = new Bundle();
				// putSerializable needs TopicInfo to be Serializable. The receiving activity has
				// to read the same key strings, "topic_info" and "comeFrom".
				mBundle.putSerializable("topic_info", data);
				// The fully qualified class name of TopicAdapter is passed as the origin marker.
				mBundle.putString("comeFrom", TopicAdapter.class.getName());
				// The target activity is started from the holder's context field.
				Intent mIntent = new Intent(context, FootprintDetailModifyActivity.class);
				mIntent.putExtras(mBundle);
				context.startActivity(mIntent);
				break;
			default:
				break;
		}
	}

}
