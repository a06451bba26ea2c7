/*
 * A Serializable pair of an allmoney amount and a typename label, with plain accessors.
 */
package com.ralsavo.entity;

import java.io.Serializable;

/**
 * 该文件描述：多种补贴
 */
public class SubsidyMoneyBean implements Serializable {

    /**
     * allmoney : 5000
     * typename : 工人每日考核补贴
     */

    private double allmoney;
    private String typename;

    /**
     * Returns allmoney as a double; it is 0.0 until setAllmoney runs.
     */
    public double getAllmoney() {
        return allmoney;
    }

    public void setAllmoney(double allmoney) {
        this.allmoney = allmoney;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
