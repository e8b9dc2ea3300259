/*
 * Binds the ListView with id lv_task into the fragment's lvTask field when the layout is bound,
 * failing if that view is absent, and sets the field back to null on unbind.
 */
package com.valnevo.sweethoneynovels.viewController.find;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valnevo.sweethoneynovels.R;

public class FD1120DailyTaskFragment$$ViewBinder<T extends FD1120DailyTaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_task, "field 'lvTask'");
    target.lvTask = finder.castView(view, R.id.lv_task, "field 'lvTask'");
  }

  @Override public void unbind(T target) {
    target.lvTask = null;
  }
}
