/*
 * Declares worker registration: a no-argument list of WorkerChoiceType entries, and a submit call
 * taking profile fields that returns Success.
 */
package com.ralsavo.model;

import com.ralsavo.entity.Success;
import com.ralsavo.entity.WorkerChoiceType;

import java.util.List;

/**
 * 工人注册逻辑的接口
 */
public interface IWorkerRegisterModel {

	public List<WorkerChoiceType> getChoiceType();
	public Success CommitRegister(String name,String pwd,String phone,String address,String college,String type_id,int JiNeng,String img,int sex);
}
