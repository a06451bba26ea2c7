/*
 * Fetches product lists, product details, home-page items, user comments, collections and city
 * service prices, and sends cart, parts and collection changes, all through RemotingService. Every
 * method that talks to the server follows the same steps: it builds a parameter map, passes it to
 * RemotingService.getInput with one endpoint path, reads the stream into a string with getJson,
 * and parses the string with fastjson or org.json. The stream is closed in a finally block. Most
 * public interface methods only delegate to a private helper. Failures are never thrown to the
 * caller; depending on the method they come back as null, an empty list, an empty string or false.
 * The class holds no instance state.
 */
package com.ralsavo.model.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralsavo.entity.AddressPrice;
import com.ralsavo.entity.ArticleResult;
import com.ralsavo.entity.CollectionEntity;
import com.ralsavo.entity.ProductDetailsBean;
import com.ralsavo.entity.ProductRealDetail;
import com.ralsavo.entity.UserComment;
import com.ralsavo.model.IProductDetailsModel;
import com.ralsavo.util.RemotingService;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProductDetailsImpl implements IProductDetailsModel {

    /**
     * Endpoint paths passed as the first argument to RemotingService.getInput. Each path is used
     * by one method, except ADDCART, which both addProductToCart overloads share. The fields are
     * static and not final, so reassigning one changes the target for every instance.
     */
    private static String PRODUCT_LIST = "/Article/MallBoutique";//获取商品列表
    private static String PRODUCT = "/Article/FindIDGetArticleInfo";//查看商品详情接口
    private static String ADDCART = "/ShoppingCart/Add_shoppingCart";//加入购物车接口
    private static String MYCOLLECTION = "/Collection/FindUserID_GetCollection";//获取我的收藏
    private static String ADDCOLLECTION = "/Collection/Add_Collection";//新增收藏
    private static String DELETECOLLECTION = "/Collection/Del_Collection";//删除收藏
    private static String CHECKHOMELIST = "/Article/CheckHomeGetArticleList";//查看首页商品列表
    private static String UPLOADPARTS = "/PartsShoppingCart/Add_PartsShoppingCart";//上传所有相关商品接口
    private static String GETCOMMENT = "/Article_Comment/FindArticleIdGetCommentList";//获取用户评论
    private static String SHAIXUAN = "/Article/FindScreen";//筛选接口
    private static String ADDRESSPRICE = "/ArticleService/GetCityServerMoeny";//获取服务价格


    /**
     * 筛选接口，出错时返回 null
     */
    @Override
    public List<ProductDetailsBean> shaiXuan(int categoryid, String ScreenJson, int pageindex, int pagesize, int price1, int price2, String title) {
        // This starting empty list never reaches the caller: success replaces it with the parsed
        // list and any exception replaces it with null, so callers must check for null.
        List<ProductDetailsBean> mList = new ArrayList<>();
        InputStream input = null;
        try {
            Map<String, Object> mMap = new HashMap<>();
            mMap.put("categoryid", categoryid);
            mMap.put("Pageindex", pageindex);
            mMap.put("Pagesize", pagesize);
            mMap.put("price1", price1);
            mMap.put("price2", price2);
            // The title is URL-encoded, so "red sofa" becomes "red+sofa". A null title is still
            // put under the "title" key with a null value, whereas a null ScreenJson leaves its
            // key out of the map entirely.
            mMap.put("title", title != null ? URLEncoder.encode(title, "UTF-8") : null);
            if (ScreenJson != null) {
                mMap.put("ScreenJson", URLEncoder.encode(ScreenJson, "UTF-8"));
            }
            // Key spelling and casing ("Pageindex" and "Pagesize" next to lowercase "price1" and
            // "categoryid") is exactly what the endpoint receives, so renaming a key changes the
            // request.
            input = RemotingService.getInput(SHAIXUAN, mMap);
            String zfc = RemotingService.getJson(input);
            Log.i("yj", "筛选获取商品列表json:" + zfc);
            // A reply that fastjson cannot parse as an array throws into the catch below, which
            // turns the result into null.
            mList = JSON.parseArray(zfc, ProductDetailsBean.class);
        } catch (Exception e) {
            Log.i("yj", "error:" + e.getMessage());
            mList = null;
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mList;
    }

    /**
     * 首页列表信息
     */
    @Override
    public List<ArticleResult> getHomeList() {
        // Returns null when the request or the parse fails, as set in getHomeInfo.
        return getHomeInfo();
    }

    /**
     * 加入配件到购物车
     */
    @Override
    public boolean addPartToCart(int shoppingid, int peijianid, int count) {
        // Returns false on any failure instead of throwing, so a false result does not tell a
        // server refusal apart from a network or parse error.
        return UploadParts(shoppingid, peijianid, count);
    }

    /**
     * 获取用户评论
     */
    @Override
    public List<UserComment> getUserComment(int article_id, int pageindex, int pagesize, int type) {
        // Unlike the lookups that return null, getComment keeps its starting empty list on
        // failure, so an empty result can mean either no comments or an error.
        return getComment(article_id, pageindex, pagesize, type);
    }

    /**
     * 获取收藏列表
     */
    @Override
    public List<CollectionEntity> getCollection(int userid) {
        // getMyCollection returns an empty list rather than null when a step throws, so an empty
        // list can also mean the request failed.
        return getMyCollection(userid);
    }

    /**
     * 删除收藏
     */
    @Override
    public String deleteCollection(int collectionid) {
        // Returns the server's "msg" text, or an empty string if the request, the parse or the
        // field lookup fails.
        return deleteCollectionThread(collectionid);
    }

    /**
     * 新增一条收藏
     */
    @Override
    public String addCollection(int userid, int pro_id) {
        // Returns the server's "msg" text, or an empty string on any failure.
        return addCollectionThread(userid, pro_id);
    }

    /**
     * 加入购物车
     */
    @Override
    public String addCart(int userid, int productid, int count, int type, String model, String color, double price, boolean isService, double disPrice, int cityid) {
        // Resolves to the ten-argument overload, which also sends model, color and isService.
        return addProductToCart(userid, productid, count, type, model, color, price, isService, disPrice, cityid);
    }

    /**
     * 加入服务到购物车
     */
    @Override
    public String addServiceCart(int userid, int productid, int count, int type, double price, double disPrice, int cityid) {
        // Resolves to the seven-argument overload, which leaves model, color and isService out of
        // the request.
        return addProductToCart(userid, productid, count, type, price, disPrice, cityid);
    }

    /**
     * 商品详情
     */
    @Override
    public ProductRealDetail getProductBean(int id, int userid) {
        return getProductDetails(id, userid);
    }


    /**
     * 获取商品列表
     *
     * @param price      按价格排序
     * @param sell_num   按销量排序
     * @param newproduct 按新品排序
     * @param pageindex  页数
     * @param pagesize   页面大小
     * @param id         商品分类
     */
    @Override
    public List<ProductDetailsBean> getProductList(int price, boolean sell_num, boolean newproduct,
                                                   int pageindex, int pagesize, int id, String articletitle, String price1, String price2
            , String pinpai, String chulileibie, String guoli) {
        return createProduct(price, sell_num, newproduct, pageindex, pagesize, id, articletitle, price1, price2, pinpai, chulileibie, guoli);
    }

    /**
     * 获取服务价格，出错时返回 null
     */
    @Override
    public AddressPrice getAddressPrice(String citytitle, int articleid) {
        // This default object is never returned: it is replaced either by the parsed reply or by
        // null in the catch.
        AddressPrice mBean = new AddressPrice();
        InputStream input = null;
        try {
            Map<String, Object> mMap = new HashMap<>();
            // URLEncoder.encode throws NullPointerException on a null citytitle, so the request is
            // never sent and the method returns null.
            mMap.put("citytitle", URLEncoder.encode(citytitle, "UTF-8"));
            mMap.put("articleid", articleid);
            input = RemotingService.getInput(ADDRESSPRICE, mMap);
            String zfc = RemotingService.getJson(input);
            mBean = JSON.parseObject(zfc, AddressPrice.class);
        } catch (Exception e) {
            Log.i("yj", "error:" + e.getMessage());
            mBean = null;
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mBean;
    }

    /*************************************私有方法*****************************************************/

    /**
     * 首页商品推荐列表，出错时返回 null
     */
    private List<ArticleResult> getHomeInfo() {
        // The starting list is replaced by the parsed list on success or by null on failure, so it
        // never reaches the caller.
        List<ArticleResult> mList = new ArrayList<>();
        InputStream input = null;
        try {
            Map<String, Object> mMap = new HashMap<>();
            // The home list request sends an empty parameter map and depends only on the endpoint
            // path.
            input = RemotingService.getInput(CHECKHOMELIST, mMap);
            String zfc = RemotingService.getJson(input);
            Log.i("yj", "获取商城列表json:" + zfc);
            mList = JSON.parseArray(zfc, ArticleResult.class);
        } catch (Exception e) {
            Log.i("yj", "error:" + e.getMessage());
            mList = null;
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mList;
    }

    /**
     * 产品详情，出错时返回 null
     */
    private ProductRealDetail getProductDetails(int id, int userid) {
        // The numbered progress logs show how far the request got before a failure, because the
        // catch logs only the exception message.
        ProductRealDetail mBean = new ProductRealDetail();
        InputStream input = null;
        try {
            Log.i("prodetails:", "进度1");
            Map<String, Object> mMap = new HashMap<>();
            mMap.put("id", id);
            mMap.put("userid", userid);
            Log.i("prodetails:", "进度2");
            input = RemotingService.getInput(PRODUCT, mMap);
            Log.i("prodetails:", "进度3");
            String zfc = RemotingService.getJson(input);
            Log.i("prodetails:", "进度4");
            Log.i("prodetails:", "商品详情返回JSON:" + zfc);
            mBean = JSON.parseObject(zfc, ProductRealDetail.class);
        } catch (Exception e) {
            Log.i("prodetails:", "进度 异常:" + e.getMessage());
            mBean = null;
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mBean;
    }

    /**
     * 获取商品列表，出错时返回 null
     */
    private List<ProductDetailsBean> createProduct(int price, boolean sell_num, boolean newproduct,
                                                   int pageindex, int pagesize, int id, String articletitle, String price1, String price2
            , String pinpai, String chulileibie, String guoli) {
        // The initial list is always replaced, by the parsed result or by null in the catch.
        List<ProductDetailsBean> mList = new ArrayList<>();
        InputStream input = null;
        try {
            Map<String, Object> mMap = new HashMap<>();
            // These six keys are always sent. "Price" carries an int, while "Sell_num" and
            // "NewProduct" carry booleans.
            mMap.put("Price", price);
            mMap.put("Sell_num", sell_num);
            mMap.put("NewProduct", newproduct);
            mMap.put("Pageindex", pageindex);
            mMap.put("Pagesize", pagesize);
            mMap.put("Categoryid", id);
            if (articletitle != null) {
                mMap.put("articletitle", URLEncoder.encode(articletitle, "UTF-8"));
            }

            // Each optional filter is added only when its argument is non-null. price1 and price2
            // are sent as given, while the text filters around them are URL-encoded first.
            if (price1 != null) {
                mMap.put("price1", price1);
            }
            if (price2 != null) {
                mMap.put("price2", price2);
            }
            if (pinpai != null) {
                mMap.put("pinpai", URLEncoder.encode(pinpai, "UTF-8"));
            }
            if (chulileibie != null) {
                mMap.put("chulileibie", URLEncoder.encode(chulileibie, "UTF-8"));
            }
            if (guoli != null) {
                mMap.put("guoli", URLEncoder.encode(guoli, "UTF-8"));
            }

            input = RemotingService.getInput(PRODUCT_LIST, mMap);
            String zfc = RemotingService.getJson(input);

            Log.i("yj", "获取商品列表json:" + zfc);
            mList = JSON.parseArray(zfc, ProductDetailsBean.class);
        } catch (Exception e) {
            Log.i("yj", "error:" + e.getMessage());
            mList = null;
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mList;
    }

    /**
     * 添加商品到购物车
     */
    private String addProductToCart(int userid, int productid, int count, int type, String model, String color,
                                    double price, boolean isService, double disPrice, int cityid) {
        InputStream input = null;
        // msg starts empty, so any failure returns "". This includes a reply with no "msg" field,
        // because getString throws JSONException when the key is absent.
        String msg = "";
        try {
            Map<String, Object> mMap = new HashMap<>();
            mMap.put("Userid", userid);
            mMap.put("Articleid", productid);
            mMap.put("Count", count);
            mMap.put("type", type);
            // A null model or color makes URLEncoder.encode throw NullPointerException before the
            // request is made, so the method returns "".
            mMap.put("model", URLEncoder.encode(model, "UTF-8"));
            mMap.put("color", URLEncoder.encode(color, "UTF-8"));
            mMap.put("price", price);
            mMap.put("isService", isService);
            mMap.put("disPrice", disPrice);
            mMap.put("cityid", cityid);
            input = RemotingService.getInput(ADDCART, mMap);
            String zfc = RemotingService.getJson(input);
            Log.i("yj", "购物车返回json:" + zfc);
            // The reply is read as a JSON object and only its "msg" string is kept; any other
            // fields are ignored.
            JSONObject obj = new JSONObject(zfc);
            msg = obj.getString("msg");
        } catch (Exception e) {
            Log.i("yj", "error:" + e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return msg;
    }

    /**
     * 添加服务到购物车
     */
    private String addProductToCart(int userid, int productid, int count, int type, double price, double disPrice, int cityid) {
        InputStream input = null;
        // Follows the same flow as the goods overload but without model, color and isService, so
        // no encoding step runs before the request.
        String msg = "";
        try {
            Map<String, Object> mMap = new HashMap<>();
            mMap.put("Userid", userid);
            mMap.put("Articleid", productid);
            mMap.put("Count", count);
            mMap.put("type", type);
            mMap.put("price", price);
            mMap.put("disPrice", disPrice);
            mMap.put("cityid", cityid);
            input = RemotingService.getInput(ADDCART, mMap);
            String zfc = RemotingService.getJson(input);
            Log.i("yj", "购物车返回json:" + zfc);
            JSONObject obj = new JSONObject(zfc);
            msg = obj.getString("msg");
        } catch (Exception e) {
            Log.i("yj", "error:" + e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return msg;
    }

    /**
     * 获取我的收藏列表
     */
    private List<CollectionEntity> getMyCollection(int id) {
        // Stays the empty list if any step throws, because the catch does not reset it. This
        // method and getComment are the only list fetchers that do not report failure as null.
        List<CollectionEntity> mList = new ArrayList<>();
        InputStream input = null;
        try {
            Map<String, Object> mMap = new HashMap<>();
            // The key here is "User_id" with an underscore, while the cart requests send the user
            // as "Userid".
            mMap.put("User_id", id);
            input = RemotingService.getInput(MYCOLLECTION, mMap);
            String zfc = RemotingService.getJson(input);
            mList = JSON.parseArray(zfc, CollectionEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mList;
    }

    /**
     * 加入一条新的收藏
     */
    private String addCollectionThread(int userid, int pro_id) {
        InputStream input = null;
        // Returns "" unless the reply parses and contains a "msg" string.
        String msg = "";
        try {
            Map<String, Object> mMap = new HashMap<>();
            mMap.put("User_id", userid);
            mMap.put("Articleid", pro_id);
            input = RemotingService.getInput(ADDCOLLECTION, mMap);
            String zfc = RemotingService.getJson(input);
            Log.i("yj", "加入购物车json:" + zfc);
            JSONObject obj = new JSONObject(zfc);
            msg = obj.getString("msg");
        } catch (Exception e) {
            Log.i("yj", "error:" + e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return msg;
    }

    /**
     * 删除一条记录
     */
    private String deleteCollectionThread(int collectionid) {
        InputStream input = null;
        String msg = "";
        try {
            Map<String, Object> mMap = new HashMap<>();
            // The record is identified only by its own collection id under "Id", not by the user
            // and product pair used when adding it.
            mMap.put("Id", collectionid);
            input = RemotingService.getInput(DELETECOLLECTION, mMap);
            String zfc = RemotingService.getJson(input);
            JSONObject obj = new JSONObject(zfc);
            msg = obj.getString("msg");
        } catch (Exception e) {
            Log.i("yj", "error:" + e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return msg;
    }

    /**
     * 上传商品和配件
     */
    private boolean UploadParts(int shoppingid, int peijianid, int count) {
        InputStream input = null;
        // res stays false unless the reply parses and its "success" field is true. A missing or
        // non-boolean field makes getBoolean throw JSONException, which also leaves false.
        boolean res = false;
        try {
            Map<String, Object> mMap = new HashMap<>();
            mMap.put("shoppingid", shoppingid);
            mMap.put("peijianid", peijianid);
            mMap.put("count", count);
            input = RemotingService.getInput(UPLOADPARTS, mMap);
            String zfc = RemotingService.getJson(input);
            Log.i("yj", "上传详情选中相关商品返回的JSON:" + zfc);
            JSONObject obj = new JSONObject(zfc);
            res = obj.getBoolean("success");
        } catch (Exception e) {
            Log.i("yj", "上传详情选中相关商品error:" + e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * 获取用户评论
     */
    private List<UserComment> getComment(int article_id, int pageindex, int pagesize, int type) {
        // If any step throws, this empty list is returned unchanged, because the catch below only
        // logs the error.
        List<UserComment> list = new ArrayList<>();
        InputStream input = null;
        try {
            Log.i("yj", "获取用户评论返回的JSON   1");
            Map<String, Object> mMap = new HashMap<>();
            // The keys are all lowercase, "article_id", "pageindex" and "pagesize", unlike the
            // capitalised "Pageindex" and "Pagesize" used by the product list requests.
            mMap.put("article_id", article_id);
            mMap.put("pageindex", pageindex);
            mMap.put("pagesize", pagesize);
            mMap.put("type", type);
            Log.i("yj", "获取用户评论返回的JSON   2");
            input = RemotingService.getInput(GETCOMMENT, mMap);
            Log.i("yj", "获取用户评论返回的JSON   3");
            String zfc = RemotingService.getJson(input);
            Log.i("yj", "获取用户评论返回的JSON:" + zfc);
            list = JSON.parseArray(zfc, UserComment.class);
        } catch (Exception e) {
            Log.i("yj", "获取用户评论error:" + e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
