/*
 * Asks for an invitation code. A non-empty entry is sent with baseToken through
 * LoginService.requestInviteCode, while an empty entry or the back key closes the screen with the
 * push_bottom_out exit animation.
 */
package com.valnevo.sweethoneynovels.viewController.main;

import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.view.ClearEditText;

public class InvitationActivity extends BaseActivity {

    @Bind(R.id.et_invitation)
    ClearEditText etInvitation;
    @Bind(R.id.tv_next)
    TextView tvNext;

    @Override
    public int getLayout() {
        return R.layout.invitation_activity;
    }

    @Override
    public void initView() {
        // Fills etInvitation and tvNext and wires onClick; it must run before any click reads
        // etInvitation.
        ButterKnife.bind(this);
    }

    @Override
    public void initDate() {

    }

    @OnClick(R.id.tv_next)
    public void onClick() {
        // Only the length is checked, so an entry of just spaces still counts and is sent.
        if (etInvitation.getText().length() > 0){
            LoginService.requestInviteCode(this,baseToken,etInvitation.getText().toString());
        }else {
          finish();
          overridePendingTransition(R.anim.no_animation, R.anim.push_bottom_out);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finish();
            overridePendingTransition(R.anim.no_animation, R.anim.push_bottom_out);
        } else {
            return super.onKeyUp(keyCode, event);
        }
        // Back releases are consumed here after closing, so the default back handling does not run
        // as well.
        return true;
    }
}
