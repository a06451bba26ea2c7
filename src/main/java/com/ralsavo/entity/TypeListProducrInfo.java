/*
 * Holds four string values for one listed item (breif, imgurl, leftimg and price), set together by
 * the constructor and read or replaced one at a time through getters and setters; price is kept as
 * text, so no numeric checks apply.
 */
package com.ralsavo.entity;

public class TypeListProducrInfo {
    private String breif;
    private String imgurl;
    private String leftimg;
    private String price;

    public String getBreif() {
        return breif;
    }

    public void setBreif(String breif) {
        this.breif = breif;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getLeftimg() {
        return leftimg;
    }

    public void setLeftimg(String leftimg) {
        this.leftimg = leftimg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
    /**
     * This is the only constructor, so every instance must be built with all four values; none of
     * them is checked for null.
     */
    public TypeListProducrInfo(String breif , String imgurl , String leftimg ,
                               String price){
        this.breif=breif;
        this.imgurl=imgurl;
        this.leftimg=leftimg;
        this.price=price;
    }
}
