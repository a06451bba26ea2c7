/*
 * Declares one call whose result goes to the given IAboutUsView, since it returns nothing.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IAboutUsView;

public interface IAboutUsModel {
    void getAboutUs(IAboutUsView iAboutUsView);
}
