/*
 * Dialog with three linked wheels that pick a province, city and district from the area data in
 * ChineseAreaCode and report the chosen names to a listener. onCreate loads the province list and
 * the first province's cities and districts; onStart binds those arrays to the adapters and
 * positions each wheel; onChanged reloads the lower levels whenever a higher wheel moves. Defaults
 * must be set before the dialog is first shown, because the loaders compare names against them
 * only while filling the arrays. The OK button builds a three-name array and passes it to the
 * listener with the type given in setOnSelectNumListener.
 */
package com.ralvevo.haoqiu.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.ChineseAreaCode;
import com.ralvevo.haoqiu.widget.view.NumSelectAdapter;
import com.ralvevo.haoqiu.widget.view.OnWheelChangedListener;
import com.ralvevo.haoqiu.widget.view.OnWheelClickedListener;
import com.ralvevo.haoqiu.widget.view.WheelView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 选择地址
 */
public class CityDialog extends Dialog implements OnWheelChangedListener,
		OnWheelClickedListener, android.view.View.OnClickListener {
	private View mNumCanselBtn;
	private View mNumOkBtn;
	private WheelView mWheelView1;
	private WheelView mWheelView2;
	private WheelView mWheelView3;
	private NumSelectAdapter mViewAdapter1;
	private NumSelectAdapter mViewAdapter2;
	private NumSelectAdapter mViewAdapter3;
	private OnSelectDataListener mListener;
	private Context mContext;
	private int mType;
	/**
	 * Start positions for the three wheels; each becomes the index whose name equals the matching
	 * default, otherwise it stays 0.
	 */
	private int mCurrentItem = 0;
	private int mCurrentItem2 = 0;
	private int mCurrentItem3 = 0;
	/**
	 * province and provinceCode are parallel arrays, as are city and cityCode, so the index chosen
	 * in a name wheel selects the code used to load the next level.
	 */
	private String[] province;
	private String[] provinceCode;
	private String[] city;
	private String[] country;
	private String[] cityCode;
	private int adapter2Item;
	private int adapter3Item;
	private String default_province = "";
	private String default_city = "";
	private String default_country = "";

	public void setDefault_province(String default_province) {
		this.default_province = default_province;
	}

	public void setDefault_city(String default_city) {
		this.default_city = default_city;
	}

	public void setDefault_country(String default_country) {
		this.default_country = default_country;
	}

	public CityDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	/**
	 * Uses a translucent theme with no title; onCreate then dims the window behind.
	 */
	public CityDialog(Context context) {
		this(context, android.R.style.Theme_Translucent_NoTitleBar);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.city_num_wheel_dialog);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Assigning the field replaces all window flags with dimming only; 0.6 sets how dark the
		// area behind the dialog becomes.
		lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lp.dimAmount = 0.6f;
		getWindow().setAttributes(lp);
		mNumOkBtn = this.findViewById(R.id.num_ok_btn);
		mNumCanselBtn = this.findViewById(R.id.num_cancel_btn);
		mNumCanselBtn.setOnClickListener(this);
		mNumOkBtn.setOnClickListener(this);

		mWheelView1 = (WheelView) this.findViewById(R.id.num_wheel1);
		mWheelView1.addChangingListener(this);
		mWheelView1.addClickingListener(this);
		mWheelView2 = (WheelView) this.findViewById(R.id.num_wheel2);
		mWheelView2.addChangingListener(this);
		mWheelView2.addClickingListener(this);
		mWheelView3 = (WheelView) this.findViewById(R.id.num_wheel3);
		mWheelView3.setVisibility(View.VISIBLE);
		mWheelView3.addChangingListener(this);
		mWheelView3.addClickingListener(this);

		mViewAdapter1 = new NumSelectAdapter(mContext);
		mWheelView1.setViewAdapter(mViewAdapter1);
		mViewAdapter2 = new NumSelectAdapter(mContext);
		mWheelView2.setViewAdapter(mViewAdapter2);
		mViewAdapter3 = new NumSelectAdapter(mContext);
		mWheelView3.setViewAdapter(mViewAdapter3);
			JSONArray provinceArray = ChineseAreaCode.getProvinceInfo();
			province = new String[provinceArray.length()];
			provinceCode = new String[provinceArray.length()];
			for (int i = 0; i < provinceArray.length(); i++) {
				try {
					province[i] = provinceArray.getJSONObject(i).getString("areaName");
					// Example: if default_province equals the name at index 3, the province wheel
					// starts at 3.
					if(province[i].equals(default_province))
						mCurrentItem = i;
					provinceCode[i] = provinceArray.getJSONObject(i).getString("areaCode");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		// The lower lists are loaded for index 0, meaning the first province and its first city,
		// not for mCurrentItem, so a default city or district only takes effect if it appears in
		// those lists.
		getCity(0);
		getCountry(0);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Views and adapters are looked up and bound again because onStop detaches them and nulls
		// the wheel fields.
		mWheelView1 = (WheelView) this.findViewById(R.id.num_wheel1);
		mWheelView2 = (WheelView) this.findViewById(R.id.num_wheel2);
		mWheelView3 = (WheelView) this.findViewById(R.id.num_wheel3);
		mWheelView1.setViewAdapter(mViewAdapter1);
		mWheelView2.setViewAdapter(mViewAdapter2);
		mWheelView3.setViewAdapter(mViewAdapter3);
		mNumOkBtn.setOnClickListener(this);
		mViewAdapter1.setNums(province);
		mWheelView1.setCurrentItem(mCurrentItem);
		mViewAdapter2.setNums(city);
		mWheelView2.setCurrentItem(mCurrentItem2);
		mViewAdapter3.setNums(country);
		mWheelView3.setCurrentItem(mCurrentItem3);

	}

	@Override
	public void onItemClicked(WheelView wheel, int itemIndex) {
		wheel.setCurrentItem(itemIndex, true);
	}

	/**
	 * type is passed back in onSelectNum so one listener can tell several dialogs apart.
	 */
	public void setOnSelectNumListener(int type, OnSelectDataListener listener) {
		this.mListener = listener;
		this.mType = type;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.num_cancel_btn:
			this.cancel();
			break;
		case R.id.num_ok_btn:
			if (mListener != null) {
				String[] index = new String[3];
				// Names come from the wheels' current positions, not from the mCurrentItem fields.
				index[0] = province[mWheelView1.getCurrentItem()];
				index[1] = city[mWheelView2.getCurrentItem()];
				// For a city without districts the third name is an empty string.
				if(country.length > 0){
					index[2] = country[mWheelView3.getCurrentItem()];
				}else{
					index[2] = "";
				}			
				mListener.onSelectNum(mType, index);
			}
			// The dialog closes whether or not a listener is set.
			this.cancel();
			break;
		}
	}

	@Override
	protected void onStop() {

		super.onStop();
		// Detaches adapters, listeners and the context so the stopped dialog holds no references;
		// onStart restores the views and adapters it needs.
		mWheelView1.setViewAdapter(null);
		mWheelView2.setViewAdapter(null);
		mWheelView3.setViewAdapter(null);
		mNumOkBtn.setOnClickListener(null);
		mWheelView1.addClickingListener(null);
		mWheelView2.addClickingListener(null);
		mWheelView3.addClickingListener(null);
		mListener = null;
		mContext = null;
		mWheelView1 = null;
		mWheelView2 = null;
		mWheelView3 = null;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Reload the dependent wheels when a parent level changes
		if(wheel == mWheelView1){
			// A new province reloads its cities, then the districts of its first city, and both
			// lower wheels end at index 0.
			getCity( mWheelView1.getCurrentItem());
			mViewAdapter2.notifyDataChangedEvent();
			// setNums receives the array just rebuilt, so the city wheel shows only the new
			// province's cities.
			mViewAdapter2.setNums(city);
			mWheelView2.setCurrentItem(adapter2Item);
			mWheelView2.setCurrentItem(0);
			getCountry(0);
			mViewAdapter3.notifyDataChangedEvent();
			mViewAdapter3.setNums(country);
			mWheelView3.setCurrentItem(adapter3Item);
			mWheelView3.setCurrentItem(0);
		} else if(wheel == mWheelView2){
			// A new city reloads only its districts; the province wheel is left as it is.
			getCountry( mWheelView2.getCurrentItem());
			mViewAdapter3.notifyDataChangedEvent();
			mViewAdapter3.setNums(country);
			mWheelView3.setCurrentItem(adapter3Item);
			mWheelView3.setCurrentItem(0);
		}
	}

	/**
	 * Rebuilds city and cityCode from scratch for the province at index which and records the
	 * index matching default_city. A JSON error leaves that slot null while the loop carries on.
	 */
	private void getCity(int which){
		JSONArray cityArray = ChineseAreaCode.getCityInfo(provinceCode[which]);
		city = new String[cityArray.length()];
		cityCode = new String[cityArray.length()];
		for (int i = 0; i < cityArray.length(); i++) {
			try {
				city[i] = cityArray.getJSONObject(i).getString("areaName");
				cityCode[i] = cityArray.getJSONObject(i).getString("areaCode");
				if(city[i].equals(default_city)){
					mCurrentItem2 = i;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Rebuilds only the district names for the city at index which in cityCode; no district codes
	 * are kept because no level below districts is loaded.
	 */
	private void getCountry(int which){
		JSONArray CountryArray = ChineseAreaCode.getDistrictInfo(cityCode[which]);
		country = new String[CountryArray.length()];
		for (int i = 0; i < CountryArray.length(); i++) {
			try {
				country[i] = CountryArray.getJSONObject(i).getString("areaName");
				if(country[i].equals(default_country))
					mCurrentItem3 = i;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
