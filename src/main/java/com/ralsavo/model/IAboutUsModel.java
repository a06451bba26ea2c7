/*
 * Declares one no-argument call that returns an AboutUs entity.
 */
package com.ralsavo.model;

import com.ralsavo.entity.AboutUs;

/**
 * 关于我们逻辑的接口
 */
public interface IAboutUsModel {
	public AboutUs getAboutUs();
}
