/*
 * Courier tracking result holding the message, nu, com, state and status strings and a list of
 * DataBean tracking points. Every status value stays a String, and nothing here interprets or
 * sorts them.
 */
package com.ralsavo.entity;

import java.util.List;

/**
 * 物流 (快递100)
 */
public class Wuliu {
    private String message;
    private String nu;
    private String com;
    private String state;
    private String status;
    private List<DataBean> data;

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getNu() { return nu; }
    public void setNu(String nu) { this.nu = nu; }
    public String getCom() { return com; }
    public void setCom(String com) { this.com = com; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    /**
     * 物流节点
     */
    public static class DataBean {
        /**
         * One tracking point. time and ftime are both kept as raw strings, context holds the event
         * text, and the list order is whatever the data supplied.
         */
        private String time;
        private String ftime;
        private String context;

        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public String getFtime() { return ftime; }
        public void setFtime(String ftime) { this.ftime = ftime; }
        public String getContext() { return context; }
        public void setContext(String context) { this.context = context; }
    }
}
