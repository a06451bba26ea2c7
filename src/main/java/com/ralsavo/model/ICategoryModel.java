/*
 * Declares one no-argument call that returns a list of Category entities.
 */
package com.ralsavo.model;

import com.ralsavo.entity.Category;

import java.util.List;

/**
 * 分类逻辑的接口
 */
public interface ICategoryModel {
	public List<Category> getCategoryList();
}
