package com.ralsavo.util.timedialog;

public interface WheelAdapter {
	/**
	 * @return the items count
	 */
	public int getItemsCount();
	
	/**
	 * @param index the item index
	 * @return the wheel item text or null
	 */
	public String getItem(int index);
	
	/**
	 * @return the maximum length
	 */
	public int getMaximumLength();
}
