/*
 * Asks for the details of one package through package_detail, sending its id as the only parameter
 * and reading the reply as PackageDetailResponse.
 */
package com.ralvevo.haoqiu.request.teetime;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.teetime.PackageDetailResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 套餐详细
 *
 */
public class PackageDetailRequest implements BaseRequest<PackageDetailResponse> {
	/**
	 * An int, so an unset id goes out as 0 through the int form of addStringParam.
	 */
	private int package_id;

	public void setPackage_id(int package_id) {
		this.package_id = package_id;
	}

	@Override
	public Class<PackageDetailResponse> getResponseClass() {
		return PackageDetailResponse.class;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramUtil) throws Exception {
		paramUtil.addStringParam("package_id", package_id);

		return paramUtil.getParamsMap();
	}

	@Override
	public String getApiMethodName() {
		return "package_detail";
	}

}
