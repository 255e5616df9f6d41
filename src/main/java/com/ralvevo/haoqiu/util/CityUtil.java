/*
 * Keeps two small history files of chosen places in the app's private storage and hands a picked
 * city to the calling screen or to shared preferences. Each file is read as text: records are
 * split on '|' and fields on ',' into name, province id and city id. The update methods read the
 * list, move the given entry to the front and pass the list to FileUtil to write.
 * checkLocationNull fills the saved location keys with defaults when a coordinate is blank.
 */
package com.ralvevo.haoqiu.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.teetime.Province;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class CityUtil {

    /**
     * Reads "city.bin" into Provinces. A missing file, an empty file or a read error each give an
     * empty list, never null. For example, "A,3,45|B,-1,7" gives two entries, and the second has
     * province id -1.
     */
    public static ArrayList<Province> getViewed(Context context){
        ArrayList<Province> list = new ArrayList<Province>();
        FileInputStream fis =null;
        StringBuilder sb = new StringBuilder("");

        try {
            fis = context.openFileInput("city.bin");
            byte[] buffer = new byte[fis.available()];
            int len = fis.read(buffer);
            sb.append(new String(buffer, 0, len));
        } catch(FileNotFoundException e){

        } catch (IOException e) {
            e.printStackTrace();
        }

        if(sb.length() > 0){
            String data = sb.toString();
            // The pipe sits in a character class because a bare "|" is regex alternation and would
            // split between every character.
            String[] stringRecord = data.split("[|]");

            for (int i = 0; i < stringRecord.length; i++) {
                String[] items = stringRecord[i].split(",");
                Province province = new Province();
                // Each record needs at least three fields, with numbers in the second and third;
                // otherwise the index or parseInt throws.
                province.setProvinceName(items[0]);
                province.setProvinceId(Integer.parseInt(items[1]));
                province.setCityId(Integer.parseInt(items[2]));
                list.add(province);
            }
        }
        return list;
    }


    /**
     * Parses the same way as getViewed, but from "onlyCity.bin", and keeps only records whose
     * province id is -1. With "A,3,45|B,-1,7", only B is returned.
     */
    public static ArrayList<Province> getHistoryCityWithoutProvince(Context context){
        ArrayList<Province> list = new ArrayList<Province>();
        FileInputStream fis =null;
        StringBuilder sb = new StringBuilder("");

        try {
            fis = context.openFileInput("onlyCity.bin");
            byte[] buffer = new byte[fis.available()];
            int len = fis.read(buffer);
            sb.append(new String(buffer, 0, len));
        } catch(FileNotFoundException e){

        } catch (IOException e) {
            e.printStackTrace();
        }

        if(sb.length() > 0){
            String data = sb.toString();
            String[] stringRecord = data.split("[|]");

            for (int i = 0; i < stringRecord.length; i++) {
                String[] items = stringRecord[i].split(",");
                if(Integer.parseInt(items[1]) == -1){
                    Province province = new Province();
                    province.setProvinceName(items[0]);
                    province.setProvinceId(Integer.parseInt(items[1]));
                    province.setCityId(Integer.parseInt(items[2]));
                    list.add(province);
                }

            }
        }
        return list;
    }

    /**
     * Keeps the city.bin list newest first. The first entry with the same name is removed, the
     * given province goes in at index 0, and the whole list is written back.
     */
    public static void updateWatched(Context context, Province province){
        ArrayList<Province> tempList = getViewed(context);
        if(tempList !=null && tempList.size() > 0){
            for (int i = 0; i < tempList.size(); i++) {
                if(tempList.get(i).getProvinceName().equals(province.getProvinceName())){
                    tempList.remove(i);
                    break;
                }
            }
        } else {
            tempList = new ArrayList<Province>();
        }

        tempList.add(0,province);
        FileUtil.write(context,tempList);
    }


    /**
     * Does the same move-to-front update as updateWatched, on the list from
     * getHistoryCityWithoutProvince, and saves through FileUtil.writeOnlyCityFile.
     */
    public static void updateOnlyCityFile(Context context, Province province){
        ArrayList<Province> tempList = getHistoryCityWithoutProvince(context);
        if(tempList !=null && tempList.size() > 0){
            for (int i = 0; i < tempList.size(); i++) {
                if(tempList.get(i).getProvinceName().equals(province.getProvinceName())){
                    tempList.remove(i);
                    break;
                }
            }
        } else {
            tempList = new ArrayList<Province>();
        }

        tempList.add(0,province);
        FileUtil.writeOnlyCityFile(context,tempList);
    }


    public static Locale getLocale(Context context) {
        return getSystemLocale(context.getResources().getConfiguration());
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config){
        // Configuration.locale is the single-locale field from before API 24. getSystemLocale
        // relies on getLocales, which API 24 added, and takes its first, highest-priority entry.
        return config.locale;
    }

    public static Locale getSystemLocale(Configuration config){
        return config.getLocales().get(0);
    }


    /**
     * The three strings go in as extras, and the result is set before finish so that it reaches
     * the activity that started this one.
     */
    public static void toIntent(Activity activity,String city,String cityId,String provinceId){
        Intent intent = new Intent();
        intent.putExtra("city", city);
        intent.putExtra("city_id", cityId);
        intent.putExtra("province_id", provinceId);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static void delete(Context context, Province province){
        ArrayList<Province> tempList = getViewed(context);

        for (int i = 0; i < tempList.size(); i++) {
            // Matching is by name only; ids are not compared. The list is written back even when
            // nothing matched.
            if(tempList.get(i).getProvinceName().equals(province.getProvinceName())){
                tempList.remove(i);
            }
        }
        FileUtil.write(context,tempList);
    }


    /**
     * Ids are stored as text by concatenation, so a province id of 5 is saved as "5".
     */
    public static void save(Context context, String cityName, int provinceId, int cityId) {
        SharedPreferencesManager.saveStringByKey(context, "location_city", cityName);
        SharedPreferencesManager.saveStringByKey(context, "city_id", cityId + "");
        SharedPreferencesManager.saveStringByKey(context, "province_id", provinceId + "");
    }

    public static void checkLocationNull(Context context) {
        // Runs only when either saved coordinate is empty. Latitude, longitude, address and city
        // are then all overwritten together from string resources so that they agree.
        if (StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, "latest_latitude")) || StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, "latest_longitude"))) {
            SharedPreferencesManager.saveStringByKey(context, "latest_latitude", context.getString(R.string.text_shen_zhen_lat));
            SharedPreferencesManager.saveStringByKey(context, "latest_longitude", context.getString(R.string.text_shen_zhen_long));
            SharedPreferencesManager.saveStringByKey(context, "city_address", context.getString(R.string.text_shenzhen_city));
            SharedPreferencesManager.saveStringByKey(context, "location_city", context.getString(R.string.text_shenzhen_city));

        }
    }

}
