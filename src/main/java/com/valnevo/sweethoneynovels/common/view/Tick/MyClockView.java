/*
 * Builds a clock from three flip-digit views for hours, minutes and seconds, laid out in a row
 * inside this RelativeLayout. Text sizes, colours and backgrounds come from the MyClock styleable
 * attributes, and box sizes and gaps are fractions of the screen width in pixels. All of this is
 * set up once in initView, which the constructors call. After that, callers either put a number
 * straight into a digit with the set methods or ask it to animate with the change methods. The
 * getters return whatever value each digit view reports.
 */
package com.valnevo.sweethoneynovels.common.view.Tick;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.RelativeLayout;

import com.valnevo.sweethoneynovels.R;

/**
 *     时钟，三个钟表数字控件
 */
public class MyClockView extends RelativeLayout {

    private long totalTime = 0;
    /**
     * Screen width in pixels, read once in initView; every child's width, height and horizontal
     * margin is a fraction of it.
     */
    private int screenW;
    /**
     * Text sizes fall back to 30 when the attribute is absent; getDimension returns that default
     * unconverted, so it is used as a pixel size.
     */
    private float hourTextSize;
    private float minTextSize;
    private float secTextSize;
    private FlipClockView hourTextView;
    private FlipClockView minTextView;
    private FlipClockView secTextView;
    private LayoutParams hourLayoutParams;
    private LayoutParams minLayoutParams;
    private LayoutParams secLayoutParams;
    private LayoutParams dayLayoutParams;
    /**
     * Constructor used when inflating from XML; the attrs carry the MyClock values that initView
     * reads.
     */
    public MyClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MyClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Passes null attrs, so every styled value takes its default: size 30, colour white and a null
     * background.
     */
    public MyClockView(Context context) {
        this(context, null);
    }

    /**
     * The order matters: attributes are read before the TypedArray is recycled, and each child
     * gets its id before any later sibling's RIGHT_OF or ALIGN_TOP rule names that id.
     */
    public void initView(Context context, AttributeSet attrs) {
        screenW = getScreenWidth(context);
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.MyClock);

        hourTextSize = tArray.getDimension(R.styleable.MyClock_hourTextSize, 30);
        minTextSize = tArray.getDimension(R.styleable.MyClock_minTextSize, 30);
        secTextSize = tArray.getDimension(R.styleable.MyClock_secTextSize, 30);

        @ColorInt int timeTextColor = tArray.getColor(R.styleable.MyClock_timeTextColor, Color.WHITE);
        @ColorInt int hourTextColor = tArray.getColor(R.styleable.MyClock_hourTextColor, Color.WHITE);
        @ColorInt int minTextColor = tArray.getColor(R.styleable.MyClock_minTextColor, Color.WHITE);
        @ColorInt int secTextColor = tArray.getColor(R.styleable.MyClock_secTextColor, Color.WHITE);


        Drawable timeTextBg = tArray.getDrawable(R.styleable.MyClock_timeTextBg);
        Drawable hourTextBg = tArray.getDrawable(R.styleable.MyClock_hourTextBg);
        Drawable minTextBg = tArray.getDrawable(R.styleable.MyClock_minTextBg);
        Drawable secTextBg = tArray.getDrawable(R.styleable.MyClock_secTextBg);

        // Must follow the last get call, because the array goes back to a shared pool and must not
        // be read afterwards.
        tArray.recycle();

        hourTextView = new FlipClockView(context);
        minTextView = new FlipClockView(context);
        secTextView = new FlipClockView(context);

        hourTextView.setClockTextSize(hourTextSize);
        minTextView.setClockTextSize(minTextSize);
        secTextView.setClockTextSize(secTextSize);

        // These ids are what the minute and second layout rules point at to place themselves after
        // the previous digit.
        hourTextView.setId(R.id.hourTextView);
        minTextView.setId(R.id.minTextView);
        secTextView.setId(R.id.secTextView);

        hourTextView.setClockBackground(hourTextBg);
        hourTextView.setClockTextColor(hourTextColor);

        minTextView.setClockBackground(minTextBg);
        minTextView.setClockTextColor(minTextColor);

        secTextView.setClockBackground(secTextBg);
        secTextView.setClockTextColor(secTextColor);


        Log.e("---->", "屏幕的宽" + screenW);
        // The casts truncate. For a 1080 px wide screen, each box is 108 wide and 162 high, gaps
        // are 54, and the outer edge margin is 32 (32.4 truncated).
        int viewWidth = (int) (screenW * 0.1);
        int viewHidth = (int) (screenW * 0.15);
        int viewMargin = (int) (screenW * 0.05);
        int leftRightMargin = (int) (screenW * 0.03);

        dayLayoutParams = new LayoutParams(viewWidth, viewHidth);
        dayLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        // The top margin of 60 is raw pixels and is not scaled with the screen, unlike the other
        // sizes.
        dayLayoutParams.setMargins(leftRightMargin, 60, 0, 0);



        hourLayoutParams = new LayoutParams(viewWidth, viewHidth);
        hourLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.dayTextView);
        // The hour box's right margin of viewMargin also sets the gap before the minute box,
        // because RIGHT_OF adds the anchor's right margin.
        hourLayoutParams.setMargins(viewMargin, 60, viewMargin, 0);
        addView(hourTextView, hourLayoutParams);

        minLayoutParams = new LayoutParams(viewWidth, viewHidth);
        minLayoutParams.setMargins(0, 60, 0, 0);
        minLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.hourTextView);
        // ALIGN_TOP keeps the minute box level with the hour box; the minute box's own horizontal
        // margins are zero.
        minLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.hourTextView);
        addView(minTextView, minLayoutParams);

        secLayoutParams = new LayoutParams(viewWidth, viewHidth);
        secLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.minTextView);
        secLayoutParams.setMargins(viewMargin, 60, leftRightMargin, 0);
        addView(secTextView, secLayoutParams);


        // Each digit starts out showing "0" until a caller sets a value.
        hourTextView.setClockTime("0");
        minTextView.setClockTime("0");
        secTextView.setClockTime("0");


    }

    /**
     * 得到屏幕的宽度
     */
    public int getScreenWidth(Context mContext) {
        // widthPixels is the width in the current orientation, so rotating the screen changes the
        // result, but initView has already used the earlier value.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Each of these value getters simply asks the matching digit view for its current value.
     */
    public int getClockHourValue() {
        return hourTextView.getCurrentValue();
    }

    public int getClockMinValue() {
        return minTextView.getCurrentValue();
    }

    public int getClockSecValue() {
        return secTextView.getCurrentValue();
    }

    public FlipClockView getHourTextView() {
        return hourTextView;
    }

    /**
     * Only swaps the reference; it neither removes the old child nor adds the new one. Later set,
     * flip and get calls therefore go to the replacement, while the layout keeps the view added in
     * initView.
     */
    public void setHourTextView(FlipClockView hourTextView) {
        this.hourTextView = hourTextView;
    }

    public FlipClockView getMinTextView() {
        return minTextView;
    }

    public void setMinTextView(FlipClockView minTextView) {
        this.minTextView = minTextView;
    }

    public FlipClockView getSecTextView() {
        return secTextView;
    }

    public void setSecTextView(FlipClockView secTextView) {
        this.secTextView = secTextView;
    }

    /**
     * 用flip的方式更新小时的值
     */
    public void changeHourText() {
        // No value is passed in; the animation and the value it moves to are handled by the hour
        // view's smoothFlip.
        hourTextView.smoothFlip();
    }

    /**
     * 用flip的方式更新分的值
     */
    public void changeMinText() {
        minTextView.smoothFlip();
    }

    /**
     * 用flip的方式更新秒的值
     */
    public void changeSecText() {
        secTextView.smoothFlip();
    }

    /**
     * 设置小时的值
     */
    public void setHourText(int value) {
        // The number is turned into plain text with no padding, so 7 shows as "7" and -3 as "-3".
        hourTextView.setClockTime(String.valueOf(value));
    }

    /**
     * 设置分的值
     */
    public void setMinText(int value) {
        minTextView.setClockTime(String.valueOf(value));
    }

    /**
     * 设置秒的值
     */
    public void setSecText(int value) {
        secTextView.setClockTime(String.valueOf(value));
    }
}
