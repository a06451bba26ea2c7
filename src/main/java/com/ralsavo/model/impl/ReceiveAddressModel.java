/*
 * Fetches, deletes and updates a user's delivery addresses through four remote endpoints, and
 * parses each JSON reply with fastjson. Each request method follows the same steps: it builds a
 * parameter map, opens the reply stream with RemotingService.getInput, reads it as text with
 * getJson, logs it, parses it, and closes the stream in finally. Any exception along the way makes
 * the method return null, so callers must treat null as failure, not as an empty result.
 * checkID_GetAddress also resets the shared MyApp.address_idlist.
 */
package com.ralsavo.model.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ReceiverAddress;
import com.ralsavo.entity.Success;
import com.ralsavo.model.IReceiveAddressModel;
import com.ralsavo.util.RemotingService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收货地址实体model(ReceiverAddress)
 */
public class ReceiveAddressModel implements IReceiveAddressModel {
	/**
	 * Endpoint paths, each passed unchanged to RemotingService.getInput by exactly one method.
	 */
	private static final String METHOD = "/ReceivingAddress/Userid_GetAddressList";
	private static final String DELADDRESS = "/ReceivingAddress/Del_Address";
	private static final String CHECKIDGETADDRESS = "/ReceivingAddress/CheckID_GetAddress";
	private  static final String EDITDEFAULT="/ReceivingAddress/Edit_Default";
	private int  index;
	@Override
	public List<ReceiverAddress> getReceiveAddressList(int userid) {
		InputStream in = null;
		Map<String, Object> map;
		// This empty list never reaches the caller: it is replaced by the parsed array on success
		// or by null on any exception.
		List<ReceiverAddress> address_list = new ArrayList<ReceiverAddress>();
		try {
			map = new HashMap<String, Object>();
			map.put("userid", userid);
			in = RemotingService.getInput(METHOD, map);
			String result = RemotingService.getJson(in);
			Log.i("address","查询收货地址json:" + result);
			address_list = JSON.parseArray(result, ReceiverAddress.class);
		} catch (Exception e) {
			Log.i("address", "error");
			address_list = null;
			e.printStackTrace();
		} finally {
			// The stream is closed whether or not parsing failed; an IOException from close is
			// only printed and does not change the returned value.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return address_list;
	}

	@Override
	public Success del_Address(int id) {
		// Delegates to del_AddressThread, which makes the request on the caller's thread; nothing
		// here starts a new thread.
		return del_AddressThread(id);

	}

	@Override
	public ReceiverAddress checkID_GetAddress(int id) {
		InputStream in = null;
		Map<String, Object> map;
		ReceiverAddress address=new ReceiverAddress();
		// Replaces the shared static list with a new empty one before the request, so it is empty
		// after every call, whether or not the lookup succeeds.
		MyApp. address_idlist=new ArrayList<ReceiverAddress>();
		try {
			map = new HashMap<String, Object>();
			map.put("id", id);
			in = RemotingService.getInput(CHECKIDGETADDRESS, map);
			String result = RemotingService.getJson(in);
			Log.i("checkID_GetAddress", "通过收货地址查询详情json:" + result);
			address = JSON.parseObject(result, ReceiverAddress.class);
		} catch (Exception e) {
			e.printStackTrace();
			address = null;
			Log.i("checkID_GetAddress", "error:" + e.getMessage());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return address;
	}
	@Override
	public  Success edit_Default(int id, int userid) {
		InputStream in = null;
		Map<String, Object> map;
		Success  success = new Success();
		try {
			map = new HashMap<String, Object>();
			map.put("id", id);
			// Both the address id and the owning user id are sent; the reply is parsed into
			// Success, and null comes back on any exception.
			map.put("userid", userid);
			in = RemotingService.getInput(EDITDEFAULT, map);
			String result = RemotingService.getJson(in);
			Log.i("del_Address", "修改默认地址json:" + result);
			 success = JSON.parseObject(result, Success.class);
		} catch (Exception e) {

			e.printStackTrace();
			success = null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return success;
	}


	private Success del_AddressThread(int id) {
		InputStream in = null;
		Map<String, Object> map;
		Success  success = new Success();
		try {
			map = new HashMap<String, Object>();
			map.put("id", id);
			in = RemotingService.getInput(DELADDRESS, map);
			String result = RemotingService.getJson(in);
			Log.i("del_Address", "删除收货地址json:" + result);
			 success = JSON.parseObject(result, Success.class);
		} catch (Exception e) {
			e.printStackTrace();
			success = null;
			Log.i("del_Address", "error:" + e.getMessage());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return success;
	}

}
