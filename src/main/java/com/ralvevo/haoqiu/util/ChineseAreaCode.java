/*
 * Loads an asset file of area codes and names into a sorted map when the class is first used.
 * Queries for provinces, cities and districts filter codes by their trailing zeros and leading
 * digits. Each query scans the whole map and returns areaCode and areaName objects in ascending
 * code order.
 */
package com.ralvevo.haoqiu.util;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChineseAreaCode {
	public static JSONArray getProvinceInfo(){
		JSONArray retArray = new JSONArray();
		try {
			for (Map.Entry<String,String>entry: areaMap.entrySet()) {
				String areaCode = entry.getKey();
				String areaName = entry.getValue();
				// 以0000结束的行为省的描述
				if(areaCode.endsWith("0000")){
					JSONObject tmpObj = new JSONObject();
					tmpObj.put("areaCode", areaCode);
					tmpObj.put("areaName", areaName);
					retArray.put(tmpObj);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retArray;
	}
	
	public static JSONArray getCityInfo(String provinceCode){
		JSONArray retArray = new JSONArray();
		// Only the first two characters are used, so 120000 matches cities such as 120100, but not
		// itself or districts like 120101.
		if(provinceCode == null || provinceCode.length()<2){
			return retArray;
		}
		try {
			String frontCode = provinceCode.substring(0,2);
			for (Map.Entry<String,String>entry: areaMap.entrySet()) {
				String areaCode = entry.getKey();
				String areaName = entry.getValue();
				// 以00结束但不以0000结束的行为市的描述
				if(areaCode.startsWith(frontCode) && areaCode.endsWith("00") && !areaCode.endsWith("0000")){
					JSONObject tmpObj = new JSONObject();
					tmpObj.put("areaCode", areaCode);
					tmpObj.put("areaName", areaName);
					retArray.put(tmpObj);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retArray;
	}
	
	public static JSONArray getDistrictInfo(String cityCode){
		JSONArray retArray = new JSONArray();
		if(cityCode == null || cityCode.length()<4){
			return retArray;
		}
		try {
			// The first four characters select the city's districts, e.g. 1201 matches 120101 but
			// not 120100.
			String frontCode = cityCode.substring(0,4);
			for (Map.Entry<String,String>entry: areaMap.entrySet()) {
				String areaCode = entry.getKey();
				String areaName = entry.getValue();
				// 不以00结束的行为区县的描述
				if(areaCode.startsWith(frontCode) && !areaCode.endsWith("00")){
					JSONObject tmpObj = new JSONObject();
					tmpObj.put("areaCode", areaCode);
					tmpObj.put("areaName", areaName);
					retArray.put(tmpObj);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retArray;
	}
	
	/**
	 * The TreeMap keeps codes sorted as strings, which fixes the output order. A code repeated in
	 * the file keeps the last name read.
	 */
	private static TreeMap<String, String> areaMap = new TreeMap<>();
   static {
        try {
            // The application context must be available when this class is first used. If reading
            // fails, the error is only logged and the map keeps whatever lines were already
            // loaded.
            InputStream asset = HaoQiuApplication.getContext().getAssets().open("chineseareacode.txt");
            BufferedReader br = new BufferedReader(new InputStreamReader(asset, "UTF-8"));
            String line;
            while ((line = br.readLine()) != null) { 
            	// 每行格式为areaCode areaName
            	// 按空白字符进行文字分割
            	String[] splitArea = line.split("[\\s]");
            	if(splitArea.length > 1){
            		String areaCode = splitArea[0];
            		String areaName = splitArea[1];
            		areaMap.put(areaCode, areaName);
            	}
            }
            br.close();
            asset.close();
        } catch (IOException e) {
        	GLog.d(e.toString());
        }
    }
}
