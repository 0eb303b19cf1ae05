/*
 * Finds the registration screen's views in a source view, stores them in the activity's fields,
 * and sends their clicks and check changes to the activity's onClick and
 * onRadioButtonCheckChanged. The one-argument constructor searches the window's decor view, so it
 * needs the content view to be set first. Every view that gets a listener is also kept in one of
 * this object's own fields, so that unbind can detach that listener later. unbind clears the
 * activity's fields and works only once, because it nulls target and any later call throws.
 */
package com.belteren.responder.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteren.responder.R;
import com.wang.avi.AVLoadingIndicatorView;

public class RegistrationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private RegistrationActivity target;

  /**
   * Holds the tv_login_dob view so unbind can remove its click listener; each view field below
   * likewise keeps one view that has a listener.
   */
  private View view7f09005b;

  private View view7f090189;

  private View view7f0900a2;

  private View view7f090051;

  private View view7f090091;

  private View view7f090428;

  private View view7f0903b4;

  @UiThread
  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the quoted text is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_login_dob, "field 'tvLoginDob' and method 'onClick'");
    // castView throws if the found view is not a TextView, so the layout and the field type must
    // agree.
    target.tvLoginDob = Utils.castView(view, R.id.tv_login_dob, "field 'tvLoginDob'", TextView.class);
    view7f09005b = view;
    // A debouncing listener ignores rapid repeat clicks, and all click bindings go to one onClick,
    // which has to tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without listeners are only stored in the activity, so this object keeps no field for
    // them.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_registeration_name, "field 'etName'", EditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_registeration_username, "field 'etUsername'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_registeration_email, "field 'etEmail'", EditText.class);
    target.etRegcode = Utils.findRequiredViewAsType(source, R.id.et_registeration_regcode, "field 'etRegcode'", EditText.class);
    target.etAgency = Utils.findRequiredViewAsType(source, R.id.et_registeration_sponsoring_agency, "field 'etAgency'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_registeration_password, "field 'etPassword'", EditText.class);
    target.etRepeatedPassword = Utils.findRequiredViewAsType(source, R.id.et_registeration_repeat_password, "field 'etRepeatedPassword'", EditText.class);
    target.spinnerLocation = Utils.findRequiredViewAsType(source, R.id.spinnder_registeration_location, "field 'spinnerLocation'", Spinner.class);
    target.spinnerUserDesc = Utils.findRequiredViewAsType(source, R.id.spinnder_registeration_user_desc, "field 'spinnerUserDesc'", Spinner.class);
    target.loadingAVI = Utils.findRequiredViewAsType(source, R.id.loading_avi, "field 'loadingAVI'", AVLoadingIndicatorView.class);
    target.rlltBody = Utils.findRequiredViewAsType(source, R.id.rllt_body, "field 'rlltBody'", RelativeLayout.class);
    target.llInternetChecker = Utils.findRequiredViewAsType(source, R.id.ll_internet, "field 'llInternetChecker'", LinearLayout.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_registeration, "field 'rgGender'", RadioGroup.class);
    // The male and female buttons share one check handler, which receives the button and its new
    // checked state.
    view = Utils.findRequiredView(source, R.id.rb_registeration_male, "field 'rbMale' and method 'onRadioButtonCheckChanged'");
    target.rbMale = Utils.castView(view, R.id.rb_registeration_male, "field 'rbMale'", RadioButton.class);
    view7f0900a2 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_registeration_female, "field 'rbFemale' and method 'onRadioButtonCheckChanged'");
    target.rbFemale = Utils.castView(view, R.id.rb_registeration_female, "field 'rbFemale'", RadioButton.class);
    view7f090189 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    // The next four views get only a click handler and no activity field.
    view = Utils.findRequiredView(source, R.id.tv_already_have_account, "method 'onClick'");
    view7f090428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signup, "method 'onClick'");
    view7f0903b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_calender_dob, "method 'onClick'");
    view7f090051 = view;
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
    RegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the work below uses the local copy and a second call fails at the check
    // above.
    this.target = null;

    // Nulling these fields means the activity no longer refers to views after unbinding.
    target.tvLoginDob = null;
    target.etName = null;
    target.etUsername = null;
    target.etEmail = null;
    target.etRegcode = null;
    target.etAgency = null;
    target.etPassword = null;
    target.etRepeatedPassword = null;
    target.spinnerLocation = null;
    target.spinnerUserDesc = null;
    target.loadingAVI = null;
    target.rlltBody = null;
    target.llInternetChecker = null;
    target.rgGender = null;
    target.rbMale = null;
    target.rbFemale = null;

    // Each listener holds the target, so removing it breaks the view's link back to the activity
    // before the view field is dropped.
    view7f09005b.setOnClickListener(null);
    view7f09005b = null;
    ((CompoundButton) view7f0900a2).setOnCheckedChangeListener(null);
    view7f0900a2 = null;
    ((CompoundButton) view7f090189).setOnCheckedChangeListener(null);
    view7f090189 = null;
    view7f090428.setOnClickListener(null);
    view7f090428 = null;
    view7f0903b4.setOnClickListener(null);
    view7f0903b4 = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
  }
}
