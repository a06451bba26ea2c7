/*
 * Generic operation result: a success flag and a message, plus optional user_id, username and
 * address. CommitCompensateService and OrderService treat a null object or isSuccess() false as a
 * failure, and OrderService shows msg when it is non-empty.
 */
package com.ralsavo.entity;

/**
 * 操作结果
 */
public class Success {
    private boolean success;
    private String msg;
    private int user_id;
    private String username;
    private String address;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public int getUser_id() { return user_id; }
    public void setUser_id(int user_id) { this.user_id = user_id; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
