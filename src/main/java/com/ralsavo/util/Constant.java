/*
 * Holds the app's shared constants: server URLs, phone links, order and progress status labels and
 * codes, payment and compensation codes, page size and a network error message. Only the server
 * base URL is computed. It is built once, when the class loads, by passing a fixed address through
 * url(), so a system property can point the app at another server.
 */
package com.ralsavo.util;

/*
 * 常量类
 */
public class Constant {
 
    /**
     * IP is computed once at class load, and ASK_URL is built from it, so lgbb.server must be set
     * before Constant is first touched; changing it later has no effect on these fields.
     */
    public final static String IP=url("http://203.0.113.10:83/");
    /** 服务器地址设置: 系统属性 lgbb.server (如 http://127.0.0.1:8083) 替换地址开头的 http://host[:port] */
    public static String url(String address) {
        // If the property is missing or empty, or the address is null, the address is returned
        // unchanged.
        String server = System.getProperty("lgbb.server");
        return server == null || server.isEmpty() || address == null ? address
                : address.replaceFirst("^http://[^/]+", java.util.regex.Matcher.quoteReplacement(server.replaceAll("/+$", "")));
    }
    public final static String RESETPWD="2";
    public final static String ASK_URL=IP+"/CollegeType/Question";
    public final static String FINANCETEL= "tel:0000-00000000";
    public final static String UPDATE_SERVERAPK = "LGBB.apk";
    public static final String TEL =  "tel:4000000000";
    public static final String DONE = "已完成";
    public static final int TYPE_1 = 1;
    public static final String MSF_TYPEID = "2712877665";
     public static final int TYPE_3 = 3;
    public static final String SHAREURL = "http://www.share-host.example:81/upload/201605/28/201605281806215371.png";
 	public static final String MESSAGE = "戳我-下载-注册-拿红包http://www.app-download.example/app.aspx?scid=1";
	public static final int TMALL_STATE = 1;
	public static final int LIPER_NOTYET = 0;
	public static final String ORDER_ALL = "全部";
	public static final String ORDER_WAITPAY = "待付款";
	public static final String ORDER_DAIZHIFU = "待支付";
	public static final String ORDER_WAITSEND = "待服务";
	public static final String ORDER_WAITRECEIVE = "待收货";
	public static final String ORDER_WAITEVALUATE = "待评价";
	public static final int ORDER_ALREADYDELIVER= 6;
	public static final String ORDER_ALREADYCOMMENT="去评价";
	public static final int SERVICE_TYPE=3;
	public static final int ORDER_ALREADYSERVICE=3;
	public static final int ORDER_ALREADYPAY=1;
	public static final int FINISHCOMMENT=7;
	public static final int PROGRESS_STATE_ALL=0;
	public static final int PROGRESS_STATE_WAITPAY=1;
	public static final int PROGRESS_STATE_WAITRECEIVE=2;
	public static final String REGISTER="注册";
	public static final String WORKERREGISTER="3";
	public static final String TAKEMONEY="4";
	public static final int PAGESIZE=10;
	public final static int FORGETPWD_USER = 0;
	public final static int FORGETPWD_WORKER = 1;
	public static final int COMPENSATE_REASON = 103;
	public static final int COMPENSATE_LOSS = 104;
	public static final int COMPENSATE_PROPERTY = 105;
	public static final int COMPENSATE_PROVE = 106;
	public static final String NET_ERROR = "网络异常,请稍后再试...";
	public static final int PAY_TYPE_1 = 1;
	public static final int PAY_TYPE_2 = 2;
	public static final int PAY_3 = 3;
	public static final int PAY_4 = 4;
}
