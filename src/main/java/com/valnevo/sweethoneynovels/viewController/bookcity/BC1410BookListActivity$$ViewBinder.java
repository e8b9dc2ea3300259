/*
 * Looks up the book list screen's three views by id, casts each one to its field's type and stores
 * it on the target. unbind sets those same three fields back to null, so the screen no longer
 * holds the views.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.view.View;

import butterknife.ButterKnife;

import com.valnevo.sweethoneynovels.R;

public class BC1410BookListActivity$$ViewBinder<T extends com.valnevo.sweethoneynovels.viewController.bookcity.BC1410BookListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and puts the quoted field
    // description in its error message.
    view = finder.findRequiredView(source, R.id.ri_recommend, "field 'riRecommend'");
    target.riRecommend = finder.castView(view, R.id.ri_recommend, "field 'riRecommend'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tv_mask, "field 'tvMask'");
    target.tvMask = finder.castView(view, R.id.tv_mask, "field 'tvMask'");
  }

  @Override
  public void unbind(T target) {
    target.riRecommend = null;
    target.refresh = null;
    target.tvMask = null;
  }
}
