/*
 * Binds FD1110NewbieTaskFragment's lvTask field to the lv_task ListView in the source, failing if
 * the id is missing, and nulls it again in unbind.
 */
package com.valnevo.sweethoneynovels.viewController.find;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valnevo.sweethoneynovels.R;

public class FD1110NewbieTaskFragment$$ViewBinder<T extends FD1110NewbieTaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_task, "field 'lvTask'");
    target.lvTask = finder.castView(view, R.id.lv_task, "field 'lvTask'");
  }

  @Override public void unbind(T target) {
    target.lvTask = null;
  }
}
