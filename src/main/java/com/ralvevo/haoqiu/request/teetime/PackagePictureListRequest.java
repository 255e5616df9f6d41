/*
 * Lists the pictures of one package through package_picture_list; the package id is the only
 * parameter, and the reply is a PackagePictureListResponse.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.PackagePictureListResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 套餐图片列表
 *
 */
public class PackagePictureListRequest implements BaseRequest<PackagePictureListResponse> {
	/**
	 * A primitive int defaulting to 0, so forgetting setPackage_id sends package_id 0 rather than
	 * failing here.
	 */
	private int package_id;

	public void setPackage_id(int package_id) {
		this.package_id = package_id;
	}

	@Override
	public Class<PackagePictureListResponse> getResponseClass() {
		return PackagePictureListResponse.class;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtil) throws Exception {
		paramUtil.addStringParam("package_id", package_id);
		return paramUtil.getParamsMap();
	}

	@Override
	public String getApiMethodName() {
		return "package_picture_list";
	}

}
