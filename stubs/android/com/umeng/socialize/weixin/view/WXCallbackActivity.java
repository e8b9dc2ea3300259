// Stand-in for the Umeng social SDK, which no registry here serves: the WeChat callback screen the
// app's wxapi.WXEntryActivity extends. No WeChat answer ever arrives, so it finishes as it starts.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
