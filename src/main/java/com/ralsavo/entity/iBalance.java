/*
 * Holds a single account balance as a double, which defaults to 0.0.
 */
package com.ralsavo.entity;

/**
 * 余额
 */
public class iBalance {
    private double balance;

    public double getBalance() { return balance; }
    public void setBalance(double balance) { this.balance = balance; }
}
