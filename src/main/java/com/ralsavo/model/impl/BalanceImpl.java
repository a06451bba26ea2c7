/*
 * Wraps four remote calls about a user's cash balance, withdrawals, bank card and a date string.
 * Each method builds a parameter map and passes it, with one of the path constants, to
 * RemotingService.getInput. It then reads the reply text through RemotingService.getJson, parses
 * it, and closes the stream in finally. No state is kept between calls, so they can run in any
 * order. Failures are printed and swallowed: instead of an exception, callers get a
 * default-constructed object, or the initial empty string from getDates.
 */
package com.ralsavo.model.impl;

import com.alibaba.fastjson.JSON;
import com.ralsavo.entity.Balance;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.model.IBalance;
import com.ralsavo.util.RemotingService;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BalanceImpl implements IBalance {
    private final static String GETBLANCE="/AppApis/GetCashbalance";//余额
    private final static String TAKEMONEY="/AppApis/GetCash";//提现
    private final static String UPDATEBANKCARD="/AppApis/UpdateBankCard";//修改银行卡信息
    /**
     * Path used by getDates, which sends an empty parameter map.
     */
    private final static String GETDATE="/AppApis/GetDate";
    @Override
    public Balance getBalance(String wxNo) {
        InputStream inputStream=null;
        Balance balance=new Balance();
        try {
            Map<String,Object> map=new HashMap<String,Object>();
            // wxNo is percent-encoded as UTF-8; a null wxNo makes encode throw, the catch below
            // absorbs it, and the caller receives the empty Balance created above.
            map.put("wxNo", URLEncoder.encode(wxNo,"UTF-8"));
            inputStream= RemotingService.getInput(GETBLANCE,map);
            String json=RemotingService.getJson(inputStream);
            balance= JSON.parseObject(json,Balance.class);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // The stream is null when getInput threw or was never reached, so closing is skipped;
            // a failed close is only printed and leaves the result unchanged.
            if(inputStream!=null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return balance;
    }

    @Override
    public ReturnResult TakeMoney(String wxNo, double amount) {
        InputStream inputStream=null;
        ReturnResult returnResult=new ReturnResult();
        try {
            Map<String,Object> map=new HashMap<String,Object>();
            map.put("wxNo", URLEncoder.encode(wxNo,"UTF-8"));
            // amount goes into the map as the raw double, unencoded, beside the encoded wxNo.
            map.put("amount",amount);
            inputStream= RemotingService.getInput(TAKEMONEY,map);
            String json=RemotingService.getJson(inputStream);
            // If the request or parsing throws, returnResult keeps the empty ReturnResult built at
            // the start of the method.
            returnResult= JSON.parseObject(json,ReturnResult.class);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(inputStream!=null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return returnResult;
    }

    @Override
    public ReturnResult UpdateBankCard(String wxNo, String bankno, String aname, String card, String mobile) {
        InputStream inputStream=null;
        ReturnResult returnResult=new ReturnResult();
        try {
            Map<String,Object> map=new HashMap<String,Object>();
            map.put("wxNo", URLEncoder.encode(wxNo,"UTF-8"));
            // Only wxNo and aname are percent-encoded; bankno, card and mobile are put into the
            // map as given.
            map.put("bankno",bankno);
            map.put("aname",URLEncoder.encode(aname,"UTF-8"));
            map.put("card",card);
            map.put("mobile",mobile);
            inputStream= RemotingService.getInput(UPDATEBANKCARD,map);
            String json=RemotingService.getJson(inputStream);
            returnResult= JSON.parseObject(json,ReturnResult.class);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(inputStream!=null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return returnResult;
    }

    @Override
    public String getDates() {
        InputStream inputStream=null;
        String str="";
        try {
            Map<String,Object> map=new HashMap<String,Object>();
            inputStream= RemotingService.getInput(GETDATE,map);
            String json=RemotingService.getJson(inputStream);
            JSONObject jsonObject=new JSONObject(json);
            // getString throws when the reply has no "dates" key, and the catch then leaves str at
            // its initial value.
            str=jsonObject.getString("dates");
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(inputStream!=null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return str;
    }
}
