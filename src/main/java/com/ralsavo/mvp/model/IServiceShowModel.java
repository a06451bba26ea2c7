/*
 * Returns its ServiceShowBean list directly instead of passing it to a view argument.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.entity.ServiceShowBean;

import java.util.List;

public interface IServiceShowModel {
    List<ServiceShowBean> getServiceShowList();
}
