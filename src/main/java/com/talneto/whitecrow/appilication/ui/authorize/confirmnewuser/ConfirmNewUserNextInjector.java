/*
 * Assigns the package-private nextFragment of a ConfirmNewUserFragment, the PasswordFragment it
 * navigates to.
 */
package com.talneto.whitecrow.appilication.ui.authorize.confirmnewuser;

import com.talneto.whitecrow.appilication.ui.authorize.password.PasswordFragment;

public final class ConfirmNewUserNextInjector {
  public static void setNextFragment(ConfirmNewUserFragment fragment, PasswordFragment value) {
    fragment.nextFragment = value;
  }
}
