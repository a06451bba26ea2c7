/*
 * Declares one no-argument call that returns a list of BankType entities.
 */
package com.ralsavo.model;

import com.ralsavo.entity.BankType;

import java.util.List;

/**
 * 银行卡类型逻辑的接口
 */
public interface IBankTypeModel {
	public List<BankType> getBankType();
}
