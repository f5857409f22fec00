/*
 * Returns the module's context and throws a NullPointerException with the given message when that
 * context is null.
 */
package com.talneto.whitecrow.appilication.ui.BookDetails;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ContextProvider {

    public static Context provideContext(ContextHolder module) {
        return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
