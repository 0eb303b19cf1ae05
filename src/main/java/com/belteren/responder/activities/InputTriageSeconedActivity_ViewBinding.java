/*
 * Connects InputTriageSeconedActivity's annotated fields and click methods to views under a root
 * view. The four bound views are looked up as required views of their declared types, and the
 * retry and submit buttons get debouncing listeners that call retry and onClick. The two button
 * views are kept so unbind can detach their listeners. unbind clears every reference and can
 * succeed only once.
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

public class InputTriageSeconedActivity_ViewBinding implements Unbinder {
  private InputTriageSeconedActivity target;

  private View view2131755210;

  private View view2131755278;

  /**
   * Searches from the window's decor view, so the content view has to be set first, as onCreate
   * does before ButterKnife.bind.
   */
  @UiThread
  public InputTriageSeconedActivity_ViewBinding(InputTriageSeconedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputTriageSeconedActivity_ViewBinding(final InputTriageSeconedActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that message.
    target.llInternetChecker = Utils.findRequiredViewAsType(source, R.id.ll_internet, "field 'llInternetChecker'", LinearLayout.class);
    target.loadingAVI = Utils.findRequiredViewAsType(source, R.id.loading_avi_input_triage, "field 'loadingAVI'", AVLoadingIndicatorView.class);
    target.clBody = Utils.findRequiredViewAsType(source, R.id.cl_input_triage_body, "field 'clBody'", CoordinatorLayout.class);
    target.mRecyleView = Utils.findRequiredViewAsType(source, R.id.rv_input_triage_seconed_main, "field 'mRecyleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retry'");
    view2131755210 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its posted re-enable
    // runs, which stops a double tap from starting two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_input_triage_submit, "method 'onClick'");
    view2131755278 = view;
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
    InputTriageSeconedActivity target = this.target;
    // A second call throws, since target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llInternetChecker = null;
    target.loadingAVI = null;
    target.clBody = null;
    target.mRecyleView = null;

    view2131755210.setOnClickListener(null);
    view2131755210 = null;
    view2131755278.setOnClickListener(null);
    view2131755278 = null;
  }
}
