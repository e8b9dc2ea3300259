/*
 * Settings screen that binds its views with ButterKnife, sets the title and back button, and sends
 * taps to the user info screen or the feedback screen, or logs out. Logging out only happens when
 * stored user info exists: it clears that info, opens the login screen and posts USER_CANCEL_LOGIN
 * on the default EventBus for other subscribers.
 */
package com.valnevo.sweethoneynovels.viewController.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.CleanUserInfo;
import com.valnevo.sweethoneynovels.common.util.CommonUtils;
import com.valnevo.sweethoneynovels.common.util.MessaageEvenBus;
import com.valnevo.sweethoneynovels.constant.Constant;
import com.valnevo.sweethoneynovels.viewController.main.LoginActivity;

import org.greenrobot.eventbus.EventBus;

public class MN1400SetUpActivity extends BaseActivity {

    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @Bind(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @Bind(R.id.tv_ver)
    TextView tvVer;
    @Bind(R.id.rl_ver)
    RelativeLayout rlVer;
    @Bind(R.id.bt_cancel)
    TextView btCancel;

    @Override
    public int getLayout() {
        return R.layout.mn1400_setup_activity;
    }

    @Override
    public void initView() {
        // Binding must run first, because rl is used on the next lines and click handling depends
        // on the bound listeners.
        ButterKnife.bind(this);
        setTitle("设置");
        setBackVisibily();
        rl.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void initDate() {

    }

    /**
     * Four ids are routed here, but only three have cases; rl_ver falls through the switch without
     * doing anything.
     */
    @OnClick({R.id.bt_cancel, R.id.rl_feedback, R.id.rl_user_info, R.id.rl_ver})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_user_info:
                startActivity(MN1410UserInfoActivity.class);
                break;
            case R.id.rl_feedback:
                startActivity(MN1420FeedBackActivity.class);
                break;
            case R.id.bt_cancel:
                // A null from getUserInfo means nobody is logged in, so only a toast is shown and
                // nothing is cleared.
                if (CommonUtils.getUserInfo(this)!=null){
                    CleanUserInfo.clean(this);
                    startActivity(LoginActivity.class);
                    // The event is posted after clean, so subscribers run once the stored user
                    // info is already gone.
                    EventBus.getDefault().post(new MessaageEvenBus(Constant.USER_CANCEL_LOGIN));
                }else {
                    showToast("未登录");
                }

                break;
        }
    }
}
