/*
 * Connects the ranking screen's container, recycler, four tab texts and their four underline views
 * to the activity's fields. Each tab text gets a debouncing click listener that forwards to the
 * activity's one onClick handler, which tells the tabs apart by view id. unbind sets all ten
 * fields that bind filled back to null. Code that reads these fields can only run after bind has
 * run.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevo.sweethoneynovels.R;

public class BC1130BookRankActivity$$ViewBinder<T extends BC1130BookRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.tv_click, "field 'tvClick' and method 'onClick'");
    target.tvClick = finder.castView(view, R.id.tv_click, "field 'tvClick'");
    // All four tab listeners call the same onClick. A new tab therefore needs its own listener
    // here and a matching id case in the activity's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_line_click, "field 'vLineClick'");
    target.vLineClick = view;
    view = finder.findRequiredView(source, R.id.tv_seller, "field 'tvSeller' and method 'onClick'");
    target.tvSeller = finder.castView(view, R.id.tv_seller, "field 'tvSeller'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_line_seller, "field 'vLineSeller'");
    target.vLineSeller = view;
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onClick'");
    target.tvRecommend = finder.castView(view, R.id.tv_recommend, "field 'tvRecommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_line_recommend, "field 'vLineRecommend'");
    target.vLineRecommend = view;
    view = finder.findRequiredView(source, R.id.tv_updata, "field 'tvUpdata' and method 'onClick'");
    target.tvUpdata = finder.castView(view, R.id.tv_updata, "field 'tvUpdata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_line_updata, "field 'vLineUpdata'");
    target.vLineUpdata = view;
    view = finder.findRequiredView(source, R.id.ry_book, "field 'ryBook'");
    target.ryBook = finder.castView(view, R.id.ry_book, "field 'ryBook'");
  }

  /**
   * Clears all ten fields, including rl, which gets no listener but is still assigned in bind.
   */
  @Override
  public void unbind(T target) {
    target.rl = null;
    target.tvClick = null;
    target.vLineClick = null;
    target.tvSeller = null;
    target.vLineSeller = null;
    target.tvRecommend = null;
    target.vLineRecommend = null;
    target.tvUpdata = null;
    target.vLineUpdata = null;
    target.ryBook = null;
  }
}
