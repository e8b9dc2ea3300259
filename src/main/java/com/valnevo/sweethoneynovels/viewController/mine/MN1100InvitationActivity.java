/*
 * Displays the current user's invite code with a button that copies it to the clipboard, and
 * renders a QR code of an invite link that contains the code. initView must run before initDate,
 * since initDate draws into img_code, which initView looks up. Both read baseUserBean, so a user
 * must already be loaded.
 */
package com.valnevo.sweethoneynovels.viewController.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.QRCodeUtil;

public class MN1100InvitationActivity extends BaseActivity {
    private ImageView img_copy, img_code;
    private TextView tv_invitation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDensity();
    }

    @Override
    public int getLayout() {
        return R.layout.mn1100_invitation_activity;
    }

    @Override
    public void initView() {
        setBackVisibily();
        setWindowsBackground(getResources().getColor(R.color.mine_invite_bg));
        img_copy = (ImageView) findViewById(R.id.img_copy);
        img_code = (ImageView) findViewById(R.id.img_code);
        tv_invitation = (TextView) findViewById(R.id.tv_invitation);
        tv_invitation.setText(baseUserBean.getInvitCode());
        img_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copied text is read from tv_invitation, so the clipboard gets exactly what
                // initView displayed rather than a fresh read of baseUserBean.
                cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("Label", tv_invitation.getText().toString());
                cm.setPrimaryClip(mClipData);
                showToast("复制成功");
            }
        });
    }

    @Override
    public void initDate() {
        // The QR content is the invite link with the user's code appended as the invitCode query
        // value.
        Bitmap mBitmap = QRCodeUtil.createQRCodeBitmap("https://app.example/friend?invitCode=" + baseUserBean.getInvitCode(), 99, 99);
        img_code.setImageBitmap(mBitmap);
    }

    private ClipboardManager cm;
    private ClipData mClipData;
}
