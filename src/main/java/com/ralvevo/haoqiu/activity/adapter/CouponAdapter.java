/*
 * Backs a coupon list in two modes chosen by setSelect. In browse mode a tapped row opens
 * CouponDetailActivity. In select mode, setData reorders the list: the coupon whose id equals
 * coupon_id goes first, then coupons that fit coupon_type, the scope ids and the spend limit, then
 * all others. getView greys out rows that fail the same tests. The caller must set total,
 * coupon_id, coupon_type, select and the scope ids before calling setData, because it reads them
 * once. When coupon_type is 1, taps toggle selection flags on the application-wide coupon list,
 * capped by peopleNum.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.user.CouponDetailActivity;
import com.ralvevo.haoqiu.domain.order.CouponAward;
import com.ralvevo.haoqiu.util.ArrayUtil;
import com.ralvevo.haoqiu.util.DateUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter implements OnClickListener {
	/**
	 * setData replaces this list as a whole. In the unfiltered case it is the same list object the
	 * caller passed in.
	 */
	private List<CouponAward> listContents;
	private Activity context;
	/**
	 * When false, the child with id view in the first row is set to GONE.
	 */
	private boolean isShowView = true;

	/**
	 * Order amount that each coupon's limit_amount is checked against. A coupon counts as usable
	 * only when limit_amount <= total.
	 */
	private int total;

	private boolean select;
	/**
	 * Chosen coupon id. setData pins the matching coupon to the top, single-select getView draws
	 * its checked icon, and onClick overwrites it in single-select.
	 */
	private int coupon_id;

	/**
	 * Cap on how many coupons can be selected when coupon_type is 1. A value of 0 or less means no
	 * cap.
	 */
	private int peopleNum;

	/**
	 * A positive value switches getView to the multi-select layout, where only rows with sub_type
	 * 1 or 5 and coupon_type 1 show a checkbox.
	 */
	private int club_id;

	/**
	 * commodity_id, category_id and brand_id are looked up in a coupon's limit_ids for sub types
	 * 4, 2 and 3 when coupon_type is 2.
	 */
	private int commodity_id;
	private int category_id;
	private int brand_id;

	/**
	 * Groups which sub types fit. Sub_type 1 fits any value, 1 also accepts sub_type 5, 2 accepts
	 * 2 to 4, and 3 accepts 6 to 9.
	 */
	private int coupon_type;

	// 商品卷相关
	private int product_id;
	/**
	 * product_id, academy_id, class_type and golfbag_id are looked up in limit_ids for sub types
	 * 6, 7, 8 and 9 when coupon_type is 3.
	 */
	private int golfbag_id;
	private int academy_id;
	private int class_type;

	public int getCoupon_type() {
		return coupon_type;
	}

	public void setCoupon_type(int coupon_type) {
		this.coupon_type = coupon_type;
	}

	public void setGolfbag_id(int golfbag_id) {
		this.golfbag_id = golfbag_id;
	}

	public void setCoupon_id(int coupon_id) {
		this.coupon_id = coupon_id;
	}

	public void setClub_id(int club_id) {
		this.club_id = club_id;
	}

	public void setCommodity_id(int commodity_id) {
		this.commodity_id = commodity_id;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	public void setBrand_id(int brand_id) {
		this.brand_id = brand_id;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public void setPeopleNum(int peopleNum) {
		this.peopleNum = peopleNum;
	}

	public void setProduct_id(int product_id) {
		this.product_id = product_id;
	}

	public void setAcademy_id(int academy_id) {
		this.academy_id = academy_id;
	}

	public void setClass_type(int class_type) {
		this.class_type = class_type;
	}

	/**
	 * Starts with an empty list, so getCount returns 0 until setData is called.
	 */
	public CouponAdapter(Activity context) {
		this.context = context;
		listContents = new ArrayList<CouponAward>();
	}

	public CouponAdapter(Activity context, boolean isShowView) {
		this.context = context;
		listContents = new ArrayList<CouponAward>();
		this.isShowView = isShowView;
	}

	/**
	 * Spend check. For example, limit_amount 5000 with total 4800 gives false, and setData sends
	 * that coupon to the trailing list2.
	 */
	private boolean limit(CouponAward coup) {
		return coup.getLimit_amount() <= total;
	}

	/**
	 * list1 must not be null, since isEmpty is called on it before any other check.
	 */
	public void setData(List<CouponAward> list1) {
		listContents = new ArrayList<CouponAward>();
		
		// Filtering runs only in select mode with a positive coupon_id. Otherwise list1 is shown
		// unchanged.
		if (!list1.isEmpty() && select && coupon_id > 0) {
			// For coupon_type 1, a non-empty application list is shown as it is and list1 is
			// ignored, so the selection flags set by onClick on those objects stay visible.
			List<CouponAward> list0 = HaoQiuApplication.app.getCouponAward_list();
			// Collects unusable coupons. They are appended after the usable ones in their input
			// order, so they sink to the bottom.
			ArrayList<CouponAward> list2 = new ArrayList<CouponAward>();
			if (!list0.isEmpty() && coupon_type == 1) {
				listContents.addAll(list0);
			} else {
				// The coupon matching coupon_id is held aside and inserted at index 0 after the
				// loop. If several carry that id, the last one seen is the one placed.
				CouponAward coupon = null;
				for (int i = 0; i < list1.size(); i++) {
					// Sub_type 1 skips every scope check and only needs the spend limit, whatever
					// coupon_type is.
					if (list1.get(i).getSub_type() == 1) {
						if (limit(list1.get(i))) {
							if (list1.get(i).getCoupon_id() == coupon_id) {
								coupon = list1.get(i);
							} else {
								listContents.add(list1.get(i));
							}
						} else {
							list2.add(list1.get(i));
						}
					} else {
						// An empty array from limit_ids means the coupon has no scope restriction,
						// so the ids.length == 0 checks below let it through.
						int[] ids = ArrayUtil.stringToIntArray(list1.get(i).getLimit_ids(), ",");
						// Sub_type 5 applies only to coupon_type 1 and has no id check.
						if (list1.get(i).getSub_type() == 5 && coupon_type == 1) {
							if (limit(list1.get(i))) {
								if (list1.get(i).getCoupon_id() == coupon_id) {
									coupon = list1.get(i);
								} else {
									listContents.add(list1.get(i));
								}
							} else {

								list2.add(list1.get(i));
							}
						} else if (list1.get(i).getSub_type() == 2 && coupon_type == 2) {

							// Example: with limit_ids "3,7" and category_id 7 the coupon is in
							// scope and goes on to the spend check. With category_id 4 it goes
							// straight to list2.
							if (ids.length == 0 || ArrayUtil.inArray(ids, category_id)) {
								if (limit(list1.get(i))) {
									if (list1.get(i).getCoupon_id() == coupon_id) {
										coupon = list1.get(i);
									} else {
										listContents.add(list1.get(i));
									}
								} else {

									list2.add(list1.get(i));
								}
							} else {

								list2.add(list1.get(i));
							}
						} else if (list1.get(i).getSub_type() == 3 && coupon_type == 2) {

							if (ids.length == 0 || ArrayUtil.inArray(ids, brand_id)) {
								if (limit(list1.get(i))) {

									if (list1.get(i).getCoupon_id() == coupon_id) {
										coupon = list1.get(i);
									} else {

										listContents.add(list1.get(i));
									}
								} else {

									list2.add(list1.get(i));
								}
							} else {

								list2.add(list1.get(i));
							}
						} else if (list1.get(i).getSub_type() == 4 && coupon_type == 2) {

							if (ids.length == 0 || ArrayUtil.inArray(ids, commodity_id)) {
								if (limit(list1.get(i))) {

									if (list1.get(i).getCoupon_id() == coupon_id) {
										coupon = list1.get(i);
									} else {

										listContents.add(list1.get(i));
									}

								} else {

									list2.add(list1.get(i));
								}
							} else {

								list2.add(list1.get(i));
							}
						} else if (list1.get(i).getSub_type() == 6 && coupon_type == 3) {

							if (ids.length == 0 || ArrayUtil.inArray(ids, product_id)) {
								if (limit(list1.get(i))) {

									if (list1.get(i).getCoupon_id() == coupon_id) {
										coupon = list1.get(i);
									} else {

										listContents.add(list1.get(i));
									}
								} else {

									list2.add(list1.get(i));
								}
							} else {

								list2.add(list1.get(i));
							}
						} else if (list1.get(i).getSub_type() == 7 && coupon_type == 3) {

							if (ids.length == 0 || ArrayUtil.inArray(ids, academy_id)) {

								if (limit(list1.get(i))) {

									if (list1.get(i).getCoupon_id() == coupon_id) {
										coupon = list1.get(i);
									} else {

										listContents.add(list1.get(i));
									}
								} else {

									list2.add(list1.get(i));
								}
							} else {

								list2.add(list1.get(i));
							}
						} else if (list1.get(i).getSub_type() == 8 && coupon_type == 3) {

							if (ids.length == 0 || ArrayUtil.inArray(ids, class_type)) {
								if (limit(list1.get(i))) {

									if (list1.get(i).getCoupon_id() == coupon_id) {
										coupon = list1.get(i);
									} else {

										listContents.add(list1.get(i));
									}
								} else {

									list2.add(list1.get(i));
								}
							} else {

								list2.add(list1.get(i));
							}
						} else if (list1.get(i).getSub_type() == 9 && coupon_type == 3) {

							if (ids.length == 0 || ArrayUtil.inArray(ids, golfbag_id)) {

								if (limit(list1.get(i))) {

									if (list1.get(i).getCoupon_id() == coupon_id) {
										coupon = list1.get(i);
									} else {

										listContents.add(list1.get(i));
									}
								} else {

									list2.add(list1.get(i));
								}
							} else {

								list2.add(list1.get(i));
							}
						} else {

							// Any pairing of sub_type and coupon_type not listed above, such as
							// sub_type 2 with coupon_type 3, counts as unusable.
							list2.add(list1.get(i));
						}
					}
				}
				// Final order: the pinned coupon, then usable coupons, then unusable ones.
				if (coupon != null) {
					listContents.add(0, coupon);
				}
				if (!list2.isEmpty()) {
					listContents.addAll(list2);
				}
			}
		} else {
			listContents = list1;
		}

	}

	@Override
	public int getCount() {
		return listContents.size();
	}

	@Override
	public Object getItem(int position) {
		return listContents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Uses the recycled-row pattern. A new row is inflated only when convertView is null, and
		// its child views are cached in a ViewHolder kept as the tag.
		ViewHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.coupon_item, null);
			holder.view = view.findViewById(R.id.view);
			holder.rl_coupon = (RelativeLayout) view.findViewById(R.id.rl_coupon);
			holder.tv_coupon = (TextView) view.findViewById(R.id.tv_coupon);
			holder.tv_coupon_name = (TextView) view.findViewById(R.id.tv_coupon_name);
			holder.tv_coupon_end_date = (TextView) view.findViewById(R.id.tv_coupon_end_date);
			holder.tv_coupon_limit = (TextView) view.findViewById(R.id.tv_coupon_limit);
			holder.tv_coupon_unit = (TextView) view.findViewById(R.id.tv_coupon_unit);

			holder.iv_sel = (ImageView) view.findViewById(R.id.iv_sel);
			holder.tv_coupon_tint = (TextView) view.findViewById(R.id.tv_coupon_tint);
			holder.tv_reduction = (TextView) view.findViewById(R.id.tv_reduction);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		CouponAward coupon = listContents.get(position);
		holder.view.setVisibility((position == 0 && !isShowView) ? View.GONE : View.VISIBLE);
		// Amounts are stored in hundredths and divided with integer division, so 1550 is shown as
		// 15.
		holder.tv_coupon.setText(String.valueOf(coupon.getCoupon_amount() / 100));
		holder.tv_coupon_name.setText(coupon.getCoupon_name());
		String date = DateUtil.formatDate(coupon.getExpire_time());
		// tv_reduction shows the minimum spend only when the limit is positive, and is cleared
		// when this coupon has no limit.
		if (coupon.getLimit_amount() > 0) {
			// The spend limit is scaled the same way: 10000 becomes 100, which is passed to the
			// text_coupon_price format.
			holder.tv_reduction.setText(context.getString(R.string.text_coupon_price, coupon.getLimit_amount() / 100));
		} else {
			holder.tv_reduction.setText("");
		}
		holder.tv_coupon_limit.setText(coupon.getCoupon_description());
		// Each bind resets the default listener first, because a recycled row may still hold the
		// toast listener that unSel installed.
		holder.rl_coupon.setOnClickListener(this);
		// Status 1 gets the selectable background with dark text, and when isDue is 1 the date
		// gets a red "expiring" suffix through an HTML font tag. Any other status gets white text
		// on a different background.
		if (coupon.getCoupon_status() == 1) {
			holder.rl_coupon.setBackgroundResource(R.mipmap.ic_coupon_sel_bg);
			if (coupon.getIsDue() == 1) {
				String text = "有效期至:" + "<font color=\"#f96464\">" + date + " 即将过期";
				holder.tv_coupon_end_date.setText(Html.fromHtml(text));
			} else {
				String text = "有效期至:" + date;
				holder.tv_coupon_end_date.setText(Html.fromHtml(text));
			}
			holder.tv_coupon.setTextColor(context.getResources().getColor(R.color.black_545454));
			holder.tv_coupon_unit.setTextColor(context.getResources().getColor(R.color.black_545454));
			holder.tv_coupon_name.setTextColor(context.getResources().getColor(R.color.black_545454));
			holder.tv_coupon_limit.setTextColor(context.getResources().getColor(R.color.unclickable));
			holder.tv_coupon_end_date.setTextColor(context.getResources().getColor(R.color.unclickable));
		} else {
			holder.rl_coupon.setBackgroundResource(R.mipmap.ic_coupon_enabled);
			String text = "有效期至:" + date;
			holder.tv_coupon_end_date.setText(Html.fromHtml(text));
			holder.tv_coupon.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_coupon_unit.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_coupon_name.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_coupon_limit.setTextColor(context.getResources().getColor(R.color.white));
			holder.tv_coupon_end_date.setTextColor(context.getResources().getColor(R.color.white));
		}
		// onClick reads this tag back to learn which coupon was tapped.
		holder.rl_coupon.setTag(coupon);
		if (select) {
			// In multi-select, rows start without a checkbox or hint. Rows outside sub types 1 and
			// 5 with coupon_type 1 keep their status styling and the default listener.
			if (club_id > 0) {
				holder.iv_sel.setVisibility(View.INVISIBLE);
				holder.tv_coupon_tint.setVisibility(View.GONE);
				if (coupon.getSub_type() == 5 || coupon.getSub_type() == 1) {
					if (coupon_type == 1) {
						limit(coupon, holder);
						holder.iv_sel.setVisibility(View.VISIBLE);
						// The check icon follows the flag on the coupon object, which onClick
						// toggles.
						if (coupon.isSelected()) {
							holder.iv_sel.setImageResource(R.mipmap.ic_red_abc_check_sel);
						} else {
							holder.iv_sel.setImageResource(R.mipmap.ic_red_abc_check_nor);
						}
					}
				}
			} else {
				// In single-select every row starts as unusable. Only sub_type 1 and
				// scope-matching rows are restored through limit, so a mismatched sub_type stays
				// greyed.
				unSel(holder);
				holder.iv_sel.setVisibility(View.INVISIBLE);
				holder.iv_sel.setImageResource(R.mipmap.ic_red_abc_check_nor);
				// The checked icon marks the row whose id equals coupon_id. Visibility may change
				// again below when limit or unSel runs.
				if (coupon.getCoupon_id() == coupon_id) {
					holder.iv_sel.setVisibility(View.VISIBLE);
					holder.iv_sel.setImageResource(R.mipmap.ic_red_abc_check_sel);
				} else {
					holder.iv_sel.setImageResource(R.mipmap.ic_red_abc_check_nor);
				}
				// Applies the same scope rules as setData, so a row is greyed exactly when setData
				// would have put it in list2.
				int ids[] = ArrayUtil.stringToIntArray(coupon.getLimit_ids(), ",");
				if (coupon.getSub_type() == 1) {
					limit(coupon, holder);
				}
				if (coupon.getSub_type() == 2 && coupon_type == 2) {

					if (ids.length == 0 || ArrayUtil.inArray(ids, category_id)) {
						limit(coupon, holder);
					} else {
						unSel(holder);
					}
				} else if (coupon.getSub_type() == 3 && coupon_type == 2) {

					if (ids.length == 0 || ArrayUtil.inArray(ids, brand_id)) {
						limit(coupon, holder);
					} else {
						unSel(holder);
					}
				} else if (coupon.getSub_type() == 4 && coupon_type == 2) {

					if (ids.length == 0 || ArrayUtil.inArray(ids, commodity_id)) {
						limit(coupon, holder);
					} else {
						unSel(holder);
					}
				} else if (coupon.getSub_type() == 6 && coupon_type == 3) {

					if (ids.length == 0 || ArrayUtil.inArray(ids, product_id)) {
						limit(coupon, holder);
					} else {
						unSel(holder);
					}
				} else if (coupon.getSub_type() == 7 && coupon_type == 3) {

					if (ids.length == 0 || ArrayUtil.inArray(ids, academy_id)) {
						limit(coupon, holder);
					} else {
						unSel(holder);
					}
				} else if (coupon.getSub_type() == 8 && coupon_type == 3) {

					if (ids.length == 0 || ArrayUtil.inArray(ids, class_type)) {
						limit(coupon, holder);
					} else {
						unSel(holder);
					}
				} else if (coupon.getSub_type() == 9 && coupon_type == 3) {

					if (ids.length == 0 || ArrayUtil.inArray(ids, golfbag_id)) {
						limit(coupon, holder);
					} else {
						unSel(holder);
					}
				}
			}
		} else {
			// Browse mode has no checkbox, and tapping a row opens the detail screen.
			holder.iv_sel.setVisibility(View.INVISIBLE);
			holder.rl_coupon.setOnClickListener(this);
		}
		return view;
	}

	/**
	 * Uses the same threshold as limit(CouponAward), so the greyed state matches the order setData
	 * produced.
	 */
	private void limit(CouponAward coupon, ViewHolder holder) {
		if (coupon.getLimit_amount() > total) {
			unSel(holder);
		} else {
			canSel(holder, coupon);
		}
	}

	/**
	 * Restores the selectable background and the listener that leads to onClick, and shows the
	 * checkbox.
	 */
	private void canSel(ViewHolder holder, CouponAward coupon) {
		holder.rl_coupon.setBackgroundResource(R.mipmap.ic_coupon_sel_bg);
		holder.rl_coupon.setOnClickListener(this);
		holder.tv_coupon_tint.setVisibility(View.GONE);
		holder.iv_sel.setVisibility(View.VISIBLE);
	}

	/**
	 * Replaces the row's listener with one that only shows a toast, so onClick is never reached
	 * for an unusable row.
	 */
	private void unSel(ViewHolder holder) {
		holder.rl_coupon.setBackgroundResource(R.mipmap.ic_coupon_cannot_selected_bg);
		holder.tv_coupon_tint.setVisibility(View.VISIBLE);
		holder.iv_sel.setVisibility(View.INVISIBLE);
		holder.rl_coupon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtil.show("本券不可使用");
			}
		});
	}

	private class ViewHolder {
		private View view;
		private RelativeLayout rl_coupon;

		private TextView tv_coupon;
		private TextView tv_coupon_name;
		private TextView tv_coupon_end_date;
		private TextView tv_coupon_limit;
		private TextView tv_coupon_unit;
		private TextView tv_coupon_tint;
		private TextView tv_reduction;
		private ImageView iv_sel;
	}

	/**
	 * Only clicks on rl_coupon are handled, and there are three paths: multi-select toggle,
	 * single-select return, and browse.
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.rl_coupon) {
			CouponAward coupon = (CouponAward) v.getTag();
			if (select) {
				if (coupon_type == 1) {
					// Counts the currently selected entries in the application list before
					// toggling.
					List<CouponAward> list = HaoQiuApplication.app.getCouponAward_list();
					int num = 0;
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).isSelected()) {
							num++;
						}
					}
					if (coupon.isSelected()) {
						// Clears the flag on the tapped coupon and on every application-list entry
						// with the same id, so both stay in sync.
						for (int i = 0; i < list.size(); i++) {
							if (coupon.getCoupon_id() == list.get(i).getCoupon_id()) {
								coupon.setSelected(false);
								list.get(i).setSelected(false);
							}
						}
					} else {
						// Example: with peopleNum 2 and two coupons already selected, a third tap
						// shows the toast and returns with nothing changed. Deselecting is never
						// capped.
						if (peopleNum > 0 && num >= peopleNum) {
							ToastUtil.show("最多只能选择" + peopleNum + "张现金券");
							return;
						}
						for (int i = 0; i < list.size(); i++) {
							if (coupon.getCoupon_id() == list.get(i).getCoupon_id()) {
								coupon.setSelected(true);
								list.get(i).setSelected(true);
							}
						}
					}

					// Redraws the rows so the check icons follow the new flags.
					notifyDataSetChanged();

				} else {
					// Single-select records the choice, hands the coupon back under the key
					// "coupon" with result code -1 (Activity.RESULT_OK), and finishes the host
					// activity.
					coupon_id = coupon.getCoupon_id();
					notifyDataSetChanged();
					Intent i = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("coupon", coupon);
					i.putExtras(bundle);
					context.setResult(-1, i);
					context.finish();
				}
			} else {
				// Browse mode passes the tapped coupon under the same key to the detail screen.
				Intent intent = new Intent(context, CouponDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("coupon", coupon);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		}

	}
}
