package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IOrderStateDetailsView;

public interface IWuliuModel {
    void getWuliu(String name, String number, IOrderStateDetailsView iOrderStateDetailsView);
}
