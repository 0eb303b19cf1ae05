/*
 * Binds the activity's four annotated views by id from a root view and connects the retry and
 * submit buttons to the activity's methods. It keeps the target and both button views so that
 * unbind can null the fields and detach the listeners. A second unbind throws because the target
 * is already cleared.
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

public class BatchEntrySeconedActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private BatchEntrySeconedActivity target;

  /**
   * The retry button, kept so that unbind can remove its listener.
   */
  private View view2131755210;

  /**
   * The submit button, kept for the same reason.
   */
  private View view2131755225;

  @UiThread
  public BatchEntrySeconedActivity_ViewBinding(BatchEntrySeconedActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchEntrySeconedActivity_ViewBinding(final BatchEntrySeconedActivity target, View source
      ) {
    this.target = target;

    View view;
    // Each lookup is passed the name of the field it fills, which is used to describe a missing
    // view.
    target.loadingAVI = Utils.findRequiredViewAsType(source, R.id.loading_avi_batch_entry, "field 'loadingAVI'", AVLoadingIndicatorView.class);
    target.clBody = Utils.findRequiredViewAsType(source, R.id.cl_batch_entry_body, "field 'clBody'", CoordinatorLayout.class);
    target.llInternetChecker = Utils.findRequiredViewAsType(source, R.id.ll_internet, "field 'llInternetChecker'", LinearLayout.class);
    target.mRecyleView = Utils.findRequiredViewAsType(source, R.id.rv_batch_entry_seconed_main, "field 'mRecyleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retry'");
    view2131755210 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
    // reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_batch_entry_submit, "method 'onClick'");
    view2131755225 = view;
    // Submit goes through the same debouncing, which limits duplicate batch submissions from quick
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchEntrySeconedActivity target = this.target;
    // Fails fast on a second call instead of dereferencing the released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingAVI = null;
    target.clBody = null;
    target.llInternetChecker = null;
    target.mRecyleView = null;

    // Listeners are removed before the references are dropped, so the buttons no longer point back
    // to the activity.
    view2131755210.setOnClickListener(null);
    view2131755210 = null;
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
  }
}
