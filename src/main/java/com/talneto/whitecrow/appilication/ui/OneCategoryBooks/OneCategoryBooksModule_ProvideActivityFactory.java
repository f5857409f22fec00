/*
 * Returns the module's activity, throwing a NullPointerException with a fixed message when the
 * module holds none, as after its no-argument constructor.
 */
package com.talneto.whitecrow.appilication.ui.OneCategoryBooks;

import dagger.internal.Preconditions;

public final class OneCategoryBooksModule_ProvideActivityFactory {
    public static OneCategoryBooksActivity provideActivity(OneCategoryBooksModule instance) {
        return Preconditions.checkNotNull(instance.getActivity(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
