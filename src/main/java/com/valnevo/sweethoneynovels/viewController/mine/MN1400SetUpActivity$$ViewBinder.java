/*
 * Binds MN1400SetUpActivity's six annotated view fields to their layout ids and sends taps on four
 * of them to target.onClick. unbind sets all six fields back to null. Each lookup goes through the
 * ButterKnife Finder, so the same binder works for whatever source object the finder reads views
 * from.
 */
package com.valnevo.sweethoneynovels.viewController.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevo.sweethoneynovels.R;

public class MN1400SetUpActivity$$ViewBinder<T extends com.valnevo.sweethoneynovels.viewController.mine.MN1400SetUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent. The quoted description names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'onClick'");
    target.rlUserInfo = finder.castView(view, R.id.rl_user_info, "field 'rlUserInfo'");
    // DebouncingOnClickListener passes only the first of rapid repeated taps across these
    // listeners, so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onClick'");
    target.rlFeedback = finder.castView(view, R.id.rl_feedback, "field 'rlFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ver, "field 'tvVer'");
    target.tvVer = finder.castView(view, R.id.tv_ver, "field 'tvVer'");
    // Clicks on rl_ver are wired to onClick, but the activity's switch has no case for that id.
    view = finder.findRequiredView(source, R.id.rl_ver, "field 'rlVer' and method 'onClick'");
    target.rlVer = finder.castView(view, R.id.rl_ver, "field 'rlVer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onClick'");
    target.btCancel = finder.castView(view, R.id.bt_cancel, "field 'btCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the target from holding on to views from a torn-down layout.
    target.rl = null;
    target.rlUserInfo = null;
    target.rlFeedback = null;
    target.tvVer = null;
    target.rlVer = null;
    target.btCancel = null;
  }
}
