package com.ralvevo.haoqiu.activity.adapter;

import java.util.HashMap;
import java.util.Map;

public class BundleMap {
	private Map<String, Object> map = new HashMap<String, Object>();
	/**
	 * 清除数据
	 */
	public void clear() {
		// The map is never reassigned here, so these null checks only guard against a subclass or
		// reflective change.
		if (map == null) {
			return;
		}
		map.clear();
	}
	/**
	 * 增加数值到Map中
	 * @param key
	 * @param value
	 */
	public void put(String key, Object value) {
		if (map == null) {
			return;
		}
		map.put(key, value);
	}
	/**
	 * 检索字符串
	 * @param key 键值
	 * @return 返回字符串
	 */
	public String getString(String key) {
		if (map == null) {
			return null;
		}
		Object object = map.get(key);
		try {
			// Only the cast can fail here; a missing key returns null, and a value of another type
			// returns null instead of throwing.
			String ret = (String) object;
			return ret;
		} catch (ClassCastException e) {
			return null;
		}
	}
	/**
	 * 检索整型参数
	 * @param key 键值
	 * @return 返回int类型数据
	 */
	public Integer getInt(String key) {
		if (map == null) {
			return 0;
		}
		Object object = map.get(key);
		try {
			// A missing key returns null, not 0; only a value of the wrong type falls back to 0.
			Integer ret = (Integer) object;
			return ret;
		} catch (ClassCastException e) {
			return 0;
		}
	}
	/**
	 * 检索布尔型参数
	 * @param key 键值
	 * @return 返回boolean类型数据
	 */
	public Boolean getBoolean(String key) {
		if (map == null) {
			return false;
		}
		Object object = map.get(key);
		try {
			// A missing key returns null, so unboxing at the caller can throw.
			Boolean ret = (Boolean) object;
			return ret;
		} catch (ClassCastException e) {
			return false;
		}
	}
	/**
	 * 检索长整型参数
	 * @param key 键值
	 * @return 返回long类型数据
	 */
	public long getLong(String key) {
		if (map == null) {
			return 0;
		}
		Object object = map.get(key);
		if (object == null) {
			return 0;
		}
		try {
			// A missing key returns 0; a value
			// stored as Integer gives a ClassCastException and returns 0.
			long ret = (Long) object;
			return ret;
		} catch (ClassCastException e) {
			return 0;
		}
	}
	/**
	 * 根据索引检索参数
	 * @param key 键值
	 * @return 返回检索到的数据
	 */
	public Object get(String key){
		if(map == null){
			return null;
		}
		return  map.get(key);
	}
}
