package com.ralsavo.presenter;

import com.ralsavo.model.impl.ReceiveAddressModel;
import com.ralsavo.view.IReceiveAddressView;

public class ReceiveAddressPresenter {

    private IReceiveAddressView view;
    private ReceiveAddressModel model;

    public ReceiveAddressPresenter(IReceiveAddressView v) {
        this.view = v;
        this.model = new ReceiveAddressModel();
    }

    public void getReceiveAddressList(final int userid) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    view.setReceiveAddressAdapter(model.getReceiveAddressList(userid));
                }

            }
        }.start();
    }

    public void del_AddressCollection(final int articlelogid) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    view.del_AddressResult(model.del_Address(articlelogid));
                }
            }
        }.start();
    }

    public void checkID_GetAddressCollection(final int id) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    view.checkID_GetAddressResult(model.checkID_GetAddress(id));
                }
            }
        }.start();
    }

    public void edit_Default(final int id, final int userid) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    view.setDefaultAddress(model.edit_Default(id,userid));
                }
            }
        }.start();
    }
}
