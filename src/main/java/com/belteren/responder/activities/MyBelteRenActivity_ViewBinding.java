/*
 * Connects the views of MyBelteRenActivity's layout to the activity's fields and routes the retry
 * button's clicks to its onClick, then undoes that later. The constructor looks up every view by
 * id inside one root view, and each lookup fails if the view is absent or of another type. It
 * keeps the button so that unbind can detach its listener. unbind nulls the activity fields and
 * that listener, which drops the references to the view tree.
 */
package com.belteren.responder.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteren.responder.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds MyBelteRenActivity's views and its retry click. unbind may run only once; a second call
 * throws.
 */
public class MyBelteRenActivity_ViewBinding implements Unbinder {
  private MyBelteRenActivity target;

  /**
   * Holds the retry button found in the constructor, so unbind can clear its click listener after
   * the activity fields are reset.
   */
  private View view2131755210;

  @UiThread
  public MyBelteRenActivity_ViewBinding(MyBelteRenActivity target) {
    // With only an activity given, the window's decor view is the root in which all ids are
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBelteRenActivity_ViewBinding(final MyBelteRenActivity target, View source) {
    this.target = target;

    View view;
    target.llInternetChecker = Utils.findRequiredViewAsType(source, R.id.ll_internet, "field 'llInternetChecker'", LinearLayout.class);
    target.lltBody = Utils.findRequiredViewAsType(source, R.id.ll_mypsystart_body, "field 'lltBody'", LinearLayout.class);
    target.loadingAVI = Utils.findRequiredViewAsType(source, R.id.loading_avi_msystart, "field 'loadingAVI'", AVLoadingIndicatorView.class);
    target.clltLoadinfBody = Utils.findRequiredViewAsType(source, R.id.cllt_body_msystart_loading, "field 'clltLoadinfBody'", CoordinatorLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mypsystart, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    view2131755210 = view;
    // Butter Knife's debouncing listener ignores clicks that arrive in quick succession, then
    // forwards each accepted click to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBelteRenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are reset is what makes a later unbind fail the null check
    // above.
    this.target = null;

    target.llInternetChecker = null;
    target.lltBody = null;
    target.loadingAVI = null;
    target.clltLoadinfBody = null;
    target.mRecyclerView = null;

    view2131755210.setOnClickListener(null);
    view2131755210 = null;
  }
}
