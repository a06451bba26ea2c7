/*
 * Fetches a user's default receiving address and links an address to an order through two remote
 * endpoints, using the same map, stream, fastjson and finally-close pattern as the other model
 * classes. Fetching the default address also copies its name, phone, region, detailed address and
 * id into static fields of MyApp, where ShopCarImpl likewise stores order ids.
 */
package com.ralsavo.model.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ReceiverAddress;
import com.ralsavo.entity.Success;
import com.ralsavo.model.IUserAddress;
import com.ralsavo.util.RemotingService;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class UserAddressImpl implements IUserAddress {

	private static final String USERID_GETDEFAULTADDRESS = "/ReceivingAddress/Userid_GetDefaultAddress";
	private static final String ADDORDERADDRESS = "/Orders/AddOrderAddress";
	
	public UserAddressImpl(){
		
	}
	
	@Override
	public ReceiverAddress userid_GetDefaultAddress(int id) {
		return userid_GetDefaultAddressThread(id);
	}
	
	@Override
	public Success addOrderAddress(int addressid, int orderid) {
		return addOrderAddressThread(addressid, orderid);
	}

	/**
	 * 添加订单收货地址
	 * @param addressid
	 * @param orderid
	 * @return
	 */
	private Success addOrderAddressThread(int addressid, int orderid){
		// Discarded on failure: any exception returns null, so a null result means the request or
		// parse failed, not that the server refused.
		Success succ = new Success();
		InputStream in = null;
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("addressid", addressid);
			params.put("orderid", orderid);
			
			in = RemotingService.getInput(ADDORDERADDRESS, params);
			String json = RemotingService.getJson(in);
			Log.i("addOrderAddressThread", "添加订单详情json:" +json);
			succ = JSON.parseObject(json, Success.class);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("addOrderAddressThread", "error:"+e.getMessage());
			return null;
		}finally {
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return succ;
	}
	
	private ReceiverAddress userid_GetDefaultAddressThread(int id){
		// Returned still empty if the request or parse throws. If parsing itself yields null, the
		// first getter below throws and null is returned.
		ReceiverAddress checkreceive = new ReceiverAddress();
		InputStream in = null;
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userid", id);
			in = RemotingService.getInput(USERID_GETDEFAULTADDRESS, params);
			String json = RemotingService.getJson(in);
			Log.i("getDefaultAddressresult", json);
			checkreceive = JSON.parseObject(json, ReceiverAddress.class);
			
			// Copied only after a successful parse, in this order. The MyApp values keep their
			// earlier contents when an exception happens before this point.
			MyApp.edit_name = checkreceive.getUserName();
			MyApp.edit_number = checkreceive.getTelephone();
			MyApp.edit_region = checkreceive.getCitys();
			MyApp.edit_address = checkreceive.getDetailsAddress();
			MyApp.addressid = checkreceive.getId();//传输收货地址id
		} catch (Exception e) {
			Log.i("getDefaultAddressresult", "error:"+e.getMessage());
			e.printStackTrace();
		}finally{
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return checkreceive;
	}

}
