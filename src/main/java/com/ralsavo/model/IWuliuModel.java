/*
 * Declares one lookup that returns Wuliu for a type string and an NO string.
 */
package com.ralsavo.model;

import com.ralsavo.entity.Wuliu;

/**
 * 物流逻辑的接口
 */
public interface IWuliuModel {
	public Wuliu getWuliu(String type, String NO);
}
