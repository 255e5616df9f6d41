/*
 * Holds one filter choice for display: the image resource id shown normally, the image id shown
 * when the filter is selected, and its description text.
 */
package com.ralvevo.haoqiu.activity.live.entity;

public class LiveFilterBean {

	//滤镜图片资源id
	private int ImgId;
	//滤镜描述
	private  String filterDec;
	//选中滤镜的图片id
	private int imgSelectId;

	public int getImgId() {
		return ImgId;
	}

	public void setImgId(int imgId) {
		ImgId = imgId;
	}

	public String getFilterDec() {
		return filterDec;
	}

	public void setFilterDec(String filterDec) {
		this.filterDec = filterDec;
	}

	public int getImgSelectId() {
		return imgSelectId;
	}

	public void setImgSelectId(int imgSelectId) {
		this.imgSelectId = imgSelectId;
	}
}
