/*
 * Connects the spinner, loader, retry panel and body fields of CounterySplashCoutinueActivity to
 * views found by id. It sends taps on both the continue and the retry button to the activity's
 * single onClick(View), which tells them apart by view id. unbind nulls the fields and removes
 * both listeners once.
 */
package com.belteren.responder.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteren.responder.R;
import com.wang.avi.AVLoadingIndicatorView;

public class CounterySplashCoutinueActivity_ViewBinding implements Unbinder {
  private CounterySplashCoutinueActivity target;

  /**
   * Both buttons are held so unbind can detach their listeners.
   */
  private View btnContinue;

  private View btnRetry;

  @UiThread
  public CounterySplashCoutinueActivity_ViewBinding(CounterySplashCoutinueActivity target) {
    // Uses the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CounterySplashCoutinueActivity_ViewBinding(final CounterySplashCoutinueActivity target,
      View source) {
    this.target = target;

    target.spinnerLocation = Utils.findRequiredViewAsType(source, R.id.spinner_location, "field 'spinnerLocation'", Spinner.class);
    target.loadingAVI = Utils.findRequiredViewAsType(source, R.id.loading_avi, "field 'loadingAVI'", AVLoadingIndicatorView.class);
    target.llInternetChecker = Utils.findRequiredViewAsType(source, R.id.ll_internet, "field 'llInternetChecker'", LinearLayout.class);
    target.lltBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'lltBody'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onClick'");
    btnContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through because onClick switches on its id.
        target.onClick(p0);
      }
    });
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
    CounterySplashCoutinueActivity target = this.target;
    // Prevents a second unbind from running after the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerLocation = null;
    target.loadingAVI = null;
    target.llInternetChecker = null;
    target.lltBody = null;

    btnContinue.setOnClickListener(null);
    btnContinue = null;
    btnRetry.setOnClickListener(null);
    btnRetry = null;
  }
}
