/*
 * Shows a list of tee-time offers and turns taps on its buttons into bookings or a phone call.
 * getView picks one of three row layouts from the sign of each item's agent id: zero shows the
 * official block, a negative id shows a call-the-club block, and a positive id shows an agent
 * block. Callers set min_price, teedate and phone on the adapter. getView reads min_price when it
 * draws rows, and onClick reads teedate and phone when a button is tapped. The adapter is the
 * click listener for all three buttons. A book tap copies the Teetime2 stored in the button's tag
 * into a TeeTimeResult and passes it to TeetimeUtils.bookTeeTime, and a phone tap dials the stored
 * number.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.teetime.TeeTimeResult;
import com.ralvevo.haoqiu.domain.teetime.Teetime2;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.TeetimeUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchTeetime2Adapter extends BaseAdapter implements View.OnClickListener {

	private Activity context;
	private List<Teetime2> listContents;

	/**
	 * Passed unchanged to TeetimeUtils.bookTeeTime on every booking tap.
	 */
	private String teedate;

	/**
	 * One club number shared by every negative-agent row: it becomes the phone button's tag and is
	 * dialed on tap.
	 */
	private String phone;

	/** 最低价 */
	private int min_price;

	public int getMin_price() {
		return min_price;
	}

	/**
	 * Compared for exact equality with each row's raw price, before the division by 100 used for
	 * display, so every row tied at this value gets the lowest-price label.
	 */
	public void setMin_price(int min_price) {
		this.min_price = min_price;
	}

	public void setTeedate(String teedate) {
		this.teedate = teedate;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Starts with an empty list, so getCount returns 0 until setData is called.
	 */
	public SearchTeetime2Adapter(Activity context) {
		super();
		this.context = context;
		listContents = new ArrayList<Teetime2>();
	}

	/**
	 * Keeps the caller's list reference and does not refresh the view, so the caller still has to
	 * call notifyDataSetChanged.
	 */
	public void setData(List<Teetime2> teetimeList) {
		listContents = teetimeList;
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
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up only when a row is first inflated; recycled rows take their cached
		// holder from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.search_teetime_item, null);
			holder.bt_book = ((Button) convertView.findViewById(R.id.bt_book));
			holder.tv_agent_name = ((TextView) convertView.findViewById(R.id.tv_agent_name));
			holder.tv_content = ((TextView) convertView.findViewById(R.id.tv_content));
			holder.tv_pay_type = ((TextView) convertView.findViewById(R.id.tv_pay_type));
			holder.tv_price = ((TextView) convertView.findViewById(R.id.tv_price));
			holder.rl_book = ((RelativeLayout) convertView.findViewById(R.id.rl_book));
			holder.rl_phone = ((RelativeLayout) convertView.findViewById(R.id.rl_phone));
			holder.tv_club_name = ((TextView) convertView.findViewById(R.id.tv_club_name));
			holder.tv_club_content = ((TextView) convertView.findViewById(R.id.tv_club_content));
			holder.tv_club_price = ((TextView) convertView.findViewById(R.id.tv_club_price));
			holder.bt_book_phone = ((Button) convertView.findViewById(R.id.bt_book_phone));
			holder.ll_club_book = ((LinearLayout) convertView.findViewById(R.id.ll_club_book));
			holder.ll_offical_title = ((LinearLayout) convertView.findViewById(R.id.ll_offical_title));
			holder.bt_offical_book = ((Button) convertView.findViewById(R.id.bt_offical_book));
			holder.tv_offical_pay_type = ((TextView) convertView.findViewById(R.id.tv_offical_pay_type));
			holder.tv_offical_teetime = ((TextView) convertView.findViewById(R.id.tv_offical_teetime));
			holder.tv_offical_course_name = ((TextView) convertView.findViewById(R.id.tv_offical_course_name));
			holder.tv_offical_mans = ((TextView) convertView.findViewById(R.id.tv_offical_mans));
			holder.tv_offical_Price_content = ((TextView) convertView.findViewById(R.id.tv_offical_Price_content));
			holder.tv_offical_price = ((TextView) convertView.findViewById(R.id.tv_offical_price));
			holder.tv_agent_give_yunbi = ((TextView) convertView.findViewById(R.id.tv_agent_give_yunbi));
			holder.tv_offical_low = ((TextView) convertView.findViewById(R.id.tv_offical_low));
			holder.tv_agent_low = ((TextView) convertView.findViewById(R.id.tv_agent_low));
			holder.tv_give_yunbi = ((TextView) convertView.findViewById(R.id.tv_give_yunbi));
			holder.iv_agent_hot = ((ImageView) convertView.findViewById(R.id.iv_agent_hot));
			holder.iv_teetime_hot = ((ImageView) convertView.findViewById(R.id.iv_teetime_hot));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Teetime2 t2 = listContents.get(position);
		// A recycled row may still show another layout's block, so all three blocks are hidden
		// first and each branch below shows only its own.
		holder.ll_club_book.setVisibility(View.GONE);
		holder.rl_book.setVisibility(View.GONE);
		holder.rl_phone.setVisibility(View.GONE);
		if (t2.getAgent_id() == 0) {
			// The official header appears only when an official row sits at position 0; official
			// rows at any other position get no header.
			if (position == 0) {
				holder.ll_offical_title.setVisibility(View.VISIBLE);
			} else {
				holder.ll_offical_title.setVisibility(View.GONE);
			}
			holder.bt_offical_book.setTag(t2);
			holder.bt_offical_book.setOnClickListener(this);
			holder.tv_offical_teetime.setText(t2.getTeetime());
			holder.tv_offical_course_name.setText(t2.getCourse_name());
			// Builds the seats-left text as prefix string + mans + people string.
			holder.tv_offical_mans.setText(context.getResources().getString(R.string.text_surplus) + t2.getMans() + context.getResources().getString(R.string.text_people));
			holder.tv_offical_Price_content.setText(t2.getPrice_content());
			// Integer division drops the remainder, so a price of 12345 displays as ￥123.
			holder.tv_offical_price.setText("￥" + t2.getPrice() / 100);
			holder.tv_offical_pay_type.setText(TeetimeUtils.getPayType(context, t2.getPay_type()));
			holder.ll_club_book.setVisibility(View.VISIBLE);

			if (t2.getGive_yunbi() > 0) {
				// give_yunbi is divided by 100 the same way before it is formatted into the string
				// resource.
				holder.tv_give_yunbi.setText(context.getResources().getString(R.string.text_give_yunbi_back, t2.getGive_yunbi() / 100));
				holder.tv_give_yunbi.setVisibility(View.VISIBLE);
			} else {
				holder.tv_give_yunbi.setVisibility(View.GONE);
			}
			// Tag for the lowest-price label; see setMin_price.
			if (t2.getPrice() == min_price) {
				holder.tv_offical_low.setVisibility(View.VISIBLE);
			} else {
				holder.tv_offical_low.setVisibility(View.GONE);
			}
			if (t2.getRecommend_flag() > 0) {
				holder.iv_teetime_hot.setVisibility(View.VISIBLE);
			} else {
				holder.iv_teetime_hot.setVisibility(View.GONE);
			}
		} else if (t2.getAgent_id() < 0) {

			// The tag is the adapter-wide phone, not a value from this row, so every club row
			// dials the same number.
			holder.bt_book_phone.setTag(phone);
			holder.bt_book_phone.setOnClickListener(this);
			holder.tv_club_price.setText("￥" + t2.getPrice() / 100);
			holder.tv_club_content.setText(t2.getPrice_content());
			holder.tv_club_name.setText(t2.getAgent_name());
			holder.rl_phone.setVisibility(View.VISIBLE);
		} else {
			// Only agent rows with recommend_flag above zero show the hot badge.
			if (t2.getRecommend_flag() > 0) {
				holder.iv_agent_hot.setVisibility(View.VISIBLE);
			} else {
				holder.iv_agent_hot.setVisibility(View.GONE);
			}
			// The tag carries the row's item, so onClick can rebuild the booking without knowing
			// the row position.
			holder.bt_book.setTag(t2);
			holder.bt_book.setOnClickListener(this);
			holder.tv_agent_name.setText(t2.getAgent_name());
			holder.tv_pay_type.setText(TeetimeUtils.getPayType(context, t2.getPay_type()));
			holder.tv_content.setText(t2.getPrice_content());
			holder.tv_price.setText("￥" + t2.getPrice() / 100);
			holder.rl_book.setVisibility(View.VISIBLE);

			// Same rule as the official row: the bonus text appears only when give_yunbi is
			// positive.
			if (t2.getGive_yunbi() > 0) {
				holder.tv_agent_give_yunbi.setText(context.getResources().getString(R.string.text_give_yunbi_back, t2.getGive_yunbi() / 100));
				holder.tv_agent_give_yunbi.setVisibility(View.VISIBLE);
			} else {
				holder.tv_agent_give_yunbi.setVisibility(View.GONE);
			}
			if (t2.getPrice() == min_price) {
				holder.tv_agent_low.setVisibility(View.VISIBLE);
			} else {
				holder.tv_agent_low.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	/**
	 * Dispatches on the tapped view's id; taps from any other view fall through and do nothing.
	 */
	@Override
	public void onClick(View v) {
		boolean canbook;
		switch (v.getId()) {
		case R.id.bt_book:
			Teetime2 t2 = (Teetime2) v.getTag();
			TeeTimeResult tr = new TeeTimeResult();
			tr.setDeposit_each_man(Integer.valueOf(t2.getPrepay_amount()));
			// Pay type 3 sets only_creditcard to "true"; every other pay type sets "false".
			if (t2.getPay_type() == 3) {
				tr.setOnly_creditcard("true");
			} else {
				tr.setOnly_creditcard("false");
			}
			tr.setAgent_id(t2.getAgent_id());
			tr.setAgent_name(t2.getAgent_name());
			tr.setTeetime("" + t2.getTeetime());
			tr.setPrice(t2.getPrice());
			// The description sent for booking is the item's description followed directly by its
			// book note.
			tr.setDescription(t2.getDescription() + t2.getBook_note());
			tr.setCancel_note(t2.getCancel_note());
			tr.setBook_note(t2.getBook_note());
			tr.setPay_type(t2.getPay_type());
			tr.setPrice_content(t2.getPrice_content());
			tr.setMans(t2.getMans());
			tr.setGive_yunbi(t2.getGive_yunbi());
			// Only can_book equal to 1 counts as bookable; any other value passes false.
			if (t2.getCan_book() == 1) {
				canbook = true;
			} else {
				canbook = false;
			}
			// The view argument is the first view with id bt_book in the activity, not the tapped
			// button v.
			TeetimeUtils.bookTeeTime(context, context.findViewById(R.id.bt_book), tr, teedate, canbook);
			break;
		// Same mapping as the agent booking, but it also copies course id and course name.
		case R.id.bt_offical_book:
			Teetime2 t3 = (Teetime2) v.getTag();
			TeeTimeResult tr3 = new TeeTimeResult();
			tr3.setDeposit_each_man(Integer.valueOf(t3.getPrepay_amount()));
			if (t3.getPay_type() == 3) {
				tr3.setOnly_creditcard("true");
			} else {
				tr3.setOnly_creditcard("false");
			}
			tr3.setAgent_id(t3.getAgent_id());
			tr3.setAgent_name(t3.getAgent_name());
			tr3.setCourse_id(t3.getCourse_id());
			tr3.setCourse_name(t3.getCourse_name());
			tr3.setCancel_note(t3.getCancel_note());
			tr3.setTeetime("" + t3.getTeetime());
			tr3.setPrice(t3.getPrice());
			tr3.setDescription(t3.getDescription() + t3.getBook_note());
			tr3.setBook_note(t3.getBook_note());
			tr3.setPay_type(t3.getPay_type());
			tr3.setPrice_content(t3.getPrice_content());
			tr3.setMans(t3.getMans());
			tr3.setGive_yunbi(t3.getGive_yunbi());
			if (t3.getCan_book() == 1) {
				canbook = true;
			} else {
				canbook = false;
			}
			TeetimeUtils.bookTeeTime(context, context.findViewById(R.id.bt_offical_book), tr3, teedate, canbook);
			break;
		case R.id.bt_book_phone:
			// A phone that is empty or only whitespace shows a "club phone not set" toast instead
			// of dialing.
			if (("".equals(phone.trim()))) {
				AndroidUtils.Toast(context, context.getResources().getString(R.string.text_un_set_club_phone));
			} else {
				AndroidUtils.phone(context, phone);
			}
			break;
		}
	}

	/**
	 * Caches every view of both layouts, because one inflated row can be rebound as any of the
	 * three kinds.
	 */
	private class ViewHolder {

		private TextView tv_give_yunbi;
		private Button bt_book;
		private TextView tv_agent_name;
		private TextView tv_content;
		private TextView tv_pay_type;
		private TextView tv_price;
		private TextView tv_offical_low, tv_agent_low;
		private RelativeLayout rl_book, rl_phone;
		private TextView tv_club_name;
		private TextView tv_club_content;
		private TextView tv_club_price;
		private Button bt_book_phone;
		private LinearLayout ll_club_book;
		private LinearLayout ll_offical_title;
		private Button bt_offical_book;
		private TextView tv_offical_pay_type;
		private TextView tv_offical_teetime;
		private TextView tv_offical_course_name;
		private TextView tv_offical_mans;
		private TextView tv_offical_Price_content;
		private TextView tv_offical_price;
		private TextView tv_agent_give_yunbi;
		private ImageView iv_teetime_hot;
		private ImageView iv_agent_hot;
	}
}
