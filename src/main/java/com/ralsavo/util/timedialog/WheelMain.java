package com.ralsavo.util.timedialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Calendar;

/*
 * 日期（年月日）或时间（时分）滚轮选择，滚轮加在传入的布局中
 */
public class WheelMain {
	private static final int START_YEAR = 1990, END_YEAR = 2100;

	private final View view;
	private final boolean hasSelectTime;
	private WheelView wv_year, wv_month, wv_day, wv_hours, wv_mins;
	public int screenheight;

	public WheelMain(View view) {
		this(view, false);
	}

	public WheelMain(View view, boolean hasSelectTime) {
		this.view = view;
		this.hasSelectTime = hasSelectTime;
	}

	/** 日期选择，month从0开始 */
	public void initDateTimePicker(int year, int month, int day) {
		wv_year = addWheel(new NumericWheelAdapter(START_YEAR, END_YEAR, "%d"), "年", false);
		wv_year.setCurrentItem(year - START_YEAR);
		wv_month = addWheel(new NumericWheelAdapter(1, 12, "%02d"), "月", true);
		wv_month.setCurrentItem(month);
		wv_day = addWheel(new NumericWheelAdapter(1, daysOf(year, month), "%02d"), "日", true);
		wv_day.setCurrentItem(day - 1);
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// 年、月变化时更新当月天数
				int max = daysOf(wv_year.getCurrentItem() + START_YEAR, wv_month.getCurrentItem());
				int dayIndex = Math.min(wv_day.getCurrentItem(), max - 1);
				wv_day.setAdapter(new NumericWheelAdapter(1, max, "%02d"));
				wv_day.setCurrentItem(dayIndex);
			}
		};
		wv_year.addChangingListener(listener);
		wv_month.addChangingListener(listener);
	}

	/** 时间选择 */
	public void initTimePicker(int hour, int minute) {
		wv_hours = addWheel(new NumericWheelAdapter(0, 23, "%02d"), "时", true);
		wv_hours.setCurrentItem(hour);
		wv_mins = addWheel(new NumericWheelAdapter(0, 59, "%02d"), "分", true);
		wv_mins.setCurrentItem(minute);
	}

	/** 日期为 yyyy-MM-dd，时间为 HH:mm */
	public String getTime() {
		// Time format when hasSelectTime is set or there are no date wheels; "" if the time wheels
		// were never set up.
		if (hasSelectTime || wv_year == null) {
			return wv_hours == null ? "" : String.format("%02d:%02d", wv_hours.getCurrentItem(), wv_mins.getCurrentItem());
		}
		return String.format("%d-%02d-%02d", wv_year.getCurrentItem() + START_YEAR, wv_month.getCurrentItem() + 1,
				wv_day.getCurrentItem() + 1);
	}

	private WheelView addWheel(WheelAdapter adapter, String label, boolean cyclic) {
		WheelView wheel = new WheelView(view.getContext());
		// Set screenheight before init. Integer division: 1920 gives 19 * 3 = 57.
		if (screenheight > 0) {
			wheel.setTextSize(screenheight / 100 * 3);
		}
		wheel.setAdapter(adapter);
		wheel.setLabel(label);
		wheel.setCyclic(cyclic);
		// Wheels share the width equally; a non-ViewGroup view leaves the wheel unattached.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			if (group instanceof LinearLayout) {
				((LinearLayout) group).setOrientation(LinearLayout.HORIZONTAL);
			}
			group.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		return wheel;
	}

	private static int daysOf(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// clear() stops the current time fields from affecting the result; month is 0-based as in
		// Calendar.
		calendar.clear();
		calendar.set(year, month, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	private static class NumericWheelAdapter implements WheelAdapter {
		private final int min, max;
		private final String format;

		NumericWheelAdapter(int min, int max, String format) {
			this.min = min;
			this.max = max;
			this.format = format;
		}

		@Override
		public int getItemsCount() {
			// Inclusive, so 1 to 12 gives 12 items.
			return max - min + 1;
		}

		@Override
		public String getItem(int index) {
			// Out-of-range indices give null.
			return index >= 0 && index < getItemsCount() ? String.format(format, min + index) : null;
		}

		@Override
		public int getMaximumLength() {
			return Math.max(String.valueOf(max).length(), String.valueOf(min).length());
		}
	}
}
