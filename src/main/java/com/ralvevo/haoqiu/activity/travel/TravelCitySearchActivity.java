/*
 * Lets the user type a name and shows matching provinces and cities from the local database in a
 * list. On creation it loads all cities and provinces and reads the "area" extra from the
 * launching intent. It then builds one combined search list a single time. Each text change
 * filters that list by substring, hands the matches to the adapter and resizes the list view. The
 * cancel text closes the screen, and certain key events hide the soft keyboard.
 */
package com.ralvevo.haoqiu.activity.travel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.travelpackage.PackageAreaEnum;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.travel.SearchTravelCityAdapter;
import com.ralvevo.haoqiu.data.db.CityDAO;
import com.ralvevo.haoqiu.data.db.ProvinceDAO;
import com.ralvevo.haoqiu.domain.teetime.DictCity;
import com.ralvevo.haoqiu.domain.teetime.DictProvince;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TravelCitySearchActivity extends BaseActivity implements
		View.OnClickListener {
	private Bundle bundle;
	EditText etSearchInput;
	ImageView ivSearchDelete;
	ListView lvSearchResult;
	RelativeLayout rlSearchTitle;
	TextView tvSearchCancel;
	private ArrayList<DictCity> sListResult;
	private SearchTravelCityAdapter cityAdapter;
	private ArrayList<DictCity> cityList;
	private ArrayList<DictProvince> provinceList;
	private ArrayList<DictCity> searchCityList;
	/**
	 * Starts as NEARBY and is replaced in onCreate by the intent's "area" value.
	 */
	PackageAreaEnum packageAreaEnum = PackageAreaEnum.NEARBY;

	public PackageAreaEnum getPackageAreaEnum() {
		return packageAreaEnum;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_travel_city_search);
		etSearchInput = (EditText) findViewById(R.id.et_search_input);
		ivSearchDelete = (ImageView) findViewById(R.id.iv_search_delete);
		lvSearchResult = (ListView) findViewById(R.id.lv_search_result);
		rlSearchTitle = (RelativeLayout) findViewById(R.id.rl_search_title);
		tvSearchCancel = (TextView) findViewById(R.id.tv_search_cancel);

		cityList = new CityDAO(this).queryCityAll();
		provinceList = new ProvinceDAO(this).querryProvinceAll();
		cityAdapter = new SearchTravelCityAdapter(this);
		lvSearchResult.setAdapter(cityAdapter);
		// The launching intent must carry extras with a serializable "area" entry, since the
		// bundle is dereferenced right away.
		bundle = getIntent().getExtras();
		packageAreaEnum = (PackageAreaEnum) bundle.getSerializable("area");
		// Runs after both DAO queries because setSearchData reads cityList and provinceList.
		setSearchData();
		initEvents();
	}

	private void initEvents() {
		tvSearchCancel.setOnClickListener(this);
		etSearchInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// A fresh list is built on every change, so clearing the input hands the adapter
				// an empty list and empties the results.
				sListResult = new ArrayList<DictCity>();
				if (!StringUtils.isEmpty(s.toString())) {
					String name = s.toString();

					if (searchCityList != null && searchCityList.size() > 0) {
						lvSearchResult.setVisibility(View.VISIBLE);
						for (int i = 0; i < searchCityList.size(); i++) {
							// A case-sensitive substring test: input "an" matches "Hunan" but not
							// "Anhui".
							if (searchCityList.get(i).getCity_name()
									.contains(name)) {
								sListResult.add(searchCityList.get(i));
							}
						}
					} else {
						// With no search data built, the list is hidden instead of filtered.
						lvSearchResult.setVisibility(View.GONE);
					}
				}
				cityAdapter.setEt_search(etSearchInput);
				cityAdapter.setData(sListResult);
				cityAdapter.notifyDataSetChanged();
				// Runs after the adapter is refreshed so the height is measured from the new rows.
				HQUtil.setListViewHeightBasedOnChildren(lvSearchResult);
			}
		});

		etSearchInput.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returning true consumes the event after hiding the keyboard; any other event
				// returns false and is handled normally.
				if (event.getAction() == 4
						|| event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

					// 隐藏软键盘
					ShowUtil.hideSoft(TravelCitySearchActivity.this,
							etSearchInput);
					return true;
				}
				return false;
			}
		});
	}

	private void setSearchData() {
		// Guards the build so the combined list is created only once and is not rebuilt while it
		// already holds entries.
		if (searchCityList != null && searchCityList.size() > 0)
			return;
		// Maps province name to id; only the keys are used, to detect city names equal to a
		// province name.
		HashMap map = new HashMap();
		searchCityList = new ArrayList<DictCity>();
		// Provinces are listed as entries with city id -1; cities named like a province are skipped
		for (int i = 0; i < provinceList.size(); i++) {
			map.put(provinceList.get(i).getProvince_name(),
					provinceList.get(i).getProvince_id());
			DictCity city = new DictCity();
			city.setCity_id(-1);
			city.setProvince_id(provinceList.get(i).getProvince_id());
			city.setCity_name(provinceList.get(i).getProvince_name());
			searchCityList.add(city);
		}
		for (int i = 0; i < cityList.size(); i++) {
			// For example, a province "Beijing" is added first with id -1, so a city also named
			// "Beijing" is left out and a search shows that name once.
			if (!map.containsKey(cityList.get(i).getCity_name())) {
				searchCityList.add(cityList.get(i));
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Only the cancel text registers this listener, so other views never reach it.
		if (v.getId() == R.id.tv_search_cancel) {
			finish();
		}
	}
}
