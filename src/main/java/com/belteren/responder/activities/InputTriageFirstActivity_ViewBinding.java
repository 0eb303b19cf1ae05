/*
 * Binds the views of the triage input screen to fields of InputTriageFirstActivity and sends their
 * clicks, spinner selections and radio-button changes to the activity's handler methods. The
 * constructor looks up each view by id under one root view, and Butter Knife's Utils throws if a
 * required view is missing or has the wrong type. Views that get a listener are also kept in this
 * object's own fields, so unbind can detach those listeners after it clears the activity's fields.
 * unbind works once, and a later call throws.
 */
package com.belteren.responder.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteren.responder.R;
import com.wang.avi.AVLoadingIndicatorView;

public class InputTriageFirstActivity_ViewBinding implements Unbinder {
  private InputTriageFirstActivity target;

  /**
   * Each view that has a listener is held here as well as in the activity. This keeps it reachable
   * for unbind after the activity's fields are nulled, and it is the only reference for the
   * buttons that have no activity field.
   */
  private View ivDownloadPdfView;

  private View spinLocationView;

  private View tvDobView;

  private View tvTriageDateView;

  private View rbMaleView;

  private View rbFemaleView;

  private View btnRetryView;

  private View ivCalenderDobView;

  private View ivCalenderTriageDateView;

  private View btnNextView;

  @UiThread
  public InputTriageFirstActivity_ViewBinding(InputTriageFirstActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout. The content view must already be set, or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputTriageFirstActivity_ViewBinding(final InputTriageFirstActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field and method that need the view, so a failed lookup's
    // exception message identifies the binding.
    target.llDownloadPdf = Utils.findRequiredViewAsType(source, R.id.ll_input_triage_download, "field 'llDownloadPdf'", LinearLayout.class);
    // Lookup and cast are split because the same view is needed both as a typed activity field
    // and, untyped, as the listener host kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_input_triage_download, "field 'ivDownloadPdf' and method 'onClick'");
    target.ivDownloadPdf = Utils.castView(view, R.id.iv_input_triage_download, "field 'ivDownloadPdf'", ImageView.class);
    ivDownloadPdfView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before the current click has
    // been handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Six views send their clicks to this one handler, which must tell them apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_input_triage_location, "field 'spin' and method 'spinnerItemSelected'");
    target.spin = Utils.castView(view, R.id.spinner_input_triage_location, "field 'spin'", Spinner.class);
    spinLocationView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // castParam checks that the AdapterView really is a Spinner before passing it on. Only the
        // position (p2) is forwarded, and the row id p3 is dropped.
        target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
      }

      // Left empty, so the activity gets no call when the selection becomes empty.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The incident spinner is bound as a field only, and its selections are not routed anywhere by
    // this class.
    target.spinIncident = Utils.findRequiredViewAsType(source, R.id.spinner_input_triage_incident, "field 'spinIncident'", Spinner.class);
    target.loadingAVI = Utils.findRequiredViewAsType(source, R.id.loading_avi_batch_entry, "field 'loadingAVI'", AVLoadingIndicatorView.class);
    target.clBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'clBody'", LinearLayout.class);
    target.llInternetChecker = Utils.findRequiredViewAsType(source, R.id.ll_internet, "field 'llInternetChecker'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_input_triage_first_dob, "field 'tvInputTriageFirstDob' and method 'onClick'");
    target.tvInputTriageFirstDob = Utils.castView(view, R.id.tv_input_triage_first_dob, "field 'tvInputTriageFirstDob'", TextView.class);
    tvDobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input_triage_first_triage_date, "field 'tvInputTriageFirstTriageDate' and method 'onClick'");
    target.tvInputTriageFirstTriageDate = Utils.castView(view, R.id.tv_input_triage_first_triage_date, "field 'tvInputTriageFirstTriageDate'", TextView.class);
    tvTriageDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etInputTriageFirstname = Utils.findRequiredViewAsType(source, R.id.et_input_triage_firstname, "field 'etInputTriageFirstname'", EditText.class);
    target.etInputTriageLastname = Utils.findRequiredViewAsType(source, R.id.et_input_triage_lastname, "field 'etInputTriageLastname'", EditText.class);
    // The group itself has no listener, and changes are reported by the two buttons below instead.
    target.rgInputTriage = Utils.findRequiredViewAsType(source, R.id.rg_input_triage, "field 'rgInputTriage'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_input_triage_male, "field 'rbInputTriageMale' and method 'onRadioButtonCheckChanged'");
    target.rbInputTriageMale = Utils.castView(view, R.id.rb_input_triage_male, "field 'rbInputTriageMale'", RadioButton.class);
    rbMaleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Both radio buttons share this handler, which receives the button and its new checked
        // state and must use the button to tell male from female.
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_input_triage_female, "field 'rbInputTriageFemale' and method 'onRadioButtonCheckChanged'");
    target.rbInputTriageFemale = Utils.castView(view, R.id.rb_input_triage_female, "field 'rbInputTriageFemale'", RadioButton.class);
    rbFemaleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    // This button and the two calendar icons and next button below have no activity field, so
    // their views are reachable only through this object.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retry'");
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // retry takes no arguments, so the clicked view is not passed on.
        target.retry();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_input_triage_calender_dob, "method 'onClick'");
    ivCalenderDobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_input_triage_calender_triage_date, "method 'onClick'");
    ivCalenderTriageDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_input_triage, "method 'onClick'");
    btnNextView = view;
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
    InputTriageFirstActivity target = this.target;
    // Nulling target right after this check makes any repeat call fail here instead of reaching
    // the null listener fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so activity code that still reads
    // them, for example in a late callback, gets null.
    target.llDownloadPdf = null;
    target.ivDownloadPdf = null;
    target.spin = null;
    target.spinIncident = null;
    target.loadingAVI = null;
    target.clBody = null;
    target.llInternetChecker = null;
    target.tvInputTriageFirstDob = null;
    target.tvInputTriageFirstTriageDate = null;
    target.etInputTriageFirstname = null;
    target.etInputTriageLastname = null;
    target.rgInputTriage = null;
    target.rbInputTriageMale = null;
    target.rbInputTriageFemale = null;

    // The anonymous listeners capture target, so removing them stops events from reaching the
    // activity after unbind and drops those references. Each view field is cleared only after its
    // listener is removed.
    ivDownloadPdfView.setOnClickListener(null);
    ivDownloadPdfView = null;
    ((AdapterView<?>) spinLocationView).setOnItemSelectedListener(null);
    spinLocationView = null;
    tvDobView.setOnClickListener(null);
    tvDobView = null;
    tvTriageDateView.setOnClickListener(null);
    tvTriageDateView = null;
    ((CompoundButton) rbMaleView).setOnCheckedChangeListener(null);
    rbMaleView = null;
    ((CompoundButton) rbFemaleView).setOnCheckedChangeListener(null);
    rbFemaleView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    ivCalenderDobView.setOnClickListener(null);
    ivCalenderDobView = null;
    ivCalenderTriageDateView.setOnClickListener(null);
    ivCalenderTriageDateView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
