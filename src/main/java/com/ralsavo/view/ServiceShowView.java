/*
 * Callback a screen implements to fill its adapter with ServiceShowBean items.
 */
package com.ralsavo.view;

import com.ralsavo.entity.ServiceShowBean;

import java.util.List;


public interface ServiceShowView {
    public void setServiceShowAdapter(List<ServiceShowBean> list);
}
