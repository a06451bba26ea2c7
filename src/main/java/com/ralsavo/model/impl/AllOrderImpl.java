/*
 * Wraps order-related server endpoints, one method per path. Each method builds a parameter map,
 * percent-encodes some free-text values as UTF-8, sends the map with RemotingService.getInput,
 * reads the reply with RemotingService.getJson, and parses it with fastjson, or with org.json for
 * the order number. The only fields are constant paths, so calls share no state and can happen in
 * any order. Errors are returned rather than thrown: list queries give null, Success calls give
 * null or a Success holding a network message, and updateOrderId gives an empty string. Every
 * method closes the reply stream in its finally block.
 */
package com.ralsavo.model.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralsavo.entity.OrderCount;
import com.ralsavo.entity.OrderResult;
import com.ralsavo.entity.Success;
import com.ralsavo.model.IGetAllOrderModel;
import com.ralsavo.util.RemotingService;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements IGetAllOrderModel by making blocking remote calls, one per interface method.
 */
public class AllOrderImpl implements IGetAllOrderModel{
	/**
	 * Paths are relative endpoint names, and RemotingService.getInput resolves them.
	 */
	private static final String METHOD="/Orders/FindMobileGetOrders";
	private static final String METHOD_GETORDERCOUNT="/Orders/OrderTypeCount";
	private static final String METHOD_SETORDER="/Orders/SetOrdres";
	private static final String METHOD_COMMENT="/Article_Comment/Add_Comment";
	private static final String METHOD_ADDORDER="/AppApis/Add_Order";
	private static final String METHOD_ADDSERVICE="/Orders/Add_ServiceOrder";
	private static final String METHOD_UPDATEORDERID="/Orders/UpdateOrderid";
	private static final String METHOD_ORDERPAYMENT="/Orders/Order_Payment";
	private static final String METHOD_ADDORDERREMAKE="/Orders/AddOrderReamke";
	private static final String METHOD_DELETEORDER="/Orders/Del_Orders";
	
	@Override
	public List<OrderResult> getAllOrder(String mobile, String state, int pageIndex, int pageSize) {
	// The public entry point only forwards its arguments to the private query.
	return 	findMobileGetOrders(mobile, state, pageIndex, pageSize);
	}

	/**
	 * Returns the parsed page of orders, or null on any failure. A null state makes
	 * URLEncoder.encode throw, and the catch turns that into a null result as well.
	 */
	private List<OrderResult> findMobileGetOrders(String mobile, String state, int pageIndex, int pageSize) {
		// This empty list is always replaced, either by the parsed array or by null in the catch,
		// so callers never get it back unchanged.
		List<OrderResult>list=new ArrayList<OrderResult>();
		InputStream is=null;
		try{
			Map<String,Object>map=new HashMap<String,Object>();
			map.put("mobile", mobile);
			// Only state is percent-encoded here; mobile is passed as given. For example, a state
			// containing a space is sent as "+".
			map.put("state", URLEncoder.encode(state, "UTF-8"));
			map.put("pageIndex", pageIndex);
			map.put("pageSize", pageSize);
			is=RemotingService.getInput(METHOD, map);
			String backStr=RemotingService.getJson(is);
			Log.i("yj", "查询订单json:"+backStr);
			// Each element of the JSON array becomes one OrderResult.
			list=JSON.parseArray(backStr, OrderResult.class);
		}catch(Exception e){
			Log.i("yj", "error");
			// Null marks failure, so callers must check for null as well as for an empty list.
			list=null;
			e.printStackTrace();
		}finally{
			// The stream is still null if getInput threw, hence the guard before closing.
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}

	@Override
	public List<OrderCount> getOrderCount(int userid) {
		List<OrderCount>list=new ArrayList<OrderCount>();
		InputStream is=null;
		try{
			Map<String,Object>map=new HashMap<String,Object>();
			map.put("userid", userid);
			is=RemotingService.getInput(METHOD_GETORDERCOUNT, map);
			String backStr=RemotingService.getJson(is);
			Log.i("yj", "查询订单个数json:"+backStr);
			list=JSON.parseArray(backStr, OrderCount.class);
		}catch(Exception e){
			Log.i("yj", "error");
			list=null;
			e.printStackTrace();
		}finally{
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}

	@Override
	public Success setOrder(int state, int orderid) {
		Success success=new Success();
		InputStream is=null;
		try{
			Map<String,Object>map=new HashMap<String,Object>();
			map.put("orderid", orderid);
			map.put("state", state);
			is=RemotingService.getInput(METHOD_SETORDER, map);
			String backStr=RemotingService.getJson(is);
			Log.i("yj", "改变订单状态json:"+backStr);
			// Parsing replaces the default Success, so the timeout message below survives only if
			// the timeout happens before this assignment.
			success=JSON.parseObject(backStr, Success.class);
		}catch (SocketTimeoutException e) {
			// On a timeout the caller gets a Success with false and a user-facing message instead
			// of null.
			success.setSuccess(false);
			success.setMsg("网络异常,请稍后再试...");
		} catch (IOException e) {
			// Any other IOException yields null and, unlike the generic branch, logs nothing.
			success=null;
		}catch(Exception e){
			Log.i("yj", "error");
			success=null;
			e.printStackTrace();
		}finally{
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return success;
	}

	@Override
	public Success comment(int userid, String username, String content, int point,
			int articleid, int parent_id, int type, int orderid) {
		// Uses the same timeout, IO and other-error handling as setOrder.
		Success success=new Success();
		InputStream is=null;
		try{
			Map<String,Object>map=new HashMap<String,Object>();
			map.put("userid", userid);
			// Null text fields are left out of the map, because encoding null would throw and the
			// whole call would end as null.
			if(username!=null){
				map.put("username", URLEncoder.encode(username,"UTF-8"));
			}
			if(content!=null){
				map.put("content", URLEncoder.encode(content,"UTF-8"));
			}
			map.put("point", point);
			map.put("articleid",articleid);
			map.put("parent_id", parent_id);
			map.put("type", type);
			map.put("orderid", orderid);
			is=RemotingService.getInput(METHOD_COMMENT, map);
			String backStr=RemotingService.getJson(is);
			Log.i("yj", "评价json:"+backStr);
			success=JSON.parseObject(backStr, Success.class);
		}catch (SocketTimeoutException e) {
			success.setSuccess(false);
			success.setMsg("网络异常,请稍后再试...");
		} catch (IOException e) {
			success=null;
		}catch(Exception e){
			Log.i("yj", "error");
			success=null;
			e.printStackTrace();
		}finally{
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return success;
	}

	@Override
	public Success add_order(String txt_otype, int otype, String name,
			int cmid, String mobile, String cityname, String address,
			String coordinates, double omoney, String serviceitem, String nums,
			String productname, String setupprice,int orderid,int userid) {
		Success success=new Success();
		InputStream is=null;
		try{
			Map<String,Object>map=new HashMap<String,Object>();
			if(txt_otype!=null){
				map.put("txt_otype", URLEncoder.encode(txt_otype,"UTF-8"));
			}
			map.put("otype", otype);
			if(name!=null){
				map.put("name", URLEncoder.encode(name,"UTF-8"));
			}
			map.put("cmid", cmid);
			map.put("mobile", mobile);
			if(cityname!=null){
				map.put("cityname", URLEncoder.encode(cityname,"UTF-8"));
			}
			if(address!=null){
				map.put("address", URLEncoder.encode(address,"UTF-8"));
			}
			map.put("coordinates", coordinates);
			// The map holds Objects, so primitives such as omoney and the ints are boxed here.
			map.put("omoney", omoney);
			map.put("serviceitem", serviceitem);
			map.put("nums", nums);
			if(productname!=null){
			map.put("productname", URLEncoder.encode(productname,"UTF-8"));
			}
			map.put("setupprice", setupprice);
			map.put("orderid", orderid);
			map.put("userid", userid);
			is=RemotingService.getInput(METHOD_ADDORDER, map);
			String backStr=RemotingService.getJson(is);
			Log.i("yj", "添加服务订单json:"+backStr);
			success=JSON.parseObject(backStr, Success.class);
		}catch (SocketTimeoutException e) {
			success.setSuccess(false);
			success.setMsg("网络异常,请稍后再试...");
		} catch (IOException e) {
			success=null;
		}catch(Exception e){
			Log.i("yj", "error");
			success=null;
			e.printStackTrace();
		}finally{
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return success;
	}

	@Override
	public Success add_service(int orderid, String serviceitem, int nums,
			String productname, double setupprice, String address, String cityname,
			String mobile, String name, String coordinates, double omoney, int userid,
			String remake) {
		Success success=new Success();
		InputStream is=null;
		try{
			Map<String,Object>map=new HashMap<String,Object>();
			map.put("orderid", orderid);
			if(name!=null){
				map.put("name", URLEncoder.encode(name,"UTF-8"));
			}
			map.put("mobile", mobile);
			if(cityname!=null){
				map.put("cityname", URLEncoder.encode(cityname,"UTF-8"));
			}
			if(address!=null){
				map.put("address", URLEncoder.encode(address,"UTF-8"));
			}
			map.put("coordinates", coordinates);
			map.put("omoney", omoney);
			map.put("serviceitem",serviceitem);
			map.put("nums", nums);
			if(productname!=null){
				map.put("productname", URLEncoder.encode(productname,"UTF-8"));
			}
			map.put("setupprice", setupprice);
			map.put("userid", userid);
			// remake is encoded without a null check, so a null remake throws, is caught by the
			// generic branch, and the method returns null.
			map.put("remake", URLEncoder.encode(remake,"UTF-8"));
			is=RemotingService.getInput(METHOD_ADDSERVICE, map);
			String backStr=RemotingService.getJson(is);
			Log.i("yj", "添加服务订单json:"+backStr);
			success=JSON.parseObject(backStr, Success.class);
		}catch (SocketTimeoutException e) {
			success.setSuccess(false);
			success.setMsg("网络异常,请稍后再试...");
		} catch (IOException e) {
			success=null;
		}catch(Exception e){
			Log.i("yj", "error");
			success=null;
			e.printStackTrace();
		}finally{
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return success;
	}

	@Override
	public String updateOrderId(int id, int typeid) {
		String orderid="";
		InputStream is=null;
		try{
			Map<String,Object>map=new HashMap<String,Object>();
			map.put("id", id);
			map.put("typeid", typeid);
			is=RemotingService.getInput(METHOD_UPDATEORDERID, map);
			String backStr=RemotingService.getJson(is);
			Log.i("yj", "修改订单编号json:"+backStr);
			// Unlike the other methods, this one uses org.json because only one field is read. A
			// reply that is not a JSON object throws here.
			JSONObject js1=new JSONObject(backStr);
			// getString throws if the key is missing, which turns into "". A numeric value is
			// returned as its text; for example, orderid 57 gives "57".
			orderid=js1.getString("orderid");
		}catch(Exception e){
			Log.i("yj", "error");
			orderid="";
			e.printStackTrace();
		}finally{
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return orderid;
	}

	@Override
	public Success orderPayment(int orderid, double payment_fee, int payment_id, int type) {
		Success success=new Success();
		InputStream is=null;
		try{
			Map<String,Object>map=new HashMap<String,Object>();
			map.put("orderid", orderid);
			map.put("payment_fee", payment_fee);
			map.put("payment_id", payment_id);
			map.put("type", type);
			is=RemotingService.getInput(METHOD_ORDERPAYMENT, map);
			String backStr=RemotingService.getJson(is);
			Log.i("yj", "添加订单支付信息json:"+backStr);
			success=JSON.parseObject(backStr, Success.class);
		}catch (SocketTimeoutException e) {
			success.setSuccess(false);
			success.setMsg("网络异常,请稍后再试...");
		} catch (IOException e) {
			success=null;
		}catch(Exception e){
			Log.i("yj", "error");
			success=null;
			e.printStackTrace();
		}finally{
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return success;
	}

	@Override
	public Success addOrderRemake(int orderid, String remake) {
		Success success=new Success();
		InputStream is=null;
		try{
			Map<String,Object>map=new HashMap<String,Object>();
			map.put("orderid", orderid);
			// The note is percent-encoded so that spaces and non-ASCII text survive the request.
			map.put("remake", URLEncoder.encode(remake, "UTF-8"));
			is=RemotingService.getInput(METHOD_ADDORDERREMAKE, map);
			String backStr=RemotingService.getJson(is);
			Log.i("yj", "给卖家留言json:"+backStr);
			success=JSON.parseObject(backStr, Success.class);
		}catch (SocketTimeoutException e) {
			success.setSuccess(false);
			success.setMsg("网络异常,请稍后再试...");
		} catch (IOException e) {
			success=null;
		}catch(Exception e){
			Log.i("yj", "error");
			success=null;
			e.printStackTrace();
		}finally{
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return success;
	}

	@Override
	public Success deleteOrder(int id) {
		Success success=new Success();
		InputStream is=null;
		try{
			Map<String,Object>map=new HashMap<String,Object>();
			map.put("id", id);
			is=RemotingService.getInput(METHOD_DELETEORDER, map);
			String backStr=RemotingService.getJson(is);
			Log.i("yj", "关闭订单json:"+backStr);
			// The server's reply decides success; the client does not check that the order exists.
			success=JSON.parseObject(backStr, Success.class);
		}catch (SocketTimeoutException e) {
			success.setSuccess(false);
			success.setMsg("网络异常,请稍后再试...");
		} catch (IOException e) {
			success=null;
		}catch(Exception e){
			Log.i("yj", "error");
			success=null;
			e.printStackTrace();
		}finally{
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return success;
	}
}
