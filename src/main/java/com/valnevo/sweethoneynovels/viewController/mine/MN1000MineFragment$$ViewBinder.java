/*
 * Wires MN1000MineFragment's layout views to its fields and click handler. bind looks up each view
 * by id in source and stores it in the target's field. For the six rows and the avatar it also
 * attaches a listener that forwards to target.onClick, where the view id picks the screen to open.
 * unbind is the counterpart: the fragment reaches it through ButterKnife.unbind in onDestroyView,
 * so the fragment keeps no references into a destroyed layout.
 */
package com.valnevo.sweethoneynovels.viewController.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevo.sweethoneynovels.R;

public class MN1000MineFragment$$ViewBinder<T extends MN1000MineFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * If an id is absent from source, findRequiredView fails with an error that includes the
     * description string, so every id listed here must exist in the inflated layout. castView
     * reports a view whose type does not match the field in the same way.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'tvInviteCode'");
        target.tvInviteCode = finder.castView(view, R.id.tv_invite_code, "field 'tvInviteCode'");
        view = finder.findRequiredView(source, R.id.tv_member, "field 'tvMember'");
        target.tvMember = finder.castView(view, R.id.tv_member, "field 'tvMember'");
        view = finder.findRequiredView(source, R.id.rl_member, "field 'rlMember' and method 'onClick'");
        target.rlMember = finder.castView(view, R.id.rl_member, "field 'rlMember'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // dispatched, so a quick double tap is handled once. All seven listeners share
        // target.onClick and are told apart only by p0's id.
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_wallet, "field 'rlWallet' and method 'onClick'");
        target.rlWallet = finder.castView(view, R.id.rl_wallet, "field 'rlWallet'");
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_read, "field 'rlRead' and method 'onClick'");
        target.rlRead = finder.castView(view, R.id.rl_read, "field 'rlRead'");
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onClick'");
        target.rlMessage = finder.castView(view, R.id.rl_message, "field 'rlMessage'");
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onClick'");
        target.rlSet = finder.castView(view, R.id.rl_set, "field 'rlSet'");
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_invite, "field 'rlInvite' and method 'onClick'");
        target.rlInvite = finder.castView(view, R.id.rl_invite, "field 'rlInvite'");
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The avatar gets only a listener and no field assignment. img_user_icon is set in initView
        // instead.
        view = finder.findRequiredView(source, R.id.img_user_icon, "method 'onClick'");
        // Tapping the avatar reaches the img_user_icon case of onClick, which opens the user info
        // screen.
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the bound fields are nulled. Listeners stay attached to the views, and the
     * tv_user_name and img_user_icon fields found by findViewById are untouched.
     */
    @Override public void unbind(T target) {
        target.tvInviteCode = null;
        target.tvMember = null;
        target.rlMember = null;
        target.rlWallet = null;
        target.rlRead = null;
        target.rlMessage = null;
        target.rlSet = null;
        target.rlInvite = null;
    }
}
