/*
 * Describes one uploaded resource by its id, type code and count. The id is text, while the other
 * two are ints that read 0 until set.
 */
package com.ralvevo.haoqiu.domain.topic;

/**
 * 上传的资源文件
 */
public class UploadResource {
	
	/** 文件ID */
	private String res_id;
	/** 标识的上传的资源的类型 */
	private int part_id;
	/** 标识此次上传资源文件的数量 */
	private int res_data;
	
	
	public String getRes_id() {
		return res_id;
	}
	public void setRes_id(String res_id) {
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
	
	
}
