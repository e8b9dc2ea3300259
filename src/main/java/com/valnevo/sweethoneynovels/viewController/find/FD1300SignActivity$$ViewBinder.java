/*
 * Wires FD1300SignActivity's fields to its layout. bind finds each view by id in the source, casts
 * it to the field's type and stores it on the target. For the sign-in button and the introduction
 * row, it also installs a click listener that forwards to the target's onClick. unbind clears
 * every field that bind set. bind must run before any of these fields is read, and every id must
 * exist in the layout passed as source.
 */
package com.valnevo.sweethoneynovels.viewController.find;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevo.sweethoneynovels.R;

public class FD1300SignActivity$$ViewBinder<T extends FD1300SignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the quoted description when the id is
    // missing, so every view listed here is mandatory in the layout.
    view = finder.findRequiredView(source, R.id.clockView, "field 'clockView'");
    target.clockView = finder.castView(view, R.id.clockView, "field 'clockView'");
    view = finder.findRequiredView(source, R.id.tv_my_drill, "field 'tvMyDrill'");
    target.tvMyDrill = finder.castView(view, R.id.tv_my_drill, "field 'tvMyDrill'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.tv5, "field 'tv5'");
    target.tv5 = finder.castView(view, R.id.tv5, "field 'tv5'");
    view = finder.findRequiredView(source, R.id.tv6, "field 'tv6'");
    target.tv6 = finder.castView(view, R.id.tv6, "field 'tv6'");
    view = finder.findRequiredView(source, R.id.img7, "field 'img7'");
    target.img7 = finder.castView(view, R.id.img7, "field 'img7'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.day1, "field 'day1'");
    target.day1 = finder.castView(view, R.id.day1, "field 'day1'");
    view = finder.findRequiredView(source, R.id.day2, "field 'day2'");
    target.day2 = finder.castView(view, R.id.day2, "field 'day2'");
    view = finder.findRequiredView(source, R.id.day3, "field 'day3'");
    target.day3 = finder.castView(view, R.id.day3, "field 'day3'");
    view = finder.findRequiredView(source, R.id.day4, "field 'day4'");
    target.day4 = finder.castView(view, R.id.day4, "field 'day4'");
    view = finder.findRequiredView(source, R.id.day5, "field 'day5'");
    target.day5 = finder.castView(view, R.id.day5, "field 'day5'");
    view = finder.findRequiredView(source, R.id.day6, "field 'day6'");
    target.day6 = finder.castView(view, R.id.day6, "field 'day6'");
    view = finder.findRequiredView(source, R.id.day7, "field 'day7'");
    target.day7 = finder.castView(view, R.id.day7, "field 'day7'");
    // One lookup serves both the field and the listener, so the description names both for the
    // error message.
    view = finder.findRequiredView(source, R.id.tv_signin, "field 'tvSignin' and method 'onClick'");
    target.tvSignin = finder.castView(view, R.id.tv_signin, "field 'tvSignin'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on sign-in reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_introduction, "field 'llIntroduction' and method 'onClick'");
    target.llIntroduction = finder.castView(view, R.id.ll_introduction, "field 'llIntroduction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same nineteen fields that bind assigned; the click listeners stay attached to the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.clockView = null;
    target.tvMyDrill = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.img7 = null;
    target.indicator = null;
    target.day1 = null;
    target.day2 = null;
    target.day3 = null;
    target.day4 = null;
    target.day5 = null;
    target.day6 = null;
    target.day7 = null;
    target.tvSignin = null;
    target.llIntroduction = null;
  }
}
