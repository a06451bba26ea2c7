/*
 * Declares a settlement screen as paired getters and setters for product, freight, user and
 * calculation values, all Strings except the product image and person head, which are int.
 */
package com.ralsavo.mvp.view;

public interface SettlementView {
     /**
      * Each getter here has a setter below with the same field name and value type.
      */
     String getProduct_price();
     String getProduct_number();
     String getProduct_freight_money();
     String getProduct_name();
     String getProduct_style();
     String getProduct_brand();
     String getUser_name();
     String getUser_address();
     String getUser_phone();
     String getCalculation();
     String getCalculation_money();
     int getProduct_img();
     int getPerson_head2();
    /**
     * Setter parameter names do not follow the fields they set, so go by the method name.
     */
    void setProduct_price(String driverOne);
    void setProduct_number(String driverTwo);
    void setProduct_freight_money(String driverthree);
    void setProduct_name(String driverfour);
    void setProduct_style(String driverfive);
    void setProduct_brand(String driversix);
    void setUser_name(String userOne);
    void setUser_address(String userTwo);
    void setUser_phone(String userThree);
    void setCalculation(String userFour);
    void setCalculation_money(String userFive);
    void setProduct_img(int driverimg);
    void setPerson_head2(int driverpeople);
}
