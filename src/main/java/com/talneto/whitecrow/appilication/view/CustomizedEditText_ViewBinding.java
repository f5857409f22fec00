/*
 * Sets the edit text and icon fields of a CustomizedEditText from views found by id under the
 * source view, and fails if either is absent; unbind nulls both fields and drops the target.
 */
package com.talneto.whitecrow.appilication.view;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneto.whitecrow.R;

public class CustomizedEditText_ViewBinding implements Unbinder {
  private CustomizedEditText target;

  public CustomizedEditText_ViewBinding(CustomizedEditText target, View source) {
    this.target = target;

    target.inputCustomizedEditText = Utils.findRequiredViewAsType(source, R.id.input_customized_editText, "field 'inputCustomizedEditText'", EditText.class);
    target.iconCustomizedEditText = Utils.findRequiredViewAsType(source, R.id.icon_customized_editText, "field 'iconCustomizedEditText'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizedEditText target = this.target;
    // Throws if the bindings were already cleared, so a second unbind is an error rather than a
    // silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputCustomizedEditText = null;
    target.iconCustomizedEditText = null;
  }
}
