/*
 * Declares one no-argument call that returns a list of ServiceShowBean entries.
 */
package com.ralsavo.model;

import com.ralsavo.entity.ServiceShowBean;

import java.util.List;

/**
 * 服务展示逻辑的接口
 */
public interface IServiceShowModel {
	public List<ServiceShowBean> getServiceShowList();
}
