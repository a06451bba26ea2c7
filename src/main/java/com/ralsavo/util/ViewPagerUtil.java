package com.ralsavo.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/*
 * 图片轮播（ViewPager + 圆点指示），以及屏幕尺寸工具
 */
public class ViewPagerUtil {
	private static final long AUTO_DELAY = 3000;

	/**
	 * Each image and its dot share an index. Dots appear only for more than one image.
	 */
	public View getViewPager(Activity activity, final ArrayList<ImageView> images, final OnPagerClick onPagerClick,
			boolean auto) {
		FrameLayout frame = new FrameLayout(activity);
		final ViewPager viewPager = new ViewPager(activity);
		final LinearLayout dots = new LinearLayout(activity);
		int dotSize = dip2px(activity, 6);
		for (int i = 0; i < images.size(); i++) {
			final int position = i;
			images.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onPagerClick != null) {
						onPagerClick.pagerDoSomething(v, position);
					}
				}
			});
			View dot = new View(activity);
			// Each dot gets its own drawable so onPageSelected can recolour one without touching
			// the others.
			GradientDrawable shape = new GradientDrawable();
			shape.setShape(GradientDrawable.OVAL);
			shape.setColor(i == 0 ? Color.WHITE : Color.GRAY);
			dot.setBackgroundDrawable(shape);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
			lp.setMargins(dotSize / 2, 0, dotSize / 2, dotSize);
			dots.addView(dot, lp);
		}
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView view = images.get(position);
				// A view can have only one parent, so it is removed from its old one before being
				// added again.
				if (view.getParent() != null) {
					((ViewGroup) view.getParent()).removeView(view);
				}
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < dots.getChildCount(); i++) {
					((GradientDrawable) dots.getChildAt(i).getBackground()).setColor(i == position ? Color.WHITE : Color.GRAY);
				}
			}
		});
		frame.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		if (images.size() > 1) {
			frame.addView(dots, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		}
		if (auto && images.size() > 1) {
			// 自动轮播：显示在窗口中时每3秒翻一页
			final Handler handler = new Handler();
			// Wraps from last to first, e.g. with 3 images 2 goes to 0. The runnable reposts
			// itself.
			final Runnable next = new Runnable() {
				@Override
				public void run() {
					viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
					handler.postDelayed(this, AUTO_DELAY);
				}
			};
			frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					// Removing first keeps a re-attach from starting a second chain; detaching
					// stops it.
					handler.removeCallbacks(next);
					handler.postDelayed(next, AUTO_DELAY);
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
					handler.removeCallbacks(next);
				}
			});
		}
		return frame;
	}

	public static int dip2px(Context context, int dp) {
		// +0.5 rounds to nearest: 6dp at density 2.75 is 16.5, giving 17.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getWindowPX(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public static int getWindowHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
