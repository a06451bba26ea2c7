/*
 * Declares service listing calls: ArticleResult entries keyed by a register time string, and a
 * paged, filtered ProductDetailsBean list.
 */
package com.ralsavo.model;

import com.ralsavo.entity.ArticleResult;
import com.ralsavo.entity.ProductDetailsBean;

import java.util.List;

/**
 * 服务导航 逻辑的接口
 */
public interface IServiceModel {
	public List<ArticleResult> getServiceList(String register_time);
	/**
	 * Takes page and pageSize plus several filter arguments, including a price range string and
	 * category id.
	 */
	public List<ProductDetailsBean> getMoreServiceList(int page, boolean isUp, int last_category_id, String priceScreeningRange, boolean isSet80, int solveEasyBreak, int pageSize);
}
