/*
 * A digit tile that draws an optional background stretched to its bounds, with text centred over
 * it. The value is kept twice: currentText, which is drawn, and currentValue, parsed from it and
 * incremented by smoothFlip. smoothFlip saves the old text, steps to the next number, and runs a
 * 0-to-1 animator that drives flipProgress. onDraw turns that progress into a vertical squash of
 * the old text followed by a stretch of the new text. Setting a value, starting a new flip and
 * detaching all cancel any running flip first, so only one animates at a time.
 */
package com.valnevo.sweethoneynovels.common.view.Tick;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 翻页时钟的一个数字块：draws its background and a number (up to two digits). smoothFlip()
 * moves to the next value with a short fold animation; wrapping (e.g. 59 -> 0) is the caller's
 * job. The text is shown as it was set, so "5" stays "5".
 */
public class FlipClockView extends View {

    /**
     * Milliseconds for a whole flip, so each half takes 200.
     */
    private static final long FLIP_DURATION = 400;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable clockBackground;
    /**
     * Drawn exactly as stored, including leading zeros that currentValue does not keep.
     */
    private String currentText = "0";
    /**
     * Read only while flipProgress is below 1.
     */
    private String previousText;
    /**
     * After smoothFlip the text becomes the plain decimal form of this value. So "09" flips to
     * "10", but "05" flips to "6".
     */
    private int currentValue;
    // 0..1 while flipping, 1 when idle
    private float flipProgress = 1f;
    private ValueAnimator flipAnimator;

    public FlipClockView(Context context) {
        this(context, null);
    }

    public FlipClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 30 is in raw pixels, since Paint text sizes are not scaled from sp.
        textPaint.setTextSize(30);
    }

    public void setClockTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    /**
     * @param drawable may be null (no background)
     */
    public void setClockBackground(Drawable drawable) {
        clockBackground = drawable;
        invalidate();
    }

    public void setClockTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * 直接显示这个值（不翻页）
     */
    public void setClockTime(String time) {
        // Any running flip is stopped so onDraw shows the new text immediately instead of
        // finishing an old animation.
        cancelFlip();
        // Null becomes an empty string, which parse turns into 0.
        currentText = time == null ? "" : time;
        currentValue = parse(currentText);
        invalidate();
    }

    public int getCurrentValue() {
        return currentValue;
    }

    /**
     * 翻到下一个值 (current + 1)
     */
    public void smoothFlip() {
        cancelFlip();
        // Saved before the change so the first half of the fold can still draw the old number.
        previousText = currentText;
        currentValue = currentValue + 1;
        currentText = String.valueOf(currentValue);
        flipAnimator = ValueAnimator.ofFloat(0f, 1f);
        flipAnimator.setDuration(FLIP_DURATION);
        flipAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                flipProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // Set before start so the first frame already draws the flip's beginning, before any
        // update arrives.
        flipProgress = 0f;
        flipAnimator.start();
    }

    private void cancelFlip() {
        if (flipAnimator != null) {
            flipAnimator.cancel();
            flipAnimator = null;
        }
        // Forcing 1 makes onDraw show the settled current text even if the animation stopped
        // halfway.
        flipProgress = 1f;
    }

    private static int parse(String text) {
        try {
            // The text is trimmed so " 7" parses. Non-numeric or empty text gives 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator from invalidating a view that has left the window.
        cancelFlip();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (clockBackground != null) {
            // The bounds are reset on every draw so the background follows size changes.
            clockBackground.setBounds(0, 0, w, h);
            clockBackground.draw(canvas);
        }
        // First half folds the old number away, second half unfolds the new one
        String text = currentText;
        float scaleY = 1f;
        if (flipProgress < 1f && previousText != null) {
            // At progress 0.25 the old text is drawn at half height, and at 0.75 the new text is
            // at half height.
            if (flipProgress < 0.5f) {
                text = previousText;
                scaleY = 1f - flipProgress * 2f;
            } else {
                scaleY = flipProgress * 2f - 1f;
            }
        }
        float cx = w / 2f;
        float cy = h / 2f;
        // Moves the baseline by the midpoint of ascent and descent, so the glyphs are centred
        // vertically instead of resting on the centre line.
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.save();
        // Scales around the centre, so the text shrinks toward the middle from above and below.
        canvas.scale(1f, scaleY, cx, cy);
        canvas.drawText(text, cx, baseline, textPaint);
        canvas.restore();
    }
}
