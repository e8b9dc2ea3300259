/*
 * Shows the signed-in user's profile summary and sends taps on its rows and avatar to the matching
 * screens. onCreateView inflates the layout once and keeps it in fragmentView. ButterKnife fills
 * the @Bind fields on every view creation and nulls them in onDestroyView, while initView fetches
 * the name and avatar views by hand. The displayed data comes from baseUserBean, which onResume
 * and onHiddenChanged reload from stored user info before refreshUserInfo copies it into the
 * views. refreshUserInfo therefore needs a non-null baseUserBean and bound views.
 */
package com.valnevo.sweethoneynovels.viewController.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.activity.BaseFragment;
import com.valnevo.sweethoneynovels.common.util.AppUtil;
import com.valnevo.sweethoneynovels.common.util.CommonUtils;
import com.valnevo.sweethoneynovels.common.util.PreferencesUtils;
import com.valnevo.sweethoneynovels.common.view.CircleImageView;
import com.bumptech.glide.Glide;

import org.apache.commons.lang.StringUtils;

public class MN1000MineFragment extends BaseFragment {
    @Bind(R.id.tv_invite_code)
    TextView tvInviteCode;
    @Bind(R.id.tv_member)
    TextView tvMember;
    /**
     * Found with findViewById in initView rather than bound, so ButterKnife.unbind does not null
     * them.
     */
    public TextView tv_user_name;
    public CircleImageView img_user_icon;
    @Bind(R.id.rl_member)
    RelativeLayout rlMember;
    @Bind(R.id.rl_wallet)
    RelativeLayout rlWallet;
    @Bind(R.id.rl_read)
    RelativeLayout rlRead;
    @Bind(R.id.rl_message)
    RelativeLayout rlMessage;
    @Bind(R.id.rl_set)
    RelativeLayout rlSet;
    @Bind(R.id.rl_invite)
    RelativeLayout rlInvite;

    /**
     * The context, set by initView.
     */
    public Context context;

    public MN1000MineFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating and init run only on the first call. Later calls return the cached fragmentView,
        // bound again because onDestroyView unbinds it.
        if (null == fragmentView) {
            setFragmentView(R.layout.mn1000_mine_fragment, inflater, container);
            ButterKnife.bind(this, fragmentView);
            initView();
            initDate();
        } else {
            ButterKnife.bind(this, fragmentView);
        }
        return fragmentView;
    }

    @Override
    public void initView() {
        super.initView();
        tv_user_name = (TextView) fragmentView.findViewById(R.id.tv_user_name);
        img_user_icon = (CircleImageView) fragmentView.findViewById(R.id.img_user_icon);
        context = getContext();
    }

    @Override
    public void initDate() {
        super.initDate();
    }

    /**
     * lazyLoad is left empty, so user data is loaded only in onResume and onHiddenChanged.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_member, R.id.rl_wallet, R.id.rl_read, R.id.rl_message, R.id.rl_set, R.id.rl_invite, R.id.img_user_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_member:
                startActivity(MN1200MemberCenterActivity.class);
                break;
            case R.id.rl_wallet:
                startActivity(MN1300MyWalletActivity.class);
                break;
            case R.id.rl_read:
                startActivity(MN1600RecentReadingActivity.class);
                break;
            case R.id.rl_message:
                startActivity(MN1500MeaaageActivity.class);
                break;
            case R.id.rl_set:
                startActivity(MN1400SetUpActivity.class);
                break;
            case R.id.rl_invite:
                startActivity(MN1100InvitationActivity.class);
                break;
            case R.id.img_user_icon:
                startActivity(MN1410UserInfoActivity.class);
                break;
        }
    }

    /**
     * 更新用户信息
     */
    void refreshUserInfo() {
        // Glide loads the icon URL into the avatar asynchronously, tied to this fragment's
        // lifecycle. When the icon is empty, Glide is not called and the avatar keeps whatever it
        // showed before.
        if (StringUtils.isNotEmpty(baseUserBean.getIcon())) {
            Glide.with(this).load(baseUserBean.getIcon()).into(img_user_icon);
        }
        // With no nickname, the name line shows the telephone value passed through
        // AppUtil.phoneEncryption.
        if (StringUtils.isNotEmpty(baseUserBean.getNickName())) {
            tv_user_name.setText(baseUserBean.getNickName());
        } else {
            tv_user_name.setText(AppUtil.phoneEncryption(baseUserBean.getTelephone()));
        }
        // Level 0 hides the member label, and levels 1 to 3 each show their own fixed label. Any
        // other value, say 4, matches no branch and leaves tvMember as the layout or the last
        // refresh left it.
        if (baseUserBean.getLevel() == 0) {
            tvMember.setVisibility(View.GONE);
        } else if (baseUserBean.getLevel() == 1) {
            tvMember.setVisibility(View.VISIBLE);
            tvMember.setText("月卡会员");
        } else if (baseUserBean.getLevel() == 2) {
            tvMember.setVisibility(View.VISIBLE);
            tvMember.setText("季卡会员");
        } else if (baseUserBean.getLevel() == 3) {
            tvMember.setVisibility(View.VISIBLE);
            tvMember.setText("年卡会员");
        }

        // Unlike the icon and nickname, the invite code is written without an emptiness check.
        tvInviteCode.setText(baseUserBean.getInvitCode());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is reloaded from storage on every resume; after a logout there is none to show.
        baseUserBean = CommonUtils.getUserInfo(getContext());
        if (baseUserBean != null) {
            refreshUserInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment becomes visible and a user is logged in. This path also
        // reloads baseToken from preferences, which onResume does not do.
        if (!hidden) {
            if (AppUtil.isUserLoginNoToast(this)) {
                baseUserBean = CommonUtils.getUserInfo(getContext());
                baseToken = PreferencesUtils.getString(getContext(), "user_token");
                refreshUserInfo();
            }
        }
    }
}
