/*
 * Connects a CaseListSeconedActivity's view fields to views found by id in a layout tree, and
 * routes taps on the retry button to the activity's retry method. The one-argument constructor
 * uses the activity window's decor view as that tree. unbind undoes the wiring: it nulls the
 * fields and detaches the listener, and it may be called only once.
 */
package com.belteren.responder.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteren.responder.R;
import com.wang.avi.AVLoadingIndicatorView;

public class CaseListSeconedActivity_ViewBinding implements Unbinder {
  private CaseListSeconedActivity target;

  /**
   * Kept only so unbind can remove the click listener it set on this view.
   */
  private View btnRetryCaseList;

  @UiThread
  public CaseListSeconedActivity_ViewBinding(CaseListSeconedActivity target) {
    // Searching from the decor view covers the whole window content, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseListSeconedActivity_ViewBinding(final CaseListSeconedActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from the tree or the view
    // is not of the given class.
    target.tvTotalCases = Utils.findRequiredViewAsType(source, R.id.tv_case_list_total_cases, "field 'tvTotalCases'", TextView.class);
    target.tvTotalpages = Utils.findRequiredViewAsType(source, R.id.tv_case_list_total_page, "field 'tvTotalpages'", TextView.class);
    target.loadingAVI = Utils.findRequiredViewAsType(source, R.id.loading_avi, "field 'loadingAVI'", AVLoadingIndicatorView.class);
    target.llInternetChecker = Utils.findRequiredViewAsType(source, R.id.ll_internet, "field 'llInternetChecker'", LinearLayout.class);
    target.mRecyleView = Utils.findRequiredViewAsType(source, R.id.rv_case_list, "field 'mRecyleView'", RecyclerView.class);
    target.llBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'llBody'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_retry_case_list, "method 'retry'");
    btnRetryCaseList = view;
    // A debouncing listener drops extra taps that arrive in quick succession, so one burst
    // triggers retry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseListSeconedActivity target = this.target;
    // A second unbind has no target left and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so any later unbind reaches the check
    // above.
    this.target = null;

    target.tvTotalCases = null;
    target.tvTotalpages = null;
    target.loadingAVI = null;
    target.llInternetChecker = null;
    target.mRecyleView = null;
    target.llBody = null;

    btnRetryCaseList.setOnClickListener(null);
    btnRetryCaseList = null;
  }
}
