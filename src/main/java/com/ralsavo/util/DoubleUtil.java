package com.ralsavo.util;

import java.math.BigDecimal;

/*
 * double精确运算（避免浮点误差）
 */
public class DoubleUtil {

	public static double sum(double d1, double d2) {
		// Double.toString keeps the short decimal form, so sum(0.1, 0.2) is 0.3, not
		// 0.30000000000000004.
		return new BigDecimal(Double.toString(d1)).add(new BigDecimal(Double.toString(d2))).doubleValue();
	}

	public static double sum(double d1, double d2, double d3) {
		return sum(sum(d1, d2), d3);
	}

	public static double mul(double d1, double d2) {
		// mul(1.1, 3) gives 3.3, where 1.1 * 3 gives 3.3000000000000003.
		return new BigDecimal(Double.toString(d1)).multiply(new BigDecimal(Double.toString(d2))).doubleValue();
	}
}
