/*
 * Lists the objects the app-wide injector fills: the home screen, its view model and each sign-in
 * fragment. Every inject method takes an instance that already exists and sets its dependencies on
 * it. Callers therefore create the object first and then call the matching method.
 */
package com.talneto.whitecrow.di;

import com.talneto.whitecrow.appilication.ui.Home.HomeActivity;
import com.talneto.whitecrow.appilication.ui.Home.HomeViewModel;
import com.talneto.whitecrow.appilication.ui.authorize.confirm.ConfirmCodeFragment;
import com.talneto.whitecrow.appilication.ui.authorize.confirmforpass.ConfirmPhoneFragment;
import com.talneto.whitecrow.appilication.ui.authorize.confirmnewuser.ConfirmNewUserFragment;
import com.talneto.whitecrow.appilication.ui.authorize.newpassword.NewPasswordFragment;
import com.talneto.whitecrow.appilication.ui.authorize.password.PasswordFragment;
import com.talneto.whitecrow.appilication.ui.authorize.phonenumber.PhoneNumberFragment;

/**
 * App-wide component, built once by BaseApplication. DaggerAppComponent implements it.
 */
public interface AppComponent {
    void inject(HomeActivity activity);

    /**
     * As DaggerAppComponent shows, injecting each sign-in fragment gives it the next fragment of
     * the chain.
     */
    void inject(PhoneNumberFragment fragment);

    void inject(ConfirmCodeFragment fragment);

    void inject(ConfirmPhoneFragment fragment);

    void inject(NewPasswordFragment fragment);

    void inject(ConfirmNewUserFragment fragment);

    void inject(PasswordFragment fragment);

    void inject(HomeViewModel viewModel);
}
