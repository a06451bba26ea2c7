package com.ralsavo.entity;

import java.util.List;

/**
 * 约服务订单
 */
public class ReceiveOrderResult {
    /**
     * OrderList : [{"id":"1","username":"1sdf","telphone":"1","omoney":"1","ciname":"1","installuser":"1","servicecontent":"1","remark":"1","servicemoney":"1","scname":"1","workerid":"1","ostatus":"1","cname":"1","cmid":"1","ciid":"1","photoURI":"1"}]
     * Count : 6
     */

    private int Count;
    /**
     * id : 1
     * username : 1sdf
     * telphone : 1
     * omoney : 1
     * ciname : 1
     * installuser : 1
     * servicecontent : 1
     * remark : 1
     * servicemoney : 1
     * scname : 1
     * workerid : 1
     * ostatus : 1
     * cname : 1
     * cmid : 1
     * ciid : 1
     * photoURI : 1
     */

    private List<OrderListBean> OrderList;

    /**
     * Count is kept apart from OrderList. Nothing here sets it from the list size, so the two can
     * disagree, as in the sample above with Count 6 and one entry.
     */
    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    /**
     * Null until setOrderList is called.
     */
    public List<OrderListBean> getOrderList() {
        return OrderList;
    }

    public void setOrderList(List<OrderListBean> OrderList) {
        this.OrderList = OrderList;
    }

}
