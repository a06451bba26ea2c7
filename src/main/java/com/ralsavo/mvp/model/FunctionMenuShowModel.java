/*
 * Declares the contract for supplying function-menu entries as a list.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.entity.FunctionMenuListBean;

import java.util.List;

/**
 * 功能菜单逻辑的接口
 */
public interface FunctionMenuShowModel {
	public List<FunctionMenuListBean> getFunctionLit();
}
