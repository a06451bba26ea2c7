/*
 * Declares one lookup that returns the ShaiXuan list for an int category id.
 */
package com.ralsavo.model;

import com.ralsavo.entity.ShaiXuan;

import java.util.List;

public interface IShaiXuanModel {
	public List<ShaiXuan> getShaiXuanList(int category_id);
}
