/*
 * Shows the user's avatar, name, membership level, expiry date and a button that opens or renews a
 * membership, all filled from baseUserBean. initView binds the views with ButterKnife.bind(this).
 * That binding has to happen before initDate calls refreshUserInfo, because refreshUserInfo writes
 * into the bound fields. onRestart repeats refreshUserInfo with the baseUserBean already held,
 * without reloading it from storage.
 */
package com.valnevo.sweethoneynovels.viewController.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.AppUtil;
import com.valnevo.sweethoneynovels.common.view.CircleImageView;
import com.bumptech.glide.Glide;

import org.apache.commons.lang.StringUtils;

public class MN1200MemberCenterActivity extends BaseActivity {
    @Bind(R.id.img_user_icon)
    CircleImageView imgUserIcon;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.tv_member)
    TextView tv_member;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_read)
    TextView tvRead;
    @Bind(R.id.tv_envelopes)
    TextView tvEnvelopes;
    @Bind(R.id.tv_tudi)
    TextView tvTudi;
    @Bind(R.id.tv_identity)
    TextView tvIdentity;
    @Bind(R.id.tv_renew)
    TextView tvRenew;

    @Override
    public int getLayout() {
        return R.layout.mn1200_membercenter_activity;
    }

    @Override
    public void initView() {
        // ButterKnife.bind(this) looks up the views in the activity's content view, so the layout
        // from getLayout must already be set when initView runs.
        ButterKnife.bind(this);
        setBackVisibily();
        setWindowsBackground(getResources().getColor(R.color.member_bg));

    }

    @Override
    public void initDate() {
        refreshUserInfo();
    }

    @OnClick({R.id.tv_read, R.id.tv_envelopes, R.id.tv_tudi, R.id.tv_identity, R.id.tv_renew})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_envelopes:
                break;
            case R.id.tv_identity:
                break;
            case R.id.tv_read:
                break;
            case R.id.tv_tudi:
                break;
            case R.id.tv_renew:
                startActivity(MN1210OpenMembershipActivity.class);
                break;
        }
    }

    /**
     * 更新用户信息
     */
    void refreshUserInfo() {
        // When the icon is empty, Glide is not called and the avatar keeps its layout image.
        // Otherwise the URL is loaded asynchronously, tied to this activity's lifecycle.
        if (StringUtils.isNotEmpty(baseUserBean.getIcon())) {
            Glide.with(this).load(baseUserBean.getIcon()).into(imgUserIcon);
        }
        // With no nickname, the name line shows the telephone value passed through
        // AppUtil.phoneEncryption.
        if (StringUtils.isNotEmpty(baseUserBean.getNickName())) {
            tv_user_name.setText(baseUserBean.getNickName());
        } else {
            tv_user_name.setText(AppUtil.phoneEncryption(baseUserBean.getTelephone()));
        }
        // Level 0 hides the member label and puts the opening text on tvRenew. Levels 1 to 3 each
        // set their own label, the renewal text, and an expiry line built from
        // getMembershipEndDate. Any other level, say 4, leaves all three views unchanged, and
        // level 0 does not write tvTime.
        if (baseUserBean.getLevel() == 0) {
            tv_member.setVisibility(View.GONE);
            tvRenew.setText("立刻开通");
        } else if (baseUserBean.getLevel() == 1) {
            tv_member.setVisibility(View.VISIBLE);
            tv_member.setText("月卡会员");
            tvRenew.setText("立刻续费");
            tvTime.setText("有效期至：" + baseUserBean.getMembershipEndDate());
        } else if (baseUserBean.getLevel() == 2) {
            tv_member.setVisibility(View.VISIBLE);
            tv_member.setText("季卡会员");
            tvRenew.setText("立刻续费");
            tvTime.setText("有效期至：" + baseUserBean.getMembershipEndDate());
        } else if (baseUserBean.getLevel() == 3) {
            tv_member.setVisibility(View.VISIBLE);
            tv_member.setText("年卡会员");
            tvRenew.setText("立刻续费");
            tvTime.setText("有效期至：" + baseUserBean.getMembershipEndDate());
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refreshUserInfo();
    }
}
