/*
 * Lets the user pick a city or province, then either returns the choice to the caller or opens the
 * next screen. onCreate fills the lists from the local CityDAO and ProvinceDAO tables and then
 * requests the city dictionary. afterProcess chains the province request and, once cities exist,
 * rebuilds hot cities, province groups and search data and enables the search box. The caller's
 * class name, kept in fromWitch, decides which sections show, whether province entries are added,
 * and where dealClickItem sends the choice. Baidu location fills the current-place label unless
 * the caller passed its own text.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.travelpackage.CityBean;
import cn.com.valralia.tf.travelpackage.PackageAreaEnum;
import cn.com.valralia.tf.travelpackage.ProvinceBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.ExProvinceAdapter;
import com.ralvevo.haoqiu.activity.adapter.HotCityAdapter;
import com.ralvevo.haoqiu.activity.adapter.SearchCityAdapter;
import com.ralvevo.haoqiu.activity.adapter.ViewedAdapter;
import com.ralvevo.haoqiu.activity.circle.activity.calendaractivity.CalendarTypeListActivty;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipHomepageActivity;
import com.ralvevo.haoqiu.activity.travel.TravelCateActivity;
import com.ralvevo.haoqiu.activity.travel.TravelCityActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.data.db.CityDAO;
import com.ralvevo.haoqiu.data.db.ProvinceDAO;
import com.ralvevo.haoqiu.domain.teetime.City;
import com.ralvevo.haoqiu.domain.teetime.Citys;
import com.ralvevo.haoqiu.domain.teetime.DictCity;
import com.ralvevo.haoqiu.domain.teetime.DictProvince;
import com.ralvevo.haoqiu.domain.teetime.Province;
import com.ralvevo.haoqiu.domain.teetime.Provinces;
import com.ralvevo.haoqiu.domain.travel.CustomzitionCityBean;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.BaiduLocationUtil;
import com.ralvevo.haoqiu.util.CityUtil;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.WidgetUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.widget.view.MyGrideView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 城市选择页面
 *
 */
public class CityChooserActivity extends BaseActivity implements android.view.View.OnClickListener, View.OnFocusChangeListener {

	private static final Logger log = LoggerFactory.getLogger(CityChooserActivity.class);
	/**
	 * Connection types shared by doDataConnection, doProcessData and afterProcess; the city
	 * request always runs first and the province request follows it.
	 */
	private static final int CONNECTION_TYPE_GET_DICT_CITY = 1;
	private static final int CONNECTION_TYPE_GET_DICT_PROVINCE = 3;
	/**
	 * Class name of the launching activity, read from the "fromWitch" extra; it stays at its
	 * default when the extra is absent, so no caller-specific branch applies.
	 */
	public String fromWitch = "";
	/**
	 * color_f1f0f6 holds the white resource colour and color_white the color_249df3 resource
	 * colour; setInnerOrOut swaps them between the two tab labels.
	 */
	private int color_f1f0f6, color_white;
	private Button refresh;
	private ProgressBar running;
	private TextView tv_all_city;
	private TextView tv_out_city;
	private TextView tv_current_place;
	private TextView tv_history;
	private TextView tv_hot_city;
	private ImageView back;
	private HotCityAdapter hotCityAdapter;
	private ExProvinceAdapter exproAdapter;
	private ExProvinceAdapter internalAdapter;
	public ViewedAdapter viewedAdapter;
	private ListView lv_search;
	private TextView bt_cancel;
	private LinearLayout ll_data;
	private EditText et_search;
	private SearchCityAdapter searchAdapter;
	private MyGrideView lv_hot;
	private MyGrideView lv_viewed;
	private ExpandableListView lv_internal;
	private TextView tv_inland;
	/**
	 * Dictionary lists loaded from the local database and replaced by server results in
	 * doProcessData; setProvince and setSearchData read both.
	 */
	private ArrayList<DictCity> cityList;
	private ArrayList<DictProvince> provinceList;
	/**
	 * Search source built once by setSearchData: every province as an entry with city id -1,
	 * followed by the cities whose names are not province names.
	 */
	private List<DictCity>  searchCityList;
	/**
	 * Matches for the current query, recreated on each text change and handed to searchAdapter.
	 */
	private ArrayList<DictCity> sList;
	private List<DictCity> hotCityList;
	private ExpandableListView lv_province;
	/**
	 * pList holds domestic provinces and nationalList those with getInternational() == 1;
	 * setProvince rebuilds both.
	 */
	private List<Province> pList;
	private List<Province> nationalList;
	private TextView mTvSearchNoDataTip;
	private PackageAreaEnum packageAreaEnum;

	/**
	 * Static, so every instance shares one recently viewed list; getWatchedProvince reloads it
	 * through CityUtil and deleteWatched rewrites it.
	 */
	public static List<Province> viewedProvinceList;

	/**
	 * Keys accepted by getNameFromBack; backActivityOk writes its result extras under the same
	 * names.
	 */
	public static final String TYPE_PRO_NAME = "provinceName";
	public static final String TYPE_PRO_ID = "provinceId";
	public static final String TYPE_CITY_ID = "cityId";

	/**
	 * <p>返回时可以通过: 1.返回对象，2.返回省份名字、id和城市名字、id
	 * <p>城市选择的可以带上一个城市对象为参数，也可以不带，如果不带默认显示定位城市
	 * <p>如果不需要返回可以传-1,城市选择同样经过省份城市选择
	 * <p>在{@link #onActivityResult(int, int, Intent)}中可以通过 {@link #getNameFromBack(Intent, String)}
	 * <p>可以用{@link #TYPE_CITY_ID} , {@link #TYPE_PRO_ID} ,{@link #TYPE_PRO_NAME} 分别返回省份名字、id和城市名字、id
	 * @param context 上下文
	 * @param requestCode 需要返回就穿值
	 * @param area {@link PackageAreaEnum} 省份枚举对象
	 * @param passData 如果有省份、城市数据传直接，不传入传null
	 */
	public static void start(Activity context, int requestCode, PackageAreaEnum area , String passData){
		// The area extra goes straight onto the intent and the bundle is merged afterwards with
		// putExtras, so initData finds both in getExtras().
		Intent intent =  new Intent(context, CityChooserActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("fromWitch", context.getClass().getName());    //隐藏设置定位的文字
		GLog.e("CityChooserActivity","start:fromWitch -> "+context.getClass().getName());
		if (area!=null){
			intent.putExtra("area" , area);
		}
		if (!TextUtils.isEmpty(passData)){
			bundle.putString("PASS_DATA",passData);
		}
		intent.putExtras(bundle);
		// A requestCode of 0 or less starts the screen without expecting a result; a positive
		// value brings the choice back in onActivityResult.
		if(requestCode>0){
			context.startActivityForResult(intent, requestCode);
		}else{
			context.startActivity(intent);
		}
	}

	/**
	 * 获取从返回信息
	 * @param intent {@link Activity#onActivityResult(int, int, Intent)}中拿到的intent
	 * @param nameType 可以用{@link #TYPE_CITY_ID} ,{@link #TYPE_PRO_ID} ,{@link #TYPE_PRO_NAME} ; "ERROR"表示失败
	 */
	public static String getNameFromBack(Intent intent , String nameType){
		// A null intent or an unknown nameType gives "ERROR"; a known key whose extra is missing
		// gives null.
		if (intent != null){
			if (TYPE_PRO_NAME.equals(nameType)){
				return intent.getStringExtra(TYPE_PRO_NAME);
			}else if (TYPE_PRO_ID.equals(nameType)){
				return intent.getStringExtra(TYPE_PRO_ID);
			}else if (TYPE_CITY_ID.equals(nameType)){
				return intent.getStringExtra(TYPE_CITY_ID);
			}
		}
		return "ERROR";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_select);
		//创建监听回调
		mBaidu = BaiduLocationUtil.newInstance(this, mBDLocationListener);
		// initData must run before initView and setProvince, since both read fromWitch; initView
		// also sets locateSuccess, which setData checks before starting location.
		initData();
		initView();
		// Local tables give an immediate list; setHotCity and setProvince derive from them, and
		// setData then fills the new adapters.
		cityList = new CityDAO(this).queryCityAll();
		provinceList = new ProvinceDAO(this).querryProvinceAll();
		setHotCity();
		setProvince();
		setListener();
		setData();
		// getWatchedProvince uses viewedAdapter, so it has to follow setData.
		getWatchedProvince();
		// Starts the dictionary refresh with cities; afterProcess starts the province request when
		// this one completes.
		run(CONNECTION_TYPE_GET_DICT_CITY);

		if(MemberShipHomepageActivity.class.getName().equals(fromWitch)){
			((TextView)findViewById(R.id.new_title)).setText("定位城市");
			findViewById(R.id.new_title).setVisibility(View.VISIBLE);
			findViewById(R.id.old_title).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads recently viewed entries so that selections or deletions made elsewhere show on
		// return.
		getWatchedProvince();
	}

	public PackageAreaEnum getPackageArea(){
		return packageAreaEnum;
	}

	private void setData() {
		viewedAdapter = new ViewedAdapter(this);
		lv_viewed.setAdapter(viewedAdapter);
		lv_viewed.setVerticalFadingEdgeEnabled(false);
		// Every adapter is told whether the caller is the membership homepage.
		hotCityAdapter = new HotCityAdapter(this, MemberShipHomepageActivity.class.getName().equals(fromWitch));
		lv_hot.setAdapter(hotCityAdapter);
		lv_hot.setVerticalFadingEdgeEnabled(false);
		exproAdapter = new ExProvinceAdapter(this, MemberShipHomepageActivity.class.getName().equals(fromWitch));
		lv_province.setAdapter(exproAdapter);
		lv_province.setGroupIndicator(null);
		lv_province.setVerticalFadingEdgeEnabled(false);
		internalAdapter = new ExProvinceAdapter(this, MemberShipHomepageActivity.class.getName().equals(fromWitch));
		lv_internal.setAdapter(internalAdapter);
		lv_internal.setGroupIndicator(null);
		lv_internal.setVerticalFadingEdgeEnabled(false);
		searchAdapter = new SearchCityAdapter(this, MemberShipHomepageActivity.class.getName().equals(fromWitch));
		lv_search.setAdapter(searchAdapter);

		// Location starts only when no PASS_DATA text was shown, because initView sets
		// locateSuccess to true in that case.
		if (mBaidu != null && !locateSuccess) {
			mBaidu.startLocation();
		}

		if (hotCityAdapter != null && hotCityList != null) {
			// Caps the hot list at six: with 9 hot cities, subList keeps a view of the first 6.
			if (hotCityList.size()>6) {
				hotCityList  = hotCityList.subList(0, 6);
			}
			hotCityAdapter.setData(hotCityList);
			hotCityAdapter.notifyDataSetChanged();
			HQUtil.setListViewHeightBasedOnChildren(lv_hot);
		}

		if (exproAdapter != null && pList != null) {
			exproAdapter.setData(pList);
			exproAdapter.notifyDataSetChanged();
			HQUtil.setExpandListViewHeight(lv_province);
		}

		if (internalAdapter != null && nationalList != null) {
			internalAdapter.setData(nationalList);
			internalAdapter.notifyDataSetChanged();
			HQUtil.setExpandListViewHeight(lv_internal);
		}

	}

	private void setListener() {
		tv_all_city.setOnClickListener(this);
		tv_out_city.setOnClickListener(this);
		back.setOnClickListener(this);
		bt_cancel.setOnClickListener(this);
		refresh.setOnClickListener(this);
		tv_current_place.setOnClickListener(this);

		// Keeps one group open at a time: expanding group 2 collapses every other index.
		lv_province.setOnGroupExpandListener(groupPosition -> {
			for (int i = 0; i < exproAdapter.getGroupCount(); i++) {
				if (groupPosition != i) {
					lv_province.collapseGroup(i);// 关闭其他分组
				}
			}
		});

		// This runs before the default expand or collapse, so an expanded group is about to close
		// and gets the plain height, while a closed group gets the overload given the group about
		// to open.
		lv_province.setOnGroupClickListener((parent, v, groupPosition, id) -> {
			if (lv_province.isGroupExpanded(groupPosition)) {
				HQUtil.setExpandListViewHeight(lv_province);
			} else {
				HQUtil.setExpandListViewHeight(lv_province, groupPosition);
			}
			return false;// 不能改成true  否则子节点点不了
		});

		lv_internal.setOnGroupExpandListener(groupPosition -> {
			for (int i = 0; i < internalAdapter.getGroupCount(); i++) {
				if (groupPosition != i) {
					lv_internal.collapseGroup(i);// 关闭其他分组
				}
			}
		});

		lv_internal.setOnGroupClickListener((parent, v, groupPosition, id) -> {
			if (lv_internal.isGroupExpanded(groupPosition)) {
				HQUtil.setExpandListViewHeight(lv_internal);
			} else {
				HQUtil.setExpandListViewHeight(lv_internal, groupPosition);
			}
			return false;// 不能改成true  否则子节点点不了
		});

		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// A fresh list on every change, so an empty query hands an empty list to the
				// adapter.
				sList = new ArrayList<>();
				if (!sList.isEmpty()) {
					sList.clear();
				}
				if (!StringUtils.isEmpty(s.toString())) {
					String str = s.toString();
					// For membership or calendar callers, a query contained in any province name
					// other than ids 1 to 4 shows the no-data tip and returns before the adapter
					// is updated, so the previous results stay on screen.
					if (provinceList != null && !provinceList.isEmpty()  && isToMemberShipACT()) {
						for (int j = 0; j < provinceList.size(); j++) {
							if (provinceList.get(j).getProvince_id() != 1 && provinceList.get(j).getProvince_id() != 2 && provinceList.get(j).getProvince_id() != 3 && provinceList.get(j).getProvince_id() != 4) {
								if (provinceList.get(j).getProvince_name().contains(str)) {
									mTvSearchNoDataTip.setVisibility(View.VISIBLE);
									return;//去掉直辖市
								}
							}
						}
						searchCity(str);
					}else {
						searchCity(str);
					}

				}

				searchAdapter.setEt_search(et_search);
				searchAdapter.setData(sList);
				searchAdapter.notifyDataSetChanged();
				HQUtil.setListViewHeightBasedOnChildren(lv_search);
			}
		});

		et_search.setOnKeyListener((v, keyCode, event) -> {
			// For the listed action value or the Enter key, hides the keyboard and consumes the
			// event; other keys pass through.
			if ((event.getAction() == 4) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
				ShowUtil.hideSoft(CityChooserActivity.this, et_search);
				return true;
			}
			return false;
		});

		lv_viewed.setOnItemClickListener(((parent, view, position, id) -> {
			// position indexes the static viewedProvinceList, which has to match what
			// viewedAdapter shows; updateWatched and save run before dealClickItem may finish the
			// activity.
			Province province = viewedProvinceList.get(position);
			CityUtil.updateWatched(this, province);//更新最新浏览
			CityUtil.save(this, province.getProvinceName(), province.getProvinceId(),  province.getCityId());
			GLog.e("CityChooserActivity","onItemClick: "+province);
			dealClickItem(province.getCityId() , province.getProvinceId() , province.getProvinceName());
		}));
	}

	private void searchCity(String str) {
		// Substring match, so a one-character query returns every entry containing it. While the
		// list is still null or empty, before afterProcess built it, results are hidden and the
		// no-data tip shows.
		if (searchCityList != null && !searchCityList.isEmpty()) {
			lv_search.setVisibility(View.VISIBLE);
			for (int x = 0; x < searchCityList.size(); x++) {
				if (searchCityList.get(x).getCity_name().contains(str)) {
					sList.add(searchCityList.get(x));
				}
			}
			mTvSearchNoDataTip.setVisibility(View.GONE);
		} else {

			lv_search.setVisibility(View.GONE);
			mTvSearchNoDataTip.setVisibility(View.VISIBLE);
		}
	}

	private void initView() {
		mTvSearchNoDataTip = (TextView) findViewById(R.id.tv_search_tip);
		refresh = (Button) findViewById(R.id.refresh);
		running = (ProgressBar) findViewById(R.id.running);
		tv_all_city = (TextView) findViewById(R.id.tv_all_city);
		tv_out_city = (TextView) findViewById(R.id.tv_out_city);
		tv_inland = (TextView) findViewById(R.id.tv_inland);
		ll_data = (LinearLayout) findViewById(R.id.ll_data);
		bt_cancel = (TextView) findViewById(R.id.bt_cancel);
		et_search = (EditText) findViewById(R.id.et_search);
		lv_search = (ListView) findViewById(R.id.lv_search);
		back = (ImageView) findViewById(R.id.back);
		lv_viewed = (MyGrideView) findViewById(R.id.lv_viewed);
		lv_hot = (MyGrideView) findViewById(R.id.lv_hot);
		lv_province = (ExpandableListView) findViewById(R.id.lv_province);
		LinearLayout ll_international_city = findViewById(R.id.ll_international_city);
		// The international section is shown only for callers other than the membership homepage.
		if (!MemberShipHomepageActivity.class.getName().equals(fromWitch)){
			ll_international_city.setVisibility(View.VISIBLE);
		}
		lv_internal = (ExpandableListView) findViewById(R.id.lv_internal);
		tv_current_place = (TextView) findViewById(R.id.tv_current_place);
		tv_history = (TextView) findViewById(R.id.tv_history);
		tv_hot_city = (TextView) findViewById(R.id.tv_hot_city);
		// Caller text replaces location: the label shows it unselected with locateSuccess true, so
		// setData skips location and a tap treats the label as a chosen place.
		String passData = getIntent().getStringExtra("PASS_DATA");
		if (!TextUtils.isEmpty(passData)){
			tv_current_place.setSelected(false);
			tv_current_place.setText(passData);
			locateSuccess = true;
		}else {
			tv_current_place.setSelected(true);
			tv_current_place.setText("定位中...");
			locateSuccess = false;
		}

		// Search stays disabled until afterProcess has city data and search data ready.
		et_search.setEnabled(false);
    }

	private void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// fromWitch and area are read only when fromWitch is present; start always sets it.
			if (bundle.getString("fromWitch") != null) {
				fromWitch = bundle.getString("fromWitch");
				packageAreaEnum = (PackageAreaEnum) bundle.getSerializable("area");
			}
		}
		color_f1f0f6 = ContextCompat.getColor(this, R.color.white);
		color_white = ContextCompat.getColor(this, R.color.color_249df3);
	}

	@Override
	public Object doDataConnection(int connectionType, Object... params) throws Exception {
		Object obj = null;
		String dictProvinceVersion;
		switch (connectionType) {
			case CONNECTION_TYPE_GET_DICT_CITY:
				// Sends the stored city dictionary version with the request; the variable named
				// for provinces holds the city version here.
				dictProvinceVersion = SharedPreferencesManager.getStringByKey(this, "dict_city_version");
				GLog.d("dictCityVersion:"+dictProvinceVersion);
				obj = TeetimeService.getDictCityList(dictProvinceVersion, 0);
				break;
			case CONNECTION_TYPE_GET_DICT_PROVINCE:
				dictProvinceVersion = SharedPreferencesManager.getStringByKey(this, "dict_province_version");
				obj = TeetimeService.getDictProvinceList(dictProvinceVersion);
				break;
		}
		return obj;
	}

	@Override
	public void doProcessData(int connectionType, Object... params) {
		// The progress bar is hidden for both connection types.
		running.setVisibility(View.GONE);

		switch (connectionType) {
			case CONNECTION_TYPE_GET_DICT_CITY:
				// The fetched result is read from params[1].
				Citys citys = (Citys) params[1];
				// On a null or empty reply the local table is kept; if that is also empty, the
				// saved version is cleared so the next request no longer carries a version for
				// data that is not stored.
				if (citys == null || citys.getCity_list().isEmpty()) {
					cityList = new CityDAO(this).queryCityAll();
					if (cityList.isEmpty()){
						SharedPreferencesManager.saveStringByKey(this, "dict_city_version", "");
					}
				} else {
					// On a non-empty reply the version is saved, the list replaces the in-memory
					// one and is inserted into the table.
					SharedPreferencesManager.saveStringByKey(this, "dict_city_version", citys.getVersion());
					cityList = citys.getCity_list();
					new CityDAO(this).insertCitys(cityList);
				}
				break;

			case CONNECTION_TYPE_GET_DICT_PROVINCE:
				Provinces provinces = (Provinces) params[1];
				if (provinces == null || provinces.getProvince_list().isEmpty()) {
					provinceList = new ProvinceDAO(this).querryProvinceAll();
					if (provinceList.isEmpty()){
						SharedPreferencesManager.saveStringByKey(this, "dict_province_version", "");
					}
				} else {
					SharedPreferencesManager.saveStringByKey(this, "dict_province_version", provinces.getVersion());
					provinceList = provinces.getProvince_list();
					new ProvinceDAO(this).insertProvinces(provinceList);
				}
				break;
		}
	}

	@Override
	public void afterProcess(int connectionType, Object... params) {
		switch (connectionType) {
			case CONNECTION_TYPE_GET_DICT_CITY:
				run(CONNECTION_TYPE_GET_DICT_PROVINCE);
				break;

			case CONNECTION_TYPE_GET_DICT_PROVINCE:
				// The UI is rebuilt only when cities exist; otherwise the lists stay as onCreate
				// left them and search stays disabled.
				if (cityList != null &&!cityList.isEmpty()) {
					setHotCity();
					if (hotCityList.size()>6) {
						hotCityList  = hotCityList.subList(0, 6);
					}
					hotCityAdapter.setData(hotCityList);
					hotCityAdapter.notifyDataSetChanged();
					HQUtil.setListViewHeightBasedOnChildren(lv_hot);
					setProvince();
					exproAdapter.setData(pList);
					exproAdapter.notifyDataSetChanged();
					HQUtil.setExpandListViewHeight(lv_province);

					internalAdapter.setData(nationalList);
					internalAdapter.notifyDataSetChanged();
					HQUtil.setExpandListViewHeight(lv_internal);

					ll_data.setVisibility(View.VISIBLE);
					// setSearchData returns at once when already built, so search data comes only
					// from the first successful pass.
					setSearchData();
					// The focus listener is registered only here, so search mode cannot be entered
					// before the data is ready.
					et_search.setOnFocusChangeListener(this);
					et_search.setEnabled(true);
				}
				break;
		}
	}

	private void setHotCity() {
		// Keeps entries with getIs_hot_city() == 1 in cityList order; a null or empty cityList
		// gives an empty list.
		hotCityList = new ArrayList<>();
		if (cityList != null &&!cityList.isEmpty()){
			for (int i = 0; i < cityList.size(); i++) {
				if (cityList.get(i).getIs_hot_city()==1){
					hotCityList.add(cityList.get(i));
				}
			}
		}
	}

	private void setProvince() {
		// Both lists are rebuilt on each call; the loop below assumes cityList is non-null
		// whenever provinceList has entries.
		pList = new ArrayList<>();
		nationalList = new ArrayList<>();
		if (provinceList != null && !provinceList.isEmpty()) {
			for (int i = 0; i < provinceList.size(); i++) {
				Province province = new Province();
				DictProvince dictProvince = provinceList.get(i);
				province.setProvinceId(dictProvince.getProvince_id());
				province.setProvinceName(dictProvince.getProvince_name());
				List<City> citys = new ArrayList<>();
				for (int y = 0; y < cityList.size(); y++) {
					// Both branches add every city with the matching province id; the name test
					// only splits them, so the result is the same.
					if (cityList.get(y).getProvince_id() == dictProvince.getProvince_id()&& cityList.get(y).getCity_name().equals(dictProvince.getProvince_name())) {
						City city = new City();
						city.setCityId(cityList.get(y).getCity_id());
						city.setCityName(cityList.get(y).getCity_name());
						citys.add(city);
					} else if (cityList.get(y).getProvince_id() == dictProvince.getProvince_id()&& !cityList.get(y).getCity_name().equals(dictProvince.getProvince_name())) {
						City city = new City();
						city.setCityId(cityList.get(y).getCity_id());
						city.setCityName(cityList.get(y).getCity_name());
						citys.add(city);
					}
				}
				// Other callers get a leading entry for the whole province, using the province id
				// as city id and flagged with setProvince(true).
				if(!MemberShipHomepageActivity.class.getName().equals(fromWitch)){//屏蔽不需要的用户选择
					City city = new City();
					city.setCityName(dictProvince.getProvince_name());
					city.setCityId(dictProvince.getProvince_id());
					city.setProvince(true);
					citys.add(0, city);
				}
				province.setCityList(citys);
				// International provinces go to nationalList as built; domestic ones lose their
				// first entry when the first two names are equal. Example: province P with a city
				// named P gives [P (province), P (city), ...], and index 0 is removed, leaving the
				// city.
				if (dictProvince.getInternational() == 1) {
					nationalList.add(province);
				} else {
						if (province.getCityList().size()>=2&&province.getCityList().get(0).getCityName().equals(province.getCityList().get(1).getCityName())) {
							province.getCityList().remove(0);
						}
					pList.add(province);
				}
			}
		}
	}

	private void setSearchData() {
		try {
			if (searchCityList != null && !searchCityList.isEmpty()) {
				return;
			}
			// Keys are province names; only containsKey is used later.
			HashMap<String, Integer> map = new HashMap<>();
			searchCityList = new ArrayList<>();
			for (int i = 0; i < provinceList.size(); i++) {
				map.put(provinceList.get(i).getProvince_name(), provinceList.get(i).getProvince_id());
				DictCity dict = new DictCity();
				// City id -1 marks an entry that stands for a province.
				dict.setCity_id(-1);
				dict.setProvince_id(provinceList.get(i).getProvince_id());
				dict.setCity_name(provinceList.get(i).getProvince_name());
				searchCityList.add(dict);
			}
			for (int i = 0; i < cityList.size(); i++) {
				// A city sharing a province's name is skipped, so a query finds only the province
				// entry for that name.
				if (!map.containsKey(cityList.get(i).getCity_name())){
					searchCityList.add(cityList.get(i));
				}
			}
		} catch (Exception e) {
			// Any exception is logged and searchCityList keeps the entries added so far; once
			// non-empty, later calls return early.
			log.error(e.getMessage(), e);
		}
	}

	@Override
	public void doProcessError(int connectionType, String errorMessage) {
		// On failure the refresh button appears, and a tap on it reissues the connection in
		// onClick.
		super.doProcessError(connectionType, errorMessage);
		ToastUtil.show(errorMessage);
		running.setVisibility(View.GONE);
		refresh.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus enters search mode; losing focus restores the tip and label, while ll_data
		// and lv_search stay as they are until cancelSearch.
		switch (v.getId()) {
			case R.id.et_search:
				if (hasFocus) {
					findViewById(R.id.tip).setVisibility(View.GONE);
					bt_cancel.setVisibility(View.VISIBLE);
					ll_data.setVisibility(View.GONE);
					lv_search.setVisibility(View.VISIBLE);
					tv_current_place.setVisibility(View.GONE);
				} else {
					findViewById(R.id.tip).setVisibility(View.VISIBLE);
					tv_current_place.setVisibility(View.VISIBLE);
					bt_cancel.setVisibility(View.GONE);
					mTvSearchNoDataTip.setVisibility(View.GONE);
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_all_city:
				// Flag 0 shows the domestic sections, flag 1 hides them.
				setInnerOrOut(0);
				break;
			case R.id.tv_out_city:
				setInnerOrOut(1);
				break;
			case R.id.back:
				finish();
				break;
			case R.id.refresh:
				// The progress bar replaces the button while the connection retries;
				// doProcessError swaps them back on failure.
				refresh.setVisibility(View.GONE);
				running.setVisibility(View.VISIBLE);
				mConnectionTask.connection();
				break;
			case R.id.bt_cancel:
				cancelSearch();
				break;
			case R.id.tv_current_place:
				// Before any location result, a tap restarts location instead of choosing.
				if (!locateSuccess) {
					if (mBaidu != null) {
						mBaidu.startLocation();
					}
					tv_current_place.setText("定位中...");
					locateSuccess = false;
				}else {
					// trim drops the two spaces the location listener appends. A match passes its
					// city id with provinceId -1; no match passes 0, 0 and the text_current_place
					// string.
					City city = getCityByName(tv_current_place.getText().toString().trim());
					if(city != null){
						dealClickItem(city.getCityId() , -1 , city.getCityName());
					}else {
						dealClickItem(0, 0, getString(R.string.text_current_place));
					}
				}
				break;
			default:
				break;
		}
	}

	private City getCityByName(String cityName){
		// Searches only domestic pList and the first match wins; province entries are included, so
		// a province name returns that entry, whose cityId holds the province id.
		if(pList != null){
			for (Province province : pList) {
				if (province != null && province.getCityList() != null) {
					for (City city : province.getCityList()) {
						if (TextUtils.equals(cityName , city.getCityName())) {
							return city;
						}
					}
				}
			}
		}
		return null;
	}

	public void cancelSearch() {
		// Clearing the text fires afterTextChanged with an empty query, which empties the results;
		// clearing focus lets onFocusChange restore the tip and label.
		bt_cancel.setVisibility(View.GONE);
		lv_search.setVisibility(View.GONE);
		ll_data.setVisibility(View.VISIBLE);
		et_search.setText("");
		et_search.clearFocus();
		WidgetUtils.closeInput(this, et_search);
	}

	public void setInnerOrOut(int flag) {

		// Other flag values change nothing, and lv_internal is not toggled by either case.
		switch (flag) {
			case 0:
				tv_inland.setVisibility(View.VISIBLE);
				lv_province.setVisibility(View.VISIBLE);
				tv_hot_city.setVisibility(View.VISIBLE);
				lv_hot.setVisibility(View.VISIBLE);
				tv_history.setVisibility(View.VISIBLE);
				lv_viewed.setVisibility(View.VISIBLE);
				tv_all_city.setTextColor(color_f1f0f6);
				tv_out_city.setTextColor(color_white);
				tv_all_city.setBackgroundColor(color_white);
				tv_out_city.setBackgroundColor(Color.TRANSPARENT);
				break;
			case 1:
				tv_inland.setVisibility(View.GONE);
				lv_province.setVisibility(View.GONE);
				lv_viewed.setVisibility(View.GONE);
				tv_history.setVisibility(View.GONE);
				tv_hot_city.setVisibility(View.GONE);
				lv_hot.setVisibility(View.GONE);
				tv_all_city.setTextColor(color_white);
				tv_out_city.setTextColor(color_f1f0f6);
				tv_all_city.setBackgroundColor(Color.TRANSPARENT);
				tv_out_city.setBackgroundColor(color_white);
				break;
		}
	}

	public void deleteWatched(Province entity) {
		Province province = entity;
		// Entries with a positive province id match by province id, others by city id. i-- after a
		// removal keeps the shifted next item from being skipped: deleting province 5 from [A(5),
		// B(5), C] removes A, steps back, then removes B.
		for(int i=0 ; i<viewedProvinceList.size() ; i++){
			if (viewedProvinceList.get(i).getProvinceId()>0) {
				if (viewedProvinceList.get(i).getProvinceId()==province.getProvinceId()) {
					viewedProvinceList.remove(i);
					i--;
				}
			}else {
				if (viewedProvinceList.get(i).getCityId()==province.getCityId()) {
					viewedProvinceList.remove(i);
					i--;
				}
			}
		}
		// Persists the list, then reloads it through getWatchedProvince, which also refreshes the
		// adapter.
		FileUtil.write(this, viewedProvinceList);
		getWatchedProvince();
	}

	/**
	 *  //获取最新浏览的省份
	 */
	public void getWatchedProvince() {
		// getViewed's result is used without a null check. When it is empty the adapter is
		// detached and the section hidden, though the adapter still receives the list.
		viewedProvinceList = CityUtil.getViewed(this);//更新最新浏览
        if (!viewedProvinceList.isEmpty()) {
			lv_viewed.setVisibility(View.VISIBLE);
			tv_history.setVisibility(View.VISIBLE);
			viewedAdapter.setData(viewedProvinceList);
			lv_viewed.setAdapter(viewedAdapter);
		}else {
			viewedAdapter.setData(viewedProvinceList);
			lv_viewed.setAdapter(null);
			lv_viewed.setVisibility(View.GONE);
			tv_history.setVisibility(View.GONE);
		}
	}

	/**
	 * True once the label holds a usable place, from PASS_DATA or from a location result; it
	 * decides what a tap on the label does and whether setData starts location.
	 */
	boolean locateSuccess = false;

	BDLocationListener mBDLocationListener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Coordinates are stored on the application even when the city name is empty.
			String addr = location.getCity();
			HaoQiuApplication.app.setLatitude(location.getLatitude() + "");
			HaoQiuApplication.app.setLongitude(location.getLongitude() + "");
			if(!TextUtils.isEmpty(addr)){
				// Removes every 市 character; the two trailing spaces added next are trimmed again
				// in onClick.
				addr = addr.replace("市", "");
				tv_current_place.setText(addr+"  ");
				tv_current_place.setSelected(false);
				locateSuccess = true;
			}else{
				// Only these three error types switch the label to the retry text; other empty
				// results leave the label unchanged.
				if (location.getLocType() == BDLocation.TypeServerError || location.getLocType() == BDLocation.TypeNetWorkException
						|| location.getLocType() == BDLocation.TypeCriteriaException) {
					tv_current_place.setText("定位失败，点击重试");
					tv_current_place.setSelected(true);
					locateSuccess = false;
				}
			}
			if (mBaidu != null) {
				mBaidu.clear();
			}
		}
	};

	/**
	 * Declared after mBDLocationListener, so the listener is already set when this initializer
	 * runs; onCreate then replaces it with a new instance.
	 */
	BaiduLocationUtil mBaidu = BaiduLocationUtil.newInstance(this, mBDLocationListener);

	@Override
	protected void onPause() {
		super.onPause();
		// Location is cleared when the screen leaves the foreground.
		if (mBaidu != null){
			mBaidu.clear();
		}
	}

	private boolean isToTravelCityACT(){
		return TravelCateActivity.class.getName().equals(fromWitch);
	}

	private boolean isToMemberShipACT(){
		// True for the membership homepage and calendar list callers; only the search text check
		// uses it.
		return MemberShipHomepageActivity.class.getName().equals(fromWitch) ||
				CalendarTypeListActivty.class.getName().equals(fromWitch) ;
	}

	/**
	 * 返回选择结果并关闭页面
	 * @param cityId 城市id
	 * @param provinceName 省份名字
	 * @param provinceId 省市id
	 */
	public void backActivityOk(int cityId ,String provinceName , int provinceId){
		// The chosen name fills the city name, the province name and the cityName, city and
		// provinceName extras alike.
		CustomzitionCityBean customzitionCityBean = new CustomzitionCityBean();
		customzitionCityBean.setPackageAreaEnum(packageAreaEnum);

		CityBean cityBean = new CityBean();
		cityBean.setCityId(cityId);
		cityBean.setCityName(provinceName);
		customzitionCityBean.setCityBean(cityBean);

		ProvinceBean provinceBean = new ProvinceBean();
		provinceBean.setProvinceId(provinceId);
		provinceBean.setProvinceName(provinceName);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("city_bean" , customzitionCityBean);
		bundle.putSerializable("province_bean" , provinceBean);
		// Only one id is non-zero in the result: cityId 12 with provinceId 5 gives cityId "12" and
		// provinceId "0"; cityId 0 with provinceId 5 gives "0" and "5". Both camel and snake keys
		// get the same value.
		if(cityId>0){
			bundle.putString("cityId",cityId+"");
			bundle.putString("city_id",cityId+"");
			bundle.putString("provinceId","0");
			bundle.putString("province_id","0");
		}else {
			bundle.putString("cityId","0");
			bundle.putString("city_id","0");
			bundle.putString("provinceId",provinceId+"");
			bundle.putString("province_id",provinceId+"");
		}
		bundle.putString("cityName",provinceName);
		bundle.putString("city",provinceName);
		bundle.putString("provinceName",provinceName);

		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 是否回退到其他Acticity
	 */
	public boolean isBackActivityOk(){
		// These five callers receive a result; every other caller falls through to the other
		// routes in dealClickItem.
		if (MemberShipHomepageActivity.class.getName().equals(fromWitch)) {
			return true;
		}else if (SpecialPackageActivity.class.getName().equals(fromWitch)){
			return true;
		}else if (GroundListActivity.class.getName().equals(fromWitch)){
			return true;
		}else if (TravelCityActivity.class.getName().equals(fromWitch)){
			return true;
		}else if (CalendarTypeListActivty.class.getName().equals(fromWitch)){
			return true;
		}
		return false;
	}

	/**
	 * 处理项的点击事件
	 * @param cityId 为0 则 cityName 为省份数据
	 * @param provinceId 为0 则 cityName 为城市数据
	 */
	public void dealClickItem(int cityId , int provinceId , String cityName){
		// Result callers are served first, then a TravelCateActivity caller opens
		// TravelCityActivity, and anything else opens GroundListActivity and records the city id,
		// or the province id when cityId is 0; every route ends this screen.
		if (isBackActivityOk()){//会返回2个id
			backActivityOk(cityId ,cityName, provinceId );
		}else if (isToTravelCityACT()){
			TravelCityActivity.start(CityChooserActivity.this, cityId, cityName, provinceId ,getPackageArea());
			finish();
		}else {
			GroundListActivity.start(this, cityId , cityName , provinceId);
			BuriedPointApi.setPoint(5014, cityId != 0 ? String.valueOf(cityId) : String.valueOf(provinceId));
			finish();
		}
	}
}
