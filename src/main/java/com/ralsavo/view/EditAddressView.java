/*
 * Declares a callback that receives the Success result of an address edit.
 */
package com.ralsavo.view;

import com.ralsavo.entity.Success;

public interface EditAddressView {
    void edit_addressResult(Success ss);
}
