/*
 * Connects the classification screen's views to the activity's fields and sends taps on the two
 * gender tabs to the activity's single onClick handler. bind finds each view by id in the given
 * source and casts it when the field has a specific type. It also puts a debouncing click listener
 * on both tab texts. unbind sets every field that bind filled back to null. Code that reads these
 * fields can only run after bind has run.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevo.sweethoneynovels.R;

public class BC1120BookClassificationActivity$$ViewBinder<T extends BC1120BookClassificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_man, "field 'tvMan' and method 'onClick'");
    target.tvMan = finder.castView(view, R.id.tv_man, "field 'tvMan'");
    // The debouncing wrapper stops a quick burst of taps from reaching onClick, and so starting
    // the network request, several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_line_man, "field 'vLineMan'");
    target.vLineMan = view;
    view = finder.findRequiredView(source, R.id.tv_woman, "field 'tvWoman' and method 'onClick'");
    target.tvWoman = finder.castView(view, R.id.tv_woman, "field 'tvWoman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_line_woman, "field 'vLineWoman'");
    target.vLineWoman = view;
    view = finder.findRequiredView(source, R.id.ry_book, "field 'ryBook'");
    target.ryBook = finder.castView(view, R.id.ry_book, "field 'ryBook'");
  }

  /**
   * Clears the same five fields that bind assigned, so the activity no longer holds references to
   * these views.
   */
  @Override
  public void unbind(T target) {
    target.tvMan = null;
    target.vLineMan = null;
    target.tvWoman = null;
    target.vLineWoman = null;
    target.ryBook = null;
  }
}
