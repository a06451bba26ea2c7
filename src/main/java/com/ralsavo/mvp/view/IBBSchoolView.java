/*
 * Declares a view taking a list of College entries; it declares no error method.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.College;

import java.util.List;

public interface IBBSchoolView {

    void setCollegeAdapter(List<College> data);

}
