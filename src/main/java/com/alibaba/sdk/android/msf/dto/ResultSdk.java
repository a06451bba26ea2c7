/*
 * Generic envelope for an API reply: a success flag, an error code and message, and a typed
 * payload.
 */
package com.alibaba.sdk.android.msf.dto;

/**
 * 接口返回结果
 */
public class ResultSdk<T> {
	private Boolean success;
	/**
	 * Reads 0 when unset, and LoginActivity treats 0 as success.
	 */
	private int errorCode;
	private String errorMessage;
	private T object;

	public boolean isSuccess() {
		// Success is a boxed Boolean, so an absent flag reads as false instead of throwing on
		// unboxing.
		return success != null && success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}
}
