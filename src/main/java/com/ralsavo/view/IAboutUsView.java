/*
 * Declares a callback that receives an AboutUs object to display.
 */
package com.ralsavo.view;

import com.ralsavo.entity.AboutUs;

public interface IAboutUsView {
    void setAboutUs(AboutUs aboutUs);
}
