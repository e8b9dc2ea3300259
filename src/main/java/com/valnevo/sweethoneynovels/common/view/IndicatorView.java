/*
 * Draws seven evenly spaced dots joined by six segments across the padded width, coloured done up
 * to indicatorPos and to-do after it. setIndicatorPos clamps its argument and invalidates. onDraw
 * then places each dot at the centre of one seventh of the width. The height defaults to 16dp plus
 * padding unless the parent fixes it.
 */
package com.valnevo.sweethoneynovels.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 签到进度：七个圆点连成一条线。setIndicatorPos(pos) marks dots 0..pos (and the line between
 * them) as done; -1 (the start value) marks none.
 */
public class IndicatorView extends View {

    private static final int COUNT = 7;
    private static final int COLOR_DONE = 0xFFFF6B81;
    private static final int COLOR_TODO = 0xFFE0E0E0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorPos = -1;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param pos 0..6, the last signed day
     */
    public void setIndicatorPos(int pos) {
        // Out-of-range values are clamped: 9 becomes 6 (all done), and -5 becomes -1 (none done).
        indicatorPos = Math.max(-1, Math.min(COUNT - 1, pos));
        invalidate();
    }

    public int getIndicatorPos() {
        return indicatorPos;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 16dp converted to pixels, used only when the height spec leaves room for it.
        int defaultHeight = (int) (16 * getResources().getDisplayMetrics().density);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // resolveSize lets an exact or smaller at-most height from the parent win over this
        // default.
        int height = resolveSize(defaultHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float cy = getPaddingTop() + height / 2f;
        float step = width / (float) COUNT;
        // Each dot gets a slot of width/7. The radius is limited by the height and by a quarter of
        // the slot so neighbouring dots never touch. For example, 40 px slots at 16 px height give
        // radius 8.
        float radius = Math.min(height / 2f, step / 4f);
        paint.setStrokeWidth(radius / 2f);
        // 线段
        for (int i = 0; i < COUNT - 1; i++) {
            // Segment i joins dot i to dot i+1, so it is done only when both ends are. With pos 2,
            // segments 0 and 1 are done.
            paint.setColor(i < indicatorPos ? COLOR_DONE : COLOR_TODO);
            // Each segment runs from the centre of dot i to the centre of dot i+1. The lines are
            // drawn before the dots so the dots cover the line ends.
            float x1 = left + step * (i + 0.5f);
            canvas.drawLine(x1, cy, x1 + step, cy, paint);
        }
        // 圆点
        for (int i = 0; i < COUNT; i++) {
            paint.setColor(i <= indicatorPos ? COLOR_DONE : COLOR_TODO);
            canvas.drawCircle(left + step * (i + 0.5f), cy, radius, paint);
        }
    }
}
