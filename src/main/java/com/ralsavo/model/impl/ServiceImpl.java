/*
 * Queries service article lists from two remote endpoints and parses each JSON array reply with
 * fastjson. getServiceList hands its title to getData, which requests the basic list, while
 * getMoreServiceList adds a category, sort flags and paging. Both return null on any exception, so
 * null means the request or the parsing failed.
 */
package com.ralsavo.model.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralsavo.entity.ArticleResult;
import com.ralsavo.entity.ProductDetailsBean;
import com.ralsavo.model.IServiceModel;
import com.ralsavo.util.RemotingService;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务内容 加载数据封装类
 */
public class ServiceImpl implements IServiceModel {
	private static final String METHOD = "/ArticleService/GetArticleService";
	private static final String MORESERVICE="/Articleservice/CheckShangjiafuwuALL";

	@Override
	public List<ArticleResult> getServiceList(String title) {
		// Runs getData on the caller's thread and returns its list or null unchanged.
		return getData(title);

	}
	@Override
	public List<ProductDetailsBean> getMoreServiceList(int categoryid,boolean is_top,int price,String title,boolean sell_num,int pageindex,int pagesize)
    {
		InputStream in = null;
		Map<String, Object> map;
		List<ProductDetailsBean> productdetaillist = new ArrayList<ProductDetailsBean>();
		try {
			map = new HashMap<String, Object>();

			map.put("categoryid",categoryid);
			map.put("is_top", is_top);
			map.put("price", price);
			map.put("sell_num", sell_num);
			map.put("pageindex", pageindex);
			map.put("pagesize", pagesize);
			// A null title leaves the key out of the map entirely; otherwise it is URL-encoded as
			// UTF-8, so "air con" is sent as "air+con".
			if(title!=null){
				map.put("title",URLEncoder.encode(title, "UTF-8"));
			}

			in = RemotingService.getInput(MORESERVICE, map);
			String result = RemotingService.getJson(in);
			Log.i("yj", "查询更多安装服务列表json:" + result);
			productdetaillist = JSON.parseArray(result, ProductDetailsBean.class);

		} catch (Exception e) {
			Log.i("yj", "error");
			productdetaillist = null;
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return productdetaillist;
    }

	/**
	 * 获取数据信息
	 */
	private List<ArticleResult> getData(String title) {
		InputStream in = null;
		Map<String, Object> map;
		List<ArticleResult> articlelist = new ArrayList<ArticleResult>();
		try {
			map = new HashMap<String, Object>();

			// Same title rule as getMoreServiceList; with a null title the map passed to getInput
			// is empty.
			if(title!=null){
				map.put("title",URLEncoder.encode(title, "UTF-8"));
			}

			in = RemotingService.getInput(METHOD, map);
			String result = RemotingService.getJson(in);
			Log.i("yj", "查询安装服务列表json:" + result);
			articlelist = JSON.parseArray(result, ArticleResult.class);

		} catch (Exception e) {
			Log.i("yj", "error");
			// The initial empty list is discarded here, so null, not an empty list, signals
			// failure.
			articlelist = null;
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return articlelist;
	}
}
