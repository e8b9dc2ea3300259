/*
 * Rescales both the application's and the activity's display metrics so the screen width equals
 * 360 dp while the user's font scale is kept. Layouts inflated afterwards size against these
 * values.
 */
package com.valnevo.sweethoneynovels.common.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕适配：按宽度适配，让屏幕宽度等于 360dp。Must run before the layout is inflated.
 */
public class Density {

    private static final float DESIGN_WIDTH_DP = 360f;

    public static void setDefault(Activity activity) {
        DisplayMetrics appMetrics = activity.getApplication().getResources().getDisplayMetrics();
        // Zero width or density would make the target density zero or the font scale undefined, so
        // the metrics are left untouched.
        if (appMetrics.widthPixels <= 0 || appMetrics.density <= 0) {
            return;
        }
        // Keeps the user's font scale
        float fontScale = appMetrics.scaledDensity / appMetrics.density;
        // For example, a 1080 px wide screen gives density 3.0 and densityDpi 480 (160 × 3.0).
        // With a font scale of 1.15, scaledDensity becomes 3.45.
        float targetDensity = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        float targetScaledDensity = targetDensity * fontScale;
        int targetDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);

        apply(appMetrics, targetDensity, targetScaledDensity, targetDensityDpi);
        apply(activity.getResources().getDisplayMetrics(), targetDensity, targetScaledDensity, targetDensityDpi);
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
    }
}
