/*
 * Assigns the confirmation fragment that NewPasswordFragment opens; it sits in the same package so
 * it can write the package-private field.
 */
package com.talneto.whitecrow.appilication.ui.authorize.newpassword;

import com.talneto.whitecrow.appilication.ui.authorize.confirmnewuser.ConfirmNewUserFragment;

public final class NewPasswordFragmentInjector {
    public static void setConfirmFragment(NewPasswordFragment instance,
        ConfirmNewUserFragment confirmFragment) {
        instance.confirmFragment = confirmFragment;
    }
}
