// Stand-in for the Umeng social SDK, which no registry here serves: the Weibo share callback screen
// the app's wxapi.WBShareActivity extends. No Weibo answer ever arrives, so it finishes as it starts.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
