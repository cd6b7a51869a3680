/*
 * Connects MainActivity's annotated fields and click handler to the inflated views. Each view is
 * looked up by id under source, and a missing or wrongly typed view throws an error naming the
 * quoted field. All five buttons send their clicks to onViewClick, which tells them apart by view
 * id.
 */
package com.selrilio.shix;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MainActivity_ViewBinding implements Unbinder {

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    // The start button is looked up once and serves both as the btnSpeed field and as the owner of
    // its click listener.
    view = Utils.findRequiredView(source, R.id.btnStartTest, "field 'btnSpeed' and method 'onViewClick'");
    target.btnSpeed = Utils.castView(view, R.id.btnStartTest, "field 'btnSpeed'", QMUIAlphaButton.class);
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still within
    // its debounce window, so a quick double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvDuankuan = Utils.findRequiredViewAsType(source, R.id.tvDuankuan, "field 'tvDuankuan'", TextView.class);
    target.tv_now_speed = Utils.findRequiredViewAsType(source, R.id.tv_now_speed, "field 'tv_now_speed'", TextView.class);
    target.tv_ave_speed = Utils.findRequiredViewAsType(source, R.id.tv_ave_speed, "field 'tv_ave_speed'", TextView.class);
    target.tvYanchi = Utils.findRequiredViewAsType(source, R.id.tvYanchi, "field 'tvYanchi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDcjk, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPing, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSbxx, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWlzd, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Clears no fields and removes no listeners.
   */
  @Override
  public void unbind() {
  }
}
