/*
 * Lets the user pick a city for coach search, either from the list of cities that support coaching
 * or from the device's current location. On create it requests the city dictionary using the saved
 * version and stores the returned cities in the local database. It then fills the list from that
 * database. Separately, it asks for location permission under request code 200. Once granted, the
 * located city name is looked up in the same database, and tapping it returns that DictCity as the
 * result only if it supports coaching.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.OnLocationCompleteListener;
import com.ralvevo.haoqiu.activity.adapter.SelectCoachCityAdapter;
import com.ralvevo.haoqiu.data.db.CityDAO;
import com.ralvevo.haoqiu.domain.teetime.Citys;
import com.ralvevo.haoqiu.domain.teetime.DictCity;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.PermissionUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.baidu.location.BDLocation;

import java.util.ArrayList;

public class SelectCoachCityActivity extends BaseActivity implements View.OnClickListener, OnLocationCompleteListener{
    private HaoQiuApplication app;
    private final static int DATA_DICT_CITY = 1;
    private ListView lv_city;
    private LinearLayout ll_location;
    private TextView tv_location_city,tv_location_remark;
    private SelectCoachCityAdapter adapter;
    /**
     * City chosen by the caller, handed to the adapter; it stays 0 when no extras are passed.
     */
    private int city_id;
    private DictCity dc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_coach_city);
        app = (HaoQiuApplication) getApplication();
        if(getIntent().getExtras()!=null){
            city_id = getIntent().getExtras().getInt("city_id");
        }
        initUI();
        run(DATA_DICT_CITY);
    }

    private void initUI() {
        ImageView iv_back = (ImageView) findViewById(R.id.close);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(this);
        iv_back.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) findViewById(R.id.center_text);
        tv_title.setText(getResources().getString(R.string.text_city_choose_title));

        ll_location = (LinearLayout) findViewById(R.id.ll_location);
        tv_location_city = (TextView) findViewById(R.id.tv_location_city);
        tv_location_remark = (TextView) findViewById(R.id.tv_location_remark);
        lv_city = (ListView) findViewById(R.id.lv_city);
        adapter = new SelectCoachCityAdapter(this);
        lv_city.setAdapter(adapter);
        // Request code 200 must match the @PermissionSuccess and @PermissionFail annotations
        // below.
        PermissionUtils.requestPermissionLocation(this,"当前",200);
    }

    private void setLocationCity(String city) {
        if(!StringUtils.isEmpty(city)){
            // When the name ends with the text_city_lable string, exactly one trailing character
            // is removed before the database lookup.
            if(city.endsWith(getResources().getString(R.string.text_city_lable))){
                city = city.substring(0,city.length()-1);
            }
            dc = new CityDAO(this).queryCityIdByCityName(city);
            if(dc!=null){
                // Tag 1 marks a city that supports coaching and can be picked. Tag 2 shows the
                // remark instead, and onClick returns nothing for it.
                if(dc.getSupport_coach()==1){
                    tv_location_city.setText(dc.getCity_name());
                    ll_location.setTag(1);
                    ll_location.setOnClickListener(this);
                    tv_location_remark.setVisibility(View.GONE);
                }else {
                    tv_location_city.setText(dc.getCity_name());
                    ll_location.setOnClickListener(this);
                    ll_location.setTag(2);
                    tv_location_remark.setVisibility(View.VISIBLE);
                }
            }else{
                // No tag or listener is set on this path, so the location row does nothing when
                // tapped.
                tv_location_city.setText(getResources().getString(R.string.text_location_error));
                tv_location_remark.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Object doDataConnection(int tag, Object... params) throws Exception {
        switch (tag){
            case DATA_DICT_CITY:
                // Sends the saved dictionary version; doProcessData stores the version that comes
                // back.
                return TeetimeService.getDictCityList(SharedPreferencesManager.getStringByKey(this, "dict_city_version"), 0);
        }
        return null;
    }

    @Override
    public void doProcessData(int tag, Object... params) {
        switch (tag){
            case DATA_DICT_CITY:
                Citys citys = (Citys) params[1];
                if(citys!=null){
                    SharedPreferencesManager.saveStringByKey(this, "dict_city_version", citys.getVersion());
                    // The version is saved even when no cities are returned, and cities are
                    // inserted only when the list is non-empty.
                    if(citys.getCity_list().size()>0){
                        new CityDAO(this).insertCitys(citys.getCity_list());
                    }

                }
                break;
        }
    }

    @Override
    public void afterProcess(int tag, Object... params) {
        super.afterProcess(tag, params);
        // Reads cities back from the database rather than from the response, so cities stored
        // earlier also appear.
        ArrayList<DictCity> list = new CityDAO(this).queryCoachCityAll();
        adapter.setCity_id(city_id);
        adapter.setData(list);
        adapter.notifyDataSetChanged();
        // Sets the list's height from the heights of its rows after the data changes.
        HQUtil.setListViewHeightBasedOnChildren(lv_city);
    }

    @Override
    public void onBackPressed() {
        // Finishes without setResult, so the caller receives RESULT_CANCELED and no city.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close:
                finish();
                break;
            case R.id.ll_location:
                // The tag is 1 or 2, set in setLocationCity; only 1 returns the city.
                int flag = (int) v.getTag();
                if(flag==1){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("city",dc);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onLocationComplete(BDLocation location) {
        // Called back after app.startLocation(this) finishes, and updates the row with the located
        // city.
        setLocationCity(app.getCity());
    }

    @PermissionSuccess(requestCode=200)
    public void openLocationSucess(){
        app.startLocation(this);
        // Uses an existing location fix at once. Otherwise it shows the searching text and waits
        // for onLocationComplete.
        if (app.isOnLocaion() && app.getLatitude() != null && app.getLongitude() != null) {
            setLocationCity(app.getCity());
        } else {
            app.startLocation(this);
            tv_location_city.setText(getResources().getString(R.string.text_location_searching));
            tv_location_remark.setVisibility(View.GONE);
        }
    }

    @PermissionFail(requestCode=200)
    public void openLocationSucessFile(){
        AndroidUtils.showMissingPermissionDialog(this, R.string.tips_fail_open_location);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result so PermissionGen can call the annotated method for request code 200.
        PermissionGen.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }
}
