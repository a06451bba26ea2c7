/*
 * Links an item id and a type number to the ProductDetailsBean it refers to.
 */
package com.ralsavo.entity;

/**
 * 收藏
 */
public class CollectionEntity {
    private int id;
    /**
     * A plain int with no range check here.
     */
    private int type;
    private ProductDetailsBean productDetails;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public ProductDetailsBean getProductDetails() { return productDetails; }
    public void setProductDetails(ProductDetailsBean productDetails) { this.productDetails = productDetails; }
}
