/*
 * Fills the three view fields of MN1600RecentReadingActivity by id when the activity calls
 * ButterKnife.bind. findRequiredView fails on a missing view, so the layout must hold all three
 * ids.
 */
package com.valnevo.sweethoneynovels.viewController.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.valnevo.sweethoneynovels.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MN1600RecentReadingActivity$$ViewBinder<T extends MN1600RecentReadingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.lv_read, "field 'lvRead'");
    target.lvRead = finder.castView(view, R.id.lv_read, "field 'lvRead'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears the same fields, so the activity keeps no views after it.
    target.rl = null;
    target.lvRead = null;
    target.refresh = null;
  }
}
