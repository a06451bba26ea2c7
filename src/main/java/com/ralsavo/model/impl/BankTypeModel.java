/*
 * Fetches the bank types from one remote path with no parameters. The raw reply is logged before
 * it is parsed as a JSON array of BankType.
 */
package com.ralsavo.model.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralsavo.entity.BankType;
import com.ralsavo.model.IBankTypeModel;
import com.ralsavo.util.RemotingService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankTypeModel implements IBankTypeModel {
    private final static String METHOD="/AppApis/Gettypebytypevalue";
    @Override
    public List<BankType> getBankType() {
        List<BankType> list=new ArrayList<BankType>();
        InputStream inputStream=null;
        try {
            Map<String,Object> map=new HashMap<String,Object>();
            inputStream= RemotingService.getInput(METHOD,map);
            String json=RemotingService.getJson(inputStream);
            Log.i("yj","银行类型json:"+json);
            list= JSON.parseArray(json,BankType.class);
        }catch (Exception e){
            Log.i("yj","error");
            // Any failure before or during parsing returns null rather than the empty list created
            // at the start, so callers must tell null apart from an empty result.
            list=null;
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
        return list;
    }
}
