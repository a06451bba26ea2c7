/*
 * Declares one call that returns an Advertisement for an int versionCode.
 */
package com.ralsavo.model;

import com.ralsavo.entity.Advertisement;

/**
 * viewPager引导图逻辑的接口
 */
public interface IViewPagerModel {
	public Advertisement getImageView(int versionCode);
}
