/*
 * Connects FD1100WelfareCentreActivity's two tab labels, their two indicator views and the pager
 * to views in the given source, and nulls the same five fields in unbind. Each lookup goes through
 * findRequiredView, so a missing id stops binding; the indicators are stored as plain View with no
 * cast.
 */
package com.valnevo.sweethoneynovels.viewController.find;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevo.sweethoneynovels.R;

public class FD1100WelfareCentreActivity$$ViewBinder<T extends FD1100WelfareCentreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_march, "field 'tvMarch' and method 'onClick'");
    target.tvMarch = finder.castView(view, R.id.tv_march, "field 'tvMarch'");
    // Both tab labels route to the same onClick(View), which gets the tapped view so the activity
    // can switch on its id; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_march, "field 'vMarch'");
    target.vMarch = view;
    view = finder.findRequiredView(source, R.id.tv_complet, "field 'tvComplet' and method 'onClick'");
    target.tvComplet = finder.castView(view, R.id.tv_complet, "field 'tvComplet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_complet, "field 'vComplet'");
    target.vComplet = view;
    view = finder.findRequiredView(source, R.id.vp_order, "field 'vpOrder'");
    target.vpOrder = finder.castView(view, R.id.vp_order, "field 'vpOrder'");
  }

  @Override public void unbind(T target) {
    target.tvMarch = null;
    target.vMarch = null;
    target.tvComplet = null;
    target.vComplet = null;
    target.vpOrder = null;
  }
}
