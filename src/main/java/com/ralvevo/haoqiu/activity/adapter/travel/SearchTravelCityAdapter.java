/*
 * Lists city search results as tappable names and, on a tap, records the choice and opens the city
 * travel screen. getView puts each DictCity on its name view as a tag, and onClick reads it back.
 * onClick builds a Province record for CityUtil.updateWatched in one of two ways, depending on
 * whether setEt_search supplied a search field. It then starts TravelCityActivity with the city
 * and the hosting activity's package area, and finishes the search activity.
 */
package com.ralvevo.haoqiu.activity.adapter.travel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.valralia.tf.travelpackage.CityBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.travel.TravelCityActivity;
import com.ralvevo.haoqiu.activity.travel.TravelCitySearchActivity;
import com.ralvevo.haoqiu.domain.teetime.DictCity;
import com.ralvevo.haoqiu.domain.teetime.Province;
import com.ralvevo.haoqiu.domain.travel.CustomzitionCityBean;
import com.ralvevo.haoqiu.util.CityUtil;
import com.ralvevo.haoqiu.util.WidgetUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchTravelCityAdapter extends BaseAdapter implements View.OnClickListener {
    private List<DictCity> data;
    private TravelCitySearchActivity context;
    /**
     * Optional search field. When it is set, a tap also closes the soft keyboard for it and
     * changes how the watched record is built.
     */
    private TextView et_search;

    public SearchTravelCityAdapter(TravelCitySearchActivity context) {
        this.context = context;
        data = new ArrayList<>();
    }

    public void setEt_search(TextView et_search) {
        this.et_search = et_search;
    }

    public void setData(List<DictCity> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.city_item_px, null);
            holder.tv_hot_city = (TextView) convertView.findViewById(R.id.tv_hot_city);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_hot_city.setText(data.get(position).getCity_name());
        // The tag carries the bean that onClick reads. It is reset on every bind so a recycled row
        // never reports the city it showed before.
        holder.tv_hot_city.setTag(data.get(position));
        holder.tv_hot_city.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {


        if (v.getId() == R.id.tv_hot_city) {
            DictCity dictCity = (DictCity) v.getTag();
            // With a search field, a positive city id records a city with province id 0. Otherwise
            // the record keeps the province id and uses city id 0. For example, city_id 0 and
            // province_id 5 give cityId 0 and provinceId 5.
            if (et_search != null) {
                WidgetUtils.closeInput(context, et_search);
                Province province = new Province();
                province.setProvinceName(dictCity.getCity_name());
                if (dictCity.getCity_id() > 0) {
                    province.setCityId(dictCity.getCity_id());
                    province.setProvinceId(0);
                } else {
                    province.setCityId(0);
                    province.setProvinceId(dictCity.getProvince_id());
                }
                CityUtil.updateWatched(context, province);
            } else {
                // Without a search field, only entries with a non-zero province id are recorded.
                // The city id is copied as is and the province id is set to -1.
                if (dictCity.getProvince_id() != 0) {
                    Province province = new Province();
                    province.setProvinceName(dictCity.getCity_name());
                    province.setCityId(dictCity.getCity_id());
                    province.setProvinceId(-1);
                    CityUtil.updateWatched(context, province);
                }
            }
            // This runs after either branch. The next screen gets the city id and name plus the
            // package area taken from the hosting activity, and the search screen is then
            // finished.
            CityBean cityBean = new CityBean();
            cityBean.setCityId(dictCity.getCity_id());
            cityBean.setCityName(dictCity.getCity_name());
            CustomzitionCityBean customzitionCityBean = new CustomzitionCityBean(cityBean,  context.getPackageAreaEnum());
            TravelCityActivity.start(context, null, customzitionCityBean);
            context.finish();
        }
    }

    private class ViewHolder {
        private TextView tv_hot_city;
    }
}
