/*
 * Connects the chapter reader activity to its layout. bind finds the text view, scroll view,
 * background layout and chapter-name view by id in the source, casts each one to its field's type
 * and assigns it to the target, and unbind clears the same four fields. A missing id makes
 * findRequiredView throw with the field's name in the message.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnevo.sweethoneynovels.R;

public class BC1112ReadNovelActivity$$ViewBinder<T extends BC1112ReadNovelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_novel, "field 'tvNovel'");
    target.tvNovel = finder.castView(view, R.id.tv_novel, "field 'tvNovel'");
    view = finder.findRequiredView(source, R.id.scroller, "field 'scroller'");
    target.scroller = finder.castView(view, R.id.scroller, "field 'scroller'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'llBg'");
    target.llBg = finder.castView(view, R.id.ll_bg, "field 'llBg'");
    view = finder.findRequiredView(source, R.id.tv_catalog, "field 'tvCatalog'");
    target.tvCatalog = finder.castView(view, R.id.tv_catalog, "field 'tvCatalog'");
  }

  @Override
  public void unbind(T target) {
    target.tvNovel = null;
    target.scroller = null;
    target.llBg = null;
    target.tvCatalog = null;
  }
}
