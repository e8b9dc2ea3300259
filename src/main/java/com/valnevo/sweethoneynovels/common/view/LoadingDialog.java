/*
 * Builds a loading popup entirely in code: a dark rounded panel with a spinner and an optional
 * white message. The setters only store values; show() reads them, so they must be set before it.
 * Each show() call creates and displays a new Dialog, and the caller keeps the returned one to
 * dismiss it.
 */
package com.valnevo.sweethoneynovels.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框。Not a Dialog itself: create() returns a builder whose show() builds, shows and
 * returns the Dialog, e.g.
 * LoadingDialog.create(context).setMessage("加载中").setCancelable(false).show();
 * The view is built in code, so no layout file is needed.
 */
public class LoadingDialog {

    /**
     * Used for the Dialog, its views and dp conversion. A Dialog needs a context that can show a
     * window, such as an Activity.
     */
    private final Context context;
    private String message;
    /**
     * Defaults to true, so the back key closes the dialog unless setCancelable(false) is called.
     */
    private boolean cancelable = true;

    private LoadingDialog(Context context) {
        this.context = context;
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public LoadingDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public LoadingDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public Dialog show() {
        Dialog dialog = new Dialog(context);
        // Must be requested before setContentView; Dialog does not accept window features after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = dp(20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // An alpha of 0xCC makes the black panel about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(8));
        layout.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));

        // A null or empty message leaves only the spinner.
        if (message != null && message.length() > 0) {
            TextView textView = new TextView(context);
            textView.setText(message);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(10);
            layout.addView(textView, lp);
        }

        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        // A touch outside never dismisses the dialog, even when it is cancelable. Only the back
        // key does, and only when cancelable is true.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background means only the rounded panel shows, without the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
        return dialog;
    }

    private int dp(float value) {
        // The cast truncates toward zero: 20dp at density 2.625 is 52.5 px, which becomes 52.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
