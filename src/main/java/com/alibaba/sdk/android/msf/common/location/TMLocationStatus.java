/*
 * Status code and message attached to a TMLocation. The int constructor translates an AMap error
 * code into one of six local codes and picks the matching message. The no-argument constructor
 * leaves the default, which is TIMEOUT.
 */
package com.alibaba.sdk.android.msf.common.location;

public class TMLocationStatus {
    public static final int OK = 0;
    public static final int TIMEOUT = 10;
    public static final int SIGN_ERROR = 11;
    public static final int IO_EXCEPTION = 12;
    public static final int OTHER_EXCEPTION = 13;
    public static final int UNKNOWN_ERROR = 14;

    public static final String MSG_OK = "定位成功";
    public static final String MSG_TIMEOUT = "定位超时";
    public static final String MSG_SIGN_ERROR = "签名错误";
    public static final String MSG_IO_ERROR = "IO错误";
    public static final String MSG_OTHNER_EXCE = "其他异常";
    public static final String MSG_UNKNOWN = "未知错误";

    /**
     * These defaults mean a status created without a code reads as a timeout.
     */
    public int mErrorCode = TIMEOUT;
    public String mErrorMessage = MSG_TIMEOUT;

    public TMLocationStatus() {

    }

    /**
     * mappingAMapCode returns only one of the six constants, so exactly one branch sets the
     * message. For example, 21 gives IO_EXCEPTION (12) and MSG_IO_ERROR, and 99 gives
     * UNKNOWN_ERROR (14) and MSG_UNKNOWN.
     */
    public TMLocationStatus(int errorCode) {
        mErrorCode = mappingAMapCode(errorCode);
        if (mErrorCode == OK) {
            mErrorMessage = MSG_OK;
        } else if (mErrorCode == TIMEOUT) {
            mErrorMessage = MSG_TIMEOUT;
        } else if (mErrorCode == SIGN_ERROR) {
            mErrorMessage = MSG_SIGN_ERROR;
        } else if (mErrorCode == IO_EXCEPTION) {
            mErrorMessage = MSG_IO_ERROR;
        } else if (mErrorCode == OTHER_EXCEPTION) {
            mErrorMessage = MSG_OTHNER_EXCE;
        } else if (mErrorCode == UNKNOWN_ERROR) {
            mErrorMessage = MSG_UNKNOWN;
        }
    }

    // Maps an AMap location error code to one of this class's status codes
    private int mappingAMapCode(int errorCode) {
        // Every branch below assigns a value, so this starting OK is never what gets returned.
        int newErrorCode = OK;
        // Codes 22 and 24–30 all become OTHER_EXCEPTION. Any code not listed, including negatives,
        // becomes UNKNOWN_ERROR, the same result as 31.
        switch (errorCode) {
            case 21:
                newErrorCode = IO_EXCEPTION;
                break;
            case 32:
                newErrorCode = SIGN_ERROR;
                break;
            case 22:
            case 24:
            case 25:
            case 27:
            case 28:
            case 29:
            case 30:
            case 26:
                newErrorCode = OTHER_EXCEPTION;
                break;
            case 31:
                newErrorCode = UNKNOWN_ERROR;
                break;
            case 23:
                newErrorCode = TIMEOUT;
                break;
            case 0:  //AMapLocation.LOCATION_SUCCESS
                newErrorCode = OK;
                break;
            default:
                newErrorCode = UNKNOWN_ERROR;
                break;
        }

        return newErrorCode;
    }
}
