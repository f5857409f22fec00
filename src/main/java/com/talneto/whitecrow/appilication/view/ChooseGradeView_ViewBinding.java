/*
 * Sets the two view fields of a ChooseGradeView from views found by id under the source view, and
 * fails at construction if either is missing; unbind clears both fields and the stored target.
 */
package com.talneto.whitecrow.appilication.view;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;

public class ChooseGradeView_ViewBinding implements Unbinder {
  private ChooseGradeView target;

  public ChooseGradeView_ViewBinding(ChooseGradeView target, View source) {
    this.target = target;

    target.chooseGradeSpinnerView = Utils.findRequiredViewAsType(source, R.id.choose_grade_spinne_view, "field 'chooseGradeSpinnerView'", Spinner.class);
    target.firstTimeTextView = Utils.findRequiredViewAsType(source, R.id.first_time_text_view, "field 'firstTimeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseGradeView target = this.target;
    // A second unbind finds the target already null and throws, so each binding is unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseGradeSpinnerView = null;
    target.firstTimeTextView = null;
  }
}
