package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IWorkerRegisterView;

public interface IWorkerRegisterModel {
    void CommitRegister(String workerName, String phone, String password, String paypassword, String headPhoto, String IDcard, int bankTypeId, String cardNumber, int cityId, IWorkerRegisterView iWorkerRegisterView);
    void getChoiceType(IWorkerRegisterView iWorkerRegisterView);
}
