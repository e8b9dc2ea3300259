/*
 * Connects BC1200WomanBookFragment to its layout. bind looks up ten views by id in the given
 * source, casts each to the type of the matching field and stores it on the target. It also gives
 * five of those views a click listener that forwards to the target's onClick. unbind sets the same
 * ten fields back to null. bind must run before the fragment touches these fields, and the
 * fragment triggers both steps through ButterKnife.bind and ButterKnife.unbind.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevo.sweethoneynovels.R;

public class BC1200WomanBookFragment$$ViewBinder<T extends BC1200WomanBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing from the
    // source, so a layout lacking any of these ids cannot be bound; the single view variable is
    // reused for every lookup.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onClick'");
    target.llType = finder.castView(view, R.id.ll_type, "field 'llType'");
    // The debouncing listener drops a click that follows another before clicks are re-enabled on
    // the main thread, so a quick double tap opens one activity, not two; all five listeners call
    // the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_charts, "field 'llCharts' and method 'onClick'");
    target.llCharts = finder.castView(view, R.id.ll_charts, "field 'llCharts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_free, "field 'llFree' and method 'onClick'");
    target.llFree = finder.castView(view, R.id.ll_free, "field 'llFree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recommend_more, "field 'tvRecommendMore' and method 'onClick'");
    target.tvRecommendMore = finder.castView(view, R.id.tv_recommend_more, "field 'tvRecommendMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_recommend, "field 'rlRecommend'");
    target.rlRecommend = finder.castView(view, R.id.rl_recommend, "field 'rlRecommend'");
    view = finder.findRequiredView(source, R.id.lv_read, "field 'lvRead'");
    target.lvRead = finder.castView(view, R.id.lv_read, "field 'lvRead'");
    view = finder.findRequiredView(source, R.id.tv_popular_more, "field 'tvPopularMore' and method 'onClick'");
    target.tvPopularMore = finder.castView(view, R.id.tv_popular_more, "field 'tvPopularMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_popular, "field 'rlPopular'");
    target.rlPopular = finder.castView(view, R.id.rl_popular, "field 'rlPopular'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the destroyed view hierarchy be collected while the fragment
    // object lives on; the fields stay null until the next bind.
    target.banner = null;
    target.llType = null;
    target.llCharts = null;
    target.llFree = null;
    target.tvRecommendMore = null;
    target.rlRecommend = null;
    target.lvRead = null;
    target.tvPopularMore = null;
    target.rlPopular = null;
    target.scrollView = null;
  }
}
