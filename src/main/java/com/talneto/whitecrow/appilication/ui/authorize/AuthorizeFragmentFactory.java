/*
 * Builds the two fragments that PasswordFragment is given. It holds no state. DaggerAppComponent
 * makes one when its builder gets none, and passes it to both providers each time a
 * PasswordFragment is injected.
 */
package com.talneto.whitecrow.appilication.ui.authorize;

import com.talneto.whitecrow.appilication.ui.authorize.register.RegisterFragment;
import com.talneto.whitecrow.appilication.ui.authorize.register.UserImageFragment;

/**
 * Module instance behind RegisterFragmentProvider and UserImageFragmentProvider. Each call builds
 * a new fragment.
 */
public class AuthorizeFragmentFactory {

    public RegisterFragment createRegisterFragment() {
        return new RegisterFragment();
    }

    public UserImageFragment createUserImageFragment() {
        return new UserImageFragment();
    }
}
