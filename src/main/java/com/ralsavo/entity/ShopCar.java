/*
 * Holds one shopping-cart entry as a bean whose fields are all private with getter/setter pairs,
 * except the public img_url. An entry can hold further ShopCar entries in partsShoppingList,
 * making the cart a tree of one type, and can link a ProductDetailsBean and a Model. The class
 * does not implement Serializable, so writing a ShopCar through ObjectOutputStream throws
 * NotSerializableException. Fields are filled either through the 21-argument constructor, which
 * sets only part of them, or one by one through setters after the empty constructor.
 */
package com.ralsavo.entity;

import java.util.List;

/**
 * 购物车
 */
public class ShopCar {



    private String user_name;
    /**
     * An int rather than a boolean, with no range check, so any value passed to setSelect or the
     * constructor is stored as is.
     */
    private int select;
    private int id;
    /**
     * Children are of the same ShopCar type, so nesting has no fixed depth. Code that walks the
     * tree recursively must handle a null list at any level, because the field starts null and the
     * constructor stores whatever list it receives.
     */
    private List<ShopCar> partsShoppingList;
    private boolean isshow;//是否显示详情
    private boolean checkIsShow;//是否显示

    /**
     * Named without a capital after is, so bean introspection reads it as a property called
     * service while setIsservice describes one called isservice.
     */
    public boolean isservice() {
        return isservice;
    }

    public void setIsservice(boolean isservice) {
        this.isservice = isservice;
    }

    private boolean isservice;

    /**
     * number and count are separate ints; the 21-argument constructor fills count but leaves
     * number at 0.
     */
    private int number;
    private int count;

    /**
     * Prices are spread over several doubles: cuPrice, ogPirce, disPrice, an_price, price,
     * sell_price, logisticsPrice and peijianyunfei. The constructor takes cuPrice, sell_price and
     * price at distant positions, so mixing them up compiles without error.
     */
    private double cuPrice;
    private int commentCount;
    private int sell_num;

    private String title;
    private List<String> modelList;
    private List<String> colorList;

    private double ogPirce;

    private boolean is_collection;//是否为收藏状态

    private int is_hot;

    private int collectionid;

    public int getStock_quantity() {
        return stock_quantity;
    }

    public void setStock_quantity(int stock_quantity) {
        this.stock_quantity = stock_quantity;
    }

    private int stock_quantity;

    public double getPeijianyunfei() {
        return peijianyunfei;
    }

    public void setPeijianyunfei(double peijianyunfei) {
        this.peijianyunfei = peijianyunfei;
    }

    private double peijianyunfei;

    public double getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(double disPrice) {
        this.disPrice = disPrice;
    }

    private double disPrice;

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    private int cityid;

    public double getAn_price() {
        return an_price;
    }

    public void setAn_price(double an_price) {
        this.an_price = an_price;
    }

    private double an_price;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;


    public ProductDetailsBean getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(ProductDetailsBean productDetails) {
        this.productDetails = productDetails;
    }

    /**
     * Null until setProductDetails runs; neither constructor sets it.
     */
    private ProductDetailsBean productDetails;

    /**
     * Leaves every field at its default: null references, 0 numbers and false flags.
     */
    public ShopCar(){

    }

    /**
     * Stores each argument in the field of the same name, in an order that differs from the
     * parameter list. number, goods_no, ogPirce, commentCount, modelList, colorList, is_hot,
     * collectionid, stock_quantity, peijianyunfei, disPrice, cityid, an_price, type,
     * productDetails, pingpai, bianhao and logisticsPrice keep their defaults and need setters.
     */
    public ShopCar(String user_name,int select,int id,List<ShopCar> partsShoppingList,boolean isshow,boolean checkIsShow,double cuPrice,int sell_num,
                   String title,boolean is_collection,Model modelResult,List<Album> albumsList,String img_url,double sell_price,int category_id,
                   String category_name,String model,String color,double price,boolean isservice,int count){
        this.user_name = user_name;
        this.select = select;
        this.id = id;
        this.isshow = isshow;
        this.checkIsShow = checkIsShow;
        this.cuPrice = cuPrice;
        this.sell_num = sell_num;
        this.title = title;
        this.is_collection = is_collection;
        this.modelResult = modelResult;
        this.albumsList = albumsList;
        this.img_url = img_url;
        this.sell_price = sell_price;
        this.category_id = category_id;
        this.category_name = category_name;
        this.partsShoppingList = partsShoppingList;
        this.model = model;
        this.color = color;
        this.price = price;
        this.isservice = isservice;
        this.count = count;
    }
    private String pingpai;
    private String bianhao;

    public String getPingpai() {
        return pingpai;
    }

    public void setPingpai(String pingpai) {
        this.pingpai = pingpai;
    }

    public String getBianhao() {
        return bianhao;
    }

    public void setBianhao(String bianhao) {
        this.bianhao = bianhao;
    }

    private double price;
    private String model;
    private String color;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    /**
     * Like isservice(), named without a capital after is, so introspection sees a property called
     * show here but isshow on setIsshow.
     */
    public boolean isshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    public boolean isCheckIsShow() {
        return checkIsShow;
    }

    public void setCheckIsShow(boolean checkIsShow) {
        this.checkIsShow = checkIsShow;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * goods_no is declared after these accessors; field declaration order does not affect them.
     */
    public String getGoods_no() {
        return goods_no;
    }

    public void setGoods_no(String goods_no) {
        this.goods_no = goods_no;
    }

    private String goods_no;
    public double getOgPirce() {
        return ogPirce;
    }

    public void setOgPirce(double ogPirce) {
        this.ogPirce = ogPirce;
    }
    public double getCuPrice() {
        return cuPrice;
    }

    public void setCuPrice(double cuPrice) {
        this.cuPrice = cuPrice;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getSell_num() {
        return sell_num;
    }

    public void setSell_num(int sell_num) {
        this.sell_num = sell_num;
    }



    public double getLogisticsPrice() {
        return logisticsPrice;
    }

    public void setLogisticsPrice(double logisticsPrice) {
        this.logisticsPrice = logisticsPrice;
    }

    private double logisticsPrice;


    public List<String> getModelList() {
        return modelList;
    }

    public void setModelList(List<String> modelList) {
        this.modelList = modelList;
    }

    public List<String> getColorList() {
        return colorList;
    }

    public void setColorList(List<String> colorList) {
        this.colorList = colorList;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }


    /**
     * Returns the stored list itself, so adding or removing children through it changes this
     * entry's tree.
     */
    public List<ShopCar> getPartsShoppingList() {
        return partsShoppingList;
    }

    public void setPartsShoppingList(List<ShopCar> partsShoppingList) {
        this.partsShoppingList = partsShoppingList;
    }

    public List<Album> getAlbumsList() {
        return albumsList;
    }

    public void setAlbumsList(List<Album> albumsList) {
        this.albumsList = albumsList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }
    public boolean is_collection() {
        return is_collection;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }


    public Model getModelResult() {
        return modelResult;
    }

    public void setModelResult(Model modelResult) {
        this.modelResult = modelResult;
    }

    public int getCollectionid() {
        return collectionid;
    }

    public void setCollectionid(int collectionid) {
        this.collectionid = collectionid;
    }


    public int getCategory_id() {
        return category_id;
    }




    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    private int category_id;
    private String category_name;


    private Model modelResult;
    private List<Album> albumsList;


    /**
     * The only public field in the class, so callers can assign it directly as well as through
     * setImg_url; both write the same storage.
     */
    public String img_url;
    private double sell_price;

    public double getSell_price() {
        return sell_price;
    }

    public void setSell_price(double sell_price) {
        this.sell_price = sell_price;
    }
    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
