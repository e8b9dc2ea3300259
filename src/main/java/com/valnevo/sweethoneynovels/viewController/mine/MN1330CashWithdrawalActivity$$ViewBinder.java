/*
 * Wires the withdrawal screen's views into the activity for ButterKnife. bind looks up each view
 * by resource id inside source, casts it and stores it in the matching field of target, and unbind
 * clears those fields again. Ten of the sixteen views also get a click listener that forwards to
 * the target's single onClick method, which tells them apart by view id. bind must run before the
 * activity touches any of these fields, and after unbind they all read null.
 */
package com.valnevo.sweethoneynovels.viewController.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevo.sweethoneynovels.R;

/**
 * The type bound T lets the same binder serve the activity or any subclass of it. The fields it
 * writes are package-private, which is why the binder has to sit in the same package.
 */
public class MN1330CashWithdrawalActivity$$ViewBinder<T extends com.valnevo.sweethoneynovels.viewController.mine.MN1330CashWithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // findRequiredView and before view is reassigned.
    View view;
    // findRequiredView throws if the id is not present in source, so a layout lacking any of these
    // ids fails at bind time. The quoted text only feeds that error message.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_50, "field 'tv50' and method 'onClick'");
    target.tv50 = finder.castView(view, R.id.tv_50, "field 'tv50'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one from any debounced
    // view is still pending, so a quick double tap on a preset amount or on the pay button reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured as final, so the listener keeps a reference to the activity for as
        // long as the view holds the listener.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_100, "field 'tv100' and method 'onClick'");
    target.tv100 = finder.castView(view, R.id.tv_100, "field 'tv100'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_150, "field 'tv150' and method 'onClick'");
    target.tv150 = finder.castView(view, R.id.tv_150, "field 'tv150'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_200, "field 'tv200' and method 'onClick'");
    target.tv200 = finder.castView(view, R.id.tv_200, "field 'tv200'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_250, "field 'tv250' and method 'onClick'");
    target.tv250 = finder.castView(view, R.id.tv_250, "field 'tv250'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_300, "field 'tv300' and method 'onClick'");
    target.tv300 = finder.castView(view, R.id.tv_300, "field 'tv300'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkboxes, status labels and rule text get fields only. The activity attaches its own
    // checked-change listeners to the two checkboxes.
    view = finder.findRequiredView(source, R.id.cb_all_wx, "field 'cbAllWx'");
    target.cbAllWx = finder.castView(view, R.id.cb_all_wx, "field 'cbAllWx'");
    view = finder.findRequiredView(source, R.id.tv_wx_ship, "field 'tvWxShip'");
    target.tvWxShip = finder.castView(view, R.id.tv_wx_ship, "field 'tvWxShip'");
    view = finder.findRequiredView(source, R.id.tv_wx_change, "field 'tvWxChange' and method 'onClick'");
    target.tvWxChange = finder.castView(view, R.id.tv_wx_change, "field 'tvWxChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_all_ali, "field 'cbAllAli'");
    target.cbAllAli = finder.castView(view, R.id.cb_all_ali, "field 'cbAllAli'");
    view = finder.findRequiredView(source, R.id.tv_ali_ship, "field 'tvAliShip'");
    target.tvAliShip = finder.castView(view, R.id.tv_ali_ship, "field 'tvAliShip'");
    view = finder.findRequiredView(source, R.id.tv_ali_change, "field 'tvAliChange' and method 'onClick'");
    target.tvAliChange = finder.castView(view, R.id.tv_ali_change, "field 'tvAliChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule'");
    target.tvRule = finder.castView(view, R.id.tv_rule, "field 'tvRule'");
    view = finder.findRequiredView(source, R.id.ll_rule, "field 'llRule' and method 'onClick'");
    target.llRule = finder.castView(view, R.id.ll_rule, "field 'llRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind only nulls the fields. The click listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvMoney = null;
    target.tv50 = null;
    target.tv100 = null;
    target.tv150 = null;
    target.tv200 = null;
    target.tv250 = null;
    target.tv300 = null;
    target.cbAllWx = null;
    target.tvWxShip = null;
    target.tvWxChange = null;
    target.cbAllAli = null;
    target.tvAliShip = null;
    target.tvAliChange = null;
    target.tvRule = null;
    target.llRule = null;
    target.tvPay = null;
  }
}
