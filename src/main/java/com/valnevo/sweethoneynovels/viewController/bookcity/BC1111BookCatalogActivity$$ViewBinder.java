/*
 * Connects the book catalog activity to its layout. bind looks up the four required views by id in
 * the source, casts each one to its field's type and stores it on the target, and unbind sets the
 * same four fields back to null. bind must run before the fields are used, and a missing id makes
 * findRequiredView throw with the field named in the message.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnevo.sweethoneynovels.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BC1111BookCatalogActivity$$ViewBinder<T extends BC1111BookCatalogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_book_catalog, "field 'tvBookCatalog'");
    target.tvBookCatalog = finder.castView(view, R.id.tv_book_catalog, "field 'tvBookCatalog'");
    view = finder.findRequiredView(source, R.id.tv_statue, "field 'tvStatue'");
    target.tvStatue = finder.castView(view, R.id.tv_statue, "field 'tvStatue'");
    view = finder.findRequiredView(source, R.id.lv_catalog, "field 'lvCatalog'");
    target.lvCatalog = finder.castView(view, R.id.lv_catalog, "field 'lvCatalog'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    target.tvBookCatalog = null;
    target.tvStatue = null;
    target.lvCatalog = null;
    target.refresh = null;
  }
}
