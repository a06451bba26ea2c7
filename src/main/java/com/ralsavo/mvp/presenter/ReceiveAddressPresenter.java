/*
 * Presenter for the receive-address view. It creates its own model and forwards list, delete and
 * default-setting requests to it, each with the same view reference.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.ReceiveAddressModel;
import com.ralsavo.mvp.view.IReceiveAddressView;

public class ReceiveAddressPresenter {

    private IReceiveAddressView view;
    private ReceiveAddressModel model;

    public ReceiveAddressPresenter(IReceiveAddressView v) {
        this.view = v;
        this.model = new ReceiveAddressModel();
    }

    public void getReceiveAddressList(final int userid) {
        model.getReceiveAddressList(userid, view);
    }

    public void del_AddressCollection(final int articlelogid) {
        model.del_Address(articlelogid, view);
    }

    /**
     * Forwards the address id first and the user id second. The order matters because both are
     * ints.
     */
    public void edit_Default(final int id, final int userid) {
        model.edit_Default(id,userid, view);
    }
}
