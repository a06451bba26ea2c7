/*
 * Declares callbacks receiving a list of WorkerChoiceType and Success results for the code and
 * registration.
 */
package com.ralsavo.view;

import com.ralsavo.entity.Success;
import com.ralsavo.entity.WorkerChoiceType;

import java.util.List;

public interface IWorkerRegisterView {
    void ChoiceType(List<WorkerChoiceType> list);
    void getMsgNum(Success obj);
    void Register(Success obj);
}
