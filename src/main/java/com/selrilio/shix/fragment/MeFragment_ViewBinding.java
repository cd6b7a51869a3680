/*
 * Wires MeFragment's views. topBar is looked up as a QMUITopBarLayout, and the feedback, policy,
 * userRule and about views each get a debouncing click listener that forwards to onViewClick.
 * findRequiredView throws when an id is missing from source, so every id here must exist in the
 * layout. unbind releases nothing, so the target keeps its view references.
 */
package com.selrilio.shix.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilio.shix.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MeFragment_ViewBinding  implements Unbinder {
  public MeFragment_ViewBinding(final MeFragment target, View source) {


    // The quoted description appears only in the error thrown when the view is absent or has the
    // wrong type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onViewClick'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread
    // re-enables it, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.userRule, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });

      view = Utils.findRequiredView(source, R.id.about, "method 'onViewClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              target.onViewClick(clicked);
          }
      });
  }


    @Override
  public void unbind() {
  }
}
