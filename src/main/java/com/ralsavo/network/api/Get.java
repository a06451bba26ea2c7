/*
 * Declares the HTTP endpoints that a Retrofit client turns into GET requests, each returning an
 * RxJava Observable of one parsed entity or a list of entities. Each method maps to a server path
 * relative to the client's base URL, and every argument goes out as a query parameter under the
 * name in its @Query annotation. The interface keeps no state of its own. Any link between calls
 * runs through the ids and keys that callers pass in, such as userid, mobile, wxNo, ordercode and
 * orderid. Every method except Wuliu takes a token as its first parameter.
 */
package com.ralsavo.network.api;

import com.ralsavo.entity.AboutUs;
import com.ralsavo.entity.AddressPrice;
import com.ralsavo.entity.Advertisement;
import com.ralsavo.entity.AllInComeResult;
import com.ralsavo.entity.ArticleResult;
import com.ralsavo.entity.BBSResult;
import com.ralsavo.entity.Balance;
import com.ralsavo.entity.BankType;
import com.ralsavo.entity.Category;
import com.ralsavo.entity.CollectionEntity;
import com.ralsavo.entity.CommentReplyList;
import com.ralsavo.entity.CompensateBean;
import com.ralsavo.entity.CouponReuslt;
import com.ralsavo.entity.DateResult;
import com.ralsavo.entity.DelayReasonResult;
import com.ralsavo.entity.GuideImage;
import com.ralsavo.entity.InComeResult;
import com.ralsavo.entity.Jifen;
import com.ralsavo.entity.Lipei;
import com.ralsavo.entity.MasterResult;
import com.ralsavo.entity.Order;
import com.ralsavo.entity.OrderCount;
import com.ralsavo.entity.OrderDetailsResult;
import com.ralsavo.entity.OrderPictureResult;
import com.ralsavo.entity.OrderResult;
import com.ralsavo.entity.Orders;
import com.ralsavo.entity.ProductDetailsBean;
import com.ralsavo.entity.ProductRealDetail;
import com.ralsavo.entity.ReceiveResult;
import com.ralsavo.entity.ReceiverAddress;
import com.ralsavo.entity.RejectReasonResult;
import com.ralsavo.entity.ResultMsg;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.ServiceDetail;
import com.ralsavo.entity.ShaiXuan;
import com.ralsavo.entity.ShopCar;
import com.ralsavo.entity.SubsidyMoneyResult;
import com.ralsavo.entity.Success;
import com.ralsavo.entity.UpDateWorkerInfo;
import com.ralsavo.entity.User;
import com.ralsavo.entity.UserComment;
import com.ralsavo.entity.Version;
import com.ralsavo.entity.WorkerChoiceType;
import com.ralsavo.entity.Wuliu;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface Get {

    /**
     * For example, UserLogin("t", "m", "p", "ip") requests
     * Users/Login?token=t&mobile=m&password=p&login_ip=ip. Retrofit skips query values that are
     * null, so a null String argument drops its key instead of sending an empty value.
     */
    @GET("Users/Login")
    Observable<Success> UserLogin(@Query("token") String token, @Query("mobile") String mobile, @Query("password") String password, @Query("login_ip") String loginIp);

    /**
     * Looks up the account by mobile alone and parses the reply as a single User object, not as a
     * list.
     */
    @GET("Users/FindMobileGetUserInfo")
    Observable<User> Userinfomation(@Query("token") String token, @Query("mobile") String mobile);

    /**
     * The type and wxNo arguments are Strings, so a caller with no wxNo can pass null and the key
     * is left out of the query.
     */
    @GET("Users/SendSMS")
    Observable<Success> sendMsg(@Query("token") String token, @Query("mobile") String mobile, @Query("type") String type, @Query("wxNo") String wxNo);

    /**
     * The Java parameter num is sent under the capitalised name Num, exactly as the annotation
     * spells it; the same name is used by ForgetPwd.
     */
    @GET("Users/UsersReg")
    Observable<Success> UserRegister(@Query("token") String token, @Query("mobile") String mobile, @Query("password") String password, @Query("Num") String num);

    /**
     * Despite the Java name, this request goes to Users/JudgmentVcode and carries only mobile and
     * Num. No new password is sent here; the caller gets back only a Success.
     */
    @GET("Users/JudgmentVcode")
    Observable<Success> ForgetPwd(@Query("token") String token, @Query("mobile") String mobile, @Query("Num") String num);

    /**
     * All four user fields are Strings, so any of them passed as null is omitted from the request
     * rather than sent blank.
     */
    @GET("Users/EditUser")
    Observable<Success> EditUser(@Query("token") String token, @Query("mobile") String mobile, @Query("username") String username, @Query("password") String password, @Query("address") String address);

    /**
     * UserPoint and UpdateMyPoint both key on an int userid. A primitive cannot be null, so the
     * key is always sent; 0 goes out as userid=0.
     */
    @GET("CollegeType/FindMyPoint")
    Observable<Jifen> UserPoint(@Query("token") String token, @Query("userid") int userid);

    @GET("CollegeType/UpdateMyPoint")
    Observable<Success> UpdateMyPoint(@Query("token") String token, @Query("userid") int userid);

    @GET("CollegeType/Aboutus")
    Observable<AboutUs> AboutUs(@Query("token") String token);

    /**
     * Returns a list of OrderCount for one user. UserProgress returns a single OrderCount filtered
     * by an int state, and getOrderCount does the same keyed by mobile.
     */
    @GET("Orders/OrderTypeCount")
    Observable<List<OrderCount>> UserOrderCounts(@Query("token") String token, @Query("userid") int userid);

    /**
     * The state filter is a String here while paging is int. For example, pageIndex 2 and pageSize
     * 10 append &pageIndex=2&pageSize=10 after the mobile and state keys.
     */
    @GET("Orders/FindMobileGetOrders")
    Observable<List<OrderResult>> UserOrders(@Query("token") String token,
                                             @Query("mobile") String mobile, @Query("state") String state, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * geServiceList is overloaded, and Java picks the overload by argument count. One argument
     * calls Article_Category and yields Category items; two arguments call ArticleService and
     * yield ArticleResult items.
     */
    @GET("Article_Category/FindPTitleGetCategoryList")
    Observable<List<Category>> geServiceList(@Query("token") String token);

    /**
     * A null title still selects this two-argument path, but the title key is dropped from the
     * query.
     */
    @GET("ArticleService/GetArticleService")
    Observable<List<ArticleResult>> geServiceList(@Query("token") String token, @Query("title") String title);

    /**
     * The int type is always sent, and the reply is parsed as one Advertisement object rather than
     * a list.
     */
    @GET("Article/GetBanner")
    Observable<Advertisement> getBanner(@Query("token") String token, @Query("type") int type);

    @GET("Article/CheckHomeGetArticleList")
    Observable<List<ArticleResult>> geHomeList(@Query("token") String token);

    /**
     * Takes both the article id and the caller's userid; both are ints, so both are always present
     * in the query.
     */
    @GET("Article/FindIDGetArticleInfo")
    Observable<ProductRealDetail> geProductDetails(@Query("token") String token, @Query("id") int id, @Query("userid") int userid);


    /**
     * Mixes int, boolean and String filters. Booleans go out as true or false, for example
     * Sell_num=true&NewProduct=false. The String filters price1, price2, pinpai, chulileibie and
     * guoli are left out when null. The Java parameter Keyword is sent as articletitle, and
     * categoryid is sent as Categoryid.
     */
    @GET("Article/MallBoutique")
    Observable<List<ProductDetailsBean>> MallBoutique(@Query("token") String token, @Query("Price") int Price,
                                                      @Query("Sell_num") boolean Sell_num, @Query("NewProduct") boolean NewProduct,
                                                      @Query("Pageindex") int Pageindex, @Query("Pagesize") int Pagesize,
                                                      @Query("Categoryid") int categoryid, @Query("articletitle") String Keyword,
                                                        @Query("price1")String price1, @Query("price2")String price2,
                                                        @Query("pinpai")String pinpai, @Query("chulileibie")String chulileibie,
                                                        @Query("guoli")String guoli);

    /**
     * Yields the same ProductDetailsBean list as MallBoutique and FindScreen, but its query names
     * are all lower case, such as categoryid, pageindex and sell_num, and they are sent exactly
     * so.
     */
    @GET("Articleservice/CheckShangjiafuwuALL")
    Observable<List<ProductDetailsBean>> MoreServiceWhere(@Query("token") String token, @Query("categoryid") int categoryid,
                                                          @Query("is_top") boolean is_top, @Query("price") int price,
                                                          @Query("sell_num") boolean sell_num, @Query("pageindex") int pageindex,
                                                          @Query("pagesize") int pagesize, @Query("title") String title);

    /**
     * Here the price bounds are ints, unlike the String bounds in MallBoutique, so they are always
     * sent. ScreenJson travels as a query value, so Retrofit percent-encodes characters such as
     * braces and quotes.
     */
    @GET("Article/FindScreen")
    Observable<List<ProductDetailsBean>> FindScreen(@Query("token") String token, @Query("categoryid") int categoryid,
                                                    @Query("Pageindex") int Pageindex, @Query("Pagesize") int Pagesize,
                                                    @Query("price1") int price1, @Query("price2") int price2,
                                                    @Query("title") String title, @Query("ScreenJson") String ScreenJson);

    /**
     * Keyed by category_id with an underscore, unlike the categoryid used by the neighbouring
     * product calls.
     */
    @GET("Article/ArticleScreen")
    Observable<List<ShaiXuan>> ArticleScreen(@Query("token") String token, @Query("category_id") int category_id);


    /**
     * Returns every address for the user as a list, while DefualtAddress on the same controller
     * returns one ReceiverAddress.
     */
    @GET("ReceivingAddress/Userid_GetAddressList")
    Observable<List<ReceiverAddress>> Userid_GetAddressList(@Query("token") String token, @Query("userid") int userid);

    @GET("ReceivingAddress/Userid_GetDefaultAddress")
    Observable<ReceiverAddress> DefualtAddress(@Query("token") String token, @Query("userid") int userid);

    /**
     * Although named AddAddress, this method calls Edit_Address. The boolean defaults is always
     * sent as true or false, and a null zipCode or other String is omitted.
     */
    @GET("ReceivingAddress/Edit_Address")
    Observable<Success> AddAddress(@Query("token") String token, @Query("userName") String userName,
                                   @Query("telephone") String telephone,
                                   @Query("citys") String citys, @Query("detailsAddress") String detailsAddress,
                                   @Query("zipCode") String zipCode, @Query("defaults") boolean defaults, @Query("userid") int userid);

    /**
     * Despite its name, this method requests Userid_GetShoppingCartList with only token and userid
     * and returns the cart as a list of ShopCar; it sends no item to add.
     */
    @GET("ShoppingCart/Userid_GetShoppingCartList")
    Observable<List<ShopCar>> AddShopCar(@Query("token") String token, @Query("userid") int userid);

    /**
     * Sends both the coupon id and an orderid, and both ints are always present.
     */
    @GET("Coupon/Del_Coupon")
    Observable<Success> DeleteCoupon(@Query("token") String token, @Query("id") int id, @Query("orderid") int orderid);

    /**
     * The Java parameters Id and UserId are sent under the lower-case names id and userid.
     */
    @GET("ReceivingAddress/Edit_Default")
    Observable<Success> Edit_Default(@Query("token") String token, @Query("id") int Id, @Query("userid") int UserId);

    @GET("ReceivingAddress/Del_Address")
    Observable<Success> Del_Address(@Query("token") String token, @Query("id") int id);

    /**
     * Sends 17 query parameters and returns an Orders entity. Double amounts go out in Java's
     * decimal form, so 99.5 becomes goods_price=99.5 and 100 becomes 100.0. The key usernaem is
     * sent as spelled, and a null coupon_code or order_no is dropped.
     */
    @GET("Orders/Add_Orders")
    Observable<Orders> addOrders(@Query("token") String token, @Query("remark") String remark,
                                 @Query("goods_price") double goods_price,
                                 @Query("real_price") double real_price,
                                 @Query("usernaem") String usernaem,
                                 @Query("userid") int userid,
                                 @Query("coupon_code") String coupon_code,
                                 @Query("mobile") String mobile,
                                 @Query("area") String area,
                                 @Query("address") String address,
                                 @Query("payment_id") int payment_id,
                                 @Query("state") String state,
                                 @Query("type") int type,
                                 @Query("isService") boolean isService,
                                 @Query("order_amount") double order_amount,
                                 @Query("extend_fee_1") double extend_fee_1,
                                 @Query("order_no") String order_no);

    /**
     * Carries one goods_id and quantity per call, so adding several goods to an order takes one
     * call per item, each with the same int orderid.
     */
    @GET("Orders/Add_Goods_Order")
    Observable<Success> addGoodsOrders(@Query("token") String token,
                                       @Query("orderid") int orderid,
                                       @Query("goods_id") int goods_id, @Query("goods_title") String goods_title, @Query("goods_price")
                                               double goods_price, @Query("real_price") double real_price,
                                       @Query("quantity") int quantity, @Query("img_url") String img_url,
                                       @Query("userid") int userid, @Query("ispeijian") boolean ispeijian,@Query("disPrice") double disPrice,
                                       @Query("cityid") int cityid,
                                       @Query("type")int type);

    /**
     * The coordinates are passed as one String rather than numbers. The Java parameter remake is
     * sent under the query name remake.
     */
    @GET("Orders/Add_ServiceOrder")
    Observable<Success> addService(@Query("token") String token, @Query("orderid") int orderid,
                                   @Query("name") String name, @Query("mobile") String mobile,
                                   @Query("cityname") String cityname, @Query("address") String address,
                                   @Query("coordinates") String coordinates, @Query("omoney") double omoney, @Query("serviceitem") String serviceitem,
                                   @Query("nums") int nums, @Query("productname") String productname, @Query("setupprice") double setupprice,
                                   @Query("userid") int userid,@Query("remake") String remake);

    /**
     * Returns the singular Order entity, which is a different type from the Orders that addOrders
     * returns.
     */
    @GET("Orders/UpdateOrderid")
    Observable<Order> UpdateOrderId(@Query("token") String token, @Query("id") int id, @Query("typeid") int typeid);

    /**
     * Although named CloseUserOrder, this method calls Orders/Del_Orders with only the order id.
     */
    @GET("Orders/Del_Orders")
    Observable<Success> CloseUserOrder(@Query("token") String token, @Query("id") int id);

    @GET("Orders/Userid_GetOrderCount")
    Observable<OrderCount> UserProgress(@Query("token") String token, @Query("userid") int userid, @Query("state") int state);

    /**
     * payment_fee is a double and payment_id and type are ints, so every key is always present in
     * the request.
     */
    @GET("Orders/Order_Payment")
    Observable<Success> OrderPayMent(@Query("token") String token, @Query("orderid") int orderid, @Query("payment_fee") double payment_fee, @Query("payment_id") int payment_id, @Query("type") int type);
    /**
     * The path segment appApis is sent as written. Pages of Lipei entries are keyed by mobile
     * rather than userid.
     */
    @GET("appApis/Compensation")
    Observable<List<Lipei>> CompenOrders(@Query("token")String token, @Query("mobile")String mobile, @Query("pageindex") int pageindex, @Query("pagesize")int pagesize);

    /**
     * state is a boolean here and goes out as true or false, not as a numeric or text code.
     */
    @GET("Coupon/Uid_GetCouponList")
    Observable<List<CouponReuslt>> CouponList(@Query("token") String token, @Query("userid") int userid, @Query("state") boolean state, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * The Java parameter article_Id is sent as article_id, and the int type is always included.
     */
    @GET("Article_Comment/FindArticleIdGetCommentList")
    Observable<List<UserComment>> ProductComment(@Query("token") String token, @Query("article_id") int article_Id, @Query("pageindex") int pageindex, @Query("pagesize") int pagesize, @Query("type") int type);

    @GET("ArticleService/ServiceDetail")
    Observable<ServiceDetail> ServiceDetails(@Query("token") String token, @Query("userid") int userid, @Query("articleid") int articleid);

    /**
     * Looks up a price by city name (citytitle) as free text together with an int article id.
     */
    @GET("ArticleService/GetCityServerMoeny")
    Observable<AddressPrice> ProductAddressPrice(@Query("token") String token, @Query("citytitle") String citytitle, @Query("articleid") int articleid);

    /**
     * Uses the same Add_shoppingCart path as AddCart but sends no model, color or isService keys.
     */
    @GET("ShoppingCart/Add_shoppingCart")
    Observable<ResultMsg> AddServiceToCart(@Query("token") String token, @Query("Userid") int Userid, @Query("Articleid") int Articleid, @Query("Count") int Count, @Query("type") int type, @Query("price") double price, @Query("disPrice") double disPrice,
                                           @Query("cityid") int cityid);

    /**
     * This overload and the next share the same path. The three-argument form omits the type key
     * entirely rather than sending a default value.
     */
    @GET("Collection/Add_Collection")
    Observable<ResultMsg> AddCollection(@Query("token") String token, @Query("User_id") int User_id, @Query("Articleid") int Articleid);

    @GET("Collection/Add_Collection")
    Observable<ResultMsg> AddCollection(@Query("token") String token, @Query("User_id") int User_id, @Query("Articleid") int Articleid, @Query("type") int type);

    /**
     * Nine parameters. parent_id and orderid are ints, so they are always sent, even as 0.
     */
    @GET("Article_Comment/Add_Comment")
    Observable<Success> Comment(@Query("token") String token, @Query("userid") int userid, @Query("username") String username, @Query("content") String content, @Query("point") int point,
                                @Query("articleid") int articleid, @Query("parent_id") int parent_id, @Query("type") int type, @Query("orderid") int orderid);

    /**
     * Both this delete and DeleteShoppingorder send the id under a capitalised Id key.
     */
    @GET("Collection/Del_Collection")
    Observable<ResultMsg> DeleteCollection(@Query("token") String token, @Query("Id") int id);

    @GET("ShoppingCart/Del_Shopping")
    Observable<ResultMsg> DeleteShoppingorder(@Query("token") String token, @Query("Id") int id);

    /**
     * Unlike AddServiceToCart, this method also sends model, color and isService. Null model or
     * color values are dropped, while price, disPrice and cityid are always sent.
     */
    @GET("ShoppingCart/Add_shoppingCart")
    Observable<ResultMsg> AddCart(@Query("token") String token, @Query("Userid") int Userid, @Query("Articleid") int Articleid,
                                  @Query("Count") int Count, @Query("type") int type, @Query("model") String model,
                                  @Query("color") String color, @Query("price") double price,@Query("isService")boolean isService,@Query("disPrice") double disPrice,
                                  @Query("cityid") int cityid);

    /**
     * Paged by lower-case pageindex and pagesize, alongside the caller's userid.
     */
    @GET("BBS_activity/BBSActivityList")
    Observable<List<BBSResult>> getPostList(@Query("token") String token, @Query("userid") int userid, @Query("pageindex") int pageindex, @Query("pagesize") int pagesize);

    @GET("BBS_activity/ID_GetBBSList")
    Observable<CommentReplyList> gePpostComment(@Query("token") String token, @Query("id") int id);

    @GET("Collection/FindUserID_GetCollection")
    Observable<List<CollectionEntity>> UserCollection(@Query("token") String token, @Query("User_id") int User_id);

    /**
     * Sends the post id, an int type and the userid to BBS_activity/SetCount; every value is an
     * int, so none can be omitted.
     */
    @GET("BBS_activity/SetCount")
    Observable<Success> DianZan(@Query("token") String token, @Query("id") int id, @Query("type") int type,
                                @Query("userid") int userid);

    /**
     * The parent is passed as pid, and the reply content is sent as a query value that Retrofit
     * percent-encodes.
     */
    @GET("BBS_activity/Add_BBS")
    Observable<Success> CommentReplay(@Query("token") String token, @Query("content") String content, @Query("userid") int userid,
                                      @Query("pid") int pid);

    @GET("BBS_activity/Del_BBs")
    Observable<Success> DeletePost(@Query("token") String token, @Query("id") int id);

    //Version
    @GET("test/apk")
    Observable<Version> getVersion(@Query("token") String token);

    /**
     * The path segment article is lower case here and is sent exactly as written.
     */
    @GET("article/AppGuide")
    Observable<List<GuideImage>> getGuideImage(@Query("token")String token);


    /**
     * The worker login goes to AppApis/Login with username instead of mobile, and it returns a
     * ReturnResult rather than the Success that UserLogin returns.
     */
    @GET("AppApis/Login")
    Observable<ReturnResult> WorkerLogin(@Query("token")String token, @Query("username")String username, @Query("password")String password);

    /**
     * The worker is keyed by a Wxno string. Passing null drops the key rather than failing on the
     * client.
     */
    @GET("AppApis/GetCashbalance")
    Observable<Balance> Balance(@Query("token")String token, @Query("Wxno")String Wxno);

    /**
     * getCompensateOrder, InServiceOrder and SearchMoreOrder all call GetServicedOrdersWhere with
     * different key sets and casings (cfp; ordercode; where and user_id). Each set is sent exactly
     * as declared.
     */
    @GET("AppApis/GetServicedOrdersWhere")
    Observable<ReceiveResult> getCompensateOrder(@Query("token")String token, @Query("Pageindex")int Pageindex, @Query("Pagesize")int Pagesize,
                                          @Query("wxNo")String wxNo, @Query("cfp")int cfp);

    /**
     * Takes only the token and returns a DateResult.
     */
    @GET("AppApis/GetDate")
    Observable<DateResult> getDate(@Query("token")String token);

    /**
     * GetServicedOrdersWhere2 and GetServicedOrdersWhere3 take the same parameter shape. The
     * free-text where value is percent-encoded into the query.
     */
    @GET("AppApis/GetServicedOrdersWhere2")
    Observable<ReceiveResult> getTmallOrder(@Query("token")String token, @Query("wxNo")String wxNo, @Query("Pageindex")int Pageindex, @Query("Pagesize")int Pagesize, @Query("where")String where);

    @GET("AppApis/GetServicedOrdersWhere3")
    Observable<ReceiveResult> getNormalOrder(@Query("token")String token, @Query("wxNo")String wxNo, @Query("Pageindex")int Pageindex, @Query("Pagesize")int Pagesize, @Query("where")String where);

    /**
     * Sends Wxno, Pageindex and Pagesize, with capitals as written.
     */
    @GET("AppApis/GetUnServiceOrders")
    Observable<ReceiveResult> geWaitServiceOrder(@Query("token")String token, @Query("Wxno")String Wxno, @Query("Pageindex")int Pageindex, @Query("Pagesize")int Pagesize);

    /**
     * Here ordercode is an int, while other order calls in this interface pass ordercode as a
     * String.
     */
    @GET("AppApis/GetServicedOrdersWhere")
    Observable<ReceiveResult> InServiceOrder(@Query("token")String token, @Query("Wxno")String Wxno, @Query("ordercode")int ordercode, @Query("Pageindex")int Pageindex, @Query("Pagesize")int Pagesize);

    /**
     * InServiceOrder2 and SearchInServiceOrder share the GetServicingOrders path but use
     * differently cased keys.
     */
    @GET("AppApis/GetServicingOrders")
    Observable<ReceiveResult> InServiceOrder2(@Query("token")String token, @Query("Wxno")String Wxno, @Query("Pageindex")int Pageindex, @Query("Pagesize")int Pagesize);

    /**
     * pagesize is declared before pageindex, so a caller must pass the page size as the second
     * argument. The keys also appear in that order in the URL.
     */
    @GET("AppApis/GetServicingOrders")
    Observable<ReceiveResult> SearchInServiceOrder(@Query("token")String token, @Query("pagesize")int pagesize, @Query("pageindex")int pageindex, @Query("wxNo")String wxNo, @Query("where")String where);

    /**
     * The where, pageindex, pagesize and user_id keys are lower case, unlike the capitalised
     * Pageindex used elsewhere on the same path.
     */
    @GET("AppApis/GetServicedOrdersWhere")
    Observable<ReceiveResult> SearchMoreOrder(@Query("token")String token, @Query("wxNo")String wxNo, @Query("where")String where,
                                              @Query("pageindex")int pageindex, @Query("pagesize")int pagesize, @Query("user_id")int user_id);

    /**
     * Returns an AllInComeResult for the full history, while InComeToDay returns the different
     * InComeResult type.
     */
    @GET("AppApis/GetIncomeListHistory")
    Observable<AllInComeResult> AllInCome(@Query("token")String token, @Query("Wxno")String Wxno);

    @GET("AppApis/GetIncomeListToday")
    Observable<InComeResult> InComeToDay(@Query("token")String token, @Query("Wxno")String Wxno);

    /**
     * AllProfit and MyMasterWorker key on an int fatherid, while MyWorkerDetails keys on user_id;
     * all three parse into MasterResult.
     */
    @GET("AppApis/fatherleavecount")
    Observable<MasterResult> AllProfit(@Query("token")String token, @Query("wxno")String wxno, @Query("fatherid")int fatherid);

    @GET("AppApis/fatherleavegroup")
    Observable<MasterResult> MyMasterWorker(@Query("token")String token, @Query("wxno")String wxno, @Query("fatherid")int fatherid);

    @GET("AppApis/fatherleaveworker")
    Observable<MasterResult> MyWorkerDetails(@Query("token")String token, @Query("wxno")String wxno, @Query("user_id")int user_id);

    /**
     * The ordercode is a String here.
     */
    @GET("AppApis/GetApplyCompOne")
    Observable<RejectReasonResult> GetApplyCompOne(@Query("token")String token, @Query("ordercode")String ordercode);

    @GET("AppApis/GetOrderCount")
    Observable<OrderCount> getOrderCount(@Query("token")String token, @Query("mobile")String mobile, @Query("state")int state);

    /**
     * The orderid is a String here, unlike the int orderid used by the Orders controller calls
     * above.
     */
    @GET("AppApis/GetOrderDetail")
    Observable<OrderDetailsResult> GetOrderDetail(@Query("token")String token, @Query("orderid")String orderid);

    //Compensate
    @GET("AppApis/SubmitPhotoAndSatisfaction")
    Observable<ReturnResult> SubmitPhotoAndSatisfaction(@Query("token")String token, @Query("orderid")String orderid, @Query("user_id")int user_id, @Query("satisfacation")int satisfacation, @Query("verify")String verify, @Query("wxNo")String wxNo);

    /**
     * CompenList takes an int typeid, while ServiceType takes only the token; each returns its own
     * list type.
     */
    @GET("AppApis/gettypebytypevalue3")
    Observable<List<CompensateBean>> CompenList(@Query("token")String token, @Query("typeid")int typeid);

    @GET("AppApis/gettypebytypevalue2")
    Observable<List<WorkerChoiceType>> ServiceType(@Query("token")String token);

    /**
     * Sends wxno and username; a null username is left out of the query.
     */
    @GET("AppApis/Changename")
    Observable<ReturnResult> ChangeName(@Query("token")String token, @Query("wxno")String wxno, @Query("username")String username);

    /**
     * Unlike the wxno-keyed calls around it, this one is keyed by mobile.
     */
    @GET("AppApis/ChangeMobilePassword")
    Observable<ReturnResult> ChangeMobilePassword(@Query("token")String token, @Query("mobile")String mobile, @Query("password")String password);

    @GET("AppApis/Findwithdrawpassword")
    Observable<ReturnResult> FindWithPwd(@Query("token")String token, @Query("wxno")String wxno, @Query("password")String password);

    /**
     * Despite its name, TakeMoneyMoney calls ChangewithdrawPassword with a password. The
     * withdrawal itself is TakeMoney on GetCash.
     */
    @GET("AppApis/ChangewithdrawPassword")
    Observable<ReturnResult> TakeMoneyMoney(@Query("token")String token, @Query("wxno")String wxno, @Query("password")String password);

    /**
     * Mirrors SubmitPhotoAndSatisfaction but sends no verify key. The query name satisfacation is
     * spelled as in that call.
     */
    @GET("AppApis/SubmitPhotoAndSatisfaction3")
    Observable<ReturnResult> CommitSatisfaction(@Query("token")String token, @Query("orderid")String orderid, @Query("user_id")int user_id, @Query("satisfacation")int satisfacation, @Query("wxNo")String wxNo);

    /**
     * lossid and reasonid are ints and always sent, and the free-text description is
     * percent-encoded.
     */
    @GET("AppApis/ApplyCompAdd")
    Observable<ResultMsg> CommitCompenOrder(@Query("token")String token, @Query("lossid")int lossid, @Query("ordercode")String ordercode, @Query("reasonid")int reasonid, @Query("description")String description);

    /**
     * Sends the String orderid with an int level and returns a ResultMsg.
     */
    @GET("AppApis/Satisfaction")
    Observable<ResultMsg> CommitVerify(@Query("token")String token, @Query("orderid")String orderid, @Query("level")int level);

    @GET("AppApis/subsidymoney")
    Observable<SubsidyMoneyResult> SubsidyMoney(@Query("token")String token, @Query("wxNo")String wxNo, @Query("ordercode")String ordercode);

    /**
     * Narrows the same AllInComeResult as AllInCome with start and end Strings and paging. A null
     * start or end drops that bound from the query.
     */
    @GET("AppApis/GetIncomeListHistoryWhere")
    Observable<AllInComeResult> SearchAllIncome(@Query("token")String token, @Query("Wxno") String wxno,
                                                @Query("start") String start, @Query("end")String end,
                                                @Query("Pageindex") int pageindex, @Query("Pagesize") int pagesize);

    @GET("AppApis/SuspendCause")
    Observable<DelayReasonResult> SuspendCause(@Query("token")String token);

    /**
     * DelayService and StopService take identical parameters but call DelayService and
     * SuspendService respectively, so swapping the methods changes the action.
     */
    @GET("AppApis/DelayService")
    Observable<ReturnResult> DelayService(@Query("token")String token,  @Query("orderid")String orderid, @Query("cause")int cause,
                                          @Query("nextTime")String nextTime, @Query("wxNo")String wxNo, @Query("description")String description);

    @GET("AppApis/SuspendService")
    Observable<ReturnResult> StopService(@Query("token")String token,  @Query("orderid")String orderid, @Query("cause")int cause,
                                          @Query("nextTime")String nextTime, @Query("wxNo")String wxNo, @Query("description")String description);


    /**
     * Sends the current Wxno together with a newWxno key.
     */
    @GET("AppApis/ChangeAddress")
    Observable<ReturnResult> ChangeAddress(@Query("token")String token, @Query("Wxno")String wxno, @Query("address")String address,
                                           @Query("mobile")String mobile, @Query("newWxno")String newWxno);

    /**
     * UpdateWorker and UpdateWorker2 call GetWorkerInfo2 and GetWorkerInfo4 with the same
     * arguments and parse both replies as UpDateWorkerInfo.
     */
    @GET("AppApis/GetWorkerInfo2")
    Observable<UpDateWorkerInfo> UpdateWorker(@Query("token")String token, @Query("wxNo")String wxno);

    @GET("AppApis/GetWorkerInfo4")
    Observable<UpDateWorkerInfo> UpdateWorker2(@Query("token")String token, @Query("wxNo")String wxno);

    /**
     * BankCard uses wxno, bankInfo, bankNo and bankuser, while UpdateBankCard uses wxNo, bankno,
     * aname, card and mobile.
     */
    @GET("AppApis/GetBankCard")
    Observable<ReturnResult> BankCard(@Query("token")String token, @Query("wxno")String wxno,@Query("bankInfo")String bankInfo,
                                      @Query("bankNo")String bankNo, @Query("bankuser")String bankuser);

    @GET("AppApis/UpdateBankCard")
    Observable<ReturnResult> UpdateBankCard(@Query("token")String token, @Query("wxNo")String wxno, @Query("bankno")String bankno,
                                            @Query("aname") String aname, @Query("card")String card, @Query("mobile")String mobile);

    /**
     * The int status is always sent alongside the String orderid.
     */
    @GET("AppApis/UpdateWriteOffstate")
    Observable<ReturnResult> WriteTmallOrderState(@Query("token")String token, @Query("status")int status,
                                                  @Query("orderid")String orderid, @Query("wxNo")String wxno);

    /**
     * The amount is a double, so 50 goes out as amount=50.0.
     */
    @GET("AppApis/GetCash")
    Observable<ReturnResult> TakeMoney(@Query("token")String token, @Query("wxNo")String wxno, @Query("amount")double amount);

    /**
     * Changes an order's status using a String orderid and an int status for the given wxNo.
     */
    @GET("AppApis/SetOrderStatus")
    Observable<ReturnResult> ChangeOrderStatus(@Query("token")String token, @Query("wxNo")String wxno, @Query("orderid")String orderid, @Query("status")int status);

    /**
     * user_id is an int and always present; card and the other Strings are omitted when null.
     */
    @GET("AppApis/WorkerUserAuthentication")
    Observable<ReturnResult> Realname(@Query("token")String token, @Query("mobile")String mobile, @Query("username")String username,
                                      @Query("user_id")int user_id, @Query("card")String card , @Query("wxNo")String wxNo);

    /**
     * The path segment Appapis is sent as written, with a lower-case a.
     */
    @GET("Appapis/Getorderpicture")
    Observable<OrderPictureResult> Getorderpicture(@Query("token")String token, @Query("ordercode")String ordercode);

    /**
     * Sends an int status for the given ordercode and wxNo.
     */
    @GET("Appapis/TmallMsfIdentifyStatusQueryRequest")
    Observable<ReturnResult> TmallMsfIdentifyStatus(@Query("token")String token, @Query("ordercode")String ordercode, @Query("status")int status, @Query("wxNo")String wxNo);

    /**
     * Keyed by mobile, with coordinates sent as a single String.
     */
    @GET("AppApis/ChangeCoordinates")
    Observable<ReturnResult> ChangeCoordinates(@Query("token")String token, @Query("coordinates")String coordinates, @Query("mobile")String mobile);

    /**
     * code and fatherid are ints, so they are always sent, even when 0.
     */
    @GET("AppApis/WorkerUserReg")
    Observable<Success> Register(@Query("token")String token, @Query("mobile")String mobile,
                                 @Query("password")String password, @Query("username")String username,
                                 @Query("address")String address, @Query("subject")String subject,
                                 @Query("wxno")String wxno, @Query("code")int code, @Query("city")String city,
                                 @Query("fatherid")int fatherid);


    /**
     * Takes only the token and returns the list of BankType entries.
     */
    @GET("AppApis/Gettypebytypevalue")
    Observable<List<BankType>>BankType(@Query("token")String token);

    /**
     * The path SetOrdres is sent exactly as spelled, with an int state and an int orderid.
     */
    @GET("Orders/SetOrdres")
    Observable<Success> SetOrders(@Query("token")String token, @Query("state")int state,
                                  @Query("orderid")int orderid);

    @GET("Orders/AddOrderAddress")
    Observable<Success> AddOrderAddress(@Query("token")String token, @Query("addressid")int addressid,
                                        @Query("orderid")int orderid);

    /**
     * The Java parameter remake is sent under the query name remake.
     */
    @GET("Orders/AddOrderReamke")
    Observable<Success> AddOrderRemark(@Query("token") String token, @Query("orderid") int orderid, @Query("remake") String remake);

    /**
     * Attaches a part (peijianid) with a count to an existing cart entry (shoppingid).
     */
    @GET("PartsShoppingCart/Add_PartsShoppingCart")
    Observable<Success> addPartsToCart(@Query("token")String token, @Query("shoppingid")int shoppingid,
                                       @Query("peijianid")int peijianid, @Query("count")int count);

    /**
     * Wuliu is the only method without a token. It requests the bare path api, with show and muti
     * always sent because they are ints.
     */
    @GET("api")
    Observable<Wuliu> Wuliu(@Query("id")String id, @Query("com") String com, @Query("nu") String nu,
                            @Query("show") int show, @Query("muti") int muti, @Query("order") String order);

}
