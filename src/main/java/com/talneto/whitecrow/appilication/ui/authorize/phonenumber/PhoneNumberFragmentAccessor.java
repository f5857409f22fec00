package com.talneto.whitecrow.appilication.ui.authorize.phonenumber;

import com.talneto.whitecrow.appilication.ui.authorize.confirm.ConfirmCodeFragment;

/**
 * Static setter for the package-private confirmCodeFragment field of PhoneNumberFragment. The
 * value is assigned as given, null included.
 */
public final class PhoneNumberFragmentAccessor {

    /**
     * Sets {@link PhoneNumberFragment#confirmCodeFragment} of {@link PhoneNumberFragment}
     *
     * @param phoneNumberFragment the fragment whose field is set
     * @param confirmCodeFragment the value to assign to phoneNumberFragment
     */
    public static void setConfirmCodeFragment(PhoneNumberFragment phoneNumberFragment,
                                              ConfirmCodeFragment confirmCodeFragment) {
        phoneNumberFragment.confirmCodeFragment = confirmCodeFragment;
    }
}
