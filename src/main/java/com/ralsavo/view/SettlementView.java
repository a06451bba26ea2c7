/*
 * Paired setters and getters for the fields of a settlement screen: user name, phone and address,
 * product details, a calculation value, calculated and freight money, and two image values.
 * Amounts and counts travel as strings, while the product image and person_head2 travel as ints.
 */
package com.ralsavo.view;


public interface SettlementView {
    public void setUser_name(String name);

    public void setUser_phone(String phone);

    public void setUser_address(String address);

    public void setCalculation(String number);

    public void setProduct_price(String price);

    public void setProduct_name(String name);

    public void setProduct_number(String number);

    public void setProduct_style(String style);

    public void setProduct_brand(String brand);

    public void setCalculation_money(String calculation_money);

    public void setProduct_freight_money(String calculation_money);

    public void setProduct_img(int id);

    public void setPerson_head2(int person_head2);

    /**
     * The getters mirror the setters one for one, so code can read each value back from the screen
     * through the same interface.
     */
    public String getUser_name();

    public String getUser_phone();

    public String getUser_address();

    public String getCalculation();

    public String getProduct_price();

    public String getProduct_name();

    public String getProduct_number();

    public String getProduct_style();

    public String getProduct_brand();

    public String getCalculation_money();

    public String getProduct_freight_money();

    public int getProduct_img();

    public int getPerson_head2();
}
