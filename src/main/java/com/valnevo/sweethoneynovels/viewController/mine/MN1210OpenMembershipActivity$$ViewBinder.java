package com.valnevo.sweethoneynovels.viewController.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.view.CircleImageView;

public class MN1210OpenMembershipActivity$$ViewBinder<T extends MN1210OpenMembershipActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    /*MN1210OpenMembershipActivity*/
    view = (View)finder.findRequiredView(source, R.id.img_user_icon, "field 'imgUserIcon'");
    target.imgUserIcon = (CircleImageView) finder.castView(view, R.id.img_user_icon, "field 'imgUserIcon'");
    view = (View)finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View)finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = (View)finder.findRequiredView(source, R.id.ll_year, "field 'llYear' and method 'onClick'");
    target.llYear = (LinearLayout) finder.castView(view, R.id.ll_year, "field 'llYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.ll_month, "field 'llMonth' and method 'onClick'");
    target.llMonth = (LinearLayout) finder.castView(view, R.id.ll_month, "field 'llMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.ll_day, "field 'llDay' and method 'onClick'");
    target.llDay = (LinearLayout) finder.castView(view, R.id.ll_day, "field 'llDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.cb_rule, "field 'cbRule'");
    target.cbRule = (CheckBox) finder.castView(view, R.id.cb_rule, "field 'cbRule'");
    view = (View)finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onClick'");
    target.tvRule = (TextView) finder.castView(view, R.id.tv_rule, "field 'tvRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tv_sumit, "field 'tvSumit' and method 'onClick'");
    target.tvSumit = (TextView) finder.castView(view, R.id.tv_sumit, "field 'tvSumit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    /*MN1210OpenMembershipActivity*/
    target.imgUserIcon = null;
    target.tvName = null;
    target.tvTime = null;
    target.llYear = null;
    target.llMonth = null;
    target.llDay = null;
    target.cbRule = null;
    target.tvRule = null;
    target.tvSumit = null;
  }
}
