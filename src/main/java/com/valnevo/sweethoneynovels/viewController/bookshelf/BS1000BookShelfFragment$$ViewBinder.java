/*
 * Connects BS1000BookShelfFragment's four view fields to views in the given source and later
 * disconnects them. bind resolves each id with findRequiredView, so a missing id makes binding
 * fail, and casts the view to the field's type; unbind nulls the same four fields, so the fragment
 * must be bound before it touches them.
 */
package com.valnevo.sweethoneynovels.viewController.bookshelf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevo.sweethoneynovels.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BS1000BookShelfFragment$$ViewBinder<T extends BS1000BookShelfFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sign_money, "field 'tvSignMoney'");
    target.tvSignMoney = finder.castView(view, R.id.tv_sign_money, "field 'tvSignMoney'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    // The sign view both fills tvSign and triggers the fragment's no-argument onClick, with rapid
    // repeat taps dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_book, "field 'rlMyBook'");
    target.rlMyBook = finder.castView(view, R.id.rl_my_book, "field 'rlMyBook'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override public void unbind(T target) {
    target.tvSignMoney = null;
    target.tvSign = null;
    target.rlMyBook = null;
    target.refresh = null;
  }
}
