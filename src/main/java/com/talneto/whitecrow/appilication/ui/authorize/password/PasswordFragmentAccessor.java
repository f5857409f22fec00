package com.talneto.whitecrow.appilication.ui.authorize.password;

import com.talneto.whitecrow.appilication.ui.authorize.register.RegisterFragment;
import com.talneto.whitecrow.appilication.ui.authorize.register.UserImageFragment;

/**
 * Static setters for the package-private fields of PasswordFragment, so code outside the class can
 * fill them. Neither argument is checked for null, and values are assigned as given.
 */
public final class PasswordFragmentAccessor {

    /**
     * Sets {@link PasswordFragment#registerFragment} of {@link PasswordFragment}
     *
     * @param passwordFragment the fragment whose field is set
     * @param registerFragment the value to assign to passwordFragment
     */
    public static void setRegisterFragment(PasswordFragment passwordFragment,
                                           RegisterFragment registerFragment) {
        passwordFragment.registerFragment = registerFragment;
    }

    /**
     * Sets {@link PasswordFragment#userImageFragment} of {@link PasswordFragment}
     *
     * @param passwordFragment  the fragment whose field is set
     * @param userImageFragment the value to assign to passwordFragment
     */
    public static void setUserImageFragment(PasswordFragment passwordFragment,
                                            UserImageFragment userImageFragment) {
        passwordFragment.userImageFragment = userImageFragment;
    }
}
