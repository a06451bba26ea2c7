/*
 * Sends address form data from an EditAddressView to an EditAddressImpl, with the view passed as
 * the callback target. Both public methods end in the same edit_Address request.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.EditAddressImpl;
import com.ralsavo.mvp.view.EditAddressView;

public class EditAddressPresenter {
    private EditAddressView mEditAddressView;
    private EditAddressImpl mEditAddressImpl;

    public EditAddressPresenter(EditAddressView editAddressView){
        this.mEditAddressView = editAddressView;
        mEditAddressImpl = new EditAddressImpl();
    }
    public void edit_AddressCollection(final String shouhuoren, final String phone, final String quyu, final String dizhi,
                                       final String youbian, final boolean IsDefault, final int userid){
        mEditAddressImpl.edit_Address(shouhuoren, phone, quyu, dizhi, youbian, IsDefault, userid, mEditAddressView);
    }

    // ReceivingAddress/Edit_Address takes no address id: it always adds an address
    public void edit_AddressCollection(final int addressId, final String shouhuoren, final String phone, final String quyu, final String dizhi,
                                       final String youbian, final boolean IsDefault, final int userid){
        // addressId is not forwarded, so two calls that differ only in addressId produce identical
        // requests.
        edit_AddressCollection(shouhuoren, phone, quyu, dizhi, youbian, IsDefault, userid);
    }
}
