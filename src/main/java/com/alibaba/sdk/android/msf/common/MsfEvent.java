/*
 * Integer codes shared across the module: startActivityForResult request codes such as REQ_PIC and
 * REQ_IMG used by the image grid, plus other event identifiers, all distinct.
 */
package com.alibaba.sdk.android.msf.common;

public final class MsfEvent
{

    public static final int REQ_FACE = 2000;

    public static final int REQ_PIC = 2001;

    public static final int REQ_IMG = 2002;

    public final static int REQ_NOCODE = 2003;

    public final static int REQ_SKILL = 2004;

    public final static int REQ_UPIMG = 2005;

    public final static int REQ_VERIFY = 2100;

    public static final int SPLASHTASK = 8084001;

    public static final int REQ_HEARTBEAT = 3000;

    public static final int LOCATIONONCE = 8085001;
}
