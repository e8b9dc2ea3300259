/*
 * Binds the login screen's views at runtime: bind looks up each view by id in source through the
 * finder, stores it in the matching field of the target LoginActivity, and attaches a click
 * listener that forwards to target.onClick. unbind clears the stored fields again, so bind must
 * come first and the target must not read these fields after unbind.
 */
package com.valnevo.sweethoneynovels.viewController.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.view.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from the quoted description if the layout lacks
    // the id, so each id here must exist in the layout the target inflates; castView then casts
    // the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'");
    // DebouncingOnClickListener drops further clicks that arrive before a re-enable step, posted
    // after the first click, has run; every listener here passes the clicked view along, so the
    // target tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'etLoginPhone'");
    target.etLoginPhone = finder.castView(view, R.id.et_login_phone, "field 'etLoginPhone'");
    view = finder.findRequiredView(source, R.id.tv_wjmm, "field 'tvWjmm' and method 'onClick'");
    target.tvWjmm = finder.castView(view, R.id.tv_wjmm, "field 'tvWjmm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_loginpassword, "field 'etLoginpassword'");
    target.etLoginpassword = finder.castView(view, R.id.et_loginpassword, "field 'etLoginpassword'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_qq, "field 'imgQq' and method 'onClick'");
    target.imgQq = finder.castView(view, R.id.img_qq, "field 'imgQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_wechat, "field 'imgWechat' and method 'onClick'");
    target.imgWechat = finder.castView(view, R.id.img_wechat, "field 'imgWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_web, "field 'imgWeb' and method 'onClick'");
    target.imgWeb = finder.castView(view, R.id.img_web, "field 'imgWeb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_rule and tv_yinsi get only a listener and no field, which is why unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yinsi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the eight fields set in bind are nulled; the click listeners stay attached to the views
    // and still point at the target.
    target.tvSkip = null;
    target.etLoginPhone = null;
    target.tvWjmm = null;
    target.etLoginpassword = null;
    target.tvSubmit = null;
    target.imgQq = null;
    target.imgWechat = null;
    target.imgWeb = null;
  }
}
