/*
 * Callback a screen implements to receive collection entries for display.
 */
package com.ralsavo.view;

import com.ralsavo.entity.CollectionEntity;

import java.util.List;


public interface MyCollectionView {
    public void setAdapter(List<CollectionEntity> list);
}
