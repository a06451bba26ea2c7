/*
 * Declares a view that receives a Wuliu object through setWuliuInfo, or a Throwable.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.Wuliu;

public interface IOrderStateDetailsView {
    void setWuliuInfo(Wuliu wuliu);

    void CallBackErr(Throwable throwable);

}
