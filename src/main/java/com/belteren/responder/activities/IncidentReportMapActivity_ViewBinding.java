/*
 * Connects IncidentReportMapActivity's fields and click handlers to its layout. The two-argument
 * constructor finds three required views and assigns them to the activity. It attaches debounced
 * listeners that call retry() and onClick() on the activity. The one-argument form uses the
 * window's decor view as the search root. unbind clears those fields and listeners and works only
 * once.
 */
package com.belteren.responder.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteren.responder.R;
import com.wang.avi.AVLoadingIndicatorView;

public class IncidentReportMapActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null afterwards marks the bindings as cleared.
   */
  private IncidentReportMapActivity target;

  /**
   * Kept only so unbind can detach this button's listener.
   */
  private View view2131755210;

  private View view2131755257;

  @UiThread
  public IncidentReportMapActivity_ViewBinding(IncidentReportMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncidentReportMapActivity_ViewBinding(final IncidentReportMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.loading_avi_map, "field 'avLoading'", AVLoadingIndicatorView.class);
    target.llInternetChecker = Utils.findRequiredViewAsType(source, R.id.ll_internet, "field 'llInternetChecker'", LinearLayout.class);
    target.llBody = Utils.findRequiredViewAsType(source, R.id.body, "field 'llBody'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retry'");
    view2131755210 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been reset,
    // so fast double taps call retry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_map_filter, "method 'onClick'");
    view2131755257 = view;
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
    IncidentReportMapActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avLoading = null;
    target.llInternetChecker = null;
    target.llBody = null;

    view2131755210.setOnClickListener(null);
    view2131755210 = null;
    view2131755257.setOnClickListener(null);
    view2131755257 = null;
  }
}
