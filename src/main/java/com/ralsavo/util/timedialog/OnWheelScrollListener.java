package com.ralsavo.util.timedialog;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() method is called when wheel view is starting scrolling.
 * <li> Wheel view has been clicked and it starts scrolling to clicked item
 * <li> Wheel view is flinged by touch and it starts scrolling by inertia
 * <p>The onScrollingFinished() method is called when wheel view is just stopped scrolling.
 */
public interface OnWheelScrollListener {
    
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
