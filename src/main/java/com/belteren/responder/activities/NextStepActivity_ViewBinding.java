/*
 * Hooks up the three icons of NextStepActivity. None of them is written into an activity field, so
 * this binding only adds debounced listeners that call onClick with the tapped view. It keeps the
 * views so unbind can remove those listeners.
 */
package com.belteren.responder.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteren.responder.R;

/**
 * Routes the three help icons to onClick; unbind detaches them again.
 */
public class NextStepActivity_ViewBinding implements Unbinder {
  private NextStepActivity target;

  private View ivDdh;

  private View ivSuicde;

  private View ivCdc;

  @UiThread
  public NextStepActivity_ViewBinding(NextStepActivity target) {
    // The content view must already be set, since the icons are looked up in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NextStepActivity_ViewBinding(final NextStepActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_ddh, "method 'onClick'");
    ivDdh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the tapped icon, and its id tells the three apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_suicde, "method 'onClick'");
    ivSuicde = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cdc, "method 'onClick'");
    ivCdc = view;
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
    // With no activity fields to clear, target is nulled directly; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivDdh.setOnClickListener(null);
    ivDdh = null;
    ivSuicde.setOnClickListener(null);
    ivSuicde = null;
    ivCdc.setOnClickListener(null);
    ivCdc = null;
  }
}
