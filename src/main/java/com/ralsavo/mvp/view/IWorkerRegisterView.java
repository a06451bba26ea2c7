/*
 * Declares a worker sign-up view fed one Success for the code request, another for registering, a
 * WorkerChoiceType list, and errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.Success;
import com.ralsavo.entity.WorkerChoiceType;

import java.util.List;

public interface IWorkerRegisterView  {
    /**
     * 获取验证码结果
     * @param rs
     */
    void getMsgNum(Success rs);

    /**
     * 注册结果
     * @param rs
     */
    void Register(Success rs);

    void ChoiceType(List<WorkerChoiceType> list);
    void CallBackErr(Throwable throwable);
}
