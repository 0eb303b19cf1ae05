/*
 * Connects IncidentReportActivity to its layout in one pass. Six views go into the activity's
 * fields. Six more are looked up only to receive debounced click listeners: the retry button calls
 * retry, and the two calendar icons and the all, adult and children buttons call onClick with the
 * clicked view. The clickable views are kept in this object so unbind can detach their listeners
 * after nulling the activity's fields; calling unbind again throws.
 */
package com.belteren.responder.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteren.responder.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds IncidentReportActivity's views, its retry click and its date and report clicks.
 */
public class IncidentReportActivity_ViewBinding implements Unbinder {
  private IncidentReportActivity target;

  /**
   * These fields hold click-only views; none of them is written into the activity.
   */
  private View retryView;
  private View calendarDateFromView;
  private View calendarDateToView;
  private View allView;
  private View adultView;
  private View childrenView;

  @UiThread
  public IncidentReportActivity_ViewBinding(IncidentReportActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set
    // or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncidentReportActivity_ViewBinding(final IncidentReportActivity target, View source) {
    this.target = target;

    View view;
    // The date labels are bound only as fields; date clicks come from the calendar icons below,
    // not from these texts.
    target.tvIncidentReportDateFrom = Utils.findRequiredViewAsType(source, R.id.tv_incident_report_date_from, "field 'tvIncidentReportDateFrom'", TextView.class);
    target.tvIncidentReportDateTo = Utils.findRequiredViewAsType(source, R.id.tv_incident_report_date_to, "field 'tvIncidentReportDateTo'", TextView.class);
    target.llInternetChecker = Utils.findRequiredViewAsType(source, R.id.ll_internet, "field 'llInternetChecker'", LinearLayout.class);
    target.spinIncident = Utils.findRequiredViewAsType(source, R.id.spinner_incident_report_incident, "field 'spinIncident'", Spinner.class);
    target.loadingAVI = Utils.findRequiredViewAsType(source, R.id.loading_avi_batch_entry, "field 'loadingAVI'", AVLoadingIndicatorView.class);
    target.clBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'clBody'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retry'");
    retryView = view;
    // DebouncingOnClickListener skips a click that lands before the previous click's main-thread
    // post has run, so a double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_incident_report_calender_date_from, "method 'onClick'");
    calendarDateFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five onClick sources share this method, which gets the clicked view so it can tell
        // them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_incident_report_calender_date_to, "method 'onClick'");
    calendarDateToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_incident_report_all, "method 'onClick'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_incident_report_adult, "method 'onClick'");
    adultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_incident_report_children, "method 'onClick'");
    childrenView = view;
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
    IncidentReportActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIncidentReportDateFrom = null;
    target.tvIncidentReportDateTo = null;
    target.llInternetChecker = null;
    target.spinIncident = null;
    target.loadingAVI = null;
    target.clBody = null;

    // The listeners capture the activity, so removing them keeps the views from holding it after
    // unbind.
    retryView.setOnClickListener(null);
    retryView = null;
    calendarDateFromView.setOnClickListener(null);
    calendarDateFromView = null;
    calendarDateToView.setOnClickListener(null);
    calendarDateToView = null;
    allView.setOnClickListener(null);
    allView = null;
    adultView.setOnClickListener(null);
    adultView = null;
    childrenView.setOnClickListener(null);
    childrenView = null;
  }
}
