/*
 * Assigns the package-private nextFragment of a ConfirmCodeFragment, the ConfirmPhoneFragment it
 * navigates to.
 */
package com.talneto.whitecrow.appilication.ui.authorize.confirm;

import com.talneto.whitecrow.appilication.ui.authorize.confirmforpass.ConfirmPhoneFragment;

public final class ConfirmCodeNextInjector {
  public static void setNextFragment(ConfirmCodeFragment fragment, ConfirmPhoneFragment value) {
    fragment.nextFragment = value;
  }
}
