/*
 * Supplies the register fragment for injection by asking AuthorizeFragmentFactory for it, and
 * throws NullPointerException with a message if the factory returns null.
 */
package com.talneto.whitecrow.appilication.ui.authorize;

import com.talneto.whitecrow.appilication.ui.authorize.register.RegisterFragment;

import dagger.internal.Preconditions;

public final class RegisterFragmentProvider {
    public static RegisterFragment provideRegisterFragment(AuthorizeFragmentFactory factory) {
        return Preconditions.checkNotNull(factory.createRegisterFragment(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
