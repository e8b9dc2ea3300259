/*
 * Finds the free-books screen's recycler, refresh layout and mask text by id and casts each one
 * into the activity's field. No click handlers are attached. unbind sets all three fields back to
 * null.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnevo.sweethoneynovels.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BC1140BookFreeActivity$$ViewBinder<T extends BC1140BookFreeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_my_book, "field 'rlMyBook'");
    target.rlMyBook = finder.castView(view, R.id.rl_my_book, "field 'rlMyBook'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tv_mask, "field 'tvMask'");
    target.tvMask = finder.castView(view, R.id.tv_mask, "field 'tvMask'");
  }

  /**
   * Drops the activity's references to the three views that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.rlMyBook = null;
    target.refresh = null;
    target.tvMask = null;
  }
}
