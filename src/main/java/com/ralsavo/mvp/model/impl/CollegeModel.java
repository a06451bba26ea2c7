/*
 * Synchronously fetches the college list from a remote method, parses the JSON response into
 * College objects and returns the list to the caller.
 */
package com.ralsavo.mvp.model.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralsavo.entity.College;
import com.ralsavo.mvp.model.ICollegeModel;
import com.ralsavo.util.RemotingService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollegeModel implements ICollegeModel {
    private final static String METHOD="/CollegeType/CollegeList";
    @Override
    public List<College> getCollegeList() {
        List<College> list=new ArrayList<College>();
        InputStream inputStream=null;
        try {
            // The parameter map is sent empty; no arguments are passed to the remote method.
            Map<String,Object> map=new HashMap<String,Object>();
            inputStream= RemotingService.getInput(METHOD,map);
            String json=RemotingService.getJson(inputStream);
            Log.i("yj","获取课堂列表json:"+json);
            list= JSON.parseArray(json,College.class);
        }catch (Exception e){
            Log.i("yj","error");
            // Any failure, in the request or in parsing, returns null rather than an empty list,
            // so callers must check for null.
            list=null;
            e.printStackTrace();
        }finally {
            // The stream is closed whether or not parsing succeeded. A failure on close is only
            // printed and does not change the returned list.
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
