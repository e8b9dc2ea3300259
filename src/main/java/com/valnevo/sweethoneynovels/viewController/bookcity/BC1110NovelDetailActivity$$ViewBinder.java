/*
 * Connects the novel detail activity's view fields to the views of its layout and disconnects them
 * again through ButterKnife's Finder. bind looks up each view by resource id, casts it to the
 * field's type and stores it on the target. Three of them, the add-to-bookshelf text, the read-now
 * text and the catalog row, also get a click listener that forwards to target.onClick, which
 * branches on the view id. unbind sets all fifteen fields back to null, so bind must run before
 * the activity touches any of them.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevo.sweethoneynovels.R;

/**
 * T is bounded by the activity type, so the same binder also serves any subclass of it.
 */
public class BC1110NovelDetailActivity$$ViewBinder<T extends BC1110NovelDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted description
    // goes into that error to name the field and method involved.
    view = finder.findRequiredView(source, R.id.tv_add_bookshelf, "field 'tvAddBookshelf' and method 'onClick'");
    target.tvAddBookshelf = finder.castView(view, R.id.tv_add_bookshelf, "field 'tvAddBookshelf'");
    // DebouncingOnClickListener drops a tap that arrives before the previous click has been
    // handled, so a double tap does not start two requests or two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick and pass the clicked view, so the activity
        // tells them apart only by getId.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_read_now, "field 'tvReadNow' and method 'onClick'");
    target.tvReadNow = finder.castView(view, R.id.tv_read_now, "field 'tvReadNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are bound as fields only, with no listener attached.
    view = finder.findRequiredView(source, R.id.img_book, "field 'imgBook'");
    target.imgBook = finder.castView(view, R.id.img_book, "field 'imgBook'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.tv_editor_name, "field 'tvEditorName'");
    target.tvEditorName = finder.castView(view, R.id.tv_editor_name, "field 'tvEditorName'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    target.llType = finder.castView(view, R.id.ll_type, "field 'llType'");
    view = finder.findRequiredView(source, R.id.tv_week_click, "field 'tvWeekClick'");
    target.tvWeekClick = finder.castView(view, R.id.tv_week_click, "field 'tvWeekClick'");
    view = finder.findRequiredView(source, R.id.tv_month_click, "field 'tvMonthClick'");
    target.tvMonthClick = finder.castView(view, R.id.tv_month_click, "field 'tvMonthClick'");
    view = finder.findRequiredView(source, R.id.tv_all_click, "field 'tvAllClick'");
    target.tvAllClick = finder.castView(view, R.id.tv_all_click, "field 'tvAllClick'");
    view = finder.findRequiredView(source, R.id.tv_book_introduce, "field 'tvBookIntroduce'");
    target.tvBookIntroduce = finder.castView(view, R.id.tv_book_introduce, "field 'tvBookIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_book_catalog, "field 'tvBookCatalog'");
    target.tvBookCatalog = finder.castView(view, R.id.tv_book_catalog, "field 'tvBookCatalog'");
    // The catalog row is the third and last view that gets a click listener.
    view = finder.findRequiredView(source, R.id.rl_book_catalog, "field 'rlBookCatalog' and method 'onClick'");
    target.rlBookCatalog = finder.castView(view, R.id.rl_book_catalog, "field 'rlBookCatalog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ryUserLike is cast to the RecyclerView field type; a layout view of another type would fail
    // at this cast.
    view = finder.findRequiredView(source, R.id.ry_user_like, "field 'ryUserLike'");
    target.ryUserLike = finder.castView(view, R.id.ry_user_like, "field 'ryUserLike'");
    view = finder.findRequiredView(source, R.id.tv_mask, "field 'tvMask'");
    target.tvMask = finder.castView(view, R.id.tv_mask, "field 'tvMask'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the activity's references to the views, and any later use of these
    // fields throws a NullPointerException.
    target.tvAddBookshelf = null;
    target.tvReadNow = null;
    target.imgBook = null;
    target.tvBookName = null;
    target.tvEditorName = null;
    target.tvScore = null;
    target.llType = null;
    target.tvWeekClick = null;
    target.tvMonthClick = null;
    target.tvAllClick = null;
    target.tvBookIntroduce = null;
    target.tvBookCatalog = null;
    target.rlBookCatalog = null;
    target.ryUserLike = null;
    target.tvMask = null;
  }
}
