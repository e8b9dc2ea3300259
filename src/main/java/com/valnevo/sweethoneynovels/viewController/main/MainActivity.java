/*
 * Shows the start screen, then moves to HomePageActivity. With a stored baseToken it opens the
 * home page at once and sends a token login of type "4", and requestLogin closes this screen when
 * that call answers or fails; without a token it waits two seconds, opens the home page and closes
 * itself.
 */
package com.valnevo.sweethoneynovels.viewController.main;

import android.os.Handler;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.DeviceId;

import org.apache.commons.lang.StringUtils;

/**
 *  app 启动页
 */

public class MainActivity extends BaseActivity {


    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initDate() {
        if (StringUtils.isNotEmpty(baseToken)) {
            LoginService.requestLogin(this, baseToken, "", "", "", "4", DeviceId.id(this));
            startActivity(HomePageActivity.class);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(HomePageActivity.class);
                    finish();
                }
            }, 2 * 1000);
        }
    }


}
