// Stand-in for the Umeng social SDK, which no registry here serves. No sign-in service is reachable,
// so getPlatformInfo answers at once on the calling thread: onStart, then onComplete with a profile
// whose uid (also openid and unionid) is derived from the platform name and this device's
// Settings.Secure.ANDROID_ID, so repeated sign-ins with one platform on one device are one account.
// deleteOauth completes with an empty map; release and onActivityResult do nothing.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_PROFILE = 2;
    private static UMShareAPI instance;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context.getApplicationContext());
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String uid = uidFor(activity, platform);
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("openid", uid);
        data.put("unionid", uid);
        data.put("name", platform.name() + "用户" + uid.substring(uid.length() - 4));
        data.put("access_token", "token-" + uid);
        data.put("refresh_token", "refresh-" + uid);
        data.put("expires_in", "7776000");
        data.put("gender", "");
        data.put("iconurl", "");
        data.put("city", "");
        data.put("province", "");
        listener.onComplete(platform, ACTION_PROFILE, data);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
    }

    public void release() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** 32 upper-case hex digits, the same for one platform on one device. */
    private String uidFor(Activity activity, SHARE_MEDIA platform) {
        Context c = activity != null ? activity : context;
        String androidId = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = platform.name() + ":" + (androidId != null ? androidId : "unknown-device");
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "").toUpperCase();
    }
}
