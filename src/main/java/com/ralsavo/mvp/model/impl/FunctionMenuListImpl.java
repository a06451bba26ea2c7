/*
 * Supplies a fixed list of ten sample menu items built in memory, with no network or storage
 * access.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.entity.FunctionMenuListBean;
import com.ralsavo.mvp.model.FunctionMenuShowModel;

import java.util.ArrayList;
import java.util.List;

public class FunctionMenuListImpl implements FunctionMenuShowModel {
    @Override
    public List<FunctionMenuListBean> getFunctionLit() {
        return getData();
    }
    private List<FunctionMenuListBean> getData(){
        List<FunctionMenuListBean> list=new ArrayList<FunctionMenuListBean>();
        for(int i=0;i<10;i++){
            // Items 0, 4 and 8 get the long description, a false flag and a time string without
            // spaces. The other seven items get the short description and a true flag.
            if(i%4==0){
                list.add(new FunctionMenuListBean("http://img0.imgtn.bdimg.com/it/u=1792208636,2907785744&fm=21&gp=0.jpg","商品介绍-长度测试长度测试长度测试长度测试长度测试长度测试长度测试长度测试长度测试长度测试","888","1000","05:00:0"+i,false));
            }else {
                // The index is appended to the time, so item 3 shows "05: 00: 03".
                list.add(new FunctionMenuListBean("http://img0.imgtn.bdimg.com/it/u=1792208636,2907785744&fm=21&gp=0.jpg","商品介绍-简介...","888","1000","05: 00: 0"+i,true));
            }

        }
        return list;
    }
}
