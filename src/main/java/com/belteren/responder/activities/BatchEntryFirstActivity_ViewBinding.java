/*
 * Wires BatchEntryFirstActivity to its layout. The constructor looks up each required view by id,
 * writes nine of them into the activity's fields and puts debounced click listeners on seven. Six
 * of those listeners send the clicked view to the activity's onClick, and the retry button calls
 * retry. The clickable views are also kept in this object's own fields, because unbind needs them
 * to remove the listeners after it has nulled the activity's fields. Construction must follow
 * setContentView, and a second unbind throws.
 */
package com.belteren.responder.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteren.responder.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the first batch entry screen's views, routes its date, counter, next and download clicks
 * to onClick and the retry button to retry; unbind undoes both.
 */
public class BatchEntryFirstActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a repeated unbind throw.
   */
  private BatchEntryFirstActivity target;

  /**
   * Kept only so unbind can remove the listener; the same view also sits in the activity's
   * tvBatchEntryDate field, which unbind clears on its own.
   */
  private View tvBatchEntryDateView;

  private View ivDownloadPdfView;

  private View ivCalenderView;

  private View btnPlusView;

  private View btnMinusView;

  private View btnNextView;

  private View btnRetryView;

  @UiThread
  public BatchEntryFirstActivity_ViewBinding(BatchEntryFirstActivity target) {
    // Searches from the window's decor view, so setContentView must already have run; otherwise
    // the ids are missing and findRequiredView throws IllegalStateException with the quoted
    // description in its message.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchEntryFirstActivity_ViewBinding(final BatchEntryFirstActivity target, View source) {
    this.target = target;

    View view;
    // The date text is both a bound field and a click target, so it is fetched once as a plain
    // View, cast to TextView for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_batch_entry_date, "field 'tvBatchEntryDate' and method 'onClick'");
    target.tvBatchEntryDate = Utils.castView(view, R.id.tv_batch_entry_date, "field 'tvBatchEntryDate'", TextView.class);
    tvBatchEntryDateView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's post to the
    // main thread has run, so a fast double tap reaches onClick once; the anonymous listener holds
    // the final target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onClick can tell the six sources apart by id.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws when the id is absent or the view has another class, so a
    // layout edit that drops or retypes one of these views fails here, at bind time.
    target.tvBatchEntryNo = Utils.findRequiredViewAsType(source, R.id.tv_batch_entry_no, "field 'tvBatchEntryNo'", TextView.class);
    target.spin = Utils.findRequiredViewAsType(source, R.id.spinner_location, "field 'spin'", Spinner.class);
    target.spinIncident = Utils.findRequiredViewAsType(source, R.id.spinner_batch_entry_incident, "field 'spinIncident'", Spinner.class);
    target.llInternetChecker = Utils.findRequiredViewAsType(source, R.id.ll_internet, "field 'llInternetChecker'", LinearLayout.class);
    target.loadingAVI = Utils.findRequiredViewAsType(source, R.id.loading_avi_batch_entry, "field 'loadingAVI'", AVLoadingIndicatorView.class);
    target.clBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'clBody'", LinearLayout.class);
    target.llDownloadPdf = Utils.findRequiredViewAsType(source, R.id.ll_batch_entry_download, "field 'llDownloadPdf'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_batch_entry_download, "field 'ivDownloadPdf' and method 'onClick'");
    target.ivDownloadPdf = Utils.castView(view, R.id.iv_batch_entry_download, "field 'ivDownloadPdf'", ImageView.class);
    ivDownloadPdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The calendar icon has no activity field; it is looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.iv_batch_entry_calender, "method 'onClick'");
    ivCalenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_batch_entry_plus, "method 'onClick'");
    btnPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_batch_entry_minus, "method 'onClick'");
    btnMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_batch_entry, "method 'onClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the other six, the retry button calls the no-argument retry rather than onClick.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retry'");
    btnRetryView = view;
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
    BatchEntryFirstActivity target = this.target;
    // The target is copied to a local first, so the field can be cleared before the views are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBatchEntryDate = null;
    target.tvBatchEntryNo = null;
    target.spin = null;
    target.spinIncident = null;
    target.llInternetChecker = null;
    target.loadingAVI = null;
    target.clBody = null;
    target.llDownloadPdf = null;
    target.ivDownloadPdf = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped.
    tvBatchEntryDateView.setOnClickListener(null);
    tvBatchEntryDateView = null;
    ivDownloadPdfView.setOnClickListener(null);
    ivDownloadPdfView = null;
    ivCalenderView.setOnClickListener(null);
    ivCalenderView = null;
    btnPlusView.setOnClickListener(null);
    btnPlusView = null;
    btnMinusView.setOnClickListener(null);
    btnMinusView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
