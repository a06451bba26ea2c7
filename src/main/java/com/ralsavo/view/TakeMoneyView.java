/*
 * Callback for a money withdrawal screen, delivering the balance, pay-password check, card release
 * and withdrawal results, and a date string.
 */
package com.ralsavo.view;

import com.ralsavo.entity.Balance;
import com.ralsavo.entity.ReturnResult;


public interface TakeMoneyView {
    public void Balance(Balance b);
    public void verificationPayPwd(ReturnResult r);
    public void relieveCard(ReturnResult result);
    public void takeMoney(ReturnResult result);
    public void getDate(String date);

}
