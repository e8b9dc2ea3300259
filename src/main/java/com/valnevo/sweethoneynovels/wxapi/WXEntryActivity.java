/*
 * Subclasses Umeng's WXCallbackActivity with no added code, so the library class does all the
 * handling.
 */
package com.valnevo.sweethoneynovels.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
