/*
 * Declares submission of a worker registration, with code and fatherid as ints among string
 * fields, and a getChoiceType lookup, both reporting to IWorkerRegisterView.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IWorkerRegisterView;

public interface IWorkerRegisterModel {
    void CommitRegister(String mobile, String password, String username, String address, String subject, String wxno, int code, String city, int fatherid, IWorkerRegisterView iWorkerRegisterView);
    void getChoiceType(IWorkerRegisterView iWorkerRegisterView);
}
