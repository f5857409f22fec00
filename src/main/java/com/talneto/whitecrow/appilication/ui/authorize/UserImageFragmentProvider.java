/*
 * Supplies the user image fragment for injection by asking AuthorizeFragmentFactory for it, and
 * throws NullPointerException with a message if the factory returns null.
 */
package com.talneto.whitecrow.appilication.ui.authorize;

import com.talneto.whitecrow.appilication.ui.authorize.register.UserImageFragment;

import dagger.internal.Preconditions;

public final class UserImageFragmentProvider {
    public static UserImageFragment provideUserImageFragment(AuthorizeFragmentFactory factory) {
        return Preconditions.checkNotNull(factory.createUserImageFragment(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
