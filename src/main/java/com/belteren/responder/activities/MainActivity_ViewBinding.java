/*
 * Connects MainActivity to its layout. Six views go into the activity's fields, and nine more are
 * looked up only to receive debounced listeners, each calling onClick with the clicked view. Each
 * of the four cards offers both a button and an image, and the retry button shares the same
 * handler, so onClick receives nine distinct ids. The clickable views are kept in this object so
 * unbind can remove their listeners after nulling the activity's fields; a second unbind throws.
 */
package com.belteren.responder.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteren.responder.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the home screen's cards, body, loader and retry panel, and routes every card's image and
 * button and the retry button to onClick; unbind undoes both.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; that null is what makes a repeated unbind throw.
   */
  private MainActivity target;

  /**
   * These nine fields exist only for unbind; none of these views is handed to the activity.
   */
  private View btnInputTriage;

  private View ivInputTriage;

  private View btnBatchEntry;

  private View ivBatchEntry;

  private View btnNextStep;

  private View ivNextStep;

  private View btnIncidentReport;

  private View ivIncidentReport;

  private View btnRetry;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is searched, so the activity's layout must be set first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each card container is bound as a CoordinatorLayout; findRequiredViewAsType throws if the
    // layout lacks the id or uses another class, so layout edits show up at bind time.
    target.clBatchEntry = Utils.findRequiredViewAsType(source, R.id.cl_batch_entry, "field 'clBatchEntry'", CoordinatorLayout.class);
    target.llInternetChecker = Utils.findRequiredViewAsType(source, R.id.ll_internet, "field 'llInternetChecker'", LinearLayout.class);
    target.lltBody = Utils.findRequiredViewAsType(source, R.id.ll_main_activity_body, "field 'lltBody'", LinearLayout.class);
    target.loadingAVI = Utils.findRequiredViewAsType(source, R.id.loading_avi, "field 'loadingAVI'", AVLoadingIndicatorView.class);
    target.clIncidentReport = Utils.findRequiredViewAsType(source, R.id.cl_incident_report, "field 'clIncidentReport'", CoordinatorLayout.class);
    target.clInputTriage = Utils.findRequiredViewAsType(source, R.id.cl_input_triage, "field 'clInputTriage'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_input_triage, "method 'onClick'");
    btnInputTriage = view;
    // DebouncingOnClickListener ignores a click that lands before the previous click's main-thread
    // post has run, so a quick double tap on a card reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A card's image and button are separate views with separate ids, and both go to the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.iv_input_triage, "method 'onClick'");
    ivInputTriage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_batch_entry, "method 'onClick'");
    btnBatchEntry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_batch_entry, "method 'onClick'");
    ivBatchEntry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onClick'");
    btnNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_step, "method 'onClick'");
    ivNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_incident_report, "method 'onClick'");
    btnIncidentReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_incident_report, "method 'onClick'");
    ivIncidentReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the retry bindings of the batch entry and incident report screens, this retry button
    // calls onClick, so MainActivity's onClick receives R.id.btn_retry too.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    btnRetry = view;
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be released even if the activity object lives on.
    target.clBatchEntry = null;
    target.llInternetChecker = null;
    target.lltBody = null;
    target.loadingAVI = null;
    target.clIncidentReport = null;
    target.clInputTriage = null;

    // The anonymous listeners capture the activity, so each one is removed before its view is
    // dropped.
    btnInputTriage.setOnClickListener(null);
    btnInputTriage = null;
    ivInputTriage.setOnClickListener(null);
    ivInputTriage = null;
    btnBatchEntry.setOnClickListener(null);
    btnBatchEntry = null;
    ivBatchEntry.setOnClickListener(null);
    ivBatchEntry = null;
    btnNextStep.setOnClickListener(null);
    btnNextStep = null;
    ivNextStep.setOnClickListener(null);
    ivNextStep = null;
    btnIncidentReport.setOnClickListener(null);
    btnIncidentReport = null;
    ivIncidentReport.setOnClickListener(null);
    ivIncidentReport = null;
    btnRetry.setOnClickListener(null);
    btnRetry = null;
  }
}
