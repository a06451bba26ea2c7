/*
 * Serializable holder joining a ReceiveOrderBean, a nested CustomerEntity with name, mobile and
 * address, and an int satification value. CustomerEntity is static, so it can be created without
 * an outer instance, and it is serialized as part of the outer object when set.
 */
package com.ralsavo.entity;

import java.io.Serializable;

/**
 * 工单
 */
public class OrderListBean implements Serializable {
    private ReceiveOrderBean orderEntity;
    private CustomerEntity customerEntity;
    /**
     * A plain int that reads 0 until set; nothing here limits its range.
     */
    private int satification;

    public ReceiveOrderBean getOrderEntity() { return orderEntity; }
    public void setOrderEntity(ReceiveOrderBean orderEntity) { this.orderEntity = orderEntity; }
    public CustomerEntity getCustomerEntity() { return customerEntity; }
    public void setCustomerEntity(CustomerEntity customerEntity) { this.customerEntity = customerEntity; }
    public int getSatification() { return satification; }
    public void setSatification(int satification) { this.satification = satification; }

    /**
     * 工单客户
     */
    public static class CustomerEntity implements Serializable {
        private String name;
        private String mobile;
        private String address;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
    }
}
