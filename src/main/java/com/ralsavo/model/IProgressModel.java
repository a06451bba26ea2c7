/*
 * Declares two progress lookups returning int, one keyed by an int user id and one by a String
 * user id.
 */
package com.ralsavo.model;

/**
 * 进度条逻辑的接口
 */
public interface IProgressModel {
	public int getUserProgress(int userId, int type);
	public int getWorkerProgress(String userId, int type);
}
