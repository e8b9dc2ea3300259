/*
 * Binds the membership screen's layout views into the activity's fields and sends taps on the
 * year, month and day rows, the rule text and the submit text to the activity's single onClick
 * method. bind must run before the activity reads any of these fields, and unbind clears the same
 * nine fields afterwards. Each lookup is required, so if an id is missing from the inflated
 * layout, ButterKnife fails during bind instead of leaving a null field.
 */
package com.valnevo.sweethoneynovels.viewController.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevo.sweethoneynovels.R;

public class MN1210OpenMembershipActivity$$ViewBinder<T extends MN1210OpenMembershipActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_user_icon, "field 'imgUserIcon'");
    target.imgUserIcon = finder.castView(view, R.id.img_user_icon, "field 'imgUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // The description names both the field and onClick, so a lookup failure message covers both
    // uses of this view.
    view = finder.findRequiredView(source, R.id.ll_year, "field 'llYear' and method 'onClick'");
    target.llYear = finder.castView(view, R.id.ll_year, "field 'llYear'");
    // ButterKnife's debouncing listener ignores a click that arrives while another debounced click
    // is still pending, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_month, "field 'llMonth' and method 'onClick'");
    target.llMonth = finder.castView(view, R.id.ll_month, "field 'llMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_day, "field 'llDay' and method 'onClick'");
    target.llDay = finder.castView(view, R.id.ll_day, "field 'llDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox gets no listener, because the activity only reads its checked state when submit
    // is tapped.
    view = finder.findRequiredView(source, R.id.cb_rule, "field 'cbRule'");
    target.cbRule = finder.castView(view, R.id.cb_rule, "field 'cbRule'");
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onClick'");
    target.tvRule = finder.castView(view, R.id.tv_rule, "field 'tvRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sumit, "field 'tvSumit' and method 'onClick'");
    target.tvSumit = finder.castView(view, R.id.tv_sumit, "field 'tvSumit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity stops holding the views; the click
   * listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.imgUserIcon = null;
    target.tvName = null;
    target.tvTime = null;
    target.llYear = null;
    target.llMonth = null;
    target.llDay = null;
    target.cbRule = null;
    target.tvRule = null;
    target.tvSumit = null;
  }
}
