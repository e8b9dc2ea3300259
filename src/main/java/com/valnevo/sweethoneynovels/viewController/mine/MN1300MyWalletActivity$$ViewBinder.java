/*
 * Shows the wallet screen's views in its fields and sends its clicks to one onClick handler. bind
 * finds each view by id in source and stores it on target. For the four clickable text views it
 * also adds a debouncing listener that forwards to target.onClick. unbind clears the same six
 * fields.
 */
package com.valnevo.sweethoneynovels.viewController.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.view.CustomViewpager;

public class MN1300MyWalletActivity$$ViewBinder<T extends MN1300MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView throws when the id is absent from source, and the error message names the
    // quoted description, so a layout missing any of these ids fails at bind time rather than
    // later through a null field.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_withdrawal, "field 'tvWithdrawal' and method 'onClick'");
    target.tvWithdrawal = finder.castView(view, R.id.tv_withdrawal, "field 'tvWithdrawal'");
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_envelope, "field 'tvEnvelope' and method 'onClick'");
    target.tvEnvelope = finder.castView(view, R.id.tv_envelope, "field 'tvEnvelope'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shoutu, "field 'tvShoutu' and method 'onClick'");
    target.tvShoutu = finder.castView(view, R.id.tv_shoutu, "field 'tvShoutu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_liebiao, "field 'tvLiebiao' and method 'onClick'");
    target.tvLiebiao = finder.castView(view, R.id.tv_liebiao, "field 'tvLiebiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.tvMoney = null;
    target.tvWithdrawal = null;
    target.tvEnvelope = null;
    target.tvShoutu = null;
    target.tvLiebiao = null;
    target.viewPager = null;
  }
}
