/*
 * Declares a Balance lookup by user id string, two calls that report through ReturnResult (bank
 * card details, and a double amount for a user), and one call returning a plain String.
 */
package com.ralsavo.model;

import com.ralsavo.entity.Balance;
import com.ralsavo.entity.ReturnResult;

/**
 * 余额逻辑的接口
 */
public interface IBalance {
	public Balance getBalance(String userId);

	public ReturnResult UpdateBankCard(String id, String bankName, String cardNumber,
                                       String realName, String bankType);

	public ReturnResult TakeMoney(String user_id, double money);

	public String getDates();
}
