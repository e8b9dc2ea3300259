/*
 * Links InvitationActivity's etInvitation and tvNext fields to the views with ids et_invitation
 * and tv_next, and sends clicks on tv_next to the activity's onClick. unbind clears both fields.
 */
package com.valnevo.sweethoneynovels.viewController.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevo.sweethoneynovels.R;

public class InvitationActivity$$ViewBinder<T extends InvitationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_invitation, "field 'etInvitation'");
    target.etInvitation = finder.castView(view, R.id.et_invitation, "field 'etInvitation'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    // DebouncingOnClickListener drops a click that arrives right after another, so one quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etInvitation = null;
    target.tvNext = null;
  }
}
