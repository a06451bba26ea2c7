package com.ralsavo.model.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralsavo.entity.Category;
import com.ralsavo.model.ICategoryModel;
import com.ralsavo.util.RemotingService;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryModel implements ICategoryModel {
    private final static String METHOD="/Article_Category/FindPTitleGetCategoryList";
    @Override
    public List<Category> getCategoryList() {
        List<Category> list=new ArrayList<Category>();
        InputStream inputStream=null;
        try {
            Map<String,Object> map=new HashMap<String,Object>();
            map.put("title",URLEncoder.encode("产品中心","UTF-8"));
            inputStream= RemotingService.getInput(METHOD,map);
            String json=RemotingService.getJson(inputStream);
            Log.i("yj","查询分类json:"+json);
            list= JSON.parseArray(json,Category.class);
        }catch (Exception e){
            Log.i("yj","error");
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
