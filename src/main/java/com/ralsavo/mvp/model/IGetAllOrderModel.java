/*
 * Declares the order calls a presenter can make: paged order listing by customer and keyword,
 * deletion, comments, order state changes, counts, remarks, id swaps, service booking and payment.
 * Every method returns void and takes a view as its last argument, so results reach the caller
 * only through that view. Most names are overloaded by view type alone. One implementation must
 * therefore supply a body for each view, and the compiler picks the body from the static type of
 * the view passed.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.AllOrderView;
import com.ralsavo.mvp.view.ICommentView;
import com.ralsavo.mvp.view.ICouponCodeView;
import com.ralsavo.mvp.view.IOrderView;
import com.ralsavo.mvp.view.IPersonInformationView;
import com.ralsavo.mvp.view.IScheduleView;
import com.ralsavo.mvp.view.IUserAddressView;
import com.ralsavo.mvp.view.WaitCommentView;
import com.ralsavo.mvp.view.WaitDeliverView;
import com.ralsavo.mvp.view.WaitPayView;
import com.ralsavo.mvp.view.WaitReceiveView;

public interface IGetAllOrderModel {
    /**
     * The getAllOrder overloads share the same paging arguments and differ only in view type. A
     * bare null view argument would not compile, because it matches several of them.
     */
    void getAllOrder(String customerId, String keyword, int pageIndex, int pageSize, AllOrderView allOrderView);
    void getAllOrder(String customerId, String keyword, int pageIndex, int pageSize, WaitPayView waitPayView);
    void deleteOrder(int orderId, AllOrderView allOrderView);
    void deleteOrder(int orderId, WaitCommentView waitCommentView);
    void deleteOrder(int orderId, WaitPayView waitPayView);
    void getAllOrder(String customerId, String keyword, int pageIndex, int pageSize, WaitDeliverView waitDeliverView);
    void getAllOrder(String customerId, String keyword, int pageIndex, int pageSize, WaitReceiveView waitReceiveView);
    void getAllOrder(String customerId, String keyword, int pageIndex, int pageSize, WaitCommentView waitCommentView);
    void getAllOrder(String customerId, String keyword, int pageIndex, int pageSize, IScheduleView iScheduleView);
    void comment(int orderId, String faces, String newFaces, int face1, int face2, int face3, int face4, int wordCount, ICommentView iCommentView);
    /**
     * setOrder takes customersId as an int, while getAllOrder takes customerId as a String, so
     * callers convert between the two forms.
     */
    void setOrder(int customersId, int orderId, ICommentView iCommentView);
    void setOrder(int customersId, int orderId, WaitDeliverView waitDeliverView);
    void setOrder(int customersId, int orderId, WaitReceiveView waitReceiveView);
    void setOrder(int customersId, int orderId, AllOrderView allOrderView);
    void getOrderCount(int customerId,IPersonInformationView iPersonInformationView);
    void addOrderRemake(int orderId,String remark,ICouponCodeView iCouponCodeView);
    void updateOrderId(int oldOrderId,int newOrderId,ICouponCodeView iCouponCodeView);
    void getAllOrder(String customerId, String keyword, int pageIndex, int pageSize, IOrderView iOrderView);
    void setOrder(int customersId, int orderId, IUserAddressView iUserAddressView);
    void add_service(int orderid, String serviceitem, int nums, String productname, double setupprice, String address, String cityname,
                     String mobile, String name, String coordinates, double omoney, int userid, String remake, IUserAddressView iUserAddressView);
    void orderPayment(int orderid, double payment_fee, int payment_id, int type, ICouponCodeView iCouponCodeView);
}
