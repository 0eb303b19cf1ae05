/*
 * Fills the activity's two @BindView fields with views found by id, as ButterKnife.bind(this) in
 * onCreate requests. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType throws if a view is missing or of the wrong type. unbind nulls both
 * fields and the target, so a second call throws.
 */
package com.belteren.responder.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belteren.responder.R;
import com.wang.avi.AVLoadingIndicatorView;

public class IncudentReportMapActivity_ViewBinding implements Unbinder {
  private IncudentReportMapActivity target;

  @UiThread
  public IncudentReportMapActivity_ViewBinding(IncudentReportMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncudentReportMapActivity_ViewBinding(IncudentReportMapActivity target, View source) {
    this.target = target;

    target.avLoading = Utils.findRequiredViewAsType(source, R.id.loading_avi_map, "field 'avLoading'", AVLoadingIndicatorView.class);
    target.rlBody = Utils.findRequiredViewAsType(source, R.id.body, "field 'rlBody'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncudentReportMapActivity target = this.target;
    // Clearing target before the fields is what makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avLoading = null;
    target.rlBody = null;
  }
}
