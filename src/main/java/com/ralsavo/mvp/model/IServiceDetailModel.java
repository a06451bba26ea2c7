/*
 * Declares a service detail load plus collection add and delete calls, all reporting to
 * IServiceDetailView. addCollection takes productId before userId, while deleteCollection needs
 * only a collectionId.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IServiceDetailView;

public interface IServiceDetailModel {
    void getServiceDetail(int productId, int userId, IServiceDetailView iServiceDetailView);

    void addCollection(int productId, int userId, IServiceDetailView iServiceDetailView);

    void deleteCollection(int collectionId, IServiceDetailView iServiceDetailView);
}
