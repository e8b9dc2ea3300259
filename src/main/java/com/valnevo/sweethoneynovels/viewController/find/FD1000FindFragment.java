/*
 * Builds the find tab's view once, sets its title and wires three rows to one shared click
 * listener, which switches on the clicked view's id to open the matching activity. onCreateView
 * runs initView and then initDate only while fragmentView is null, so a cached view is returned
 * later without re-wiring. initDate only calls up to BaseFragment.
 */
package com.valnevo.sweethoneynovels.viewController.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.activity.BaseFragment;

/**
 * Fragment for the "find" tab: rows that open the welfare centre, invite friends and sign-in
 * screens. It loads nothing itself, so lazyLoad stays empty.
 */
public class FD1000FindFragment extends BaseFragment {
    private RelativeLayout rl_welfare;
    private RelativeLayout rl_invite_friends;
    private RelativeLayout rl_sign;

    public FD1000FindFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused when the tab is shown again.
        if (fragmentView == null) {
            setFragmentView(R.layout.fd1000_find_fragment, inflater, container);
            initView();
            initDate();
        }
        return fragmentView;
    }

    @Override
    public void initView() {
        // Base setup runs before the title is set and the rows are looked up.
        super.initView();
        setTitle("发现");
        rl_welfare = (RelativeLayout) fragmentView.findViewById(R.id.rl_welfare);
        rl_invite_friends = (RelativeLayout) fragmentView.findViewById(R.id.rl_invite_friends);
        rl_sign = (RelativeLayout) fragmentView.findViewById(R.id.rl_sign);

        // One listener serves all three rows. The view id picks the target, and an id outside the
        // three cases does nothing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.rl_welfare:
                        startActivity(FD1100WelfareCentreActivity.class);
                        break;
                    case R.id.rl_invite_friends:
                        startActivity(FD1200InviteFriendsActivity.class);
                        break;
                    case R.id.rl_sign:
                        startActivity(FD1300SignActivity.class);
                        break;
                }
            }
        };
        // The rows come from fragmentView, so initView must run after setFragmentView, as
        // onCreateView orders it.
        rl_welfare.setOnClickListener(listener);
        rl_invite_friends.setOnClickListener(listener);
        rl_sign.setOnClickListener(listener);
    }

    @Override
    public void initDate() {
        super.initDate();
    }

    @Override
    protected void lazyLoad() {
    }
}
