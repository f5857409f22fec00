/*
 * Creates a HomeFragment through HomeModule.provideFragment and throws a NullPointerException with
 * a fixed message if that method ever returns null.
 */
package com.talneto.whitecrow.appilication.ui.Home;

import dagger.internal.Preconditions;

public final class HomeFragmentFactory {
    private static final HomeFragmentFactory INSTANCE = new HomeFragmentFactory();

    public static HomeFragment createFragment() {
        return Preconditions.checkNotNull(HomeModule.provideFragment(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
