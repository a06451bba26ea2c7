/*
 * Sends a receiving address's fields to a single remote path and parses the reply as a Success.
 * Each public edit_Address overload delegates, with the same arguments, to a private
 * edit_AddressThread. The only difference is that the overload taking id adds an "id" entry to the
 * map. Both helpers make the call synchronously on the caller's thread, log the raw reply, close
 * the stream in finally, and return null on any exception.
 */
package com.ralsavo.model.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralsavo.entity.Success;
import com.ralsavo.model.IEditAddress;
import com.ralsavo.util.RemotingService;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class EditAddressImpl implements IEditAddress {
    private final static String EDITADDRESS="/ReceivingAddress/Edit_Address";//添加地址

    @Override
    public Success edit_Address(String userName, String telephone, String citys, String detailsAddress, String zipCode, boolean defaults, int userid) {
       return  edit_AddressThread(userName, telephone, citys, detailsAddress, zipCode, defaults, userid);
    }

    public Success edit_Address(int id, String userName, String telephone, String citys, String detailsAddress, String zipCode, boolean defaults, int userid) {
        return  edit_AddressThread(id,userName, telephone, citys, detailsAddress, zipCode, defaults, userid);
    }

    /**
     * Builds the map without an id; the name, city and detail text are percent-encoded as UTF-8,
     * while telephone, zipCode, defaults and userid are put in as given.
     */
    private Success edit_AddressThread( String userName, String telephone, String citys, String detailsAddress, String zipCode, boolean defaults, int userid){
        Success receiverAddress=new Success();
        InputStream inputStream=null;
        try {
            Map<String,Object> map=new HashMap<String,Object>();
            // A null userName, citys or detailsAddress makes encode throw, which sends the method
            // to the catch and yields a null result.
            map.put("userName",URLEncoder.encode(userName,"UTF-8"));//收货人的姓名
            map.put("telephone",telephone);//联系电话
            map.put("citys", URLEncoder.encode(citys,"UTF-8"));//城市：省-市-区
            map.put("detailsAddress",URLEncoder.encode(detailsAddress,"UTF-8"));//详细地址
            map.put("zipCode",zipCode);//邮编
            map.put("defaults",defaults);
            map.put("userid",userid);
            inputStream= RemotingService.getInput(EDITADDRESS,map);
            String json=RemotingService.getJson(inputStream);
            Log.i("edit_Address","添加收货地址和编辑收货地址json:"+json);
            receiverAddress=JSON.parseObject(json,Success.class);
        }catch (Exception e){
            e.printStackTrace();
            // Null here, not the empty Success made at the start, marks a failed request or an
            // unparseable reply.
            receiverAddress=null;
            Log.i("edit_Address","error:"+e.getMessage());
        }finally {
            if(inputStream!=null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return receiverAddress;
    }
    /**
     * Same steps as the overload above, with id put into the map as well; the two helpers log
     * under different tags.
     */
    private Success edit_AddressThread(int id, String userName, String telephone, String citys, String detailsAddress, String zipCode, boolean defaults, int userid){
        Success receiverAddress=new Success();
        InputStream inputStream=null;
        try {
            Map<String,Object> map=new HashMap<String,Object>();
            map.put("id",id);
            map.put("userName",URLEncoder.encode(userName,"UTF-8"));//收货人的姓名
            map.put("telephone",telephone);//联系电话
            map.put("citys", URLEncoder.encode(citys,"UTF-8"));//城市：省-市-区
            map.put("detailsAddress",URLEncoder.encode(detailsAddress,"UTF-8"));//详细地址
            map.put("zipCode",zipCode);//邮编
            map.put("defaults",defaults);
            map.put("userid",userid);
            inputStream= RemotingService.getInput(EDITADDRESS,map);
            String json=RemotingService.getJson(inputStream);
            Log.i("add_Address","添加收货地址和编辑收货地址json:"+json);
            receiverAddress=JSON.parseObject(json,Success.class);
        }catch (Exception e){
            e.printStackTrace();
            // As in the other helper, any exception makes the returned value null.
            receiverAddress=null;
            Log.i("add_Address","error:"+e.getMessage());
        }finally {
            if(inputStream!=null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return receiverAddress;
    }
}
