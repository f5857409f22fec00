/*
 * Binds the StartingView with id starting_view into the fragment's startingView field, throwing if
 * that view is absent or of another type. unbind clears the field exactly once, and a second call
 * throws IllegalStateException.
 */
package com.talneto.whitecrow.appilication.ui.authorize.confirmforpass;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.view.StartingView;

public class ConfirmPhoneFragment_ViewBinding implements Unbinder {
  private ConfirmPhoneFragment fragment;

  public ConfirmPhoneFragment_ViewBinding(ConfirmPhoneFragment fragment, View source) {
    this.fragment = fragment;

    fragment.startingView = Utils.findRequiredViewAsType(source, R.id.starting_view, "field 'startingView'", StartingView.class);
  }

  @Override
  public void unbind() {
    ConfirmPhoneFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.startingView = null;
  }
}
