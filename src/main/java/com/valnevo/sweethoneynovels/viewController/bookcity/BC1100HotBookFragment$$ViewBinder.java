/*
 * Connects the hot-book fragment's view fields to the views in its layout and detaches them again.
 * bind looks up each id under source through the finder, casts the view to the field's type and
 * stores it on the target. The three "more" labels also get a click listener that forwards to
 * target.onClick. unbind clears the same eight fields, and the fragment triggers it from
 * onDestroyView through ButterKnife.unbind.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.view.View;

import com.valnevo.sweethoneynovels.R;

public class BC1100HotBookFragment$$ViewBinder<T extends com.valnevo.sweethoneynovels.viewController.bookcity.BC1100HotBookFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, so a layout missing any of these
    // views fails at bind time; the string names the field in that error.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_recommend_more, "field 'tvRecommendMore' and method 'onClick'");
    target.tvRecommendMore = finder.castView(view, R.id.tv_recommend_more, "field 'tvRecommendMore'");
    // The debouncing listener ignores a click that arrives right after one it already accepted, so
    // a quick double tap calls onClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_recommend, "field 'rlRecommend'");
    target.rlRecommend = finder.castView(view, R.id.rl_recommend, "field 'rlRecommend'");
    view = finder.findRequiredView(source, R.id.tv_read_more, "field 'tvReadMore' and method 'onClick'");
    target.tvReadMore = finder.castView(view, R.id.tv_read_more, "field 'tvReadMore'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_read, "field 'lvRead'");
    target.lvRead = finder.castView(view, R.id.lv_read, "field 'lvRead'");
    view = finder.findRequiredView(source, R.id.tv_popular_more, "field 'tvPopularMore' and method 'onClick'");
    target.tvPopularMore = finder.castView(view, R.id.tv_popular_more, "field 'tvPopularMore'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_popular, "field 'rlPopular'");
    target.rlPopular = finder.castView(view, R.id.rl_popular, "field 'rlPopular'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Only the field references are cleared, so the fragment stops holding destroyed views; the
   * click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.banner = null;
    target.tvRecommendMore = null;
    target.rlRecommend = null;
    target.tvReadMore = null;
    target.lvRead = null;
    target.tvPopularMore = null;
    target.rlPopular = null;
    target.scrollView = null;
  }
}
