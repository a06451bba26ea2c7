/*
 * Declares the contract for supplying the list of College entries.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.entity.College;

import java.util.List;

/**
 * 学院逻辑的接口
 */
public interface ICollegeModel {
public List<College> getCollegeList();
}
