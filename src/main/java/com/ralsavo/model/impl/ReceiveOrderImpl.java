/*
 * Runs order-related server calls for the app and hands back parsed result entities. Each public
 * interface method either forwards its arguments to a private helper or builds the request itself.
 * The request path is the same in every case: put the arguments in a HashMap, URL-encode most
 * string values as UTF-8, pass one of the static endpoint paths to RemotingService.getInput, read
 * the stream to text with RemotingService.getJson, and parse it with fastjson into the expected
 * entity. Every method catches all exceptions, logs them, and closes the stream in a finally
 * block. On failure a method returns either null or a newly built empty entity, depending on how
 * that method sets up its result variable.
 */
package com.ralsavo.model.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralsavo.entity.DelayReasonResult;
import com.ralsavo.entity.OrderDetailsResult;
import com.ralsavo.entity.OrderPictureResult;
import com.ralsavo.entity.ReceiveResult;
import com.ralsavo.entity.ResultMsg;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.SubsidyMoneyResult;
import com.ralsavo.entity.Success;
import com.ralsavo.model.IReceiveOrderModel;
import com.ralsavo.util.RemotingService;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * No instance fields are kept, so calls do not depend on each other and need no set order. Each
 * request runs on the thread that calls the method.
 */
public class ReceiveOrderImpl implements IReceiveOrderModel {

	/**
	 * Relative endpoint paths passed to RemotingService.getInput. They are sent exactly as
	 * written, so case differences such as "/Appapis" in some of the later paths go out unchanged.
	 */
	private static String UNFINISHED = "/AppApis/GetServicingOrders";// 未完成的订单
	private static String BERECEIVEORDER = "/AppApis/GetUnServiceOrders";// 等待接收的订单
	/**
	 * Used by both getCompletedOrder and getOrderDetailToOrderId, and each of them sends a
	 * different set of parameters.
	 */
	private static String FINISHORDER = "/AppApis/GetServicedOrdersWhere";
	private static String CHANGEORDERSTATE = "/AppApis/SetOrderStatus";
	private static String GETORDERDETAILS = "/AppApis/GetOrderDetail";
	private static String TERMINATION = "/AppApis/SuspendService";
	private static String DELAYSERVICE = "/AppApis/DelayService";
	private static String DELAYREASON = "/AppApis/SuspendCause";
	private static String COMMITVERIFY = "/AppApis/Satisfaction";
	/**
	 * Holds the same path string as GETORDERDETAILS.
	 */
	private static String GETORDERDETAILS_ORDERID = "/AppApis/GetOrderDetail";
	private static String SETTING = "/AppApis/ChangeAddress";
	private static String ORDERCOMMENT = "/AppApis/SubmitPhotoAndSatisfaction";
	private static String ORDERCOMMENT2 = "/AppApis/SubmitPhotoAndSatisfaction3";
	private static String GETORDERPROTO = "/Appapis/Getorderpicture";
	private static String SEARCHTMALLORDER = "/Appapis/TmallMsfIdentifyStatusQueryRequest";
	private static String SUBSIDYMONEY = "/AppApis/subsidymoney";

	@Override
	public ReceiveResult getUnfinishedOrderList(String wxnum, int pageindex, int pagesize) {

		return getUnfinishedOrder(wxnum, pageindex, pagesize);
	}

	@Override
	public ReceiveResult getReceiveOrderList(String wxnum, int pageindex, int pagesize) {

		return getReceiveOrder(wxnum, pageindex, pagesize);
	}

	@Override
	public ReceiveResult getCompletedOrderList(String wxnum, int ordercode, int pageindex, int pagesize) {

		return getCompletedOrder(wxnum, ordercode, pageindex, pagesize);
	}

	/**
	 * Returns null on any failure, because the ChangeOrder helper starts its result as null.
	 */
	@Override
	public ReturnResult ChangeOrderState(String orderid, int state, String wxnum) {

		return ChangeOrder(orderid, state, wxnum);
	}

	@Override
	public OrderDetailsResult getOrderDetails(String orderid) {

		return getOrderDetailInfo(orderid);
	}

	/**
	 * On failure this gets an empty ReturnResult rather than null, so callers cannot detect an
	 * error with a null check.
	 */
	@Override
	public ReturnResult SuspendService(String orderid, int id, String time, String wxNo, String description) {

		return SuspendCommit(orderid, id, time, wxNo, description);
	}

	@Override
	public ReturnResult DelayService(String orderid, int id, String time, String wxNo, String description) {

		return DelayServiceCommit(orderid, id, time, wxNo, description);
	}

	@Override
	public DelayReasonResult getDelayReason() {

		return getDelayReasoninfo();
	}

	@Override
	public ResultMsg getVerify(String orderid, int level) {

		return CommitVerify(orderid, level);
	}

	/**
	 * Despite its name, this returns a paged ReceiveResult fetched from the completed-orders path,
	 * not an OrderDetailsResult.
	 */
	@Override
	public ReceiveResult getOrderDetailsToOrderId(String wxnm, String where, int pageindex, int pagesize, int user_id) {

		return getOrderDetailToOrderId(wxnm, where, pageindex, pagesize, user_id);
	}

	@Override
	public ReturnResult UpdateAddres(String Wxno, String address, String mobile, String newWxno) {

		return upadteAddress(Wxno, address, mobile, newWxno);
	}

	@Override
	public ReturnResult CommitSatisfaction(String orderid, int user_id, int satisfacation, String verify, String wxNo) {

		return commitSatisfaction(orderid, user_id, satisfacation, verify, wxNo);
	}

	@Override
	public ReturnResult CommitSatisfaction2(String orderid, int user_id, int satisfacation, String wxNo) {

		return commitSatisfaction2(orderid, user_id, satisfacation, wxNo);
	}

	@Override
	public OrderPictureResult getOrderPhoto(String ordercode) {

		return getOrderPhotos(ordercode);
	}

	@Override
	public ReturnResult getTmallStatus(String ordercode, int status, String wxNo) {

		return searchTmallOrder(ordercode, status, wxNo);
	}

	/**
	 * Searches the same UNFINISHED path as getUnfinishedOrder, but sends lower-case keys (wxNo,
	 * pageindex, pagesize) plus a where filter. Returns null if anything in the request or the
	 * parse throws.
	 */
	@Override
	public ReceiveResult searchUnFinishOrder(int pagesize, int pageindex, String wxNo, String where) {

		InputStream input = null;
		// This placeholder never reaches the caller: the parse either replaces it or the catch
		// sets it to null.
		ReceiveResult result = new ReceiveResult();

		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("pagesize", pagesize);
			params.put("pageindex", pageindex);
			// URLEncoder.encode throws NullPointerException for a null wxNo or where, and the
			// catch turns that into a null result. Spaces become '+', so "a b" is sent as "a+b".
			params.put("wxNo", URLEncoder.encode(wxNo, "UTF-8"));
			params.put("where", URLEncoder.encode(where, "UTF-8"));

			input = RemotingService.getInput(UNFINISHED, params);

			String json = RemotingService.getJson(input);

			Log.i("oy", "搜索未完成订单JSON:" + json);

			result = JSON.parseObject(json, ReceiveResult.class);

		} catch (Exception e) {
			result = null;
			e.printStackTrace();
			Log.i("oy", "JSON:异常" + e.getMessage());
		} finally {
			// The stream is closed whether or not parsing succeeded; an IOException from close is
			// only printed and does not change the returned value.
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * Fetches the service subsidy amount for one order, keyed by wxNo and ordercode.
	 */
	@Override
	public SubsidyMoneyResult getSubsidyMoney(String wxNo, String ordercode) {

		InputStream input = null;
		// Starting at null means any exception leaves the caller with null.
		SubsidyMoneyResult result = null;

		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("wxNo", URLEncoder.encode(wxNo, "UTF-8"));
			// ordercode is put into the map as given, while wxNo goes through URLEncoder.
			params.put("ordercode",ordercode);

			input = RemotingService.getInput(SUBSIDYMONEY, params);

			String json = RemotingService.getJson(input);

			Log.i("oy", "获取服务补贴费用JSON:" + json);

			result = JSON.parseObject(json, SubsidyMoneyResult.class);

		} catch (Exception e) {

			e.printStackTrace();
			Log.i("oy", "获取服务补贴费用JSON:异常" + e.getMessage());
		} finally {

			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * 获取未完成订单接收
	 * 
	 * @param wxnum
	 *            微信号
	 * @param pageindex
	 *            页数
	 * @param pagesize
	 *            一页条数
	 * @return
	 */
	private ReceiveResult getUnfinishedOrder(String wxnum, int pageindex, int pagesize) {

		// Sends capitalized keys Wxno, Pageindex and Pagesize. searchUnFinishOrder uses lower-case
		// keys on the same path, so the two methods do not send identical requests.
		InputStream input = null;
		ReceiveResult result = new ReceiveResult();

		try {

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("Wxno", URLEncoder.encode(wxnum, "UTF-8"));
			params.put("Pageindex", pageindex);
			params.put("Pagesize", pagesize);

			input = RemotingService.getInput(UNFINISHED, params);

			String json = RemotingService.getJson(input);

			Log.i("oy", "获取未完成订单接收的JSON:" + json);

			result = JSON.parseObject(json, ReceiveResult.class);

		} catch (Exception e) {

			// Any failure, including a null wxnum reaching URLEncoder, returns null instead of the
			// empty ReceiveResult built above.
			result = null;
			e.printStackTrace();
			Log.i("oy", "JSON:异常" + e.getMessage());
		} finally {

			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * 获取待接收订单接收
	 * 
	 * @param wxnum
	 *            微信号
	 * @param pageindex
	 *            页数
	 * @param pagesize
	 *            一页条数
	 * @return
	 */
	private ReceiveResult getReceiveOrder(String wxnum, int pageindex, int pagesize) {

		InputStream input = null;
		ReceiveResult result = new ReceiveResult();

		try {
			// The numbered log markers 1 to 4 record how far the request got before any exception
			// was thrown.
			Log.i("oooooo:", "1");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("Wxno", URLEncoder.encode(wxnum, "UTF-8"));
			params.put("Pageindex", pageindex);
			params.put("Pagesize", pagesize);

			Log.i("oooooo:", "2");
			input = RemotingService.getInput(BERECEIVEORDER, params);

			Log.i("oooooo:", "3");

			String json = RemotingService.getJson(input);

			Log.i("oy", "获取待接收订单接收的JSON:" + json);

			Log.i("oooooo:", "4");

			result = JSON.parseObject(json, ReceiveResult.class);

		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			result.setSuccess(new Success(false, "网络异常,请稍后再试..."));

		} catch (Exception e) {
			// Every other failure returns null, so callers of getReceiveOrderList must handle both
			// null and a failed Success.
			result = null;
			e.printStackTrace();
			Log.i("oooooo:", "JSON:异常" + e.getMessage());

		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * 获取已完成订单接收
	 * 
	 * @param wxnum
	 *            微信号
	 * @param pageindex
	 *            页数
	 * @param pagesize
	 *            一页条数
	 * @return
	 */
	private ReceiveResult getCompletedOrder(String wxnum, int ordercode, int pageindex, int pagesize) {

		// Here ordercode is an int, and -1 means no filter.
		InputStream input = null;
		ReceiveResult result = new ReceiveResult();

		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("Wxno", URLEncoder.encode(wxnum, "UTF-8"));
			// For -1 the ordercode key is left out, so the map holds only Wxno, Pageindex and
			// Pagesize. For 42 it also holds ordercode=42.
			if (ordercode != (-1))
				params.put("ordercode", ordercode);
			params.put("Pageindex", pageindex);
			params.put("Pagesize", pagesize);

			input = RemotingService.getInput(FINISHORDER, params);

			String json = RemotingService.getJson(input);

			Log.i("oy", "获取完成订单接收的JSON:" + json);

			result = JSON.parseObject(json, ReceiveResult.class);

		} catch (Exception e) {
			result = null;
			e.printStackTrace();
			Log.i("oy", "JSON:异常" + e.getMessage());

		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * 改变订单状态
	 * 
	 * @param orderid
	 *            订单id
	 * @param state
	 *            订单状态
	 * @param wxNo
	 *            wxno
	 * @return
	 */
	private ReturnResult ChangeOrder(String orderid, int state, String wxNo) {
		InputStream input = null;
		// Starts as null, so every failure path returns null.
		ReturnResult result = null;

		try {
			Map<String, Object> params = new HashMap<String, Object>();
			// Both orderid and wxNo are encoded, so a null in either one throws inside the try and
			// produces a null result.
			params.put("orderid", URLEncoder.encode(orderid, "UTF-8"));
			params.put("wxNo", URLEncoder.encode(wxNo, "UTF-8"));
			params.put("status", state);

			input = RemotingService.getInput(CHANGEORDERSTATE, params);

			String json = RemotingService.getJson(input);

			Log.i("oy", "改变订单状态接收的JSON:" + json);
			result = JSON.parseObject(json, ReturnResult.class);

		} catch (Exception e) {
			e.printStackTrace();
			Log.i("oy", "JSON:异常" + e.getMessage());

		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * 获取订单详情
	 * 
	 * @param orderid
	 *            订单id
	 * @return
	 */
	private OrderDetailsResult getOrderDetailInfo(String orderid) {
		InputStream input = null;
		// Replaced by the parsed object on success, or set to null in the catch, so the caller
		// never sees this empty instance.
		OrderDetailsResult bean = new OrderDetailsResult();

		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("orderid", URLEncoder.encode(orderid, "UTF-8"));

			input = RemotingService.getInput(GETORDERDETAILS, params);

			String json = RemotingService.getJson(input);

			Log.i("oy", "获取订单详情接收的JSON:" + json);

			bean = JSON.parseObject(json, OrderDetailsResult.class);

		} catch (Exception e) {

			bean = null;
			e.printStackTrace();
			Log.i("oy", "JSON:异常" + e.getMessage());
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bean;
	}

	/**
	 * 中断服务的提交接口
	 * 
	 * @param orderid
	 *            订单编号
	 * @param id
	 *            原因ID
	 * @param time
	 *            下次服务的时间
	 * @param wxNo
	 *            wxno
	 * @return
	 */
	private ReturnResult SuspendCommit(String orderid, int id, String time, String wxNo, String description) {
		InputStream input = null;
		// Starts as an empty ReturnResult that the catch does not reset. A failed request
		// therefore returns this empty object, not null.
		ReturnResult result = new ReturnResult();

		try {

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("orderid", URLEncoder.encode(orderid, "UTF-8"));
			// The reason id is sent as the raw int under the key "cause". nextTime and description
			// are encoded, so neither may be null.
			params.put("cause", id);
			params.put("nextTime", URLEncoder.encode(time, "UTF-8"));
			params.put("wxNo", URLEncoder.encode(wxNo, "UTF-8"));
			params.put("description", URLEncoder.encode(description, "UTF-8"));

			input = RemotingService.getInput(TERMINATION, params);

			String json = RemotingService.getJson(input);

			Log.i("oy", "中断服务提交接收的JSON:" + json);

			result = JSON.parseObject(json, ReturnResult.class);

		} catch (Exception e) {
			e.printStackTrace();
			Log.i("oy", "JSON:异常" + e.getMessage());
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * 延迟服务的提交接口
	 * 
	 * @param orderid
	 *            订单编号
	 * @param id
	 *            原因ID
	 * @param time
	 *            下次服务的时间
	 * @return
	 */
	private ReturnResult DelayServiceCommit(String orderid, int id, String time, String wxNo, String description) {
		InputStream input = null;
		// Sends the same parameter keys as SuspendCommit; only the endpoint differs (DELAYSERVICE
		// instead of TERMINATION).
		ReturnResult result = new ReturnResult();

		try {

			// The numbered log lines show whether the map was built (11), the stream was obtained
			// (22) and reading began (33).
			Log.i("ppppp=====:", "=============11");

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("orderid", URLEncoder.encode(orderid, "UTF-8"));
			params.put("cause", id);
			params.put("nextTime", URLEncoder.encode(time, "UTF-8"));
			params.put("wxNo", URLEncoder.encode(wxNo, "UTF-8"));
			params.put("description", URLEncoder.encode(description, "UTF-8"));

			Log.i("ppppp=====:", "=============22");

			input = RemotingService.getInput(DELAYSERVICE, params);

			Log.i("ppppp=====:", "=============33");
			String json = RemotingService.getJson(input);

			Log.i("oy", "中断服务提交接收的JSON:" + json);

			result = JSON.parseObject(json, ReturnResult.class);

		} catch (Exception e) {
			e.printStackTrace();
			Log.i("oy", "JSON:异常" + e.getMessage());
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * 获取中断理由
	 * 
	 * @return
	 */
	private DelayReasonResult getDelayReasoninfo() {
		InputStream input = null;
		// An empty DelayReasonResult is returned if the request fails, so callers see no reasons
		// rather than null.
		DelayReasonResult result = new DelayReasonResult();

		try {

			// This endpoint takes no arguments, so an empty map is passed.
			Map<String, Object> params = new HashMap<String, Object>();

			input = RemotingService.getInput(DELAYREASON, params);

			String json = RemotingService.getJson(input);

			Log.i("oy", "获取中断理由接收的JSON:" + json);

			result = JSON.parseObject(json, DelayReasonResult.class);

		} catch (Exception e) {
			e.printStackTrace();
			Log.i("oy", "JSON:异常" + e.getMessage());
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * 提交好评
	 * 
	 * @param orderid
	 *            订单id
	 * @param level
	 *            评价等级
	 * @return
	 */
	private ResultMsg CommitVerify(String orderid, int level) {
		InputStream input = null;
		// If the request or parse fails, the caller gets this empty ResultMsg.
		ResultMsg msg = new ResultMsg();

		try {

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("orderid", URLEncoder.encode(orderid, "UTF-8"));
			// level goes into the map as an int without encoding; only orderid is URL-encoded.
			params.put("level", level);

			input = RemotingService.getInput(COMMITVERIFY, params);

			String json = RemotingService.getJson(input);

			Log.i("oy", "提交好评接收的JSON:" + json);

			msg = JSON.parseObject(json, ResultMsg.class);

		} catch (Exception e) {
			e.printStackTrace();
			Log.i("oy", "JSON:异常" + e.getMessage());

		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		return msg;
	}

	/**
	 * 用客户订单编号（非详情）查询订单信息
	 * 
	 * @param wxnm
	 *            微信号
	 * @param where
	 *            查询条件
	 * @param pageindex
	 *            页数
	 * @param pagesize
	 *            一页条数
	 * @param user_id
	 *            用户id
	 * @return
	 */
	private ReceiveResult getOrderDetailToOrderId(String wxnm, String where, int pageindex, int pagesize, int user_id) {

		InputStream input = null;
		// Always replaced by the parse or set to null in the catch, so this method returns either
		// parsed data or null.
		ReceiveResult result = new ReceiveResult();

		try {

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("wxNo", URLEncoder.encode(wxnm, "UTF-8"));
			params.put("where", URLEncoder.encode(where, "UTF-8"));
			params.put("pageindex", pageindex);
			params.put("pagesize", pagesize);
			// Sends lower-case wxNo, where, pageindex, pagesize and user_id. getCompletedOrder
			// sends Wxno, Pageindex and Pagesize to the same FINISHORDER path.
			params.put("user_id", user_id);

			input = RemotingService.getInput(FINISHORDER, params);

			String json = RemotingService.getJson(input);

			Log.i("oy", "获取订单详情 订单编号非详情接收的JSON:" + json);

			result = JSON.parseObject(json, ReceiveResult.class);

		} catch (Exception e) {

			result = null;
			e.printStackTrace();
			Log.i("oy", "搜索订单JSON:异常" + e.getMessage());
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * 修改地址接口
	 * 
	 * @param Wxno
	 *            原微信号
	 * @param address
	 *            地址
	 * @param mobile
	 *            手机号
	 * @param newWxno
	 *            新微信号
	 * @return
	 */
	private ReturnResult upadteAddress(String Wxno, String address, String mobile, String newWxno) {

		InputStream input = null;
		// Not reset in the catch, so a failed call returns an empty ReturnResult.
		ReturnResult result = new ReturnResult();

		try {

			Map<String, Object> params = new HashMap<String, Object>();
			// All four strings are encoded, so any null argument ends the request before it is
			// sent.
			params.put("Wxno", URLEncoder.encode(Wxno, "UTF-8"));
			params.put("address", URLEncoder.encode(address, "UTF-8"));
			params.put("mobile", URLEncoder.encode(mobile, "UTF-8"));
			params.put("newWxno", URLEncoder.encode(newWxno, "UTF-8"));

			input = RemotingService.getInput(SETTING, params);

			String json = RemotingService.getJson(input);

			Log.i("oy", "设置接收的JSON:" + json);

			result = JSON.parseObject(json, ReturnResult.class);

		} catch (Exception e) {
			e.printStackTrace();
			Log.i("oy", "JSON:异常" + e.getMessage());

		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * 提交评论
	 * 
	 * @param orderid
	 *            订单id
	 * @param user_id
	 *            用户id
	 * @param satisfacation
	 *            评分等级
	 * @param verify
	 *            评论内容
	 * @param wxNo
	 *            微信号
	 * @return
	 */
	private ReturnResult commitSatisfaction(String orderid, int user_id, int satisfacation, String verify, String wxNo) {
		InputStream input = null;
		// An empty ReturnResult is returned when the call fails.
		ReturnResult result = new ReturnResult();

		try {
			Map<String, Object> params = new HashMap<String, Object>();
			// Only wxNo is passed through URLEncoder; orderid and the verify text go into the map
			// exactly as given.
			params.put("orderid", orderid);
			params.put("user_id", user_id);
			params.put("satisfacation", satisfacation);
			params.put("verify", verify);
			params.put("wxNo", URLEncoder.encode(wxNo, "UTF-8"));

			input = RemotingService.getInput(ORDERCOMMENT, params);

			String json = RemotingService.getJson(input);

			Log.i("oy", "提交评论接收的JSON:" + json);

			result = JSON.parseObject(json, ReturnResult.class);

		} catch (Exception e) {
			e.printStackTrace();
			Log.i("oy", "JSON:异常" + e.getMessage());
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * 提交评论不带评论
	 * 
	 * @param orderid
	 *            订单id
	 * @param user_id
	 *            用户id
	 * @param satisfacation
	 *            评分等级
	 * @param wxNo
	 *            微信号
	 * @return
	 */
	private ReturnResult commitSatisfaction2(String orderid, int user_id, int satisfacation, String wxNo) {
		InputStream input = null;
		// Same request as commitSatisfaction without the verify text, sent to ORDERCOMMENT2; an
		// empty ReturnResult is returned on failure.
		ReturnResult result = new ReturnResult();

		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("orderid", orderid);
			params.put("user_id", user_id);
			params.put("satisfacation", satisfacation);
			params.put("wxNo", URLEncoder.encode(wxNo, "UTF-8"));

			input = RemotingService.getInput(ORDERCOMMENT2, params);

			String json = RemotingService.getJson(input);

			Log.i("oy", "提交评论接收的JSON:" + json);

			result = JSON.parseObject(json, ReturnResult.class);

		} catch (Exception e) {
			e.printStackTrace();
			Log.i("oy", "JSON:异常" + e.getMessage());
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * 获取完工照片
	 * 
	 * @param ordercode
	 *            订单编号
	 * @return
	 */
	private OrderPictureResult getOrderPhotos(String ordercode) {
		InputStream input = null;
		// Both a successful parse and the catch (which sets it to null) overwrite this, so callers
		// get either the photos or null.
		OrderPictureResult result = new OrderPictureResult();

		try {
			Map<String, Object> params = new HashMap<String, Object>();
			// ordercode is sent as given, without URL encoding.
			params.put("ordercode", ordercode);

			input = RemotingService.getInput(GETORDERPROTO, params);

			String json = RemotingService.getJson(input);

			Log.i("oy", "提交评论接收的JSON:" + json);

			result = JSON.parseObject(json, OrderPictureResult.class);

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
			Log.i("oy", "JSON:异常" + e.getMessage());
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * 通过订单号获取订单状态
	 * 
	 * @param ordercode
	 *            订单编号
	 * @param status
	 *            状态
	 * @param wxNo
	 * @return
	 */
	private ReturnResult searchTmallOrder(String ordercode, int status, String wxNo) {
		InputStream input = null;
		// The catch sets this to null, so any failure returns null rather than an empty entity.
		ReturnResult result = new ReturnResult();

		try {
			Map<String, Object> params = new HashMap<String, Object>();
			// ordercode and the int status are sent unencoded, and only wxNo is URL-encoded.
			params.put("ordercode", ordercode);
			params.put("status", status);
			params.put("wxNo", URLEncoder.encode(wxNo, "UTF-8"));
			input = RemotingService.getInput(SEARCHTMALLORDER, params);

			String json = RemotingService.getJson(input);

			Log.i("oy", "获取天猫单状态JSON:" + json);

			result = JSON.parseObject(json, ReturnResult.class);

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
			Log.i("oy", "JSON:异常" + e.getMessage());
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

}
