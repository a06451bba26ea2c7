/*
 * PasswordView calls this whenever a keypress completes the six-digit entry.
 */
package com.ralsavo.widget;

/*
 * 密码输入满6位的回调
 */
public interface OnPasswordInputFinish {
	void inputFinish();
}
