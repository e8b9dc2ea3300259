/*
 * Base screen class that fixes portrait orientation, removes the title bar, colours the status bar
 * white and applies the density setting. It then inflates the subclass layout, loads the stored
 * user and token, and calls initView and initDate in that order. Subclasses supply the three
 * abstract methods. The remaining helpers cover the shared title bar (title, back and right
 * button), toasts, a single loading dialog, intent extras under fixed keys, screen size, time
 * stamps and network state.
 */
package com.valnevo.sweethoneynovels.common.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.bean.UserBean;
import com.valnevo.sweethoneynovels.common.util.AppUtil;
import com.valnevo.sweethoneynovels.common.util.CommonUtils;
import com.valnevo.sweethoneynovels.common.util.Density;
import com.valnevo.sweethoneynovels.common.util.PreferencesUtils;
import com.valnevo.sweethoneynovels.common.view.LoadingDialog;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends FragmentActivity {

    private View actionBar;
    private LinearLayout mBaseView;
    /**
     * Set from the stored user only when the login check passes, both in onCreate and in
     * onRestart.
     */
    public UserBean baseUserBean;
    /**
     * Holds the stored user_token while logged in and an empty string otherwise.
     */
    public String baseToken;

    /**
     * Extra keys: the single-value startActivity overload writes under INTET and the two-value
     * overload under INTET1 and INTET2; getIntentData, getIntentData1 and getIntentData2 read them
     * back.
     */
    public static final String INTET = "name";
    public static final String INTET1 = "name1";
    public static final String INTET2 = "name2";

    /**
     * 初始化页面布局
     */
    public abstract int getLayout();

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化页面数据
     */
    public abstract void initDate();

    /**
     * Window features and orientation are set before super.onCreate and setContentView because
     * Android rejects requestWindowFeature once content has been added. initView runs before
     * initDate so data loading can use the views found there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 根据屏幕尺寸设置是在Android项目默认的文字尺寸
        setDensity();
        // 无标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 固定竖向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setWindowsBackground(Color.WHITE);

        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // The session is read before initView and initDate, so subclasses already see baseToken
        // and baseUserBean there.
        if (AppUtil.isUserLoginNoToast(this)) {
            baseUserBean = CommonUtils.getUserInfo(this);
            baseToken = PreferencesUtils.getString(this, "user_token");
        } else {
            baseToken = "";
        }

        // 推送统计应用启动
        PushAgent.getInstance(this).onAppStart();

        initView();
        initDate();

    }

    /**
     * Reloads the session when the screen returns after being stopped, such as after a login
     * screen closes, so baseToken reflects a login or logout done elsewhere. In the logged-out
     * branch only the token is reset.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (AppUtil.isUserLoginNoToast(this)) {
            baseUserBean = CommonUtils.getUserInfo(this);
            baseToken = PreferencesUtils.getString(this, "user_token");
        } else {
            baseToken = "";
        }
    }

    /**
     * Acts only on API 21 and later. SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, effective from API 23, makes
     * the status bar icons dark so they stay visible on the white colour passed from onCreate.
     * setSystemUiVisibility replaces any earlier visibility flags rather than adding to them.
     */
    public void setWindowsBackground(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    /**
     * Sends resource titles to the layout's R.id.title TextView instead of the hidden window
     * title, so the layout must contain that view.
     */
    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    /**
     * Shows the layout's img_back view and forwards its clicks to clickBack, which subclasses may
     * override; by default it finishes the screen.
     */
    public void setBackVisibily() {
        findViewById(R.id.img_back).setVisibility(View.VISIBLE);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickBack(view);
            }
        });
    }

    public void clickBack(View view) {
        finish();
    }

    /**
     * Shows R.id.right_title with the given text and forwards clicks to clickRightButton, an empty
     * hook for subclasses to override.
     */
    public void setRightName(String name) {
        findViewById(R.id.right_title).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.right_title)).setText(name);
        findViewById(R.id.right_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickRightButton(view);
            }
        });
    }

    public void clickRightButton(View view) {
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * No toast is shown while the screen is finishing, for example when a late callback arrives
     * after the user has left.
     */
    public void showToast(String msg) {
        if (!isFinishing()) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * loadingDialog
     */
    public Dialog loadingDialog;

    /**
     * At most one loading dialog exists at a time, so a second call while one is showing does
     * nothing. The dialog cannot be cancelled and stays until hideLoadingDialog runs.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null && !isFinishing()) {
            loadingDialog = LoadingDialog.create(this)
                    .setMessage(getResources().getString(R.string.loading))
                    .setCancelable(false).show();
        }
    }

    /**
     * Clearing the field lets the next showLoadingDialog create a fresh dialog.
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    public int getScreenWith() {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        int screenWidth = mDisplayMetrics.widthPixels;
        return screenWidth;
    }

    /**
     * Returns the pixel height of the default display, widened to float.
     */
    public float getScreenHeight() {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        int screenHeight = mDisplayMetrics.heightPixels;
        return screenHeight;
    }

    public void startActivity(Class c) {
        Intent intent = new Intent(this, c);
        startActivity(intent);
    }

    public void startActivity(Class c, String intentDate) {

        Intent intent = new Intent(this, c);
        intent.putExtra(INTET, intentDate);
        startActivity(intent);
    }

    /**
     * Two values go under INTET1 and INTET2, not INTET, so the receiver reads them with
     * getIntentData1 and getIntentData2.
     */
    public void startActivity(Class c, String value, String value1) {

        Intent intent = new Intent(this, c);
        intent.putExtra(INTET1, value);
        intent.putExtra(INTET2, value1);
        startActivity(intent);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    public void startActivity(Class c, Bundle bundle) {
        Intent intent = new Intent(this, c);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Returns null when the starting intent carried no INTET extra.
     */
    public String getIntentData() {

        return getIntent().getStringExtra(INTET);
    }

    public String getIntentData1() {

        return getIntent().getStringExtra(INTET1);
    }

    public String getIntentData2() {

        return getIntent().getStringExtra(INTET2);
    }

    public boolean isNetworkConnected() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected. With no active network the
        // result is false.
        return ni != null && ni.isConnectedOrConnecting();
    }

    public String getTime() {
        long time = System.currentTimeMillis();
        return String.valueOf(time);
    }

    /**
     * Gives epoch seconds as text by integer division; for example, 1700000000123 ms becomes
     * "1700000000".
     */
    public String getTenTime() {
        long time = System.currentTimeMillis();
        time = time / 1000;
        return String.valueOf(time);

    }

    /**
     * Returns the telephony device id. If the id is null, or the lookup throws, it returns an
     * empty string and the exception is only printed.
     */
    public static final String getIMEI(Context context) {
        String ret = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            ret = telephonyManager.getDeviceId();
            if (ret == null) {
                ret = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Runs first in onCreate, before the layout is inflated.
     */
    public void setDensity() {
        Density.setDefault(this);
    }
}
