/*
 * Connects the case-list activity's fields and handlers to the views of its layout. The
 * constructor looks up each view by id, stores it in the activity's field, and attaches listeners
 * that forward click and checked-change events to the activity's onClick and
 * onRadioButtonCheckChanged. It also keeps its own reference to every view that got a listener.
 * This lets unbind detach those listeners and then drop both the activity's fields and its own
 * references, and unbind may run only once.
 */
package com.belteren.responder.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteren.responder.R;

public class CaseListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind, so null marks the bindings as
   * already released.
   */
  private CaseListActivity target;

  /**
   * These eight references exist so that unbind can remove the listeners; the calendar icons and
   * the search button have no field in the activity.
   */
  private View tvDateFromView;
  private View tvDateToView;
  private View maleView;
  private View femaleView;
  private View allView;
  private View calendarDateFromView;
  private View calendarDateToView;
  private View searchView;

  @UiThread
  public CaseListActivity_ViewBinding(CaseListActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseListActivity_ViewBinding(final CaseListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method if the id is absent from
    // the layout, and castView throws the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_case_list_date_from, "field 'tvCaseListtDateFrom' and method 'onClick'");
    target.tvCaseListtDateFrom = Utils.castView(view, R.id.tv_case_list_date_from, "field 'tvCaseListtDateFrom'", TextView.class);
    tvDateFromView = view;
    // The debouncing listener drops a click that comes too soon after another one. It passes the
    // rest to doClick, which calls the activity's shared onClick, and the activity tells the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_case_list_date_to, "field 'tvCaseListDateTo' and method 'onClick'");
    target.tvCaseListDateTo = Utils.castView(view, R.id.tv_case_list_date_to, "field 'tvCaseListDateTo'", TextView.class);
    tvDateToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio group is only stored in a field with no listener, since each of its buttons gets
    // its own listener below.
    target.rgCaseList = Utils.findRequiredViewAsType(source, R.id.rg_case_list, "field 'rgCaseList'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_case_list_male, "field 'rbMale' and method 'onRadioButtonCheckChanged'");
    target.rbMale = Utils.castView(view, R.id.rb_case_list_male, "field 'rbMale'", RadioButton.class);
    maleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_case_list_female, "field 'rbFemale' and method 'onRadioButtonCheckChanged'");
    target.rbFemale = Utils.castView(view, R.id.rb_case_list_female, "field 'rbFemale'", RadioButton.class);
    femaleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_case_list_all, "field 'rbAll' and method 'onRadioButtonCheckChanged'");
    target.rbAll = Utils.castView(view, R.id.rb_case_list_all, "field 'rbAll'", RadioButton.class);
    allView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_case_list_calender_date_from, "method 'onClick'");
    calendarDateFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_case_list_calender_date_to, "method 'onClick'");
    calendarDateToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_case_list_search, "method 'onClick'");
    searchView = view;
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
    CaseListActivity target = this.target;
    // A second unbind finds target null, because the next line cleared it, and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCaseListtDateFrom = null;
    target.tvCaseListDateTo = null;
    target.rgCaseList = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rbAll = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity.
    tvDateFromView.setOnClickListener(null);
    tvDateFromView = null;
    tvDateToView.setOnClickListener(null);
    tvDateToView = null;
    ((CompoundButton) maleView).setOnCheckedChangeListener(null);
    maleView = null;
    ((CompoundButton) femaleView).setOnCheckedChangeListener(null);
    femaleView = null;
    ((CompoundButton) allView).setOnCheckedChangeListener(null);
    allView = null;
    calendarDateFromView.setOnClickListener(null);
    calendarDateFromView = null;
    calendarDateToView.setOnClickListener(null);
    calendarDateToView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
