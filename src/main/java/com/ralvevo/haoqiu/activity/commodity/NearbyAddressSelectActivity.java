package com.ralvevo.haoqiu.activity.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择附近地址：搜索当前位置附近的地点（可输入关键词），点一条把地点名和省市区返回给收货地址编辑页
 * （"address"、"province"、"city"、"district"）。
 */
public class NearbyAddressSelectActivity extends BaseActivity implements View.OnClickListener, OnGetPoiSearchResultListener {

    private static final int SEARCH_RADIUS = 1000;
    private static final int PAGE_CAPACITY = 50;

    private EditText et_nearby_keyword;
    private TextView tv_nearby_empty;
    private ArrayAdapter<String> adapter;
    private final List<PoiInfo> poiList = new ArrayList<>();
    private PoiSearch poiSearch;
    private LatLng location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_address_select);
        ImageView back = (ImageView) findViewById(R.id.back);
        TextView center_text = (TextView) findViewById(R.id.center_text);
        et_nearby_keyword = (EditText) findViewById(R.id.et_nearby_keyword);
        tv_nearby_empty = (TextView) findViewById(R.id.tv_nearby_empty);
        ListView lv_nearby_address = (ListView) findViewById(R.id.lv_nearby_address);

        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        center_text.setText("选择附近地址");
        tv_nearby_empty.setText("附近地址为空");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_2, android.R.id.text1, new ArrayList<String>()) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                PoiInfo poi = poiList.get(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(poi.name);
                ((TextView) view.findViewById(android.R.id.text2)).setText(poi.address);
                return view;
            }
        };
        lv_nearby_address.setAdapter(adapter);
        lv_nearby_address.setOnItemClickListener((parent, view, position, id) -> select(poiList.get(position)));
        et_nearby_keyword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                search(et_nearby_keyword.getText().toString().trim());
                return true;
            }
            return false;
        });

        location = new LatLng(StringUtils.stringToDouble(app.getLatitude()), StringUtils.stringToDouble(app.getLongitude()));
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        search("");
    }

    private void search(String keyword) {
        showLoadingDialog();
        poiSearch.searchNearby(new PoiNearbySearchOption()
                .location(location)
                .keyword(keyword)
                .radius(SEARCH_RADIUS)
                .pageNum(0)
                .pageCapacity(PAGE_CAPACITY));
    }

    private void select(PoiInfo poi) {
        Intent intent = new Intent();
        intent.putExtra("address", TextUtils.isEmpty(poi.name) ? poi.address : poi.name);
        intent.putExtra("province", poi.province);
        intent.putExtra("city", poi.city);
        intent.putExtra("district", poi.area);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        dismissLoadingDialog();
        poiList.clear();
        if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR && poiResult.getAllPoi() != null) {
            poiList.addAll(poiResult.getAllPoi());
        }
        List<String> names = new ArrayList<>();
        for (PoiInfo poi : poiList) {
            names.add(poi.name);
        }
        adapter.clear();
        adapter.addAll(names);
        tv_nearby_empty.setVisibility(poiList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        poiSearch.destroy();
        super.onDestroy();
    }
}
