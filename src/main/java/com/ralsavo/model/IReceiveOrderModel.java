/*
 * Declares worker-side order calls: paged lists of received, unfinished and completed orders,
 * detail and photo lookups, address and satisfaction updates, delay and suspend requests,
 * verification and state changes, a search, and a status update. Worker ids are passed as String
 * wherever they appear, while order ids switch between String and int, so callers must match each
 * signature. Most write operations report through ReturnResult.
 */
package com.ralsavo.model;

import com.ralsavo.entity.DelayReasonResult;
import com.ralsavo.entity.OrderDetailsResult;
import com.ralsavo.entity.OrderPictureResult;
import com.ralsavo.entity.ReceiveResult;
import com.ralsavo.entity.ResultMsg;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.SubsidyMoneyResult;

/**
 * 接单订单逻辑的接口
 */
public interface IReceiveOrderModel {
	 /**
	  * Takes the worker id as a String named user_id, with page and pageSize for paging.
	  */
	 public ReceiveResult getReceiveOrderList(String user_id,int page,int pageSize);
	//获取未完成的订单列表
	 public ReceiveResult getUnfinishedOrderList(String id,int page,int pageSize);
	 //获取已完成的订单列表
	 public ReceiveResult getCompletedOrderList(String id,int page,int pageSize,int account);
	 //根据Id和order_increment_id查看订单明细
	public ReceiveResult getOrderDetailsToOrderId(String worker_id, String order_increment_id,int page,int pageSize,int type);

	/**
	 * Takes the order id as a String, while CommitSatisfaction and later calls take it as an int.
	 */
	public ReturnResult UpdateAddres(String worker_id,String order_id,String consignee_address,String consignee_mobile);

	public  SubsidyMoneyResult  getSubsidyMoney(String worker_id,String order_id);

	/**
	 * Takes a star rating, description and picture string; CommitSatisfaction2 below takes only a
	 * star and content.
	 */
	public ReturnResult CommitSatisfaction(String worker_id,int order_id,int effect_star,String description,String picture);
	public ReturnResult CommitSatisfaction2(String worker_id,int order_id,int star,String content);
	public OrderPictureResult getOrderPhoto(String order_increment_id);
	//看复杂订单详情
	public OrderDetailsResult getOrderDetails(String order_increment_id);
	//获取未完成订单，投诉和延期的理由
	public DelayReasonResult getDelayReason();
	//提交到延期和投诉
	public ReturnResult DelayService(String worker_id, int order_id, String type, String speical_time, String speical_reason);
	/**
	 * Has the same parameter list as DelayService, including type, time and reason strings.
	 */
	public ReturnResult SuspendService(String worker_id, int order_id, String type, String speical_time, String speical_reason);

	/**
	 * Returns a ResultMsg rather than ReturnResult for the worker and order pair.
	 */
	public ResultMsg getVerify(String worker_id,int order_id);

	/**
	 * Takes a verification code string alongside the worker and order ids.
	 */
	public ReturnResult ChangeOrderState(String worker_id,int order_id,String vertify_code);

	/**
	 * Takes no worker id; filters by address and order name, with page and size for paging.
	 */
	public ReceiveResult searchUnFinishOrder(int page,int size,String address,String order_name);

	/**
	 * Passes the status as a String and returns ReturnResult.
	 */
	public ReturnResult getTmallStatus(String worker_id,int order_id,String tmallStatus);
}
