/*
 * Wraps the remote shopping-cart and order endpoints behind IShopCar. Each interface method hands
 * off to a helper that puts its arguments into a parameter map, opens the response stream through
 * RemotingService, reads it as JSON text, maps it with fastjson or org.json, and closes the stream
 * in a finally block. Errors are logged and swallowed, and each helper signals them its own way:
 * null, an empty string or a null list. add_OrdersThread also stores the new order's id and number
 * in static fields of MyApp, so the result of creating an order is visible outside this object.
 */
package com.ralsavo.model.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Orders;
import com.ralsavo.entity.ShopCar;
import com.ralsavo.entity.Success;
import com.ralsavo.model.IShopCar;
import com.ralsavo.util.RemotingService;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShopCarImpl implements IShopCar{

	/**
	 * Relative endpoint paths, passed as the first argument of RemotingService.getInput.
	 */
	private static final String METHOD = "/ShoppingCart/Userid_GetShoppingCartList";
	private static final String DELETESHOPCAR = "/ShoppingCart/Del_Shopping";
	private static final String ADDORDERS = "/Orders/Add_Orders";
	private static final String ADDGOODSORDER = "/Orders/Add_Goods_Order";
	
	/**
	 * Holds the result of the latest add_OrdersThread call. It is reset to a new Orders at the
	 * start of each call and set to null on failure, so calls on one instance overwrite each
	 * other's value.
	 */
	private Orders orders;
	
	public ShopCarImpl(){
		
	}
	
	@Override
	public List<ShopCar> getShopCar(int userid) {
		return getData(userid);
	}

	@Override
	public String deleteShopCar(int id) {
		return deleteShopCarThread(id);
	}

	@Override
	public Orders add_Orders(String remark, double goods_price,double real_price,String usernaem,
			int userid, String coupon_code, String mobile, String area,
			String address, int payment_id, String state, int type, boolean isService,double order_amount
			,double extend_fee_1,final String order_no) {
		return add_OrdersThread(remark, goods_price,real_price, usernaem, userid, coupon_code, 
				mobile, area, address, payment_id, state, type, isService,order_amount,extend_fee_1,
				order_no);
	}

	@Override
	public Success add_Goods_Order(int orderid, int goods_id, String goods_title,
			double goods_price, double real_price, int quantity,
			String img_url, int userid,boolean ispeijian,double disPrice,int cityid,int type) {
		return add_Goods_OrderThread(orderid, goods_id, goods_title, goods_price, real_price,
				quantity, img_url, userid,ispeijian,disPrice,cityid,type);
	}

	/**
	 * 添加订单详情
	 * @param orderid
	 * @param goods_id
	 * @param goods_title
	 * @param goods_price
	 * @param real_price
	 * @param quantity
	 * @param img_url
	 * @param userid
	 * @return
	 */
	private Success add_Goods_OrderThread(int orderid, int goods_id, String goods_title,
			double goods_price, double real_price, int quantity,
			String img_url, int userid,  boolean ispeijian,double disPrice,int cityid,int type){
		// Returned only when the request and the parse finish without throwing. Any exception,
		// including the NullPointerException that URLEncoder.encode throws for a null goods_title,
		// makes the method return null instead.
		Success succ = new Success();
		InputStream in = null;
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("orderid", orderid);
			params.put("goods_id", goods_id);
			// Only the title is URL-encoded as UTF-8; img_url and the numeric and boolean values
			// go in as they are.
			params.put("goods_title", URLEncoder.encode(goods_title,"UTF-8"));
			params.put("goods_price", goods_price);
			params.put("real_price", real_price);
			params.put("quantity", quantity);
			params.put("img_url", img_url);
			params.put("userid", userid);
			params.put("ispeijian", ispeijian);
			params.put("disPrice", disPrice);
			params.put("cityid", cityid);
			params.put("type", type);
			in = RemotingService.getInput(ADDGOODSORDER, params);
			String json = RemotingService.getJson(in);
			Log.i("cart", "添加订单详情json:" +json);
			succ = JSON.parseObject(json, Success.class);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("add_orders", "error:"+e.getMessage());
			return null;
		}finally {
			// Runs both on success and after the early return of null, so the stream is closed
			// either way; a failure while closing is only printed.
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
	
	public Orders add_OrdersThread(String remark, double goods_price,double real_price,String usernaem,
			int userid, String coupon_code, String mobile, String area,
			String address, int payment_id, String state, int type, boolean isService,double order_amount
			,double extend_fee_1,final String order_no) {
		InputStream in = null;
		// Reset before the request so the result of an earlier call is not carried over.
		orders = new Orders();
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			// Null text fields are left out of the map rather than encoded, since
			// URLEncoder.encode throws on null. coupon_code, mobile and order_no skip this check
			// and are sent unencoded.
			if(remark != null){
			params.put("remark", URLEncoder.encode(remark,"UTF-8"));
			}
			params.put("goods_price", goods_price);
			params.put("real_price", real_price);
			if(usernaem != null){
			params.put("usernaem", URLEncoder.encode(usernaem,"UTF-8"));
			}
			params.put("userid", userid);
			params.put("coupon_code", coupon_code);
			params.put("mobile", mobile);
			if(area != null){
			params.put("area", URLEncoder.encode(area,"UTF-8"));
			}
			if(address != null){
			params.put("address", URLEncoder.encode(address,"UTF-8"));
			}
			params.put("payment_id", payment_id);
			if(state != null){
			params.put("state", URLEncoder.encode(state,"UTF-8"));
			}
			params.put("type", type);
			params.put("isService", isService);
			params.put("order_amount", order_amount);
			params.put("extend_fee_1", extend_fee_1);
			params.put("order_no", order_no);
			in = RemotingService.getInput(ADDORDERS, params);
			String json = RemotingService.getJson(in);
			Log.i("cart", "添加购物车订单json:" +json);
			orders = JSON.parseObject(json, Orders.class);
			
			// Reached only after the parse; if parsing yields null, getId throws, the catch sets
			// orders to null, and MyApp keeps its previous values.
			MyApp.orderid = orders.getId();//传输订单id
			MyApp.orderid_no = orders.getOrderid();//传输订单号
			Log.i("cart",  "orderid:"+MyApp.orderid_no);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("add_orders", "error:"+e.getMessage());
			orders = null;
		}finally {
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return orders;
	}
	
	public String deleteShopCarThread(int id){
		InputStream in = null;
		// Stays empty when the request, the JSON parse or the lookup of "msg" throws (org.json's
		// getString throws if the key is missing), so on failure the caller gets "" rather than
		// null.
		String result = ""; 
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			// The key is "Id" with a capital I, unlike the lower-case keys the other requests use.
			params.put("Id", id);
			in = RemotingService.getInput(DELETESHOPCAR, params);
			String json = RemotingService.getJson(in);
			JSONObject obj = new JSONObject(json);
			result = obj.getString("msg");
			Log.i("shopcardelete_result", result);		
		} catch (Exception e) {
			Log.i("shopcardelete_result", "error:"+e.getMessage());
			e.printStackTrace();
		} finally{
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/*
	 * 查询用户购物车列表
	 */
	private List<ShopCar> getData(int userid){
		// Replaced by the parsed list. Any exception makes the method return null, while a reply
		// that parses to an empty array returns an empty list.
		List<ShopCar> shop_list = new ArrayList<ShopCar>();
		InputStream in = null;
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userid", userid);
			in = RemotingService.getInput(METHOD, params);
			String json = RemotingService.getJson(in);
			Log.i("checkshopcar", "查询购物车json:"+json);
			shop_list = JSON.parseArray(json, ShopCar.class);
			// Reading the first item's details here sits inside the try, so any exception it
			// throws also makes the method return null.
			if(!shop_list.isEmpty()){
			Log.i("getUser_name", "getUser_name:"+shop_list.get(0).getProductDetails().getUser_name());
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("shopcar", "error");
			shop_list = null;
		}finally{
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return shop_list;
	}

}
