/*
 * Fills and clears StartingView's bound view fields. ButterKnife.bind(this) in applyAttributes
 * builds this class with the view as both target and source, and each protected field is looked up
 * by id and cast to its declared type. unbind reverses this once; a second call throws.
 */
package com.talneto.whitecrow.appilication.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;

public class StartingView_ViewBinding implements Unbinder {
  private StartingView target;

  public StartingView_ViewBinding(StartingView target, View source) {
    this.target = target;

    // Throws IllegalStateException, quoting the field, if the id is absent from
    // starting_view_layout or its view is not of the expected type.
    target.startingTitleTextView = Utils.findRequiredViewAsType(source, R.id.starting_title_text_view, "field 'startingTitleTextView'", TextView.class);
    target.startingDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.starting_description_text_view, "field 'startingDescriptionTextView'", TextView.class);
    target.backDoorTextView = Utils.findRequiredViewAsType(source, R.id.back_door_text_view, "field 'backDoorTextView'", TextView.class);
    target.startingConfirmTextView = Utils.findRequiredViewAsType(source, R.id.starting_confirm_text_view, "field 'startingConfirmTextView'", TextView.class);
    target.startingInputEditText = Utils.findRequiredViewAsType(source, R.id.starting_input_edit_text, "field 'startingInputEditText'", EditText.class);
    target.customizedEditTextIcon = Utils.findRequiredViewAsType(source, R.id.customized_editText_icon, "field 'customizedEditTextIcon'", ImageView.class);
    target.resendSmsTextView = Utils.findRequiredViewAsType(source, R.id.resend_sms_text_view, "field 'resendSmsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    StartingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above turns any repeated unbind into an
    // IllegalStateException.
    this.target = null;

    target.startingTitleTextView = null;
    target.startingDescriptionTextView = null;
    target.backDoorTextView = null;
    target.startingConfirmTextView = null;
    target.startingInputEditText = null;
    target.customizedEditTextIcon = null;
    target.resendSmsTextView = null;
  }
}
