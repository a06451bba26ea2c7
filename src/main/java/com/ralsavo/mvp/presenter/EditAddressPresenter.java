package com.ralsavo.presenter;

import com.ralsavo.model.impl.EditAddressImpl;
import com.ralsavo.view.EditAddressView;

public class EditAddressPresenter {
    private EditAddressView mEditAddressView;
    private EditAddressImpl mEditAddressImpl;

    public EditAddressPresenter(EditAddressView editAddressView){
        this.mEditAddressView = editAddressView;
        mEditAddressImpl = new EditAddressImpl();
    }
    public void edit_AddressCollection(final String shouhuoren, final String phone, final String quyu, final String dizhi,
                                       final String youbian, final boolean IsDefault, final int userid){
        new Thread() {
            public void run() {
                super.run();
                synchronized (this) {
                    mEditAddressView.edit_addressResult(mEditAddressImpl.edit_Address(shouhuoren, phone, quyu, dizhi, youbian, IsDefault, userid));
                }
            }
        }.start();
    }

    public void edit_AddressCollection(final int addressId, final String shouhuoren, final String phone, final String quyu, final String dizhi,
                                       final String youbian, final boolean IsDefault, final int userid){
        new Thread() {
            public void run() {
                super.run();
                synchronized (this) {
                    mEditAddressView.edit_addressResult(mEditAddressImpl.edit_Address(addressId, shouhuoren, phone, quyu, dizhi, youbian, IsDefault, userid));
                }
            }
        }.start();
    }
}
