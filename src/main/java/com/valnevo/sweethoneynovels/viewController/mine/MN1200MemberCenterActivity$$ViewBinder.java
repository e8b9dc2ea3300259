/*
 * Connects MN1200MemberCenterActivity's fields to views looked up by id in source, and sends taps
 * on tv_read, tv_envelopes, tv_tudi, tv_identity and tv_renew to target.onClick. Of the nine
 * fields, only those five get a listener; the icon, name, time and member label are display only.
 * unbind clears all nine fields but leaves the listeners on the views.
 */
package com.valnevo.sweethoneynovels.viewController.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.view.CircleImageView;

public class MN1200MemberCenterActivity$$ViewBinder<T extends MN1200MemberCenterActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * If an id is missing from source, findRequiredView fails with an error containing its
     * description string, so the activity's layout must define all nine ids. castView reports a
     * view of the wrong type the same way.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_user_icon, "field 'imgUserIcon'");
        target.imgUserIcon = finder.castView(view, R.id.img_user_icon, "field 'imgUserIcon'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
        target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onClick'");
        target.tvRead = finder.castView(view, R.id.tv_read, "field 'tvRead'");
        // DebouncingOnClickListener drops a click that arrives before the previous one was
        // dispatched. target.onClick then branches on p0's id.
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_envelopes, "field 'tvEnvelopes' and method 'onClick'");
        target.tvEnvelopes = finder.castView(view, R.id.tv_envelopes, "field 'tvEnvelopes'");
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tudi, "field 'tvTudi' and method 'onClick'");
        target.tvTudi = finder.castView(view, R.id.tv_tudi, "field 'tvTudi'");
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_identity, "field 'tvIdentity' and method 'onClick'");
        target.tvIdentity = finder.castView(view, R.id.tv_identity, "field 'tvIdentity'");
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_renew, "field 'tvRenew' and method 'onClick'");
        target.tvRenew = finder.castView(view, R.id.tv_renew, "field 'tvRenew'");
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_member is looked up last and gets no listener. Each lookup reads source on its own,
        // so the order of these blocks does not affect the result.
        view = finder.findRequiredView(source, R.id.tv_member, "field 'tv_member'");
        target.tv_member = finder.castView(view, R.id.tv_member, "field 'tv_member'");
    }

    /**
     * Once this runs, all nine fields are null, so refreshUserInfo, which writes into them, must
     * not be called afterwards.
     */
    @Override public void unbind(T target) {
        target.imgUserIcon = null;
        target.tv_user_name = null;
        target.tvTime = null;
        target.tvRead = null;
        target.tvEnvelopes = null;
        target.tvTudi = null;
        target.tvIdentity = null;
        target.tvRenew = null;
        target.tv_member = null;
    }
}
