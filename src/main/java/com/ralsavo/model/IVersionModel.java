/*
 * Declares one no-argument call that returns a Version entity.
 */
package com.ralsavo.model;

import com.ralsavo.entity.Version;

/**
 * 版本更新逻辑的接口
 */
public interface IVersionModel {
	public Version getVersion();
}
