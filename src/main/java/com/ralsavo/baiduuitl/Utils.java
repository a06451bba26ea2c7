/*
 * Holds shared public constants: three coordinate type name strings and a five-element float array
 * that stays writable.
 */
package com.ralsavo.baiduuitl;

/**
 * 
 * 
 * 用来存放 公共的数据 名称
 */
public class Utils {

	
	public final static String CoorType_BD09LL = "bd09ll";
	/**
	 * bd09 表示 百度墨卡托坐标
	 */
	public final static String CoorType_BD09MC = "bd09";
	
	public final static String CoorType_GCJ02 = "gcj02";
	
	public static float[] EARTH_WEIGHT = { 0.1f, 0.2f, 0.4f, 0.6f, 0.8f };
	
}
