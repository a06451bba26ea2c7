/*
 * Declares a view fed a ServiceShowBean list; it declares no error method.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.ServiceShowBean;

import java.util.List;

public interface ServiceShowView {
    /**
     * 显示所有商品
     * */
    void setServiceShowAdapter(List<ServiceShowBean> bannerBeans);
}
