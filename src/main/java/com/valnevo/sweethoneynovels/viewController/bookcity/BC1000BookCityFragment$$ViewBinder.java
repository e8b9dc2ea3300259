/*
 * Looks up six views by id in the fragment's layout and stores them in its fields. Four of those
 * views, the three tabs and the search icon, get click listeners that all route to the fragment's
 * single onClick. unbind clears every field again, so the fragment must not touch these views
 * between unbind and the next bind.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevo.sweethoneynovels.R;

public class BC1000BookCityFragment$$ViewBinder<T extends BC1000BookCityFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is missing from the layout; the description string
   * names the field in that error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for each lookup in turn, so each listener is attached to the
    // view that was just looked up.
    View view;
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onClick'");
    target.tvHot = finder.castView(view, R.id.tv_hot, "field 'tvHot'");
    // The debouncing listener ignores a second tap that arrives before the first one is handled,
    // so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_women, "field 'tvWomen' and method 'onClick'");
    target.tvWomen = finder.castView(view, R.id.tv_women, "field 'tvWomen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_man, "field 'tvMan' and method 'onClick'");
    target.tvMan = finder.castView(view, R.id.tv_man, "field 'tvMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The layout container is bound without a click listener.
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onClick'");
    target.imgSearch = finder.castView(view, R.id.img_search, "field 'imgSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The pager is bound without a listener here; the fragment adds its own page-change listener.
    view = finder.findRequiredView(source, R.id.vp_book, "field 'vpBook'");
    target.vpBook = finder.castView(view, R.id.vp_book, "field 'vpBook'");
  }

  /**
   * Nulls every field bound above, including those without listeners.
   */
  @Override public void unbind(T target) {
    target.tvHot = null;
    target.tvWomen = null;
    target.tvMan = null;
    target.ll = null;
    target.imgSearch = null;
    target.vpBook = null;
  }
}
