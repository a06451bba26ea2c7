/*
 * Holds one product's detail data as a Serializable bean that mixes two kinds of fields. The
 * public fields can be read and assigned directly. The private fields are reached only through
 * their getter/setter pairs. Every accessor just reads or writes its field with no checks or
 * conversion, so for a public field a setter call and a direct assignment change the same storage.
 * Numeric fields start at 0 or 0.0, booleans at false and references at null until something sets
 * them.
 */
package com.ralsavo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 产品详细
 */
public class  ProductRealDetail implements Serializable {

    /**
     * Public like most fields here, so getId/setId are not the only way in; any check later added
     * to a setter does not apply to direct field writes.
     */
    public int id;
    public String goods_no;
    public int commentCount;
    public String title;
    public int sell_num;
    public double ogPirce;
    public double cuPrice;
    public int number;
    /**
     * modelList, colorList, partsList and albumsList stay null until set. Their getters return the
     * stored list itself, so a caller that adds to or sorts it changes this bean's contents.
     */
    public List<String> modelList;
    public List<String> colorList;
    public List<String> partsList;
    public List<Album> albumsList;
    public double logisticsPrice;

    /**
     * Serializing an instance also writes modelResult, cityResult and every element of peijian and
     * albumsList. Those objects' classes must therefore implement Serializable whenever they are
     * present, or ObjectOutputStream throws NotSerializableException.
     */
    public Model modelResult;
    public List<SerivicePeiJian> peijian;

    public IsServiceBean cityResult;
    /**
     * This field and the next four are private, unlike the block above, so only their accessors
     * reach them.
     */
    private String link_url;

    private String img_url;

    /**
     * Kept as a String, unlike the double fields ogPirce and cuPrice, so any arithmetic on it
     * needs the caller to parse it first.
     */
    private String an_prices;

    private String sub_title;
    private String app_content;

    /**
     * Read through is_collection() and written through setIs_collection; being public, it can also
     * be read or assigned directly.
     */
    public boolean is_collection;

    public int collectionid;
    /**
     * Stored as an int, and setIs_hot accepts any int without a range check.
     */
    public int is_hot;

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getAn_prices() {
        return an_prices;
    }

    public void setAn_prices(String an_prices) {
        this.an_prices = an_prices;
    }

    public String getApp_content() {
        return app_content;
    }

    public void setApp_content(String app_content) {
        this.app_content = app_content;
    }



    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    /**
     * The package-qualified return type is the same IsServiceBean class the field uses, since both
     * resolve within com.ralsavo.entity.
     */
    public com.ralsavo.entity.IsServiceBean getCityResult() {
        return cityResult;
    }

    public void setCityResult(com.ralsavo.entity.IsServiceBean cityResult) {
        this.cityResult = cityResult;
    }

    public List<SerivicePeiJian> getPeijian() {
        return peijian;
    }

    public void setPeijian(List<SerivicePeiJian> peijian) {
        this.peijian = peijian;
    }


    public int getCollectionid() {
        return collectionid;
    }

    public void setCollectionid(int collectionid) {
        this.collectionid = collectionid;
    }

    public Model getModelResult() {
        return modelResult;
    }

    public void setModelResult(Model modelResult) {
        this.modelResult = modelResult;
    }


    public List<Album> getAlbumsList() {
        return albumsList;
    }

    public void setAlbumsList(List<Album> albumsList) {
        this.albumsList = albumsList;
    }

    public List<String> getColorList() {
        return colorList;
    }

    public void setColorList(List<String> colorList) {
        this.colorList = colorList;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public double getCuPrice() {
        return cuPrice;
    }

    public void setCuPrice(double cuPrice) {
        this.cuPrice = cuPrice;
    }

    public String getGoods_no() {
        return goods_no;
    }

    public void setGoods_no(String goods_no) {
        this.goods_no = goods_no;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    /**
     * Named like the field rather than isIs_collection or getIs_collection, so JavaBeans
     * introspection reads it as a property called _collection and does not pair it with
     * setIs_collection.
     */
    public boolean is_collection() {
        return is_collection;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }
    public double getLogisticsPrice() {
        return logisticsPrice;
    }

    public void setLogisticsPrice(double logisticsPrice) {
        this.logisticsPrice = logisticsPrice;
    }

    public List<String> getModelList() {
        return modelList;
    }

    public void setModelList(List<String> modelList) {
        this.modelList = modelList;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Returns ogPirce unrounded; as a double, sums of such prices carry binary rounding, for
     * example 0.1 + 0.2 gives 0.30000000000000004.
     */
    public double getOgPirce() {
        return ogPirce;
    }

    public void setOgPirce(double ogPirce) {
        this.ogPirce = ogPirce;
    }

    public List<String> getPartsList() {
        return partsList;
    }

    public void setPartsList(List<String> partsList) {
        this.partsList = partsList;
    }

    public int getSell_num() {
        return sell_num;
    }

    public void setSell_num(int sell_num) {
        this.sell_num = sell_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
