/*
 * Binds six views of the invite screen into the activity's fields, failing if any id is missing,
 * and sends clicks on three of them (tvShoutu, tvLiebiao, tvShare) to the activity's onClick.
 * unbind nulls all six fields.
 */
package com.valnevo.sweethoneynovels.viewController.find;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevo.sweethoneynovels.R;

public class FD1200InviteFriendsActivity$$ViewBinder<T extends FD1200InviteFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_winning, "field 'tvWinning'");
    target.tvWinning = finder.castView(view, R.id.tv_winning, "field 'tvWinning'");
    // The description names both the field and the method, so a missing-view error reports both
    // uses of this id.
    view = finder.findRequiredView(source, R.id.tv_shoutu, "field 'tvShoutu' and method 'onClick'");
    target.tvShoutu = finder.castView(view, R.id.tv_shoutu, "field 'tvShoutu'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, then calls doClick, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_liebiao, "field 'tvLiebiao' and method 'onClick'");
    target.tvLiebiao = finder.castView(view, R.id.tv_liebiao, "field 'tvLiebiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvWinning = null;
    target.tvShoutu = null;
    target.tvLiebiao = null;
    target.viewPager = null;
    target.tvMoney = null;
    target.tvShare = null;
  }
}
