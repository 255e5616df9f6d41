/*
 * Serializable holder pairing a package category and a package area with a display name and an int
 * image value; every member is a plain getter or setter, so fields come back exactly as they were
 * set.
 */
package com.ralvevo.haoqiu.domain.travel;

import cn.com.valralia.tf.travelpackage.PackageAreaEnum;
import cn.com.valralia.tf.travelpackage.PackageCategoryEnum;

import java.io.Serializable;

public class CategoryBean implements Serializable {
	private PackageCategoryEnum packageCategoryEnum;
	private PackageAreaEnum packageAreaEnum;

	/**
	 * Stored as an int rather than a path or URL; what the number refers to is decided by the code
	 * that sets it, and it is 0 until set.
	 */
	private int cate_img;
	private String name;

	public PackageCategoryEnum getPackageCategoryEnum() {
		return packageCategoryEnum;
	}

	public void setPackageCategoryEnum(PackageCategoryEnum packageCategoryEnum) {
		this.packageCategoryEnum = packageCategoryEnum;
	}

	public PackageAreaEnum getPackageAreaEnum() {
		return packageAreaEnum;
	}

	public void setPackageAreaEnum(PackageAreaEnum packageAreaEnum) {
		this.packageAreaEnum = packageAreaEnum;
	}

	public int getCate_img() {
		return cate_img;
	}

	public void setCate_img(int cate_img) {
		this.cate_img = cate_img;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
