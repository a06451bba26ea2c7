/*
 * Declares one lookup by the com and nu strings, reporting to IOrderStateDetailsView.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IOrderStateDetailsView;

public interface IWuliuModel {
    void getWuliu(String com, String nu, IOrderStateDetailsView iOrderStateDetailsView);
}
