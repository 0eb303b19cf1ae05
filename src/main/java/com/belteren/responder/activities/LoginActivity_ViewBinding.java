/*
 * Connects LoginActivity to its layout. Four views are looked up by id and written into the
 * activity's fields. The login button and the signup and forgotten-password links get debounced
 * listeners that all call onClick with the clicked view. Those three views are kept here only so
 * unbind can remove their listeners after nulling the activity's fields.
 */
package com.belteren.responder.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteren.responder.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the login form's views and routes the login button and both links to onClick; unbind
 * undoes both.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLogin;

  private View tvSignup;

  private View tvForgetPassword;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, which contains these ids only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws IllegalStateException here, naming the
    // field in the message.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_login_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etPassword'", EditText.class);
    target.loadingAVI = Utils.findRequiredViewAsType(source, R.id.loading_avi_login, "field 'loadingAVI'", AVLoadingIndicatorView.class);
    target.llBody = Utils.findRequiredViewAsType(source, R.id.ll_login_body, "field 'llBody'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLogin = view;
    // A tap repeated before the previous click's main-thread post has run is dropped, so a double
    // tap on login sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_signup, "method 'onClick'");
    tvSignup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_password, "method 'onClick'");
    tvForgetPassword = view;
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
    LoginActivity target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;
    target.loadingAVI = null;
    target.llBody = null;

    btnLogin.setOnClickListener(null);
    btnLogin = null;
    tvSignup.setOnClickListener(null);
    tvSignup = null;
    tvForgetPassword.setOnClickListener(null);
    tvForgetPassword = null;
  }
}
