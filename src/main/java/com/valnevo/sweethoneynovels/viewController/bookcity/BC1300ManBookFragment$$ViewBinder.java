/*
 * Wires the fragment's views to its fields. bind looks up each view by resource id in source,
 * casts it to the field's type and stores it on target; unbind clears those same ten fields. Five
 * of the views also get a click listener that forwards to target.onClick, so one switch in the
 * fragment handles all of them. bind can only run once the layout exists in source. unbind nulls
 * the references but leaves the listeners on the views.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.view.BannerLayout;
import com.valnevo.sweethoneynovels.common.view.MyListView;

public class BC1300ManBookFragment$$ViewBinder<T extends BC1300ManBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the given description, when the id is absent from source, so
    // every id bound here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onClick'");
    target.llType = finder.castView(view, R.id.ll_type, "field 'llType'");
    // The debouncing listener drops clicks that arrive before the current one has been handled, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_charts, "field 'llCharts' and method 'onClick'");
    target.llCharts = finder.castView(view, R.id.ll_charts, "field 'llCharts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_free, "field 'llFree' and method 'onClick'");
    target.llFree = finder.castView(view, R.id.ll_free, "field 'llFree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recommend_more, "field 'tvRecommendMore' and method 'onClick'");
    target.tvRecommendMore = finder.castView(view, R.id.tv_recommend_more, "field 'tvRecommendMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener are only assigned here; the fragment attaches layout managers and
    // adapters to them afterwards.
    view = finder.findRequiredView(source, R.id.rl_recommend, "field 'rlRecommend'");
    target.rlRecommend = finder.castView(view, R.id.rl_recommend, "field 'rlRecommend'");
    view = finder.findRequiredView(source, R.id.lv_read, "field 'lvRead'");
    target.lvRead = finder.castView(view, R.id.lv_read, "field 'lvRead'");
    view = finder.findRequiredView(source, R.id.tv_popular_more, "field 'tvPopularMore' and method 'onClick'");
    target.tvPopularMore = finder.castView(view, R.id.tv_popular_more, "field 'tvPopularMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_popular, "field 'rlPopular'");
    target.rlPopular = finder.castView(view, R.id.rl_popular, "field 'rlPopular'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Dropping the references stops the fragment from holding the destroyed view tree, while the
   * views' own listeners still point at target.
   */
  @Override public void unbind(T target) {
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
