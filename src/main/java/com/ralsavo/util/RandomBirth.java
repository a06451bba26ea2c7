package com.ralsavo.util;

import java.util.Random;

/*
 * 生成6位随机数
 */
public class RandomBirth {

	public static String RandomNum() {
		// 100000 plus 0..899999, so always 100000 to 999999, six digits.
		return String.valueOf(100000 + new Random().nextInt(900000));
	}
}
