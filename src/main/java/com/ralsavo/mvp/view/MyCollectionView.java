/*
 * Declares a view fed a CollectionEntity list or an error.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.CollectionEntity;

import java.util.List;

public interface MyCollectionView {
    void setAdapter(List<CollectionEntity> list);

    /**
     * The lowercase b sets this apart from CallBackErr elsewhere, so one method cannot satisfy
     * both.
     */
    void CallbackErr(Throwable throwable);
}
