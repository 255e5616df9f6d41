/*
 * Builds the parameters for one upload_resource call, which sends either a whole compressed image
 * or one slice of a larger file as Base64 text. The caller sets res_id, part_id, fileName and
 * part_size. getTextParams reads the file at that moment, so the file named by fileName must still
 * be readable when the request is sent, not just when it is built.
 */
package com.ralvevo.haoqiu.request.topic;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.TopicUploadResourceResponse;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.ShowUtil;

import java.util.TreeMap;

/**
 * 上传话题资源请求参数类
 */
public class TopicUploadResourceRequest implements BaseRequest<TopicUploadResourceResponse> {
	/**
	 * 资源id
	 */
	private int res_id;
	/**
	 * 分片序号
	 */
	private int part_id;
	/**
	 * 资源数据
	 */
	private int res_data;
	/**
	 * 源文件名
	 */
	private String fileName = "";
	/**
	 * 每次分片大小（单位字节）
	 */
	private int part_size;

	public int getRes_id() {
		return res_id;
	}

	public void setRes_id(int res_id) {
		this.res_id = res_id;
	}

	public int getPart_id() {
		return part_id;
	}

	public void setPart_id(int part_id) {
		this.part_id = part_id;
	}

	public int getRes_data() {
		return res_data;
	}

	public void setRes_data(int res_data) {
		this.res_data = res_data;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getPart_size() {
		return part_size;
	}

	public void setPart_size(int part_size) {
		this.part_size = part_size;
	}

	@Override
	public TreeMap<String, String> getTextParams(ParameterUtils paramsUtils) throws Exception {
		// res_id and part_id are sent as they stand; with part_size 0 the part_id is still sent
		// even though the whole image is read.
		paramsUtils.addStringParam("res_id", res_id);
		paramsUtils.addStringParam("part_id", part_id);

		// 分片大小为0时上传压缩后的整张图片，否则读取文件的对应分片
		String resDataStr = this.part_size == 0 ? MyBitmapUtils.getCompressedBase64Image(fileName) : ShowUtil.readBigFilePartBase64(fileName, part_id,this.part_size);

		paramsUtils.addStringParam("res_data", resDataStr);
		// part_size is sent too, so the server receives the same value that chose between whole
		// image and slice.
		paramsUtils.addStringParam("part_size", part_size);
		return paramsUtils.getParamsMap();
	}

	@Override
	public Class<TopicUploadResourceResponse> getResponseClass() {
		return TopicUploadResourceResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "upload_resource";
	}

}
