/*
 * Assigns the package-private nextFragment of a ConfirmPhoneFragment, the NewPasswordFragment it
 * navigates to on confirm.
 */
package com.talneto.whitecrow.appilication.ui.authorize.confirmforpass;

import com.talneto.whitecrow.appilication.ui.authorize.newpassword.NewPasswordFragment;

public final class ConfirmPhoneNextInjector {
  public static void setNextFragment(ConfirmPhoneFragment fragment, NewPasswordFragment value) {
    fragment.nextFragment = value;
  }
}
