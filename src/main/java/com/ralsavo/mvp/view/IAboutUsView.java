/*
 * Declares a view that receives one AboutUs object or a Throwable error.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.AboutUs;

public interface IAboutUsView {

    void setAboutUs(AboutUs aboutUs);

    void CallBackErr(Throwable throwable);
}
