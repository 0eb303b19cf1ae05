/*
 * Connects ForgetPasswordActivity to its layout. Four views are looked up by id and written into
 * the activity's fields, and the submit button gets a debounced listener. Only the button is kept
 * here, since it is the only view whose listener unbind has to remove.
 */
package com.belteren.responder.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteren.responder.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the reset form's views and routes the submit button to onClick; unbind undoes both.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View btnSubmit;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing from the layout or the view
    // has a different class.
    target.loadingAVI = Utils.findRequiredViewAsType(source, R.id.loading_avi_forget_password, "field 'loadingAVI'", AVLoadingIndicatorView.class);
    target.etForgetPasswordEmail = Utils.findRequiredViewAsType(source, R.id.et_forget_password_email, "field 'etForgetPasswordEmail'", EditText.class);
    target.tvResponse = Utils.findRequiredViewAsType(source, R.id.tv_forget_password_response, "field 'tvResponse'", TextView.class);
    target.llltBody = Utils.findRequiredViewAsType(source, R.id.lllt_body_forget_password, "field 'llltBody'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_password_submit, "method 'onClick'");
    btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no view here, because the submit button is its only source.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingAVI = null;
    target.etForgetPasswordEmail = null;
    target.tvResponse = null;
    target.llltBody = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
