/*
 * App-wide constants: version and app identity, key names for stored user data, a permission
 * request code with its permission list, extra keys for pages that load web content, a channel
 * string, and numeric event and task codes. Some fields are public static but not final, so any
 * code can reassign them at runtime. Code that compares against them sees whatever value was set
 * last.
 */
package com.valnevo.sweethoneynovels.constant;

import android.Manifest;

/**
 * desc   : 常量 整个app所有的值
 */

public class Constant {


    /**
     * Integer version alongside the display string VERSION_NAME; the two are kept in step by hand.
     */
    public static final int VERSION = 1;
    public static final String VERSION_NAME = "1.0.0";

    public static final String APP_NAME = "fragranthoney";                                 //当前app标示
    public static final String OS = "android";

    /**
     * Key names under which user info, the token and the id are stored or passed.
     */
    public static final String USER_INFO = "user_info";
    public static final String USER_TOKEN = "user_token";
    public static final String USER_ID = "user_id";

    /**
     * Request code used with LOCATION_PERMISSIONS; the result callback matches on it.
     */
    public static final int LOCATION_PERMISSION_CODES = 1001;

    // webview 用

    public static final String LOAD_URL = "url";        // 加载url
    public static final String LOAD_HTML_BODY= "htmt";  // 加载html
    public static final String LOAD_URL_TITLE= "title"; // 加载的标题

    /**
     * Despite its name, the array also asks for phone state and storage access, not just location.
     */
    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,//电话状态
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储
            Manifest.permission.ACCESS_FINE_LOCATION,//定位
            Manifest.permission.READ_EXTERNAL_STORAGE,//读入权限
    };

    /**
     * Not final, so it can be overwritten at runtime.
     */
    public static String DOWN_FORM = "oppo";                                 //当前渠道标示

    public static  String CODE_WEIXIN_ACTIVITY = "CODE_WEIXIN_ACTIVITY";
    public static  String CODE_ALIPAY_ACTIVITY = "CODE_ALIPAY_ACTIVITY";
    public static  String USER_CANCEL_LOGIN = "USER_CANCEL_LOGIN";

    /**
     * Binding codes use the 5100x range; telephone is 51002 even though it is listed last.
     */
    public static int RECEIVE_BANDING_VX = 51001;
    public static int RECEIVE_BANDING_QQ = 51003;
    public static int RECEIVE_BANDING_WB = 51004;
    public static int RECEIVE_BANDING_TELEPHONE = 51002;

    public static int RECEIVE_ADD_FIRST_SHELF = 51005;
    public static int RECEIVE_MODIFY_ICON = 51006;
    public static int RECEIVE_MODIFY_NICKNAME = 51007;

    public static int RECEIVE_FIRST_MEMBER = 52001;

    /**
     * Task codes use a separate 6100x range, apart from the 5xxxx codes.
     */
    public static int TASK_SIGN_CONTINUOUS = 61001;
    public static int TASK_SHARE_DAILY = 61002;
    public static int TASK_READING_DAILY = 61003;

}
