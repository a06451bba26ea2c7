/* Stand-in for com.vipul.hp_hp.timelineview.TimelineView (vipulasri Timeline-View 1.0.x, published only on JCenter):
 * a marker drawable on a vertical line, the line cut above the first item and below the last. */
package com.vipul.hp_hp.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

    public static final int NORMAL = 0, BEGIN = 1, END = 2, ONLYONE = 3;

    private Drawable marker;
    private int markerSize = 25;
    private int lineType = NORMAL;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimelineView(Context context) {
        this(context, null);
    }

    /**
     * XML attributes are ignored in this stub, unlike the library's TimelineView, which reads its
     * marker, marker size and line from them.
     */
    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) return ONLYONE;
        if (position == 0) return BEGIN;
        if (position == totalSize - 1) return END;
        return NORMAL;
    }

    public void initLine(int viewType) {
        lineType = viewType;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public void setMarkerSize(int markerSize) {
        this.markerSize = markerSize;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        int half = (int) (markerSize * getResources().getDisplayMetrics().density / 2);
        if (lineType == NORMAL || lineType == END) canvas.drawLine(cx, 0, cx, cy - half, linePaint);
        if (lineType == NORMAL || lineType == BEGIN) canvas.drawLine(cx, cy + half, cx, getHeight(), linePaint);
        if (marker != null) {
            marker.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            marker.draw(canvas);
        }
    }
}
